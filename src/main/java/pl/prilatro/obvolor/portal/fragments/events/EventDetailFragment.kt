/*
 * Shows the detail screen for one programme event, identified by a product id taken from the
 * fragment arguments. On each start, setupData asks the details provider to load that id and
 * reloads the sections provider; both answers arrive asynchronously. Details come back as a
 * TvProductDetailsProvider.Changed event, which is delivered only while the fragment is resumed.
 * That handler stores the program, fills the toolbar, images, share, badge, action, emission
 * window and reminder views, and forwards the product to the description fragment. Sections come
 * back through an Rx subscription that rebuilds the child fragments; onStop cancels it and clears
 * the container, and a login change repeats the whole load.
 */
package pl.prilatro.obvolor.portal.fragments.events

import android.annotation.SuppressLint
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.core.view.isVisible
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.greenrobot.eventbus.Subscribe
import pl.draribex.foapp.app.ResProvider
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.FragmentEventDetailBinding
import pl.prilatro.obvolor.portal.fragments.BaseFragment
import pl.prilatro.obvolor.portal.fragments.CategorySectionFragment
import pl.prilatro.obvolor.portal.fragments.SectionDescriptionFragment
import pl.prilatro.obvolor.portal.fragments.SectionDescriptionFragment_
import pl.prilatro.obvolor.portal.fragments.SectionFragment
import pl.prilatro.obvolor.portal.fragments.SectionFragment_
import pl.prilatro.obvolor.portal.managers.BaseSectionsProvider
import pl.prilatro.obvolor.portal.managers.BaseSectionsProvider_
import pl.prilatro.obvolor.portal.managers.LoginManager
import pl.prilatro.obvolor.portal.managers.ProductNavigator_
import pl.prilatro.obvolor.portal.managers.RemindersManager_
import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider
import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider_
import pl.prilatro.obvolor.portal.models.EpgProgram
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.models.ProductBadgeUi
import pl.prilatro.obvolor.portal.models.Section
import pl.prilatro.obvolor.portal.utils.BadgeHelper_
import pl.prilatro.obvolor.portal.utils.CoverHelper_
import pl.prilatro.obvolor.portal.utils.EventBus_
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge_
import pl.prilatro.obvolor.portal.utils.Strings
import pl.prilatro.obvolor.portal.utils.ToStringHelper
import pl.prilatro.obvolor.portal.views.BadgeView
import timber.log.Timber
import java.util.Locale

