package org.neptune.proto.game.category;

import com.google.a.a_2;
import com.google.a.b_2;

/**
 * Stand-in for the category service's generated FlatBuffers item table. Fields by vtable offset:
 * 4 package name, 6 category (int), 8 rank (long, read by the caller through the base accessors).
 */
public final class CategoryEntity extends b_2 {
    public String packageName() {
        int o = a(4);
        return o != 0 ? c(o + a) : null;
    }

    public int category() {
        int o = a(6);
        return o != 0 ? b.getInt(o + a) : 0;
    }

    public static int createCategoryEntity(a_2 builder, int packageName, int category, long runk) {
        builder.startObject(3);
        builder.addLong(2, runk, 0L);
        builder.addOffset(0, packageName, 0);
        builder.addInt(1, category, 0);
        return builder.endObject();
    }
}
