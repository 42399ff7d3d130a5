/*
 * Shows a paged grid of VOD catalog items with an optional sort spinner, driven by
 * CatalogViewModel. The fragment first picks an initial sort order in onCreate, then builds the
 * grid in onViewCreated and asks the view model for page data. After that it reacts to view model
 * LiveData: paging data goes to the adapter, params set the title, a loaded section is passed back
 * to the view model, and sort settings build the spinner. A spinner choice is sent to the view
 * model and, when present, to a parent BaseSectionsFragment. A load-state listener shows the
 * progress bar and is detached in onDestroyView.
 */
package pl.prilatro.obvolor.portal.ui.vod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import org.androidannotations.annotations.Bean
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.foapp.app.ResUtils
import pl.draribex.foapp.apputils.ui.autoCleared
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.FragmentCatalogBinding
import pl.prilatro.obvolor.portal.fragments.BaseFragment
import pl.prilatro.obvolor.portal.fragments.BaseSectionsFragment
import pl.prilatro.obvolor.portal.managers.AllCategoriesProvider
import pl.prilatro.obvolor.portal.models.Section
import pl.prilatro.obvolor.portal.models.SortOrder
import pl.prilatro.obvolor.portal.models.SortSettings
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient
import pl.prilatro.obvolor.portal.ui.SizeBoundedRecyclerView
import pl.prilatro.obvolor.portal.utils.ActionHelper
import pl.prilatro.obvolor.portal.utils.extensions.setSelectedOptionIfExist
import timber.log.Timber

@EFragment(R.layout.fragment_catalog)
open class CatalogFragment : BaseFragment() {

    val viewModel by viewModel<CatalogViewModel>()

    @FragmentArg
    lateinit var catalogParams: CatalogParams

    @Bean
    lateinit var adapter: CatalogListAdapter

    @Bean
    lateinit var actionHelper: ActionHelper

    @Bean
    lateinit var allCategoriesProvider: AllCategoriesProvider

    /**
     * lazy is needed because the bound reference actionHelper::onClicked reads the lateinit
     * actionHelper when it is created. Building it before injection would throw; the first access
     * is in initRecyclerView.
     */
    val vodClickListener: CatalogListAdapter.VodClickListener by lazy {
        CatalogListAdapter.VodClickListener(actionHelper::onClicked)
    }

    @Bean
    lateinit var client: IxdaDorClient

    @JvmField
    @FragmentArg
    final var defaultSortOrder: SortOrder? = null
    /**
     * Set only in initViewModelData and passed with every setSortOrder call, so the view model
     * knows which kind of catalog a sort change applies to.
     */
    private var isCategory = false

    var binding: FragmentCatalogBinding by autoCleared()

