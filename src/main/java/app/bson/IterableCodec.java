/*
 * Converts a BSON array to an ArrayList and any Iterable back to a BSON array. Decoding picks each
 * element's decoder from the TypeCodecTable by BSON type, sends 16-byte UUID binaries to the
 * registry's UUID codec, and passes every decoded non-null value through the transformer. Encoding
 * looks up a codec in the registry by each element's runtime class and lets CodecEncoder run it.
 */
package app.bson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import org.bson.BsonType;
import org.bson.Transformer;
import org.bson.codecs.BsonTypeClassMap;

import app.bsoncore.BaseDocumentReader;
import app.bsoncore.BaseDocumentWriter;
import app.bsoncore.DocumentReader;
import app.bsoncore.DocumentWriter;
import app.codecconfig.CodecLookup;
import app.typecodec.TypeCodecTable;

public final class IterableCodec implements Codec {

  /**
   * Looked up by class, both to encode every element and to decode UUID binaries.
   */
  public final CodecLookup registry;

  /**
   * Maps a BSON type to the decoder used for array elements.
   */
  public final TypeCodecTable valueCodecs;

  public final Transformer transformer;

  public final int uuidRepresentation;


  /**
   * A null transformer is replaced by a default one; uuidRepresentation is fixed at 4, JAVA_LEGACY.
   */
  public IterableCodec(CodecLookup registry,BsonTypeClassMap bsonTypeClassMap,Transformer transformer) {

    org.bson.assertions.Assertions.notNull("bsonTypeClassMap", bsonTypeClassMap);
    this.transformer = transformer == null ? new app.transform.DefaultValueTransformer() : transformer;

    TypeCodecTable typeCodecs = new TypeCodecTable(bsonTypeClassMap,registry);
    this.registry = registry;
    this.valueCodecs = typeCodecs;
    this.uuidRepresentation = 4;
  }


  @Override
  public Object decode(DocumentReader reader, DecoderContext context) {
    ArrayList iterable;
    BaseDocumentReader bsonReader = (BaseDocumentReader) reader;

    bsonReader.readStartArray();
    iterable = new ArrayList<>();
    while (bsonReader.readBsonType() != BsonType.END_OF_DOCUMENT) {

        BsonType bsonType = bsonReader.currentBsonType;
        Object obj = null;
        // A BSON null is consumed with readNull and added as null, without going through the
        // transformer.
        if (bsonType == BsonType.NULL) {
          bsonReader.readNull();
        } else {
          Decoder decoder = valueCodecs.get(bsonType);
          if (bsonType == BsonType.BINARY) {
            bsonReader.verifyBsonType("readBinaryData", BsonType.BINARY);
            // Only 16-byte binaries are reconsidered: with JAVA_LEGACY, subtypes 3 and 4 both switch
            // to the registry's UUID codec, others keep the table's decoder.
            if (bsonReader.peekBinarySize() == 16) {
              bsonReader.verifyBsonType("readBinaryData", BsonType.BINARY);
              byte subtype = bsonReader.peekBinarySubType();
              if (subtype != 3) {
                // Example: a 16-byte binary of subtype 4 with uuidRepresentation 4 takes the
                // registry UUID codec, while the same length with subtype 0 keeps the table's
                // binary decoder.
                if (subtype == 4 && (uuidRepresentation == 4 || uuidRepresentation == 2)) {
                  decoder = this.registry.get(UUID.class);
                }
              } else if (uuidRepresentation == 4 || uuidRepresentation == 3 || uuidRepresentation == 5) {
                decoder = this.registry.get(UUID.class);
              }
            }
          }
          obj = transformer.transform(decoder.decode(bsonReader, context));
        }
        // Elements keep array order, and an empty array gives an empty list.
        iterable.add(obj);
      }
      bsonReader.readEndArray();
    return iterable;

  }

  @Override
  public void encode(Object value, DocumentWriter writer, CodecEncoder encoderContext) {
    Iterable values = (Iterable) value;
    BaseDocumentWriter bsonWriter = (BaseDocumentWriter) writer;

    bsonWriter.writeStartArray();
    Iterator iterator = values.iterator();
    while (iterator.hasNext()) {
      Object next = iterator.next();

      // A null element becomes BSON null, because there is no class to look up a codec for.
      if (next == null) {
        bsonWriter.writeNull();
      } else {
        Class<?> clazz = next.getClass();
        // The lookup uses the exact runtime class, so an ArrayList element asks the registry for
        // ArrayList, not List.
        Codec codec = registry.get(clazz);

        CodecEncoder.encode(codec, bsonWriter, next);

      }
    }
    bsonWriter.writeEndArray();
  }

  @Override
  public Class<Iterable> getEncoderClass()
  {
    return Iterable.class;
  }

}
