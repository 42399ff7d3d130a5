/*
 * Shows the programme guide of one channel as a scrolling list and acts as the data source its
 * shared list adapter reads, passing each query to the injected EpgManager with the current
 * channel id. The view is set up from the fragment arguments, and the list is wired to the adapter
 * when the view is created; on resume the fragment joins the event bus, starts a self-repeating
 * refresh and rebuilds the screen through update(), and pause undoes both. expandedProgramId is
 * state shared by clicks, scrolling and access events, and it decides which row is open. Play
 * requests go through a network check, then an age and login gate, and only then start live or
 * catch-up playback.
 */
package pl.prilatro.obvolor.portal.fragments.epg

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import pl.draribex.foapp.apputils.rx.fireAndForget
import pl.draribex.foapp.apputils.ui.autoCleared
import pl.draribex.foapp.domain.interactor.analytics.EndPerformanceTimerUseCase
import pl.draribex.foapp.domain.interactor.analytics.LegacyAddToFavoritesUseCase
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase
import pl.draribex.foapp.domain.interactor.analytics.SetPlaybackReferenceUseCase
import pl.draribex.foapp.domain.interactor.analytics.StartPerformanceTimerUseCase
import pl.draribex.foapp.domain.interactor.device.TrackNetworkStateUseCase
import pl.draribex.foapp.domain.model.analytics.parameters.SectionReference
import pl.draribex.foapp.domain.utils.analytics.AnalyticsReportTypes
import pl.draribex.foapp.domain.utils.analytics.PerformanceAnalyticsEventType
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.FragmentChannelProgramBinding
import pl.prilatro.obvolor.portal.fragments.BaseFragment
import pl.prilatro.obvolor.portal.managers.EpgManager
import pl.prilatro.obvolor.portal.managers.ErrorManager
import pl.prilatro.obvolor.portal.managers.LoginManager
import pl.prilatro.obvolor.portal.managers.OfflineCache
import pl.prilatro.obvolor.portal.managers.PaidManager
import pl.prilatro.obvolor.portal.managers.PreferencesManager_
import pl.prilatro.obvolor.portal.managers.ProductNavigator
import pl.prilatro.obvolor.portal.managers.ProfileManager
import pl.prilatro.obvolor.portal.models.Epg
import pl.prilatro.obvolor.portal.models.EpgProgram
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.network.analytics.parameter.Parameters
import pl.prilatro.obvolor.portal.network.ixdador.ApiException
import pl.prilatro.obvolor.portal.utils.ActionHelper
import pl.prilatro.obvolor.portal.utils.ActionHelper_
import pl.prilatro.obvolor.portal.utils.BadgeHelper
import pl.prilatro.obvolor.portal.utils.EventBus
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge
import pl.prilatro.obvolor.portal.utils.ToastUtils
import pl.prilatro.obvolor.portal.views.AddToMyListButton
import pl.prilatro.obvolor.portal.views.BadgeView
import pl.prilatro.obvolor.portal.views.adapters.epgAdapter.EpgProgramAdapter
import pl.prilatro.obvolor.portal.views.adapters.epgAdapter.ProgramProvider
import timber.log.Timber

/**
 * Implements ProgramProvider, so the adapter never holds programme data itself: each row count or
 * row lookup is answered here from the provider for channelId.
 */
class EpgChannelFragment : BaseFragment(), ProgramProvider {

    interface EpgChannelFragmentParent {
        fun isCurrent(pos: Int): Boolean
    }

    /**
     * The cleanup block detaches the animator and the adapter from the list, because the adapter
     * is injected into the fragment and is reused for every new view.
     */
    var binding: FragmentChannelProgramBinding by autoCleared {
        recyclerView.itemAnimator = null
        recyclerView.adapter = null
    }
    /**
     * Zero means no channel was given; onResume then skips ending the load timer.
     */
    private var channelId = 0
    /**
     * A value of -1 means no row was opened by this fragment, so isExpanded falls back to the
     * programme the parent asks to display.
     */
    private var expandedProgramId = -1
    private var playbackReference: SectionReference? = null
    private var skipScrollStats = false
    /**
     * This page's index inside the parent; the parent's isCurrent uses it to tell whether the page
     * is the one on screen.
     */
    private var viewPosition = 0

