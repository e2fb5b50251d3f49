// Stand-in for the BSON library's Codec: a decoder and an encoder of one class.
package app.bson;

public interface Codec<T> extends Decoder<T>, BsonEncoder<T> {
}
