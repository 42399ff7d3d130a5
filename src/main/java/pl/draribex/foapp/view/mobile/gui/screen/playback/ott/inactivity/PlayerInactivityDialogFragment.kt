package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.inactivity

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase.ButtonType
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase.PopupType
import pl.draribex.foapp.view.mobile.R
import pl.draribex.foapp.view.mobile.databinding.PlaybackPlayerInactivityBinding
import pl.draribex.foapp.view.mobile.gui.dialog.BaseDialog
import pl.draribex.foapp.view.mobile.gui.dialog.BaseDialogFragment
import timber.log.Timber

class PlayerInactivityDialogFragment : BaseDialogFragment<PlayerInactivityDialogConfig>() {

    companion object {
        fun show(
                activity: FragmentActivity?,
                timeToReact: Int,
                doOnDismiss: () -> Unit,
                doOnNoReaction: () -> Unit,
                viewName: String?
        ) {
            // With no activity nothing is shown, and neither callback is ever invoked.
            activity ?: return
            PlayerInactivityDialogFragment().apply {
                appendArgs(PlayerInactivityDialogConfig(timeToReact, viewName))
                onDismissCallback = doOnDismiss
                onNoReactionCallback = doOnNoReaction
            }.reportShowEvent(PopupType.PLAYER_INACTIVITY, viewName)
                    .show(activity.supportFragmentManager, null)
        }
    }

    private lateinit var binding: PlaybackPlayerInactivityBinding

    private var onDismissCallback: () -> Unit = {}
    private var onNoReactionCallback: () -> Unit = {}
    /**
     * Assigned in onCreateView and read in onDismiss, so the view must be created before any
     * dismissal.
     */
    private lateinit var countdownDisposable: Disposable

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PlaybackPlayerInactivityBinding.inflate(inflater, container, false)
        binding.timeToReactRemaining =viewConfig.timeToReact

        binding.playerInactivityDialogButton.setOnClickListener {
            reportButtonClickCloseEvent()
            dismissAllowingStateLoss()
        }

        // Ticks once per second; when the time runs out without a reaction the dialog closes itself
        countdownDisposable = Observable.intervalRange(1, viewConfig.timeToReact.toLong(), 1, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe({
                    // With timeToReact 10, intervalRange emits 1..10, one per second after a
                    // one-second delay, so the label shows 9 down to 1 and the tenth tick
                    // (remaining 0) takes the no-reaction branch. A timeToReact of 0 emits
                    // nothing, so this branch never runs.
                    val timeRemaining = viewConfig.timeToReact - it.toInt()
                    if (timeRemaining > 0)
                        binding.timeToReactRemaining = timeRemaining
                    else {
                        Timber.i("PlayerInactivityDialogFragment.onNoReactionCallback()")
                        onNoReactionCallback.invoke()
                        dismissAllowingStateLoss()
                    }
                }, {
                    Timber.e(it)
                })

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Once the subscription is disposed, this branch is skipped, so dispose and the dismiss
        // callback are not repeated through this path.
        if (countdownDisposable.isDisposed.not()) {
            countdownDisposable.dispose()
            Timber.d("PlayerInactivityDialogFragment.onDismissCallback()")
            onDismissCallback.invoke()
        }
        // reportButtonClickCloseEvent sets this flag, so a dismissal caused by a click or tap is
        // reported once, as a button click, rather than also as a plain close.
        if(ignoreCloseEventOnDialogDismiss.not()) {
            reportCloseEvent(PopupType.PLAYER_INACTIVITY, viewConfig.viewName)
        }
    }



    override fun onCreateDialog(savedInstanceState: Bundle?): BaseDialog =

            object : BaseDialog(requireContext(), R.style.PlayerInactivityDialog, true) {
                override fun dispatchKeyEvent(event: KeyEvent): Boolean {
                    if (event.keyCode == KeyEvent.KEYCODE_BACK)
                        dismissAllowingStateLoss()
                    else {
                        reportButtonClickCloseEvent()
                        dismissAllowingStateLoss()
                    }
                    return super.dispatchKeyEvent(event)
                }

                override fun dispatchTouchEvent(event: MotionEvent): Boolean {
                    // Only ACTION_UP reacts, so a single tap reports once instead of also on the
                    // down event.
                    if (event.action == MotionEvent.ACTION_UP) {
                        reportButtonClickCloseEvent()
                        dismissAllowingStateLoss()
                    }
                    return super.dispatchTouchEvent(event)
                }

            }

    fun reportButtonClickCloseEvent() {
        // The flag is set before dismissal so that onDismiss skips the separate close event.
        ignoreCloseEventOnDialogDismiss = true;
        reportButtonClickEvent(PopupType.PLAYER_INACTIVITY, viewConfig.viewName, ButtonType.I_AM_HERE)
    }

}
