/*
 * Fills a player DataSourceDescription.Builder for a DRM-protected live stream. It sets the source
 * and licence URIs, the DRM scheme and the licence request headers, and it sets live timing from
 * values read off the view model. The builder is changed in place and nothing is returned.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import android.net.Uri
import com.ixdador.player.lib.DataSourceDescription
import com.ixdador.player.lib.timesource.LiveTimeSource
import com.ixdador.player.lib.timesource.TimeProvider
import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime
import pl.draribex.foapp.domain.model.player.Drm

private class DataSourceDescriptionConfigurer(
        private val sourceUrl: String,
        private val viewModel: OttPlaybackViewModel,
        private val drm: Drm,
        private val drmScheme: DataSourceDescription.DrmScheme
) : (DataSourceDescription.Builder) -> Unit {

    override fun invoke(dataSourceDescription: DataSourceDescription.Builder) {
        dataSourceDescription.sourceUri = Uri.parse(sourceUrl)
        dataSourceDescription.liveDelay = Pair(
                viewModel.liveDelay,
                true
        )
        // The TimeProvider lambda reads ServerTime.inMillis each time the player asks for the
        // time, rather than capturing one value when the builder is configured.
        dataSourceDescription.liveTimeSource = LiveTimeSource(
                TimeProvider { ServerTime.inMillis },
                viewModel.aneviaLiveDelay,
                true
        )
        dataSourceDescription.drmUri = Uri.parse(drm.url)
        dataSourceDescription.drmScheme = drmScheme
        // The view model's header provider is invoked when this configurer runs, so the headers
        // reflect its state at that moment.
        dataSourceDescription.drmLicenseRequestHeaders = viewModel.getLicenseRequestHeaders.invoke()
        dataSourceDescription.drmMultiSession = true
    }
}
