/*
 * Abstract type combining CoroutineBase with CoroutineFeature; declares no members.
 */
package app.coroutines;

import coroutines.CoroutineBase;
import coroutines.CoroutineFeature;

public abstract class AbstractCoroutineScope extends CoroutineBase implements CoroutineFeature {
}
