package pl.draribex.foapp.domain.interactor.analytics

import pl.draribex.foapp.domain.model.analytics.ReportViewType
import pl.draribex.foapp.domain.model.analytics.parameters.SectionReference

/**
 * Report movie or app section view for further analytics.
 */
interface ViewEventLogger {
    /**
     * Defaults live on the interface, and Kotlin forbids overrides from redeclaring them, so every
     * caller gets these defaults.
     */
    fun report(
        name: String,
        type: ReportViewType,
        sectionReference: SectionReference? = null,
        map: Map<String, Any>? = null,
    )
}
