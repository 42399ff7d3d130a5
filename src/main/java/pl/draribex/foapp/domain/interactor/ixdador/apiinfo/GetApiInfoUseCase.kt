/*
 * Declares a synchronous lookup of the current ApiInfo, which may be null.
 */
package pl.draribex.foapp.domain.interactor.ixdador.apiinfo

import pl.draribex.foapp.domain.model.apiinfo.ApiInfo

interface GetApiInfoUseCase {
    operator fun invoke(): ApiInfo?
}
