// Stand-in for javassist's bytecode.MemberrefInfo: a member reference entry (JVMS 4.4.2), u2 class and u2
// name-and-type indexes.
package classfile;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

public abstract class MemberrefInfo extends ConstInfo {
    public final int classIndex;
    public final int nameAndTypeIndex;

    public MemberrefInfo(int classIndex, int nameAndTypeIndex, int n) {
        super(n);
        this.classIndex = classIndex;
        this.nameAndTypeIndex = nameAndTypeIndex;
    }

    public MemberrefInfo(DataInputStream in, int n) throws IOException {
        this(in.readUnsignedShort(), in.readUnsignedShort(), n);
    }

    public abstract int addCopy(int classInfo, int nameAndType, ConstPool constPool);

    public abstract String describe();

    @Override
    public int resolve(ConstPool src, ConstPool dest, Map<String, String> classnames) {
        return addCopy(src.copy(classIndex, dest, classnames), src.copy(nameAndTypeIndex, dest, classnames), dest);
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        out.writeByte(tag());
        out.writeShort(classIndex);
        out.writeShort(nameAndTypeIndex);
    }

    @Override
    public void dump(PrintWriter out) {
        out.println(describe() + " #" + classIndex + ", name&type #" + nameAndTypeIndex);
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && obj.getClass() == getClass() && ((MemberrefInfo) obj).classIndex == classIndex
                && ((MemberrefInfo) obj).nameAndTypeIndex == nameAndTypeIndex;
    }

    @Override
    public int hashCode() {
        return tag() << 28 ^ classIndex << 16 ^ nameAndTypeIndex;
    }
}
