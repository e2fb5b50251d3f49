/*
 * Reads, copies and renames a class file's type annotations attribute. Each entry is walked in
 * three parts. SubWalker.readInstruction reads the target type byte and its target info, calling
 * one visit method per layout. visitIincs then reads the counted byte pairs, and the
 * AnnotationsAttribute walkers read the annotation body. transform runs a Copier, whose SubCopier
 * writes target info into the same writer that copies the bodies, and wraps the result as a new
 * attribute on newCp. renameClass runs a Renamer over this attribute's own bytes. Both rethrow any
 * failure unchecked.
 */
package classfile;

import annotation.TypeAnnotationsWriter;
import javassist.bytecode.ByteArray;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

public final class TypeAnnotationsAttribute extends AttributeInfo {
    /**
     * Builds the attribute from a stream; name is already a UTF8 index in cp, as the String
     * constructor below produces.
     */
    public TypeAnnotationsAttribute(ConstPool cp, int name, DataInputStream in) throws IOException {
        super(cp, name, in);
    }

    /**
     * Adds name to cp's UTF8 entries so the attribute can refer to it by index.
     */
    public TypeAnnotationsAttribute(ConstPool cp, String name, byte[] info) {
        super(cp, cp.addUtf8Info(name), info);
    }

    /**
     * Copies the layout walked by annotationArray into newCp. Any failure, including an unknown
     * target type, surfaces as RuntimeException.
     */
    @Override
    public AttributeInfo transform(ConstPool newCp, javassist.ClassMap classnames) {
        byte[] src = this.info;
        ConstPool cp = this.constPool;
        // The Copier reads src against cp and writes entries meant for newCp.
        TypeAnnotationsAttribute.Copier ot = new TypeAnnotationsAttribute.Copier(classnames, cp, newCp, src);

        try {
            ot.walk(0);
            // The new attribute keeps this attribute's name, which the String constructor adds to
            // newCp.
            String aname = getName();
            byte[] code = ot.toByteArray();
            return new TypeAnnotationsAttribute(newCp, aname, code);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The SubWalker's visit methods do nothing, so only the annotation walk acts on class names
     * here.
     */
    @Override
    public void renameClass(String oldname, String newname) {
        HashMap map = new HashMap();
        map.put(oldname, newname);
        // The walk uses this attribute's own info and constPool; no new attribute is built or
        // returned.
        AnnotationsAttribute.Walker renamer = new TypeAnnotationsAttribute.Renamer(this.info, this.constPool, map);

        try {
            renamer.walk(0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Re-emits each target info into the writer's stream. The type byte is written by the visit
     * methods because annotationArray reads it without copying it.
     */
    public static final class SubCopier extends SubWalker {
        /**
         * All output goes through this writer, which it shares with the enclosing Copier.
         */
        public final TypeAnnotationsWriter writer;

        public SubCopier(byte[] io, TypeAnnotationsWriter o) {
            super(io);
            this.writer = o;
        }

        /**
         * readInstruction passes only the operand for type 66, so the type byte is written back
         * here.
         */
        @Override
        public void visitOffsetTarget(int offset) throws IOException {
            com.google.android.gms.internal.ads.z out = this.writer;
            ((OutputStream) out.l).write(66);
            out.b(offset);
        }

        /**
         * Types 19 to 21 carry no target info, so only the type byte is written.
         */
        @Override
        public void visitSimple(int op) throws IOException {
            ((OutputStream) this.writer.l).write(op);
        }

        /**
         * The type byte 22 is written again before its one-byte operand.
         */
        @Override
        public void visitByteOperand(int op) throws IOException {
            com.google.android.gms.internal.ads.z out = this.writer;
            ((OutputStream) out.l).write(22);
            ((OutputStream) out.l).write(op);
        }

        @Override
        public void visitTwoByteOperand(int op, int arg) throws IOException {
            // Types 0 and 1: the type byte, then its single-byte operand.
            com.google.android.gms.internal.ads.z out = this.writer;
            ((OutputStream) out.l).write(op);
            ((OutputStream) out.l).write(arg);
        }

        @Override
        public void visitTypedOperand(int op, int arg) throws IOException {
            // Types 67 to 70: the type byte, then the 2-byte value handed to out.b.
            com.google.android.gms.internal.ads.z out = this.writer;
            ((OutputStream) out.l).write(op);
            out.b(arg);
        }

        /**
         * The type byte 16 is written again before its two-byte operand.
         */
        @Override
        public void visitShortOperand(int arg) throws IOException {
            com.google.android.gms.internal.ads.z out = this.writer;
            ((OutputStream) out.l).write(16);
            out.b(arg);
        }

        @Override
        public void visitWideOperand(int op, int arg1, int arg2) throws IOException {
            // Types 71 to 75: the type byte, the 2-byte value through out.b, then the trailing
            // single byte.
            com.google.android.gms.internal.ads.z out = this.writer;
            ((OutputStream) out.l).write(op);
            out.b(arg1);
            ((OutputStream) out.l).write(arg2);
        }

        /**
         * The type byte 23 is written again before its two-byte operand.
         */
        @Override
        public void visitJump(int target) throws IOException {
            com.google.android.gms.internal.ads.z out = this.writer;
            ((OutputStream) out.l).write(23);
            out.b(target);
        }

        @Override
        public void visitMultiOperand(int op, int arg1, int arg2) throws IOException {
            // Types 17 and 18: the type byte, followed by two single bytes.
            com.google.android.gms.internal.ads.z out = this.writer;
            ((OutputStream) out.l).write(op);
            ((OutputStream) out.l).write(arg1);
            ((OutputStream) out.l).write(arg2);
        }

        /**
         * Writes the type and entry count before super walks the entries, so the header precedes
         * them in the output.
         */
        @Override
        public int visitSwitchPairs(int op, int type, int arg) throws IOException {
            // op is the entry start offset that readInstruction passes, not a type, and it goes to
            // super unchanged.
            com.google.android.gms.internal.ads.z out = this.writer;
            ((OutputStream) out.l).write(type);
            out.b(arg);
            return super.visitSwitchPairs(op, type, arg);
        }

        @Override
        public void visitSwitchEntry(int match, int jump_offset, int adr) throws IOException {
            // Each of the three 2-byte fields read by the base walk is passed to out.b in input
            // order.
            com.google.android.gms.internal.ads.z out = this.writer;
            out.b(match);
            out.b(jump_offset);
            out.b(adr);
        }

        /**
         * Writes the pair count before super visits each pair, mirroring the input layout.
         */
        @Override
        public int visitIincs(int op, int arg) throws IOException {
            ((OutputStream) this.writer.l).write(arg);
            // op is the offset of the first pair, as given by annotationArray.
            return super.visitIincs(op, arg);
        }

        @Override
        public void visitIinc(int index, int delta) throws IOException {
            // Each pair goes out as its two bytes, index first.
            com.google.android.gms.internal.ads.z out = this.writer;
            ((OutputStream) out.l).write(index);
            ((OutputStream) out.l).write(delta);
        }
    }

    /**
     * Walks the same layout as Copier, but only to find where each annotation body
     * starts.
     */
    public static final class Renamer extends AnnotationsAttribute.Renamer {
        /**
         * Built over io, the same array handed to super, so the offsets it returns continue the
         * same walk.
         */
        public final SubWalker sub;

        public Renamer(byte[] io, ConstPool o, HashMap map) {
            super(io, o, map);
            this.sub = new SubWalker(io);
        }

        /**
         * Each entry is one type byte, its target info, a count byte, that many 2-byte pairs, then
         * the annotation. For example, type 16 at start 0 with count 1 has target info at 1-2, the
         * count at 3, the pair at 4-5, and the annotation from 6.
         */
        @Override
        public int annotationArray(int start, int count) throws IOException {
            for (int i = 0; i < count; ++i) {
                // The type byte is read from info, and the target info starts one byte later.
                int op = this.info[start] & 255;
                SubWalker r = this.sub;
                ++start;
                // readInstruction returns the offset of the count byte that follows the target
                // info.
                int next = r.readInstruction(start, op);
                // visitIincs starts just after the count byte and returns the offset where the
                // annotation body begins.
                int adr = r.visitIincs(next + 1, r.bytecode[next] & 255);
                start = this.annotation(adr);
            }

            // After count entries, start is the offset after the last annotation; with 0 entries,
            // start comes back unchanged.
            return start;
        }
    }

    /**
     * Copies type annotations into destCp. Target info bytes and annotation bodies go to the same
     * output stream in input order.
     */
    public static final class Copier extends AnnotationsAttribute.Copier {
        public final SubCopier byteWriter;

        public Copier(javassist.ClassMap classnames, ConstPool cp, ConstPool destCp, byte[] targets) {
            super(targets, cp, destCp, classnames, false);
            // Must be set before byteWriter is created, because byteWriter writes through it.
            this.writer = new TypeAnnotationsWriter(this.output, destCp);
            this.byteWriter = new SubCopier(targets, (TypeAnnotationsWriter) this.writer);
        }

        @Override
        public int annotationArray(int pos, int count) throws IOException {
            // The count goes out first so it precedes the copied entries.
            this.writer.a(count);

            for (int i = 0; i < count; ++i) {
                // As in the Renamer, the type byte is not copied here; the SubCopier visit method
                // for its case writes it.
                int op = this.info[pos] & 255;
                ++pos;
                SubCopier w = this.byteWriter;
                int next = w.readInstruction(pos, op);
                int adr = w.visitIincs(next + 1, w.bytecode[next] & 255);
                // annotation copies the body at adr, and its return becomes the start of the next
                // entry.
                pos = this.annotation(adr);
            }

            return pos;
        }
    }

    /**
     * Walks target info bytes and reports each piece to a visit method. The base visits do
     * nothing, so subclasses choose what to do with them.
     */
    public static class SubWalker {
        /**
         * The array that readInstruction, visitSwitchPairs and visitIincs index into; nothing here
         * writes to it.
         */
        public final byte[] bytecode;

        public SubWalker(byte[] code) {
            this.bytecode = code;
        }

        public void visitOffsetTarget(int offset) throws IOException {
        }

        public void visitSimple(int op) throws IOException {
        }

        public void visitByteOperand(int op) throws IOException {
        }

        /**
         * Each entry is three 2-byte fields, so start advances by 6. Returns the offset after the
         * last entry, or start itself when size is 0.
         */
        public int visitSwitchPairs(int start, int type, int size) throws IOException {
            for (int i = 0; i < size; ++i) {
                byte[] code = this.bytecode;
                // All three fields are read unsigned, from 0 to 65535.
                this.visitSwitchEntry(ByteArray.readU16bit(code, start), ByteArray.readU16bit(code, start + 2), ByteArray.readU16bit(code, start + 4));
                start += 6;
            }

            return start;
        }

        public void visitSwitchEntry(int match, int jump_offset, int next_start) throws IOException {
        }

        public void visitTypedOperand(int op, int arg) throws IOException {
        }

        public void visitShortOperand(int arg) throws IOException {
        }

        // Reads the target info following a target type and returns the offset after it.
        public final int readInstruction(int start, int type) throws IOException {
            // Each case consumes a fixed operand width: one byte, two bytes, or three for 71 to
            // 75. Types 64 and 65 read a 2-byte count and then 6 bytes per entry.
            switch (type) {
                // Example: with start 5, one byte is read at 5 and 6 is returned.
                case 0:
                case 1:
                    this.visitTwoByteOperand(type, this.bytecode[start] & 255);
                    ++start;
                    break;
                case 16:
                    this.visitShortOperand(ByteArray.readU16bit(this.bytecode, start));
                    start += 2;
                    break;
                case 17:
                case 18:
                    this.visitMultiOperand(type, this.bytecode[start] & 255, this.bytecode[start + 1] & 255);
                    start += 2;
                    break;
                case 19:
                case 20:
                case 21:
                    // No target info follows these types, so start is returned as given.
                    this.visitSimple(type);
                    break;
                case 22:
                    this.visitByteOperand(this.bytecode[start] & 255);
                    ++start;
                    break;
                case 23:
                    this.visitJump(ByteArray.readU16bit(this.bytecode, start));
                    start += 2;
                    break;
                default:
                    switch (type) {
                        case 64:
                        case 65:
                            // Example: start 10 with a count of 2 reads the count at 10–11 and the
                            // entries at 12–23, and returns 24.
                            int size = ByteArray.readU16bit(this.bytecode, start);
                            start = this.visitSwitchPairs(start + 2, type, size);
                            break;
                        case 66:
                            this.visitOffsetTarget(ByteArray.readU16bit(this.bytecode, start));
                            start += 2;
                            break;
                        case 67:
                        case 68:
                        case 69:
                        case 70:
                            this.visitTypedOperand(type, ByteArray.readU16bit(this.bytecode, start));
                            start += 2;
                            break;
                        case 71:
                        case 72:
                        case 73:
                        case 74:
                        case 75:
                            // Example: start 5 reads the 2-byte value at 5–6 and the single byte
                            // at 7, and returns 8.
                            this.visitWideOperand(type, ByteArray.readU16bit(this.bytecode, start), this.bytecode[start + 2] & 255);
                            start += 3;
                            break;
                        // An unknown type stops the walk, because its length cannot be known.
                        default:
                            throw new RuntimeException("invalid target type: " + type);
                    }
            }

            return start;
        }

        public void visitJump(int target) throws IOException {
        }

        public void visitWideOperand(int op, int arg1, int count) throws IOException {
        }

        public void visitMultiOperand(int op, int arg1, int arg2) throws IOException {
        }

        public void visitTwoByteOperand(int op, int arg) throws IOException {
        }

        /**
         * Reads size pairs of bytes and returns the offset after them. A size of 0 returns start
         * unchanged.
         */
        public int visitIincs(int start, int size) throws IOException {
            for (int i = 0; i < size; ++i) {
                // Both bytes are masked with 255, so values above 127 stay positive.
                this.visitIinc(this.bytecode[start] & 255, this.bytecode[start + 1] & 255);
                start += 2;
            }

            return start;
        }

        public void visitIinc(int index, int delta) throws IOException {
        }
    }
}
