/*
 * Holds global settings read by I18NRepoImpl; i18nResProvider must be assigned before any fetch or
 * cache load.
 */
package pl.galverex.android.i18n

import okhttp3.OkHttpClient

object I18nInitObject {
  var forceTranslationsKey: Boolean = false
  lateinit var i18nResProvider: I18nResProvider
  var zonedDateTimeAdapter: Any? = null
  var apiUrl = ""
  var okHttpClient: OkHttpClient = OkHttpClient.Builder().build()
}
