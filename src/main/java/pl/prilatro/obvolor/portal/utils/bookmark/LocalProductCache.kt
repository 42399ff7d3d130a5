/*
 * Keeps products in a concurrent map keyed by id, where every insert uses putIfAbsent, so the
 * first product stored for an id stays.
 */
package pl.prilatro.obvolor.portal.utils.bookmark

import java.util.concurrent.ConcurrentHashMap

import pl.prilatro.obvolor.portal.models.Product

class LocalProductCache {
    @JvmField
    val productMap = ConcurrentHashMap<Int, Product>()

    fun add(product: Product?) {
        if (product == null) return

        // Only the five types listed in shouldBeCached are stored, and a null type is skipped.
        if (shouldBeCached(product.type)) {
            productMap.putIfAbsent(product.id, product)
        }
    }

    /**
     * Unlike add, this skips the type check, links the serial into the episode's season and also
     * caches the next episode.
     */
    fun addWithSerial(episode: Product, serial: Product?) {
        episode.season.serial = serial
        episode.nextEpisode?.let {
            productMap.putIfAbsent(it.id, it)
        }

        productMap.putIfAbsent(episode.id, episode)
    }

    fun getProduct(productId: Int): Product? = productMap[productId]

    companion object {
        fun shouldBeCached(productType: String?) = when (productType) {
            "EPISODE", "VOD", "CLIP", "CATCH_UP", "PROGRAMME" -> true
            else -> false
        }
    }
}
