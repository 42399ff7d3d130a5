/*
 * Fetches ratings from IxdaDorClient and keeps them in memory by RatingId, so repeated reads for
 * the same profile and product skip the network. sendRating and deleteRating call the client and,
 * only once it completes, patch the rate of a cached entry. Entries are never removed while the
 * repository instance lives.
 */
package pl.prilatro.obvolor.portal.managers.ratings

import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap
import pl.prilatro.obvolor.portal.models.rating.Rating
import pl.prilatro.obvolor.portal.models.rating.RatingResponseMapper
import pl.prilatro.obvolor.portal.models.rating.RatingToDelete
import pl.prilatro.obvolor.portal.models.rating.RatingToDeleteMapper
import pl.prilatro.obvolor.portal.models.rating.RatingToSend
import pl.prilatro.obvolor.portal.models.rating.RatingToSendMapper
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

class RatingRepositoryImpl(
    private val ixdaDorClient: IxdaDorClient
) : RatingRepository {

    /**
     * A concurrent map, because the completion callbacks in sendRating and deleteRating write it
     * outside getRating's synchronized block.
     */
    private val ratingMap = ConcurrentHashMap<RatingId, Rating>()

    override fun getRating(productId: Int, profileId: Int, ratingToken: String): Single<Rating> {
        return synchronized(ratingMap) {
            RatingId(profileId, productId).let { key ->
                // Serve from cache when available, otherwise fetch and cache the result
                ratingMap[key]?.let {
                    // The cache is checked when getRating is called, not on subscribe, and a miss
                    // returns a Single that fetches and combines both client responses only when
                    // subscribed.
                    Single.just(it)
                } ?: Single
                    .zip(
                        ixdaDorClient.getAssetRateInfo(productId, profileId),
                        ixdaDorClient.getProfileRate(productId, profileId, ratingToken),
                        ::Pair
                    )
                    .map { (rateInfo, profileRating) -> RatingResponseMapper.map(rateInfo, profileRating) }
                    // Keep a rating cached in the meantime by another request, if any
                    .map { rating -> ratingMap[key] ?: ratingMap.putIfAbsent(key, rating) ?: rating }
            }
        }
    }

    override fun sendRating(ratingToSend: RatingToSend): Completable {
        return ixdaDorClient.sendNewRating(RatingToSendMapper.map(ratingToSend))
            .doOnComplete {
                // This only updates an already cached rating, so a cached rate of 3 becomes a copy
                // with rate 5 when 5 is sent, and with nothing cached nothing is stored.
                ratingMap.computeIfPresent(RatingId(ratingToSend.profileId, ratingToSend.productId)) { _, value ->
                    value.copy(rate = ratingToSend.rate)
                }
            }
    }

    override fun deleteRating(ratingToDelete: RatingToDelete): Completable {
        return ixdaDorClient.deleteNewRating(RatingToDeleteMapper.map(ratingToDelete))
            .doOnComplete {
                // This clears only the rate of a cached entry and keeps its other fields, and with
                // no cached entry nothing is stored.
                ratingMap.computeIfPresent(RatingId(ratingToDelete.profileId, ratingToDelete.productId)) { _, value ->
                    value.copy(rate = null)
                }
            }
    }
}
