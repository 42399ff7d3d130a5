/*
 * Base for partner login delegates: subclasses start their own flow and report an ID token and
 * partner type through onSuccessCallback.
 */
package pl.prilatro.obvolor.portal.social

import androidx.activity.result.ActivityResultRegistryOwner
import androidx.fragment.app.Fragment

abstract class SocialLoginDelegate {

    var onSuccessCallback: OnSuccessCallback? = null

    abstract fun login(activityResultRegistryOwner: ActivityResultRegistryOwner)

    fun login(fragment: Fragment) {
        // requireActivity throws if the fragment is not attached to an activity.
        login(fragment.requireActivity())
    }

    fun setSuccessCallback(onSuccessCallback: OnSuccessCallback?) {
        this.onSuccessCallback = onSuccessCallback
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnSuccessCallback {
        fun invoke(idToken: String, partnerId: String)
    }
}
