/*
 * Reports whether the player shows an age rating overlay, taken from API info, or false when none
 * is available.
 */
package pl.draribex.foapp.domain.interactor.ixdador.player

import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase

class IsAgeRatingOverlayOnPlayerEnabledUseCase(
    private val getApiInfoUseCase: GetApiInfoUseCase
) {

    operator fun invoke(): Boolean {
        return getApiInfoUseCase()?.ageRatingOverlayOnPlayerEnabled ?: false
    }
}
