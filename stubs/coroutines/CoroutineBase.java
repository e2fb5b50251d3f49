// Stand-in for the kotlinx-coroutines base class that app.coroutines.AbstractCoroutineScope extends;
// the files call none of its members.
package coroutines;

public abstract class CoroutineBase {
}
