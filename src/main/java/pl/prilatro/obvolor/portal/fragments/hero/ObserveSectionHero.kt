/*
 * Starts three collectors in the receiving scope that push the hero fragment's view-model rating
 * state into its views. Each runs until the scope is cancelled, and every view access goes through
 * the nullable binding, so values that arrive while there is no binding are dropped.
 */
package pl.prilatro.obvolor.portal.fragments.hero

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.observeSectionHero(fragment: SectionHeroFragment) {
    launch {
        fragment.sectionHeroFragmentViewModel.ratingWithInfo
            .collect { (rating, ratingInfo) ->
                fragment.binding?.userRatingView?.apply {
                    setScore(ratingInfo.ratingPresentationType, rating)
                    // Seconds are widened to Long, and a missing timing is passed on as null.
                    setActionSummaryDisplayTime(ratingInfo.textBoxTimingSeconds?.toLong())
                }
            }
    }

    launch {
        fragment.sectionHeroFragmentViewModel.isRatingVisible
            .collect { visible ->
                fragment.binding?.userRatingView?.visibility =
                    if (visible) View.VISIBLE else View.GONE
            }
    }

    // The click interceptor is shown only while the user is logged out.
    launch {
        fragment.sectionHeroFragmentViewModel.isUserLoggedIn
            .collect { isLoggedIn ->
                fragment.binding?.ratingClickInterceptor?.visibility =
                    if (isLoggedIn) View.GONE else View.VISIBLE
            }
    }
}
