package org.neptune.proto.game.category;

import com.google.a.a_2;
import com.google.a.b_2;

/**
 * Stand-in for the category service's generated FlatBuffers version table. Field by vtable
 * offset: 4 version string.
 */
public final class VersionInfo extends b_2 {
    public String version() {
        int o = a(4);
        return o != 0 ? c(o + a) : null;
    }

    public static int createVersionInfo(a_2 builder, int version) {
        builder.startObject(1);
        builder.addOffset(0, version, 0);
        return builder.endObject();
    }
}
