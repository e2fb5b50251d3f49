// Stand-in for the BSON library's AbstractBsonWriter: org.mongodb:bson's binary writer, piping from a DocumentReader.
package app.bsoncore;

import org.bson.BsonBinaryWriter;
import org.bson.io.BsonOutput;

public abstract class BaseDocumentWriter extends BsonBinaryWriter implements DocumentWriter {

    protected BaseDocumentWriter(BsonOutput output) {
        super(output);
    }

    @Override
    public void pipe(DocumentReader reader) {
        // Any other DocumentReader fails this cast; the library pipes any reader.
        pipe(((BaseDocumentReader) reader).reader);
    }
}
