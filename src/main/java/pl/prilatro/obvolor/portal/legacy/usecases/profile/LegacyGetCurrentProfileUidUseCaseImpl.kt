/*
 * Reads the profile manager's current profile uid for the domain GetCurrentProfileUidUseCase
 * contract; a null uid is returned as is, not replaced.
 */
package pl.prilatro.obvolor.portal.legacy.usecases.profile

import android.content.Context
import pl.draribex.foapp.domain.interactor.ixdador.profile.GetCurrentProfileUidUseCase
import pl.prilatro.obvolor.portal.managers.ProfileManager_

class LegacyGetCurrentProfileUidUseCaseImpl(context: Context) : GetCurrentProfileUidUseCase {

    private val profileManager = ProfileManager_.getInstance_(context)

    override fun invoke(): String? {
        return profileManager.profileUid
    }
}
