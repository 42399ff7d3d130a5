// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
package com.google.android.exoplayer;

import android.net.Uri;

import com.google.android.exoplayer.upstream.DataSource;

public final class SingleSampleSource implements SampleSource {
    public final Uri uri;
    public final MediaFormat format;

    public SingleSampleSource(Uri uri, DataSource dataSource, MediaFormat format, int minLoadableRetryCount) {
        this.uri = uri;
        this.format = format;
    }
}
