/*
 * Tests the BSON codecs by writing values with one codec into a binary document and reading them
 * back with the same or another codec. It checks both round trips within the project and
 * compatibility with org.mongodb:bson's RawBsonDocument. A small registry chains the providers so
 * map and list codecs can find codecs for their elements, and helpers wrap a single value as field
 * v so any codec can run alone. Range tests push values one past a target type's limits to check
 * that the decoders reject them.
 */
package app.bson;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.bson.BsonBinary;
import org.bson.BsonInvalidOperationException;
import org.bson.ByteBufNIO;
import org.bson.RawBsonDocument;
import org.bson.UuidRepresentation;
import org.bson.io.ByteBufferBsonInput;
import org.bson.types.Decimal128;
import org.junit.Test;

import app.bsoncore.BinaryDocumentReader;
import app.bsoncore.BinaryDocumentWriter;
import app.bsoncore.EmptyMarker;
import app.bsoncore.LongHolder;
import app.bsoncore.RawDocument;
import app.bsoncore.TextHolder;
import app.bsonio.OutputBuffer;
import app.bsontypes.TextWrapper;
import app.codecconfig.CodecFactory;
import app.codecconfig.CodecLookup;

public class BsonCodecsTest {

    // The providers MapCodec's static block names, in its order, looked up first to last.
    static final List<CodecFactory> PROVIDERS = Arrays.asList(new ValueCodecProvider(), new BsonValueCodecProvider(),
            new DocumentCodecProvider(), new IterableCodecProvider(), new MapCodecProvider());
    /**
     * Asks each provider in turn and returns the first non-null codec, passing itself so providers
     * can fetch element codecs; a class no provider knows throws IllegalArgumentException with its
     * name.
     */
    static final CodecLookup REGISTRY = new CodecLookup() {
        @Override
        public <T> Codec<T> get(Class<T> clazz) {
            for (CodecFactory provider : PROVIDERS) {
                Codec<T> codec = provider.get(clazz, this);
                if (codec != null) return codec;
            }
            throw new IllegalArgumentException(clazz.getName());
        }
    };

    static BinaryDocumentReader reader(byte[] bytes) {
        return new BinaryDocumentReader(new ByteBufferBsonInput(new ByteBufNIO(ByteBuffer.wrap(bytes))));
    }

    static byte[] bytes(RawBsonDocument doc) {
        // Copies only this document's bytes, since its backing array may hold more than the
        // document, at an offset.
        return Arrays.copyOfRange(doc.getBackingArray(), doc.getByteOffset(), doc.getByteOffset() + doc.getByteLength());
    }

    /** Writes {v: value} with one codec and reads v back with another. */
    static Object transfer(Codec encoder, Object value, Codec decoder) {
        OutputBuffer out = new OutputBuffer();
        BinaryDocumentWriter writer = new BinaryDocumentWriter(out);
        // A value cannot stand alone at the top level, so it is written as field v of a document.
        writer.writeStartDocument();
        writer.writeName("v");
        CodecEncoder.encode(encoder, writer, value);
        writer.writeEndDocument();
        BinaryDocumentReader reader = reader(out.toByteArray());
        // The reader must pass the document start, the field type and the name before the decoder
        // sees the value.
        reader.readStartDocument();
        reader.readBsonType();
        reader.readName();
        return decoder.decode(reader, DecoderContext.DEFAULT);
    }

    static Object roundTrip(Codec codec, Object value) {
        return transfer(codec, value, codec);
    }

    /**
     * Covers a string, an int, a list holding a null and an int, a nested map, an AtomicLong and a
     * UUID.
     */
    static Map<String, Object> sample(UUID uuid) {
        Map<String, Object> nested = new HashMap<>();
        nested.put("k", 2);
        Map<String, Object> map = new HashMap<>();
        map.put("s", "text");
        map.put("i", 42);
        map.put("l", new ArrayList<>(Arrays.asList("a", null, 3)));
        map.put("m", nested);
        map.put("n", new AtomicLong(5));
        map.put("u", uuid);
        return map;
    }

