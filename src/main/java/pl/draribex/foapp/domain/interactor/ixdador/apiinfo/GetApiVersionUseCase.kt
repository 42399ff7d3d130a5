/*
 * Reads the API version from the current ApiInfo, and returns null when the lookup gives no
 * ApiInfo.
 */
package pl.draribex.foapp.domain.interactor.ixdador.apiinfo

import pl.draribex.foapp.domain.model.apiinfo.ApiVersion

class GetApiVersionUseCase(private val getApiInfo: GetApiInfoUseCase) {

    operator fun invoke(): ApiVersion? {
        return getApiInfo()?.version
    }
}
