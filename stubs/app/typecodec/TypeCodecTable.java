// Stand-in for the BSON library's BsonTypeCodecMap: the registry's codec for the class a BSON type maps to.
package app.typecodec;

import org.bson.BsonType;
import org.bson.codecs.BsonTypeClassMap;

import app.bson.Decoder;
import app.codecconfig.CodecLookup;

public final class TypeCodecTable {

    private final BsonTypeClassMap classMap;
    private final CodecLookup registry;

    public TypeCodecTable(BsonTypeClassMap classMap, CodecLookup registry) {
        this.classMap = classMap;
        this.registry = registry;
    }

    public Decoder get(BsonType type) {
        // Looked up on every call with no check; the library caches codecs per type and throws
        // when none maps.
        return registry.get(classMap.get(type));
    }
}
