/*
 * Builds the signed FlatBuffers request that asks the server for the categories of a list of
 * package names. The body is a common header, one PackageInfo per package, a version string of "1"
 * and the package vector, finished as one CategoryReq root. The endpoint comes from the caller's
 * url, not from getHost, and the body is sent uncompressed.
 */
package com.lanvavik.booster.gm.net.request;

import android.content.Context;

import com.google.flatbuffers.FlatBufferBuilder;

import java.util.List;

import org.homeplanet.device.DeviceIdentity;
import org.lausanne.Lausanne;
import org.neptune.proto.game.category.CategoryReq;
import org.neptune.proto.game.category.PackageInfo;
import org.neptune.proto.game.category.VersionInfo;
import org.network.exception.RequestException;
import org.network.request.BaseRequest;
import org.network.util.FlatBufferUtils;

public final class CategoryRequest extends BaseRequest {
    private List<String> packageNames;
    private String url;

    public CategoryRequest(Context context, String module, List<String> unknownPkgs, String url) {
        super(context, module);
        // The list is kept by reference, so the body contains the packages in the list when
        // buildBody runs.
        this.packageNames = unknownPkgs;
        this.url = url;
    }

    @Override
    public final String getUrl() {
        return url;
    }

    @Override
    protected final boolean needsCompression() {
        return false;
    }

    @Override
    public final List<String> getDeviceIds(Context context) {
        return DeviceIdentity.getDeviceIds(context);
    }

    @Override
    public final String getClientId(Context context) {
        return DeviceIdentity.getClientId(context);
    }

    @Override
    public final String getAndroidId(Context context) {
        return DeviceIdentity.getAndroidId(context);
    }

    @Override
    public final String getChannelId(Context context) {
        return DeviceIdentity.getChannelId(context);
    }

    @Override
    public final String getExtra() {
        return "";
    }

    @Override
    public final String getHost() {
        return null;
    }

    @Override
    public final byte[] getSignatureHash() {
        return Lausanne.getInstance().getSignatureHash();
    }

    @Override
    public final byte getModuleId() {
        return (byte) 80;
    }

    @Override
    public final boolean needsSignature() {
        return true;
    }

    @Override
    protected final boolean buildBody(FlatBufferBuilder builder) throws RequestException {
        // A null package list yields no body and a false return. An empty list still builds a
        // CategoryReq with an empty packages vector.
        boolean hasBody = true;
        int header = buildHeader(builder, null);
        if (packageNames != null) {
            // Holds one table offset per package. For two packages, both name strings are written
            // first, then their PackageInfo tables, and the offsets are kept in order.
            int[] pacsInfo = new int[packageNames.size()];
            for (int i = 0; i < packageNames.size(); i++) {
                // FlatBuffers needs strings and child tables created before the table that refers
                // to them, so names come before PackageInfo and the vector comes before
                // CategoryReq.
                int pacName = FlatBufferUtils.createString(builder, packageNames.get(i));
                pacsInfo[i] = PackageInfo.createPackageInfo(builder, pacName);
            }
            int reqV = VersionInfo.createVersionInfo(builder, FlatBufferUtils.createString(builder, "1"));
            int pacs = CategoryReq.createPackagesVector(builder, pacsInfo);
            // finish marks CategoryReq as the buffer root, and it must be the last write.
            builder.finish(CategoryReq.createCategoryReq(builder, header, pacs, reqV));
        } else {
            hasBody = false;
        }
        return hasBody;
    }
}
