/*
 * Turns a PlaybackPreviewPojo, given together with its preview URL, into a PlaybackPreview whose
 * video and stripe paths are prefixed with that URL's directory. Only the two-argument
 * pojoToDomain does this work. The single-argument pojoToDomain and every other override forward
 * to the Converter defaults, which have no URL to resolve paths against.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.item

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.service.pojo.playback.preview.PlaybackPreviewPojo
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.PlaybackPreview
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.PlaybackPreview.Stripe
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.PlaybackPreview.StripesConfig

internal object PlaybackPreviewConverter :
    Converter<PlaybackPreview, Void, PlaybackPreviewPojo> {

    override fun domainToEntity(v: PlaybackPreview): Void = super.domainToEntity(v)

    override fun domainToPojo(v: PlaybackPreview): PlaybackPreviewPojo =
        super.domainToPojo(v)

    override fun entityToDomain(v: Void): PlaybackPreview = super.entityToDomain(v)

    override fun pojoToDomain(pojo: PlaybackPreviewPojo): PlaybackPreview =
        super.pojoToDomain(pojo)

    override fun pojoToEntity(pojo: PlaybackPreviewPojo): Void = super.pojoToEntity(pojo)

    /**
     * baseUrl keeps everything up to and including the last '/'. For "a/b/preview.json" it is
     * "a/b/", so a path "v.mp4" becomes "a/b/v.mp4". With no '/' at all, lastIndexOf gives -1,
     * baseUrl is "", and paths stay as given.
     */
    fun pojoToDomain(pojoModel: PlaybackPreviewPojo, previewUrl: String): PlaybackPreview {
        // Preview paths are relative to the directory of the preview URL
        val baseUrl = previewUrl.substring(0, previewUrl.lastIndexOf('/') + 1)
        val videoUrl = pojoModel.videoPreview?.path?.let { "$baseUrl$it" } ?: ""

        // A missing stripe config gives a height and width of 0, and a missing dts list gives no
        // timestamps. A stripe without a path gets "", and a missing stripes block or data list
        // gives no stripes.
        return PlaybackPreview(
            videoPlaybackPath = videoUrl,
            stripesConfig = StripesConfig(stripeHeight = pojoModel.stripes?.config?.height ?: 0,
                stripeWidth = pojoModel.stripes?.config?.width ?: 0),
            stripes = pojoModel.stripes?.data?.map { stripes ->
                Stripe(
                    timestamps = stripes.dts ?: listOf(),
                    path = if (stripes.path != null) "$baseUrl${stripes.path}" else "",
                )
            } ?: listOf(),
        )
    }

    override fun entityListToDomainList(v: List<Void>): List<PlaybackPreview> =
        super.entityListToDomainList(v)

    override fun pojoListToDomainList(v: List<PlaybackPreviewPojo>): List<PlaybackPreview> =
        super.pojoListToDomainList(v)

    override fun pojoListToEntityList(v: List<PlaybackPreviewPojo>): List<Void> =
        super.pojoListToEntityList(v)
}
