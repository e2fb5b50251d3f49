// Stand-in for the BSON library's DocumentCodecProvider: org.mongodb:bson's Document codec.
package app.bson;

import org.bson.conversions.Bson;

import app.codecconfig.CodecFactory;
import app.codecconfig.CodecLookup;

public final class DocumentCodecProvider implements CodecFactory {

    @Override
    public <T> Codec<T> get(Class<T> clazz, CodecLookup registry) {
        // Ignores registry, which the library's Document codec would use for nested values.
        return ValueCodecProvider.wrap(new org.bson.codecs.DocumentCodecProvider().get(clazz, Bson.DEFAULT_CODEC_REGISTRY));
    }
}
