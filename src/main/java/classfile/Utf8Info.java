package classfile;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

public final class Utf8Info extends ConstInfo {
    public final String value;

    public Utf8Info(String value, int index) {
        super(index);
        this.value = value;
    }

    public Utf8Info(DataInputStream in, int index) throws IOException {
        super(index);
        // readUTF expects a 2-byte length followed by modified UTF-8, the same layout writeUTF
        // produces.
        this.value = in.readUTF();
    }

    @Override
    public int resolve(ConstPool srcCp, ConstPool destCp, Map<String, String> classnames) {
        // A string needs no renaming, so its value is re-added to destCp unchanged.
        return destCp.addUtf8Info(this.value);
    }

    @Override
    public int tag() {
        return 1;
    }

    @Override
    public void dump(PrintWriter out) {
        out.print("UTF8 \"");
        out.print(this.value);
        out.println("\"");
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        out.writeByte(1);
        // writeUTF throws UTFDataFormatException when the encoded form exceeds 65535 bytes.
        out.writeUTF(this.value);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Utf8Info && ((Utf8Info) obj).value.equals(this.value);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares the string values.
        return this.value.hashCode();
    }
}
