/*
 * Reads the audio, subtitle and domain languages from the repository and bundles them into one
 * config for the player.
 */
package pl.draribex.foapp.domain.interactor.ixdador.language

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import pl.draribex.foapp.domain.model.player.PlayerLanguagesConfig
import pl.draribex.foapp.domain.repo.LanguageRepo

class GetAudioAndSubsLanguagesForPlayerUseCase(
    private val repo: LanguageRepo
) {

    operator fun invoke(): Single<PlayerLanguagesConfig> {
        // The reads happen on the io scheduler when the Single is subscribed, not when invoke is
        // called.
        return Single.fromCallable {
            PlayerLanguagesConfig(repo.getAudioLang(), repo.getSubtitlesLang(), repo.getDomainLang())
        }.subscribeOn(Schedulers.io())
    }
}
