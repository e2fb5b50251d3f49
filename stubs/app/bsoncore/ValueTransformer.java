// Stand-in for the BSON library's Transformer: changes a decoded value.
package app.bsoncore;

public interface ValueTransformer {

    Object transform(Object value);
}
