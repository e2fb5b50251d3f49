// Stand-in for the kotlinx-coroutines interface that app.coroutines.AbstractCoroutineScope implements;
// the files call none of its members.
package coroutines;

public interface CoroutineFeature {
}
