/*
 * Wires the login links layout's two text views: tapping the no-account view opens the
 * registration URL through the action helper.
 */
package pl.prilatro.obvolor.portal.fragments.loginV2.binding

import android.text.method.LinkMovementMethod
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.LayoutLoginLinksBinding
import pl.prilatro.obvolor.portal.utils.ActionHelper

fun LayoutLoginLinksBinding.setup(actionHelper: ActionHelper) {
    dontHaveAccountTextView.setOnClickListener {
        actionHelper.openBrowser(root.context.getString(R.string.register_url))
    }
    // Makes link spans inside this text respond to taps.
    haveOtherQuestionsTextView.movementMethod = LinkMovementMethod()
}
