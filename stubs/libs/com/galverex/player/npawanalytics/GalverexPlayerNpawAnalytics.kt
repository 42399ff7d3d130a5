// Stand-in for the maker's NPAW analytics wrapper (com.galverex.player.npawanalytics), for building and running here:
// only the members the app calls; it records what it is given.
// App events and views are kept while it is initialised (and app analytics are on); a video session
// hands the player to the NPAW media3 adapter, which records the playback events.
package com.galverex.player.npawanalytics

import android.app.Application
import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import com.galverex.player.npawanalytics.model.AnalyticsData
import com.galverex.player.npawanalytics.model.ContentData
import com.galverex.player.npawanalytics.model.NpawLogLevel
import com.npaw.media3.exoplayer.Media3ExoPlayerAdapter

object GalverexPlayerNpawAnalytics {
    var accountCode: String? = null
        private set
    var logLevel: NpawLogLevel = NpawLogLevel.SILENT
        private set
    private var appAnalyticsDisabled = false
    var session: AnalyticsData? = null
        private set
    val events = mutableListOf<String>()
    val viewChanges = mutableListOf<String>()
    var contentData: ContentData? = null
        private set
    var videoAdapter: Media3ExoPlayerAdapter? = null
        private set

    fun init(application: Application, accountCode: String, logLevel: NpawLogLevel, appAnalyticsDisabled: Boolean) {
        this.accountCode = accountCode
        this.logLevel = logLevel
        this.appAnalyticsDisabled = appAnalyticsDisabled
    }

    fun isInitialized() = accountCode != null

    fun destroyInstanceAnalytics() {
        releaseVideoSession()
        accountCode = null
        session = null
    }

    fun forceNewSession(analyticsData: AnalyticsData) {
        session = analyticsData
    }

    fun reportEvent(eventName: String) {
        if (isInitialized() && !appAnalyticsDisabled) events.add(eventName)
    }

    fun reportViewChange(viewName: String) {
        if (isInitialized() && !appAnalyticsDisabled) viewChanges.add(viewName)
    }

    fun startVideoSession(context: Context, player: ExoPlayer, contentData: ContentData) {
        releaseVideoSession()
        this.contentData = contentData
        videoAdapter = Media3ExoPlayerAdapter(context, player)
    }

    fun updateVideoOptions(contentData: ContentData) {
        this.contentData = contentData
    }

    // The programme changes within the same stream: one view ends and the next begins.
    fun reportLiveProgrammeChange(contentData: ContentData) {
        videoAdapter?.fireStop()
        this.contentData = contentData
        videoAdapter?.fireStart()
    }

    fun releaseVideoSession() {
        videoAdapter?.apply {
            fireStop()
            unregisterListeners()
        }
        videoAdapter = null
        contentData = null
    }
}
