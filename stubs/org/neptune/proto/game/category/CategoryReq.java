package org.neptune.proto.game.category;

import com.google.a.a_2;
import com.google.a.b_2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the category service's generated FlatBuffers request table. Fields by vtable
 * offset: 4 header (the request base's header table), 6 packages (PackageInfo vector), 8 version
 * (VersionInfo).
 */
public final class CategoryReq extends b_2 {
    public static CategoryReq getRootAsCategoryReq(ByteBuffer bb) {
        bb.order(ByteOrder.LITTLE_ENDIAN);
        CategoryReq req = new CategoryReq();
        req.a = bb.getInt(bb.position()) + bb.position();
        req.b = bb;
        return req;
    }

    public int packagesLength() {
        int o = a(6);
        return o != 0 ? d(o) : 0;
    }

    public PackageInfo packages(int j) {
        PackageInfo info = new PackageInfo();
        info.a = b(e(a(6)) + j * 4);
        info.b = b;
        return info;
    }

    public VersionInfo version() {
        int o = a(8);
        if (o == 0) {
            return null;
        }
        VersionInfo info = new VersionInfo();
        info.a = b(o + a);
        info.b = b;
        return info;
    }

    public static int createPackagesVector(a_2 builder, int[] offsets) {
        builder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; i--) {
            builder.addOffset(offsets[i]);
        }
        return builder.endVector();
    }

    public static int createCategoryReq(a_2 builder, int header, int packages, int version) {
        builder.startObject(3);
        builder.addOffset(2, version, 0);
        builder.addOffset(1, packages, 0);
        builder.addOffset(0, header, 0);
        return builder.endObject();
    }
}
