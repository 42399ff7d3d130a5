package pl.draribex.foapp.appstructure.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.PostWatchedBookmarkUseCase
import pl.prilatro.obvolor.portal.legacy.usecases.bookmark.LegacyPostWatchedBookmarkUseCaseImpl

internal object PostWatchedBookmarkUseCaseFactory : (Scope, ParametersHolder) -> PostWatchedBookmarkUseCase {
    /**
     * Unlike most factories here, this one also needs IxdaDorRemoteService; both it and Context
     * must be registered, or resolution throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PostWatchedBookmarkUseCase =
        LegacyPostWatchedBookmarkUseCaseImpl(
            scope.get<Context>(),
            scope.get<IxdaDorRemoteService>()
        )
}
