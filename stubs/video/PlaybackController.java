// Stand-in for the Mobile Ads video controller.
package video;

public interface PlaybackController {
}
