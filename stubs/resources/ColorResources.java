// Stand-in for Material's MaterialResources: a colour state list read from styled attributes.
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.appcompat.content.res.AppCompatResources;

public final class ColorResources {
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        int id = attributes.getResourceId(index, 0);
        ColorStateList list = id != 0 ? AppCompatResources.getColorStateList(context, id) : null;
        return list != null ? list : attributes.getColorStateList(index);
    }
}
