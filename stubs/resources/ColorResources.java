// Stand-in for Material's MaterialResources: a colour state list read from styled attributes.
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public final class ColorResources {
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        // Reads directly, skipping Material's AppCompatResources lookup.
        return attributes.getColorStateList(index);
    }
}
