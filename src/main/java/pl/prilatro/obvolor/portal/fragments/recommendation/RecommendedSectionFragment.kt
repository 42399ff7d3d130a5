/*
 * Shows a horizontal row of products recommended for one product id, placed as a child fragment.
 * newInstance stores the id in the arguments, and the view model is built with that id. The
 * fragment observes the view model's product list to fill the adapter and show or hide the
 * section. It also observes the close event and removes itself from its parent when that event
 * fires. setupViews hides the section until a non-empty list arrives, and item clicks go through
 * actionHelper.
 */
package pl.prilatro.obvolor.portal.fragments.recommendation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.apputils.ui.autoCleared
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.FragmentSectionBinding
import pl.prilatro.obvolor.portal.fragments.BaseFragment
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.utils.ActionHelper
import pl.prilatro.obvolor.portal.utils.ActionHelper_
import pl.prilatro.obvolor.portal.utils.ItemSizeResolver
import pl.prilatro.obvolor.portal.utils.ItemSizeResolver_
import pl.prilatro.obvolor.portal.views.bindAdapters.MultiTypeAdapter
import pl.prilatro.obvolor.portal.views.bindAdapters.ProductClickListener

class RecommendedSectionFragment : BaseFragment(), ProductClickListener {

  val itemSizeResolver: ItemSizeResolver by lazy { ItemSizeResolver_(requireActivity()) }
  val actionHelper: ActionHelper by lazy { ActionHelper_.getInstance_(requireContext()) }

  /**
   * Falls back to 0 when the fragment has no arguments, and is first read when the view model is
   * built.
   */
  val productId: Int by lazy { arguments?.getInt(ARG_ID) ?: 0 }
  val recommendedSectionFragmentViewModel: RecommendedSectionFragmentViewModel by viewModel {
    parametersOf(productId)
  }
  var binding: FragmentSectionBinding by autoCleared()
  private val adapter = MultiTypeAdapter()


  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = FragmentSectionBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    setupViews()

    recommendedSectionFragmentViewModel.products.observe(viewLifecycleOwner) { products ->
      binding.root.isVisible = products.isNotEmpty()
      adapter.submitList(products)
    }

    recommendedSectionFragmentViewModel.closeEvent.observe(viewLifecycleOwner) {
      // With no parent fragment the call chain stops, and the fragment stays attached but hidden.
      parentFragment?.childFragmentManager?.beginTransaction()?.remove(this)?.commit()
    }

    // Runs on every view creation, so a recreated view starts a fresh load.
    recommendedSectionFragmentViewModel.loadRecommendations()
  }

  fun setupViews() {
    val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

    adapter.setupClickListener(this)
    binding.products.apply {
      setHasFixedSize(true)
      this.layoutManager = layoutManager
      // The item size is worked out and passed to the adapter before the adapter is attached to
      // the list.
      itemSizeResolver.calculateMetricsAndUpdateDecorations(this, ItemSizeResolver.Type.SectionList).let { metrics ->
        this@RecommendedSectionFragment.adapter.setupSize(metrics.width, metrics.height)
      }
      this.adapter = this@RecommendedSectionFragment.adapter
    }

    binding.sectionTitle.text = ResProvider.getString(R.string.more_like_this)
    binding.viewAllText.visibility = View.GONE
    binding.viewAllSeparator.visibility = View.GONE
    binding.root.visibility = View.GONE
  }

  override fun productClicked(product: Product) {
    actionHelper.onClicked(product, false, "detail/recommended")
  }

  companion object {
    const val ARG_ID = "id"

    @JvmStatic
    fun newInstance(id: Int) = RecommendedSectionFragment().apply {
      arguments = bundleOf(ARG_ID to id)
    }
  }
}
