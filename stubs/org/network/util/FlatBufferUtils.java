package org.network.util;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Stand-in for the network SDK's FlatBuffers helpers.
 */
public final class FlatBufferUtils {
    private FlatBufferUtils() {
    }

    /**
     * Writes the string and returns its offset. A null string is written as the empty string, so
     * the offset is always valid, also as a vector element.
     */
    public static int createString(FlatBufferBuilder builder, String s) {
        return builder.createString(s != null ? s : "");
    }
}
