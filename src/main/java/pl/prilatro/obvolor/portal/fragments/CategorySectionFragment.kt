/*
 * Shows the categories of one product, identified by the PRODUCT_ID argument, as a horizontal list
 * and routes clicks on them. On start the id is read and the list is set up. On resume the
 * fragment registers on the event bus and asks the details provider to load the product; a
 * successful Changed event for this id fills the adapter. Because the fragment unregisters in
 * onPause, events arriving while it is paused are missed until the next resume reloads.
 */
package pl.prilatro.obvolor.portal.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import pl.draribex.foapp.apputils.ui.autoCleared
import pl.draribex.foapp.domain.interactor.ixdador.categories.GetCategoryByIdUseCase
import pl.prilatro.obvolor.portal.databinding.FragmentSectionBinding
import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider
import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider_
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.ui.vod.CatalogParams
import pl.prilatro.obvolor.portal.utils.ActionHelper_
import pl.prilatro.obvolor.portal.utils.EventBus_
import pl.prilatro.obvolor.portal.utils.ItemSizeResolver
import pl.prilatro.obvolor.portal.utils.ItemSizeResolver_
import pl.prilatro.obvolor.portal.views.bindAdapters.MultiTypeAdapter
import pl.prilatro.obvolor.portal.views.bindAdapters.ProductClickListener

class CategorySectionFragment: BaseFragment(), ProductClickListener {

    companion object {
        const val PRODUCT_ID = "PRODUCT_ID"
        const val PARENT_VIEW_TYPE = "PARENT_VIEW_TYPE"
        const val TAG = "CATEGORY_SECTION_FRAGMENT_TAG"
        const val CATEGORY_TYPE_VOD = "VOD"
        const val CATEGORY_TYPE_LIVE = "LIVE"
    }

    private val bus: EventBus_ by lazy { EventBus_.getInstance_(requireContext()) }
    private val itemSizeResolver: ItemSizeResolver_ by lazy { ItemSizeResolver_(requireContext()) }
    private val actionHelper: ActionHelper_? by lazy { ActionHelper_.getInstance_(requireContext()) }
    private val tvDetailProvider: TvProductDetailsProvider by lazy { TvProductDetailsProvider_.getInstance_(requireContext()) }
    private val getCategoryById: GetCategoryByIdUseCase by inject()

    private val adapter = MultiTypeAdapter()
    var productId = 0
    private var binding by autoCleared<FragmentSectionBinding>()
    private lateinit var product: Product
    private var layoutManager: RecyclerView.LayoutManager? = null

    override fun onStart() {
        super.onStart()
        // Missing arguments and a missing key both yield 0.
        productId = arguments?.getInt(PRODUCT_ID) ?: 0
        // Runs on every start, so the layout manager, click listener and item sizes are rebuilt
        // each time. The binding already exists because onCreateView precedes onStart.
        setup()
    }

    override fun onResume() {
        super.onResume()
        bus.register(this)
        update()
    }

    override fun onPause() {
        bus.unregister(this)
        super.onPause()
    }

    private fun setup() {
        binding.products.setHasFixedSize(true)
        binding.viewAllGroup.visibility = View.GONE
        layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.products.layoutManager = this@CategorySectionFragment.layoutManager
        adapter.setupClickListener(this)
        // Item width and height come from the resolver's section-list metrics and reach the
        // adapter before it is attached below.
        itemSizeResolver.calculateMetricsAndUpdateDecorations(binding.products, ItemSizeResolver.Type.SectionList).apply {
            adapter.setupSize(this.width, this.height)
        }
        binding.products.adapter = adapter
    }

    private fun update() {
        // The provider's Changed event is handled by onEvent; registering on the bus before this
        // call lets that handler receive the result.
        tvDetailProvider.loadDetails(productId)
    }

    @Subscribe
    fun onEvent(changed: TvProductDetailsProvider.Changed) {
        // Failed loads and events for other products are ignored, for example a Changed event for
        // id 7 while productId is 5.
        if (changed.isSuccess && changed.isFor(productId)) {
            product = tvDetailProvider.getProduct(productId)!!
            adapter.submitList(product.categories)
        }
    }

    override fun productClicked(product: Product) {
        // Only categories of type VOD or LIVE open the front catalog with matching params. Other
        // category types and all non-categories go to the action helper, and nothing happens if
        // that helper is null.
        if (product.isCategory) {
            when (product.type) {
                CATEGORY_TYPE_VOD -> mainActivity.showFrontCatalog(CatalogParams.Vod(product.id, product.title), "")
                CATEGORY_TYPE_LIVE -> mainActivity.showFrontCatalog(CatalogParams.Live(product.id, product.title), "")
                else -> actionHelper?.onClicked(product)
            }
        } else {
            actionHelper?.onClicked(product)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSectionBinding.inflate(layoutInflater)
        return binding.root
    }
}
