// Stand-in for the maker's player library (com.ixdador.player.lib, a wrapper of media3 ExoPlayer), for building and
// running here: only the members the app calls.
// Sets itself up on first use from the application it runs in.
package com.ixdador.player.lib.offline2

import android.app.ActivityThread
import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.PlatformScheduler
import androidx.media3.exoplayer.scheduler.Scheduler
import com.ixdador.player.lib.offline.OfflineProvider

@OptIn(UnstableApi::class)
object GalverexMediaDownloads {
    class Config(
        val foregroundNotificationId: Int,
        val notificationUpdateInterval: Long,
        val notificationChannelId: String,
        val notificationChannelNameResId: Int,
        val notificationChannelDescriptionResId: Int,
        val notificationSmallIconResId: Int,
        val scheduler: Scheduler,
    )

    private val context: Context by lazy { ActivityThread.currentApplication() }

    val config: Config by lazy {
        Config(
            foregroundNotificationId = 1,
            notificationUpdateInterval = DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
            notificationChannelId = "galverex_downloads",
            notificationChannelNameResId = androidx.media3.exoplayer.R.string.exo_download_notification_channel_name,
            notificationChannelDescriptionResId = 0,
            notificationSmallIconResId = androidx.media3.ui.R.drawable.exo_notification_small_icon,
            scheduler = PlatformScheduler(context, 1),
        )
    }

    val offlineProvider: OfflineProvider by lazy { OfflineProvider(context) }

    val downloadNotificationHelper: DownloadNotificationHelper by lazy {
        DownloadNotificationHelper(context, config.notificationChannelId)
    }
}
