package org.neptune.proto.game.category;

import com.google.a.a_2;
import com.google.a.b_2;

/**
 * Stand-in for the category service's generated FlatBuffers package table. Field by vtable
 * offset: 4 package name.
 */
public final class PackageInfo extends b_2 {
    public String packageName() {
        int o = a(4);
        return o != 0 ? c(o + a) : null;
    }

    public static int createPackageInfo(a_2 builder, int packageName) {
        builder.startObject(1);
        builder.addOffset(0, packageName, 0);
        return builder.endObject();
    }
}
