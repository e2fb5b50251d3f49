// Stand-in for the BSON library's BsonInvalidOperationException, as org.mongodb:bson's.
package app.bsoncore;

import org.bson.BsonInvalidOperationException;

public final class ConversionException extends BsonInvalidOperationException {

    public ConversionException(String message) {
        super(message);
    }
}
