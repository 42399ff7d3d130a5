// Stand-in for the maker's player library (com.ixdador.player.lib, a wrapper of media3 ExoPlayer), for building and
// running here: only the members the app calls.
package com.ixdador.player.lib.offline2.repo

// The state is media3's Download.STATE_*.
interface DownloadListener {
    fun onDownloadProgressChanged(downloadId: String, percent: Float, bytesDownloaded: Long)

    fun onDownloadStateChanged(downloadId: String, state: Int)
}

interface DownloadsStateListener {
    fun onDownloadStateChanged(downloadId: String, state: Int, error: Exception?)
}
