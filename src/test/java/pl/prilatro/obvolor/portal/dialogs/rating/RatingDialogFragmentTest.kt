package pl.prilatro.obvolor.portal.dialogs.rating

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.managers.SignIn

@RunWith(RobolectricTestRunner::class)
class RatingDialogFragmentTest {
    companion object {
        /** The server starts before the application, which reads its address. */
        @JvmStatic @BeforeClass fun startServer() { StartApp.server }
    }

    @Test
    fun ratingAFilmSendsItAndTheDialogShowsItNextTime() {
        val main = SignIn.anna(StartApp.launch())
        val rate = RatingDialogFragment.newInstance(101, false, 0, 1)
        rate.show(main.supportFragmentManager, RatingDialogFragment.TAG)
        StartApp.waitFor(SignIn.timeout) { rate.view?.takeIf { rate.viewModel.isLoading.value == false } }
        rate.onRateTouched(4f)
        StartApp.waitFor(SignIn.timeout) { rate.takeIf { !it.isAdded } }

        val again = RatingDialogFragment.newInstance(101, false, 0, 1)
        again.show(main.supportFragmentManager, RatingDialogFragment.TAG)
        val overall = StartApp.waitFor(SignIn.timeout) {
            again.view?.findViewById<TextView>(R.id.overallRating)?.takeIf { again.viewModel.isLoading.value == false }
        }
        assertEquals("4.0", overall.text.toString())
        assertEquals(4f, again.binding.ratingBar.rating)
    }
}
