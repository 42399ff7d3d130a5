/*
 * Converts a provider pojo into the domain ProductProvider; only the key is carried over, and a
 * missing key becomes an empty string.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.mediadescription

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.galverex.mobile.amb.data.galverex.service.model.ixdadorItem.ProductProviderPojo
import pl.draribex.foapp.domain.model.ProductProvider

object ProductProviderConverter : Converter<ProductProvider, Nothing, ProductProviderPojo> {
    override fun pojoToDomain(pojoModel: ProductProviderPojo): ProductProvider =
        ProductProvider(key = pojoModel.key ?: "")
}
