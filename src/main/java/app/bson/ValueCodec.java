/*
 * Four codecs in one class, picked by kind: 0 maps BigDecimal to Decimal128, 1 maps EmptyMarker to
 * BSON undefined, 2 maps TextWrapper to JavaScript code, and any other kind maps Short to int32,
 * with a range check on decode. decode, encode and getEncoderClass share the same kind switch.
 */
package app.bson;

import java.math.BigDecimal;

import org.bson.BsonInvalidOperationException;
import org.bson.internal.NumberCodecHelper;
import org.bson.types.Decimal128;

import app.bsoncore.BaseDocumentReader;
import app.bsoncore.BaseDocumentWriter;
import app.bsoncore.DocumentReader;
import app.bsoncore.DocumentWriter;
import app.bsoncore.EmptyMarker;
import app.bsontypes.TextWrapper;

public final class ValueCodec implements Codec
{
  public ValueCodec(int kind)
  {
    this.kind=kind;  
  }
  
  public final int kind;

  @Override
  public final Object decode(DocumentReader reader,DecoderContext context)
  {
    switch(this.kind)
    {
      // Decimal numeric
      case 0:
        
        Decimal128 decimal = ((BaseDocumentReader)reader).readDecimal128();
      
        // NaN and the infinities are rejected first, because BigDecimal has no value for them.
        if(decimal.isNaN())
          throw new ArithmeticException("NaN can not be converted to a BigDecimal");
        
        if(decimal.isInfinite())
          throw new ArithmeticException("Infinity can not be converted to a BigDecimal");
        
        BigDecimal bigDecimal = decimal.bigDecimalValue();
        
        // BigDecimal has no negative zero, so a Decimal128 -0 would come back as plain 0; this
        // check throws instead of losing the sign.
        if (decimal.isNegative() && bigDecimal.signum() == 0)
          throw new ArithmeticException("Negative zero can not be converted to a BigDecimal");
        
        return bigDecimal;
        
      // Empty marker
      case 1:
        ((BaseDocumentReader)reader).readUndefined();
      
        // readUndefined consumes the value, and a new EmptyMarker is returned each time.
        return new EmptyMarker();
        
      // Text wrapper
      case 2:
        return new TextWrapper(((BaseDocumentReader)reader).readJavaScript());
        
      // Short numeric
      default:
      
        int value=NumberCodecHelper.decodeInt(((BaseDocumentReader)reader).reader);
    
        // Example: 32767 decodes to a short, while 32768 throws instead of wrapping to -32768.
        if(value<Short.MIN_VALUE||value>Short.MAX_VALUE)
          throw new BsonInvalidOperationException(String.format("%s can not be converted into a Short.",value));
      
        return (short)value;  
    }
  }

  @Override
  public final void encode(Object value,DocumentWriter writer,CodecEncoder encoderContext)
  {
    switch(this.kind)
    {
      // Decimal numeric
      case 0:
        ((BaseDocumentWriter)writer).writeDecimal128(new Decimal128((BigDecimal)value));
      
        break;
      
      // Empty marker
      case 1:
      
        ((BaseDocumentWriter)writer).writeUndefined();
        
       
        break;
      
      // Text wrapper
      case 2:
        ((BaseDocumentWriter)writer).writeJavaScript(((TextWrapper)value).value);
        
        break;
        
      // Short numeric
      default:
      
        ((BaseDocumentWriter)writer).writeInt32(((Short)value).shortValue());
    }
  }

  @Override
  public final Class getEncoderClass()
  {
    // Every kind other than 0, 1 and 2 reports Short.
    switch(this.kind)
    {
      // Decimal numeric
      case 0:
        return BigDecimal.class;
      // Empty marker
      case 1:
        return EmptyMarker.class;
      // Text wrapper
      case 2:
        return TextWrapper.class;
      // Short numeric
      default:
        return Short.class;  
    }
  }

}
