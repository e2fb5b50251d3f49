// Stand-in for Material's MaterialThemeOverlay: wraps the context in the theme overlay that the
// materialThemeOverlay attribute names, if any.
package overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.obbelix.app.spidermate.R;

public final class ThemeOverlays {
    public static Context wrap(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(set, new int[]{R.attr.materialThemeOverlay}, defStyleAttr, defStyleRes);
        int overlay = a.getResourceId(0, 0);
        a.recycle();
        // Wraps again a context already wrapped in this overlay, which Material returns unchanged.
        return overlay == 0 ? context : new ContextThemeWrapper(context, overlay);
    }
}
