/*
 * Runs app startup for the splash screen. initApp subscribes to AppStateController's
 * initialization stream on the io scheduler and receives results on the main thread. It then asks
 * the controller to initialize if needed and flushes offline analytics events. Success and Error
 * results are turned into SingleLiveEvents that SplashActivity observes to move on.
 */
package pl.prilatro.obvolor.portal.activities.viewmodels

import android.app.Application
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import pl.draribex.foapp.apputils.livedata.SingleLiveEvent
import pl.draribex.foapp.domain.interactor.analytics.FlushOfflineEventsUseCase
import pl.draribex.foapp.view.mobile.gui.BaseViewModel
import pl.prilatro.obvolor.portal.managers.AppStateController
import pl.prilatro.obvolor.portal.models.InitializationResult
import timber.log.Timber

class SplashViewModel(
    app: Application,
    private val flushOfflineEventsUseCase: FlushOfflineEventsUseCase,
    private val appStateController: AppStateController
) : BaseViewModel(app) {

    internal val successLiveEvent = SingleLiveEvent<Unit>()
    internal val errorLiveEvent = SingleLiveEvent<Throwable>()

    /**
     * Failures are only logged through Timber and do not affect the startup flow.
     */
    fun flushOfflineEvents() {
        flushOfflineEventsUseCase()
            .subscribeBy(onError = { t -> Timber.e(t) })
            .addTo(disposables)
    }

    fun initApp() {
        appStateController.initAppObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { result ->
                    when (result) {
                        is InitializationResult.Success -> {
                            successLiveEvent.value = Unit
                        }
                        is InitializationResult.Error -> {
                            // postValue queues delivery to the main thread even though this
                            // already runs there, whereas success is set directly with value.
                            errorLiveEvent.postValue(result.throwable)
                        }
                    }
                },
                onError = { }
            )
            .addTo(disposables)
        // Called after the subscription is set up, followed by the offline event flush.
        appStateController.initializeIfNeeded()
        flushOfflineEvents()
    }
}
