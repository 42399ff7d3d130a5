/*
 * Implements ViewEventLogger by forwarding each reported view to ReportShowAppViewUseCase,
 * converting the view type to its value and passing the section reference and parameters through
 * unchanged, nulls included.
 */
package pl.prilatro.obvolor.portal.analytics

import pl.draribex.foapp.apputils.rx.fireAndForget
import pl.draribex.foapp.domain.interactor.analytics.ReportShowAppViewUseCase
import pl.draribex.foapp.domain.interactor.analytics.ViewEventLogger
import pl.draribex.foapp.domain.model.analytics.ReportViewType
import pl.draribex.foapp.domain.model.analytics.parameters.SectionReference

class AnalyticsViewEventLogger(
    private val reportShowAppViewUseCase: ReportShowAppViewUseCase,
) : ViewEventLogger {
    override fun report(
        viewName: String,
        viewType: ReportViewType,
        sectionReference: SectionReference?,
        parameters: Map<String, Any>?,
    ) {
        // Nothing is returned to the caller; what happens with the use case's outcome is left to
        // fireAndForget.
        reportShowAppViewUseCase(viewName, viewType.value, sectionReference, parameters).fireAndForget()
    }
}
