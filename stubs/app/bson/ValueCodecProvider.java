// Stand-in for the BSON library's ValueCodecProvider: this library's own value codecs, a JAVA_LEGACY UUID codec
// (the representation MapCodec and IterableCodec decode with) and org.mongodb:bson's codecs for the other value types.
package app.bson;

import java.util.UUID;

import org.bson.UuidRepresentation;
import org.bson.codecs.EncoderContext;
import org.bson.codecs.UuidCodec;
import org.bson.conversions.Bson;

import app.bsoncore.BaseDocumentReader;
import app.bsoncore.BaseDocumentWriter;
import app.bsoncore.DocumentReader;
import app.bsoncore.DocumentWriter;
import app.codecconfig.CodecFactory;
import app.codecconfig.CodecLookup;

public final class ValueCodecProvider implements CodecFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> Codec<T> get(Class<T> clazz, CodecLookup registry) {
        for (Codec codec : new Codec[]{new LongCharBinaryCodec(0), new LongCharBinaryCodec(1), new NumericCodec(0),
                new NumericCodec(1), new NumericCodec(2), new ScalarCodec(0), new ScalarCodec(1), new ScalarCodec(2),
                new ValueCodec(0), new ValueCodec(1), new ValueCodec(2), new ValueCodec(3)}) {
            if (codec.getEncoderClass() == clazz) {
                return codec;
            }
        }
        return wrap(clazz == UUID.class ? (org.bson.codecs.Codec<T>) new UuidCodec(UuidRepresentation.JAVA_LEGACY)
                : new org.bson.codecs.ValueCodecProvider().get(clazz, Bson.DEFAULT_CODEC_REGISTRY));
    }

    /** An org.mongodb:bson codec working on the reader and writer beneath this library's. */
    @SuppressWarnings("unchecked")
    static <T> Codec<T> wrap(org.bson.codecs.Codec<T> codec) {
        return codec == null ? null : new Codec<T>() {
            @Override
            public T decode(DocumentReader reader, DecoderContext context) {
                // The passed context is dropped for a fresh default org.mongodb:bson one, so
                // settings it carries never reach the codec.
                return codec.decode(((BaseDocumentReader) reader).reader, org.bson.codecs.DecoderContext.builder().build());
            }

            @Override
            public void encode(Object value, DocumentWriter writer, CodecEncoder encoderContext) {
                // encoderContext is likewise ignored in favour of a default EncoderContext.
                codec.encode((BaseDocumentWriter) writer, (T) value, EncoderContext.builder().build());
            }

            @Override
            public Class<T> getEncoderClass() {
                return codec.getEncoderClass();
            }
        };
    }
}
