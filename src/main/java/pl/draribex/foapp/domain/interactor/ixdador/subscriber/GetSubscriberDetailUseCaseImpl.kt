/*
 * Implements the detail contract by calling the IxdaDor repository directly, so repository
 * exceptions reach the caller unchanged.
 */
package pl.draribex.foapp.domain.interactor.ixdador.subscriber

import pl.draribex.foapp.domain.model.SubscriberDetail
import pl.draribex.foapp.domain.repo.IxdaDorRepo

class GetSubscriberDetailUseCaseImpl constructor(private val ixdaDorRepo: IxdaDorRepo) :
    GetSubscriberDetailUseCase {

  override operator fun invoke(): SubscriberDetail {
    return ixdaDorRepo.getSubscriberDetail()
  }
}
