/*
 * Shows a dialog whose WebView opens the URL passed in its arguments and reports every navigation
 * request to LoginV2ViewModel, which decides whether a login can proceed. The view model is taken
 * from the parent fragment, so this dialog and its parent share one instance and its events. The
 * dialog closes itself when that view model emits CloseWebView. It must be shown through a
 * fragment's child FragmentManager, because requireParentFragment throws otherwise. WebView
 * cookies are cleared whenever the view is torn down.
 */
package pl.prilatro.obvolor.portal.fragments.loginV2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import pl.prilatro.obvolor.portal.databinding.SsoLoginFragmentBinding
import pl.prilatro.obvolor.portal.fragments.loginV2.models.LoginViewEvent

class SSOLoginFragment : DialogFragment() {
    private var binding: SsoLoginFragmentBinding? = null

    /**
     * Created lazily on first access, in onViewCreated, and scoped to the parent fragment so it
     * returns the same view model the parent uses.
     */
    private val loginViewModel: LoginV2ViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(LoginV2ViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = SsoLoginFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.rootView
    }

    override fun onDestroyView() {
        // Removes all WebView cookies so a later dialog does not start with this session's
        // cookies; the completion callback is ignored.
        CookieManager.getInstance().removeAllCookies {  }
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument yields an empty string, which is loaded as is.
        val url = arguments?.getString(URL_ARG) ?: ""
        // Collection runs on the view lifecycle scope, so it stops when the view is destroyed and
        // cannot call dismiss on a torn-down view.
        viewLifecycleOwner.lifecycleScope.launch {
            loginViewModel.loginViewEvent.collectLatest { loginViewEvent ->
                when (loginViewEvent) {
                    is LoginViewEvent.CloseWebView -> {
                        dismiss()
                    }

                    else -> Unit
                }
            }
        }
        setupWebView(url)
    }

    private fun setupWebView(url: String) {
        binding?.webView?.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Called for navigations the page makes, not for the loadUrl call below.
                    // Returning the superclass result lets the WebView keep loading the URL while
                    // the view model inspects it.
                    loginViewModel.checkUrlAndLogin(request?.url)
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
            loadUrl(url)
        }
    }

    companion object {
        const val TAG = "SSOLoginFragment"
        private const val URL_ARG = "url_arg"

        /**
         * Passes the URL through arguments so it survives the fragment being recreated, and shows
         * the dialog under TAG.
         */
        fun showNewInstance(fm: FragmentManager, url: String) {
            SSOLoginFragment().apply {
                arguments = bundleOf(
                    URL_ARG to url
                )
            }.also {
                it.show(fm, TAG)
            }
        }
    }
}
