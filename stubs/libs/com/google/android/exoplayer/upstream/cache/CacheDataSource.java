// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
// Reads through to the upstream source; nothing is kept in the cache here.
package com.google.android.exoplayer.upstream.cache;

import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.upstream.DataSpec;

import java.io.IOException;

public final class CacheDataSource implements DataSource {
    private final DataSource upstream;

    public CacheDataSource(Cache cache, DataSource upstream, boolean blockOnCache, boolean ignoreCacheOnError) {
        this.upstream = upstream;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException { return upstream.open(dataSpec); }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return upstream.read(buffer, offset, readLength);
    }

    @Override
    public void close() throws IOException { upstream.close(); }
}
