package classfile;

import annotation.MemberValue;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The body is one member value rather than an annotation list, so both walks start with
 * memberValue(0).
 */
public final class AnnotationDefaultAttribute extends AttributeInfo {
    public AnnotationDefaultAttribute(ConstPool cp, byte[] newInfo) {
        // Adds the fixed name to cp, which gives the attribute its name index.
        super(cp, cp.addUtf8Info("AnnotationDefault"), newInfo);
    }

    public AnnotationDefaultAttribute(ConstPool cp, int name, DataInputStream in) throws IOException {
        super(cp, name, in);
    }

    @Override
    public AttributeInfo transform(ConstPool newCp, javassist.ClassMap classnames) {
        byte[] newInfo = this.info;
        AnnotationsAttribute.Copier transformer =
                new AnnotationsAttribute.Copier(
                        classnames, this.constPool, newCp, newInfo);

        try {
            transformer.memberValue(0);
            byte[] result = transformer.toByteArray();
            return new AnnotationDefaultAttribute(newCp, result);
        } catch (Exception e) {
            // Any copy failure surfaces as an unchecked RuntimeException carrying only the message
            // text.
            String message = e.toString();
            throw new RuntimeException(message);
        }
    }

    @Override
    public String toString() {
        MemberValue stringifier;
        try {
            byte[] object = this.info;
            ConstPool cp = this.constPool;
            AnnotationsAttribute.Parser parser =
                    new AnnotationsAttribute.Parser(cp, object);
            // After the walk, the parser holds the parsed result in parser.value.
            parser.memberValue(0);
            stringifier = parser.value;
        } catch (Exception e) {
            String message = e.toString();
            throw new RuntimeException(message);
        }

        return stringifier.toString();
    }
}
