/*
 * Builds the Koin module that binds the app's domain repository and analytics interfaces to their
 * implementations, each as a single shared instance. Consumers ask for an interface type, and Koin
 * creates its implementation on first request. Each get() resolves a constructor argument from the
 * graph by its parameter type. Types resolved here but not declared in this module must come from
 * other modules loaded with it. The several AnalyticsDelegate bindings differ only by their named
 * qualifiers.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.qualifier.named
import org.koin.dsl.module
import pl.draribex.foapp.data.source.analytics.google.FirebaseAnalyticsDelegateImpl
import pl.draribex.foapp.data.source.analytics.google.FirebasePerformanceAnalyticsDelegateImpl
import pl.draribex.foapp.data.source.analytics.ipresso.IpressoDelegateImpl
import pl.draribex.foapp.data.source.analytics.ipresso.IpressoRepoImpl
import pl.draribex.foapp.data.source.analytics.npaw.NpawDelegateImpl
import pl.draribex.foapp.data.source.dvb.DvbRepoStubImpl
import pl.draribex.foapp.data.source.ixdador.AuthRepoImpl
import pl.draribex.foapp.data.source.ixdador.CategoryRepoImpl
import pl.draribex.foapp.data.source.ixdador.OfflineEventsRepoImpl
import pl.draribex.foapp.data.source.ixdador.PlaybackRepoImpl
import pl.draribex.foapp.data.source.ixdador.IxdaDorItemRepoImpl
import pl.draribex.foapp.data.source.ixdador.SectionRepoImpl
import pl.draribex.foapp.data.source.ixdador.SubscriberRepoImpl
import pl.draribex.foapp.data.source.ixdador.TranslationsRepoImpl
import pl.draribex.foapp.data.source.ixdador.UpsellRepositoryImpl
import pl.draribex.foapp.device.AndroidDeviceInfoProvider
import pl.draribex.foapp.device.NetworkConnectivityObserver
import pl.draribex.foapp.device.NetworkInfoProvider
import pl.draribex.foapp.domain.model.analytics.parameters.ParametersProvider
import pl.draribex.foapp.domain.repo.AndroidDeviceInfoRepo
import pl.draribex.foapp.domain.repo.AuthRepo
import pl.draribex.foapp.domain.repo.CategoryRepo
import pl.draribex.foapp.domain.repo.DvbRepo
import pl.draribex.foapp.domain.repo.LanguageRepo
import pl.draribex.foapp.domain.repo.NetworkConnectivityRepo
import pl.draribex.foapp.domain.repo.OfflineEventsRepo
import pl.draribex.foapp.domain.repo.PlaybackRepo
import pl.draribex.foapp.domain.repo.IxdaDorItemRepo
import pl.draribex.foapp.domain.repo.SectionRepo
import pl.draribex.foapp.domain.repo.ServerTimeRepo
import pl.draribex.foapp.domain.repo.SubscriberRepo
import pl.draribex.foapp.domain.repo.TranslationsRepo
import pl.draribex.foapp.domain.repo.UpsellRepo
import pl.draribex.foapp.domain.repo.analytics.AnalyticsDelegate
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo
import pl.draribex.foapp.domain.repo.analytics.IpressoLocalSource
import pl.draribex.foapp.domain.repo.analytics.NetworkInfoRepo
import pl.draribex.foapp.domain.repo.analytics.PerformanceAnalyticsDelegate
import pl.draribex.foapp.domain.repo.analytics.PerformanceAnalyticsRepo
import pl.prilatro.obvolor.portal.BuildConfig
import pl.prilatro.obvolor.portal.legacy.repo.LegacyLanguageRepoImpl
import pl.prilatro.obvolor.portal.legacy.repo.LegacyServerTimeRepoImpl
import pl.prilatro.obvolor.portal.managers.ratings.RatingRepository
import pl.prilatro.obvolor.portal.managers.ratings.RatingRepositoryImpl

/**
 * This module cannot start on its own: it needs other modules that supply the remote service,
 * token DAO, application and context that it resolves with get().
 */
