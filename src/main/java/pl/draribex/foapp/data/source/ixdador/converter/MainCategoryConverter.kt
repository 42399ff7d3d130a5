/*
 * Builds a domain Category from the server's main category pojo, the only direction this converter
 * supports.
 */
package pl.draribex.foapp.data.source.ixdador.converter

import pl.draribex.foapp.data.source.ixdador.service.pojo.category.MainCategoryPojo
import pl.draribex.foapp.domain.model.Category

object MainCategoryConverter : Converter<Category, Nothing, MainCategoryPojo> {
    /**
     * A missing id becomes 0 and missing text fields become an empty string; level is passed
     * through with no default.
     */
    override fun pojoToDomain(pojoModel: MainCategoryPojo) = Category(
            id = pojoModel.id ?: 0,
            name = pojoModel.name ?: "",
            label = pojoModel.label ?: "",
            type = pojoModel.type ?: "",
            key = pojoModel.key ?: "",
            slug = pojoModel.slug ?: "",
            level = pojoModel.level
    )
}
