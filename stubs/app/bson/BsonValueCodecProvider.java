// Stand-in for the BSON library's BsonValueCodecProvider: this library's raw document codec, else org.mongodb:bson's.
package app.bson;

import org.bson.conversions.Bson;

import app.bsoncore.RawDocument;
import app.codecconfig.CodecFactory;
import app.codecconfig.CodecLookup;

public final class BsonValueCodecProvider implements CodecFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> Codec<T> get(Class<T> clazz, CodecLookup registry) {
        // The registry argument is ignored; fallbacks come from org.mongodb:bson's default
        // registry.
        return clazz == RawDocument.class ? new LongCharBinaryCodec(2)
                : ValueCodecProvider.wrap(new org.bson.codecs.BsonValueCodecProvider().get(clazz, Bson.DEFAULT_CODEC_REGISTRY));
    }
}
