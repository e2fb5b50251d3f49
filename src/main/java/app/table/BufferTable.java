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
  
  public int tablePos;

  public int offset;
  
  public int vtableSize;
  
  /**
   * Offsets at or past vtableSize return 0 rather than reading beyond the vtable.
   */
  public final int getSlot(int vtableOffset)
  {
    return vtableOffset<vtableSize?buffer.getShort(tablePos+vtableOffset):0;
  }

  /**
   * A null buffer zeroes offset, tablePos and vtableSize.
   */
  public final void init(int position,ByteBuffer byteBuffer)
  {
    this.buffer=byteBuffer;
    if(byteBuffer!=null)
    {
      this.offset=position;
      // the vtable lies at the position minus the offset stored there
      tablePos=position-byteBuffer.getInt(position);
      vtableSize=buffer.getShort(tablePos);    
    }
    else this.offset=this.tablePos=this.vtableSize=0;
  }

}
