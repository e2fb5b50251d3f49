// Stand-in for the BSON library's BasicOutputBuffer: a growing array whose bytes and write position the codecs read;
// org.mongodb:bson's OutputBuffer encodes numbers and strings onto the byte writes here.
package app.bsonio;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bson.ByteBuf;
import org.bson.ByteBufNIO;

public final class OutputBuffer extends org.bson.io.OutputBuffer {

    public byte[] buffer = new byte[1024];

    public int position;

    public void ensureOpen() {
        if (buffer == null) {
            throw new IllegalStateException("The output is closed");
        }
    }

    private void ensure(int more) {
        ensureOpen();
        if (position + more > buffer.length) {
            buffer = Arrays.copyOf(buffer, Math.max(buffer.length * 2, position + more));
        }
    }

    @Override
    public void writeBytes(byte[] bytes, int offset, int length) {
        ensure(length);
        System.arraycopy(bytes, offset, buffer, position, length);
        position += length;
    }

    @Override
    public void writeByte(int value) {
        ensure(1);
        buffer[position++] = (byte) value;
    }

    @Override
    protected void write(int absolutePosition, int value) {
        ensureOpen();
        // No range check here; the library's BasicOutputBuffer rejects positions outside 0 to
        // position-1, while this writes any index inside the array.
        buffer[absolutePosition] = (byte) value;
    }

    @Override
    public int getPosition() {
        ensureOpen();
        return position;
    }

    @Override
    public int getSize() {
        return getPosition();
    }

    @Override
    public void truncateToPosition(int newPosition) {
        ensureOpen();
        // Unlike the library, a newPosition below zero or above position is not rejected.
        position = newPosition;
    }

    @Override
    public int pipe(OutputStream out) throws IOException {
        out.write(buffer, 0, getPosition());
        return position;
    }

    @Override
    public List<ByteBuf> getByteBuffers() {
        return Collections.singletonList(new ByteBufNIO(ByteBuffer.wrap(buffer, 0, getPosition()).order(ByteOrder.LITTLE_ENDIAN)));
    }
}
