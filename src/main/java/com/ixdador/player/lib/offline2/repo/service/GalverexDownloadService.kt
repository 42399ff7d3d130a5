/*
 * Runs the media3 foreground download service by drawing every dependency from the shared
 * GalverexMediaDownloads holder instead of building its own. The framework calls
 * getDownloadManager, getScheduler and getForegroundNotification, and each one simply returns or
 * builds something from that holder's config, offlineProvider or notification helper. As a result,
 * the holder's offlineProvider and downloadNotificationHelper must also be ready before the
 * service is created.
 */
package com.ixdador.player.lib.offline2.repo.service

import android.app.Notification
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Scheduler
import com.ixdador.player.lib.offline.OfflineProvider
import com.ixdador.player.lib.offline2.GalverexMediaDownloads

/**
 * The constructor arguments are read from GalverexMediaDownloads.config when Android creates the
 * service, so that config must be set up before any download starts.
 */
@OptIn(UnstableApi::class)
internal class GalverexDownloadService: DownloadService(
    GalverexMediaDownloads.config.foregroundNotificationId,
    GalverexMediaDownloads.config.notificationUpdateInterval,
    GalverexMediaDownloads.config.notificationChannelId,
    GalverexMediaDownloads.config.notificationChannelNameResId,
    GalverexMediaDownloads.config.notificationChannelDescriptionResId,
) {
    /**
     * This is read once when the service is constructed, so getDownloadManager keeps returning the
     * manager of the provider that was present at that moment.
     */
    private val offlineProvider: OfflineProvider = GalverexMediaDownloads.offlineProvider

    override fun getScheduler(): Scheduler {
        return GalverexMediaDownloads.config.scheduler
    }

    override fun getDownloadManager(): DownloadManager {
        return offlineProvider.downloadManager
    }

    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int,
    ): Notification {
        // The two nulls leave the content intent and the message text unset, so the progress
        // notification shows only the current downloads and any unmet requirement flags.
        return GalverexMediaDownloads.downloadNotificationHelper
            .buildProgressNotification(
                this,
                GalverexMediaDownloads.config.notificationSmallIconResId,
                null,
                null,
                downloads,
                notMetRequirements,
            )
    }
}
