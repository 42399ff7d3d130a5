/*
 * Exposes the repository's fetch of all logos as a callable use case, without transforming the
 * result.
 */
package pl.galverex.mobile.amb.domain.interactor.logos

import io.reactivex.Single
import pl.galverex.mobile.amb.domain.model.logo.Logo
import pl.galverex.mobile.amb.domain.repo.LogoRepo

class FetchLogosUseCase(private val repo: LogoRepo) {

    operator fun invoke(): Single<List<Logo>> = repo.fetchLogos()

}
