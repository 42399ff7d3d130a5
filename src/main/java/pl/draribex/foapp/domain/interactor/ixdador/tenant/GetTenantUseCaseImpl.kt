/*
 * Answers tenant requests by returning whatever the injected repository's getTenant reports.
 */
package pl.draribex.foapp.domain.interactor.ixdador.tenant

import pl.draribex.foapp.domain.repo.IxdaDorRepo

class GetTenantUseCaseImpl(private val ixdaDorRepo: IxdaDorRepo): GetTenantUseCase {

    override fun invoke(): String = ixdaDorRepo.getTenant()
}
