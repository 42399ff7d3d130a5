/*
 * Backs the favourites screen with two managers, one for favourites and one for reminders. Their
 * change streams are merged so that a single subscriber hears both. The hasAny check goes to one
 * manager depending on the mode, and analytics reports are passed on unchanged to the injected
 * logger.
 */
package pl.prilatro.obvolor.portal.fragments

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import pl.draribex.foapp.domain.interactor.analytics.ViewEventLogger
import pl.draribex.foapp.domain.model.analytics.ReportViewType
import pl.draribex.foapp.domain.model.analytics.parameters.SectionReference
import pl.prilatro.obvolor.portal.analytics.AnalyticsViewEventLogger
import pl.prilatro.obvolor.portal.managers.FavoritesManager
import pl.prilatro.obvolor.portal.managers.RemindersManager

class FavouritesFragmentViewModel(private val remindersManager: RemindersManager, private val favoritesManager: FavoritesManager, private val analyticsViewEventLogger: AnalyticsViewEventLogger) : ViewModel(), ViewEventLogger {

    /**
     * Because the streams are merged, a reminder change also refreshes a favourites screen and the
     * other way round.
     */
    val stateChangesObservable: Observable<Any> = Observable.merge(favoritesManager.stateChangedObservable, remindersManager.stateChangedObservable)

    fun hasAny(isReminder: Boolean): Boolean = if (isReminder) remindersManager.hasAny() else favoritesManager.hasAny()

    override fun report(viewName: String, viewType: ReportViewType, sectionReference: SectionReference?, productMeta: Map<String, Any>?) {
        analyticsViewEventLogger.report(viewName, viewType, sectionReference, productMeta)
    }
}
