// Stand-in for the BSON library's BsonBinaryWriter: writes to the buffer; closed ends its use.
package app.bsoncore;

import app.bsonio.OutputBuffer;

public final class BinaryDocumentWriter extends BaseDocumentWriter {

    public boolean closed;

    public BinaryDocumentWriter(OutputBuffer buffer) {
        super(buffer);
    }

    @Override
    protected boolean isClosed() {
        // closed only flips isClosed; the buffer is not released.
        return closed || super.isClosed();
    }
}
