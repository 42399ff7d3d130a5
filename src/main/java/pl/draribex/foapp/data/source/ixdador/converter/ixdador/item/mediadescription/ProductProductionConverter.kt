/*
 * Converts a production pojo into the domain ProductProduction, copying only its key and
 * substituting an empty string when that key is null.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.mediadescription

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.galverex.mobile.amb.data.galverex.service.model.ixdadorItem.ProductProductionPojo
import pl.draribex.foapp.domain.model.ProductProduction

object ProductProductionConverter : Converter<ProductProduction, Nothing, ProductProductionPojo> {
    override fun pojoToDomain(pojoModel: ProductProductionPojo): ProductProduction =
        ProductProduction(key = pojoModel.key ?: "")
}
