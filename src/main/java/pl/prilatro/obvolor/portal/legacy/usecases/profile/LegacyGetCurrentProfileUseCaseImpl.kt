/*
 * Supplies the domain GetCurrentProfileUseCase with the profile manager's profile, read on each
 * call.
 */
package pl.prilatro.obvolor.portal.legacy.usecases.profile

import android.content.Context
import pl.draribex.foapp.domain.interactor.ixdador.profile.GetCurrentProfileUseCase
import pl.draribex.foapp.domain.model.Profile
import pl.prilatro.obvolor.portal.managers.ProfileManager
import pl.prilatro.obvolor.portal.managers.ProfileManager_

class LegacyGetCurrentProfileUseCaseImpl(context: Context) : GetCurrentProfileUseCase {

    private val profileManager: ProfileManager = ProfileManager_.getInstance_(context)

    override fun invoke(): Profile {
        // A null profile falls back to NOT_LOGGED_IN_PROFILE, so callers always get a non-null
        // Profile.
        return profileManager.profile
            ?: Profile.NOT_LOGGED_IN_PROFILE
    }
}
