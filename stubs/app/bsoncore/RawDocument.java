// Stand-in for the BSON library's RawBsonDocument: org.mongodb:bson's over the given bytes.
package app.bsoncore;

import org.bson.ByteBuf;
import org.bson.RawBsonDocument;

public final class RawDocument {

    public final RawBsonDocument document;

    public RawDocument(byte[] bytes, int offset, int length) {
        document = new RawBsonDocument(bytes, offset, length);
    }

    public ByteBuf contents() {
        return document.getByteBuffer();
    }
}
