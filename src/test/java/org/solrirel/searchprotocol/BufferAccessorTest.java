/*
 * Builds a small FlatBuffers message with a string field and an int field, and checks that
 * BufferAccessor.parse finds its root table. Fields copies the buffer and the table position out
 * of the parsed accessor and reads both fields through Table's own accessors.
 */
package org.solrirel.searchprotocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import s.buffer.BufferAccessor;

/**
 * BufferAccessor finds the root table of a FlatBuffers message, and Table reads its fields there.
 */
@RunWith(RobolectricTestRunner.class)
public class BufferAccessorTest {
    /** Reads fields through Table's own accessors at the position BufferAccessor found. */
    private static final class Fields extends Table {
        Fields(BufferAccessor table) {
            // bb and bb_pos are protected in Table and BufferAccessor is final.
            bb = ReflectionHelpers.getField(table, "bb");
            bb_pos = ReflectionHelpers.<Integer>getField(table, "bb_pos");
        }

        String string(int slot) {
            // The vtable starts with two 16-bit entries, its own size and the object's size, so
            // field slots begin at byte 4 and take two bytes each: slot 0 at 4, slot 1 at 6.
            // __offset gives 0 for a field that is not present.
            int o = __offset(4 + 2 * slot);
            // The field holds a relative offset, and __string follows it to the length-prefixed
            // string.
            return o != 0 ? __string(bb_pos + o) : null;
        }

        int integer(int slot) {
            int o = __offset(4 + 2 * slot);
            // An absent int reads as 0, the same default the builder was given.
            return o != 0 ? bb.getInt(bb_pos + o) : 0;
        }
    }

    @Test
    public void parseFindsTheRootTableAndItsFields() {
        FlatBufferBuilder builder = new FlatBufferBuilder(64);
        int query = builder.createString("news");
        builder.startObject(2);
        builder.addOffset(0, query, 0);
        // With a default of 0, a value of 0 would be left out of the message; 4242 is written.
        builder.addInt(1, 4242, 0);
        // finish places the root table's offset at the start of the message, which is where parse
        // looks for it.
        builder.finish(builder.endObject());
        // The builder fills its buffer from the end, so the message starts past position 0.
        ByteBuffer message = builder.dataBuffer();
        // Starting past position 0 makes the check meaningful, because parse must honour the
        // buffer's position rather than read from index 0.
        assertTrue(message.position() > 0);

        Fields fields = new Fields(BufferAccessor.parse(message));

        assertEquals("news", fields.string(0));
        assertEquals(4242, fields.integer(1));
    }
}
