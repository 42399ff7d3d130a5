/*
 * Reads thumbnailer settings from the current ApiInfo, and yields null when the lookup returns
 * null.
 */
package pl.draribex.foapp.domain.interactor.ixdador.apiinfo

import pl.draribex.foapp.domain.model.apiinfo.ThumbnailerInfo

class GetThumbnailerInfoUseCase(private val getApiInfo: GetApiInfoUseCase) {

    operator fun invoke(): ThumbnailerInfo? {
        return getApiInfo()?.thumbnailerInfo
    }
}
