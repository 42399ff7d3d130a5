/*
 * Stateless Koin definition function: each invocation constructs a fresh DeleteWatchedUseCase
 * around the WatchedManager resolved from the caller's scope, and the parameters holder is never
 * read.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.prilatro.obvolor.portal.managers.bookmarks.DeleteWatchedUseCase
import pl.prilatro.obvolor.portal.managers.bookmarks.WatchedManager

internal object DeleteWatchedUseCaseFactory : (Scope, ParametersHolder) -> DeleteWatchedUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeleteWatchedUseCase {
        return DeleteWatchedUseCase(scope.get<WatchedManager>())
    }
}
