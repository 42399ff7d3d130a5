/*
 * Asks whether playback should resume from a saved bookmark or start over, using the
 * activity-scoped PlaybackViewModel for data and analytics. onViewCreated fills the layout and
 * reports that the popup was shown. Each button calls onDecision, which replays the view model's
 * playback data with useStartTime set to the choice and then dismisses. onDismiss checks the two
 * flags that onDecision sets: only a dismissal with no choice reports a close event and finishes
 * the host activity.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.draribex.foapp.apputils.ui.autoCleared
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase
import pl.draribex.foapp.domain.model.analytics.EventType
import pl.draribex.foapp.domain.model.redgalaxyitem.MediaDescriptionItem
import pl.draribex.foapp.view.mobile.databinding.PlaybackStartFromBookmarkBinding
import pl.draribex.foapp.view.mobile.gui.screen.playback.PlaybackViewModel
import timber.log.Timber

class StartFromBookmarkDialog : DialogFragment() {
    private var binding: PlaybackStartFromBookmarkBinding by autoCleared()
    private val viewModel: PlaybackViewModel by sharedViewModel()

    // Set once a choice is made, so the following dismiss does not report a popup close event
    private var ignoreCloseEventOnDismiss = false

    // Dismissing the dialog without a choice also closes the playback activity
    private var shouldDismissActivity: Boolean = true

    fun onClickStartFromBeginning() {
        onDecision(false)
        viewModel.reportStartFromBookmarkPopupEvent(EventType.POPUP_CLICK, ReportPopupEventUseCase.ButtonType.FROM_THE_BEGINNING)
    }

    fun onClickStartFromBookmark() {
        onDecision(true)
        viewModel.reportStartFromBookmarkPopupEvent(EventType.POPUP_CLICK, ReportPopupEventUseCase.ButtonType.CONTINUE_WATCHING)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PlaybackStartFromBookmarkBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Passing true copies playbackData with useStartTime true, and false copies it with
     * useStartTime false. The flags are set first because dismissAllowingStateLoss leads to
     * onDismiss, which reads them. If playbackData is null nothing is played, but the dialog still
     * closes and the activity stays open.
     */
    fun onDecision(startFromBookmark: Boolean) {
        Timber.d("onDecision() startFromBookmark=$startFromBookmark")
        ignoreCloseEventOnDismiss = true
        shouldDismissActivity = false
        viewModel.playbackData?.copy(useStartTime = startFromBookmark)?.let {
            viewModel.playItem(it)
        }
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!ignoreCloseEventOnDismiss) {
            viewModel.reportStartFromBookmarkPopupEvent(EventType.POPUP_CLOSE)
        }

        if (shouldDismissActivity) {
            Timber.d("onDismiss() - close playback")
            activity?.finish()
        }

        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.f = this
        // Only a MediaDescriptionItem supplies a background image; any other item binds null.
        binding.bgImgUri = (viewModel.playbackableItem as? MediaDescriptionItem)?.bigBgImageUri
        // Milliseconds become whole seconds by integer division, so 125900 gives 125; a missing
        // playbackData or startTimeMs shows 0.
        binding.bookmarkTimeSec = viewModel.playbackData?.startTimeMs?.let { (it / 1000).toInt() } ?: 0

        viewModel.reportStartFromBookmarkPopupEvent(EventType.POPUP_SHOW)
    }

    companion object {
        /**
         * No arguments are passed; all content comes from the shared view model.
         */
        fun newInstance(): StartFromBookmarkDialog {
            return StartFromBookmarkDialog()
        }
    }
}
