// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
package com.google.android.exoplayer.upstream;

import android.net.Uri;

public final class DataSpec {
    public final Uri uri;
    public final long position;
    public final long length;
    public final String key;
    public final int flags;

    public DataSpec(Uri uri, long position, long length, String key, int flags) {
        this.uri = uri;
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }
}
