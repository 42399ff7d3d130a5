/*
 * Shows either favourites or reminders, chosen by the bookmark type argument, as a stack of child
 * section fragments, with a placeholder when nothing is saved. When the view is created it
 * rebuilds the child sections and evaluates the placeholder once. Between onStart and onStop it
 * listens to the merged change events of both managers, and each event re-evaluates the
 * placeholder. The same bookmark type drives the title, the placeholder text and the in-app
 * destination name, and it is passed down to every section.
 */
package pl.prilatro.obvolor.portal.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.apputils.ui.autoCleared
import pl.draribex.foapp.domain.model.analytics.ReportViewType
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.FragmentFavouritesBinding
import pl.prilatro.obvolor.portal.managers.FavoritesManager.FavouriteType
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient.BookmarkType
import pl.prilatro.obvolor.portal.utils.routings.InAppDestinationListener
import pl.prilatro.obvolor.portal.utils.routings.ToolbarStateListener
import timber.log.Timber

@EFragment(R.layout.fragment_favourites)
class FavouritesFragment : BaseFragment(), InAppDestinationListener, ToolbarStateListener {

    /**
     * Set as a fragment argument; it must be present before anything reads isRemindersFragment, or
     * the lateinit access throws.
     */
    @FragmentArg
    lateinit var bookmarkType: IxdaDorClient.BookmarkType
    /**
     * Held only from onStart to onStop, so change events reach the view only while the fragment is
     * started.
     */
    var stateChangesDisposable: Disposable? = null
    var binding by autoCleared<FragmentFavouritesBinding>()
    private val favouritesFragmentViewModel: FavouritesFragmentViewModel by viewModel()

    override fun getTitle(): String {
        return if (isRemindersFragment) {
            ResProvider.getString(R.string.reminders_my_list_title)
        } else {
            ResProvider.getString(R.string.favourites_title)
        }
    }

    /**
     * Any emission from either manager, whatever its payload, triggers a placeholder refresh; an
     * error is only logged, and under Rx rules it ends the subscription until the next onStart.
     */
    private fun observeStateChangesFromManagers() {
        stateChangesDisposable = favouritesFragmentViewModel.stateChangesObservable.subscribeBy(
            onError = { Timber.e(it) },
            onNext = { showNoFavs() }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFavouritesBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        observeStateChangesFromManagers()
        // Sent on every start, so returning to this fragment reports the view again.
        favouritesFragmentViewModel.report("MAIN", ReportViewType.FAVORITES)
    }

    override fun onStop() {
        super.onStop()

        // Disposing and clearing the field lets the next onStart subscribe afresh without leaving
        // the previous subscription running.
        stateChangesDisposable?.dispose()
        stateChangesDisposable = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.loading.root.visibility = View.VISIBLE
        setupSections()
        binding.loading.root.visibility = View.GONE
        showNoFavs()
    }

    private fun setupSections() {
        childFragmentManager.beginTransaction().run {
            // Existing BaseFragment children, such as ones restored from saved state, are removed
            // first so that each section tag is added only once.
            childFragmentManager.fragments.filter { it is BaseFragment }.forEach { remove(it as BaseFragment) }
            // Every config adds one section in list order, whatever the bookmark type; each
            // section receives the type itself.
            sectionConfigs.forEach {
                add(
                    R.id.sections,
                    SectionFavouritesFragment.newInstance(it.titleRes, it.titleLinesCount, it.favouriteType, bookmarkType),
                    it.tag
                )
            }
            // commitNow applies the transaction synchronously, so the sections exist before
            // onViewCreated goes on to showNoFavs.
            commitNow()
        }
    }

    private fun showNoFavs() {
        // Only the manager matching this screen's mode is asked.
        val hasAny = favouritesFragmentViewModel.hasAny(isRemindersFragment)
        if (!hasAny) {
            // The listener is attached only when the list is empty; once attached it stays, but
            // the button is hidden whenever items exist.
            binding.goHomeButton.setOnClickListener {
                mainActivity.showHome()
            }
        }
        val textId =
            if (isRemindersFragment) R.string.no_reminders_placeholder
            else R.string.no_favourites_placeholder
        binding.noLikedItems.text = ResProvider.getString(textId)
        // The placeholder text and the go-home button are shown together, exactly when nothing is
        // saved.
        binding.noLikedItems.visibility = if (hasAny) View.GONE else View.VISIBLE
        binding.goHomeButton.visibility = if (!hasAny) View.VISIBLE else View.GONE
    }

    override fun displayToolbarLogo(): Boolean {
        return false
    }

    override fun getInAppDestinations(): List<String> {
        return listOf(if (isRemindersFragment) "reminders" else "my-list")
    }

    override fun hideTitleOverlay(): Boolean {
        return true
    }

    /**
     * True only for REMINDER; any other bookmark type shows favourites.
     */
    private val isRemindersFragment: Boolean
        get() = bookmarkType == BookmarkType.REMINDER

    companion object {
        const val TAG_PREFIX = "favourites_"

        /**
         * The order here is the on-screen order of the sections, and the third value is the title
         * line count each section gets; for example, Tvod gets 3.
         */
        private val sectionConfigs = listOf(
            SectionFavouritesFragmentConfig(FavouriteType.Vod, R.string.movies, 2),
            SectionFavouritesFragmentConfig(FavouriteType.Tvod, R.string.tvods, 3),

            SectionFavouritesFragmentConfig(FavouriteType.Series, R.string.series, 2),
            SectionFavouritesFragmentConfig(FavouriteType.EpgProgramme, R.string.reminder_list_programme_label, 3),
            SectionFavouritesFragmentConfig(FavouriteType.Clip, R.string.reminder_list_clip_label, 2),

            SectionFavouritesFragmentConfig(FavouriteType.Channel, R.string.cd_channels, 1)
        )
    }

    data class SectionFavouritesFragmentConfig(val favouriteType: FavouriteType, @StringRes val titleRes: Int, val titleLinesCount: Int) {
        /**
         * Built from the enum name, so Vod gives "favourites_Vod"; tags stay unique as long as
         * each type appears once in sectionConfigs.
         */
        val tag: String
            get() = TAG_PREFIX + favouriteType.name
    }
}
