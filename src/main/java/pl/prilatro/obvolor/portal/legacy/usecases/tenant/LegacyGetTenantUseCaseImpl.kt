/*
 * Resolves the tenant name, preferring the cached subscriber's tenant.
 */
package pl.prilatro.obvolor.portal.legacy.usecases.tenant

import android.content.Context
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetDefaultTenantUseCase
import pl.draribex.foapp.domain.interactor.ixdador.tenant.GetTenantUseCase
import pl.prilatro.obvolor.portal.managers.OfflineCache
import pl.prilatro.obvolor.portal.managers.OfflineCache_

class LegacyGetTenantUseCaseImpl(
    context: Context,
    @JvmField val getDefaultTenant: GetDefaultTenantUseCase
) : GetTenantUseCase {

    @JvmField
    val prefs: OfflineCache = OfflineCache_.getInstance_(context)

    /**
     * The default tenant use case is only called when the cache has no tenant, and an empty string
     * is returned when both give null.
     */
    override operator fun invoke(): String = prefs.subscriber?.tenant ?: getDefaultTenant() ?: ""
}
