package org.neptune.proto.game.category;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Stand-in for the category service's generated FlatBuffers package table. Field by vtable
 * offset: 4 package name.
 */
public final class PackageInfo extends Table {
    public PackageInfo __assign(int i, ByteBuffer buffer) {
        bb_pos = i;
        bb = buffer;
        return this;
    }

    public String packageName() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public static int createPackageInfo(FlatBufferBuilder builder, int packageName) {
        builder.startObject(1);
        builder.addOffset(0, packageName, 0);
        return builder.endObject();
    }
}
