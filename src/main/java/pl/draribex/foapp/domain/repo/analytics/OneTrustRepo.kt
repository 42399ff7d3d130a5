/*
 * Contract over consent state: a GDPR consent string, flags for showing the banner or the
 * preferences center, and synchronous checks per purpose, category and SDK id.
 */
package pl.draribex.foapp.domain.repo.analytics

import io.reactivex.Observable
import pl.draribex.foapp.domain.model.analytics.onetrust.ConsentCategory
import pl.draribex.foapp.domain.model.analytics.onetrust.OneTrustPurpose
import pl.draribex.foapp.domain.model.analytics.onetrust.OneTrustSdkId
import pl.draribex.foapp.domain.model.analytics.onetrust.OneTrustVendor

interface OneTrustRepo {

    fun getGdprConsent(): String

    fun shouldShowBanner(): Boolean

    fun shouldShowPreferencesCenter(): Boolean

    fun isPurposeAllowed(category: OneTrustPurpose): Boolean

    /**
     * Only the vendor check is a stream, so callers get updates rather than a single answer.
     */
    fun trackIsVendorAllowed(vendor: OneTrustVendor): Observable<Boolean>

    fun isCategoryAllowed(category: ConsentCategory): Boolean

    fun isSdkIdAllowed(sdkId: OneTrustSdkId): Boolean
}
