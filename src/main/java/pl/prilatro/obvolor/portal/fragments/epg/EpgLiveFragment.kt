/*
 * Shows live TV channels as a vertical list or a grid, with an optional category filter above
 * them. The view model is built lazily from the arguments that newInstance stores. onViewCreated
 * attaches the channel adapter to the RecyclerView and then registers LiveData observers, which
 * push channels, categories, loading state, the label and the layout style into the binding. A
 * login status change reloads all data, and picking a category in the filter reloads only the
 * channels. Tapping a channel opens the TV guide through the main activity.
 */
package pl.prilatro.obvolor.portal.fragments.epg

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.threeten.bp.Instant
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.apputils.ui.autoCleared
import pl.draribex.foapp.domain.model.Category
import pl.draribex.foapp.domain.model.analytics.parameters.SectionPrefix
import pl.draribex.foapp.domain.model.analytics.parameters.SectionReference
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.FragmentEpgLiveBinding
import pl.prilatro.obvolor.portal.fragments.BaseFragment
import pl.prilatro.obvolor.portal.fragments.epg.data.ChannelsStyleSealed
import pl.prilatro.obvolor.portal.fragments.epg.viewmodels.EpgLiveViewModel
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.models.TvStationModel
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge
import pl.prilatro.obvolor.portal.utils.routings.InAppDestinationListener
import pl.prilatro.obvolor.portal.utils.routings.ToolbarStateListener
import pl.prilatro.obvolor.portal.views.adapters.EpgLiveChannelsAdapter

