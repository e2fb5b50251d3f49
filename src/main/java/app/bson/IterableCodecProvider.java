/*
 * Hands out codecs for Iterable types. Each codec is built from the lookup passed to that call,
 * plus the BSON type-to-class map and the transformer that the provider holds. get is the only
 * producer. equals and hashCode read the same two fields that every produced codec receives.
 */
package app.bson;

import org.bson.Transformer;
import org.bson.codecs.BsonTypeClassMap;

import app.codecconfig.CodecFactory;
import app.codecconfig.CodecLookup;

public final class IterableCodecProvider implements CodecFactory {


    public IterableCodecProvider() {

      // Every codec this provider creates gets this same default map.
      this.classMap = new BsonTypeClassMap();
      this.transformer = null;

    }
  
  
    public final BsonTypeClassMap classMap;

    public final Transformer transformer;


    /**
     * Any Iterable type gets a new IterableCodec on each call; every other class gets null.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> Codec<T> get(Class<T> clazz, CodecLookup registry) {
        Codec codec;
        // isAssignableFrom matches Iterable itself and every class that implements it, such as
        // List or Set.
        if (Iterable.class.isAssignableFrom(clazz)) {
          // Each call builds a fresh codec tied to this call's registry, so codecs are never
          // shared between lookups.
          codec = new IterableCodec(registry, classMap, transformer);
        }
        else {
          codec = null;
        }
        return (Codec<T>) codec;

    }


    /**
     * Equal when the class maps match and both transformers are null or equal; the constructor
     * always leaves transformer null.
     */
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes rather than using instanceof keeps equals symmetric.
        if (obj == null || IterableCodecProvider.class != obj.getClass()) {
            return false;
        }
        IterableCodecProvider other = (IterableCodecProvider) obj;
        if (!classMap.equals(other.classMap)) {
            return false;
        }
        Transformer otherTransformer = other.transformer;

        Transformer ownTransformer = transformer;
        if (ownTransformer != null) {
            if (!ownTransformer.equals(otherTransformer)) {
                return false;
            }
        } else if (otherTransformer != null) {
            return false;
        }
        return true;
    }


    @Override // java.lang.Object
    public int hashCode() {
        // Matches equals: 31 times the class map's hash plus the transformer's hash, or 0 when
        // null.
        int hashCode = classMap.hashCode() * 31;
        Transformer ownTransformer = transformer;
        return hashCode + (ownTransformer != null ? ownTransformer.hashCode() : 0);
    }
}
