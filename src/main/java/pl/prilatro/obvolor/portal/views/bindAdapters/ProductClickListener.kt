/*
 * Callback through which item cells report a tapped Product.
 */
package pl.prilatro.obvolor.portal.views.bindAdapters

import pl.prilatro.obvolor.portal.models.Product

interface ProductClickListener {
    fun productClicked(product: Product)
}
