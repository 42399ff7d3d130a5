// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
package com.google.android.exoplayer;

import java.nio.ByteBuffer;

public final class SampleHolder {
    public ByteBuffer data;

    public SampleHolder(int bufferReplacementMode) {
    }

    public void clearData() {
        if (data != null) data.clear();
    }
}
