// Stand-in for the BSON library's ByteBufferBsonInput, as org.mongodb:bson's.
package app.bsonio;

import org.bson.ByteBuf;
import org.bson.io.ByteBufferBsonInput;

public final class ByteInput extends ByteBufferBsonInput {

    public ByteInput(ByteBuf buffer) {
        super(buffer);
    }
}
