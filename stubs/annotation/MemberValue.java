// Stand-in for javassist's annotation.MemberValue: one element_value, kept as the text toString gives.
package annotation;

public class MemberValue {
    private final String text;

    public MemberValue(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
