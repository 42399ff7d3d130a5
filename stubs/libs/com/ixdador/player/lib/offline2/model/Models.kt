// Stand-in for the maker's player library (com.ixdador.player.lib, a wrapper of media3 ExoPlayer), for building and
// running here: only the members the app calls.
package com.ixdador.player.lib.offline2.model

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadProgress

@OptIn(UnstableApi::class)
class GalverexDownload(@JvmField val id: String, @JvmField val download: State) {
    constructor(download: Download) : this(download.request.id, State(download.state, DownloadProgress().apply {
        bytesDownloaded = download.bytesDownloaded
        percentDownloaded = download.percentDownloaded
    }))

    // A download's media3 state (Download.STATE_*) and progress.
    class State(@JvmField val state: Int, @JvmField val progress: DownloadProgress)
}

// An external subtitle of a download: its language and address.
class Subtitles(@JvmField val language: String, @JvmField val uri: String)
