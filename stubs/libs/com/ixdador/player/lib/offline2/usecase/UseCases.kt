// Stand-in for the maker's player library (com.ixdador.player.lib, a wrapper of media3 ExoPlayer), for building and
// running here: only the members the app calls.
// The library's download operations, over media3's download manager.
package com.ixdador.player.lib.offline2.usecase

import android.os.Handler
import android.os.Looper
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import com.ixdador.player.lib.offline2.GalverexMediaDownloads
import com.ixdador.player.lib.offline2.model.GalverexDownload
import com.ixdador.player.lib.offline2.repo.DownloadListener
import com.ixdador.player.lib.offline2.repo.DownloadsStateListener

interface CallbackUseCase {
    interface Callback<T> {
        fun onSuccess(result: T?)

        fun onError(error: Throwable)
    }
}

private val downloadManager: DownloadManager get() = GalverexMediaDownloads.offlineProvider.downloadManager

class GetDownloadByIdUseCase {
    operator fun invoke(id: String, callback: CallbackUseCase.Callback<GalverexDownload>) {
        downloadManager.downloadIndex.getDownload(id)?.let { callback.onSuccess(GalverexDownload(it)) }
            ?: callback.onError(NoSuchElementException("no download $id"))
    }
}

class GetDownloadsUseCase {
    operator fun invoke(callback: CallbackUseCase.Callback<List<GalverexDownload>>) {
        val downloads = mutableListOf<GalverexDownload>()
        downloadManager.downloadIndex.getDownloads().use { cursor ->
            while (cursor.moveToNext()) downloads += GalverexDownload(cursor.download)
        }
        callback.onSuccess(downloads)
    }
}

class PauseResumeDownloadUseCase {
    operator fun invoke(pause: Boolean, id: String, callback: CallbackUseCase.Callback<Unit>) {
        downloadManager.setStopReason(id, if (pause) STOP_REASON_PAUSED else Download.STOP_REASON_NONE)
        callback.onSuccess(Unit)
    }

    private companion object {
        const val STOP_REASON_PAUSED = 1
    }
}

class RemoveDownloadUseCase {
    operator fun invoke(id: String, callback: CallbackUseCase.Callback<Void>) {
        downloadManager.removeDownload(id)
        callback.onSuccess(null)
    }
}

// Tells the listener of one download's state changes, and of its progress every second while it runs.
class TrackDownloadStateUseCase {
    private val handler = Handler(Looper.getMainLooper())
    private var managerListener: DownloadManager.Listener? = null
    private var poll: Runnable? = null

    operator fun invoke(id: String, listener: DownloadListener) {
        cancel()
        managerListener = object : DownloadManager.Listener {
            override fun onDownloadChanged(manager: DownloadManager, download: Download, finalException: Exception?) {
                if (download.request.id == id) listener.onDownloadStateChanged(id, download.state)
            }
        }.also { downloadManager.addListener(it) }
        poll = object : Runnable {
            override fun run() {
                downloadManager.currentDownloads.firstOrNull { it.request.id == id && it.state == Download.STATE_DOWNLOADING }
                    ?.let { listener.onDownloadProgressChanged(id, it.percentDownloaded, it.bytesDownloaded) }
                handler.postDelayed(this, PROGRESS_PERIOD_MS)
            }
        }.also { handler.post(it) }
    }

    fun cancel() {
        managerListener?.let { downloadManager.removeListener(it) }
        poll?.let { handler.removeCallbacks(it) }
        managerListener = null
        poll = null
    }

    private companion object {
        const val PROGRESS_PERIOD_MS = 1000L
    }
}

class TrackDownloadsStateUseCase {
    operator fun invoke(listener: DownloadsStateListener) {
        downloadManager.addListener(object : DownloadManager.Listener {
            override fun onDownloadChanged(manager: DownloadManager, download: Download, finalException: Exception?) {
                listener.onDownloadStateChanged(download.request.id, download.state, finalException)
            }
        })
    }
}
