// Stand-in for the BSON library's BsonWriter interface: copies what a reader is at.
package app.bsoncore;

public interface DocumentWriter {

    void pipe(DocumentReader reader);
}
