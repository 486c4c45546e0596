package org.neptune.proto.game.category;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the category service's generated FlatBuffers reply table. Fields by vtable offset:
 * 4 status (int, 1 means the items are valid), 6 unused by this app and left empty, 8 message
 * (string), 10 items (CategoryEntity vector).
 */
public final class CategoryResp extends Table {
    public static CategoryResp getRootAsCategoryResp(ByteBuffer bb) {
        bb.order(ByteOrder.LITTLE_ENDIAN);
        return new CategoryResp().__assign(bb.getInt(bb.position()) + bb.position(), bb);
    }

    public CategoryResp __assign(int i, ByteBuffer buffer) {
        bb_pos = i;
        bb = buffer;
        return this;
    }

    public int status() {
        int o = __offset(4);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public String message() {
        // string field stored at table offset 8
        int o = __offset(8);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public int itemsLength() {
        // item vector stored at table offset 10
        int o = __offset(10);
        // A zero offset means the vector is absent, which counts as zero items.
        return o != 0 ? __vector_len(o) : 0;
    }

    public CategoryEntity items(int j) {
        int o = __offset(10);
        // Vector entries are 4-byte offsets, so element j starts j * 4 bytes in.
        // Element 2 starts 8 bytes past the vector start.
        return o != 0 ? new CategoryEntity().__assign(__indirect(__vector(o) + j * 4), bb) : null;
    }

    public static int createItemsVector(FlatBufferBuilder builder, int[] offsets) {
        builder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; i--) {
            builder.addOffset(offsets[i]);
        }
        return builder.endVector();
    }

    public static int createCategoryResp(FlatBufferBuilder builder, int status, int message, int items) {
        builder.startObject(4);
        builder.addOffset(3, items, 0);
        builder.addOffset(2, message, 0);
        builder.addInt(0, status, 0);
        return builder.endObject();
    }
}
