/*
 * Declares one-shot Single fetches of three fixed documents: terms and conditions, privacy policy,
 * and help and contact.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Single
import pl.draribex.foapp.domain.model.Document

interface DocumentRepo {
    fun getTermsAndConditions(): Single<Document>

    fun getPrivacyPolicy(): Single<Document>

    fun getHelpAndContact(): Single<Document>
}
