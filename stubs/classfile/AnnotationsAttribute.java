// Stand-in for the walkers of javassist's bytecode.AnnotationsAttribute: they read annotation bytes (JVMS 4.7.16:
// annotation, element_value) and copy, rename or parse them.
package classfile;

import javassist.bytecode.ByteArray;
import annotation.MemberValue;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AnnotationsAttribute {
    private static final Pattern CLASS = Pattern.compile("L([^;]+);");

    // Maps each class name in a descriptor such as "Lp/A;" or "()[Lp/A;".
    static String rename(String desc, Map<String, String> map) {
        return CLASS.matcher(desc).replaceAll(m -> Matcher.quoteReplacement("L" + map.getOrDefault(m.group(1), m.group(1)) + ";"));
    }

    /**
     * Its hooks differ from javassist's Walker, which passes whole annotations, pairs and values
     * to overridable methods rather than single tags, counts and indexes.
     */
    public static class Walker {
        public final byte[] info;

        public Walker(byte[] info) {
            this.info = info;
        }

        // u2 num_annotations, then the annotations.
        public int walk(int pos) throws IOException {
            return annotationArray(pos + 2, ByteArray.readU16bit(info, pos));
        }

        public int annotationArray(int pos, int count) throws IOException {
            for (int i = 0; i < count; ++i) pos = annotation(pos);
            return pos;
        }

        // u2 type_index, u2 num_element_value_pairs, each pair a u2 element_name_index and an element_value.
        public int annotation(int pos) throws IOException {
            int n = ByteArray.readU16bit(info, pos + 2);
            type(pos);
            count(n);
            for (pos += 4; n-- > 0; ) {
                index(pos);
                pos = memberValue(pos + 2);
            }
            return pos;
        }

        // u1 tag, then by tag: enum (u2 type, u2 name), class (u2), annotation, array (u2 count, values), or a u2 constant.
        public int memberValue(int pos) throws IOException {
            int tag = info[pos++];
            tag(tag);
            switch (tag) {
                case 'e':
                    type(pos);
                    index(pos + 2);
                    return pos + 4;
                case 'c':
                    type(pos);
                    return pos + 2;
                case '@':
                    return annotation(pos);
                case '[':
                    int n = ByteArray.readU16bit(info, pos);
                    count(n);
                    for (pos += 2; n-- > 0; ) pos = memberValue(pos);
                    return pos;
                default:
                    index(pos);
                    return pos + 2;
            }
        }

        // The hooks: a tag byte, a u2 count, a u2 constant index at pos, a u2 descriptor index at pos.
        void tag(int tag) throws IOException {
        }

        void count(int n) throws IOException {
        }

        void index(int pos) throws IOException {
        }

        void type(int pos) throws IOException {
        }
    }

    // Writes the walked bytes with every constant copied to dest and class names mapped.
    public static class Copier extends Walker {
        final ConstPool src;
        final ConstPool dest;
        final javassist.ClassMap map;
        public final ByteArrayOutputStream output = new ByteArrayOutputStream();
        public com.google.android.gms.internal.ads.z writer;

        public Copier(byte[] info, ConstPool src, ConstPool dest, javassist.ClassMap map, boolean makeWriter) {
            super(info);
            this.src = src;
            this.dest = dest;
            this.map = map;
            if (makeWriter) writer = new com.google.android.gms.internal.ads.z(output);
        }

        public Copier(javassist.ClassMap map, ConstPool src, ConstPool dest, byte[] info) {
            this(info, src, dest, map, true);
        }

        public byte[] toByteArray() {
            return output.toByteArray();
        }

        @Override
        void tag(int tag) throws IOException {
            writer.l.write(tag);
        }

        @Override
        void count(int n) throws IOException {
            writer.b(n);
        }

        @Override
        void index(int pos) throws IOException {
            writer.b(src.copy(ByteArray.readU16bit(info, pos), dest, map));
        }

        @Override
        void type(int pos) throws IOException {
            writer.b(dest.addUtf8Info(rename(src.getUtf8Info(ByteArray.readU16bit(info, pos)), map)));
        }
    }

    // Maps class names in place: a renamed descriptor is added to cp and its index written over the old one.
    public static class Renamer extends Walker {
        final ConstPool cp;
        final Map<String, String> map;

        public Renamer(byte[] info, ConstPool cp, Map<String, String> map) {
            super(info);
            this.cp = cp;
            this.map = map;
        }

        @Override
        void type(int pos) {
            int i = cp.addUtf8Info(rename(cp.getUtf8Info(ByteArray.readU16bit(info, pos)), map));
            info[pos] = (byte) (i >> 8);
            info[pos + 1] = (byte) i;
        }
    }

    // Reads one element_value into value, printed as javassist's member values print it.
    public static class Parser extends Walker {
        final ConstPool cp;
        /**
         * Holds only the printed text; javassist's Parser builds typed MemberValue objects.
         */
        public MemberValue value;

        public Parser(ConstPool cp, byte[] info) {
            super(info);
            this.cp = cp;
        }

        private String utf8(int pos) {
            return cp.getUtf8Info(ByteArray.readU16bit(info, pos));
        }

        private String name(int pos) {
            return utf8(pos).replaceAll("^L|;$", "").replace('/', '.');
        }

        @Override
        public int memberValue(int pos) throws IOException {
            int tag = info[pos++], end = pos + 2;
            String text;
            if (tag == 'e') {
                text = name(pos) + "." + utf8(end);
                end += 2;
            } else if (tag == 'c') {
                text = name(pos) + ".class";
            } else if (tag == 's') {
                text = "\"" + utf8(pos) + "\"";
            } else if (tag == '[') {
                StringJoiner j = new StringJoiner(", ", "{", "}");
                for (int n = ByteArray.readU16bit(info, pos); n-- > 0; j.add(value.toString())) end = memberValue(end);
                text = j.toString();
            } else if (tag == '@') {
                StringJoiner j = new StringJoiner(", ", "@" + name(pos) + "(", ")");
                end += 2;
                for (int n = ByteArray.readU16bit(info, pos + 2); n-- > 0; ) {
                    String key = utf8(end);
                    end = memberValue(end + 2);
                    j.add(key + "=" + value);
                }
                text = j.toString();
            } else {
                int v = ((IntegerInfo) cp.getItem(ByteArray.readU16bit(info, pos))).value;
                text = tag == 'Z' ? String.valueOf(v != 0) : tag == 'C' ? String.valueOf((char) v) : String.valueOf(v);
            }
            value = new MemberValue(text);
            return end;
        }
    }
}
