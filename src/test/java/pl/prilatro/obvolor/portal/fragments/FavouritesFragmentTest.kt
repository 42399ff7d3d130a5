/*
 * Checks the my-list button and reminders, signed out and signed in. The first test binds an
 * AddToMyListButton to a product fetched straight from the client. That same button is clicked
 * signed out, then signed in to add, then again to remove. The second test sets a reminder on a
 * programme from the guide and finds the programme on the reminders screen.
 */
package pl.prilatro.obvolor.portal.fragments

import android.app.NotificationManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.fragments.loginV2.LoginV2Fragment
import pl.prilatro.obvolor.portal.managers.SignIn
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_
import pl.prilatro.obvolor.portal.views.AddToMyListButton_

@RunWith(RobolectricTestRunner::class)
class FavouritesFragmentTest {
    companion object {
        /** The server starts before the application, which reads its address. */
        @JvmStatic @BeforeClass fun startServer() { StartApp.server }
    }

    @Test
    fun myListButtonAsksToLogInThenAddsAndRemovesAFilm() {
        val main = StartApp.launch()
        // blockingGet waits on this thread for the client's answer, so the product is ready before
        // it is bound.
        val film = IxdaDorClient_.getInstance_(main).getProductVod(101).blockingGet()
        val button = AddToMyListButton_.build(main)
        button.product = film
        // Signed out, the click opens the login screen in the front container.
        button.performClick()
        SignIn.waitFor(main, LoginV2Fragment::class.java, R.id.front_container)

        SignIn.anna(main)
        button.performClick()
        // takeIf { it } turns false into null, so waitFor keeps trying until the favourite is
        // recorded.
        StartApp.waitFor(SignIn.timeout) { main.favoritesManager.isFavorite(101).takeIf { it } }
        main.actionHelper.follow("https://tv.example/deeplink/subscriber/my-list")
        val myList = SignIn.waitFor(main, FavouritesFragment::class.java)
        // Exactly one child: the film just added.
        StartApp.waitFor(SignIn.timeout) { myList.view?.findViewById<RecyclerView>(R.id.products)?.takeIf { it.childCount == 1 } }

        button.performClick()
        // The third click removes the film, and the list's empty view shows.
        StartApp.waitFor(SignIn.timeout) { myList.requireView().findViewById<View>(R.id.no_liked_items).takeIf { it.isShown } }
    }

    @Test
    fun reminderOnAComingProgrammeIsListedAndNoticed() {
        val main = SignIn.anna(StartApp.launch())
        // Notifications are disabled before the reminder is toggled; the test then expects
        // ReminderNotificationDialog.
        shadowOf(main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val now = System.currentTimeMillis()
        // Asks channel 401's guide for the next 86,400,000 ms (one day) and takes the first
        // programme a reminder can be set on. first throws if none qualifies.
        val programme: Product = IxdaDorClient_.getInstance_(main).getEpg(now, now + 86_400_000L, listOf(401)).blockingGet()
            .first { main.remindersManager.isReminderAvailableForTheProduct(it) }
        main.remindersManager.toggleReminderOnProduct(programme)
        StartApp.waitFor(SignIn.timeout) {
            main.supportFragmentManager.fragments.firstOrNull { it is ReminderNotificationDialog }
        }

        main.actionHelper.follow("https://tv.example/deeplink/reminders")
        val reminders = SignIn.waitFor(main, FavouritesFragment::class.java)
        StartApp.waitFor(SignIn.timeout) { reminders.view?.takeIf { SignIn.showsText(it, programme.title) } }
        // The manager must also hold the reminder, not only the list.
        assertTrue(main.remindersManager.isReminderSetForProduct(programme.id))
    }
}
