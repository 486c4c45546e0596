package org.neptune.proto.game.category;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Stand-in for the category service's generated FlatBuffers item table. Fields by vtable offset:
 * 4 package name, 6 category (int), 8 rank (long).
 */
public final class CategoryEntity extends Table {
    public CategoryEntity __assign(int i, ByteBuffer buffer) {
        bb_pos = i;
        bb = buffer;
        return this;
    }

    public String packageName() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public int category() {
        int o = __offset(6);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public long runk() {
        int o = __offset(8);
        return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }

    public static int createCategoryEntity(FlatBufferBuilder builder, int packageName, int category, long runk) {
        builder.startObject(3);
        builder.addLong(2, runk, 0L);
        builder.addOffset(0, packageName, 0);
        builder.addInt(1, category, 0);
        return builder.endObject();
    }
}
