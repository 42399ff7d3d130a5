/*
 * Forwards a view name, a type string, an optional section reference and an optional extra map to
 * AnalyticsRepo.addViewEvent; omitted optionals reach the repo as null.
 */
package pl.draribex.foapp.domain.interactor.analytics

import io.reactivex.Completable
import pl.draribex.foapp.domain.model.analytics.parameters.SectionReference
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

public class ReportShowAppViewUseCase(private val analyticsRepo: AnalyticsRepo) {
    public operator fun invoke(
        name: String,
        type: String,
        sectionReference: SectionReference? = null,
        map: Map<String, Any?>? = null,
    ): Completable = analyticsRepo.addViewEvent(name, type, sectionReference, map)
}
