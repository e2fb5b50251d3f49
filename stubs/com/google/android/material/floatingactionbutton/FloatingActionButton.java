// Stand-in for Material's FloatingActionButton (Material is not on the class path): an image button
// with the members the elevation code reads.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    /** Whether the button keeps room for its shadow. */
    public boolean t;

    public FloatingActionButton(Context context) {
        super(context);
    }

    public int getSizeDimension() {
        // Laid-out width here; Material derives it from the size setting.
        return getWidth();
    }

    /** The shadow delegate handed to the button's impl; this$0 is its button. */
    public static class ShadowDelegateImpl {
        public final FloatingActionButton this$0;

        public ShadowDelegateImpl(FloatingActionButton fab) {
            this$0 = fab;
        }
    }
}
