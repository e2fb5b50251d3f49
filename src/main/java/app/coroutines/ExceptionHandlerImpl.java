package app.coroutines;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Context element registered under CoroutineExceptionHandler.Key; every exception it receives is dropped.
 */
public final class ExceptionHandlerImpl extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   private volatile Object _preHandler = this;

   public ExceptionHandlerImpl() {
      super(CoroutineExceptionHandler.Key);
   }

   @Override
   public void handleException(CoroutineContext context, Throwable exception) {
      // Exceptions are deliberately ignored here.
   }
}
