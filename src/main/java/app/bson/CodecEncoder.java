/*
 * Carries the encoder context into codec encode calls; the static helper always passes INSTANCE,
 * and the constructor ignores its Sentinel.
 */
package app.bson;

import app.bsoncore.DocumentWriter;

public final class CodecEncoder {


  public static void encode(Codec codec,DocumentWriter writer,Object value)
  {
    codec.encode(value,writer,CodecEncoder.INSTANCE);
  }

  public static final CodecEncoder INSTANCE=new CodecEncoder(new Sentinel());

  public CodecEncoder(Sentinel sentinel)
  {

  }

  public static final class Sentinel
  {


  }

}
