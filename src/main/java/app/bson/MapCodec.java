/*
 * Decodes a BSON document into a HashMap of field names to Java values, and encodes any Map back
 * to a document. Each field's decoder is chosen by BSON type: nulls stay null, arrays go through
 * the registry's List codec, 16-byte UUID binaries may switch to the registry's UUID codec, and
 * everything else goes through the TypeCodecTable and then the transformer. Encoding writes each
 * key as the field name and looks up a codec by the value's runtime class.
 */
package app.bson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bson.BsonType;
import org.bson.Transformer;
import org.bson.codecs.BsonTypeClassMap;

import app.bsoncore.BaseDocumentReader;
import app.bsoncore.BaseDocumentWriter;
import app.bsoncore.DocumentReader;
import app.bsoncore.DocumentWriter;
import app.codecconfig.CodecFactory;
import app.codecconfig.CodecLookup;
import app.transform.DefaultValueTransformer;
import app.typecodec.TypeCodecTable;

public final class MapCodec implements Codec {

    /**
     * A null transformer is replaced by DefaultValueTransformer; uuidRepresentation is fixed at 4, JAVA_LEGACY.
     */
    public MapCodec(CodecLookup registry, BsonTypeClassMap bsonTypeClassMap, Transformer transformer) {
        org.bson.assertions.Assertions.notNull("bsonTypeClassMap", bsonTypeClassMap);
        this.transformer = transformer == null ? new DefaultValueTransformer() : transformer;

        TypeCodecTable typeCodecs = new TypeCodecTable(bsonTypeClassMap,registry);
        this.registry = registry;
        this.valueCodecs = typeCodecs;
        this.uuidRepresentation = 4;
    }

    // Builds the default provider list; the results are not kept
    static {
        List codecProviders = Arrays.asList(new CodecFactory[]{
                new ValueCodecProvider(),
                new BsonValueCodecProvider(),
                new DocumentCodecProvider(),
                new IterableCodecProvider(),
                new MapCodecProvider()
        });
        new ConcurrentHashMap<>();
        org.bson.assertions.Assertions.isTrueArgument("codecProviders must not be null or empty",
                codecProviders != null && codecProviders.size() > 0);
        new ArrayList<>(codecProviders);
        new BsonTypeClassMap();
    }


    /**
     * Resolves codecs by class: List for arrays, UUID for UUID binaries, and each value's class
     * when encoding.
     */
    public final CodecLookup registry;
    /**
     * Per-BSON-type decoders for the fields that are neither null nor arrays.
     */
    public final TypeCodecTable valueCodecs;
    /**
     * Applied to values decoded through valueCodecs, except 16-byte binaries.
     */
    public final Transformer transformer;
    /**
     * Read by the UUID branches in decode; the value 4 makes both subtype 3 and subtype 4
     * eligible.
     */
    public final int uuidRepresentation;


    @SuppressWarnings("unchecked")
    @Override
    public Map<String, Object> decode(DocumentReader reader, DecoderContext context) {
        Map<String, Object> map;
        BaseDocumentReader bsonReader = (BaseDocumentReader) reader;
        // A HashMap keeps no field order, and a repeated field name overwrites the earlier value.
        map = new HashMap<>();
        bsonReader.readStartDocument();
        while (bsonReader.readBsonType() != BsonType.END_OF_DOCUMENT) {
          // The name is read before the value, so each field is consumed as name then value.
          String name = bsonReader.readName();
            Object obj = null;
            BsonType bsonType = bsonReader.currentBsonType;
            if (bsonType == BsonType.NULL) {
                bsonReader.readNull();
            } else {
                if (bsonType == BsonType.ARRAY) {
                    // Arrays use the registry's List codec with DecoderContext.DEFAULT instead of
                    // the caller's context, and their result skips the transformer.
                    obj = this.registry.get(List.class).decode(bsonReader, DecoderContext.DEFAULT);
                } else {
                    if (bsonType == BsonType.BINARY) {

                        bsonReader.verifyBsonType("readBinaryData", BsonType.BINARY);
                        // With JAVA_LEGACY, 16-byte binaries of subtypes 3 and 4 switch to the
                        // registry's UUID codec; other subtypes keep the table's decoder.
                        if (bsonReader.peekBinarySize() == 16) {
                            // The table's binary decoder stays in use unless the subtype check
                            // below replaces it.
                            Decoder decoder = this.valueCodecs.get(bsonType);
                            bsonReader.verifyBsonType("readBinaryData", BsonType.BINARY);

                            byte subtype = bsonReader.peekBinarySubType();
                            if (subtype != 3) {
                                if (subtype == 4 && (uuidRepresentation == 4 || uuidRepresentation == 2)) {
                                    decoder = this.registry.get(UUID.class);
                                }
                            } else if (uuidRepresentation == 4 || uuidRepresentation == 3 || uuidRepresentation == 5) {
                                // Example: a 16-byte subtype 3 binary with uuidRepresentation 4
                                // takes this branch and decodes through the registry UUID codec.
                                decoder = this.registry.get(UUID.class);
                            }
                            // 16-byte binary values skip the transformer
                            obj = decoder.decode(bsonReader, DecoderContext.DEFAULT);
                        } else {
                            // Binaries of any other length use the table's binary decoder and are
                            // transformed like other scalars.
                            obj = this.transformer.transform(this.valueCodecs.get(bsonType).decode(bsonReader, context));
                        }

                    } else {
                        obj = this.transformer.transform(this.valueCodecs.get(bsonType).decode(bsonReader, context));
                    }
                }
            }
            // A NULL field is stored as an explicit null entry, so containsKey is true for it.
            map.put(name, obj);
        }
        bsonReader.readEndDocument();

        return map;
    }

    @Override
    public void encode(Object value, DocumentWriter writer, CodecEncoder encoderContext) {
        Map map = (Map) value;
        BaseDocumentWriter bsonWriter = (BaseDocumentWriter) writer;

        bsonWriter.writeStartDocument();
        // Each key is cast to String, so a map with a non-String key throws ClassCastException
        // here.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            bsonWriter.writeName((String) entry.getKey());
            Object entryValue = entry.getValue();
            // A null value is written as BSON null instead of looking up a codec.
            if (entryValue == null) {
                bsonWriter.writeNull();
            } else {
                Codec codec = registry.get(entryValue.getClass());

                CodecEncoder.encode(codec, bsonWriter, entryValue);

            }
        }
        bsonWriter.writeEndDocument();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<Map<String, Object>> getEncoderClass() {
        // The raw Map class stands in for Map<String, Object>, since a generic class literal
        // cannot be written.
        return (Class<Map<String, Object>>) (Class) Map.class;
    }
  }