    val startPerformanceTimerUseCase: StartPerformanceTimerUseCase by inject()
    val endPerformanceTimerUseCase: EndPerformanceTimerUseCase by inject()
    val trackNetworkStateUseCase: TrackNetworkStateUseCase by inject()
    val setPlaybackReferenceUseCase: SetPlaybackReferenceUseCase by inject()
    val preferencesManager: PreferencesManager_ by inject()
    val errorManager: ErrorManager by inject()
    val loginManager: LoginManager by inject()
    val imageLoaderBridge: ImageLoaderBridge by inject()
    val provider: EpgManager by inject()
    val profileManager: ProfileManager by inject()
    val paidManager: PaidManager by inject()
    val toastUtils: ToastUtils by inject()
    /**
     * Lazy, because requireActivity() only works once the fragment is attached.
     */
    val actionHelper: ActionHelper by lazy { ActionHelper_.getInstance_(requireActivity()) }
    val offlineCache: OfflineCache by inject()
    val badgeHelper: BadgeHelper by inject()
    val adapter: EpgProgramAdapter by inject()
    val productNavigator: ProductNavigator by inject()
    val bus: EventBus by inject()
    val addToFavorite: LegacyAddToFavoritesUseCase by inject()

    val epgChannelFragmentParent: EpgChannelFragmentParent?
        get() = parentFragment as EpgFragmentPhone?

    val parent: EpgFragmentPhone?
        get() = parentFragment as EpgFragmentPhone?

    private val periodicUpdater = Runnable {
        // The runnable posts itself again after UPDATE_DELAY, so it keeps refreshing every minute
        // until the activity is gone or the callbacks are removed.
        if (this@EpgChannelFragment.activity != null) {
            adapter.notifyDataSetChanged()
            Timber.d("periodic update called")
            startPeriodicUpdate(UPDATE_DELAY)
        }
    }

    override val epg: Epg?
        get() = provider.getChannelById(channelId)


    val handler: Handler = Handler(Looper.getMainLooper())

    override val isChannelPaid: Boolean get() {
        // A channel the provider does not know is treated as paid, so it is never marked as
        // locked; otherwise it counts as paid if it is free or PaidManager lists its id.
        val channel = epg ?: return true
        return channel.isFree || paidManager.isPaid(channel.id)
    }

    val isLandscape: Boolean
        get() = false

    override fun isExpanded(epgProgram: EpgProgram): Boolean {
        // For example, with expandedProgramId at -1 and the parent displaying program 42, only the
        // row with id 42 is open; once the user opens row 7, the parent's choice is ignored.
        return if (expandedProgramId != -1) {
            epgProgram.id == expandedProgramId
        } else {
            parent?.displayProgramId != null && epgProgram.id == parent?.displayProgramId
        }
    }

    override val isLoading: Boolean get() {
        return provider.isLoadingChannel(channelId)
    }

    override fun size(): Int {
        return provider.countChannelPrograms(channelId)
    }

    override fun getProgram(position: Int): EpgProgram {
        return provider.getChannelProgram(channelId, position)
    }

    override fun play(epgProgram: EpgProgram) {
        // Each network-state emission is handled on the main thread by playOrShowNoInternet, and
        // the subscription is owned by compositeDisposable.
        compositeDisposable.add(
            trackNetworkStateUseCase()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { hasNetwork ->
                    this@EpgChannelFragment.playOrShowNoInternet(epgProgram, hasNetwork)
                }
        )
    }

    fun playOrShowNoInternet(epgProgram: EpgProgram, hasNetwork: Boolean) {
        if (hasNetwork) {
            openPlayActivity(epgProgram)
        } else {
            errorManager.onError(this, ApiException(ApiException.Type.NoNetwork))
        }
    }

    override fun programClicked(epgProgram: EpgProgram, position: Int) {
        // Clicking the open row again closes it, because its id is reset to -1; the full notify
        // redraws both the old row and the new row.
        expandedProgramId = if (expandedProgramId == epgProgram.id) -1 else epgProgram.id
        adapter.notifyDataSetChanged()
    }

