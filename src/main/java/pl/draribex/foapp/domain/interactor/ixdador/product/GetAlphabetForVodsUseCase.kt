/*
 * Returns SectionRepo's alphabet characters unchanged, with no filtering or caching here.
 */
package pl.draribex.foapp.domain.interactor.ixdador.product

import pl.draribex.foapp.domain.repo.SectionRepo

class GetAlphabetForVodsUseCase(private val repo: SectionRepo) {
    operator fun invoke() = repo.getAlphabetCharacters()
}
