/*
 * Contract for writing a value to a DocumentWriter and naming the Java class it handles.
 */
package app.bson;

import app.bsoncore.DocumentWriter;

public interface BsonEncoder<T> {

    public void encode(final Object value, final DocumentWriter writer, final CodecEncoder encoderContext);

    public Class<T> getEncoderClass();
}
