/*
 * Shows Facebook and Google sign-in buttons and reports their login failures. onCreateView
 * inflates the binding, then onViewCreated points each social delegate's success callback at the
 * shared view model's socialLogin. A click hides any old error and starts that delegate's login.
 * Failure events from the view model's loginViewEvent flow go to a LoginErrorVisualizer and are
 * collected only while the view lifecycle is at least STARTED.
 */
package pl.prilatro.obvolor.portal.fragments.loginV2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pl.draribex.foapp.apputils.ui.autoCleared
import pl.prilatro.obvolor.portal.databinding.LogInWithSocialFragmentBinding
import pl.prilatro.obvolor.portal.fragments.loginV2.binding.setup
import pl.prilatro.obvolor.portal.fragments.loginV2.models.LoginViewEvent
import pl.prilatro.obvolor.portal.social.FacebookLoginDelegate
import pl.prilatro.obvolor.portal.social.GoogleLoginDelegate
import pl.prilatro.obvolor.portal.social.SocialLoginDelegate
import pl.prilatro.obvolor.portal.utils.ActionHelper
import pl.prilatro.obvolor.portal.utils.ActionHelper_

class LogInWithSocialFragment : Fragment() {

    /**
     * Assigned in onCreateView, so the listeners and hideErrorCard can only use it after the view
     * exists.
     */
    var binding: LogInWithSocialFragmentBinding by autoCleared()

    var facebookLogin: SocialLoginDelegate? = null
    var googleLogin: SocialLoginDelegate? = null

    // Shared with the parent login fragment
    val loginViewModel: LoginV2ViewModel by lazy {
        // Scoped to the parent fragment so that this child and its parent share one view model
        // instance. requireParentFragment throws if this fragment is not nested, and the lazy
        // block first runs in onViewCreated.
        ViewModelProvider(
            requireParentFragment()
        ).get(LoginV2ViewModel::class.java)
    }

    val actionHelper: ActionHelper by lazy { ActionHelper_.getInstance_(activity) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LogInWithSocialFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            loginLinks.setup(actionHelper)
            facebookLogin = FacebookLoginDelegate().apply {
                with(loginViewModel) {
                    // Inside with(loginViewModel), ::socialLogin is bound to that view model
                    // instance, so a successful social login is handed to the shared state.
                    onSuccessCallback = SocialLoginDelegate.OnSuccessCallback(::socialLogin)
                }
            }
            googleLogin = GoogleLoginDelegate(requireContext()).apply {
                with(loginViewModel) {
                    onSuccessCallback = SocialLoginDelegate.OnSuccessCallback(::socialLogin)
                }
            }

            // Only the Facebook delegate observes the fragment lifecycle. The cast throws at
            // runtime if that delegate does not implement LifecycleObserver.
            lifecycle.addObserver(facebookLogin as LifecycleObserver)

            loginWithFacebookButton.setOnClickListener {
                // Clears an error left by an earlier attempt before a new login starts.
                hideErrorCard()
                facebookLogin?.login(this@LogInWithSocialFragment)
            }
            loginWithGoogleButton.setOnClickListener {
                hideErrorCard()
                googleLogin?.login(this@LogInWithSocialFragment)
            }
        }

        val loginErrorVisualizer = LoginErrorVisualizer(
            loginErrorCardBinding = binding.loginErrorCard,
            parentFragment = this@LogInWithSocialFragment.parentFragment
        )

        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle stops collection below STARTED and restarts it above.
            // collectLatest cancels the handling of an event that is still running when a newer
            // one arrives.
            loginViewModel.loginViewEvent.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest { event ->
                    when (event) {
                        is LoginViewEvent.Failure -> loginErrorVisualizer.showError(event.apiError)
                        else -> {}
                    }
                }
        }
    }

    fun hideErrorCard() {
        binding.loginErrorCard.root.visibility = View.GONE
    }
}
