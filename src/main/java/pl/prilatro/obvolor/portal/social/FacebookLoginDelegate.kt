/*
 * Runs Facebook login and passes the resulting access token to the shared success callback.
 * onCreate registers the lazily built callback on this delegate's callback manager and onDestroy
 * removes it. The delegate must therefore be added as a lifecycle observer before login is called.
 * Otherwise the results routed through the manager reach no callback.
 */
package pl.prilatro.obvolor.portal.social

import androidx.activity.result.ActivityResultRegistryOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import pl.draribex.foapp.domain.model.SocialLoginType
import timber.log.Timber

class FacebookLoginDelegate : SocialLoginDelegate(), DefaultLifecycleObserver {
    private val logInReadPermissions = listOf("public_profile", "email")

    private val callbackManager by lazy {
        CallbackManager.Factory.create()
    }

    private val facebookCallback: FacebookCallback<LoginResult> by lazy {
        object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                Timber.d("Facebook login onSuccess: recentlyGrantedPermissions={${loginResult.recentlyGrantedPermissions}}")
                // The token is passed with the Facebook type string, so one success callback can
                // tell partners apart.
                onSuccessCallback?.invoke(loginResult.accessToken.token, SocialLoginType.Facebook.type)
            }

            /**
             * Cancel and error only log, so the success callback never fires for them.
             */
            override fun onCancel() {
                Timber.d("Facebook login onCancel")
            }

            override fun onError(error: FacebookException) {
                Timber.e(error, "Facebook login failure")
            }
        }
    }

    override fun login(activityResultRegistryOwner: ActivityResultRegistryOwner) {
        LoginManager.getInstance()
            .logInWithReadPermissions(activityResultRegistryOwner, callbackManager, logInReadPermissions)
    }

    override fun onCreate(owner: LifecycleOwner) {
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback)
    }

    /**
     * Unregistering on destroy stops a finished screen from still receiving login results.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        LoginManager.getInstance().unregisterCallback(callbackManager);
    }
}
