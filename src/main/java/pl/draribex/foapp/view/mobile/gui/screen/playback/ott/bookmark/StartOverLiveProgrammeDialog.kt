/*
 * Asks, for a live programme, whether to watch it from the beginning or continue, shown in a
 * full-screen black theme and sharing the activity-scoped PlaybackViewModel. The flow matches
 * StartFromBookmarkDialog: showing the dialog reports an event, and each button goes through
 * onDecision to replay the playback data and dismiss. A dismissal without a choice reports a close
 * event and finishes the activity. Nothing but the dialog itself is bound to the layout.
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
import pl.draribex.foapp.view.mobile.databinding.PlaybackStartOverLiveDialogBinding
import pl.draribex.foapp.view.mobile.gui.screen.playback.PlaybackViewModel
import timber.log.Timber

class StartOverLiveProgrammeDialog : DialogFragment() {
    private var binding by autoCleared<PlaybackStartOverLiveDialogBinding>()
    private val viewModel: PlaybackViewModel by sharedViewModel()

    // See StartFromBookmarkDialog
    private var ignoreCloseEventOnDismiss = false

    // See StartFromBookmarkDialog
    private var shouldDismissActivity: Boolean = true

    fun onClickStartFromBeginning(view: View) {
        onDecision(startFromBeginning = true)
        viewModel.reportStartOverPopupEvent(EventType.POPUP_CLICK, ReportPopupEventUseCase.ButtonType.FROM_THE_BEGINNING)
    }

    fun onClickStartFromBookmark(view: View) {
        onDecision(startFromBeginning = false)
        viewModel.reportStartOverPopupEvent(EventType.POPUP_CLICK, ReportPopupEventUseCase.ButtonType.CONTINUE_WATCHING)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is called here rather than in
        // onCreateView.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PlaybackStartOverLiveDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Here useStartTime is true when the user picks the beginning, while in
     * StartFromBookmarkDialog true means resume at the bookmark. The flags are set before
     * dismissal because onDismiss reads them. A null playbackData plays nothing but still closes
     * the dialog and keeps the activity open.
     */
    fun onDecision(startFromBeginning: Boolean) {
        ignoreCloseEventOnDismiss = true
        shouldDismissActivity = false
        viewModel.playbackData?.copy(useStartTime = startFromBeginning)?.let {
            viewModel.playItem(it)
        }
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!ignoreCloseEventOnDismiss) {
            viewModel.reportStartOverPopupEvent(EventType.POPUP_CLOSE)
        }

        if (shouldDismissActivity) {
            Timber.d("onDismiss() - close playback")
            activity?.finish()
        }

        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.dialog = this
        viewModel.reportStartOverPopupEvent(EventType.POPUP_SHOW)
    }

    companion object {
        fun newInstance(): StartOverLiveProgrammeDialog = StartOverLiveProgrammeDialog()
    }
}
