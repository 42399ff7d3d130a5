/*
 * Keeps a code and its expiry time in memory, backed by the "TOKENS" shared preferences file.
 * setStbCode stores both values only when neither is null. getStbCode reads the code from
 * preferences when the in-memory copy is empty, and returns an empty string once server time
 * passes the expiry. The expiry is read from preferences on first access and written back on each
 * assignment. Expiry checks use ServerTime rather than the device clock.
 */
package pl.draribex.foapp.data.source.auth.dao

import android.annotation.SuppressLint
import android.content.Context
import android.content.Context.MODE_PRIVATE
import io.reactivex.Single
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime
import timber.log.Timber

class StbCodeDao(
    val ctx: Context
) {

    @Deprecated("remove after key was changed")
    companion object {
        const val SHARED_PREF_NAME = "TOKENS"
        const val AUTH_TOKEN_EXPIRATION = "stb_auth_expire"
        const val AUTH_TOKEN = "stb_auth_code"
        val TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
    }

    fun getStbCode(): Single<String> {
        // The code itself is masked as "***". Remaining time is split into minutes and seconds, so
        // 125 seconds logs as "2 min 5 sec", and null means no expiry is known.
        Timber.d("---- getStbCode: cached: ${if (stbAuthCode.isEmpty()) "" else "***"} time to expire: ${timeInSecToExpire()?.div(60)} min ${timeInSecToExpire()?.rem(60)} sec")
        // The check is deferred until subscription, so each subscriber sees the expiry state at
        // that moment.
        return Single.fromCallable {
            // Expiry clears the code in memory and in preferences but leaves expireTime unchanged,
            // so later calls keep returning "" until setStbCode stores a later time.
            if (isAuthTokenExpired()) {
                Timber.w("---- getStbCode: EXPIRE!! should not happen only once! return empty token")
                stbAuthCode = ""
                updateStbCodeInPrefs("")
            } else if (stbAuthCode.isEmpty()) {
                val token = ctx.getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE).getString(AUTH_TOKEN, "")
                stbAuthCode = token ?: ""
                Timber.d("---- getStbCode: sharedPreferences: ${if (stbAuthCode.isEmpty()) "" else "***"}")
            }
            stbAuthCode
        }
    }

    fun setStbCode(stbAuthCode: String?, time: ZonedDateTime?) {
        Timber.d("---- setStbCode: auth=${stbAuthCode?.let { "***" }} time=${time}")

        // If either argument is null, the existing code and expiry are kept as they are.
        if (stbAuthCode == null) return
        if (time == null) return
        Timber.d("---- setStbCode: saved")

        // Assigning through the setter also persists the expiry with apply, which is asynchronous.
        expireTime = time
        this.stbAuthCode = stbAuthCode

        Timber.d("---- setStbCode: auth=${if (this.stbAuthCode.isEmpty()) "" else "***"} time=${expireTime}")

        updateStbCodeInPrefs(stbAuthCode)
    }

    /**
     * Null means either not yet read or nothing stored, so the getter reads preferences again on
     * each access while it stays null.
     */
    private var expireTime: ZonedDateTime? = null

        // Cached in memory, loaded from preferences on first access
        get() {
            return field ?: ctx.getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE)?.getString(AUTH_TOKEN_EXPIRATION, null)?.let {
                ZonedDateTime.parse(it, TIME_FORMATTER)
            }.also {
                field = it
            }

        }

        set(value) {
            val timeAsString: String? = value?.format(TIME_FORMATTER)
            ctx.getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE).edit().putString(AUTH_TOKEN_EXPIRATION, timeAsString).apply()
            field = value
        }

    private var stbAuthCode: String = ""

    private fun timeInSecToExpire(): Long? {
        val exp = expireTime ?: return null
        // Positive while valid and negative after expiry; an expiry of 10:05:00 at server time
        // 10:03:00 gives 120.
        return ChronoUnit.SECONDS.between(ServerTime.asZonedDateTime(), exp)
    }

    @SuppressLint("ApplySharedPref")
    private fun updateStbCodeInPrefs(code: String?) {
        // commit writes synchronously, so the code is on disk before the caller continues.
        ctx.getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE).edit().putString(AUTH_TOKEN, code).commit()
    }

    private fun isAuthTokenExpired(): Boolean {
        // With no known expiry, the code counts as not expired.
        val exp = expireTime ?: return false
        return ServerTime.asZonedDateTime().isAfter(exp)
    }

}
