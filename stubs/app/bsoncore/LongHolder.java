// Stand-in for the BSON library's BsonInt64: the 64-bit value.
package app.bsoncore;

public final class LongHolder {

    public final long value;

    public LongHolder(long value) {
        this.value = value;
    }
}
