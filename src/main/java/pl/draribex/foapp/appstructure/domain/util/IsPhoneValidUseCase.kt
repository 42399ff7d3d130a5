/*
 * Validates a phone number against the msisdnRegexp from the API info, returning false when the
 * info or that pattern is null.
 */
package pl.draribex.foapp.appstructure.domain.util

import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase

class IsPhoneValidUseCase(
    private val getApiInfo: GetApiInfoUseCase,
) {
    operator fun invoke(phoneNumber: String): Boolean {
        val regexp = getApiInfo()?.msisdnRegexp ?: return false
        return regexp.matches(phoneNumber)
    }
}