    fun scrollToCurrentAndExpandIfNecessary() {
        val parent = parentFragment as EpgFragmentPhone? ?: return
        // The id to show is the open row if one exists, otherwise the parent's requested
        // programme.
        val integer: Int? = if (expandedProgramId != -1) expandedProgramId else parent.displayProgramId

        // That id is used only when the parent is showing this channel. Otherwise the adapter's
        // current position is used, so another channel page scrolls to what is airing now.
        val i = if (parent.displayChannelId == channelId && integer != null) {
            provider.getProgramIndex(channelId, integer)
        } else {
            adapter.getCurrentPosition()
        }

        // A negative index leaves the scroll as it is. The row found here is opened only if none
        // is open yet, so a row the user chose is not replaced.
        if (i >= 0) {
            val channelProgram = provider.getChannelProgram(channelId, i)
            if (channelProgram != null && expandedProgramId == -1) {
                expandedProgramId = channelProgram.id
            }

            (binding.recyclerView.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(i, 0)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The load timer starts on attach and is ended in onResume, only when this page is current
        // and has a channel.
        startPerformanceTimerUseCase(
            AnalyticsReportTypes.EPG_VIEW_LOADING,
            PerformanceAnalyticsEventType.EPG_SCREEN
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentChannelProgramBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun setAddToMyListListener() {
        // The product is captured once, so a later change to the channel's data needs another
        // call; update() makes that call each time.
        val product = epg
        binding.myList.product = product
        binding.myList.onFavouriteChangeListener = object : AddToMyListButton.OnFavouriteChangeListener {
            override fun onFavouriteAdded() {
                if (product != null) {
                    addToFavorite(Parameters.videoMetaData(product, false)).fireAndForget()
                }
            }
        }
    }

    @Subscribe
    fun onEvent(changed: EpgManager.EpgChanged) {
        // Ignores changes to other channels' guides.
        if (changed.channelId == channelId) {
            update()
        }
    }

    @Subscribe
    fun onNoAccessEvent(noAccessEvent: EpgProgramAdapter.ParentViewHolder.NoAccessEvent) {
        // Reacts only for the open row, so an access event from any other row is dropped.
        if (expandedProgramId != noAccessEvent.epgProgram.id) {
            return
        }

        // A BUY state runs the navigator's own purchase action; every other state asks about the
        // subscription instead.
        val productState = productNavigator.getProductState(noAccessEvent.epgProgram)
        if (productState.productAction == ProductNavigator.ProductAction.BUY) {
            productState.action.action(mainActivity, noAccessEvent.epgProgram, compositeDisposable)
        } else {
            showSubscriptionPopUp()
        }
    }

    override fun onPause() {
        // Stops the refresh and the event delivery while the page is not visible; onResume
        // restarts both.
        handler.removeCallbacks(periodicUpdater)
        bus.unregister(this)
        super.onPause()

    }

    override fun onResume() {
        // The bus is registered before update() loads the channel, so an EpgChanged event sent
        // during loading still reaches this fragment. The first refresh runs after 500 ms and
        // later ones every minute.
        skipScrollStats = true
        super.onResume()
        bus.register(this)
        startPeriodicUpdate(UPDATE_DELAY_SHORT)
        update()
        val position = parentFragment as EpgFragmentPhone
        if (position.isCurrent(viewPosition) && channelId != 0) {
            endPerformanceTimerUseCase(
                AnalyticsReportTypes.EPG_VIEW_LOADING,
                PerformanceAnalyticsEventType.EPG_SCREEN
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments leave the channel at 0 and the position at 0; a reference of the wrong
        // type becomes null.
        val bundle = arguments
        if (bundle != null) {
            channelId = bundle.getInt(CHANNEL_ID_ARG)
            viewPosition = bundle.getInt(VIEW_POSITION_ARG)
            playbackReference = bundle.getSerializable(SECTION_REFERENCE_ARG) as? SectionReference
        }

        // Rows get their data through this fragment, and info clicks are passed to ActionHelper.
        adapter.programProvider = this
        adapter.setOnInfoClicked {
            actionHelper.onClicked(it)
        }

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter

        binding.myList.isKidsMode = preferencesManager.isKidsModeEnabled().get()
        binding.myList.isVisible = loginManager.isLoggedIn()
    }

    fun openPlayActivity(program: EpgProgram) {
        // Programs rated 18 or above, with the adult PIN enabled, need a logged-in user and a PIN
        // confirmation before playing. A logged-out user is sent to log in. Either way the general
        // check below is skipped.
        if (program.rating != null && program.rating!!.toInt() >= 18 && !profileManager.isAdultPinDisabled()) {
           if (loginManager.isLoggedIn()) {
               mainActivity.showAdultConsentPinDialog({ startActivityForPlayingVideo(program) }, program.liveTitle)
           } else {
               mainActivity.showLogIn()
           }
            return
        }
        // Only a channel known to be non-free needs a login. If the channel is unknown, isFree ==
        // false is false, so playback starts.
        if (!loginManager.isLoggedIn() && epg?.isFree == false) {
            mainActivity.showLogIn()
        } else {
            startActivityForPlayingVideo(program)
        }
    }

    fun showSubscriptionPopUp() {
        // A "yes" opens an account page on the portal; the path depends on whether the offline
        // cache reports that tenant.
        toastUtils.showYesNoDialog(requireContext(), viewLifecycleOwner.lifecycle, R.string.subscription_text, object : ToastUtils.OnYesNoClickedListener() {
            override fun yes() {
                actionHelper.follow(
                    "https://tvportal.example" + if (offlineCache.isAmbTenant()) "/subscription/monthly" else "/subscriber/my-account"
                )
            }

        }, false, ReportPopupEventUseCase.PopupType.MANAGE_SUBSCRIPTION, null)
    }

    fun startActivityForPlayingVideo(program: EpgProgram) {
        // The analytics reference from the arguments is set before playback starts, so it applies
        // to this session.
        playbackReference?.let { reference ->
            setPlaybackReferenceUseCase(reference)
        }
        // A program that is neither live now nor catch-up does nothing.
        if (program.isLiveNow) {
            mainActivity.playLiveProgramme(program)
        } else if (program.isCatchUp) {
            mainActivity.playCatchup(program)
        }
    }

    fun startPeriodicUpdate(delay: Long) {
        // Removing any pending run first keeps at most one refresh queued.
        handler.removeCallbacks(periodicUpdater)
        handler.postDelayed(periodicUpdater, delay)
    }

    fun update() {
        // Called from bus events and from onResume, so it must do nothing once the fragment is
        // detached.
        if (!isAdded) return

        // Setting the adapter to null and then back forces the list to rebind every visible row,
        // not just the changed ones.
        binding.recyclerView.adapter = null
        binding.recyclerView.adapter = adapter
        scrollToCurrentAndExpandIfNecessary()
        // Loading starts after the scroll. Whatever arrives later is shown by the EpgChanged event
        // calling update() again.
        provider.loadChannelIfNeeded(channelId)
        binding.mainPlaceholder.rootView.isVisible = provider.isLoadingChannel(channelId)
        // The empty message appears only after loading ends with zero programs, so it never shows
        // at the same time as the placeholder.
        binding.noData.isVisible = !provider.isLoadingChannel(channelId) && provider.countChannelPrograms(channelId) <= 0
        // pause periodic refreshes while the list is being touched
        binding.recyclerView.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // A finger on the list cancels the queued refresh, so rows are not redrawn while
                // the user is scrolling.
                handler.removeCallbacks(periodicUpdater)
            } else if (MotionEvent.ACTION_UP == event.action || MotionEvent.ACTION_CANCEL == event.action) {
                // Lifting or cancelling the touch re-arms the one-minute refresh. The listener
                // returns false, so the list still handles the scroll itself.
                startPeriodicUpdate(UPDATE_DELAY)
            }
            false
        }
        epg?.let {
            imageLoaderBridge.pickChannelLogo(it).loadInto(binding.logo)
            updateBadge(it)
        }
        setAddToMyListListener()

    }

    fun updateBadge(product: Product) {
        val badgeView = binding.badgeView
        // With no badge for the product, the badge view is hidden.
        val badge = badgeHelper.getBadgeFromProduct(product)
        if (badge != null) {
            badgeView.setBadge(badge, BadgeView.Presentation.SECTION)
            badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
        } else {
            badgeView.visibility = View.GONE
        }
    }

    @Subscribe
    fun onEvent(changed: EpgManager.ChannelsChanged?) {
        Timber.d("onEvent: all program changed")
        update()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(changed: PaidManager.Changed?) {
        // When paid access changes, all cached guides are reset, and the reloads arrive as channel
        // events. A detached fragment only logs the event.
        if (isAdded) provider.reset() else Timber.e(IllegalStateException(EpgChannelFragment::class.java.name + "is detached from Activity"))
    }

    companion object {
        const val CHANNEL_ID_ARG = "channelId"
        const val VIEW_POSITION_ARG = "viewPosition"
        const val SECTION_REFERENCE_ARG = "sectionReference"
        public const val UPDATE_DELAY: Long = 60000
        public const val UPDATE_DELAY_SHORT: Long = 500

        /**
         * Thanks to the overloads, Java callers can leave out the channel and position, but the
         * section reference has no default and must always be given.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            channelId: Int = 0,
            viewPosition: Int = 0,
            sectionReference: SectionReference?
        ): EpgChannelFragment {
            return EpgChannelFragment().apply {
                arguments = bundleOf(
                    CHANNEL_ID_ARG to channelId,
                    VIEW_POSITION_ARG to viewPosition,
                    SECTION_REFERENCE_ARG to sectionReference
                )
            }
        }
    }

}
