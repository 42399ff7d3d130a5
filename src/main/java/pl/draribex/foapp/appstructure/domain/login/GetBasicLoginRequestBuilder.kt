/*
 * Builds a LoginRequest.Builder filled with device, OS and app details. rememberMe is already set
 * to true, and login and password are left for the caller to add before build().
 */
package pl.draribex.foapp.appstructure.domain.login

import android.content.Context
import android.os.Build
import java.util.Locale
import pl.prilatro.obvolor.portal.models.LoginRequest
import pl.prilatro.obvolor.portal.utils.AndroidUtils
import pl.prilatro.obvolor.portal.utils.Strings

class GetBasicLoginRequestBuilder(
    private val applicationContext: Context,
    private val androidUtils: AndroidUtils,
) {

    operator fun invoke(): LoginRequest.Builder {
        val maker = Build.MANUFACTURER.trim()
        // Only the first character is uppercased. For example, "samsung" becomes "Samsung", and a
        // model "Samsung SM-G991B" then yields agent "SM-G991B" after the three replacements and
        // trim.
        val makerTrimmed = maker.replaceFirstChar { it.uppercase() }

        // Strip the manufacturer name from the model to get the agent name
        val agent = Build.MODEL.replace(makerTrimmed, "").replace(makerTrimmed.lowercase(Locale.getDefault()), "")
            .replace(makerTrimmed.uppercase(Locale.getDefault()), "").trim()

        return LoginRequest.Builder()
            .agent(agent)
            .os("Android")
            .uid(androidUtils.getDeviceId(applicationContext))
            .maker(makerTrimmed)
            .agentVersion(Build.BOARD)
            .osVersion(Build.VERSION.RELEASE)
            .appVersion(Strings.getAppVersion())
            .rememberMe(true)
    }
}
