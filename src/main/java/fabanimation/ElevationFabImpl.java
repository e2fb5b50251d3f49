/*
 * Floating-action-button behaviour driven by q's own elevation and a StateListAnimator. j builds
 * one elevation animator per view state and installs the set on q. It does so only while q still
 * holds the animator this object last installed, or no animator at all, since stateAnimator starts
 * null. f and shouldAddPadding apply the same padding test, and several overrides are empty.
 */
package fabanimation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;

public final class ElevationFabImpl extends FloatingActionButtonImpl {
    /**
     * The animator last installed by j. It is compared by identity to tell whether q's animator
     * was replaced elsewhere.
     */
    public StateListAnimator stateAnimator;

    public ElevationFabImpl(FloatingActionButton fab, FloatingActionButton.ShadowDelegateImpl shadowViewDelegate) {
        super(fab, shadowViewDelegate);
    }

    @Override
    public final float e() {
        return q.getElevation();
    }

    @Override
    public final void f(Rect paddingRect) {
        // Example for the middle branch: a size dimension of -40 gives (0 - -40) / 2 = 20 on every
        // side. A size of -41 also gives 20, because of integer division.
        if (((FloatingActionButton.ShadowDelegateImpl) r).this$0.t) {
            super.f(paddingRect);
        } else if (b && q.getSizeDimension() < 0) {
            int minEffectivePadding = (0 - q.getSizeDimension()) / 2;
            paddingRect.set(minEffectivePadding, minEffectivePadding, minEffectivePadding, minEffectivePadding);
        } else {
            paddingRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public final void h() {
        n();
    }

    @Override
    public final void g() {}

    @Override
    public final void m() {

    }

    @Override
    public final void i(int[] stateArr) {}

    @Override
    public final void j(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        // Identity check: if another StateListAnimator was set on q, this method leaves it in
        // place and only does the padding step below.
        if (q.getStateListAnimator() == stateAnimator) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            stateListAnimator.addState(
                    FloatingActionButtonImpl.C,
                    createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(
                    FloatingActionButtonImpl.D,
                    createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(
                    FloatingActionButtonImpl.E,
                    createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(
                    FloatingActionButtonImpl.F,
                    createElevationAnimator(elevation, hoveredFocusedTranslationZ));

            AnimatorSet set = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<>();
            // For state G the elevation is set at once, and then translation Z returns to 0 over
            // 100 ms, one after the other rather than together.
            animators.add(
                    ObjectAnimator.ofFloat(q, "elevation", elevation).setDuration(0));
            animators.add(
                    ObjectAnimator.ofFloat(q, View.TRANSLATION_Z, 0).setDuration(100));

            set.playSequentially(animators.toArray(new Animator[0]));
            set.setInterpolator(FloatingActionButtonImpl.x);

            stateListAnimator.addState(FloatingActionButtonImpl.G, set);

            stateListAnimator.addState(
                    FloatingActionButtonImpl.H, createElevationAnimator(0, 0));

            stateAnimator = stateListAnimator;
            q.setStateListAnimator(stateAnimator);
        }

        // n() runs whenever the padding test passes, even when the animator was not rebuilt.
        if (shouldAddPadding()) {
            n();
        }
    }

    @Override
    public final void l() {}

    /**
     * Sets the elevation immediately (duration 0) while translation Z moves to the given value
     * over 100 ms, both with interpolator x.
     */
    public final AnimatorSet createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();
        set.play(
                ObjectAnimator.ofFloat(q, "elevation", elevation).setDuration(0))
                .with(ObjectAnimator.ofFloat(q, View.TRANSLATION_Z, translationZ).setDuration((long) 100));
        set.setInterpolator(FloatingActionButtonImpl.x);
        return set;
    }

    public final boolean shouldAddPadding() {
        // True exactly when f would not set zero padding: either r's outer flag t is set, or b
        // holds and the size dimension is negative.
        return ((FloatingActionButton.ShadowDelegateImpl) r).this$0.t || (b && q.getSizeDimension() < 0);
    }
}
