// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
package com.google.android.exoplayer;

import android.os.Handler;

import com.google.android.exoplayer.upstream.Allocator;

public final class DefaultLoadControl implements LoadControl {

    public interface EventListener {
    }

    public DefaultLoadControl(Allocator allocator, Handler eventHandler, EventListener eventListener) {
    }
}
