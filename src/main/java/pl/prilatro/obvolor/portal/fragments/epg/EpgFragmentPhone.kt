/*
 * Shows a phone-layout program guide as a horizontal pager with one page per channel, plus a child
 * date picker and left/right arrows. Fragment arguments seed the channel to show, an optional
 * start date and a channel id filter that is handed to the view model. The view model's observed
 * channel id list fills the pager adapter, and the pager then jumps to the requested channel.
 * Selecting a page writes back the displayed channel id, which is the only value saved across
 * recreation. Date changes from the picker go through setDate, and the screen refreshes on resume
 * and on channel-change events received while started.
 */
package pl.prilatro.obvolor.portal.fragments.epg

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.viewpager.widget.ViewPager
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.apputils.ui.autoCleared
import pl.draribex.foapp.domain.model.analytics.parameters.SectionReference
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.EpgFragmentBinding
import pl.prilatro.obvolor.portal.fragments.BaseFragment
import pl.prilatro.obvolor.portal.fragments.DatesFragment
import pl.prilatro.obvolor.portal.fragments.DatesFragment_
import pl.prilatro.obvolor.portal.fragments.epg.adapter.SectionsPagerAdapter
import pl.prilatro.obvolor.portal.fragments.epg.viewmodels.EpgFragmentViewModel
import pl.prilatro.obvolor.portal.managers.EpgManager
import pl.prilatro.obvolor.portal.managers.TimeProvider
import pl.prilatro.obvolor.portal.utils.EventBus
import pl.prilatro.obvolor.portal.utils.EventBus_
import timber.log.Timber

