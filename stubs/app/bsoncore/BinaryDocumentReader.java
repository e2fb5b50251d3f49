// Stand-in for the BSON library's BsonBinaryReader: org.mongodb:bson's over the input; closed ends its use.
package app.bsoncore;

import org.bson.BsonBinaryReader;
import org.bson.io.ByteBufferBsonInput;

public final class BinaryDocumentReader extends BaseDocumentReader {

    public boolean closed;

    public BinaryDocumentReader(ByteBufferBsonInput input) {
        reader = new BsonBinaryReader(input) {
            @Override
            protected boolean isClosed() {
                // Setting closed stands in for close(); the input itself stays open.
                return closed || super.isClosed();
            }
        };
    }
}
