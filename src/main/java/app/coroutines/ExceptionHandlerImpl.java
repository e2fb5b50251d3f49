package app.coroutines;

import coroutine.context.ContextElementBase;
import coroutine.context.ExecutionContext;

import coroutines.ExceptionHandler;

/**
 * Context element registered under ExceptionHandler.Key; every exception it receives is dropped.
 */
public final class ExceptionHandlerImpl extends ContextElementBase implements ExceptionHandler {
   private volatile Object _preHandler = this;

   public ExceptionHandlerImpl() {
      super(ExceptionHandler.Key.INSTANCE);
   }

   @Override
   public void handleException(ExecutionContext context, Throwable exception) {
      // Exceptions are deliberately ignored here.
   }
}
