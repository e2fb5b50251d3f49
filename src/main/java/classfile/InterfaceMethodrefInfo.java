/*
 * Adds to MemberrefInfo only the tag value, the describe label and an addCopy of its own type;
 * both constructors forward their arguments unchanged.
 */
package classfile;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Interface method reference entry, tag 11. Its fields and layout come from MemberrefInfo.
 */
public final class InterfaceMethodrefInfo extends MemberrefInfo {
    public InterfaceMethodrefInfo(int classInfo, int nameAndType, int n) {
        super(classInfo, nameAndType, n);
    }

    public InterfaceMethodrefInfo(DataInputStream in, int n) throws IOException {
        super(in, n);
    }

    @Override
    public int tag() {
        return 11;
    }

    @Override
    public int addCopy(int classInfo, int nameAndType, ConstPool constPool) {
        // The copy takes constPool's current itemCount as its own index.
        return constPool.addItem(new InterfaceMethodrefInfo(classInfo, nameAndType, constPool.itemCount));
    }

    @Override
    public String describe() {
        return "Interface";
    }
}
