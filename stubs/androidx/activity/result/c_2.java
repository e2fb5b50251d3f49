// Stand-in for the shrunk base of androidx.activity's ActivityResultContract: x is parseResult,
// given the intent and the result code.
package androidx.activity.result;

import android.content.Intent;

public abstract class c_2 {
    /**
     * Androidx's parseResult is abstract; this one throws instead.
     */
    public Object x(Intent intent, int resultCode) {
        throw new UnsupportedOperationException("not a result contract");
    }
}
