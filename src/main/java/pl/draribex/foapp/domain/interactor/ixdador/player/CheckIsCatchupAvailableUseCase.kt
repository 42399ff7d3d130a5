/*
 * Reports whether catchup is available by reading the flag from the subscriber detail status held
 * by the repository.
 */
package pl.draribex.foapp.domain.interactor.ixdador.player

import pl.draribex.foapp.domain.repo.IxdaDorRepo

class CheckIsCatchupAvailableUseCase constructor(
    private val repo: IxdaDorRepo
){
    operator fun invoke():Boolean{
        return repo.getSubscriberDetail().status.catchupAvailable
    }
}
