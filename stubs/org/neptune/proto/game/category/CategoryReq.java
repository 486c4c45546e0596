package org.neptune.proto.game.category;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the category service's generated FlatBuffers request table. Fields by vtable
 * offset: 4 header (the request base's header table), 6 packages (PackageInfo vector), 8 version
 * (VersionInfo).
 */
public final class CategoryReq extends Table {
    public static CategoryReq getRootAsCategoryReq(ByteBuffer bb) {
        bb.order(ByteOrder.LITTLE_ENDIAN);
        return new CategoryReq().__assign(bb.getInt(bb.position()) + bb.position(), bb);
    }

    public CategoryReq __assign(int i, ByteBuffer buffer) {
        bb_pos = i;
        bb = buffer;
        return this;
    }

    public int packagesLength() {
        int o = __offset(6);
        return o != 0 ? __vector_len(o) : 0;
    }

    public PackageInfo packages(int j) {
        return new PackageInfo().__assign(__indirect(__vector(__offset(6)) + j * 4), bb);
    }

    public VersionInfo version() {
        int o = __offset(8);
        if (o == 0) {
            return null;
        }
        return new VersionInfo().__assign(__indirect(o + bb_pos), bb);
    }

    public static int createPackagesVector(FlatBufferBuilder builder, int[] offsets) {
        builder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; i--) {
            builder.addOffset(offsets[i]);
        }
        return builder.endVector();
    }

    public static int createCategoryReq(FlatBufferBuilder builder, int header, int packages, int version) {
        builder.startObject(3);
        builder.addOffset(2, version, 0);
        builder.addOffset(1, packages, 0);
        builder.addOffset(0, header, 0);
        return builder.endObject();
    }
}
