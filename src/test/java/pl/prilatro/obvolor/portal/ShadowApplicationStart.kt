package pl.prilatro.obvolor.portal

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication

/**
 * Android installs the manifest's content providers before the application's onCreate; Robolectric does not.
 * Named in robolectric.properties, this shadow installs Firebase's (FirebaseInitProvider, which starts
 * Firebase) as the application's onCreate begins. Facebook's is left out: it would start the Facebook SDK,
 * which reaches for its servers and the device's ad id service.
 */
@Implements(Application::class)
class ShadowApplicationStart : ShadowApplication() {

    @RealObject
    private lateinit var application: Application

    @Implementation
    fun onCreate() {
        val providers = application.packageManager
            .getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (info in providers.filter { it.name.startsWith("com.google.firebase.") }) {
            (Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(application, info)
        }
    }
}
