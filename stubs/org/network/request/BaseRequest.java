package org.network.request;

import android.content.Context;

import com.google.flatbuffers.FlatBufferBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.network.exception.RequestException;
import org.network.util.FlatBufferUtils;

/**
 * Stand-in for the network SDK's request base. A subclass names the URL, supplies the identity
 * values and writes the FlatBuffers body; buildHeader writes the common header table for it.
 *
 * <p>The header table's fields, by vtable offset: 4 module id (byte), 6 module name, 8 client id,
 * 10 android id, 12 channel id, 14 device ids (string vector), 16 signature hash (byte vector,
 * only when needsSignature()), 18 extra.
 */
public abstract class BaseRequest {
    private final Context context;
    private final String module;

    public BaseRequest(Context context, String module) {
        this.context = context;
        this.module = module;
    }

    /** Where the body is posted. */
    public abstract String getUrl();

    /** Whether the body is gzipped before it is sent. */
    protected abstract boolean needsCompression();

    public abstract List<String> getDeviceIds(Context context);

    public abstract String getClientId(Context context);

    public abstract String getAndroidId(Context context);

    public abstract String getChannelId(Context context);

    public abstract String getExtra();

    /** The host the request is meant for; this stand-in posts to getUrl() and does not use it. */
    public abstract String getHost();

    public abstract byte[] getSignatureHash();

    public abstract byte getModuleId();

    public abstract boolean needsSignature();

    /**
     * Writes the body and finishes the builder. Returns false when there is nothing to send.
     */
    protected abstract boolean buildBody(FlatBufferBuilder builder) throws RequestException;

    /**
     * Writes the header table and returns its offset. The second argument is not used; callers
     * pass null.
     */
    protected int buildHeader(FlatBufferBuilder builder, Object unused) {
        int moduleName = FlatBufferUtils.createString(builder, module);
        int clientId = FlatBufferUtils.createString(builder, getClientId(context));
        int androidId = FlatBufferUtils.createString(builder, getAndroidId(context));
        int channelId = FlatBufferUtils.createString(builder, getChannelId(context));
        List<String> ids = getDeviceIds(context);
        int[] idOffsets = new int[ids != null ? ids.size() : 0];
        for (int i = 0; i < idOffsets.length; i++) {
            idOffsets[i] = FlatBufferUtils.createString(builder, ids.get(i));
        }
        int deviceIds = createOffsetVector(builder, idOffsets);
        byte[] hash = needsSignature() ? getSignatureHash() : null;
        int signature = hash != null ? builder.createByteVector(hash) : 0;
        int extra = FlatBufferUtils.createString(builder, getExtra());

        builder.startObject(8);
        builder.addOffset(7, extra, 0);
        builder.addOffset(6, signature, 0);
        builder.addOffset(5, deviceIds, 0);
        builder.addOffset(4, channelId, 0);
        builder.addOffset(3, androidId, 0);
        builder.addOffset(2, clientId, 0);
        builder.addOffset(1, moduleName, 0);
        builder.addByte(0, getModuleId(), 0);
        return builder.endObject();
    }

    /**
     * Builds the body and returns its bytes, gzipped when needsCompression() says so.
     */
    public byte[] toBytes() throws RequestException {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        if (!buildBody(builder)) {
            throw new RequestException("no request body");
        }
        byte[] body = builder.sizedByteArray();
        if (!needsCompression()) {
            return body;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(body);
        } catch (IOException e) {
            throw new RequestException("cannot compress request body", e);
        }
        return out.toByteArray();
    }

    private static int createOffsetVector(FlatBufferBuilder builder, int[] offsets) {
        builder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; i--) {
            builder.addOffset(offsets[i]);
        }
        return builder.endVector();
    }
}
