/*
 * Records upstream data through CacheDataSourceRecBase, passing the prefix "a" when looking up the
 * chunk file; the constructor only forwards its arguments.
 */
package com.google.android.exoplayer;

import com.google.android.exoplayer.upstream.DataSource;

import pl.obvolor.recorder.ChunkStorageProvider;

public class CacheDataSourceRecAudio extends CacheDataSourceRecBase {

    public CacheDataSourceRecAudio(DataSource upstreamDataSource, ChunkStorageProvider filesDir, String contentId) {
        super(upstreamDataSource, filesDir, contentId);
    }

    @Override
    public String getPrefix() {
        return "a";
    }

}