val repoModule = module {
    single<PlaybackRepo> {
        PlaybackRepoImpl(
            ixdaDorRemoteService = get()
        )
    }
    single<AuthRepo> {
        AuthRepoImpl(
            tokenDao = get()
        )
    }
    // BuildConfig.IS_STB is a build-time constant, so the device info reports the same STB flag
    // for the whole life of a build variant.
    single<AndroidDeviceInfoRepo> {
        AndroidDeviceInfoProvider(
            app = get(),
            isStb = BuildConfig.IS_STB
        )
    }

    single<NetworkInfoRepo> {
        NetworkInfoProvider(
            ctx = get()
        )
    }

    // The qualifier string must match exactly at the injection site; a plain
    // get<AnalyticsDelegate>() matches none of these qualified bindings. The eight positional
    // get() calls are each inferred from the matching constructor parameter's type.
    single<AnalyticsDelegate>(named("Ipresso")) {
        IpressoDelegateImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    single<AnalyticsDelegate>(named("GoogleAnalytics")) {
        FirebaseAnalyticsDelegateImpl(
            get(),
            get(),
            get(),
        )
    }

    // The NPAW delegate is a third AnalyticsDelegate, kept apart from the other two only by its
    // qualifier.
    single<AnalyticsDelegate>(named("NpawAnalytics")) {
        NpawDelegateImpl(
            get(),
            get(),
            get(),
            get()
        )
    }

    // This binding is qualified even though it is the only PerformanceAnalyticsDelegate, so
    // consumers must request it by name.
    single<PerformanceAnalyticsDelegate>(named("GooglePerformanceAnalytics")) {
        FirebasePerformanceAnalyticsDelegateImpl()
    }

    // AnalyticsRepo is bound by its concrete type and built with no arguments, so it receives no
    // delegates through its constructor.
    single {
        AnalyticsRepo()
    }
    single {
        PerformanceAnalyticsRepo()
    }
    single<IpressoLocalSource> {
        IpressoRepoImpl(
            get()
        )
    }
    // The same IS_STB flag is passed here as for device info, keeping analytics parameters
    // consistent with the device description.
    single {
        ParametersProvider(
            deviceInfo = get(),
            networkInfoRepo = get(),
            isStb = BuildConfig.IS_STB
        )
    }

    single<OfflineEventsRepo> {
        OfflineEventsRepoImpl(
            get(),
        )
    }

    // This depends on the DvbRepo declared below; declaration order does not matter, because Koin
    // resolves dependencies only when an instance is first created.
    single<IxdaDorItemRepo> {
        IxdaDorItemRepoImpl(
            ixdaDorRemoteService = get(),
            dvbRepo = get(),
        )
    }

    // Every consumer asks for the DvbRepo interface, so this is the only line to change to swap
    // the implementation.
    single<DvbRepo> {
        DvbRepoStubImpl()
    }

    // The legacy portal classes fill domain interfaces, so domain code does not depend on the
    // portal package.
    single<ServerTimeRepo> {
        LegacyServerTimeRepoImpl()
    }

    single<LanguageRepo> {
        LegacyLanguageRepoImpl(
            get(),
            get(),
        )
    }

    single<CategoryRepo> {
        CategoryRepoImpl(
            ixdaDorRemoteService = get(),
        )
    }

    single<SectionRepo> {
        SectionRepoImpl(
            ixdaDorRemoteService = get(),
        )
    }

    // Both arguments are resolved by type from other bindings in the graph.
    single<NetworkConnectivityRepo> {
        NetworkConnectivityObserver(
            get(),
            get(),
        )
    }

    single<TranslationsRepo> {
        TranslationsRepoImpl()
    }

    single<UpsellRepo> {
        UpsellRepositoryImpl(
            ixdaDorRemoteService = get(),
        )
    }

    single<RatingRepository> {
        RatingRepositoryImpl(
            get(),
        )
    }

    // Like the other remote-backed repos, this takes only the shared remote service singleton.
    single<SubscriberRepo> {
        SubscriberRepoImpl(
            ixdaDorRemoteService = get(),
        )
    }
}
