package pl.draribex.foapp.domain.interactor.ixdador.kid

import io.reactivex.Single
import pl.draribex.foapp.domain.interactor.ixdador.profile.GetCurrentProfileUseCase
import pl.draribex.foapp.domain.repo.StyleRepo

/**
 * Kids mode is on for a kids profile, or while kid mode is forced.
 */
class CheckIsKidsModeUseCase(
    private val getCurrentProfile: GetCurrentProfileUseCase,
    private val styleRepo: StyleRepo
) {
    operator fun invoke(): Single<Boolean> =
        Single.fromCallable { getCurrentProfile().isKid || styleRepo.isForcedKidMode }
}
