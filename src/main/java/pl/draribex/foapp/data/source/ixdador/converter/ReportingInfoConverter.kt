/*
 * Produces the reporting endpoints, using a per-language default address wherever the response
 * lacks one.
 */
package pl.draribex.foapp.data.source.ixdador.converter

import pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo.ReportingInfoPojo
import pl.draribex.foapp.domain.model.apiinfo.ReportingInfo

object ReportingInfoConverter {

    fun pojoToDomain(pojo: ReportingInfoPojo?, defaultLanguage: String): ReportingInfo {
        // Without a response object both addresses take the language default, so an unsupported
        // language throws here.
        if (pojo == null) {
            return ReportingInfo(
                authorizationUrl = ipressoUrlFallback(defaultLanguage),
                url = ipressoUrlFallback(defaultLanguage)
            )
        }

        // ifBlank evaluates its fallback lazily, so an unsupported language only throws when a
        // field is null or blank; language "de" with both fields set passes.
        return ReportingInfo(
            authorizationUrl = pojo.authorizationUrl.orEmpty()
                .ifBlank { ipressoUrlFallback(defaultLanguage) },
            url = pojo.url.orEmpty()
                .ifBlank { ipressoUrlFallback(defaultLanguage) }
        )
    }

    // Default reporting endpoint for the given market language
    private fun ipressoUrlFallback(defaultLanguage: String): String {
        // Matching ignores case, so "LT" works like "lt"; "et" and "ee" share one address, and any
        // other code throws IllegalArgumentException.
        return when (defaultLanguage.lowercase()) {
            "lt" -> "https://media.provider-lt.example/ipmobileapi/2/"
            "lv" -> "https://media.provider-lv.example/ipmobileapi/2/"
            "et" -> "https://media.provider-tv.example/ipmobileapi/2/"
            "ee" -> "https://media.provider-tv.example/ipmobileapi/2/"
            else -> throw IllegalArgumentException("not supported language: \"$defaultLanguage\"")
        }
    }
}
