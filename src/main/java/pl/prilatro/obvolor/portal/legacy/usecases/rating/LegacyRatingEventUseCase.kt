/*
 * Sends a rating as an analytics event, with video metadata built from the product looked up by
 * id; the returned Completable comes from the rating event use case.
 */
package pl.prilatro.obvolor.portal.legacy.usecases.rating

import io.reactivex.Completable
import pl.draribex.foapp.domain.interactor.analytics.RatingEventUseCase
import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider
import pl.prilatro.obvolor.portal.network.analytics.parameter.Parameters

class LegacyRatingEventUseCase(
    @JvmField val tvProductDetailsProvider: TvProductDetailsProvider,
    @JvmField val ratingEventUseCase: RatingEventUseCase
) {
    operator fun invoke(id: Int, rating: Int): Completable {
        val product = tvProductDetailsProvider.getProduct(id)
        return if (product != null) {
            val metaParams = Parameters.videoMetaData(product, false)
            ratingEventUseCase(rating, metaParams)
        } else {
            // For an unknown id, invoke does not throw; the error is carried in the returned
            // Completable.
            Completable.error(IllegalStateException("Product shouldn't be null"))
        }
    }
}
