/*
 * Builds a ClearUserBookmarksUseCase from three scope lookups, each made by class alone with a
 * null qualifier and null parameters.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.prilatro.obvolor.portal.managers.FavoritesManager
import pl.prilatro.obvolor.portal.managers.RemindersManager
import pl.prilatro.obvolor.portal.managers.bookmarks.ClearUserBookmarksUseCase
import pl.prilatro.obvolor.portal.managers.bookmarks.LegacyRatingsRepository

fun ClearUserBookmarksUseCaseFactory(scope: Scope, parametersHolder: ParametersHolder): ClearUserBookmarksUseCase {
    // The arguments are positional and follow the constructor: favorites, then reminders, then
    // legacy ratings. If any lookup has no definition, Koin throws and nothing is built.
    return ClearUserBookmarksUseCase(
        scope.get(FavoritesManager::class, null, null),
        scope.get(RemindersManager::class, null, null),
        scope.get(LegacyRatingsRepository::class, null, null)
    )
}
