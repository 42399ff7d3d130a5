/*
 * Logs the user out by returning the IxdaDor repository's logout Completable unchanged.
 */
package pl.draribex.foapp.domain.interactor.ixdador.subscriber

import io.reactivex.Completable
import pl.draribex.foapp.domain.repo.IxdaDorRepo

class LogoutUserUseCase(private val repo: IxdaDorRepo) {

  operator fun invoke(): Completable {
    return repo.logoutUser()
  }
}
