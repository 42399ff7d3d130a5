/*
 * Runs the navigation drawer. It inflates the drawer layout and fills a RecyclerView with dynamic
 * menu items from its own view model. Header account options are shown or hidden by login state,
 * kids mode, tenant and camera support. Menu items reload when the shared main view model reports
 * a new in-app destination, or when a menu-changed event arrives over the event bus, which this
 * fragment listens to only between onStart and onStop. A menu click either forces a language
 * switch through the main activity or follows the item URL, then records the selection and closes
 * the drawer.
 */
package pl.prilatro.obvolor.portal.fragments

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.foapp.apputils.ui.autoCleared
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase
import pl.draribex.foapp.domain.interactor.ixdador.language.ShouldShowLanguageChangeDialogUseCase
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.activities.viewmodels.MainActivityViewModel
import pl.prilatro.obvolor.portal.databinding.DrawerNavigationBinding
import pl.prilatro.obvolor.portal.managers.LoginManager
import pl.prilatro.obvolor.portal.managers.MenuItemProvider
import pl.prilatro.obvolor.portal.managers.OfflineCache
import pl.prilatro.obvolor.portal.managers.PreferencesManager_
import pl.prilatro.obvolor.portal.models.DynamicMenuItem
import pl.prilatro.obvolor.portal.utils.ActionHelper
import pl.prilatro.obvolor.portal.utils.ActionHelper_
import pl.prilatro.obvolor.portal.utils.AndroidUtils
import pl.prilatro.obvolor.portal.utils.EventBus
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge
import pl.prilatro.obvolor.portal.utils.ToastUtils
import pl.prilatro.obvolor.portal.views.adapters.DynamicNavigationDrawerAdapter

class NavigationFragment: BaseFragment(), DynamicNavigationDrawerAdapter.Provider {
    private val bus by inject<EventBus>()
    private val loginManager by inject<LoginManager>()
    val toastUtils by inject<ToastUtils>()
    private val androidUtils by inject<AndroidUtils>()
    private val offlineCache by inject<OfflineCache>()
    private val preferencesManager by inject<PreferencesManager_>()
    /**
     * Lazy because requireActivity throws while the fragment is detached; the helper is first
     * built on the first menu click.
     */
    private val actionHelper: ActionHelper by lazy { ActionHelper_.getInstance_(requireActivity()) }
    private val imageLoaderBridge by inject<ImageLoaderBridge>()
    private val shouldShowLanguageChangeDialogUseCase by inject<ShouldShowLanguageChangeDialogUseCase>()

    val viewModel by viewModel<NavigationFragmentViewModel>()
    private val mainViewModel by sharedViewModel<MainActivityViewModel>()

    /**
     * Each adapter click is passed to onMenuItemClick together with the parent item the adapter
     * reports, which may be null.
     */
    val adapter by lazy {
        DynamicNavigationDrawerAdapter(mainActivity, imageLoaderBridge) { item, lastParentItemClicked ->
            onMenuItemClick(item, lastParentItemClicked)
        }
    }

