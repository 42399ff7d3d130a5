/*
 * Gives the default tenant from the current ApiInfo, or null without one.
 */
package pl.draribex.foapp.domain.interactor.ixdador.apiinfo

class GetDefaultTenantUseCase(private val getApiInfo: GetApiInfoUseCase) {

    operator fun invoke(): String? = getApiInfo()?.defaultTenant
}
