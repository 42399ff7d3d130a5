/*
 * Routes deep links shaped "section/<word>" in the main activity. testRegexAndCaptureParameters
 * must run first, since it stores the captured word that action and getInAppDestination read.
 */
package pl.prilatro.obvolor.portal.utils.routings

import pl.prilatro.obvolor.portal.activities.MainActivity
import ru.lanwen.verbalregex.VerbalExpression

class RoutingSection : Routing {

    companion object {
        const val SECTION = "section/"

        const val DEEPLINK_SECTION_MAIN = "main"
    }

    private var actionName: String? = null

    override fun action(mainActivity: MainActivity?): Boolean {

        if (mainActivity == null) return false

        // Only "main" maps to a handler, opening home; any other or null name finds no action and
        // returns false.
        val action = hashMapOf<String, () -> Unit>(
                DEEPLINK_SECTION_MAIN to mainActivity::showHome,
        )[actionName]

        return if (action != null) {
            action()
            true
        } else {
            return false
        }
    }

    override fun getInAppDestination(): String {
        return actionName.orEmpty()
    }

    override fun testRegexAndCaptureParameters(url: String?, vendor: String?): Boolean {
        val regex = VerbalExpression.regex()
                .startOfLine()
                .find(SECTION)
                .capture()
                .word()
                .endCapture()
                .endOfLine().build()

        // Group 1 is the word after "section/"; e.g. "section/main" stores "main".
        return regex.test(url) && regex.getText(url, 1).also { actionName = it } != null
    }
}
