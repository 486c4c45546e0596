package org.neptune.proto.game.category;

import com.google.a.a_2;
import com.google.a.b_2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the category service's generated FlatBuffers reply table. Fields by vtable offset:
 * 4 status (int, 1 means the items are valid), 6 unused by this app and left empty, 8 message
 * (string), 10 items (CategoryEntity vector). The message and the items are read by the caller
 * through the base accessors.
 */
public final class CategoryResp extends b_2 {
    public static CategoryResp getRootAsCategoryResp(ByteBuffer bb) {
        bb.order(ByteOrder.LITTLE_ENDIAN);
        CategoryResp resp = new CategoryResp();
        resp.a = bb.getInt(bb.position()) + bb.position();
        resp.b = bb;
        return resp;
    }

    public int status() {
        int o = a(4);
        return o != 0 ? b.getInt(o + a) : 0;
    }

    public static int createItemsVector(a_2 builder, int[] offsets) {
        builder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; i--) {
            builder.addOffset(offsets[i]);
        }
        return builder.endVector();
    }

    public static int createCategoryResp(a_2 builder, int status, int message, int items) {
        builder.startObject(4);
        builder.addOffset(3, items, 0);
        builder.addOffset(2, message, 0);
        builder.addInt(0, status, 0);
        return builder.endObject();
    }
}
