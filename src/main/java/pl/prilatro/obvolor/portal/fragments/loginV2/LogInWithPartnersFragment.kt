/*
 * Lists login partners, starts a partner login on tap and shows API failures in an error card.
 * Partners arrive as LiveData and are pushed into one fragment-level adapter. Login events come
 * from a flow collected only while the view lifecycle is at least STARTED. A tap hides the
 * previous error before the new attempt starts.
 */
package pl.prilatro.obvolor.portal.fragments.loginV2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pl.draribex.foapp.apputils.ui.autoCleared
import pl.prilatro.obvolor.portal.databinding.LogInWithPartnersFragmentBinding
import pl.prilatro.obvolor.portal.fragments.loginV2.adapters.PartnersAdapter
import pl.prilatro.obvolor.portal.fragments.loginV2.binding.setup
import pl.prilatro.obvolor.portal.fragments.loginV2.models.LoginViewEvent
import pl.prilatro.obvolor.portal.utils.ActionHelper
import pl.prilatro.obvolor.portal.utils.ActionHelper_

class LogInWithPartnersFragment : Fragment() {

    /**
     * The lambda, run on the binding, detaches the adapter from the list; the adapter is a
     * fragment-level property that outlives the view and is reattached in onViewCreated.
     */
    var binding: LogInWithPartnersFragmentBinding by autoCleared { partnersList.adapter = null }

    val loginViewModel: LoginV2ViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(LoginV2ViewModel::class.java)
    }

    val actionHelper: ActionHelper by lazy {
        ActionHelper_.getInstance_(activity)
    }

    /**
     * Built once per fragment; the click lambda reads binding when clicked, so it always reaches
     * the current view's error card.
     */
    val adapter: PartnersAdapter by lazy {
        PartnersAdapter(
            onPartnerClicked = {
                binding.loginErrorCard.root.visibility = View.GONE
                loginViewModel.loginWithPartner(it)
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return LogInWithPartnersFragmentBinding.inflate(inflater, container, false).run {
            binding = this
            root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created per view, so it is bound to this view's error card.
        val visualizer = LoginErrorVisualizer(binding.loginErrorCard, parentFragment)
        binding.loginLinks.setup(actionHelper)
        binding.partnersList.adapter = adapter
        // Observing with viewLifecycleOwner ties the observer to this view, so a recreated view
        // gets a fresh observer.
        loginViewModel.loginPartners.observe(viewLifecycleOwner) {
            adapter.items = it
        }
        viewLifecycleOwner.lifecycleScope.launch {
            loginViewModel.loginViewEvent
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    // Only Failure events are shown here; every other event kind is ignored.
                    when (it) {
                        is LoginViewEvent.Failure -> {
                            visualizer.showError(it.apiError)
                        }
                        else -> Unit
                    }
                }
        }
    }
}
