/*
 * Turns a playlist response into a ProductPlayList: the first URL of each stream format, the DRM
 * data via DrmConverter, and a language-to-URL subtitle map, with each URL passed through
 * addHttpsSchemeIfNeeded. Absent parts become empty strings, an empty map or Drm.UNDEFINED rather
 * than null.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.player

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.service.pojo.playlist.ProductPlayListPojo
import pl.draribex.foapp.data.source.utils.addHttpsSchemeIfNeeded
import pl.draribex.foapp.domain.model.player.Drm
import pl.draribex.foapp.domain.model.player.ProductPlayList

object ProductPlayListConverter : Converter<ProductPlayList, Void, ProductPlayListPojo> {

    override fun pojoToDomain(pojoModel: ProductPlayListPojo): ProductPlayList {
        val sourcesPojoModel = pojoModel.sources
        // Only the first entry per format is used; a null sources object, a null or empty list, or
        // a null src all give an empty string.
        val ixdaDorDashSources = sourcesPojoModel?.dashSources?.firstOrNull()?.src?.addHttpsSchemeIfNeeded() ?: ""
        val ixdaDorDashHevcSources = sourcesPojoModel?.dashHevcSources?.firstOrNull()?.src?.addHttpsSchemeIfNeeded() ?: ""
        val ixdaDorHlsSources = sourcesPojoModel?.hlsSources?.firstOrNull()?.src?.addHttpsSchemeIfNeeded() ?: ""
        val ixdaDorHlsHevcSources = sourcesPojoModel?.hlsHevcSources?.firstOrNull()?.src?.addHttpsSchemeIfNeeded() ?: ""
        val ixdaDorMp4Sources = sourcesPojoModel?.mp4Sources?.firstOrNull()?.src?.addHttpsSchemeIfNeeded() ?: ""
        val ixdaDorDrm = pojoModel.drm?.let(DrmConverter::pojoToDomain) ?: Drm.UNDEFINED
        // Entries lacking a language or src are dropped first, so the !! calls below never meet
        // null; if a language repeats, associate keeps the last entry's URL.
        val ixdaDorSubtitles =
            pojoModel.subtitles
                ?.filter { it.language != null && it.src != null }
                ?.associate { it.language!! to it.src!!.addHttpsSchemeIfNeeded() }
                ?: mapOf()
        return ProductPlayList(
            ixdaDorDashSources,
            ixdaDorDashHevcSources,
            ixdaDorHlsSources,
            ixdaDorHlsHevcSources,
            ixdaDorMp4Sources,
            ixdaDorDrm,
            ixdaDorSubtitles
        )
    }
}
