/*
 * Runs full-screen playback for one item. A static starter packs the item id and three enum
 * ordinals into Intent extras, and onCreate rebuilds them into PlaybackItemParams for
 * PlaybackViewModel.playItem. The view model then picks what to show through fragmentToShow: a
 * playback fragment in a tagged container, or one of two dialogs once that fragment is removed. A
 * seasons-and-episodes overlay sits on the back stack in a second container. Closing the overlay
 * resumes playback, and picking an episode pops it and plays that episode. User touches go to the
 * tagged playback fragment, and immersive flags are set again whenever focus returns.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.foapp.domain.model.player.MediaSourceType
import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.view.mobile.R
import pl.draribex.foapp.view.mobile.gui.BaseActivity
import pl.draribex.foapp.view.mobile.gui.screen.playback.PlaybackViewModel.Companion.F
import pl.draribex.foapp.view.mobile.gui.screen.playback.model.PlaybackData
import pl.draribex.foapp.view.mobile.gui.screen.playback.model.PlaybackItemParams
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.OttPlaybackFragment
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark.StartFromBookmarkDialog
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark.StartOverLiveProgrammeDialog
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.view.PlaybackSeasonsEpisodesFragment
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.viewmodel.PlaybackControlsViewModel
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.viewmodel.PlaybackSeasonsEpisodeViewModel
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.viewmodel.SeriesViewModel
import timber.log.Timber

class PlaybackActivity : BaseActivity() {

    companion object {
        /**
         * removePlaybackFragment and getPlaybackFragment find the playback fragment only through
         * the tag that replacePlaybackFragment gives it.
         */
        const val PLAYBACK_FRAGMENT_TAG = "PB_TAG"
        const val BUNDLE_PRODUCT_ID = "id"
        const val BUNDLE_PRODUCT_TYPE = "type"
        const val BUNDLE_MEDIA_TYPE = "m type"
        const val BUNDLE_VIDEO_TYPE = "v type"

        /**
         * The enums travel as ordinals and are rebuilt in onCreate with values()[ordinal]. For
         * example, a VideoType sent as ordinal 2 comes back as VideoType.values()[2].
         */
        @JvmStatic
        fun startInternal(
            ctx: Context,
            id: Int,
            type: IxdaDorItem.Type,
            mediaType: MediaSourceType,
            videoType: VideoType
        ) {
            Timber.d("start() $id ${type.name}")
            val intent = Intent(ctx, PlaybackActivity::class.java)
            intent.putExtra(BUNDLE_PRODUCT_ID, id)
            intent.putExtra(BUNDLE_PRODUCT_TYPE, type.ordinal)
            intent.putExtra(BUNDLE_MEDIA_TYPE, mediaType.ordinal)
            intent.putExtra(BUNDLE_VIDEO_TYPE, videoType.ordinal)
            ctx.startActivity(intent)
        }
    }

    private val viewModel by viewModel<PlaybackViewModel>()
    private val playbackControlsViewModel by viewModel<PlaybackControlsViewModel>()

    private val seasonsEpisodesViewModel by viewModel<PlaybackSeasonsEpisodeViewModel>()

    private val seriesViewModel by viewModel<SeriesViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate()")
        super.onCreate(savedInstanceState)

        setContentView(R.layout.playback_activity)
        setImmersiveWindowMode()

        // Any emitted value closes the activity, whatever its content.
        viewModel.errorLiveData.observe(this, {
            finish()
        })

        // Missing extras fall back to id -123 and the NOT_KNOWN ordinal of each enum, so an intent
        // with no extras yields PlaybackItemParams(-123, NOT_KNOWN, NOT_KNOWN, NOT_KNOWN). An
        // ordinal outside an enum's range makes values()[...] throw.
        viewModel.playItem(
            PlaybackItemParams(
                intent.getIntExtra(BUNDLE_PRODUCT_ID, -123),
                IxdaDorItem.Type.values()[intent.getIntExtra(
                    BUNDLE_PRODUCT_TYPE,
                    IxdaDorItem.Type.NOT_KNOWN.ordinal
                )],
                MediaSourceType.values()[intent.getIntExtra(
                    BUNDLE_MEDIA_TYPE,
                    MediaSourceType.NOT_KNOWN.ordinal
                )],
                VideoType.values()[intent.getIntExtra(
                    BUNDLE_VIDEO_TYPE,
                    VideoType.NOT_KNOWN.ordinal
                )]
            )
        )

        viewModel.fragmentToShow.observe(this, {
            Timber.d("fragmentToShow.observe ${it.name}")
            when (it) {
                F.OTT_PLAYBACK -> {
                    val fragment = OttPlaybackFragment.newInstance()
                    replacePlaybackFragment(fragment)
                }
                F.BOOKMARK_DIALOG -> {
                    // The playback fragment is removed synchronously, so it is already gone when
                    // the dialog is shown.
                    removePlaybackFragment()
                    StartFromBookmarkDialog()
                        .show(supportFragmentManager, "bookmark")
                }
                F.START_OVER_DIALOG -> {
                    removePlaybackFragment()
                    StartOverLiveProgrammeDialog()
                        .show(supportFragmentManager, "startover")
                }
                else -> {
                    // Any other F value crashes the activity with NotImplementedError.
                    throw NotImplementedError()
                }
            }
        })

        playbackControlsViewModel.showSeasonsEpisodesOverlay.observe(this) {
            openSeasonsAndEpisodes()
        }

        // Playback is resumed first, and then the overlay is popped off the back stack.
        seasonsEpisodesViewModel.closeEvent.observe(this) {
            playbackControlsViewModel.playPlayback()
            closeSeasonsAndEpisodesFragment()
        }

        // The overlay is closed before the chosen episode starts. The episode plays with its own
        // mediaType and defaultVideoType.
        seriesViewModel.playEpisodeEvent.observe(this) {
            closeSeasonsAndEpisodesFragment()
            viewModel.playItem(
                PlaybackData(
                    mediaSourceType = it.mediaType,
                    videoType = it.defaultVideoType,
                    item = it
                )
            )
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The flags are applied again each time the window regains focus, not only once in
        // onCreate.
        if (hasFocus)
            setImmersiveWindowMode()
    }

    private fun openSeasonsAndEpisodes() {
        // The overlay opens at viewModel.showSeasonNumber. It goes on the back stack under its
        // class name, so Back or closeSeasonsAndEpisodesFragment removes it.
        val fragment = PlaybackSeasonsEpisodesFragment.newInstance(viewModel.showSeasonNumber)
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.playbackSeasonsEpisodesFragmentContainer,
                fragment,
                PlaybackSeasonsEpisodesFragment::class.java.simpleName
            )
            .addToBackStack(PlaybackSeasonsEpisodesFragment::class.java.simpleName)
            .commit()
    }

    private fun removePlaybackFragment() {
        // If no fragment carries the tag, nothing happens.
        val fragment = supportFragmentManager.findFragmentByTag(PLAYBACK_FRAGMENT_TAG) ?: return

        supportFragmentManager.beginTransaction().apply {
            remove(fragment)
            // commitNow applies the change at once and needs a transaction without addToBackStack,
            // so playback fragment changes never reach the back stack.
            commitNow()
        }
    }

    private fun replacePlaybackFragment(fragment: BasePlaybackFragment) {
        supportFragmentManager.beginTransaction().apply {
            // Replacing under the fixed tag keeps at most one playback fragment in the container.
            replace(R.id.playbackFragmentContainer, fragment, PLAYBACK_FRAGMENT_TAG)
            commitNow()
        }
    }

    private fun closeSeasonsAndEpisodesFragment() {
        // Only the overlay is added to the back stack in this activity, so this pops the most
        // recent overlay. The pop runs asynchronously.
        supportFragmentManager.popBackStack()
    }

    /**
     * Returns null when no fragment has the tag or the tagged fragment is not a
     * BasePlaybackFragment.
     */
    private fun getPlaybackFragment() =
        supportFragmentManager.findFragmentByTag(PLAYBACK_FRAGMENT_TAG) as? BasePlaybackFragment

    override fun onUserInteraction() {
        // Touches are ignored while no playback fragment is attached, for example while a dialog
        // is shown after removal.
        getPlaybackFragment()?.onUserInteraction()
    }

    private fun setImmersiveWindowMode() {
        // Hides the status and navigation bars and lays content out beneath them. Sticky immersive
        // mode lets a swipe show the bars briefly before they hide again.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
}
