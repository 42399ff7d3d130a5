/*
 * Contract for reading the subscriber detail synchronously, without an Rx wrapper.
 */
package pl.draribex.foapp.domain.interactor.ixdador.subscriber

import pl.draribex.foapp.domain.model.SubscriberDetail

interface GetSubscriberDetailUseCase {
  operator fun invoke(): SubscriberDetail
}
