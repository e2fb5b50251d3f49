/*
 * Three codecs in one class, picked by kind: 0 maps AtomicBoolean to a BSON boolean, 1 maps
 * LongHolder to int64, and any other kind maps a byte array to BSON binary data. All three methods
 * switch on kind the same way, so one instance handles one type.
 */
package app.bson;

import java.util.concurrent.atomic.AtomicBoolean;

import app.bsoncore.BaseDocumentReader;
import app.bsoncore.BaseDocumentWriter;
import app.bsoncore.BinaryValue;
import app.bsoncore.DocumentReader;
import app.bsoncore.DocumentWriter;
import app.bsoncore.LongHolder;

public final class ScalarCodec implements Codec
{
  public ScalarCodec(int kind)
  {
    this.kind=kind;  
  }
  
  public final int kind;

  @Override
  public final Object decode(DocumentReader reader,DecoderContext context)
  {
    switch(this.kind)
    {
      // Boolean atomic
      case 0:
        // Each decode returns a new AtomicBoolean, so callers do not share one mutable flag.
        return new AtomicBoolean(((BaseDocumentReader)reader).readBoolean());
      // Long holder
      case 1:
        return new LongHolder(((BaseDocumentReader)reader).readInt64());
      // Binary data
      default:
        // Only the data field of what readBinaryData returns is kept; the rest of that result is
        // dropped.
        return ((BaseDocumentReader)reader).readBinaryData().data; 
    }
  }  

  @Override
  public final void encode(Object value,DocumentWriter writer,CodecEncoder encoderContext)
  {
    switch(this.kind)
    {
      // Boolean atomic
      case 0:
        ((BaseDocumentWriter)writer).writeBoolean(((AtomicBoolean)value).get());
      
        break;
        
      // Long holder
      case 1:
        
        ((BaseDocumentWriter)writer).writeInt64(((LongHolder)value).value);
        
        break;
        
      // Binary data
      default:
      
        ((BaseDocumentWriter)writer).writeBinaryData(new BinaryValue(0,(byte[])value));
    }
  }

  @Override
  public final Class getEncoderClass()
  {
    switch(this.kind)
    {
      // Boolean atomic
      case 0:
        return AtomicBoolean.class;
      // Long holder
      case 1:
        return LongHolder.class;
      // Binary scalar
      default:
        // Every kind other than 0 and 1 reports byte[], matching the binary branches.
        return byte[].class;  
    }
  }

}
