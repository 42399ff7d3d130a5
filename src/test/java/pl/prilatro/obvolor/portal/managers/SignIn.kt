/*
 * Shared test helpers that sign in through MainActivity's login manager and then wait on and
 * search the screens. The waits go through StartApp.waitFor; the waitFor bound to an activity
 * wraps it to add a description of what the app shows on failure. front reads the fragment in a
 * container, and the text helpers search a view tree for TextView text.
 */
package pl.prilatro.obvolor.portal.managers

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.activities.MainActivity
import pl.prilatro.obvolor.portal.fragments.loginV2.LoginV2Fragment
import java.time.Duration

/** Signing in through the app's login manager, and finding what the screens show. */
object SignIn {
    val timeout: Duration = Duration.ofSeconds(30)

    /**
     * Signs in with the fixed account that the tests share, waiting up to the given timeout.
     */
    fun anna(main: MainActivity, timeout: Duration = this.timeout): MainActivity = signIn(main, "anna@example.com", "anna-pass-1", timeout)

    fun signIn(main: MainActivity, login: String, password: String, timeout: Duration = this.timeout): MainActivity {
        main.loginManager.login(password, login)
        // The login call only starts the sign-in, so this polls until the manager reports a
        // logged-in user.
        StartApp.waitFor(timeout) { main.loginManager.isLoggedIn.takeIf { it } }
        // The user's paid items load after the login; once in, their change resets open guides.
        StartApp.waitFor(timeout) { PaidManager_.getInstance_(main).takeIf { !it.loading } }
        return main
    }

    fun front(main: MainActivity, container: Int = R.id.front_container): Fragment? =
        main.supportFragmentManager.findFragmentById(container)

    /**
     * type.cast of null is null, so the wait keeps polling until the container holds a T. The
     * default container here is main_container, unlike front's front_container.
     */
    fun <T : Fragment> waitFor(main: MainActivity, type: Class<T>, container: Int = R.id.main_container): T =
        waitFor(main) { type.cast(front(main, container)?.takeIf { type.isInstance(it) }) }

    /** [StartApp.waitFor], telling what the app shows when it does not get there. */
    fun <T> waitFor(main: MainActivity, check: () -> T?): T =
        try {
            StartApp.waitFor(timeout, check)
        } catch (e: AssertionError) {
            // The assertion from the timed-out wait is replaced by one that carries its message
            // plus StartApp.describe(main).
            throw AssertionError(e.message + "\n" + StartApp.describe(main))
        }

    /** The login screen, once on top, with its [n]th sign-in method opened. */
    fun loginMethod(main: MainActivity, n: Int): LoginV2Fragment {
        val login = waitFor(main, LoginV2Fragment::class.java, R.id.front_container)
        // childCount > n makes sure the nth row exists (n counts from 0) before getChildAt reads
        // it; n = 1 waits for two rows and clicks the second.
        StartApp.waitFor(timeout) { login.view?.findViewById<RecyclerView>(R.id.method_list)?.takeIf { it.childCount > n } }
            .getChildAt(n).performClick()
        return login
    }

    fun textOf(view: View?): String = StartApp.texts(view).joinToString(" | ")

    fun showsText(view: View?, text: String): Boolean = StartApp.texts(view).any { it.contains(text) }

    fun click(root: View, text: String) {
        // A depth-first search in child order: the first TextView whose whole text equals text
        // wins.
        fun find(v: View): View? = when {
            v is TextView && v.text?.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var view = find(root) ?: throw AssertionError("no \"$text\" in ${textOf(root)}")
        // A label is often not clickable itself, so the click goes to its nearest clickable
        // ancestor. If no ancestor is clickable, the topmost View reached is clicked.
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
    }
}
