/*
 * Shows one titled, horizontally scrolling section of favourite or reminder products. The factory
 * packs the title, title line count and both type values into arguments, and onViewCreated reads
 * them back before setup sizes the list and starts observing through the view model. Each list the
 * view model publishes updates the adapter and decides whether the title and list are visible.
 */
package pl.prilatro.obvolor.portal.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.foapp.app.ResProvider
import pl.prilatro.obvolor.portal.databinding.FragmentSectionBinding
import pl.prilatro.obvolor.portal.managers.FavoritesManager
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient
import pl.prilatro.obvolor.portal.utils.ActionHelper
import pl.prilatro.obvolor.portal.utils.ActionHelper_
import pl.prilatro.obvolor.portal.utils.ItemSizeResolver
import pl.prilatro.obvolor.portal.utils.ItemSizeResolver_
import pl.prilatro.obvolor.portal.utils.routings.InAppDestinationListener
import pl.prilatro.obvolor.portal.views.bindAdapters.MultiTypeAdapter
import pl.prilatro.obvolor.portal.views.bindAdapters.ProductClickListener

class SectionFavouritesFragment : BaseFragment(), InAppDestinationListener, ProductClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through ?., so work after
     * the view is gone does nothing.
     */
    private var binding: FragmentSectionBinding? = null

    private val itemSizeResolver: ItemSizeResolver by lazy { ItemSizeResolver_(requireActivity()) }

    private val adapter = MultiTypeAdapter()

    private val sectionFavoritesViewModel: SectionFavouritesFragmentViewModel by viewModel()

    /**
     * Stays 0 when arguments are missing or lack the key; the other argument fields keep their
     * defaults in the same way.
     */
    private var titleRes: Int = 0

    private var titleLinesCount: Int = 1

    private var favouriteType: FavoritesManager.FavouriteType? = null

    private var bookmarkType: IxdaDorClient.BookmarkType? = null

    private val actionHelper: ActionHelper by lazy {
        ActionHelper_.getInstance_(requireActivity())
    }

    /**
     * A missing key, or one holding a value of another type, leaves the field at its default or
     * null; a null favouriteType makes the view model publish only empty lists, so the section
     * stays hidden.
     */
    private fun assignFromArgs() {
        arguments?.let { args ->
            titleRes = args.getInt(TITLE_RES_ARG, 0)
            titleLinesCount = args.getInt(TITLE_LINES_COUNT_ARG, 1)
            bookmarkType = args.getSerializable(BOOKMARK_TYPE_ARG) as? IxdaDorClient.BookmarkType
            favouriteType = args.getSerializable(FAVORITE_TYPE_ARG) as? FavoritesManager.FavouriteType
        }
    }

    /**
     * Only a REMINDER bookmark type maps to "reminders"; any other or null type maps to "my-list".
     */
    override fun getInAppDestinations(): List<String> =
        listOf(if (isRemindersTab()) "reminders" else "my-list")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSectionBinding.inflate(inflater, container, false).also {
            binding = it
        }.root

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments must be read first, since setup uses the title, both types and the line count.
        assignFromArgs()
        setup()
    }

    private fun setup() {
        binding?.viewAllGroup?.isGone = true
        binding?.sectionTitle?.text = ResProvider.getString(titleRes)
        setupProductList()
        // Starting again disposes the view model's previous subscription, so recreating the view
        // leaves one stream; the observer is tied to the view lifecycle.
        sectionFavoritesViewModel.startObservingProducts(favouriteType, isRemindersTab())
        sectionFavoritesViewModel.productsList.observe(viewLifecycleOwner) {
            updateProductsList(it)
            updateSectionViewsVisibilityBasedOnItemsCount(it)
        }
    }

    private fun setupProductList() {
        adapter.setupClickListener(this)

        binding?.products?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )

            // Channel and EpgProgramme get their own item sizes; null or any other type falls back
            // to SectionList.
            val sizeType = when (favouriteType) {
                FavoritesManager.FavouriteType.Channel -> ItemSizeResolver.Type.SectionChannelList
                FavoritesManager.FavouriteType.EpgProgramme -> ItemSizeResolver.Type.SectionProgrammesMyList
                else -> ItemSizeResolver.Type.SectionList
            }

            val itemParams = itemSizeResolver.calculateMetricsAndUpdateDecorations(this, sizeType)

            // Qualified because inside apply, plain adapter names the RecyclerView property; the
            // resolved width and height plus the title line count size each item.
            this@SectionFavouritesFragment.adapter.setupSize(itemParams.width, itemParams.height, titleLinesCount)
            adapter = this@SectionFavouritesFragment.adapter
        }
    }

    private fun updateProductsList(products: List<Product>) {
        // An empty list is not submitted, so the adapter keeps its last items; the visibility
        // update hides the list instead.
        if (products.isNotEmpty()) {
            adapter.submitList(products)
        }
    }

    /**
     * With products [a, b] the title and list show; with an empty list both are set to gone.
     */
    private fun updateSectionViewsVisibilityBasedOnItemsCount(products: List<Product>) {
        binding?.sectionTitle?.isVisible = products.isNotEmpty()
        binding?.products?.isGone = products.isEmpty()
    }

    private fun isRemindersTab(): Boolean =
        bookmarkType == IxdaDorClient.BookmarkType.REMINDER

    companion object {
        const val TITLE_RES_ARG = "titleRes"
        const val BOOKMARK_TYPE_ARG = "bookmarkTypeArg"
        const val FAVORITE_TYPE_ARG = "favouriteType"
        const val TITLE_LINES_COUNT_ARG = "titleLinesCount"

        @JvmStatic
        fun newInstance(
            @StringRes titleRes: Int,
            titleLinesCount: Int,
            favouriteType: FavoritesManager.FavouriteType,
            bookmarkType: IxdaDorClient.BookmarkType,
        ): SectionFavouritesFragment = SectionFavouritesFragment().apply {
            // Keys match those read in assignFromArgs; both type values are stored and read back
            // as Serializable.
            arguments = bundleOf(
                TITLE_RES_ARG to titleRes,
                TITLE_LINES_COUNT_ARG to titleLinesCount,
                FAVORITE_TYPE_ARG to favouriteType,
                BOOKMARK_TYPE_ARG to bookmarkType,
            )
        }
    }

    override fun productClicked(product: Product) {
        actionHelper.onClicked(product)
    }
}
