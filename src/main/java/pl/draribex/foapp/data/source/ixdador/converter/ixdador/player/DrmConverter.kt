/*
 * Chooses a single DRM source from a pojo that may describe several schemes, preferring Widevine
 * over ClearKey and returning Drm.EMPTY when neither applies.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.player

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.service.pojo.playlist.drm.DrmPojo
import pl.draribex.foapp.domain.model.player.Drm
import pl.draribex.foapp.domain.model.player.DrmScheme

object DrmConverter : Converter<Drm, Nothing, DrmPojo> {
    override fun pojoToDomain(pojoModel: DrmPojo): Drm {
        return when {
            // A null or blank Widevine src is skipped, so an empty Widevine entry lets ClearKey be
            // tried next.
            pojoModel.widevine?.src.isNullOrBlank().not() ->
                Drm(pojoModel.widevine?.src!!, DrmScheme.Widevine)

            pojoModel.clearKey?.src.isNullOrBlank().not() ->
                Drm(pojoModel.clearKey?.src!!, DrmScheme.ClearKey)

            else -> Drm.EMPTY
        }
    }
}
