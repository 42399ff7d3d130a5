/*
 * Builds a CategorySport domain model of type DETAIL from a CategoryPojo returned by the service.
 * pojoToDomain converts each element's item through IxdaDorItemConverter, takes four image URLs
 * from the helper methods and fills each missing scalar with a default.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.item

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.converter.MainCategoryConverter
import pl.draribex.foapp.data.source.ixdador.service.pojo.category.CategoryPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.img.get16x9ImageUri
import pl.draribex.foapp.data.source.ixdador.service.pojo.img.get1x1ImageUri
import pl.draribex.foapp.data.source.ixdador.service.pojo.img.getMini16x9ImageUri
import pl.draribex.foapp.data.source.ixdador.service.pojo.img.getMini1x1ImageUri
import pl.draribex.foapp.domain.model.Category
import pl.draribex.foapp.domain.model.category.CategorySport
import pl.draribex.foapp.domain.model.category.CategorySportLevel
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem

object DetailSportConverter : Converter<CategorySport, Nothing, CategoryPojo> {

    /**
     * Each of the four URL helpers returns an empty string when pojo.images is null, so the domain
     * model never receives a null URL.
     */
    fun get16x9MainUrl(pojo: CategoryPojo): String {
        return pojo.images?.run {
            this.get16x9ImageUri()
        } ?: ""
    }

    fun get16x9MiniUrl(pojo: CategoryPojo): String {
        return pojo.images?.run {
            this.getMini16x9ImageUri()
        } ?: ""
    }

    fun get1x1MainUrl(pojo: CategoryPojo): String {
        return pojo.images?.run {
            this.get1x1ImageUri()
        } ?: ""
    }

    fun get1x1MiniUrl(pojo: CategoryPojo): String {
        return pojo.images?.run {
            this.getMini1x1ImageUri()
        } ?: ""
    }

    override fun pojoToDomain(pojoModel: CategoryPojo): CategorySport {
        // Elements whose item is null are dropped before conversion, so three elements with one
        // null item yield two domain items.
        val elements: List<IxdaDorItem> = pojoModel.elements.mapNotNull {
            it.item
        }.map {
            IxdaDorItemConverter.pojoToDomain(it)
        }

        // A missing id becomes -123 and a missing mainCategory becomes Category.EMPTY. The title
        // fills both the second and fourteenth arguments. A null level stays null, but a level
        // string that names no CategorySportLevel constant makes valueOf throw
        // IllegalArgumentException, which aborts the whole conversion.
        return CategorySport(
            pojoModel.id?.toInt() ?: -123,
            pojoModel.title ?: "",
            IxdaDorItem.Type.DETAIL,
            pojoModel.categoryType?.name ?: "",
            pojoModel.description ?: "",
            get16x9MainUrl(pojoModel),
            get16x9MiniUrl(pojoModel),
            get1x1MainUrl(pojoModel),
            get1x1MiniUrl(pojoModel),
            pojoModel.slug ?: "",
            pojoModel.level?.let { CategorySportLevel.valueOf(it) },
            pojoModel.label ?: "",
            pojoModel.externalUid ?: "",
            pojoModel.title ?: "",
            pojoModel.itemType ?: "",
            pojoModel.kids,
            pojoModel.key ?: "",
            elements,
            pojoModel.isCatalog,
            pojoModel.isAutoplay,
            with(CategoryPojo) { pojoModel.getLayoutType() },
            pojoModel.mainCategory?.let { MainCategoryConverter.pojoToDomain(it) } ?: Category.EMPTY
        )
    }
}
