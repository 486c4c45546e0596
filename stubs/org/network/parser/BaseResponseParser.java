package org.network.parser;

import android.content.Context;

import java.nio.ByteBuffer;

/**
 * Stand-in for the network SDK's reply parser base. Subclasses turn the FlatBuffers reply body
 * into their result.
 */
public abstract class BaseResponseParser<T> {
    /**
     * The context is taken for the subclasses' sake; this base does not need it.
     */
    public BaseResponseParser(Context context) {
    }

    /**
     * Parses the reply body held in the buffer.
     */
    protected abstract T parse(ByteBuffer buffer);

    /**
     * Parses a reply body given as bytes.
     */
    public T parseBytes(byte[] body) {
        return parse(ByteBuffer.wrap(body));
    }
}
