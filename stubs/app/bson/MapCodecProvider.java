// Stand-in for the BSON library's MapCodecProvider: a MapCodec for any Map class.
package app.bson;

import java.util.Map;

import org.bson.codecs.BsonTypeClassMap;

import app.codecconfig.CodecFactory;
import app.codecconfig.CodecLookup;

public final class MapCodecProvider implements CodecFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> Codec<T> get(Class<T> clazz, CodecLookup registry) {
        return Map.class.isAssignableFrom(clazz) ? new MapCodec(registry, new BsonTypeClassMap(), null) : null;
    }
}
