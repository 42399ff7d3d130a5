/*
 * Hands a section reference directly to AnalyticsRepo.setPlaybackReference; unlike the
 * Completable-based analytics use cases here, it returns nothing to subscribe to.
 */
package pl.draribex.foapp.domain.interactor.analytics

import pl.draribex.foapp.domain.model.analytics.parameters.SectionReference
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

public class SetPlaybackReferenceUseCase(private val analyticsRepo: AnalyticsRepo) {
    public operator fun invoke(sectionReference: SectionReference) {
        analyticsRepo.setPlaybackReference(sectionReference)
    }
}
