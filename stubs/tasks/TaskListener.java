// Stand-in for a Mobile Ads task listener: unregister drops it when a task ends.
package tasks;

public interface TaskListener {
    void unregister(Task task);
}