    /**
     * Assigned in onCreateView; every other method here reads it, so they all assume the view
     * exists.
     */
    var binding: DrawerNavigationBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DrawerNavigationBinding.inflate(inflater, container, false)
        // Lets binding expressions that observe LiveData refresh with the view's lifecycle, not
        // the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    fun onMenuItemClick(
        item: DynamicMenuItem,
        lastParentItemClicked: DynamicMenuItem? = null
    ) {
        val forceLanguage = item.forceLanguage
        val url = item.url

        // A forced language goes through the main activity, which receives both the language and
        // the URL; otherwise the URL is followed directly.
        if (shouldForceLanguage(forceLanguage)) {
            mainActivity.forceLanguageAndRedirect(forceLanguage, url)
        } else {
            actionHelper.follow(url)
        }

        // A child item clicked under parent P selects P and stores it as the last parent. A
        // top-level click selects the item itself and leaves the stored parent unchanged.
        viewModel.selectBottomItem(lastParentItemClicked ?: item)
        if (lastParentItemClicked != null) {
            viewModel.setLastParentItemClicked(lastParentItemClicked)
        }
        mainActivity.closeNavigationDrawer()
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so menu-changed events posted while the fragment is
        // stopped do not reach onEvent.
        bus.register(this)
    }

    override fun onStop() {
        bus.unregister(this)
        super.onStop()
    }

    /**
     * True only if the item carries a non-empty language, the use case allows the dialog, the API
     * language list contains it, and it differs from the cached language ignoring case. For
     * example, cached "en" and item "DE" gives true when the list has it, while cached "de" and
     * item "DE" gives false.
     */
    private fun shouldForceLanguage(language: String?): Boolean =
        !language.isNullOrEmpty()
                && shouldShowLanguageChangeDialogUseCase.invoke()
                && offlineCache.language.let { setLang ->
            offlineCache.apiInfo?.languages?.containsLowercase(language) == true
                    && !setLang.equals(language, ignoreCase = true)
        }

    @SuppressLint("UnsupportedChromeOsCameraSystemFeature")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter

        // The add-device entry needs a camera. update() applies this check again, combined with
        // kids mode.
        val hasCamera = requireContext().packageManager
            .hasSystemFeature(PackageManager.FEATURE_CAMERA)
        binding.menuHeader.addDevice.visibility = if (hasCamera) View.VISIBLE else View.GONE

        binding.menuHeader.textHeaderArrow.apply {
            // Posted so the rotation runs on a later turn of the main thread, after the text view
            // has been laid out.
            post {
                androidUtils.rotateTextViewByTextBoundsCenter(this, 90f)
            }
        }
        binding.menuHeader.signedIn.setOnClickListener { signedIn() }
        binding.menuHeader.notSignedIn.setOnClickListener { startSignIn() }
        binding.textCloseDrawerNavigation.setOnClickListener { hideDrawer() }
        binding.menuHeader.textManageProfiles.setOnClickListener { onManageProfilesClick() }
        binding.menuHeader.myPlan.setOnClickListener { onMyPlanClick() }
        binding.menuHeader.accountDetails.setOnClickListener { onAccountDetails() }
        binding.menuHeader.myOrders.setOnClickListener { onMyOrdersClick() }
        binding.menuHeader.addDevice.setOnClickListener { onAddDeviceClick() }
        binding.menuHeader.billingDetails.setOnClickListener { onBillingDetailsClick() }

        viewModel.menuItems.observe(viewLifecycleOwner){
            adapter.submitList(it)
        }

        // The emitted value is ignored; menu items are loaded from the activity's current
        // inAppDestination.
        mainViewModel.inAppDestination.observe(viewLifecycleOwner){
            viewModel.loadMenuItems(mainActivity.inAppDestination)
        }

        mainViewModel.translationsUpdated.observe(viewLifecycleOwner) {
            // Rebinds every header expression so that updated translations show at once.
            binding.menuHeader.invalidateAll()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return. Each
            // emission makes update() read the login state from loginManager, not from the emitted
            // value.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
                viewModel.isLoggedIn.collect{
                    update()
                }
            }
        }
    }

    /**
     * Toggles the logged-in options group. Open points the header arrow to 270 degrees and closed
     * points it to 90, the same angle set in onViewCreated and update().
     */
    private fun signedIn() {
        if (binding.menuHeader.groupLoggedUserOptions.visibility == View.GONE) {
            binding.menuHeader.groupLoggedUserOptions.visibility = View.VISIBLE
            val sizeSpecIgnored = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED
            )
            binding.menuHeader.groupLoggedUserOptions.measure(
                sizeSpecIgnored, sizeSpecIgnored
            )
            androidUtils.rotateTextViewByTextBoundsCenter(
                binding.menuHeader.textHeaderArrow,
                270f
            )
        } else {
            binding.menuHeader.groupLoggedUserOptions.visibility = View.GONE
            androidUtils.rotateTextViewByTextBoundsCenter(binding.menuHeader.textHeaderArrow, 90f)
        }
    }

    override fun startSignIn() {
        mainActivity.dropHistory()
        mainActivity.closeNavigationDrawer()
        mainActivity.showLogIn()
    }

    /**
     * The dialog is tied to the view lifecycle. Only the yes answer does anything: it closes the
     * drawer and then logs out.
     */
    override fun startSignOut() {
        toastUtils.showYesNoDialog(
            requireActivity(), viewLifecycleOwner.lifecycle, R.string.logout_question,
            object : ToastUtils.OnYesNoClickedListener() {
                override fun yes() {
                    mainActivity.closeNavigationDrawer()
                    loginManager.logout()
                }
            },
            popupType = ReportPopupEventUseCase.PopupType.LOGOUT_CONFIRMATION
        )
    }

    @SuppressLint("UnsupportedChromeOsCameraSystemFeature")
    fun update() {
        val isUserLoggedIn = loginManager.isLoggedIn()
        binding.menuHeader.notSignedIn.visibility = if (isUserLoggedIn) View.GONE else View.VISIBLE
        binding.menuHeader.signedIn.visibility = if (isUserLoggedIn) View.VISIBLE else View.GONE

        // Lazy so the preference is read only in the logged-in branch; the logged-out path never
        // touches it.
        val isKidsModeEnabled by lazy { preferencesManager.isKidsModeEnabled().get() }

        if (isUserLoggedIn) {
            binding.menuHeader.myPlan.visibility = if (!isKidsModeEnabled) View.VISIBLE else View.GONE
            // Billing details also require the tenant flag from the offline cache, on top of kids
            // mode being off.
            binding.menuHeader.billingDetails.visibility = if (!isKidsModeEnabled
                && offlineCache.isAmbTenant) View.VISIBLE else View.GONE
            binding.menuHeader.myOrders.visibility = if (!isKidsModeEnabled) View.VISIBLE else View.GONE
            binding.menuHeader.addDevice.visibility = if (!isKidsModeEnabled && requireContext().packageManager
                    .hasSystemFeature(PackageManager.FEATURE_CAMERA)) View.VISIBLE else View.GONE
        } else {
            // When logged out, the group is collapsed and the arrow is reset to 90 degrees, so
            // signedIn() starts from the closed state next time.
            binding.menuHeader.groupLoggedUserOptions.visibility = View.GONE
            androidUtils.rotateTextViewByTextBoundsCenter(binding.menuHeader.textHeaderArrow, 90f)
        }
    }

    private fun hideDrawer() {
        mainActivity.closeNavigationDrawer()
    }

    private fun onAccountDetails() {
        mainActivity.showAccountDetails()
    }

    private  fun onAddDeviceClick() {
        mainActivity.addTvDevice()
    }

    private fun onBillingDetailsClick() {
        mainActivity.showBillingDetails()
    }

    @Subscribe
    fun onEvent(event: MenuItemProvider.MenuChangedEvent?) {
       viewModel.loadMenuItems(mainActivity.inAppDestination)
    }

    private fun onManageProfilesClick() {
        mainActivity.showProfiles(false)
    }

    private fun onMyOrdersClick() {
        mainActivity.showMyOrders()
    }

    private fun onMyPlanClick() {
        mainActivity.showMyPlan()
    }

    /**
     * The constructor argument is stored in isShouldHide exactly as passed, with no inversion.
     */
    class HideMenuIconEvent(visible: Boolean) {
        var isShouldHide: Boolean = false

        init {
            isShouldHide = visible
        }
    }
}
