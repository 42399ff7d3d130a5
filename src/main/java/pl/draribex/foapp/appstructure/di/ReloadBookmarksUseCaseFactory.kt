/*
 * Koin definition function that wires a ReloadBookmarksUseCase to favorites, watched, reminders
 * and legacy ratings sources, all taken from the resolving scope.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.prilatro.obvolor.portal.managers.FavoritesManager
import pl.prilatro.obvolor.portal.managers.RemindersManager
import pl.prilatro.obvolor.portal.managers.bookmarks.LegacyRatingsRepository
import pl.prilatro.obvolor.portal.managers.bookmarks.ReloadBookmarksUseCase
import pl.prilatro.obvolor.portal.managers.bookmarks.WatchedManager

internal object ReloadBookmarksUseCaseFactory :
    Function2<Scope, ParametersHolder, ReloadBookmarksUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        ReloadBookmarksUseCase(
            scope.get<FavoritesManager>(),
            scope.get<WatchedManager>(),
            scope.get<RemindersManager>(),
            scope.get<LegacyRatingsRepository>(),
        )
}
