/*
 * Stores a successful login response when the returned Completable is subscribed, and nothing runs
 * before that. The token goes to the client and to preferences, and the raw response string and
 * tenant are cached. Server time and the session window are updated when a session is present. The
 * converted domain model is handed to the login manager last, after everything else is stored.
 */
package pl.draribex.foapp.appstructure.domain.login

import io.reactivex.Completable
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.user.SubscriberDetailConverter
import pl.draribex.foapp.data.source.ixdador.service.pojo.login.SubscriberDetailPojo
import pl.prilatro.obvolor.portal.managers.LoginManager
import pl.prilatro.obvolor.portal.managers.PreferencesManager_
import pl.prilatro.obvolor.portal.managers.TimeProvider
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

class OnLoginSuccessUseCase(
    private val client: IxdaDorClient,
    private val preferences: PreferencesManager_,
    private val timeProvider: TimeProvider,
    private val loginManager: LoginManager,
) {
    operator fun invoke(loginResponse: SubscriberDetailPojo): Completable {
        return Completable.fromAction {
            client.apiToken = loginResponse.token
            preferences.apiToken().put(loginResponse.token)
            preferences.cachedLoginResponse().put(loginResponse.toString())
            preferences.ipressoTenant().put(loginResponse.ipressoTenant)

            // Without a session object, server time and the stored session bounds keep their
            // previous values.
            loginResponse.httpSession?.let { httpSession ->
                timeProvider.updateServerTime(httpSession.now)
                preferences.httpSessionNow().put(httpSession.now)
                preferences.httpSessionTill().put(httpSession.till)
            }

            loginManager.setLoginResponse(SubscriberDetailConverter.pojoToDomain(loginResponse), true)
        }
    }
}
