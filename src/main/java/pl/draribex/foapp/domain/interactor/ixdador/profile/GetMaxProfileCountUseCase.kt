/*
 * Reads the maximum profile count from the API info, and the !! throws if the API info is null.
 */
package pl.draribex.foapp.domain.interactor.ixdador.profile

import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase

class GetMaxProfileCountUseCase(
    val getApiInfo : GetApiInfoUseCase
) {
    operator fun invoke() : Int{
        return getApiInfo()!!.maxProfilesCount
    }
}
