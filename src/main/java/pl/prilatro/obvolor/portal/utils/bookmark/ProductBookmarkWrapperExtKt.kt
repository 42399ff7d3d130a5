/*
 * Helpers over bookmark wrapper lists. toProductSection works in one lazy pass: it keeps items
 * with a status and a positive duration, sets their watch progress, gives episodes without images
 * their serial's images, drops expired catch-ups and copies each item to SectionProduct.
 */
@file:JvmName("ProductBookmarkWrapperExtKt")

package pl.prilatro.obvolor.portal.utils.bookmark

import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime
import pl.prilatro.obvolor.portal.models.Bookmarks
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.models.SectionProduct
import pl.prilatro.obvolor.portal.network.BaseRestClient

private val gson = BaseRestClient.getGson()

// Maps every wrapper with the given function and drops the null results
fun List<Bookmarks.ProductWrapper>.map(
        predicate: (Bookmarks.ProductWrapper) -> Bookmarks.ProductWrapper?
): List<Bookmarks.ProductWrapper> {
    val result = ArrayList<Bookmarks.ProductWrapper>()
    for (wrapper in this) {
        predicate(wrapper)?.let { result.add(it) }
    }
    return result
}

fun List<Bookmarks.ProductWrapper>.toProductSection(): List<SectionProduct> {
    return asSequence()
            .filter { wrapper -> wrapper.item?.status != null }
            .filter { it.item.duration != null && it.item.duration.toInt() > 0 }
            .map { wrapper ->
                val item = wrapper.item
                // Example: a playTime of 30 over a duration of 120 gives 25.0. Duration was
                // checked to be positive above, so this never divides by zero.
                val percentagePlayed = wrapper.playTime.toInt().toFloat() / item.duration.toInt() * 100
                // This writes into the bookmarked item itself, so the caller's wrappers change
                // too.
                item.status.progressWatching = percentagePlayed.toInt()

                if (item.type == "EPISODE" && item.images.isNullOrEmpty()) {
                    item.setImages(item.season?.serial?.images)
                }
                item
            }
            .filter { it.filteringExpiredCatchups() }
            .map { gson.fromJson(gson.toJson(it), SectionProduct::class.java) }
            .toList()
}

fun List<Bookmarks.ProductWrapper>.findBookmarkById(id: Int): Bookmarks.ProductWrapper? {
    return find { wrapper -> wrapper.item.id == id }
}

private fun Product.filteringExpiredCatchups(): Boolean {
    // A null catchupTill keeps the item. Otherwise the item is kept unless that time is before the
    // current server time.
    return !(catchupTill != null && catchupTill.isBefore(ServerTime.asZonedDateTime().toInstant()))
}
