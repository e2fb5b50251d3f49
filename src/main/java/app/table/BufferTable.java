package app.table;

import java.nio.ByteBuffer;

public class BufferTable
{
  public BufferTable()
  {
  
    // ScalarWriter singleton
    if(ScalarWriter.instance == null)
      ScalarWriter.instance=new ScalarWriter();
      
  }
  
  public ByteBuffer buffer;
  
  public int vtableStart;

  public int offset;
  
  public int vtableSize;
  
  /**
   * Offsets at or past vtableSize return 0 rather than reading beyond the vtable.
   */
  public final int getSlot(int vtableOffset)
  {
    return vtableOffset<vtableSize?buffer.getShort(vtableStart+vtableOffset):0;
  }

  /**
   * A null buffer zeroes offset, vtableStart and vtableSize.
   */
  public final void init(int position,ByteBuffer byteBuffer)
  {
    this.buffer=byteBuffer;
    if(byteBuffer!=null)
    {
      this.offset=position;
      // the vtable lies at the position minus the offset stored there
      vtableStart=position-byteBuffer.getInt(position);
      vtableSize=buffer.getShort(vtableStart);    
    }
    else this.offset=this.vtableStart=this.vtableSize=0;
  }

}
