// Stand-in for javassist's annotation.AnnotationsWriter under its shrunk name: writes annotation data to l.
package com.google.android.gms.internal.ads;

import java.io.IOException;
import java.io.OutputStream;

public class z {
    public final OutputStream l;

    public z(OutputStream l) {
        this.l = l;
    }

    // num_annotations, a u2.
    public void a(int num) throws IOException {
        b(num);
    }

    // One u2, big-endian.
    public void b(int v) throws IOException {
        l.write(v >>> 8);
        l.write(v);
    }
}
