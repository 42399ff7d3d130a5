/*
 * Runs application startup as one Completable: it checks connectivity, then refreshes API info and
 * either subscriber data or the main menu depending on sign-in state, then starts analytics. Being
 * offline at the start fails with INTERNET_DISCONNECTED. Analytics errors, including its ten
 * second timeout, are logged and swallowed, while errors from the API info or subscriber update
 * fail the whole chain. Work detached through doAsync never affects completion.
 */
package pl.draribex.foapp.domain.interactor.ixdador

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.exception.AppException
import pl.draribex.foapp.domain.interactor.analytics.StartAnalyticsUseCase
import pl.draribex.foapp.domain.interactor.device.TrackNetworkStateUseCase
import pl.draribex.foapp.domain.interactor.ixdador.analytics.SetIpressoCredentialsUseCase
import pl.draribex.foapp.domain.interactor.ixdador.auth.TrackSignInStatusUseCase
import pl.draribex.foapp.domain.interactor.ixdador.subscriber.UpdateSubscriberDetailUseCase
import pl.draribex.foapp.domain.repo.MainMenuRepo
import pl.draribex.foapp.domain.repo.PaidProductRepo
import pl.draribex.foapp.domain.repo.IxdaDorRepo

class InitApplicationUseCase(
    private val devLogger: DevLogger,
    private val repo: IxdaDorRepo,
    private val menuRepo: MainMenuRepo,
    private val paidProductRepo: PaidProductRepo,
    private val trackNetworkState: TrackNetworkStateUseCase,
    private val trackSignInStatus: TrackSignInStatusUseCase,
    private val updateSubscriberDetail: UpdateSubscriberDetailUseCase,
    private val setIpressoCredentials: SetIpressoCredentialsUseCase,
    private val startAnalytics: StartAnalyticsUseCase
) {
    companion object{
        private const val TAG = "InitApplicationUseCase"
    }

    operator fun invoke(): Completable {
        // Only the first network-state emission is used; if the stream completes without emitting,
        // firstOrError turns that into an error.
        return trackNetworkState().firstOrError()
            .flatMapCompletable { onLine ->
                if (!onLine) Completable.error(AppException(AppException.Type.INTERNET_DISCONNECTED)) else {
                    // Sign-in status is read once, from its first emission.
                    val initApp = trackSignInStatus().firstOrError()
                        .flatMapCompletable { isLoggedIn ->
                            devLogger.d(TAG, "Init application, isLoggedIn=${isLoggedIn}")
                            if (isLoggedIn) initApplicationForLoggedIn() else initApplicationForNotLoggedIn()
                        }
                    val analytics = initAnalytics()

                    // analytics failures are logged and do not fail the initialization
                    return@flatMapCompletable initApp.andThen(analytics
                        .doOnError { devLogger.e(TAG, it) }
                        .onErrorComplete())
                }
            }
    }

    private fun initAnalytics(): Completable {
        // Credentials come from the first API info emission and are set before analytics starts;
        // the timeout covers this whole chain.
        return repo.trackApiInfo().firstOrError()
            .flatMapCompletable {
                setIpressoCredentials(it)
            }.andThen(startAnalytics())
            .timeout(10, TimeUnit.SECONDS)
    }

    private fun initApplicationForNotLoggedIn(): Completable {
        // concatArray finishes the API info update before the menu update is launched in the
        // background.
        return Completable.concatArray(
            repo.updateApiInfo(),
            menuRepo.updateMainMenu().doAsync()
        )
    }

    private fun initApplicationForLoggedIn(): Completable {
        return Completable.concatArray(
            repo.updateApiInfo(),
            updateSubscriberDetail().ignoreElement()
                .andThen(paidProductRepo.fetchPaidProducts().doAsync())
        )
    }

    // subscribes in the background on the io scheduler and completes right away
    fun Completable.doAsync(): Completable {
        // fromCallable defers the background subscription until this Completable is subscribed,
        // and errors are only logged.
        return Completable.fromCallable { subscribeOn(Schedulers.io()).subscribe({}, {devLogger.e(TAG, it)}) }
    }
}
