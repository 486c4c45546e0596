package org.solrirel.searchprotocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import s.buffer.BufferAccessor;

/**
 * BufferAccessor finds the root table of a FlatBuffers message.
 */
@RunWith(RobolectricTestRunner.class)
public class BufferAccessorTest {
    @Test
    public void parseFindsTheRootTable() {
        FlatBufferBuilder builder = new FlatBufferBuilder(64);
        builder.startTable(2);
        builder.addInt(1, 4242, 0);
        builder.finish(builder.endTable());
        // The builder fills its buffer from the end, so the message starts past position 0.
        ByteBuffer message = builder.dataBuffer();
        assertTrue(message.position() > 0);

        BufferAccessor table = BufferAccessor.parse(message);

        // bb and bb_pos are protected in Table and BufferAccessor is final, so they are read by
        // reflection; field 1 is then found through the table's vtable by hand.
        ByteBuffer bb = ReflectionHelpers.getField(table, "bb");
        int pos = ReflectionHelpers.<Integer>getField(table, "bb_pos");
        int vtable = pos - bb.getInt(pos);
        int fieldOffset = bb.getShort(vtable + 4 + 2 * 1);
        assertEquals(4242, bb.getInt(pos + fieldOffset));
    }
}