    /**
     * Holds the exact lambda instance given to the adapter, so onDestroyView can remove that same
     * instance. The adapter is a field that lives longer than the view, and the lambda captures
     * binding.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, not onViewCreated, so the initial sort order is set once per fragment
        // instance and not again when the view is recreated.
        initViewModelData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCatalogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The grid and its adapter are set up before the observers below, so submitData always
        // reaches an adapter that is already attached.
        initRecyclerView()
        viewModel.initPageData()

        viewModel.pagingData.observe(viewLifecycleOwner) { data ->
            adapter.submitData(viewLifecycleOwner.lifecycle, data)
        }
        viewModel.catalogParams.observe(viewLifecycleOwner) { params ->
            binding.title.setText(params.title)
        }
        viewModel.sectionLoadedSingleLiveEvent.observe(viewLifecycleOwner) { section ->
            viewModel.onSectionLoaded(section)
        }
        viewModel.supportedSortingOrderLiveEvent.observe(viewLifecycleOwner) { sortSettings ->
            setupSpinner(sortSettings)
        }
    }

    override fun onDestroyView() {
        // Removed before super so the adapter stops calling into a binding for a destroyed view.
        loadStateListener?.let { adapter.removeLoadStateListener(it) }
        loadStateListener = null
        super.onDestroyView()
    }

    fun initViewModelData() {
        Timber.d("initViewModel for CATEGORY catalog")
        // An explicit defaultSortOrder argument always wins. For a category with none given, the
        // category's own default field and order are matched; if the category is unknown,
        // SortOrder.DEFAULT is used. A view-all catalog with none given falls back to
        // SortOrder.NotSorted.
        var sortOrder = defaultSortOrder
        if (CatalogParams.isCategoryCatalog(catalogParams)) {
            isCategory = true
            val categoryID = CatalogParams.catalogParamsToCategoryID(catalogParams)
            val category = allCategoriesProvider.findById(categoryID)

            if (sortOrder == null) {
                sortOrder = if (category != null) {
                    Timber.d("Category found = %s", category)
                    SortOrder.matchSortOrder(category.defaultSortField, category.defaultSortOrder)
                } else {
                    SortOrder.DEFAULT
                }
            }
            viewModel.setInitialCategoryCatalogSortOrder(catalogParams, sortOrder)
        } else {
            Timber.d("initViewModel for VIEW_ALL catalog")
            viewModel.setCatalogViewAllParams(catalogParams)
            viewModel.setViewAllCatalogSortOrder(sortOrder ?: SortOrder.NotSorted)
        }
    }

    fun initRecyclerView() {
        // The layout type must be chosen before the adapter is attached to the list below.
        if (catalogParams is CatalogParams.SectionRound) {
            adapter.setLayoutType(Section.LT_ONE_LINE_ROUND)
        }
        adapter.setVodClickListener(vodClickListener)
        // The progress bar is visible while any of append, refresh or prepend is Loading, and gone
        // only when none is.
        val listener = { state: CombinedLoadStates ->
            binding.progressBar.visibility =
                if (state.append is LoadState.Loading
                    || state.refresh is LoadState.Loading
                    || state.prepend is LoadState.Loading
                )
                    View.VISIBLE
                else
                    View.GONE
        }
        loadStateListener = listener
        adapter.addLoadStateListener(listener)
        val numberOfColumns =
            if (ResUtils.isTablet()) COLUMNS_NUMBER_TABLET else COLUMNS_NUMBER_PHONE
        binding.itemList.layoutManager = GridLayoutManager(requireContext(), numberOfColumns)
        binding.itemList.adapter = adapter
    }

    fun setupSpinner(settings: SortSettings) {
        Timber.d("Set spinner with supported sort orders = %s", settings.supportedSortOrders)
        // With the options [X], the spinner is hidden and X is applied directly. With no options,
        // it is hidden and NotSorted is applied.
        if (settings.supportedSortOrders.size <= 1) {
            // hide spinner if there is only one or no sorting option
            binding.sortIcon.visibility = View.GONE
            binding.sortSpinner.visibility = View.GONE
            val selectedSortOrder =
                if (settings.supportedSortOrders.isEmpty())
                    SortOrder.NotSorted
                else
                    settings.supportedSortOrders[0]
            viewModel.setSortOrder(selectedSortOrder, isCategory)
            return
        }
        val sortSpinner = binding.sortSpinner
        // The labels keep the same order as supportedSortOrders, so a spinner position can index
        // straight into that list in the listener.
        val supportedSortOrders =
            viewModel.mapSortOrdersToSpinnerRepresentation(settings.supportedSortOrders)

        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.item_sort_order,
            supportedSortOrders
        )
        adapter.setDropDownViewResource(R.layout.item_sort_order_dropdown)
        binding.sortIcon.visibility = View.VISIBLE
        sortSpinner.visibility = View.VISIBLE
        sortSpinner.adapter = adapter
        // The current order is selected before the listener is attached. The first callback the
        // spinner makes is then swallowed by OrderSelectedListener rather than applied again.
        sortSpinner.setSelectedOptionIfExist(
            settings.selectedSortOrder,
            settings.supportedSortOrders
        )

        sortSpinner.onItemSelectedListener = getOnOrderSelectedListener(
            settings.supportedSortOrders
        )
    }

    fun getItemsList(): SizeBoundedRecyclerView {
        return binding.itemList
    }

    fun getTitle(): TextView {
        return binding.title
    }

    fun getOnOrderSelectedListener(supportedSortOrders: List<SortOrder>): AdapterView.OnItemSelectedListener {
        return OrderSelectedListener {
            // The position maps to the same index of the list captured when the spinner was set
            // up.
            val selectedSortOrder = supportedSortOrders[it]
            viewModel.setSortOrder(selectedSortOrder, isCategory)
            // The chosen order is also handed to a BaseSectionsFragment parent; under any other
            // parent it is applied only to this view model.
            val fragmentParent = parentFragment
            if (fragmentParent is BaseSectionsFragment) {
                fragmentParent.saveSortOrder(selectedSortOrder)
            }
        }
    }

    class OrderSelectedListener(val onItemSelected: (position: Int) -> Unit) :
        AdapterView.OnItemSelectedListener {
        // the spinner reports an initial selection when it is set up; that one is ignored
        private var isFirstRun = true
        override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
            if (isFirstRun) {
                isFirstRun = false
            } else {
                // Each later selection is forwarded with its position i.
                onItemSelected.invoke(i)
            }
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {
            Timber.d("onNothingSelected")
        }
    }

    companion object {
        const val COLUMNS_NUMBER_PHONE = 2
        const val COLUMNS_NUMBER_TABLET = 4
    }
}
