/*
 * Hands a lookup of one logo by id to the repository.
 */
package pl.galverex.mobile.amb.domain.interactor.logos

import io.reactivex.Maybe
import pl.galverex.mobile.amb.domain.model.logo.Logo
import pl.galverex.mobile.amb.domain.repo.LogoRepo

class GetLogoByIdUseCase(private val repo: LogoRepo) {

    /**
     * The Maybe may complete empty, so callers must handle a missing logo.
     */
    operator fun invoke(logoId: Int): Maybe<Logo> = repo.getLogoById(logoId)

}
