package classfile;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

/**
 * Constant pool entry with tag 3 holding one 4-byte int.
 */
public final class IntegerInfo extends ConstInfo {
    public final int value;

    public IntegerInfo(int value, int n) {
        super(n);
        this.value = value;
    }

    public IntegerInfo(DataInputStream in, int n) throws IOException {
        super(n);
        this.value = in.readInt();
    }

    @Override
    public int resolve(ConstPool srcPool, ConstPool destPool, Map<String, String> classnames) {
        // An int needs no remapping, so the same value is added to destPool at its current
        // itemCount.
        return destPool.addItem(new IntegerInfo(this.value, destPool.itemCount));
    }

    @Override
    public int tag() {
        return 3;
    }

    @Override
    public void dump(PrintWriter out) {
        out.print("Integer ");
        out.println(this.value);
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        // The tag byte comes first, then the value big-endian as DataOutputStream writes it.
        out.writeByte(3);
        out.writeInt(this.value);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof IntegerInfo && ((IntegerInfo) obj).value == this.value;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal values give equal hashes.
        return this.value;
    }
}
