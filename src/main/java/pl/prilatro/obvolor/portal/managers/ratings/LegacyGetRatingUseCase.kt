/*
 * Returns LegacyRatingsRepository.getPlayTimeById for the given id as a Single<Int>, with no
 * profile lookup or mapping.
 */
package pl.prilatro.obvolor.portal.managers.ratings

import io.reactivex.Single
import pl.prilatro.obvolor.portal.managers.bookmarks.LegacyRatingsRepository

class LegacyGetRatingUseCase(
        private val ratingsRepository: LegacyRatingsRepository,
) {

    operator fun invoke(id: Int): Single<Int> {
        return ratingsRepository.getPlayTimeById(id)
    }
}
