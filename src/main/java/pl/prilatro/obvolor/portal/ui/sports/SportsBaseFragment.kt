/*
 * Shows one sports category as a stack of child fragments: a header built from the category, then
 * one section fragment per section. Each onResume reads the section id from the arguments, loads
 * that category on the io scheduler and asks the shared sections provider to reload its sections.
 * The child fragments are then rebuilt on the main thread. onPause cancels any pending load and
 * removes every child, so each resume rebuilds the screen from an empty container. Child section
 * fragments reach the same provider through getProvider.
 */
package pl.prilatro.obvolor.portal.ui.sports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import pl.draribex.foapp.domain.interactor.ixdador.categories.GetCategoryByIdUseCase
import pl.draribex.foapp.domain.model.category.CategorySport
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.FragmentSportsBaseBinding
import pl.prilatro.obvolor.portal.fragments.BaseFragment
import pl.prilatro.obvolor.portal.fragments.SectionFragment
import pl.prilatro.obvolor.portal.fragments.SectionFragment_
import pl.prilatro.obvolor.portal.managers.BaseSectionsProvider
import pl.prilatro.obvolor.portal.managers.BaseSectionsProvider_
import pl.prilatro.obvolor.portal.models.Section
import pl.prilatro.obvolor.portal.utils.toSectionLabel
import timber.log.Timber

class SportsBaseFragment : BaseFragment(), SectionFragment.SectionProviderHolder {

    lateinit var binding: FragmentSportsBaseBinding
    /**
     * Stays 0 until onResume reads the arguments; it is also appended to every child fragment tag.
     */
    private var sectionId: Int = 0
    /**
     * Holds the load subscription; clearing it on pause and on view destruction stops a late
     * result from adding fragments to a paused or destroyed view.
     */
    private val disposables = CompositeDisposable()

    private val getCategoryById: GetCategoryByIdUseCase by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSportsBaseBinding.inflate(layoutInflater)
        binding.sportsContainer.removeAllViews()
        return binding.root
    }

    override fun onDestroyView() {
        removeObservers()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        removeObservers()
        // Emptying the container here means the next onResume never stacks a second header or
        // duplicate sections on top of the old ones.
        removeOldFragments()
    }

    override fun onResume() {
        super.onResume()

        // Without arguments the previous id is kept, and getInt returns 0 when the key is absent.
        arguments?.let {
            sectionId = it.getInt(SECTION_ID)
        }

        loadCategory()
    }

    private fun loadCategory() {
        // Pairs the category with the provider's reload; if that Maybe completes empty, zip
        // completes empty too and the success callback never runs, so the screen stays as it was.
        getCategoryById.invoke(sectionId)
            .flatMapMaybe { category ->
                val sections = sectionsProvider.reload(
                    category.level.toSectionLabel(),
                    category.id,
                    true,
                    false
                )
                Maybe.zip(
                    Maybe.just(category),
                    sections
                ) { categoryZip, sectionsZip ->
                    Pair(categoryZip, sectionsZip)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (category, _) ->
                    removeOldFragments()
                    // The header is added first, so it sits above the sections, which are appended
                    // after it in list order.
                    createHeaderView(category)
                    // The zipped sections value is not used; the views come from the provider's
                    // sectionsList as it stands when this runs.
                    createSectionsViews(sectionsProvider.sectionsList)
                },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun removeOldFragments() {
        binding.sportsContainer.removeAllViews()
        val transaction = childFragmentManager.beginTransaction()
        val lists: MutableList<Fragment> = childFragmentManager.fragments

        for (element in lists) {
            transaction.remove(element)
        }

        transaction.commit()
        // Runs the removals at once, so old children are gone before any new ones are added.
        childFragmentManager.executePendingTransactions()
    }

    private fun createHeaderView(sport: CategorySport) {
        val transaction = childFragmentManager.beginTransaction()
        val fragment = SportsHeroDetailFragment.newInstance(
            SportsHeroDetailFragment.Config(
                title = sport.title,
                description = sport.description,
                imageMainUrl = sport.imageMainUrl,
                squareMainUrl = sport.squareMainUrl,
                mainCategoryId = sport.mainCategory?.id,
                level = sport.level
            )
        )
        transaction.add(R.id.sportsContainer, fragment, fragment.getTag() + sectionId)
        transaction.commit()
    }

    private fun createSectionsViews(sections: List<Section>) {
        val it: Iterator<Section> = sections.iterator()
        while (it.hasNext()) {
            val section = it.next()
            // Each section gets its own transaction, executed immediately, which attaches the
            // fragments one by one in the list's order.
            val transaction = childFragmentManager.beginTransaction()
            val sectionFragment = SectionFragment_.builder()
                .sectionId(section.id)
                .parentViewType(LABEL)
                .build()
            transaction.add(
                R.id.sportsContainer,
                sectionFragment,
                sectionFragment.getTag() + sectionId
            )
            transaction.commit()
            childFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Child section fragments read their data through this shared provider instead of holding
     * their own.
     */
    override fun getProvider(): BaseSectionsProvider {
        return sectionsProvider
    }

    private fun removeObservers() {
        disposables.clear()
    }

    override fun moreClicked(sectionId: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Lazy, so requireContext runs only on first use, once the fragment is attached.
     */
    private val sectionsProvider by lazy { BaseSectionsProvider_.getInstance_(requireContext()) }

    companion object {

        const val TAG = "SPORT_BASE_MAIN_FRAGMENT"
        const val LABEL = "sports"
        const val SECTION_ID = "SECTION_ID"

        /**
         * The id goes into the arguments, and onResume reads it back from there.
         */
        fun newInstance(sectionId: Int): SportsBaseFragment {
            return SportsBaseFragment().apply {
                this.arguments = Bundle().apply {
                    putInt(SECTION_ID, sectionId)
                }
            }
        }
    }
}
