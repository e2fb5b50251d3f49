// Stand-in for a Mobile Ads task.
package tasks;

public interface Task {
}