class EpgFragmentPhone : BaseFragment(), DatesFragment.DateSwitcher,
    EpgChannelFragment.EpgChannelFragmentParent {

        private var binding: EpgFragmentBinding by autoCleared()

    /**
     * -1 means no channel; onPageSelected also falls back to -1 when the view model has no id for
     * the position.
     */
    final var displayChannelId = -1
        private set
    /**
     * Epoch milliseconds of the day to open on, or null when the argument is missing or zero.
     */
    private var displayDate: Long? = null
    final var displayProgramId: Int? = null
        private set

    /**
     * Lazy, so one adapter serves this fragment instance across view recreation; it uses
     * childFragmentManager so the channel pages are children of this fragment.
     */
    private val adapter: SectionsPagerAdapter by lazy {
        val sectionReference = arguments?.getSerializable(SECTION_REFERENCE_ARG) as? SectionReference
        SectionsPagerAdapter(childFragmentManager, sectionReference)
    }

    /**
     * newInstance always stores a list under this key, so the empty-list fallback applies only
     * when the arguments lack it.
     */
    private val epgFragmentViewModel: EpgFragmentViewModel by viewModel { parametersOf((arguments?.getSerializable(FILTERED_CHANNEL_IDS_ARG) as? ArrayList<*>) ?: emptyList<Any>()) }
    private val bus: EventBus by lazy { EventBus_.getInstance_(requireContext().applicationContext) }

    /**
     * Bundle getters return 0 for absent keys, so 0 is read as "not given" for the date and the
     * program id. The channel id has no such check and becomes 0 if its key is missing.
     */
    private fun assignFromArgs() {
        arguments?.let {
            displayChannelId = it.getInt(DISPLAY_CHANNEL_ID_ARG)
            displayDate = it.getLong(DISPLAY_DATE_ARG).takeIf { date -> date != 0L }
            displayProgramId = it.getInt(DISPLAY_PROGRAM_ID).takeIf { id -> id != 0 }
        }
    }

    /**
     * Looked up by tag on every access so it finds the instance the fragment manager restores
     * after recreation.
     */
    private val datesFragment: DatesFragment?
        get() = childFragmentManager.findFragmentByTag(DATES_FRAG) as? DatesFragment

    private fun hasDatesFragmentInChildFragments(): Boolean {
        return datesFragment != null
    }

    private fun canGoLeft(): Boolean {
        return binding.programsPager.currentItem > 0
    }

    /**
     * With no pages, count - 1 is -1 and this is false; with 5 pages, item 4 is the last and also
     * gives false.
     */
    private fun canGoRight(): Boolean {
        return binding.programsPager.let {
            val count = it.adapter?.count ?: 0
            it.currentItem < (count - 1)
        }
    }

    /**
     * Lets a child channel page ask whether it is the page now shown.
     */
    override fun isCurrent(position: Int): Boolean {
        return binding.programsPager.currentItem == position
    }

    /**
     * A negative index means the channel is not in the adapter's list, and nothing happens.
     * Skipping when already on that page avoids a redundant smooth scroll. A real jump fires
     * onPageSelected, which rewrites displayChannelId.
     */
    private fun jumpToDisplayChannelIdPage() {
        val indexOfChannelId = adapter.getChannelIndex(displayChannelId)
        if (indexOfChannelId >= 0 && binding.programsPager.currentItem != indexOfChannelId) {
            Timber.d("program to set: %s", indexOfChannelId)
            binding.programsPager.setCurrentItem(indexOfChannelId, true)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.programsPager.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (view == null) { // view may already be destroyed
                        return
                    }

                    // The listener is detached after the first layout following the change,
                    // whether or not the height or width changed.
                    binding.programsPager.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                }
            })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EpgFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Delivered only between onStart and onStop; the view check keeps update from touching a
     * binding that is gone.
     */
    @Subscribe
    fun onDataChanged(`object`: EpgManager.ChannelsChanged?) {
        Timber.i("provider date changed")
        if (view != null) {
            update()
        }
    }

    /**
     * updateArrows runs even when no move happens, so the arrow state stays in step with the
     * pager.
     */
    private fun onLeftArrowClicked() {
        if (canGoLeft()) {
            binding.programsPager.setCurrentItem(binding.programsPager.currentItem - 1)
        }
        updateArrows()
    }

    override fun onResume() {
        super.onResume()

        update()
    }

    private fun onRightArrowClicked() {
        if (canGoRight()) {
            binding.programsPager.setCurrentItem(binding.programsPager.currentItem + 1)
        }
        updateArrows()
    }

    /**
     * Registration here pairs with unregistration in onStop, so events arrive only while the
     * fragment is started.
     */
    override fun onStart() {
        super.onStart()
        bus.register(this)
    }

    override fun onStop() {
        super.onStop()
        bus.unregister(this)
    }

    /**
     * Arguments are read first and saved state second, so a saved channel id overrides the
     * argument. setupDatesFragment needs displayDate already set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        assignFromArgs()

        restoreSavedInstanceState(savedInstanceState)

        val toolbar = binding.toolbar
        toolbar.centeredTitle.text = ResProvider.getString(R.string.epg_title)
        toolbar.root.setNavigationIcon(R.drawable.ic_back)
        toolbar.root.setNavigationOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.left.setOnClickListener { onLeftArrowClicked() }
        binding.right.setOnClickListener { onRightArrowClicked() }

        setupDatesFragment()

        // Each new id list replaces the adapter contents, then the pager is moved to
        // displayChannelId, which may only now be present in the list.
        epgFragmentViewModel.channelIds.observe(viewLifecycleOwner) { ids ->
            adapter.updateList(ids)
            jumpToDisplayChannelIdPage()
        }
        binding.programsPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                updateArrows()
            }

            override fun onPageSelected(position: Int) {
                Timber.d("page selected, position: %s", position)
                // Keeps displayChannelId in step with the visible page, so saving state and later
                // jumps target this channel.
                displayChannelId = epgFragmentViewModel.getChannelId(position)?.toInt() ?: -1
                updateArrows()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.programsPager.setEnabled(true)
        binding.programsPager.setAdapter(adapter)

        addSearch(binding.toolbar.root)
    }

    /**
     * The picker is updated first. The channel on the current page is reloaded only when
     * setEpgDate returns true, with its id taken from the adapter at the current position.
     */
    override fun setDate(currentDate: LocalDate) {
        datesFragment?.setCurrentDate(currentDate)
        if (epgFragmentViewModel.setEpgDate(currentDate)) {
            val channelId = adapter.getItemId(binding.programsPager.currentItem)
            epgFragmentViewModel.reloadChannel(channelId.toInt())
        }
    }

    /**
     * Runs only when no picker exists under DATES_FRAG, so after recreation the restored picker
     * and the view model's date are left alone. Otherwise the view model date is cleared, and an
     * argument date is converted to a local date through TimeProvider and given to both the view
     * model and the new picker.
     */
    private fun setupDatesFragment() {
        if (!hasDatesFragmentInChildFragments()) {
            val datesFragment = DatesFragment_.FragmentBuilder_().build()

            epgFragmentViewModel.clearDate()
            displayDate?.let { millis ->
                val dateToShow = TimeProvider.instance!!.toLocal(Instant.ofEpochMilli(millis)).toLocalDate()
                epgFragmentViewModel.setEpgDate(dateToShow)
                datesFragment.setCurrentDate(dateToShow)
            }

            childFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, datesFragment, DATES_FRAG)
                .commit()
        }
    }

    private fun update() {
        updateArrows()
        jumpToDisplayChannelIdPage()
        // The spinner shows only while loading with zero pages; once any channel page exists it
        // stays hidden even during later loads.
        binding.loading.root.visibility = if (epgFragmentViewModel.isEpgLoading && adapter.count == 0) View.VISIBLE else View.GONE
        datesFragment?.setCurrentDate(epgFragmentViewModel.epgDay)
    }

    /**
     * A disabled arrow is dimmed to 0.31 alpha and made unclickable.
     */
    private fun updateArrows() {
        binding.left.alpha = if (canGoLeft()) FULL_ALPHA else NOT_FULL_ALPHA
        binding.left.isClickable = canGoLeft()
        binding.right.alpha = if (canGoRight()) FULL_ALPHA else NOT_FULL_ALPHA
        binding.right.isClickable = canGoRight()
    }

    /**
     * Only the channel id is saved; the date and program id are read again from the arguments on
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(DISPLAY_CHANNEL_ID_ARG, displayChannelId)
    }

    private fun restoreSavedInstanceState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            displayChannelId = it.getInt(DISPLAY_CHANNEL_ID_ARG)
        }
    }

    companion object {
        const val DISPLAY_CHANNEL_ID_ARG = "displayChannelId"
        const val DISPLAY_DATE_ARG = "displayDate"
        const val DISPLAY_PROGRAM_ID = "displayProgramId"
        const val DATES_FRAG = "dates_frag"
        const val FILTERED_CHANNEL_IDS_ARG = "filteredChannelsIdsArg"
        const val SECTION_REFERENCE_ARG = "sectionReferenceArg"
        const val FULL_ALPHA = 1f
        const val NOT_FULL_ALPHA = 0.31f

        /**
         * JvmOverloads gives Java callers one overload per trailing default.
         */
        @JvmOverloads
        @JvmStatic
        fun newInstance(
            displayChannelId: Int = -1,
            displayDate: Long? = null,
            displayProgramId: Int? = null,
            filteredChannelsIdsArg: List<Int>? = null,
            sectionReference: SectionReference? = null
        ): EpgFragmentPhone {
            val args = Bundle()
            args.putInt(DISPLAY_CHANNEL_ID_ARG, displayChannelId)
            // The date and program id are stored only when non-null, which matches assignFromArgs
            // reading 0 as absent.
            displayDate?.let { date ->
                args.putLong(DISPLAY_DATE_ARG, date)
            }
            displayProgramId?.let { id ->
                args.putInt(DISPLAY_PROGRAM_ID, id)
            }
            // Without a filter, the list holds just displayChannelId: newInstance(7) gives [7],
            // and the default call gives [-1].
            args.putSerializable(
                FILTERED_CHANNEL_IDS_ARG,
                filteredChannelsIdsArg?.let { ArrayList(it) } ?: arrayListOf(displayChannelId),
            )
            // May be null; the adapter then receives null through the safe cast in its
            // initializer.
            args.putSerializable(SECTION_REFERENCE_ARG, sectionReference)
            return EpgFragmentPhone().apply {
                arguments = args
            }
        }
    }
}
