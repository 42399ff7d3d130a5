/*
 * Logs in with an external token via the IxdaDor repository, emitting the resulting subscriber
 * detail through its Single.
 */
package pl.draribex.foapp.domain.interactor.ixdador.subscriber

import io.reactivex.Single
import pl.draribex.foapp.domain.model.SubscriberDetail
import pl.draribex.foapp.domain.repo.IxdaDorRepo

class LoginUserUsingExternalTokenMethodUseCase(private val repo: IxdaDorRepo) {

  operator fun invoke(externalToken: String): Single<SubscriberDetail> {
    return repo.loginUsingExternalToken(externalToken)
  }
}
