/*
 * Supplies the continue-watching bookmarks use case, which takes no constructor arguments.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.prilatro.obvolor.portal.legacy.usecases.bookmark.GetBookmarksForContinueWatchingUseCase

/**
 * Both the scope and parameters are ignored, so no lookup happens and none can fail on a missing
 * definition.
 */
internal val GetBookmarksForContinueWatchingUseCaseDefinition: (Scope, ParametersHolder) -> GetBookmarksForContinueWatchingUseCase =
    { _, _ ->
        GetBookmarksForContinueWatchingUseCase()
    }