class EpgLiveFragment : BaseFragment(),
    EpgLiveChannelsAdapter.EpgLiveChannelsAdapterListener,
    InAppDestinationListener,
    ToolbarStateListener {

    companion object {

        const val DEEP_LINK_LABEL_ARG_NAME = "DEEP_LINK"
        const val CATEGORY_ID_ARG_NAME = "CATEGORY_ID"
        const val IS_AS_SCREEN_ARG_NAME = "IS_AS_SCREEN"

        @JvmStatic
        fun newInstance(deepLinkLabel: String, categoryId: Int?, isAsScreen: Boolean) =
            EpgLiveFragment().apply {
                // These keys must match the ones read back when the view model is created; a null
                // categoryId is stored as a null entry.
                arguments = bundleOf(
                    DEEP_LINK_LABEL_ARG_NAME to deepLinkLabel,
                    CATEGORY_ID_ARG_NAME to categoryId,
                    IS_AS_SCREEN_ARG_NAME to isAsScreen
                )
            }
    }

    private var _binding: FragmentEpgLiveBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; outside that window it throws
     * NullPointerException, which is why every observer is tied to viewLifecycleOwner.
     */
    private val binding get() = _binding!!

    val imageLoaderBridge by inject<ImageLoaderBridge>()

    // Falls back to the live TV deep link and category when no arguments were given
    private val viewModel: EpgLiveViewModel by lazy {
        // Bundle.getInt never returns null and gives 0 for a missing or null CATEGORY_ID, so
        // Category.NO_ID applies only when there are no arguments at all.
        getViewModel(
            parameters = EpgLiveViewModel.parameters(
                arguments?.getString(DEEP_LINK_LABEL_ARG_NAME) ?: "live_tv",
                arguments?.getInt(CATEGORY_ID_ARG_NAME) ?: Category.NO_ID,
                arguments?.getBoolean(IS_AS_SCREEN_ARG_NAME, false) ?: false
            )
        )
    }

    /**
     * Assigned in onViewCreated before setup runs, because setup registers this fragment as the
     * adapter's listener and attaches the adapter to the recycler.
     */
    private var adapter: EpgLiveChannelsAdapter by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentEpgLiveBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference stops the fragment from keeping the destroyed view hierarchy
        // alive while it sits on the back stack.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, and not only on first
        // creation.
        viewModel.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: the adapter must exist before setup uses it, and the binding must be set
        // up before the observers write into it.
        adapter = EpgLiveChannelsAdapter()
        setup(binding)
        setupObservers(viewModel)
    }

    override fun loadViewHolderLogo(imageView: ImageView, epg: Product) {
        // Clears the old image first, so a recycled view holder does not show another channel's
        // logo while the new one loads.
        imageView.setImageResource(0)
        imageLoaderBridge.pickChannelLogo(epg).loadInto(imageView)
    }

    override fun onChannelClicked(epg: Product) {
        // Opens the guide at the tapped channel's live id, passes the view model's full channel id
        // list, and tags the source as a rail section.
        getMainActivity().showTvEpg(
            epg.liveId,
            viewModel.channelIds,
            SectionReference(
                sectionPrefix = SectionPrefix.RAIL,
                sectionReferenceBody = epg.sectionReference
            )
        )
    }

    override fun onAddChannelToMyListClicked(product: Product) {
        viewModel.addToFavorite(product)
    }

    private fun setCategories(categories: List<Category>) {
        binding.fragmentEpgFilter.apply {
            setListData(categories, viewModel.chosenCategoryId)
        }
    }

    private fun setRecycleViewHeight() {
        if (viewModel.isAsScreen) {
            // Only screen mode forces the height to 0; otherwise the height from the layout is
            // kept.
            binding.fragmentEpgRecycler.layoutParams.height = 0
        }
    }

    private fun setup(binding: FragmentEpgLiveBinding) {
        // The spinner starts visible and stays that way until loadingVisibilityStateLiveData
        // reports otherwise.
        binding.fragmentEpgLoading.visibility = View.VISIBLE
        binding.epgScreenTopMargin.visibility = if (viewModel.isAsScreen) View.VISIBLE else View.GONE
        adapter.setListener(this)
        binding.fragmentEpgRecycler.adapter = adapter
        setRecycleViewHeight()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupObservers(model: EpgLiveViewModel) {
        model.observeFavoritesChannels()
        // A refresh event says nothing about which rows changed, so every bound row is redrawn.
        model.refreshChannelsLiveEvent.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        // LiveData delivers its current value when an observer registers, so a stored login status
        // triggers a load right away, and each later change loads again.
        model.loginStatusLiveData.observe(viewLifecycleOwner) {
            model.loadData()
        }
        model.channelsDataLiveData.observe(viewLifecycleOwner) { data -> showAll(data) }
        model.categoriesLiveData.observe(viewLifecycleOwner) { categories -> setCategories(categories) }
        model.loadingVisibilityStateLiveData.observe(viewLifecycleOwner) { isVisible ->
            binding.fragmentEpgLoading.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        model.epgLabelTextResIdLiveData.observe(viewLifecycleOwner) { resId ->
            binding.fragmentEpgLabel.text = ResProvider.getString(resId)
        }
        // Replacing the layout manager lays out the existing items again; a grid takes its column
        // count from the emitted style.
        model.channelsStyleLiveData.observe(viewLifecycleOwner) { channelsStyle ->
            binding.fragmentEpgRecycler.layoutManager = when (channelsStyle) {
                is ChannelsStyleSealed.List -> LinearLayoutManager(context)
                is ChannelsStyleSealed.Grid -> GridLayoutManager(context, channelsStyle.columnsNumber)
            }
        }
        model.filterStateLiveEvent.observe(viewLifecycleOwner) { isVisible ->
            binding.fragmentEpgFilter.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        // Every category picked in the filter reloads only the channels; the categories are left
        // as they are.
        binding.fragmentEpgFilter.chosenCategoryIdLiveData.observe(viewLifecycleOwner) { categoryId ->
            viewModel.loadChannels(categoryId)
        }
    }

    private fun showAll(list: List<TvStationModel>) {
        adapter.submitList(list)
    }

    override fun displayToolbarLogo() = false

    override fun getCurrentTime(): Instant = viewModel.currentTimeInstant

    override fun getInAppDestinations() = listOf(viewModel.inAppDestination)

    override fun getTitle(): String = ResProvider.getString(R.string.menu_title_tv)

    override fun hideTitleOverlay(): Boolean {
        return true
    }

    override fun isFavoriteIconAllowed(): Boolean = viewModel.isFavoriteIconAllowed

    override fun isKidsModeEnabled(): Boolean = viewModel.isKidsModeEnabled

    /**
     * Reloads everything through the same loadData path that login changes use, not only the
     * channel list.
     */
    override fun reloadDataWhenProgramEnds() {
        viewModel.loadData()
    }
}
