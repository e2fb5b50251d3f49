// Stand-in for the BSON library's Decoder: reads one value from a reader.
package app.bson;

import app.bsoncore.DocumentReader;

public interface Decoder<T> {

    T decode(DocumentReader reader, DecoderContext context);
}
