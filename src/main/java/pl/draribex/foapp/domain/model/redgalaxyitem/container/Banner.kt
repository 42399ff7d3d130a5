/*
 * Banner holds one promotional item as plain data. It joins the identity and scheduling fields of
 * IxdaDorItem, such as id, since, till and displaySchedules, with the descriptive and playback
 * fields of MediaDescriptionItem, such as images, people, languages and streamLocation, in one
 * object. The class has no methods and no init block, so every value is stored exactly as passed,
 * with no checks, defaults or conversion beyond the two nullable parameters. Code that reads the
 * item through either interface sees the same stored values. Its only own state is the type tag,
 * which starts as BANNER.
 */
package pl.draribex.foapp.domain.model.redgalaxyitem.container

import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.domain.model.Category
import pl.draribex.foapp.domain.model.Deeplink
import pl.draribex.foapp.domain.model.DisplaySchedule
import pl.draribex.foapp.domain.model.Genre
import pl.draribex.foapp.domain.model.ProductProduction
import pl.draribex.foapp.domain.model.ProductProvider
import pl.draribex.foapp.domain.model.redgalaxyitem.MediaDescriptionItem
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.StreamLocation

/**
 * Every property overrides a member of IxdaDorItem or MediaDescriptionItem, so each value must
 * be supplied, except provider and production, which default to null. previewDataUrl is the only
 * constructor property declared var, so it is the one field that can change after construction.
 */
class Banner(override val id: Int,
             override val title: String,
             override val since: ZonedDateTime,
             override val till: ZonedDateTime,
             override val displaySchedules: List<DisplaySchedule>,

             override val originalTitle: String,
             override val duration: Int,
             override val lead: String,
             override val description: String,
             override val verticalCoverImageUri: String,
             override val shareUrl: String,
             override val urlApp: Deeplink,
             override val year: Int,
             override val logoImageUri: String,
             override val coverImageUri: String,
             override val bigBgImageUri: String,
             override val genres: List<Genre>,
             override val actors: List<String>,
             override val directors: List<String>,
             override val provider: ProductProvider? = null,
             override val production: ProductProduction? = null,
             override val mainCategory: Category,

             override val originals: Boolean,
             override val onlyOnTvPlayPremium: Boolean,
             override val specialOffer: Boolean,
             override val isEventProgramme: Boolean,

             override val hasTrailer: Boolean,
             override val hasAudio: Boolean,
             override val hasVideo: Boolean,
             override val rating: Int,
             override var previewDataUrl: String,
             override val streamLocation: StreamLocation,
             override val splashScreen: PlaybackableItem.SplashScreen,
             override val countries: List<String>,
             override val screenWriters: List<String>,
             override val audioLanguages: List<String>,
             override val subtitleLanguages: List<String>,
             override val slug: String,
             override val categoryType: String,
             override val categoryTypeDestination: String) : IxdaDorItem, MediaDescriptionItem {

    // The tag is set here rather than taken as a constructor parameter, so every new Banner starts
    // as BANNER. Because it is a var, anything holding the object can reassign it later, so code
    // that branches on type sees the latest assigned value, not necessarily BANNER.
    override var type: IxdaDorItem.Type = IxdaDorItem.Type.BANNER

}
