/*
 * Builds the HTTP headers for a DRM license request: a binary content type, the auth token, an
 * optional Authorization value, the device id and info, and any cookies stored for the base API
 * URL. A fresh map is built on each call, so the token and cookies reflect the state at call time.
 */
package pl.draribex.foapp.domain.interactor.ixdador.player.drm

import java.net.CookieStore
import java.net.URI

import pl.draribex.foapp.domain.interactor.ixdador.auth.GetAuthTokenSyncUseCase
import pl.draribex.foapp.domain.interactor.ixdador.auth.GetAuthorizationHeaderValueUseCase
import pl.draribex.foapp.domain.repo.AndroidDeviceInfoRepo

class GetLicenseRequestHeadersUseCase(
    private val baseApiUrl: String,
    private val getAuthToken: GetAuthTokenSyncUseCase,
    private val getAuthorizationHeaderValue: GetAuthorizationHeaderValueUseCase,
    private val deviceInfoRepo: AndroidDeviceInfoRepo,
    private val cookieStore: CookieStore
) {
    operator fun invoke(): Map<String, String> =
        mutableMapOf<String, String>().apply {
            put("Content-Type", "application/octet-stream")
            put("API-Authentication", getAuthToken())

            // When the value is null, the Authorization header is left out entirely rather than
            // sent empty.
            getAuthorizationHeaderValue()?.let { put("Authorization", it) }

            put("API-DeviceUid", deviceInfoRepo.deviceId)
            put("API-DeviceInfo", deviceInfoRepo.deviceInfo)

            var cookieString = ""
            cookieStore.get(URI(baseApiUrl)).forEach {
                // Each cookie's string form is prepended, so the joined string is in reverse store
                // order and ends with "; ". For cookies a and b it becomes "b; a; ".
                cookieString = "$it; $cookieString"
            }

            // With no cookies for that URI the string stays empty, and no Cookie header is sent.
            if (cookieString.isNotBlank()) {
                put("Cookie", cookieString)
            }
        }
}
