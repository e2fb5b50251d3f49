package ads.bridge;

import video.PlaybackController;

public interface VideoControllerHolder {
    /**
     * Gives access to the PlaybackController of the implementing object.
     */
    PlaybackController getVideoController();
}
