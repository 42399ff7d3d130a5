package pl.draribex.foapp.domain.interactor.ixdador.product

import pl.draribex.foapp.domain.repo.IxdaDorRepo

class GetBadgeInfoUseCase(private val repo: IxdaDorRepo) {

    /**
     * Plain delegate; any caching or error handling belongs to IxdaDorRepo.
     */
    operator fun invoke() = repo.getBadgeInfo()

}
