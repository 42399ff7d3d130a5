/*
 * Describes a playable item with the metadata a detail screen can show: titles, texts, image URIs,
 * deeplink, credits, genres, category, schedules, year, duration, languages, production and
 * provider, and offer flags. The companion's EMPTY is a single shared placeholder. It uses blank
 * strings, empty lists, zero numbers, null production and provider, false flags, and an unknown id
 * and type. It also fills the members inherited from PlaybackableItem.
 */
package pl.draribex.foapp.domain.model.redgalaxyitem

import org.threeten.bp.ZonedDateTime

import pl.draribex.foapp.domain.model.Category
import pl.draribex.foapp.domain.model.Deeplink
import pl.draribex.foapp.domain.model.DisplaySchedule
import pl.draribex.foapp.domain.model.Genre
import pl.draribex.foapp.domain.model.ProductProduction
import pl.draribex.foapp.domain.model.ProductProvider
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.StreamLocation
import pl.draribex.foapp.domain.utils.zonedDateTimeMAX
import pl.draribex.foapp.domain.utils.zonedDateTimeMIN

interface MediaDescriptionItem : PlaybackableItem {

    val originalTitle: String
    val lead: String
    val description: String
    val verticalCoverImageUri: String
    val shareUrl: String
    val urlApp: Deeplink
    val logoImageUri: String
    val coverImageUri: String
    val bigBgImageUri: String
    val genres: List<Genre>
    val actors: List<String>
    val directors: List<String>
    val mainCategory: Category
    val displaySchedules: List<DisplaySchedule>
    val year: Int
    val duration: Int
    val countries: List<String>
    val screenWriters: List<String>
    val audioLanguages: List<String>
    val subtitleLanguages: List<String>
    val slug: String
    val onlyOnTvPlayPremium: Boolean
    val production: ProductProduction?
    val provider: ProductProvider?
    val originals: Boolean
    val specialOffer: Boolean

    companion object {
        /**
         * One object instance shared by every caller, so comparing by reference against EMPTY
         * identifies the placeholder.
         */
        val EMPTY: MediaDescriptionItem = object : MediaDescriptionItem {
            override val slug: String = ""
            override val duration: Int = 0
            override val year: Int = 0
            override val countries: List<String> = emptyList()
            // The four language and country lists are the same empty list instance, chained
            // through each other. They stay equal only while all of them are empty.
            override val screenWriters: List<String> = countries
            override val audioLanguages: List<String> = screenWriters
            override val subtitleLanguages: List<String> = audioLanguages

            override val onlyOnTvPlayPremium: Boolean = false
            override val production: ProductProduction? = null
            override val provider: ProductProvider? = null
            override val originals: Boolean = false
            override val specialOffer: Boolean = false

            override val streamLocation: StreamLocation = StreamLocation.DEFAULT

            // Uses IxdaDorItem.NO_ID and Type.NOT_KNOWN so code that checks for those sentinels
            // treats this placeholder as having no real identity.
            override val id: Int = IxdaDorItem.NO_ID

            override val type: IxdaDorItem.Type = IxdaDorItem.Type.NOT_KNOWN

            override val originalTitle: String = ""

            override val lead: String = ""

            override val description: String = ""

            override val verticalCoverImageUri: String = ""

            override val shareUrl: String = ""

            override val rating: Int = -1

            // This is the only var here. Because EMPTY is a singleton, assigning it changes the
            // value seen through every reference to EMPTY.
            override var previewDataUrl: String = ""

            override val urlApp: Deeplink = Deeplink.Unknown
            override val logoImageUri: String = ""
            override val coverImageUri: String = ""
            override val bigBgImageUri: String = ""
            override val genres: List<Genre> = emptyList()
            override val actors: List<String> = emptyList()
            // Shares the empty actors list, the same way the language lists above share one list.
            override val directors: List<String> = actors
            override val mainCategory: Category = Category.EMPTY
            override val displaySchedules: List<DisplaySchedule> = emptyList()

            override val hasVideo: Boolean = false
            override val hasAudio: Boolean = false
            override val isEventProgramme: Boolean = false
            override val hasTrailer: Boolean = false
            override val splashScreen: PlaybackableItem.SplashScreen = PlaybackableItem.SplashScreen.NONE
            // The window is inverted on purpose: till is the minimum time and since is the
            // maximum. No instant can be at or after since and at or before till, so any
            // availability check on this placeholder fails.
            override val till: ZonedDateTime = zonedDateTimeMIN
            override val since: ZonedDateTime = zonedDateTimeMAX

            override val title: String = ""
        }
    }
}
