/*
 * Returns the repository's HttpSessionKeeper on each invocation and exposes the repository as a
 * public property.
 */
package pl.draribex.foapp.domain.interactor.ixdador

import pl.draribex.foapp.domain.interactor.manager.HttpSessionKeeper
import pl.draribex.foapp.domain.repo.IxdaDorRepo

class HttpSessionKeeperUseCase(
    repo: IxdaDorRepo
) {

    val repo = repo

    operator fun invoke(): HttpSessionKeeper = repo.getHttpSessionKeeper()
}
