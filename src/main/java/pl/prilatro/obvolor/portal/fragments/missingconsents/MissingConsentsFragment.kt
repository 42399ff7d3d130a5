/*
 * Shows a screen telling the user that required consents are missing, with its message rendered
 * from an HTML string resource. Its log-out button logs the user out through LoginManager and then
 * posts an event on the EventBus for MainActivity to hide this screen. The other button hands a
 * fixed address to ActionHelper to follow.
 */
package pl.prilatro.obvolor.portal.fragments.missingconsents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import org.koin.android.ext.android.inject
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.apputils.ui.autoCleared
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.activities.MainActivity
import pl.prilatro.obvolor.portal.databinding.FragmentMissingConsentsBinding
import pl.prilatro.obvolor.portal.fragments.BaseFragment
import pl.prilatro.obvolor.portal.managers.LoginManager
import pl.prilatro.obvolor.portal.utils.ActionHelper
import pl.prilatro.obvolor.portal.utils.ActionHelper_
import pl.prilatro.obvolor.portal.utils.EventBus

class MissingConsentsFragment : BaseFragment() {

    private var binding: FragmentMissingConsentsBinding by autoCleared()

    /**
     * Built lazily because requireActivity() throws when the fragment is not attached, and its
     * first use is in a click handler, after the view exists.
     */
    private val actionHelper: ActionHelper by lazy {
        ActionHelper_.getInstance_(requireActivity())
    }

    private val loginManager: LoginManager by inject()

    private val eventBus: EventBus by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMissingConsentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.errorTitleLabel.text =
            HtmlCompat.fromHtml(
                ResProvider.getString(R.string.missing_consents),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        // Logout is called first, and the hide event is posted only after logout() returns.
        binding.logOutButton.setOnClickListener {
            loginManager.logout()
            eventBus.post(MainActivity.HideMissingConsentsScreen())
        }

        binding.partnersPageButton.setOnClickListener {
            actionHelper.follow("https://portal.example")
        }
    }
}
