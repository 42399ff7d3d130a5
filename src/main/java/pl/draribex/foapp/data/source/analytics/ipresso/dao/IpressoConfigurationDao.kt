/*
 * Persists the Ipresso settings in a private SharedPreferences file through property delegates
 * keyed by the companion constants. setCredentials copies the application id, customer id and both
 * URLs out of an ApiInfo, setPushToken stores the push token, and the getters return the stored
 * values or their defaults. Both URLs start from a non-blank default, while the ids and the token
 * default to empty strings.
 */
package pl.draribex.foapp.data.source.analytics.ipresso.dao

import android.content.Context
import android.content.SharedPreferences
import pl.draribex.foapp.apputils.preference.memCachedVariable
import pl.draribex.foapp.apputils.preference.variable
import pl.draribex.foapp.domain.model.apiinfo.ApiInfo
import timber.log.Timber

/**
 * Utility to persist data required for Ipresso communication protocol.
 *
 * @param ctx Context
 */

class IpressoConfigurationDao(private val ctx: Context) {

    /**
     * Each delegate below reads and writes this file under its own key from the companion object.
     */
    private val prefs: SharedPreferences by lazy {
        ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
    }

    private var _reportingUrl: String by prefs.memCachedVariable(REPORTING_URL, "https://media.tvservice.example/ipmobileapi/2/")
    private var _authorizationUrl: String by prefs.memCachedVariable(AUTHORIZATION_URL, "https://media.tvservice.example/ipmobileapi/2/")
    private var _applicationId: String by prefs.memCachedVariable(APPLICATION_ID, "")
    private var _customerId: String by prefs.variable(CUSTOMER_ID, "")
    private var _pushToken: String by prefs.variable(PUSH_TOKEN, "")

    /**
     * The ids come from ipressoConfigInfo and both URLs from reportingInfo; the push token is left
     * unchanged.
     */
    fun setCredentials(apiInfo: ApiInfo) {
        _applicationId = apiInfo.ipressoConfigInfo.appId
        _customerId = apiInfo.ipressoConfigInfo.idCustomer
        _reportingUrl = apiInfo.reportingInfo.url
        _authorizationUrl = apiInfo.reportingInfo.authorizationUrl
    }

    fun setPushToken(token: String) {
        Timber.d("setPushToken $token")
        _pushToken = token
    }

    fun getApplicationId(): String = _applicationId
    fun getCustomerId(): String = _customerId
    fun getReportingUrl(): String = _reportingUrl
    fun getAuthorizationUrl(): String = _authorizationUrl
    fun getPushToken(): String = _pushToken

    /**
     * Renaming any of these keys leaves the value already stored under the old name unread.
     */
    private companion object {
        const val SHARED_PREF_NAME = "IPRESSO_CREDENTIALS"
        const val APPLICATION_ID = "appId"
        const val REPORTING_URL = "reportingUrl"
        const val AUTHORIZATION_URL = "authorizationUrl"
        const val CUSTOMER_ID = "idCustomer"
        const val PUSH_TOKEN = "pushToken"
    }
}
