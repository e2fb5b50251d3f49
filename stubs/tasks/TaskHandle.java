// Stand-in for the handle a Mobile Ads task registry holds.
package tasks;

public interface TaskHandle {
}
