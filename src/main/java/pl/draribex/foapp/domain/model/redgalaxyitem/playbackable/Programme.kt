/*
 * Models one scheduled programme as a value that can be listed, described and played back, because
 * it implements the item, playback and media-description contracts together. Most fields default
 * to empty strings, empty lists, false or zero. Callers must still supply identity, timing, the
 * splash screen, category routing and the live and catch-up identifiers. The airing window given
 * by since and till feeds the derived duration unless a duration is passed explicitly.
 */
package pl.draribex.foapp.domain.model.redgalaxyitem.playbackable

import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.domain.model.Category
import pl.draribex.foapp.domain.model.Deeplink
import pl.draribex.foapp.domain.model.DisplaySchedule
import pl.draribex.foapp.domain.model.Genre
import pl.draribex.foapp.domain.model.ProductProduction
import pl.draribex.foapp.domain.model.ProductProvider
import pl.draribex.foapp.domain.model.player.MediaSourceType
import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.MediaDescriptionItem
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.StreamLocation

/**
 * As a data class, its equals, hashCode and copy cover every constructor parameter, including the
 * mutable type and previewDataUrl, so changing either one alters the hash. The default duration is
 * in whole seconds: from 20:00:00 to 21:30:45.500 is 5,445,500 ms, which integer division by 1000
 * truncates to 5445. copy keeps the old duration even when it gets a new since or till, unless a
 * duration is passed as well.
 */
data class Programme(
	override val id: Int,
    override var type: IxdaDorItem.Type,
    override val title: String,
    override val since: ZonedDateTime,
    override val till: ZonedDateTime,
    override val displaySchedules: List<DisplaySchedule> = listOf(),
    override val isEventProgramme: Boolean = false,
    override val hasAudio: Boolean = false,
    override val hasVideo: Boolean = true,
    override val hasTrailer: Boolean = false,
    override val rating: Int = 0,
    override var previewDataUrl: String = "",
    override val streamLocation: StreamLocation = StreamLocation.DEFAULT,
    override val splashScreen: PlaybackableItem.SplashScreen,
	override val logoImageUri: String = "",
	override val coverImageUri: String = "",
	override val bigBgImageUri: String = "",
	override val genres: List<Genre> = listOf(),
	override val mainCategory: Category = Category.EMPTY,
	override val originalTitle: String = "",
	override val lead: String = "",
	override val description: String = "",
	override val verticalCoverImageUri: String = "",
	override val shareUrl: String = "",
    override val urlApp: Deeplink = Deeplink.Unknown,
    override val year: Int = 0,
	override val actors: List<String> = listOf(),
	override val directors: List<String> = listOf(),
	override val provider: ProductProvider? = null,
    override val production: ProductProduction? = null,
	override val originals: Boolean = false,
	override val onlyOnTvPlayPremium: Boolean = false,
	override val specialOffer: Boolean = false,
	override val countries: List<String> = listOf(),
	override val screenWriters: List<String> = listOf(),
	override val audioLanguages: List<String> = listOf(),
	override val subtitleLanguages: List<String> = listOf(),
    override val slug: String = "",
    override val categoryType: String,
    override val categoryTypeDestination: String,
    val ottLiveId: Int,
    val ottLiveTitle: String,
    val ottRecordingId: Int,
    val dvbLiveId: Long,
    val liveProgramme: Boolean,
    val catchupTill: ZonedDateTime,
    override val duration: Int = Duration.between(since, till).toMillis().toInt().div(1000)
) : IxdaDorItem, PlaybackableItem, MediaDescriptionItem
