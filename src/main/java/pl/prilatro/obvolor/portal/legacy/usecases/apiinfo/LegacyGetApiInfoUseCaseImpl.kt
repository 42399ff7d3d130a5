package pl.prilatro.obvolor.portal.legacy.usecases.apiinfo

import android.content.Context
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase
import pl.draribex.foapp.domain.model.apiinfo.ApiInfo
import pl.prilatro.obvolor.portal.managers.OfflineCache
import pl.prilatro.obvolor.portal.managers.OfflineCache_

class LegacyGetApiInfoUseCaseImpl(
    context: Context
) : GetApiInfoUseCase {

    @JvmField
    val prefs: OfflineCache = OfflineCache_.getInstance_(context)

    /**
     * The API info the app start stored in the offline cache; null before the first fetch.
     */
    override operator fun invoke(): ApiInfo? = prefs.apiInfo
}
