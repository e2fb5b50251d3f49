/*
 * Three codecs in one class, picked by kind: 0 maps AtomicInteger to int32, 1 maps TextHolder to
 * JavaScript code, and any other kind maps Byte to int32, with a range check on decode. decode,
 * encode and getEncoderClass switch on the same kind.
 */
package app.bson;

import java.util.concurrent.atomic.AtomicInteger;

import org.bson.BsonInvalidOperationException;
import org.bson.internal.NumberCodecHelper;

import app.bsoncore.BaseDocumentReader;
import app.bsoncore.BaseDocumentWriter;
import app.bsoncore.DocumentReader;
import app.bsoncore.DocumentWriter;
import app.bsoncore.TextHolder;

public final class NumericCodec implements Codec
{
  public NumericCodec(int kind)
  {
    this.kind=kind;  
  }
  
  public final int kind;

  @Override
  public final Object decode(DocumentReader reader,DecoderContext context)
  {
    switch(this.kind)
    {
      // Int atomic
      case 0:
        return new AtomicInteger(NumberCodecHelper.decodeInt(((BaseDocumentReader)reader).reader));
      // Text holder
      case 1:
        // Only the JavaScript code string is kept, inside a new TextHolder.
        return new TextHolder(((BaseDocumentReader)reader).readJavaScript());
      // Byte numeric
      default:
        int value=NumberCodecHelper.decodeInt(((BaseDocumentReader)reader).reader);
    
        // Example: 127 decodes to (byte)127, while 128 or -129 throws instead of wrapping around.
        if(value<Byte.MIN_VALUE||value>Byte.MAX_VALUE)
          throw new BsonInvalidOperationException(String.format("%s can not be converted into a Byte.",value));
      
        return (byte)value;  
    }
  }  

  @Override
  public final void encode(Object value,DocumentWriter writer,CodecEncoder encoderContext)
  {
    switch(this.kind)
    {
      // Int atomic
      case 0:
        ((BaseDocumentWriter)writer).writeInt32(((AtomicInteger)value).intValue());
      
        break;
        
      // Text holder
      case 1:
        
        ((BaseDocumentWriter)writer).writeJavaScript(((TextHolder)value).value);
        
        break;
        
      // Byte numeric
      default:
      
        ((BaseDocumentWriter)writer).writeInt32(((Byte)value).byteValue());
    }
  }

  @Override
  public final Class getEncoderClass()
  {
    // Every kind other than 0 and 1 reports Byte, matching the default branches of decode and
    // encode.
    switch(this.kind)
    {
      // Int atomic
      case 0:
        return AtomicInteger.class;
      // Text holder
      case 1:
        return TextHolder.class;
      // Byte numeric
      default:
        return Byte.class;  
    }
  }

}
