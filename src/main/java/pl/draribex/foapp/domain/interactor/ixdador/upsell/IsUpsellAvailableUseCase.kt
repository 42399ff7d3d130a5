package pl.draribex.foapp.domain.interactor.ixdador.upsell

import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase
import pl.draribex.foapp.domain.model.apiinfo.UpsellMethod

/**
 * Upsell is available only when the api info reports the PIN upsell method.
 */
class IsUpsellAvailableUseCase(private val getApiInfoUseCase: GetApiInfoUseCase) {
    /**
     * When api info is missing, the safe call yields null, which never equals PIN, so this returns
     * false.
     */
    operator fun invoke() = getApiInfoUseCase()?.upsellMethod == UpsellMethod.PIN
}
