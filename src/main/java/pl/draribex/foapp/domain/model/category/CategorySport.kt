/*
 * Models a sport category as an IxdaDorItem: its images, slug, optional level, child elements,
 * layout and optional parent Category, plus the interface's id, title, type and category type. The
 * interface's since, till and categoryTypeDestination are set in the body rather than passed in.
 */
package pl.draribex.foapp.domain.model.category

import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.domain.model.Category
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Section
import pl.draribex.foapp.domain.utils.zonedDateTimeMAX
import pl.draribex.foapp.domain.utils.zonedDateTimeMIN

data class CategorySport(
    override val id: Int,
    override val title: String,
    override var type: IxdaDorItem.Type,
    override val categoryType: String,
    val description: String,
    val imageMainUrl: String,
    val imageMiniUrl: String,
    val squareMainUrl: String,
    val squareMiniUrl: String,
    val slug: String,
    val level: CategorySportLevel?,
    val label: String,
    val externalUid: String,
    val name: String,
    val itemType: String,
    val kids: Boolean,
    val key: String,
    val elements: List<IxdaDorItem>,
    val isCatalog: Boolean,
    val isAutoplay: Boolean,
    val layout: Section.LayoutType,
    val mainCategory: Category?
) : IxdaDorItem {
    /**
     * Properties declared in the body are left out of the generated equals, hashCode, toString and
     * copy.
     */
    override val since: ZonedDateTime = zonedDateTimeMIN
    override val till: ZonedDateTime = zonedDateTimeMAX
    override val categoryTypeDestination: String = ""
}
