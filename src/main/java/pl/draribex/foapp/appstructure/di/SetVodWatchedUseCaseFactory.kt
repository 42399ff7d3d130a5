/*
 * Assembles SetVodWatchedUseCase from three dependencies of the given scope: IxdaDorClient,
 * LoginManager and WatchedManager.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.prilatro.obvolor.portal.managers.LoginManager
import pl.prilatro.obvolor.portal.managers.bookmarks.SetVodWatchedUseCase
import pl.prilatro.obvolor.portal.managers.bookmarks.WatchedManager
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

internal object SetVodWatchedUseCaseFactory : (Scope, ParametersHolder) -> SetVodWatchedUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SetVodWatchedUseCase {
        // Lookups run in the order written, so a missing LoginManager is only reported after
        // IxdaDorClient has resolved; any failure throws before the constructor runs.
        return SetVodWatchedUseCase(
            scope.get<IxdaDorClient>(),
            scope.get<LoginManager>(),
            scope.get<WatchedManager>(),
        )
    }
}
