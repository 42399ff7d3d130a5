/*
 * Downloads translations for a language through I18N and records in a plain field whether a fetch
 * has completed.
 */
package pl.draribex.foapp.data.source.ixdador

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import pl.draribex.foapp.domain.repo.TranslationsRepo
import pl.galverex.android.i18n.I18N

class TranslationsRepoImpl : TranslationsRepo {

    /**
     * Becomes true only after a fetch completes; a failed fetch leaves it unchanged, and
     * setTranslationInitialized can reset it.
     */
    private var translationInitialized = false

    override fun fetchTranslations(language: String): Completable =
        I18N.fetchI18N(language)
            .doOnComplete { translationInitialized = true }
            .subscribeOn(Schedulers.io())

    override fun getTranslationInitialized(): Boolean = translationInitialized

    fun setTranslationInitialized(translationInitialized: Boolean) {
        this.translationInitialized = translationInitialized
    }
}
