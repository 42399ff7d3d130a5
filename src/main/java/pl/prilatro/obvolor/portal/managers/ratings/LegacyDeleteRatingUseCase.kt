/*
 * Passes an id straight to LegacyRatingsRepository.deleteBookmark and returns its Completable
 * unchanged, with no profile lookup.
 */
package pl.prilatro.obvolor.portal.managers.ratings

import io.reactivex.Completable
import pl.prilatro.obvolor.portal.managers.bookmarks.LegacyRatingsRepository

class LegacyDeleteRatingUseCase(
    private val ratingsRepository: LegacyRatingsRepository
) {

    operator fun invoke(id: Int): Completable {
        return ratingsRepository.deleteBookmark(id)
    }
}
