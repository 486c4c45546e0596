package com.google.a;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Stand-in for the FlatBuffers builder as the SDK ships it under an obfuscated name. All building
 * is done by the real FlatBufferBuilder; d(int) is its finish(int).
 */
public class a_2 extends FlatBufferBuilder {
    public a_2() {
        super();
    }

    /**
     * Finishes the buffer with the given table as its root.
     */
    public void d(int root) {
        finish(root);
    }
}
