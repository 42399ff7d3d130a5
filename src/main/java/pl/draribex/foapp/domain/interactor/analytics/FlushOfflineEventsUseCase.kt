/*
 * Sends stored offline analytics events one by one whenever the network is reported as connected.
 * Each event is deleted from the store once it is sent, or once it fails with an app error other
 * than a disconnection. Events flow from the offline repository into a sequential send-then-delete
 * chain. An internet-disconnected error, or any error that is not an AppException, stops the
 * chain.
 */
package pl.draribex.foapp.domain.interactor.analytics

import io.reactivex.Completable
import io.reactivex.Observable
import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.exception.AppException
import pl.draribex.foapp.domain.interactor.device.TrackNetworkStateUseCase
import pl.draribex.foapp.domain.model.OfflineIpressoActivityAdd
import pl.draribex.foapp.domain.repo.OfflineEventsRepo
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

/**
 * Sends (and tries to remove) all events stored in db.
 *
 * Can fail with
 * [pl.draribex.foapp.domain.exception.AppException] instance and any other kind of error
 */
class FlushOfflineEventsUseCase(
    private val analyticsRepo: AnalyticsRepo,
    private val offlineEventsRepo: OfflineEventsRepo,
    private val devLogger: DevLogger,
    private val trackNetworkStateUseCase: TrackNetworkStateUseCase
) {
    operator fun invoke(): Completable {
        // Each connectivity value that is emitted starts its own flush pass.
        return trackNetworkStateUseCase()
            .flatMapCompletable { isInternetConnected ->
                devLogger.d(TAG, "=== invoke(), internet connected: $isInternetConnected")
                if (isInternetConnected) {
                    offlineEventsRepo.trackAllEvents()
                        .flatMapObservable { Observable.fromIterable(it) }
                        .concatMapCompletable { offlineEvent ->
                            flushEvent(offlineEvent)
                        }
                } else {
                    Completable.complete()
                }
            }
    }

    private fun flushEvent(
        offlineEvent: OfflineIpressoActivityAdd
    ): Completable {
        devLogger.d(TAG, "=== flushEvent() : $offlineEvent")
        return analyticsRepo.sendOfflineEvent(offlineEvent)
            .andThen(
                Completable.defer {
                    offlineEventsRepo
                        .deleteEvent(offlineEvent.id)
                }
            )
            .onErrorResumeNext { throwable ->
                when {
                    throwable is AppException -> {
                        when (throwable.type) {
                            // A disconnection keeps the event in the store and fails the flush.
                            AppException.Type.INTERNET_DISCONNECTED -> {
                                Completable.error(throwable)
                            }
                            else -> {
                                // Other app errors drop the event, so it is not sent again on a
                                // later flush.
                                offlineEventsRepo.deleteEvent(offlineEvent.id)
                            }
                        }
                    }
                    else -> Completable.error(throwable)
                }
            }
    }

    companion object {
        val TAG: String = FlushOfflineEventsUseCase::class.java.simpleName
    }
}