    @Test
    public void mapAndListRoundTripThroughRegistry() {
        UUID uuid = UUID.fromString("01234567-89ab-cdef-0123-456789abcdef");
        Map<String, Object> map = sample(uuid);
        Codec mapCodec = REGISTRY.get(Map.class);
        OutputBuffer out = new OutputBuffer();
        // Encoding a whole map writes its entries as a top-level document, which RawBsonDocument
        // can parse directly.
        mapCodec.encode(map, new BinaryDocumentWriter(out), CodecEncoder.INSTANCE);
        byte[] bytes = out.toByteArray();

        // org.mongodb:bson reads what MapCodec wrote: the UUID as a legacy (subtype 3) binary.
        RawBsonDocument doc = new RawBsonDocument(bytes);
        assertEquals(5L, doc.getInt64("n").getValue());
        assertEquals(3, doc.getBinary("u").getType());
        assertEquals(uuid, doc.getBinary("u").asUuid(UuidRepresentation.JAVA_LEGACY));
        // and a byte array as generic binary, subtype 0, as its own ByteArrayCodec writes it
        OutputBuffer bin = new OutputBuffer();
        mapCodec.encode(Map.of("b", new byte[]{1, 2, 3}), new BinaryDocumentWriter(bin), CodecEncoder.INSTANCE);
        assertEquals(new BsonBinary(new byte[]{1, 2, 3}), new RawBsonDocument(bin.toByteArray()).getBinary("b"));

        // Decoding goes back through the same codec the registry built.
        Object decoded = mapCodec.decode(reader(bytes), DecoderContext.DEFAULT);
        map.put("n", 5L); // an int64 comes back as a Long
        assertEquals(map, decoded);
        assertEquals(HashMap.class, decoded.getClass());

        // and MapCodec reads what org.mongodb:bson wrote
        assertEquals(map, mapCodec.decode(reader(bytes(new RawBsonDocument(doc.toBsonDocument(),
                new org.bson.codecs.BsonDocumentCodec()))), DecoderContext.DEFAULT));

        // The list takes the map's values in HashMap iteration order, and the ordered equality
        // check shows that the list codec keeps element order; the trailing AtomicLong likewise
        // returns as 7L.
        List<Object> list = new ArrayList<>(map.values());
        list.add(new AtomicLong(7));
        List<Object> back = (List<Object>) roundTrip(REGISTRY.get(ArrayList.class), list);
        list.set(list.size() - 1, 7L);
        assertEquals(list, back);
    }

    @Test
    public void eachKindRoundTrips() {
        // Kinds 0, 1 and 2 carry an AtomicLong, a Character and a RawDocument; the raw one is
        // compared through its parsed document.
        assertEquals(7L, ((AtomicLong) roundTrip(new LongCharBinaryCodec(0), new AtomicLong(7))).get());
        assertEquals('c', roundTrip(new LongCharBinaryCodec(1), 'c'));
        RawBsonDocument raw = RawBsonDocument.parse("{a: 1, b: ['x']}");
        byte[] rawBytes = bytes(raw);
        assertEquals(raw, ((RawDocument) roundTrip(new LongCharBinaryCodec(2),
                new RawDocument(rawBytes, 0, rawBytes.length))).document);

        // -128 checks the lower edge of the byte kind.
        assertEquals(9, ((AtomicInteger) roundTrip(new NumericCodec(0), new AtomicInteger(9))).get());
        assertEquals("f()", ((TextHolder) roundTrip(new NumericCodec(1), new TextHolder("f()"))).value);
        assertEquals((byte) -128, roundTrip(new NumericCodec(2), (byte) -128));

        assertTrue(((AtomicBoolean) roundTrip(new ScalarCodec(0), new AtomicBoolean(true))).get());
        assertEquals(1L << 40, ((LongHolder) roundTrip(new ScalarCodec(1), new LongHolder(1L << 40))).value);
        assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) roundTrip(new ScalarCodec(2), new byte[]{1, 2, 3}));

        // BigDecimal equality counts scale, so -1.250 must come back with three decimals, not as
        // -1.25.
        assertEquals(new BigDecimal("-1.250"), roundTrip(new ValueCodec(0), new BigDecimal("-1.250")));
        assertTrue(roundTrip(new ValueCodec(1), new EmptyMarker()) instanceof EmptyMarker);
        assertEquals("g()", ((TextWrapper) roundTrip(new ValueCodec(2), new TextWrapper("g()"))).value);
        // 32767 is the largest short, so the short kind must accept it.
        assertEquals((short) 32767, roundTrip(new ValueCodec(3), (short) 32767));
    }

    @Test
    public void rangeChecksThrow() {
        Codec ints = new NumericCodec(0);
        // An int32 decodes as a byte only within -128 to 127, so 127 passes while 128 and -129
        // throw.
        assertEquals((byte) 127, transfer(ints, new AtomicInteger(127), new NumericCodec(2)));
        assertThrows(BsonInvalidOperationException.class, () -> transfer(ints, new AtomicInteger(128), new NumericCodec(2)));
        assertThrows(BsonInvalidOperationException.class, () -> transfer(ints, new AtomicInteger(-129), new NumericCodec(2)));
        // an int64 decodes as org.bson's number helpers do: 5 fits a Byte, 128 does not
        assertEquals((byte) 5, transfer(new LongCharBinaryCodec(0), new AtomicLong(5), new NumericCodec(2)));
        assertThrows(BsonInvalidOperationException.class, () -> transfer(new LongCharBinaryCodec(0), new AtomicLong(128), new NumericCodec(2)));
        // 32768 is one above the largest short, and a two-character string cannot become one char.
        assertThrows(BsonInvalidOperationException.class, () -> transfer(ints, new AtomicInteger(32768), new ValueCodec(3)));
        assertThrows(BsonInvalidOperationException.class, () -> transfer(REGISTRY.get(String.class), "ab", new LongCharBinaryCodec(1)));
        Codec decimals = REGISTRY.get(Decimal128.class);
        for (Decimal128 bad : new Decimal128[]{Decimal128.NaN, Decimal128.POSITIVE_INFINITY, Decimal128.NEGATIVE_ZERO}) {
            // NaN, infinity and negative zero have no BigDecimal value, so decoding them throws
            // ArithmeticException.
            assertThrows(ArithmeticException.class, () -> transfer(decimals, bad, new ValueCodec(0)));
        }
    }
}
