// Stand-in for the BSON library's BsonJavaScript: the code text.
package app.bsoncore;

public final class TextHolder {

    public final String value;

    public TextHolder(String value) {
        this.value = value;
    }
}
