package pl.prilatro.obvolor.portal.legacy.usecases.analytics

import io.reactivex.Completable
import pl.draribex.foapp.domain.interactor.analytics.UpdatePushTokenUseCase
import pl.prilatro.obvolor.portal.managers.PreferencesManager_

class LegacyUpdatePushTokenUseCase(
    private val updatePushToken: UpdatePushTokenUseCase,
    private val preferences: PreferencesManager_,
) {

    /**
     * Stores the push token for the legacy code, then hands it to analytics.
     */
    operator fun invoke(token: String): Completable =
        Completable.fromAction { preferences.ipressoPushToken().put(token) }
            .andThen(updatePushToken(token))
}
