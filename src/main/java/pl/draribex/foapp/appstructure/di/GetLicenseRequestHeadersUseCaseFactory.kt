/*
 * Creates a GetLicenseRequestHeadersUseCase from a fixed base address string and four
 * collaborators resolved by type from the Koin scope, including AndroidDeviceInfoRepo and a
 * java.net.CookieStore.
 */
package pl.draribex.foapp.appstructure.di

import java.net.CookieStore

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.draribex.foapp.domain.interactor.ixdador.auth.GetAuthTokenSyncUseCase
import pl.draribex.foapp.domain.interactor.ixdador.auth.GetAuthorizationHeaderValueUseCase
import pl.draribex.foapp.domain.interactor.ixdador.player.drm.GetLicenseRequestHeadersUseCase
import pl.draribex.foapp.domain.repo.AndroidDeviceInfoRepo

internal object GetLicenseRequestHeadersUseCaseFactory : Function2<Scope, ParametersHolder, GetLicenseRequestHeadersUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GetLicenseRequestHeadersUseCase {
        // The string literal is passed first and cannot be overridden through this factory; the
        // remaining arguments must follow the constructor's positional order.
        return GetLicenseRequestHeadersUseCase(
            "https://streaming.example/api/",
            scope.get<GetAuthTokenSyncUseCase>(),
            scope.get<GetAuthorizationHeaderValueUseCase>(),
            scope.get<AndroidDeviceInfoRepo>(),
            scope.get<CookieStore>()
        )
    }
}
