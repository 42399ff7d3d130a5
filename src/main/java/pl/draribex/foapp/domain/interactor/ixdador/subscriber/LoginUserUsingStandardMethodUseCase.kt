package pl.draribex.foapp.domain.interactor.ixdador.subscriber

import io.reactivex.Single
import pl.draribex.foapp.domain.model.SubscriberDetail
import pl.draribex.foapp.domain.repo.IxdaDorRepo

/**
 * Logs in using the standard method with login and password.
 */
class LoginUserUsingStandardMethodUseCase(private val repo: IxdaDorRepo) {

  /**
   * Credentials reach the repository exactly as given, with no trimming or empty-string check.
   */
  operator fun invoke(login: String, password: String): Single<SubscriberDetail> {
    return repo.loginUsingStandardMethod(login, password)
  }
}
