/*
 * Fetches the about text from the repository as a single deferred value.
 */
package pl.draribex.foapp.domain.interactor.ixdador.about

import io.reactivex.Single
import pl.draribex.foapp.domain.repo.IxdaDorRepo

class GetAboutUseCase(private val repo: IxdaDorRepo) {

    fun invoke(): Single<String> = repo.getAbout()
}
