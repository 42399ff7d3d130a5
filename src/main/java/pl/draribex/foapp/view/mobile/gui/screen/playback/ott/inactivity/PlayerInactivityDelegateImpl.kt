/*
 * Ends playback after a stretch with no user activity. Enabling subscribes a debounce to a subject
 * seeded with one value, so the countdown starts at once and each postpone call restarts it. When
 * the countdown fires, a dialog is shown whose callbacks either postpone again or interrupt; with
 * no reaction time configured, playback is interrupted directly. Interrupting reports the
 * analytics code and finishes the activity, and disabling drops the subscription.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.inactivity

import android.annotation.SuppressLint
import androidx.annotation.MainThread
import androidx.fragment.app.FragmentActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import pl.draribex.foapp.domain.interactor.ixdador.player.inactivity.GetPlayerInactivityConfigUseCase
import pl.draribex.foapp.domain.interactor.ixdador.subscriber.GetSubscriberDetailUseCase
import pl.draribex.foapp.domain.model.analytics.AnalyticsErrorCode
import timber.log.Timber

class PlayerInactivityDelegateImpl(
    private val getActivity: () -> FragmentActivity?,
    private val reportWatchingTooLong: (errorCode:
    AnalyticsErrorCode) -> Any,
    private val getPlayerInactivityConfig: GetPlayerInactivityConfigUseCase,
    private val getSubscriberDetail: GetSubscriberDetailUseCase
) {

    // region fields
    var isEnabled: Boolean = false
        set(value) {
            // Without this guard, setting true twice would add a second debounced subscription,
            // and each would fire the timeout.
            if (value == field) return
            field = value

            onEnabledChanged(value)
        }

    var viewName: String? = null

    /**
     * Fetched once on first use, so the timeout and reaction time stay fixed for this instance's
     * lifetime.
     */
    private val inactivityConfig by lazy {
        getPlayerInactivityConfig()
    }

    private val isDemoAccount by lazy { getSubscriberDetail().isDemoAccount }
    /**
     * The default value makes the debounce start timing as soon as it subscribes. Because the
     * subject replays its latest value, re-enabling also restarts a full countdown.
     */
    private val inactivityTimeoutPostponeSubject = BehaviorSubject.createDefault(Unit)
    private val disposables = CompositeDisposable()
    // endregion

    fun init(isEnabled: Boolean, viewName: String?) {
        this.isEnabled = isEnabled
        this.viewName = viewName
    }

    // region private
    private fun onEnabledChanged(isEnabled: Boolean) {
        timber.log.Timber.d("inactivity timeout enabled=$isEnabled")
        // clear() disposes the subscription but keeps the container usable, so a later enable can
        // add a new one.
        if (isEnabled) setupInactivityTimeout() else disposables.clear()
    }

    @MainThread
    private fun onInactivityInterruption() {
        timber.log.Timber.i("Interrupting playback because user was watching too long without any activity")
        this.reportWatchingTooLong(AnalyticsErrorCode.WATCHING_TOO_LONG)

        getActivity()?.finish()
    }

    private fun onInactivityTimeout() {
        timber.log.Timber.i("Player inactivity timeout has fired")
        val timeToReact = inactivityConfig.timeToReact
        // For example, timeToReact 30 opens the dialog with 30 passed on, while 0 or a negative
        // value interrupts straight away.
        if (timeToReact > 0) {
            PlayerInactivityDialogFragment.show(
                getActivity(),
                timeToReact,
                ::postponeInactivityInterrupt,
                ::onInactivityInterruption,
                viewName
            )
        } else {
            onInactivityInterruption()
        }
    }

    fun postponeInactivityInterrupt() {
        timber.log.Timber.v("postponing inactivity timeout (${inactivityConfig.timeout}s)")
        // Each emission restarts the debounce window, so with a timeout of 600 the timeout fires
        // 600 seconds after the last call.
        inactivityTimeoutPostponeSubject.onNext(Unit)
    }

    @SuppressLint("CheckResult")
    private fun setupInactivityTimeout() {
        val timeout = inactivityConfig.timeout
        // A zero or negative timeout, or a demo account, leaves the player with no inactivity
        // timer at all.
        if (timeout > 0 && !isDemoAccount) {
            timber.log.Timber.d("Setup inactivity timeout=${timeout}s")
            inactivityTimeoutPostponeSubject
                .debounce(timeout.toLong(), TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe({
                    onInactivityTimeout()
                }, {
                    Timber.e(it)
                })
                .addTo(disposables)
        }
    }
    // endregion
}
