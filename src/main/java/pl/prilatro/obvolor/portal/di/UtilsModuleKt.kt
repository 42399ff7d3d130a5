/*
 * Registers shared helpers and managers in a Koin module so other code can obtain them by type.
 * Most bindings are singletons that call each type's underscored class with getInstance_ and the
 * Android Application. Two are built eagerly at startup, and the analytics logger is rebuilt on
 * every request.
 */
package pl.prilatro.obvolor.portal.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.draribex.foapp.domain.interactor.analytics.ReportShowAppViewUseCase
import pl.prilatro.obvolor.portal.analytics.AnalyticsViewEventLogger
import pl.prilatro.obvolor.portal.managers.AppStateController
import pl.prilatro.obvolor.portal.managers.AppStateController_
import pl.prilatro.obvolor.portal.managers.OfflineCache
import pl.prilatro.obvolor.portal.managers.OfflineCache_
import pl.prilatro.obvolor.portal.managers.ProductNavigator
import pl.prilatro.obvolor.portal.managers.ProductNavigator_
import pl.prilatro.obvolor.portal.managers.SeasonEpisodeManager
import pl.prilatro.obvolor.portal.managers.SeasonEpisodeManager_
import pl.prilatro.obvolor.portal.managers.TimeProvider
import pl.prilatro.obvolor.portal.managers.TimeProvider_
import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider
import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider_
import pl.prilatro.obvolor.portal.utils.ActionHelper
import pl.prilatro.obvolor.portal.utils.ActionHelper_
import pl.prilatro.obvolor.portal.utils.BadgeHelper
import pl.prilatro.obvolor.portal.utils.BadgeHelper_
import pl.prilatro.obvolor.portal.utils.EventBus
import pl.prilatro.obvolor.portal.utils.EventBus_
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge_
import pl.prilatro.obvolor.portal.utils.Strings
import pl.prilatro.obvolor.portal.utils.Strings_
import pl.prilatro.obvolor.portal.utils.ToastUtils
import pl.prilatro.obvolor.portal.utils.ToastUtils_
import pl.prilatro.obvolor.portal.utils.bookmark.LocalProductCache

/**
 * Koin keeps one instance of each single binding per container and builds it on first lookup.
 * androidApplication() throws if the container was started without an Android application.
 */
val utilsModule: Module = module {
    single<TimeProvider> { TimeProvider_.getInstance_(androidApplication()) }
    single<ImageLoaderBridge> { ImageLoaderBridge_.getInstance_(androidApplication()) }
    single<AppStateController> { AppStateController_.getInstance_(androidApplication()) }
    single<ToastUtils> { ToastUtils_.getInstance_(androidApplication()) }
    single<ActionHelper> { ActionHelper_.getInstance_(androidApplication()) }
    single<BadgeHelper> { BadgeHelper_.getInstance_(androidApplication()) }
    single<OfflineCache> { OfflineCache_.getInstance_(androidApplication()) }
    // With createdAtStart, Koin builds the EventBus when the container starts instead of at its
    // first lookup.
    single<EventBus>(createdAtStart = true) { EventBus_.getInstance_(androidApplication()) }
    single<TvProductDetailsProvider> { TvProductDetailsProvider_.getInstance_(androidApplication()) }
    single<ProductNavigator> { ProductNavigator_.getInstance_(androidApplication()) }
    single<Strings> { Strings_.getInstance_(androidApplication()) }
    // A factory yields a new logger on every resolution. Resolution fails if no module binds
    // ReportShowAppViewUseCase.
    factory<AnalyticsViewEventLogger> { AnalyticsViewEventLogger(get<ReportShowAppViewUseCase>()) }
    // Built through its constructor rather than getInstance_ and created eagerly. If the
    // constructor throws, Koin startup fails.
    single<LocalProductCache>(createdAtStart = true) { LocalProductCache() }
    single<SeasonEpisodeManager> { SeasonEpisodeManager_.getInstance_(androidApplication()) }
}
