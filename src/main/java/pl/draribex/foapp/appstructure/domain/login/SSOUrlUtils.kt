package pl.draribex.foapp.appstructure.domain.login

import android.net.Uri

/**
 * Static methods used for verifying if page opening the SSO flow is
 * error or if it's the popup.
 */
object SSOUrlUtils {

    private const val ERROR_PATH_SEGMENT = "error"

    private val desiredPathSegments: List<String> = listOf("popup", "social", "login")


    /**
     * Only the first path segment is compared, so any path starting with "error" on the expected
     * host counts as an error page.
     */
    fun isErrorUrl(uri: Uri?): Boolean {
        if (uri == null) return false

        val desiredHost = Uri.parse("https://tv.example").host
        val isDesiredHost = uri.host == desiredHost
        val firstPath = uri.pathSegments?.firstOrNull()?.takeIf { it == ERROR_PATH_SEGMENT }
        return isDesiredHost && firstPath != null
    }

    fun isSocialLoginPopup(uri: Uri?): Boolean {
        // A null URI is never treated as the popup.
        if (uri == null) return false

        val desiredHost = Uri.parse("https://tv.example").host
        val isDesiredHost = uri.host == desiredHost
        // List equality demands exactly the segments popup, social, login in that order; extra
        // segments fail, and the query string is ignored.
        val pathSegments = uri.pathSegments == desiredPathSegments
        return isDesiredHost && pathSegments
    }

    /**
     * Parsing code from URI
     */
    fun getCode(uri: Uri?): String? {
        return uri?.getQueryParameter(QUERY_CODE)
    }

    /**
     * Parsing provider from URI
     */
    fun getProvider(uri: Uri?): String? {
        return uri?.getQueryParameter(QUERY_PROVIDER)
    }

    private const val QUERY_CODE = "code"

    private const val QUERY_PROVIDER = "provider"
}
