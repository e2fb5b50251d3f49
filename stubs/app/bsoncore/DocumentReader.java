// Stand-in for the BSON library's BsonReader interface.
package app.bsoncore;

public interface DocumentReader {
}
