/*
 * Runs Google sign-in and passes the account's ID token to the shared success callback. login
 * first signs out any cached account, then calls itself again. Once no account is cached, it
 * launches the client's sign-in intent through a result-registry helper. The returned intent is
 * parsed in handleActivityResult. A success goes to the callback, and a failure goes to
 * handleSignInFailure, which only logs.
 */
package pl.prilatro.obvolor.portal.social

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultRegistryOwner
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import pl.draribex.foapp.domain.model.SocialLoginType
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.utils.AndroidxActivityResultRegistryOwnerStartActivityDelegate
import timber.log.Timber

class GoogleLoginDelegate(val context: Context) : SocialLoginDelegate() {

    /**
     * Requests an ID token for the web client ID held in resources, plus the email, on top of the
     * default sign-in scopes.
     */
    private val options: GoogleSignInOptions by lazy {
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
    }

    private val client: GoogleSignInClient by lazy {
        GoogleSignIn.getClient(context, options)
    }

    private fun handleActivityResult(result: ActivityResult) {
        GoogleSignIn.getSignedInAccountFromIntent(result.data)
            .addOnSuccessListener { googleSignInAccount ->
                val tokenId = googleSignInAccount.idToken.orEmpty()
                Timber.d("Sign in success")
                // A null ID token is forwarded as an empty string rather than skipped.
                onSuccessCallback?.invoke(tokenId, SocialLoginType.Google.type)
            }
            .addOnFailureListener(this::handleSignInFailure)
    }

    private fun handleSignInFailure(e: Exception) {
        // A user cancellation is logged at debug level, while any other failure is logged as an
        // error; neither reaches the success callback.
        if (e is ApiException && e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
            Timber.d("Sign in cancelled")
            return
        }
        Timber.e(e, "Sign in failure")
    }

    override fun login(activityResultRegistryOwner: ActivityResultRegistryOwner) {
        Timber.d("Sign in start")
        // While an account is still cached, it is signed out, and login is re-entered once
        // sign-out completes, whether or not it succeeded. That call re-checks the cached account
        // before launching.
        if (GoogleSignIn.getLastSignedInAccount(context) != null) {
            Timber.d("lastSignedInAccount != null. Signing out")
            client.signOut().addOnCompleteListener {
                Timber.d("Signed out")
                login(activityResultRegistryOwner)
            }
        } else {
            Timber.d("lastSignedInAccount == null")
            val signInIntent = client.signInIntent
            login(
                activityResultRegistryOwner,
                signInIntent,
                ActivityResultCallback { handleActivityResult(it) }
            )
        }
    }

    private fun login(
        owner: ActivityResultRegistryOwner,
        intent: Intent,
        callback: ActivityResultCallback<ActivityResult>
    ) {
        Timber.d("launch sign in intent")
        // A new helper is built for each launch, always with the same request key.
        AndroidxActivityResultRegistryOwnerStartActivityDelegate(
            activityResultRegistryOwner = owner,
            activityResultCallback = callback,
            requestCode = REQUEST_CODE
        ).launch(intent)

    }

    companion object {
        /**
         * Fixed key that every sign-in launch passes to the launching helper.
         */
        private const val REQUEST_CODE = "google-login"
    }
}
