/*
 * Contract that reports synchronously whether translations are initialized and fetches them per
 * language asynchronously.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Completable

interface TranslationsRepo {

    fun getTranslationInitialized(): Boolean

    fun fetchTranslations(language: String): Completable
}
