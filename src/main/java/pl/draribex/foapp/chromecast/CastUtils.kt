package pl.draribex.foapp.chromecast

import com.google.android.gms.cast.CastStatusCodes

object CastUtils {

    /**
     * The name of a cast status code, for the log.
     */
    fun getLogString(statusCode: Int): String = CastStatusCodes.getStatusCodeString(statusCode)
}
