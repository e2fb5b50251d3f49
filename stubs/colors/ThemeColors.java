// Stand-in for Material's MaterialColors: a theme colour of a view, and one colour laid over another.
package colors;

import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public final class ThemeColors {
    public static int resolveColor(View view, int attr) {
        TypedValue value = new TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(attr, value, true))
            throw new IllegalArgumentException("Theme has no " + view.getResources().getResourceName(attr));
        return value.resourceId != 0 ? ContextCompat.getColor(view.getContext(), value.resourceId) : value.data;
    }

    /** overlay, its alpha scaled by ratio, composited over background. */
    public static int blend(int background, int overlay, float ratio) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlay, Math.round((overlay >>> 24) * ratio)), background);
    }
}
