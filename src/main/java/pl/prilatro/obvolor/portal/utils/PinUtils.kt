/*
 * Maps server error bodies for PIN and payment calls to strings through ResProvider.
 * fetchErrorMessage reads a top-level "code" field. If that parse fails, it falls back to
 * tryWithErrArray, which takes the code of the first entry in an "errors" array. Both routes end
 * in getStringForErrorName.
 */
package pl.prilatro.obvolor.portal.utils

import java.io.IOException
import java.util.Objects

import kotlin.jvm.JvmStatic


import org.json.JSONException
import org.json.JSONObject

import pl.draribex.foapp.app.ResProvider
import pl.prilatro.obvolor.portal.R

import retrofit2.Response

import timber.log.Timber

object PinUtils {
  const val SUBSCRIBER_INVALID_PIN = "SUBSCRIBER_INVALID_PIN"

  @JvmStatic
  fun fetchErrorMessage(body: String?): String? {
    return try {
      val json = JSONObject(body ?: "")
      val code = json.getString("code")
      Timber.e(code)
      getStringForErrorName(code)
    } catch (e: JSONException) {
      e.printStackTrace()
      val tryWithErrArray = tryWithErrArray(body)
      if (tryWithErrArray != null) {
        val errArrayCode = getStringForErrorName(tryWithErrArray)
        return errArrayCode ?: ResProvider.getString(R.string.default_error)
      } else {
        ResProvider.getString(R.string.default_error)
      }
    }
  }

  fun getStringForErrorName(errorName: String?): String {
    // Two codes return their own name instead of a localized string; an unknown or null name gives
    // the default error text.
    return when (errorName) {
      "SUBSCRIBER_INVALID_PIN"  -> ResProvider.getString(R.string.pin_error)
      "MSISDN_PAYMENT_INVALID"  -> ResProvider.getString(R.string.payment_error)
      "PAYMENT_EXISTS"          -> ResProvider.getString(R.string.payment_exist_error)
      "CRM_ADD_TVOD_ERROR"      -> "CRM_ADD_TVOD_ERROR"
      "SUBSCRIBER_PIN_BLANK"    -> ResProvider.getString(R.string.subscriber_pin_blank)
      "SUBSCRIBER_VERIFY_MSISDN_TOKEN_NOT_EXISTS" -> "SUBSCRIBER_VERIFY_MSISDN_TOKEN_NOT_EXISTS"
      "GEOIP_FILTER_FAILED"       -> ResProvider.getString(R.string.geoip_error)
      else                      -> ResProvider.getString(R.string.default_error)
    }
  }

  @Throws(IOException::class, JSONException::class)
  fun isSubscriberInvalidPinError(response: Response<*>): Boolean {
    Objects.requireNonNull(response)
    // Reading the error body consumes it, so it cannot be read again from this response; a
    // non-JSON body or a missing code throws JSONException.
    val str = response.errorBody()?.string()
    if (str != null) {
      val json = JSONObject(str)
      return SUBSCRIBER_INVALID_PIN == json.getString("code")
    }
    return false
  }

  fun tryWithErrArray(body: String?): String? {
    return try {
      val json = JSONObject(body)
      val jsonArray = json.getJSONArray("errors")
      // Only the first error counts; an empty array, a non-object entry or any parse failure
      // returns null.
      val arrayJson = jsonArray[0] as JSONObject
      arrayJson.getString("code")
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }
}
