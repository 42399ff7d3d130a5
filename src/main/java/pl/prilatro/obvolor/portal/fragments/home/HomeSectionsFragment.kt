/*
 * Home screen fragment that loads its sections through an injected BaseSectionsProvider. onCreate
 * starts the LOAD_MAIN_VIEW/HOME_SCREEN performance timer, and each successful reloadSections ends
 * it, so the timer spans creation to a finished load. The in-app destinations and the analytics
 * view name follow the selected category and kids mode.
 */
package pl.prilatro.obvolor.portal.fragments.home

import android.os.Bundle
import android.view.View
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.androidannotations.annotations.Bean
import org.androidannotations.annotations.EFragment
import org.koin.android.ext.android.inject
import pl.draribex.foapp.domain.interactor.analytics.EndPerformanceTimerUseCase
import pl.draribex.foapp.domain.interactor.analytics.StartPerformanceTimerUseCase
import pl.draribex.foapp.domain.model.analytics.ReportViewType
import pl.draribex.foapp.domain.utils.analytics.AnalyticsReportTypes
import pl.draribex.foapp.domain.utils.analytics.PerformanceAnalyticsEventType
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.fragments.BaseSectionsFragment
import pl.prilatro.obvolor.portal.managers.BaseSectionsProvider
import pl.prilatro.obvolor.portal.managers.PreferencesManager_
import pl.prilatro.obvolor.portal.utils.routings.InAppDestinationListener
import pl.prilatro.obvolor.portal.utils.routings.ToolbarStateListener
import timber.log.Timber

@EFragment(R.layout.fragment_home)
class HomeSectionsFragment : BaseSectionsFragment(), InAppDestinationListener, ToolbarStateListener {

    /**
     * A section category of type VOD gives [movies], any other section category gives [live], and
     * no category or one not from a section gives [home, kids_home].
     */
    override fun getInAppDestinations(): List<String> {
        return if (selectedCategory.let { it?.isFromSection == true && it.category.type == "VOD" })
            listOf("movies")
        else if (selectedCategory?.isFromSection == true)
            listOf("live")
        else listOf("home", "kids_home")
    }

    /**
     * Injected by AndroidAnnotations; because it is lateinit, reading it before injection throws.
     */
    @Bean
    lateinit var _provider: BaseSectionsProvider

    override fun getProvider(): BaseSectionsProvider? = _provider

    val startPerformanceTimerUseCase: StartPerformanceTimerUseCase by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    val endPerformanceTimerUseCase: EndPerformanceTimerUseCase by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    val preferencesManager: PreferencesManager_ by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun getTitle(): String? = null

    override fun getIpressoViewType() = ReportViewType.MAIN
    /**
     * A missing kids-mode value counts as false, which gives MAIN; when kids mode is enabled the
     * name is KIDS_MAIN.
     */
    override fun getIpressoViewName(): String  = "${if(preferencesManager.isKidsModeEnabled().getOr(false)) "KIDS_" else ""}MAIN"
    override fun hideTitleOverlay() = true

    /**
     * The timer starts before any reload, so the end call in reloadSections closes the span.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startPerformanceTimerUseCase.invoke(
            AnalyticsReportTypes.LOAD_MAIN_VIEW,
            PerformanceAnalyticsEventType.HOME_SCREEN
        )
    }


    /**
     * Errors are only logged, so a failed load leaves the timer running. doFinally hides the
     * spinner on success, error or disposal, and the subscription is added to compositeDisposable.
     */
    override fun reloadSections(ingressLabel: String?, offlineSectionPosition: Int?, silently: Boolean) {
        loading.visibility = View.VISIBLE
        _provider.reload(ingressLabel, offlineSectionPosition, silently)
                .doFinally { loading.visibility = View.GONE }
                .subscribeBy(onError = { e -> Timber.e(e) }, onSuccess = {
                    update()
                    endPerformanceTimerUseCase.invoke(
                        AnalyticsReportTypes.LOAD_MAIN_VIEW,
                        PerformanceAnalyticsEventType.HOME_SCREEN
                    )
                })
                .addTo(compositeDisposable)
    }

    override fun displayToolbarLogo() = true
}
