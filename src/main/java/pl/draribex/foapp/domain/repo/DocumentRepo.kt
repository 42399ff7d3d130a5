package pl.draribex.foapp.domain.repo

import io.reactivex.Single
import pl.draribex.foapp.domain.model.Document

/**
 * Each document is a Single, so it emits one value or an error.
 */
interface DocumentRepo {
    val termsAndConditions: Single<Document>

    val privacyPolicy: Single<Document>

    val helpAndContact: Single<Document>
}
