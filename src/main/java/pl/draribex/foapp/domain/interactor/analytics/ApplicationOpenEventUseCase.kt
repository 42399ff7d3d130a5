/*
 * Throttles application-open analytics events so that one is sent only after the configured
 * timeout has passed since the last event this instance sent.
 */
package pl.draribex.foapp.domain.interactor.analytics

import io.reactivex.Completable
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

class ApplicationOpenEventUseCase(
    private val getApiInfoUseCase: GetApiInfoUseCase,
    private val analyticsRepo: AnalyticsRepo
) {

    /**
     * Starts at zero, so the first call with API info available compares against the timeout
     * alone.
     */
    private var lastAppOpenTime: Long = 0
    operator fun invoke(): Completable {
        // Without API info nothing is sent and the timestamp stays unchanged.
        val apiInfo = getApiInfoUseCase() ?: return Completable.complete()
        val currentTime = System.currentTimeMillis()
        try {
            // The timeout is counted in minutes: a timeout of 5 gives 5 * 60000 = 300000 ms, so a
            // call within five minutes of the last sent event completes without sending.
            return if (currentTime > lastAppOpenTime + apiInfo.platformSettings.applicationOpenTimeout * SIXTY_SECONDS) {
                // The time is stored before the event is sent, so a failed send still starts a new
                // timeout window.
                lastAppOpenTime = currentTime
                analyticsRepo.addApplicationOpenEvent()
            } else {
                Completable.complete()
            }

        } catch (e: Throwable) {
            // Any exception from reading the settings is returned as an error carrying the API
            // info text, not thrown.
            return Completable.error(RuntimeException("apiInfo = $apiInfo", e))
        }

    }

    companion object {
        const val SIXTY_SECONDS = 60000
    }

}
