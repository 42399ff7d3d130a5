/*
 * Converts a subcategory response object into the shared Category domain type.
 */
package pl.draribex.foapp.data.source.ixdador.converter

import pl.draribex.foapp.data.source.ixdador.service.pojo.category.SubCategoryPojo
import pl.draribex.foapp.domain.model.Category

object SubCategoryConverter : Converter<Category, Nothing, SubCategoryPojo> {

    override fun pojoToDomain(pojoModel: SubCategoryPojo): Category {
        // Arguments are positional, so their order must follow Category's constructor; null text
        // fields become empty strings while id and level pass through.
        return Category(
            pojoModel.id,
            pojoModel.name ?: "",
            pojoModel.label ?: "",
            pojoModel.type ?: "",
            pojoModel.key ?: "",
            pojoModel.slug ?: "",
            pojoModel.level
        )
    }
}
