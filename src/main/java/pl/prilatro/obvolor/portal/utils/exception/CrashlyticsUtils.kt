/*
 * Reports to Firebase Crashlytics in two ways: a non-fatal exception for products lacking schedule
 * bounds, tagged with the product id and title, and log lines shaped like logcat entries.
 */
package pl.prilatro.obvolor.portal.utils.exception

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import pl.prilatro.obvolor.portal.models.Product

object CrashlyticsUtils {

    const val PRODUCT_ID = "product_id"
    const val PRODUCT_TITLE = "product_title"

    @JvmStatic
    fun logPossibleEmptyScheduleDate(product: Product?) {
        // Null products and products with both since and till set are ignored. The custom keys are
        // set before recordException so the report carries them.
        if (product != null && (product.since == null || product.till == null)) {
            FirebaseCrashlytics.getInstance().also {
                it.setCustomKey(PRODUCT_ID, product.id)
                it.setCustomKey(PRODUCT_TITLE, product.title)

                it.recordException(Exception("Product since or till is null: product.since=${product.since}, product.till=${product.till}"))
            }
        }
    }

    @JvmStatic
    fun log(priority: Int, tag: String?, msg: String) {
        // Maps the Android log level to one letter, and VERBOSE, DEBUG or any unknown value
        // becomes 'D'; Log.WARN with tag "Net" gives "W/Net: msg".
        val priorityChar: Char = when (priority) {
            Log.INFO -> 'I'
            Log.WARN -> 'W'
            Log.ERROR -> 'E'
            Log.ASSERT -> 'A'
            else -> 'D'
        }
        FirebaseCrashlytics.getInstance().log("$priorityChar/${tag ?: "null"}: $msg")
    }

}
