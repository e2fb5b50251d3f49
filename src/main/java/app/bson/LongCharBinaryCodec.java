/*
 * Three codecs in one class, picked by the kind field: 0 maps AtomicLong to int64, 1 maps
 * Character to a one-character string, and any other value copies a RawDocument as raw BSON bytes.
 * decode, encode and getEncoderClass each switch on the same kind, so one instance always handles
 * one Java type.
 */
package app.bson;

import java.util.concurrent.atomic.AtomicLong;

import org.bson.BsonInvalidOperationException;
import org.bson.internal.NumberCodecHelper;
import org.bson.io.ByteBufferBsonInput;

import app.bsoncore.BaseDocumentReader;
import app.bsoncore.BaseDocumentWriter;
import app.bsoncore.BinaryDocumentReader;
import app.bsoncore.BinaryDocumentWriter;
import app.bsoncore.DocumentReader;
import app.bsoncore.DocumentWriter;
import app.bsoncore.RawDocument;
import app.bsonio.OutputBuffer;

public final class LongCharBinaryCodec implements Codec
{
  public LongCharBinaryCodec(int kind)
  {
    this.kind=kind;  
  }
  
  /**
   * Set at construction; every value other than 0 and 1 selects the raw document branch.
   */
  public final int kind;

  @Override
  public final Object decode(DocumentReader reader,DecoderContext context)
  {
    switch(this.kind)
    {
      // Long atomic
      case 0:
        return new AtomicLong(NumberCodecHelper.decodeLong(((BaseDocumentReader)reader).reader));
      // Character
      case 1:
        
        String text = ((BaseDocumentReader)reader).readString();
      
        // Example: "a" decodes to 'a', while "" or "ab" throws, as does any string whose length is
        // not one.
        if(text.length()!=1)
          throw new BsonInvalidOperationException(String.format("Attempting to decode the string '%s' to a character, but its length is not equal to one", text));
      
        return Character.valueOf(text.charAt(0));
      
      // Raw document
      default:
        
        OutputBuffer outputBuffer = new OutputBuffer();
    
        BinaryDocumentWriter binaryWriter = new BinaryDocumentWriter(outputBuffer);

        try{
        
          // Copies the reader's current document into the in-memory buffer. Only the first
          // position bytes are filled, so the size comes from position and not from the array
          // length.
          binaryWriter.pipe(reader);
          
          byte[] bytes = outputBuffer.buffer;
          
          outputBuffer.ensureOpen();
          
          int size = outputBuffer.position;
          
          return new RawDocument(bytes, 0, size);
        
        }finally{
        
          // Runs whether or not building the RawDocument succeeded: it marks the writer closed and
          // drops the buffer's reference to the array.
          binaryWriter.closed=true;
        
          outputBuffer.buffer=null;
        }
        
        
    }
  }

  @Override
  public final void encode(Object value,DocumentWriter writer,CodecEncoder encoderContext)
  {
    switch(this.kind)
    {
      // Long atomic
      case 0:
        ((BaseDocumentWriter)writer).writeInt64(((AtomicLong)value).longValue());
      
        break;
      
      // Character
      case 1:
        // Rejects a null value with the "value" label before toString is called.
        org.bson.assertions.Assertions.notNull("value", (Character)value);
        ((BaseDocumentWriter)writer).writeString(value.toString());
        
        break;
      
      // Raw document
      default:
      
        // Reads the raw document's bytes back as BSON and pipes them into the writer, so the
        // document is written field by field rather than as one binary.
        BinaryDocumentReader documentReader = new BinaryDocumentReader(new ByteBufferBsonInput(((RawDocument)value).contents()));

        try{

          writer.pipe(documentReader);
        
        }finally {
    
          documentReader.closed=true;
        }

    }
  }

  @Override
  public final Class getEncoderClass()
  {
    switch(this.kind)
    {
      // Long atomic
      case 0:
        return AtomicLong.class;

      // Character
      case 1:
        return Character.class;
      
      default:
        return RawDocument.class;  
    }
  }

}
