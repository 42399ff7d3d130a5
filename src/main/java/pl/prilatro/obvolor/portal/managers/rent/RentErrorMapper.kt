/*
 * Turns a rent-related server error body into a message for the user. map first reads a top-level
 * "code" field, then falls back to the first entry of an "errors" array, and passes the code
 * through mapCode. Any failing step leaves the default error string in place.
 */
package pl.prilatro.obvolor.portal.managers.rent

import com.google.gson.JsonParser
import pl.draribex.foapp.app.ResProvider
import pl.prilatro.obvolor.portal.R

object RentErrorMapper {
    val defaultStrRes = R.string.default_error

    fun mapToRentError(response: String?): RentError {
        val result = map(response)
        return RentError(result)
    }

    fun map(response: String?): String {
        var error = ResProvider.getString(defaultStrRes)
        if (response == null) return error

        try {
            val errors = JsonParser.parseString(response).asJsonObject
            // Throws if the body is not a JSON object or lacks a string "code", which sends
            // control to the fallback.
            val errorCode = errors.get("code").asString

            error = mapCode(errorCode, error)
        } catch (e: Exception) {
            e.printStackTrace()

            val code = tryWithErrArray(response)
            if (code != null) {
                error = mapCode(code, error)
            }
        }
        return error
    }

    /**
     * Known codes map to localized strings, and two codes are returned verbatim as the message.
     * Any other code keeps the caller's default.
     */
    private fun mapCode(errorCode: String, error: String): String = when (errorCode) {
        "SUBSCRIBER_INVALID_PIN" -> ResProvider.getString(R.string.pin_error)
        "MSISDN_PAYMENT_INVALID" -> ResProvider.getString(R.string.payment_error)
        "PAYMENT_EXISTS" -> ResProvider.getString(R.string.payment_exist_error)
        "GEOIP_FILTER_FAILED" -> ResProvider.getString(R.string.geoip_error)
        "SUBSCRIBER_VERIFY_MSISDN_TOKEN_NOT_EXISTS" -> "SUBSCRIBER_VERIFY_MSISDN_TOKEN_NOT_EXISTS"
        "CRM_ADD_TVOD_ERROR" -> "CRM_ADD_TVOD_ERROR"
        else -> error
    }

    // Reads the code of the first entry in the "errors" array, if present.
    fun tryWithErrArray(responseBody: String): String? {
        val result = runCatching {
            // This return exits the whole function from inside the inline lambda. An empty array,
            // a missing field or bad JSON throws instead, so the result below is a failure and
            // null is returned.
            return JsonParser.parseString(responseBody).asJsonObject
                .getAsJsonArray("errors")[0]?.asJsonObject?.get("code")?.asString
        }
        result.exceptionOrNull()?.printStackTrace()
        return result.getOrNull()
    }
}
