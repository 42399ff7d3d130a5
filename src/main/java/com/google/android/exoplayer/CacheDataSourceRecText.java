/*
 * Records upstream data through CacheDataSourceRecBase, passing the prefix "t" when looking up the
 * chunk file; the constructor only forwards its arguments.
 */
package com.google.android.exoplayer;

import com.google.android.exoplayer.upstream.DataSource;

import pl.obvolor.recorder.ChunkStorageProvider;

public class CacheDataSourceRecText extends CacheDataSourceRecBase {

    public CacheDataSourceRecText(DataSource upstreamDataSource, ChunkStorageProvider filesDir, String contentId) {
        super(upstreamDataSource, filesDir, contentId);
    }

    @Override
    public String getPrefix() {
        return "t";
    }

}
