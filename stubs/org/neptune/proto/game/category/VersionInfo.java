package org.neptune.proto.game.category;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Stand-in for the category service's generated FlatBuffers version table. Field by vtable
 * offset: 4 version string.
 */
public final class VersionInfo extends Table {
    public VersionInfo __assign(int i, ByteBuffer buffer) {
        bb_pos = i;
        bb = buffer;
        return this;
    }

    public String version() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public static int createVersionInfo(FlatBufferBuilder builder, int version) {
        builder.startObject(1);
        builder.addOffset(0, version, 0);
        return builder.endObject();
    }
}
