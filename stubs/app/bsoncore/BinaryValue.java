// Stand-in for the BSON library's BsonBinary: org.mongodb:bson's, with its bytes in data. Made from an int (the
// byte-array codec's call) it is generic binary, subtype 0; made from a byte (the reader's), that subtype.
package app.bsoncore;

import org.bson.BsonBinary;

public final class BinaryValue extends BsonBinary {

    public final byte[] data;

    public BinaryValue(int kind, byte[] data) {
        this((byte) 0, data);
    }

    public BinaryValue(byte subtype, byte[] data) {
        super(subtype, data);
        this.data = data;
    }
}
