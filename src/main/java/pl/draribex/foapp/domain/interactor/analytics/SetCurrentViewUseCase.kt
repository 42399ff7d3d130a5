/*
 * Forwards the current screen's name and type to the analytics repo unchanged.
 */
package pl.draribex.foapp.domain.interactor.analytics

import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

class SetCurrentViewUseCase(private val analyticsRepo: AnalyticsRepo) {
    operator fun invoke(name: String, type: String) = analyticsRepo.setCurrentView(name, type)
}
