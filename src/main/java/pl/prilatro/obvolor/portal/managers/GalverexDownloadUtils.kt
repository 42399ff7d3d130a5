/*
 * Builds a download helper whose media and DRM license URIs both go through addHttpsSchemeIfNeeded
 * and are parsed. The license URI also gets a persistent=true query parameter, and the license
 * request headers come from an injected use case.
 */
package pl.prilatro.obvolor.portal.managers

import android.content.Context
import android.net.Uri
import com.ixdador.player.lib.offline2.downloadhelper.DownloadableTracksListener
import com.ixdador.player.lib.offline2.downloadhelper.GalverexDownloadHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.draribex.foapp.data.source.utils.addHttpsSchemeIfNeeded
import pl.draribex.foapp.domain.interactor.ixdador.player.drm.GetLicenseRequestHeadersUseCase

class GalverexDownloadUtils : KoinComponent {

    /**
     * Koin resolves this lazily on first access, so Koin must already be started with this use
     * case before the first helper is built.
     */
    val getLicenseHeadersUseCase: GetLicenseRequestHeadersUseCase by inject()

    fun createGalverexDownloadHelper(
        context: Context,
        downloadableTracksListener: DownloadableTracksListener,
        mediaUri: String,
        drmUri: String
    ): GalverexDownloadHelper {

        return GalverexDownloadHelper.Builder()
            .downloadableTracksListener(downloadableTracksListener)
            .setUri(Uri.parse(mediaUri.addHttpsSchemeIfNeeded()))
            .setDrmLicenseUri(
                Uri.parse(drmUri.addHttpsSchemeIfNeeded())
                    .buildUpon()
                    .appendQueryParameter("persistent", "true")
                    .build()
            )
            .setDrmLicenseRequestHeaders(
                getLicenseHeadersUseCase()
            )
            .build(context)
    }
}
