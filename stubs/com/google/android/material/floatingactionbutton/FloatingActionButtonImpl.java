// Stand-in for Material's FloatingActionButtonImpl (Material is not on the class path): the base of
// the button's elevation code, with the members its subclass and the rotation listener use.
package com.google.android.material.floatingactionbutton;

import android.animation.TimeInterpolator;
import android.graphics.Rect;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import static android.R.attr.state_enabled;
import static android.R.attr.state_focused;
import static android.R.attr.state_hovered;
import static android.R.attr.state_pressed;

public class FloatingActionButtonImpl {
    public static final TimeInterpolator x = new FastOutLinearInInterpolator();
    public static final int[] C = {state_pressed, state_enabled}, D = {state_hovered, state_focused, state_enabled},
            E = {state_focused, state_enabled}, F = {state_hovered, state_enabled}, G = {state_enabled}, H = {};
    public final FloatingActionButton q;
    /** The shadow delegate. */
    public final Object r;
    /** Whether the touch target is kept at its minimum size. */
    public boolean b;
    /** The rotation last seen. */
    public float j;

    public FloatingActionButtonImpl(FloatingActionButton fab, Object shadowDelegate) {
        q = fab;
        r = shadowDelegate;
    }

    public float e() {
        return 0;
    }

    /** Room for the shadow: the elevation, rounded up, on every side. */
    public void f(Rect rect) {
        int p = (int) Math.ceil(e());
        rect.set(p, p, p, p);
    }

    public void g() {}

    public void h() {}

    public void i(int[] state) {}

    public void j(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {}

    public void l() {}

    /** Called when the button's rotation changed. */
    public void m() {}

    /** The shadow padding update: the padding that f gives, set on the button. */
    public void n() {
        Rect rect = new Rect();
        f(rect);
        // Set directly here; Material routes it through the shadow delegate, which adds the image
        // padding.
        q.setPadding(rect.left, rect.top, rect.right, rect.bottom);
    }
}
