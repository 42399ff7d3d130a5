/*
 * Shows an offline screen whose buttons reach MainActivity only through EventBus events. The retry
 * button first checks the network. When connected, it posts a RetryLoadingAppState carrying the
 * product id and type read from this fragment's arguments; otherwise it shows a toast and posts
 * nothing. The downloads button, shown only to a logged-in user, posts ShowDownload.
 */
package pl.prilatro.obvolor.portal.fragments.nointernet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import org.koin.android.ext.android.inject
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.apputils.ui.autoCleared
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.activities.MainActivity
import pl.prilatro.obvolor.portal.databinding.NoInternetBinding
import pl.prilatro.obvolor.portal.fragments.BaseFragment
import pl.prilatro.obvolor.portal.managers.LoginManager
import pl.prilatro.obvolor.portal.utils.AndroidUtils
import pl.prilatro.obvolor.portal.utils.EventBus
import pl.prilatro.obvolor.portal.utils.Go3Toast

class NoInternetFragment : BaseFragment() {

    private val bus by inject<EventBus>()
    private val loginManager: LoginManager by inject()
    private var binding: NoInternetBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NoInternetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set each time the view is created, so a change in login state shows only when the view
        // is rebuilt.
        binding.openDownloadsButton.isVisible = loginManager.isLoggedIn()
        binding.youReOfflineLabel.text =
            HtmlCompat.fromHtml(
                getString(R.string.no_internet_you_re_offline),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        binding.openDownloadsButton.setOnClickListener {
            openDownloads()
        }
        binding.tapToRetryButton.setOnClickListener {
            retry()
        }
    }

    /**
     * Null arguments give id 0 and an empty type. With arguments present, a missing id key also
     * reads as 0 because Bundle.getInt defaults to 0.
     */
    private fun getRetryProductData(): Pair<Int, String> {
        val id = arguments?.getInt(RETRY_PRODUCT_ID_KEY) ?: 0
        val type = arguments?.getString(RETRY_PRODUCT_TYPE_KEY) ?: ""
        return Pair(id, type)
    }

    private fun retry() {
        // Returns without doing anything when the fragment is detached, because both the network
        // check and the toast need a context.
        val context = context ?: return
        if (AndroidUtils.isConnectedToNetwork(context)) {
            val (productId, productType) = getRetryProductData()
            bus.post(MainActivity.RetryLoadingAppState().apply {
                this.productId = productId
                this.productType = productType
            })
        } else Go3Toast.show(context, ResProvider.getString(R.string.error_no_network_offline), 0)
    }

    private fun openDownloads() {
        bus.post(MainActivity.ShowDownload())
    }

    companion object {

        /**
         * Argument keys read by getRetryProductData. Whoever creates this fragment must put the
         * product id and type under them for a retry to pass them on.
         */
        const val RETRY_PRODUCT_ID_KEY = "RETRY_PRODUCT_ID_KEY"
        const val RETRY_PRODUCT_TYPE_KEY = "RETRY_PRODUCT_TYPE_KEY"
    }
}
