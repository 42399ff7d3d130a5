/*
 * Exercises RatingDialogFragment and the thumbs on a details page against the test server,
 * checking that a rating sent once shows when the same title is opened again. Every read or touch
 * of the dialog waits first for its view model to stop loading. The thumbs test switches the
 * server to thumb ratings and switches it back in finally, so the other tests see star ratings
 * even when an assertion fails.
 */
package pl.prilatro.obvolor.portal.dialogs.rating

import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.fragments.detailsFragment.TvPlayDetailsFragment
import pl.prilatro.obvolor.portal.managers.SignIn
import pl.prilatro.obvolor.portal.views.UserRatingView

@RunWith(RobolectricTestRunner::class)
class RatingDialogFragmentTest {
    companion object {
        /** The server starts before the application, which reads its address. */
        @JvmStatic @BeforeClass fun startServer() { StartApp.server }
    }

    @Test
    fun ratingAFilmSendsItAndTheDialogShowsItNextTime() {
        val main = SignIn.anna(StartApp.launch())
        // Both dialogs are built with the same arguments, so the second one reads back the rating
        // the first one sent for 101.
        val rate = RatingDialogFragment.newInstance(101, false, 0, 1)
        rate.show(main.supportFragmentManager, RatingDialogFragment.TAG)
        // The view alone is not enough: the rating is touched only after isLoading is false.
        StartApp.waitFor(SignIn.timeout) { rate.view?.takeIf { rate.viewModel.isLoading.value == false } }
        // Four stars are sent. The next wait ends once the dialog is no longer added.
        rate.onRateTouched(4f)
        StartApp.waitFor(SignIn.timeout) { rate.takeIf { !it.isAdded } }

        val again = RatingDialogFragment.newInstance(101, false, 0, 1)
        again.show(main.supportFragmentManager, RatingDialogFragment.TAG)
        val overall = StartApp.waitFor(SignIn.timeout) {
            again.view?.findViewById<TextView>(R.id.overallRating)?.takeIf { again.viewModel.isLoading.value == false }
        }
        // Both the overall text and the bar show the 4 sent above; the text has one decimal.
        assertEquals("4.0", overall.text.toString())
        assertEquals(4f, again.binding.ratingBar.rating)
    }

    @Test
    fun aThumbGivenOnADetailsPageShowsWhenItIsReopenedAndTakingItBackClearsIt() {
        // From here until finally, the server answers with thumb ratings.
        StartApp.server.setThumbRating(true)
        try {
            val main = SignIn.anna(StartApp.launch())
            /** Opens the film from the home screen; its thumbs once its rating has loaded. */
            fun open(): UserRatingView {
                // Each open goes through the home tile and waits for a details fragment, so the
                // thumbs shown reflect the state after the previous step.
                StartApp.clickTile(SignIn.front(main, R.id.main_container)!!.requireView(), "New films", "The Northern Lighthouse", SignIn.timeout)
                val details = SignIn.waitFor(main, TvPlayDetailsFragment::class.java)
                // The rating view is returned only once it is shown.
                return SignIn.waitFor(main) { details.view?.findViewById<UserRatingView>(R.id.user_rating_view)?.takeIf { it.isShown } }
            }
            // Gives the drawable resource each icon was created from, thumbs up first and thumbs
            // down second. createdFromResId is how the shadow tells filled from outlined.
            fun UserRatingView.icons() = listOf(R.id.thumbs_up_image_view, R.id.thumbs_down_image_view)
                .map { shadowOf(findViewById<ImageView>(it).drawable).createdFromResId }
            /** Taps thumbs up, waits out the note that thanks for it, and goes back home. */
            fun UserRatingView.thumbUp() {
                val up = findViewById<ImageView>(R.id.thumbs_up_image_view)
                up.performClick()
                // Waiting for the up button to be enabled again is how the note is waited out,
                // before going back.
                StartApp.waitFor(SignIn.timeout) { up.takeIf { it.isEnabled } }
                main.onBackPressed()
            }

            val first = open()
            assertEquals(listOf(R.drawable.thumbs_up, R.drawable.thumbs_down), first.icons())
            // The first thumb up fills the up icon on the next open.
            first.thumbUp()
            val again = open()
            assertEquals(listOf(R.drawable.thumbs_up_filled, R.drawable.thumbs_down), again.icons())
            // A second thumb up on the filled icon takes it back, so the third open shows both
            // outlines again.
            again.thumbUp()
            assertEquals(listOf(R.drawable.thumbs_up, R.drawable.thumbs_down), open().icons())
        } finally {
            // Runs even when an assertion above fails.
            StartApp.server.setThumbRating(false)
        }
    }
}
