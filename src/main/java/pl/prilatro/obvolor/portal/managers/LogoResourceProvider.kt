/*
 * Shows the toolbar logo. It uses the bundled transparent drawable when the user is logged out or
 * no tenant logo URL is cached; otherwise it loads the cached URL through the image loader bridge.
 * As an AndroidAnnotations singleton bean, its lateinit dependencies are injected by the generated
 * subclass and throw if read before injection.
 */
package pl.prilatro.obvolor.portal.managers

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import org.androidannotations.annotations.Bean
import org.androidannotations.annotations.EBean
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge

@EBean(scope = EBean.Scope.Singleton)
open class LogoResourceProvider {
    @Bean
    lateinit var offlineCache: OfflineCache

    @Bean
    lateinit var loginManager: LoginManager

    @Bean
    lateinit var imageLoaderBridge: ImageLoaderBridge

    fun setMainLogoFor(imageView: ImageView) {
        val tenantLogoUrl = offlineCache.getTenantLogoUrl()
        if (!loginManager.isLoggedIn || tenantLogoUrl.isNullOrEmpty()) {
            Coil.imageLoader(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(R.drawable.logo_toolbar_transparent)
                    .target(imageView)
                    .build())
        } else {
            imageLoaderBridge
                .fromUrl(tenantLogoUrl)
                .loadInto(imageView)
        }
    }
}
