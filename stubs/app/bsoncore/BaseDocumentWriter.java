// Stand-in for the BSON library's AbstractBsonWriter: org.mongodb:bson's binary writer, plus the calls named here.
package app.bsoncore;

import org.bson.BsonBinaryWriter;
import org.bson.io.BsonOutput;

public abstract class BaseDocumentWriter extends BsonBinaryWriter implements DocumentWriter {

    protected BaseDocumentWriter(BsonOutput output) {
        super(output);
    }

    @Override
    public void pipe(DocumentReader reader) {
        pipe(((BaseDocumentReader) reader).reader);
    }

    public void writeText(String code) {
        writeJavaScript(code);
    }

    public void writeEmptyMarker() {
        writeUndefined();
    }
}
