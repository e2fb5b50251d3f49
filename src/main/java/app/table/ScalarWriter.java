/*
 * A JSON Converter whose kind picks the output: kind 3 writes a boolean, and every other kind
 * writes epoch milliseconds as a date expression. The no-argument constructor uses kind 0, the
 * date form, and BufferTable's constructor fills instance with one of these if it is null.
 */
package app.table;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.bson.json.Converter;
import org.bson.json.StrictJsonWriter;

public class ScalarWriter
  implements Converter
{

  
  public ScalarWriter()
  {
    this.kind=0;
  }
  
  public ScalarWriter(int kind)
  {
    this.kind = kind;  
  }
  
  public final int kind;
  
  public static ScalarWriter instance;

  @Override
  public final void convert(Object value,StrictJsonWriter writer)
  {
    switch(this.kind)
    {
      case 3:
        
        // Unboxing a null value here throws NullPointerException.
        boolean bool = (boolean)value;
        
        writer.writeBoolean(bool);
        
        break;
        
      default:
        
        Long millis = (Long)value;
        
        // A new SimpleDateFormat is built per call, so none is shared across threads; UTC matches
        // the literal Z in the pattern.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        
        // ISODate only for dates inside the supported range
        if(millis < -59014396800000L || millis > 253399536000000L)
          
          writer.writeRaw(String.format("new Date(%d)",millis));
          
        else writer.writeRaw(String.format("ISODate(\"%s\")",format.format(new Date(millis))));
    }
  }

}
