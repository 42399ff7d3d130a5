// Stand-in for the maker's player library (com.ixdador.player.lib, a wrapper of media3 ExoPlayer), for building and
// running here: only the members the app calls.
// Downloads are kept in a media3 cache in the app's storage; media3's download manager fetches them,
// and the data source factory reads them back for the offline player.
package com.ixdador.player.lib.offline

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DownloadManager
import java.io.File
import java.util.concurrent.Executors

@OptIn(UnstableApi::class)
class OfflineProvider(context: Context) {
    private val databaseProvider = StandaloneDatabaseProvider(context)
    private val cache = SimpleCache(File(context.filesDir, "galverex_downloads"), NoOpCacheEvictor(), databaseProvider)
    val upstreamDataSourceFactory = DefaultHttpDataSource.Factory()
    val downloadManager = DownloadManager(context, databaseProvider, cache, upstreamDataSourceFactory, Executors.newFixedThreadPool(2))
    val dataSourceFactory: DataSource.Factory = CacheDataSource.Factory()
        .setCache(cache)
        .setUpstreamDataSourceFactory(upstreamDataSourceFactory)
        .setCacheWriteDataSinkFactory(null)
}
