/*
 * Before each draw, copies the rotation of fab.q into fab.j when the two differ and then calls
 * fab.m(). It returns true so the draw goes ahead.
 */
package fabanimation;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public final class RotationSyncListener implements ViewTreeObserver.OnPreDrawListener {

    public final FloatingActionButtonImpl fab;

    public RotationSyncListener(FloatingActionButtonImpl floatingActionButton) {
        fab = floatingActionButton;
    }

    @Override
    public final boolean onPreDraw() {
        float rotation = fab.q.getRotation();
        if (fab.j != rotation) {
            fab.j = rotation;
            this.fab.m();
        }

        return true;
    }
}
