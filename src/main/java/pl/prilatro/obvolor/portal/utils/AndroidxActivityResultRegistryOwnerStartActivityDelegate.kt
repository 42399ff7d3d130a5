/*
 * Launches an Intent through the owner's ActivityResultRegistry and passes the ActivityResult to
 * the supplied callback. Each launch registers a new launcher under requestCode. The holder lets
 * the result lambda reach the launcher that register returns, so the launcher can unregister
 * itself before forwarding the result.
 */
package pl.prilatro.obvolor.portal.utils

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts

class AndroidxActivityResultRegistryOwnerStartActivityDelegate(
    val activityResultRegistryOwner: ActivityResultRegistryOwner,
    val activityResultCallback: ActivityResultCallback<ActivityResult>,
    val requestCode: String
) {
    fun launch(intentToLaunch: Intent) {

        val holder = ActivityResultLauncherHolder()

        holder.launcher = activityResultRegistryOwner.activityResultRegistry.register(requestCode, ActivityResultContracts.StartActivityForResult()) {
            // Unregistering here makes each registration one-shot and drops the key, so the next
            // launch call can register it again.
            holder.launcher?.unregister()
            holder.launcher = null
            activityResultCallback.onActivityResult(it)
        }

        holder.launcher?.launch(intentToLaunch)
    }

    class ActivityResultLauncherHolder {
        var launcher: ActivityResultLauncher<Intent>? = null
    }
}
