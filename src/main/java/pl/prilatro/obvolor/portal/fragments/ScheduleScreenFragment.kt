/*
 * Shows a schedule either as a vertical list of sections (the Today state) or as a grid of
 * programs under a day title (the NotToday state). A state stream from ScheduleViewModel drives
 * the screen: onStart subscribes to it, and renderState switches which list is visible and feeds
 * the matching adapter. Dates arrive through setDate from the DatesFragment.DateSwitcher interface
 * and are passed on to the view model. Product clicks go either to the action helper or to the
 * activity's EPG program view.
 */
package pl.prilatro.obvolor.portal.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.threeten.bp.LocalDate
import pl.draribex.foapp.apputils.ui.autoCleared
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.FragmentScheduleBaseBinding
import pl.prilatro.obvolor.portal.managers.ErrorManager_
import pl.prilatro.obvolor.portal.models.EpgProgram
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.utils.ActionHelper_
import pl.prilatro.obvolor.portal.utils.ItemSizeResolver
import pl.prilatro.obvolor.portal.utils.ItemSizeResolver_
import pl.prilatro.obvolor.portal.utils.Strings
import pl.prilatro.obvolor.portal.views.bindAdapters.MultiTypeAdapter
import pl.prilatro.obvolor.portal.views.bindAdapters.ProductClickListener
import pl.prilatro.obvolor.portal.views.bindAdapters.SectionAdapter
import timber.log.Timber

open class ScheduleScreenFragment : BaseFragment(), DatesFragment.DateSwitcher, ProductClickListener {

    var binding: FragmentScheduleBaseBinding by autoCleared<FragmentScheduleBaseBinding>()

    val viewModel: ScheduleViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel(clazz = ScheduleViewModel::class)
    }
    val actionHelper by lazy { ActionHelper_.getInstance_(requireContext()) }
    val errorManager by lazy { ErrorManager_.getInstance_(requireContext()) }
    val itemSizeResolver by lazy { ItemSizeResolver_(requireContext()) }

    /**
     * Built lazily on first access, which happens in onCreateView after binding is set. It reads
     * binding.gridRecyclerView to size its items, so it must not be touched before a view exists.
     * Because it is lazy, the size is worked out once per fragment instance, against the first
     * view. If the resolver returns null, setupSize is skipped.
     */
    val gridAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter().apply {
            itemSizeResolver.calculateMetricsAndUpdateDecorations(
                binding.gridRecyclerView,
                ItemSizeResolver.Type.SectionTabletCatalogSchedule
            )?.also { layoutParams ->
                setupSize(layoutParams.width, layoutParams.height)
            }
            setupClickListener(this@ScheduleScreenFragment)
        }
    }

    val sectionAdapter by lazy { SectionAdapter(requireContext(), this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScheduleBaseBinding.inflate(inflater, container, false)

        // Adds the dates fragment only when the container is empty, so a recreated view that
        // already holds a restored child does not get a second copy.
        if (childFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            childFragmentManager
                .beginTransaction()
                .add(R.id.fragmentContainer, DatesFragment_.FragmentBuilder_().build())
                .commit()
        }

        with(binding.gridRecyclerView) {
            layoutManager = GridLayoutManager(
                requireContext(),
                resources.getInteger(R.integer.section_columns)
            )
            adapter = gridAdapter
        }

        with(binding.linearRecyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = sectionAdapter
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Observed on the main thread because renderState changes views. A stream error is logged
        // with Timber.wtf and ends this subscription.
        compositeDisposable +=
            viewModel.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::renderState, Timber::wtf)
    }

    override fun productClicked(product: Product) {
        // Products that are not EPG programs, and EPG programs marked as events, go to the action
        // helper. Only EPG programs that are not events open the TV program view.
        if (product !is EpgProgram || product.isEvent) {
            actionHelper.onClicked(product, false, null)
        } else {
            mainActivity.showTvEpgProgram(product)
        }
    }

    fun renderState(state: ScheduleViewModel.State) {
        // The spinner shows only during Loading. An Error leaves the lists and their visibility as
        // they were.
        binding.loading.loading.isVisible = state is ScheduleViewModel.State.Loading
        when (state) {
            is ScheduleViewModel.State.Error -> errorManager.onError(this, state.throwable)
            is ScheduleViewModel.State.Loading, is ScheduleViewModel.State.Empty -> {
                // Clears both adapters but leaves visibility unchanged, so whichever list was last
                // shown stays visible, now empty.
                gridAdapter.submitList(emptyList(), null)
                sectionAdapter.submitList(emptyList())
            }
            is ScheduleViewModel.State.Today -> {
                binding.dayTitle.isVisible = false
                binding.gridRecyclerView.isVisible = false

                binding.linearRecyclerView.isVisible = true
                sectionAdapter.submitList(state.sectionUiList)
            }
            is ScheduleViewModel.State.NotToday -> {
                // Resets the section list to the top before hiding it, so a later Today state
                // starts from the first section.
                binding.linearRecyclerView.scrollToPosition(0)
                binding.linearRecyclerView.isVisible = false

                val formatter = Strings.getDayNameFormat()
                val title = formatter.format(state.date)
                binding.dayTitle.apply {
                    isVisible = true
                    text = title
                }
                binding.gridRecyclerView.isVisible = true
                gridAdapter.submitList(state.programs) {
                    // The callback runs only after the new list is applied, which can be after the
                    // fragment's view is destroyed; the view check keeps it from touching the view
                    // then.
                    if (view != null) binding.gridRecyclerView.scrollToPosition(0)
                }
            }
        }
    }

    override fun setDate(date: LocalDate?) {
        // A null date falls back to today's date.
        viewModel.setDate(date ?: LocalDate.now())
    }
}
