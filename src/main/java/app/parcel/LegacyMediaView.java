/*
 * A FrameLayout whose media and scale-type setters accept their arguments but do nothing, so
 * calling them leaves the view unchanged.
 */
package app.parcel;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ads.MediaContent;

@Deprecated
public final class LegacyMediaView extends FrameLayout {

  public LegacyMediaView(Context context) {
    super(context);
  }

  public void setImageScaleType(ImageView.ScaleType imageScaleType) {
    // no-op
  }

  public void setMediaContent(MediaContent mediaContent) {
    // no-op
  }
}
