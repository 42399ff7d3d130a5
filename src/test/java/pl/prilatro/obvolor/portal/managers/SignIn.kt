package pl.prilatro.obvolor.portal.managers

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.activities.MainActivity
import java.time.Duration

/** Signing in through the app's login manager, and finding what the screens show. */
object SignIn {
    val timeout: Duration = Duration.ofSeconds(30)

    fun anna(main: MainActivity): MainActivity {
        main.loginManager.login("anna-pass-1", "anna@example.com")
        StartApp.waitFor(timeout) { main.loginManager.isLoggedIn.takeIf { it } }
        // The user's paid items load after the login; once in, their change resets open guides.
        StartApp.waitFor(timeout) { PaidManager_.getInstance_(main).takeIf { !it.loading } }
        return main
    }

    fun front(main: MainActivity, container: Int = R.id.front_container): Fragment? =
        main.supportFragmentManager.findFragmentById(container)

    fun <T : Fragment> waitFor(main: MainActivity, type: Class<T>, container: Int = R.id.main_container): T =
        StartApp.waitFor(timeout) { type.cast(front(main, container)?.takeIf { type.isInstance(it) }) }

    fun textOf(view: View?): String = StartApp.texts(view).joinToString(" | ")

    fun showsText(view: View?, text: String): Boolean = StartApp.texts(view).any { it.contains(text) }

    fun click(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text?.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var view = find(root) ?: throw AssertionError("no \"$text\" in ${textOf(root)}")
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
    }
}
