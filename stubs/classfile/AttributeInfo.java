// Stand-in for javassist's bytecode.AttributeInfo: an attribute (JVMS 4.7), its name index in constPool and its body.
package classfile;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Abstract here, so only subclasses exist; javassist's AttributeInfo is a concrete class.
 */
public abstract class AttributeInfo {
    public final ConstPool constPool;
    public final int name;
    public final byte[] info;

    public AttributeInfo(ConstPool cp, int name, byte[] info) {
        this.constPool = cp;
        this.name = name;
        this.info = info;
    }

    // Reads u4 attribute_length, then the body.
    public AttributeInfo(ConstPool cp, int name, DataInputStream in) throws IOException {
        this(cp, name, new byte[in.readInt()]);
        in.readFully(info);
    }

    public String getName() {
        return constPool.getUtf8Info(name);
    }

    public abstract AttributeInfo transform(ConstPool newCp, javassist.ClassMap classnames);

    public void renameClass(String oldname, String newname) {
    }
}
