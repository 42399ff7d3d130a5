/*
 * Hosts the multi-step login screen and reacts to a LoginV2ViewModel. The view model's LiveData
 * supply the background banner, the current LoginViewState and the loading flag. Its event flow
 * tells the fragment to close, open SSO or hand over to profile selection. bind turns each state
 * into one child fragment placed in fragment_container. The back arrow and system back both route
 * to the view model's back().
 */
package pl.prilatro.obvolor.portal.fragments.loginV2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import coil.load
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.foapp.apputils.ui.autoCleared
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase
import pl.draribex.foapp.domain.model.analytics.ReportViewType
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.activities.MainActivity
import pl.prilatro.obvolor.portal.databinding.LoginV2FragmentBinding
import pl.prilatro.obvolor.portal.fragments.BaseFragment
import pl.prilatro.obvolor.portal.fragments.loginV2.models.LoginViewEvent
import pl.prilatro.obvolor.portal.fragments.loginV2.models.LoginViewState
import pl.prilatro.obvolor.portal.models.BannerSource
import pl.prilatro.obvolor.portal.models.Cover
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge
import pl.prilatro.obvolor.portal.utils.ToastUtils

class LoginV2Fragment : BaseFragment() {

    val loginViewModel: LoginV2ViewModel by viewModel()
    /**
     * Set in onCreateView and read only by callbacks scoped to viewLifecycleOwner, so it is
     * touched only while the view exists.
     */
    var binding by autoCleared<LoginV2FragmentBinding>()
    val imageLoaderBridge: ImageLoaderBridge by inject()
    val toastUtils: ToastUtils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // System back navigates within the login flow while this fragment is shown
        activity?.onBackPressedDispatcher?.addCallback(this) {
            // Back presses are passed to the view model only while the fragment is actually shown.
            if (isVisible) {
                loginViewModel.back()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginV2FragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The LOGIN screen report is guarded by BaseFragment's firstRun flag.
        if(firstRun)
            loginViewModel.report("LOGIN", ReportViewType.MY_ACCOUNT )
        binding.backArrow.setOnClickListener {
            loginViewModel.back()
        }
        loginViewModel.bannerUrl.observe(viewLifecycleOwner) {
            loadBackgroundImage(it)
        }
        loginViewModel.loginViewState.observe(viewLifecycleOwner) {
            bind(it)
        }
        loginViewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progressLayout.isVisible = it
        }
        // Events are collected in the view lifecycle scope, so collection stops when the view is
        // destroyed and restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            loginViewModel.loginViewEvent.collectLatest { event ->
                when (event) {
                    is LoginViewEvent.Success -> {
                        removeSelf()
                        (activity as? MainActivity)?.showProfiles(true)
                    }

                    is LoginViewEvent.SSOLogin -> {
                        // The SSO page opens as a child of this fragment, loading the URL carried
                        // by the event.
                        SSOLoginFragment.showNewInstance(
                            childFragmentManager,
                            event.webViewUrl,
                        )
                    }

                    is LoginViewEvent.Close -> {
                        removeSelf()
                    }

                    else -> {}
                }
            }
        }
    }

    fun loadBackgroundImage(covers: Map<String, List<Cover>>) {
        // One cover is chosen from the map of cover lists through the injected bridge.
        val img = imageLoaderBridge.pickBanner(BannerSource { covers })
        binding.backgroundImageView.load(img.imageUrl) {
            // Every header pair attached to the chosen image is added to the Coil request.
            for ((name, value) in img.headers.headers) {
                addHeader(name, value)
            }
            // error covers a failed download and fallback a null URL, so both show the default
            // background.
            error(R.drawable.login_default_background)
            fallback(R.drawable.login_default_background)
        }
    }

    fun loadContentFragment(
        fragmentClazz: Class<out Fragment>,
    ) {
        // Each content type is tagged with its class simpleName, so at most one tag exists per
        // type.
        val currentFragment: Fragment? =
            childFragmentManager.findFragmentByTag(fragmentClazz.simpleName)

        // Re-binding the state already on screen would otherwise replace the visible fragment with
        // a fresh one and lose what the user typed.
        if (currentFragment != null && currentFragment.isVisible) {
            return
        }

        childFragmentManager.commit {
            // newInstance needs a public no-argument constructor; replace removes whatever child
            // was in the container.
            replace(
                R.id.fragment_container,
                fragmentClazz.newInstance(),
                fragmentClazz.simpleName
            )
            setReorderingAllowed(true)
        }
    }

    fun bind(
        viewState: LoginViewState,
    ) {
        // CHOOSE_METHOD is the only state without the back arrow; every other state shows it.
        binding.backArrow.isVisible = viewState != LoginViewState.CHOOSE_METHOD
        when (viewState) {
            is LoginViewState.CHOOSE_METHOD -> {
                loadContentFragment(ChooseLoginMethodFragment::class.java)
            }

            is LoginViewState.WITH_PASSWORD -> {
                loadContentFragment(LogInWithPasswordFragment::class.java)
            }

            is LoginViewState.WITH_SOCIAL -> {
                loadContentFragment(LogInWithSocialFragment::class.java)
            }

            is LoginViewState.WITH_PARTNERS -> {
                loadContentFragment(LogInWithPartnersFragment::class.java)
            }
        }
    }

    fun showErrorDialog(
        errorMessage: String,
        viewName: String
    ){
        // requireActivity throws if the fragment is detached, and the view lifecycle is passed
        // along with the message.
        toastUtils.showErrorDialogWithReport(
           requireActivity(),
            viewLifecycleOwner.lifecycle,
            errorMessage,
            ReportPopupEventUseCase.PopupType.ERROR_INFO,
            viewName
        )
    }
}
