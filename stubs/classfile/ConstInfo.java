// Stand-in for javassist's bytecode.ConstInfo: one constant-pool entry (JVMS 4.4) and its index in its pool.
package classfile;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

public abstract class ConstInfo {
    public final int index;

    public ConstInfo(int index) {
        this.index = index;
    }

    public abstract int tag();

    // Adds a copy to dest (class names mapped) and returns its index there.
    public abstract int resolve(ConstPool src, ConstPool dest, Map<String, String> classnames);

    public abstract void write(DataOutputStream out) throws IOException;

    public abstract void dump(PrintWriter out);
}
