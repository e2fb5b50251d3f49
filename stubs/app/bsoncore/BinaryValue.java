// Stand-in for the BSON library's BsonBinary: org.mongodb:bson's, with its bytes in data.
package app.bsoncore;

import org.bson.BsonBinary;

public final class BinaryValue extends BsonBinary {

    public final byte[] data;

    public BinaryValue(int subtype, byte[] data) {
        super((byte) subtype, data);
        this.data = data;
    }
}