class EventDetailFragment :
    BaseFragment(),
    SectionFragment.SectionProviderHolder {
    /**
     * Used both as the key passed to vodProvider.reload and as parentViewType for every
     * SectionFragment built here, so the two always carry the same string.
     */
    private val label = "event_detail"

    /**
     * Each helper is fetched with requireContext on first use, so first access must happen while
     * attached; every first use here is in a lifecycle callback or later.
     */
    private val vodProvider by lazy { BaseSectionsProvider_.getInstance_(requireContext()) }
    private val coverHelper by lazy { CoverHelper_.getInstance_(requireContext()) }
    val imageLoaderBridge by lazy { ImageLoaderBridge_.getInstance_(requireContext()) }
    private val badgeHelper by lazy { BadgeHelper_.getInstance_(requireContext()) }
    private val eventBus by lazy { EventBus_.getInstance_(requireContext()) }
    private val remindersManager by lazy { RemindersManager_.getInstance_(requireContext()) }
    private val productNavigator by lazy { ProductNavigator_.getInstance_(requireContext()) }
    private val tvDetailProvider by lazy { TvProductDetailsProvider_.getInstance_(requireContext()) }

    /**
     * Assigned only in the Changed handler, so setupUi and the click listeners it installs must
     * not run before a successful Changed event for this productId.
     */
    private lateinit var product: EpgProgram
    lateinit var binding: FragmentEventDetailBinding
    private var screenHeight = 0
    /**
     * False only when the current badge is Soon; reset to true at the start of
     * setupBadgeAndActionButton.
     */
    private var isVideoAvailable = true
    /**
     * Kept apart from the base compositeDisposable so onStop can cancel the section load alone.
     */
    private val sectionsDisposables = CompositeDisposable()

    /**
     * Stays 0 when there are no arguments or the key is absent, and that 0 is then passed to the
     * details provider and to the child fragments.
     */
    private var productId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEventDetailBinding.inflate(layoutInflater)
        // Hidden by whichever arrives first, a successful Changed event for this id or a finished
        // sections load.
        binding.loading.root.visibility = View.VISIBLE
        setHasOptionsMenu(true)
        binding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener { mainActivity.onBackPressed() }
        }
        addSearch(binding.toolbar)

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Both @Subscribe handlers run only between this registration and the one in onPause.
        eventBus.register(this)
    }

    override fun onStart() {
        super.onStart()
        // Read in onStart rather than onCreateView, so every restart loads the id from the current
        // arguments.
        productId = arguments?.getInt(PRODUCT_ID) ?: 0
        // Old section views are removed before the new load, so they do not stay on screen while
        // it runs.
        binding.fragmentEventDetailInfo.sectionsContainer.removeAllViews()
        mainActivity.supportActionBar?.hide()
        setupData()
    }

    override fun onStop() {
        super.onStop()
        mainActivity.supportActionBar?.show()
        // A sections load still running is dropped, as its fragments cannot be added once the
        // state is saved; onStart loads them again.
        sectionsDisposables.clear()
        binding.fragmentEventDetailInfo.sectionsContainer.removeAllViews()
    }

    private fun setupActionButton() {
        // The navigator's state decides the button's visibility, label, icon and click action.
        val state = productNavigator.getProductState(product)
        val actionButton = binding.fragmentEventDetailInfo.action
        // The button is hidden if the navigator hides it or if the badge is Soon (isVideoAvailable
        // false).
        if (state.isHidden || !isVideoAvailable) {
            actionButton.visibility = View.GONE
            return
        } else {
            actionButton.visibility = View.VISIBLE
        }
        binding.fragmentEventDetailInfo.actionText.text =
            ResProvider.getString(state.buttonStringResource)
        binding.fragmentEventDetailInfo.actionIcon.setBackgroundResource(state.buttonIcon)

        // The listener keeps the state read at setup time; it is replaced only when setupUi runs
        // again.
        actionButton.setOnClickListener { state.action.action(mainActivity, product, compositeDisposable) }
    }

    private fun setupBadgeAndActionButton() {
        // Reset first so a product whose badge is no longer Soon shows the action button again.
        isVideoAvailable = true
        val badge = badgeHelper.getBadgeFromProduct(product)
        val badgeView = binding.fragmentEventDetailInfo.badge
        if (badge != null) {
            badgeView.visibility = View.VISIBLE
            badgeView.setBadge(badge, BadgeView.Presentation.SECTION)
            if (badge is ProductBadgeUi.Soon) {
                binding.fragmentEventDetailInfo.action.visibility = View.GONE
                isVideoAvailable = false
            }
        } else
            badgeView.visibility = View.GONE
    }

    private fun setupShareButton() {
        if (product.hasShareUrl()) {
            binding.fragmentEventDetailInfo.share.visibility = View.VISIBLE

            binding.fragmentEventDetailInfo.share.setOnClickListener {
                // The chooser shares plain text whose subject is the title and whose body is built
                // by getShareText.
                ShareCompat.IntentBuilder(requireActivity())
                    .setType("text/plain")
                    .setSubject(product.title)
                    .setText(getShareText(product))
                    .startChooser()
            }
        }
    }

    @Subscribe
    fun onEvent(loginStatus: LoginManager.LoginStatusChanged) {
        // A login change repeats the full load; the new details come back through the Changed
        // handler below.
        setupData()
    }

    @Subscribe
    fun onEvent(event: TvProductDetailsProvider.Changed) {
        // Failed events and events for other ids are ignored, e.g. a Changed for id 12 while
        // productId is 7 does nothing. The cast throws if the provider holds a non-EpgProgram for
        // this id.
        if (event.isSuccess && event.isFor(productId)) {
            product = tvDetailProvider.getProduct(productId) as EpgProgram
            setupUi()
            // The description fragment is built with only the id, so the loaded product reaches it
            // through this post.
            eventBus.post(SectionDescriptionFragment.ProductReceivedEvent(product))
            binding.loading.root.visibility = View.GONE
        }
    }

    private fun createSectionsViews(sections: List<Section>) {
        // Old children go first, then the description, then the sections, so the description sits
        // at the top of the container.
        removeSectionFragments()
        setupDescription()
        setupSections(sections)
        binding.loading.root.visibility = View.GONE
    }

    private fun removeSectionFragments() {
        binding.fragmentEventDetailInfo.sectionsContainer.removeAllViews()
        val transaction = childFragmentManager.beginTransaction()
        childFragmentManager.fragments.forEach { transaction.remove(it) }
        transaction.commit()
        // Running the removal now means it has finished before the adds that follow.
        childFragmentManager.executePendingTransactions()
    }

    /**
     * Details arrive through the Changed event. Sections arrive through the subscription, which is
     * disposed in onStop.
     */
    private fun setupData() {
        tvDetailProvider.loadDetails(productId)

        vodProvider.reload(label, null, true, false)
            .subscribe(
                { createSectionsViews(vodProvider.sectionsList) },
                { Timber.e(it) }).addTo(sectionsDisposables)
    }

    private fun setupDescription() {
        // The description starts collapsed and is built from productId alone; the product itself
        // arrives later as ProductReceivedEvent.
        val descriptionFragment = SectionDescriptionFragment_.FragmentBuilder_()
            .productId(productId)
            .isSeries(false)
            .descriptionOpenedContainer(true)
            .descriptionExpanded(false)
            .build()
        childFragmentManager.beginTransaction()
            .add(
                binding.fragmentEventDetailInfo.sectionsContainer.id,
                descriptionFragment,
                descriptionFragment.tag
            )
            .commit()
        childFragmentManager.executePendingTransactions()
    }

    @SuppressLint("SetTextI18n")
    private fun setupEmissionWindow() {
        binding.fragmentEventDetailInfo.emissionWindow.text = buildString {
            // Locale.ROOT keeps the uppercasing independent of the device locale. The text reads
            // as the uppercased day, " • ", then the since–till time range.
            append(Strings.getDayNameWithNumberFormat().format(product.since).uppercase(Locale.ROOT))
            append(" • ")
            append(ToStringHelper.formatSinceTillTime(product.since, product.till))
        }
    }

    private fun setupImage() {
        // Tablets get horizontal artwork, phones square artwork.
        imageLoaderBridge.pickArtwork(
            product,
            if (isTablet()) ImageLoaderBridge.ImageType.HORIZONTAL else ImageLoaderBridge.ImageType.SQUARE
        )
            .loadInto(binding.itemImage.image)
    }

    private fun setupSections(sections: List<Section>) {
        val categorySectionFragment = CategorySectionFragment().apply {
            // The category fragment receives the id under the same PRODUCT_ID key this fragment
            // reads.
            arguments = Bundle().apply { putInt(PRODUCT_ID, productId) }
        }
        childFragmentManager.beginTransaction()
            .add(
                binding.fragmentEventDetailInfo.sectionsContainer.id,
                categorySectionFragment,
                "CATEGORY_SECTION_FRAGMENT_TAG"
            )
            .commit()
        childFragmentManager.executePendingTransactions()
        sections.forEach { section ->
            val sectionFragment = SectionFragment_.builder()
                .sectionId(section.id)
                .parentViewType(label)
                .build()
            childFragmentManager.beginTransaction()
                .add(
                    binding.fragmentEventDetailInfo.sectionsContainer.id,
                    sectionFragment,
                    sectionFragment.tag + section.id
                )
                .commit()
            // Executing each add at once keeps the fragments in the same order as the sections
            // list.
            childFragmentManager.executePendingTransactions()
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            title = product.title
        }
    }

    private fun setupUi() {
        setupToolbar()
        loadWindowMetrics()
        setupImage()
        updateCover()
        setupShareButton()
        // Must run before setupActionButton: a Soon badge clears isVideoAvailable, which
        // setupActionButton reads to keep the action button hidden. Any other badge sets the flag
        // back to true.
        setupBadgeAndActionButton()
        setupActionButton()
        setupEmissionWindow()
        setupReminderButton()
    }

    private fun setupReminderButton() {
        var visibility = View.GONE
        val reminderButton = binding.fragmentEventDetailInfo.reminderButton
        // setProduct is called only when a reminder is allowed; otherwise the button is just
        // hidden.
        if (remindersManager.isReminderAvailableForEpgProgramme(product)) {
            reminderButton.setProduct(product)
            visibility = View.VISIBLE
        }
        reminderButton.visibility = visibility
    }

    private fun loadWindowMetrics() {
        val displayMetrics = Point()
        requireActivity().windowManager.defaultDisplay.getSize(displayMetrics)
        screenHeight = displayMetrics.y
    }

    private fun updateCover() {
        // With no cover image the cover view is hidden; otherwise tablets load a horizontal banner
        // cover and phones a vertical one.
        coverHelper.getCoverImageFromProduct(product)?.let {
            binding.coverImage.image.isVisible = true
            val image = if (isTablet()) imageLoaderBridge.pickHorizontalCoverMain(
                it,
                ImageLoaderBridge.CoverType.BANNERS
            ) else imageLoaderBridge.pickVerticalCoverMain(it, ImageLoaderBridge.CoverType.BANNERS)
            image.loadInto(binding.coverImage.image)
        } ?: run {
            binding.coverImage.image.isVisible = false
        }
    }

    /**
     * Supplies the same vodProvider instance that setupData reloads.
     */
    override fun getProvider(): BaseSectionsProvider = vodProvider

    override fun moreClicked(sectionId: Int) {
    }

    companion object {
        const val TAG = "EVENT_DETAIL_FRAGMENT_TAG"
        /**
         * Key read in onStart and passed on to CategorySectionFragment.
         */
        const val PRODUCT_ID = "PRODUCT_ID"
    }

    /**
     * Builds the shared text as the title, a colon and a space, then the share URL.
     */
    private fun getShareText(product: Product) = "${product.title}: ${product.shareUrl}"
}
