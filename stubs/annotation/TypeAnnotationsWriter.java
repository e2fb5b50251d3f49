// Stand-in for javassist's annotation.TypeAnnotationsWriter: the writer for type annotations (target info is written by its callers).
package annotation;

import classfile.ConstPool;
import java.io.OutputStream;

public class TypeAnnotationsWriter extends com.google.android.gms.internal.ads.z {
    public TypeAnnotationsWriter(OutputStream os, ConstPool cp) {
        // Drops cp, which javassist's writer keeps for writing constants.
        super(os);
    }
}
