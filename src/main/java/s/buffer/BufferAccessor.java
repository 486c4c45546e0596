package s.buffer;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BufferAccessor extends Table{
	public static BufferAccessor parse(ByteBuffer buffer){
		BufferAccessor self = new BufferAccessor();
		// FlatBuffers data is little-endian; this also changes the byte order of the caller's
		// buffer.
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		// root table offset is stored at the buffer's current position
		self.bb_pos = buffer.getInt(buffer.position()) +
				buffer.position();
		self.bb = buffer;
		
		return self;
	}
}
