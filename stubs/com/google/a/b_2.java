package com.google.a;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Stand-in for the FlatBuffers table base as the SDK ships it under an obfuscated name. Field a is
 * the table's position and field b its buffer; callers may set them directly, so each accessor
 * first hands them to the real Table, which then does the reading.
 */
public class b_2 extends Table {
    /** Position of the table in the buffer. */
    public int a;
    /** Buffer holding the table. */
    public ByteBuffer b;

    /**
     * Offset of the field at the given vtable slot, relative to the table, or 0 when absent.
     */
    public int a(int vtableOffset) {
        sync();
        return __offset(vtableOffset);
    }

    /**
     * Follows the offset stored at the given absolute position.
     */
    public int b(int offset) {
        sync();
        return __indirect(offset);
    }

    /**
     * The string referenced at the given absolute position.
     */
    public String c(int offset) {
        sync();
        return __string(offset);
    }

    /**
     * Length of the vector whose field offset (relative to the table) is given.
     */
    public int d(int offset) {
        sync();
        return __vector_len(offset);
    }

    /**
     * Absolute start of the elements of the vector whose field offset is given.
     */
    public int e(int offset) {
        sync();
        return __vector(offset);
    }

    private void sync() {
        bb_pos = a;
        bb = b;
    }
}
