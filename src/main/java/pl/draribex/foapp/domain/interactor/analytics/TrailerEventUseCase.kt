/*
 * Reports a trailer event for the given title, with subscribeOn(Schedulers.io()) moving the
 * subscription onto the IO scheduler so the caller's thread is not used.
 */
package pl.draribex.foapp.domain.interactor.analytics

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

public class TrailerEventUseCase(private val analyticsRepo: AnalyticsRepo) {
    public operator fun invoke(title: String): Completable =
        analyticsRepo.addTrailerEvent(title)
            .subscribeOn(Schedulers.io())
}
