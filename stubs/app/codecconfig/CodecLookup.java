// Stand-in for the BSON library's CodecRegistry: the codec for a class.
package app.codecconfig;

import app.bson.Codec;

public interface CodecLookup {

    <T> Codec<T> get(Class<T> clazz);
}
