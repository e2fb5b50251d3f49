// Stand-in for the BSON library's AbstractBsonReader: hands on to an org.mongodb:bson reader.
package app.bsoncore;

import org.bson.BsonBinary;
import org.bson.BsonInvalidOperationException;
import org.bson.BsonReader;
import org.bson.BsonType;
import org.bson.types.Decimal128;

public abstract class BaseDocumentReader implements DocumentReader {

    public BsonReader reader;

    /**
     * Updated only by readBsonType here, so verifyBsonType sees the type from the last such call,
     * not from reads made on reader directly.
     */
    public BsonType currentBsonType;

    public BsonType readBsonType() {
        return currentBsonType = reader.readBsonType();
    }

    public void verifyBsonType(String methodName, BsonType requiredBsonType) {
        if (currentBsonType != requiredBsonType) {
            throw new BsonInvalidOperationException(String.format("%s can only be called when CurrentBSONType is %s, "
                    + "not when CurrentBSONType is %s.", methodName, requiredBsonType, currentBsonType));
        }
    }

    public int peekBinarySize() {
        return reader.peekBinarySize();
    }

    public byte peekBinarySubType() {
        return reader.peekBinarySubType();
    }

    public void readStartDocument() {
        reader.readStartDocument();
    }

    public void readEndDocument() {
        reader.readEndDocument();
    }

    public void readStartArray() {
        reader.readStartArray();
    }

    public void readEndArray() {
        reader.readEndArray();
    }

    public String readName() {
        return reader.readName();
    }

    public void readNull() {
        reader.readNull();
    }

    public String readString() {
        return reader.readString();
    }

    public String readJavaScript() {
        return reader.readJavaScript();
    }

    public boolean readBoolean() {
        return reader.readBoolean();
    }

    public long readInt64() {
        return reader.readInt64();
    }

    public BinaryValue readBinaryData() {
        BsonBinary binary = reader.readBinaryData();
        return new BinaryValue(binary.getType(), binary.getData());
    }

    public Decimal128 readDecimal128() {
        return reader.readDecimal128();
    }

    public void readUndefined() {
        reader.readUndefined();
    }
}
