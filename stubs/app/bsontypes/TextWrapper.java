// Stand-in for the BSON library's JavaScript code type: the code text.
package app.bsontypes;

public final class TextWrapper {

    public final String value;

    public TextWrapper(String value) {
        this.value = value;
    }
}
