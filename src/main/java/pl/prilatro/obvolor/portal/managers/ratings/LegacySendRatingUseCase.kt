/*
 * Forwards an id and value to LegacyRatingsRepository.postBookmark and returns its Completable as
 * is, with no profile checks.
 */
package pl.prilatro.obvolor.portal.managers.ratings

import io.reactivex.Completable
import pl.prilatro.obvolor.portal.managers.bookmarks.LegacyRatingsRepository

class LegacySendRatingUseCase(
    private val ratingsRepository: LegacyRatingsRepository
) {

    operator fun invoke(id: Int, value: Int): Completable {
        return ratingsRepository.postBookmark(id, value)
    }
}
