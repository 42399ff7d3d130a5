package pl.prilatro.obvolor.portal.legacy.usecases.auth

import android.content.Context
import pl.draribex.foapp.domain.interactor.ixdador.auth.GetAuthTokenSyncUseCase
import pl.prilatro.obvolor.portal.managers.PreferencesManager_

class LegacyGetAuthTokenSyncUseCaseImpl(
    context: Context
) : GetAuthTokenSyncUseCase {

    private val preferences = PreferencesManager_(context)

    /**
     * The token of the signed-in subscriber, as the login stored it; empty when signed out.
     */
    override operator fun invoke(): String = preferences.apiToken().get()
}
