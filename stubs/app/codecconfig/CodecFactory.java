// Stand-in for the BSON library's CodecProvider: a codec for a class, or null.
package app.codecconfig;

import app.bson.Codec;

public interface CodecFactory {

    <T> Codec<T> get(Class<T> clazz, CodecLookup registry);
}
