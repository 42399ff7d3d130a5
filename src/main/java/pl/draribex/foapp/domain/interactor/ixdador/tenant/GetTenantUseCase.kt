/*
 * Supplies the tenant string through one call that takes no arguments.
 */
package pl.draribex.foapp.domain.interactor.ixdador.tenant

interface GetTenantUseCase {
    operator fun invoke(): String
}
