/*
 * Tests constant pool entries and two annotation attributes of a class-file library. Each entry or
 * attribute is written to bytes, read back, printed, and copied into a second ConstPool with a
 * javassist ClassMap that renames classes. Expected bytes are given as hex through HexFormat, so a
 * mismatch shows which byte changed. Copying rewrites every constant index to fit the destination
 * pool, so most checks trace an index from its source position to its new one.
 */
package classfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HexFormat;
import javassist.ClassMap;
import org.junit.Test;

public class ClassFileTest {
    private static final HexFormat HEX = HexFormat.of();

    private static ClassMap map(String from, String to) {
        ClassMap m = new ClassMap();
        m.put(from, to);
        return m;
    }

    @Test
    public void constEntriesWriteReadDumpAndCopy() throws IOException {
        ConstPool src = new ConstPool();
        // A new pool starts numbering at 1, so "p/Api" is #1 and "run" is #2, the numbers the
        // interface entry's dump prints.
        int cls = src.addUtf8Info("p/Api"), nt = src.addUtf8Info("run");
        ConstInfo[] infos = {new IntegerInfo(-2, 3), new Utf8Info("h\u00e9", 4), new InterfaceMethodrefInfo(cls, nt, 5)};
        // Each encoding is the tag byte (3, 1 or 0b) and then the payload. That is -2 as four
        // two's-complement bytes, a length of 3 since é takes two UTF-8 bytes, or the two indexes
        // 1 and 2.
        String[] hex = {"03fffffffe", "01000368c3a9", "0b00010002"};
        String[] dump = {"Integer -2", "UTF8 \"h\u00e9\"", "Interface #1, name&type #2"};
        for (int k = 0; k < 3; k++) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            infos[k].write(new DataOutputStream(b));
            assertEquals(hex[k], HEX.formatHex(b.toByteArray()));
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(b.toByteArray()));
            // The tag read first picks the constructor; the rest of the stream is the payload.
            int tag = in.readByte();
            ConstInfo back = tag == 3 ? new IntegerInfo(in, 9) : tag == 1 ? new Utf8Info(in, 9) : new InterfaceMethodrefInfo(in, 9);
            assertEquals(infos[k].tag(), tag);
            // Read back with 9 instead of 3–5 as the second argument, entries stay equal with
            // equal hashes, so equality compares content and ignores that argument.
            assertEquals(infos[k], back);
            assertEquals(infos[k].hashCode(), back.hashCode());
            StringWriter w = new StringWriter();
            infos[k].dump(new PrintWriter(w, true));
            assertEquals(dump[k], w.toString().trim());
        }
        assertNotEquals(new IntegerInfo(1, 1), new IntegerInfo(2, 1));
        // Swapping the two indexes makes a different entry.
        assertNotEquals(new InterfaceMethodrefInfo(1, 2, 1), new InterfaceMethodrefInfo(2, 1, 1));

        ConstPool dest = new ConstPool();
        // dest already holds one entry at #1, so copies start at #2.
        dest.addUtf8Info("Code");
        // resolve returns the entry's index in dest: the integer lands at #2 and the UTF-8 entry
        // at #3.
        assertEquals(2, infos[0].resolve(src, dest, map("a", "b")));
        assertEquals(3, infos[1].resolve(src, dest, map("a", "b")));
        // The interface entry brings its two referenced entries first.
        assertEquals(6, infos[2].resolve(src, dest, map("a", "b")));
        // Its "p/Api" and "run" are copied to #4 and #5, and the copied entry points at them; the
        // rename map matches neither name.
        assertEquals(new InterfaceMethodrefInfo(4, 5, 0), dest.getItem(6));
        assertEquals("run", dest.getUtf8Info(5));
    }

    @Test
    public void annotationDefaultPrintsAndCopiesWithRename() throws IOException {
        ConstPool src = new ConstPool();
        src.addUtf8Info("Lp/Color;");
        src.addUtf8Info("RED");
        src.addUtf8Info("Lp/Foo;");
        src.addItem(new IntegerInfo(7, 4));
        // attribute_length, then {Color.RED, Foo.class, 7}: '[' count 3, 'e' #1 #2, 'c' #3, 'I' #4.
        byte[] body = HEX.parseHex("0000000e" + "5b0003" + "6500010002" + "630003" + "490004");
        // The stream constructor reads the length first; the attribute's name is added to src as
        // #5.
        AnnotationDefaultAttribute a = new AnnotationDefaultAttribute(src, src.addUtf8Info("AnnotationDefault"),
                new DataInputStream(new ByteArrayInputStream(body)));
        // Printing turns descriptors into dotted names, so Lp/Color; becomes p.Color.
        assertEquals("{p.Color.RED, p.Foo.class, 7}", a.toString());

        ConstPool dest = new ConstPool();
        // A filler at #1 shifts every copied index up by one: 1,2 → 2,3, then 3 → 4 and 4 → 5.
        dest.addItem(new IntegerInfo(1, 1));
        AttributeInfo copy = a.transform(dest, map("p/Foo", "q/Bar"));
        assertEquals("5b0003" + "6500020003" + "630004" + "490005", HEX.formatHex(copy.info));
        // The renamed descriptor is written fresh into dest at #4.
        assertEquals("Lq/Bar;", dest.getUtf8Info(4));
        assertEquals("AnnotationDefault", copy.getName());
        assertEquals("{p.Color.RED, q.Bar.class, 7}", copy.toString());
        // transform leaves the original attribute's bytes unchanged.
        assertEquals("5b0003" + "6500010002" + "630003" + "490004", HEX.formatHex(a.info));

        // A boolean and a char default, {true, 'x'}: '[' count 2, 'Z' #6 (1), 'C' #7 (120).
        src.addItem(new IntegerInfo(1, 6));
        // The byte-array constructor takes the value bytes with no length prefix; Z prints the
        // integer 1 as true, and C prints 120 as x.
        src.addItem(new IntegerInfo('x', 7));
        assertEquals("{true, x}", new AnnotationDefaultAttribute(src, HEX.parseHex("5b0002" + "5a0006" + "430007")).toString());
    }

    // Five entries with targets 0x10, 0x13 (type path of one step), 0x16, 0x40 (two ranges), 0x47 (path of two
    // steps); %1$s/%2$s are the annotation types p/A and p/B, %3$s the element name, %4$s its int value.
    private static final String TARGETS = "0005"
            + "10 0001 00 %1$s 0000"
            + "13 01 0300 %2$s 0001 %3$s 49 %4$s"
            + "16 02 00 %1$s 0000"
            + "40 0002 0000 0005 0001 0002 0003 0002 00 %1$s 0000"
            + "47 0004 01 02 0000 0100 %2$s 0000";

    /**
     * Fills the four placeholders, then strips the spaces, which only group fields in TARGETS.
     */
    private static byte[] targets(String... indexes) {
        return HEX.parseHex(String.format(TARGETS, (Object[]) indexes).replace(" ", ""));
    }

    @Test
    public void typeAnnotationsCopyRenameAndBadTarget() {
        ConstPool src = new ConstPool();
        src.addUtf8Info("Lp/A;");
        src.addUtf8Info("Lp/B;");
        src.addUtf8Info("v");
        src.addItem(new IntegerInfo(9, 4));
        // In src, Lp/A; is #1, Lp/B; #2, v #3 and the int 9 #4, matching the four placeholders in
        // order.
        TypeAnnotationsAttribute a = new TypeAnnotationsAttribute(src, "RuntimeVisibleTypeAnnotations", targets("0001", "0002", "0003", "0004"));

        ConstPool dest = new ConstPool();
        // With Code at #1 in dest every copied index moves up one, and Lp/B; is copied as Lq/C; at
        // #3.
        dest.addUtf8Info("Code");
        AttributeInfo copy = a.transform(dest, map("p/B", "q/C"));
        assertEquals(HEX.formatHex(targets("0002", "0003", "0004", "0005")), HEX.formatHex(copy.info));
        assertEquals("Lq/C;", dest.getUtf8Info(3));
        assertEquals("RuntimeVisibleTypeAnnotations", copy.getName());

        // renameClass rewrites src in place: only the p/A references change, to the new entry #6,
        // and the other indexes stay.
        a.renameClass("p/A", "x/Y");
        assertEquals(HEX.formatHex(targets("0006", "0002", "0003", "0004")), HEX.formatHex(a.info));
        assertEquals("Lx/Y;", src.getUtf8Info(6));

        // One entry with target type 0x18, 24 in decimal; both copy and rename reject it with the
        // same message.
        TypeAnnotationsAttribute bad = new TypeAnnotationsAttribute(src, "RuntimeVisibleTypeAnnotations", HEX.parseHex("0001180000"));
        RuntimeException e = assertThrows(RuntimeException.class, () -> bad.transform(dest, map("p/B", "q/C")));
        assertTrue(e.getMessage().contains("invalid target type: 24"));
        e = assertThrows(RuntimeException.class, () -> bad.renameClass("p/A", "x/Y"));
        assertTrue(e.getMessage().contains("invalid target type: 24"));
    }
}
