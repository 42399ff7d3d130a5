/*
 * Registers with Koin, in one module, how each use case and a few helpers the app requests by type
 * are built. Every entry's lambda makes exactly one call, unqualified and not imported, so it
 * resolves from this same package, and passes it the resolving scope and the caller's parameters.
 * Nearly every entry is a factory, so each lookup runs its call again and yields a new object. The
 * IsTesterUseCaseFactory and ApplicationOpenEventUseCaseFactory entries are the two singles, built
 * once and then shared. Nothing here takes effect until this module is handed to Koin's
 * modules(...) when the application starts or loads modules.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.dsl.module
import pl.draribex.foapp.appstructure.domain.login.GetBasicLoginRequestBuilder
import pl.draribex.foapp.appstructure.domain.login.GetLoginBannerUseCase
import pl.draribex.foapp.appstructure.domain.login.GetLoginPartnersUseCase
import pl.draribex.foapp.appstructure.domain.login.GetResetPasswordUrlUseCase
import pl.draribex.foapp.appstructure.domain.login.LoginWithCredentialsUseCase
import pl.draribex.foapp.appstructure.domain.login.OnLoginSuccessUseCase
import pl.draribex.foapp.appstructure.domain.login.SocialLoginUseCase
import pl.draribex.foapp.appstructure.domain.util.IsPhoneValidUseCase
import pl.draribex.foapp.domain.interactor.analytics.AddReminderUseCase
import pl.draribex.foapp.domain.interactor.analytics.AddSharedEventUseCase
import pl.draribex.foapp.domain.interactor.analytics.AddToFavouritesEventUseCase
import pl.draribex.foapp.domain.interactor.analytics.ApplicationOpenEventUseCase
import pl.draribex.foapp.domain.interactor.analytics.CancelTimerPerformanceUseCase
import pl.draribex.foapp.domain.interactor.analytics.ChangeProfileEventUseCase
import pl.draribex.foapp.domain.interactor.analytics.EndPerformanceTimerUseCase
import pl.draribex.foapp.domain.interactor.analytics.FlushOfflineEventsUseCase
import pl.draribex.foapp.domain.interactor.analytics.ForceNpawSessionUseCase
import pl.draribex.foapp.domain.interactor.analytics.LegacyAddToFavoritesUseCase
import pl.draribex.foapp.domain.interactor.analytics.LegacyReminderUseCase
import pl.draribex.foapp.domain.interactor.analytics.LoginEventUseCase
import pl.draribex.foapp.domain.interactor.analytics.LogoutEventUseCase
import pl.draribex.foapp.domain.interactor.analytics.RatingEventUseCase
import pl.draribex.foapp.domain.interactor.analytics.RegisterNpawUseCase
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase
import pl.draribex.foapp.domain.interactor.analytics.ReportShowAppViewUseCase
import pl.draribex.foapp.domain.interactor.analytics.SetCurrentViewUseCase
import pl.draribex.foapp.domain.interactor.analytics.SetPlaybackReferenceUseCase
import pl.draribex.foapp.domain.interactor.analytics.StartAnalyticsUseCase
import pl.draribex.foapp.domain.interactor.analytics.StartPerformanceTimerUseCase
import pl.draribex.foapp.domain.interactor.analytics.TrailerEventUseCase
import pl.draribex.foapp.domain.interactor.analytics.UnregisterNpawUseCase
import pl.draribex.foapp.domain.interactor.analytics.UpdatePushTokenUseCase
import pl.draribex.foapp.domain.interactor.analytics.player.AddPlayerErrorUseCase
import pl.draribex.foapp.domain.interactor.analytics.player.AddPlayerEventUseCase
import pl.draribex.foapp.domain.interactor.analytics.player.AddVideoProgressEventUseCase
import pl.draribex.foapp.domain.interactor.analytics.player.GetMinBufferingTimeUseCase
import pl.draribex.foapp.domain.interactor.analytics.player.GetMuxEnvKeyUseCase
import pl.draribex.foapp.domain.interactor.analytics.player.offline.AddDownloadStateEventUseCase
import pl.draribex.foapp.domain.interactor.analytics.player.offline.AddOfflineLegacyPlayerEventUseCase
import pl.draribex.foapp.domain.interactor.device.GetNetworkStateUseCase
import pl.draribex.foapp.domain.interactor.device.TrackNetworkStateUseCase
import pl.draribex.foapp.domain.interactor.ixdador.ForceHttpSessionPingUseCase
import pl.draribex.foapp.domain.interactor.ixdador.analytics.SetIpressoCredentialsUseCase
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetDefaultTenantUseCase
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetThumbnailerInfoUseCase
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.TrackApiInfoUseCase
import pl.draribex.foapp.domain.interactor.ixdador.auth.GetAuthTokenSyncUseCase
import pl.draribex.foapp.domain.interactor.ixdador.auth.GetAuthorizationHeaderValueUseCase
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.AddFavoriteUseCase
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.DeleteFavoriteUseCase
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.GetBookmarkPlayTimeByIdUseCase
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.GetPlaybackStartTimeUseCase
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.PostWatchedBookmarkUseCase
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.TrackIsInFavoriteUseCase
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.config.GetBookmarkMaxAgeUseCase
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.config.GetBookmarkMinTimeUseCase
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.config.GetBookmarkPercentageWatchedUseCase
import pl.draribex.foapp.domain.interactor.ixdador.categories.GetCategoryByIdUseCase
import pl.draribex.foapp.domain.interactor.ixdador.language.CheckLangChangeReportToIpressoRequiredUseCase
import pl.draribex.foapp.domain.interactor.ixdador.language.GetAudioAndSubsLanguagesForPlayerUseCase
import pl.draribex.foapp.domain.interactor.ixdador.language.GetDomainLanguageUseCase
import pl.draribex.foapp.domain.interactor.ixdador.language.GetSupportedAudioLanguagesUseCase
import pl.draribex.foapp.domain.interactor.ixdador.language.ReportLangChangeToIpressoUseCase
import pl.draribex.foapp.domain.interactor.ixdador.language.ReportLanguageChangeToIpressoIfRequiredUseCase
import pl.draribex.foapp.domain.interactor.ixdador.language.SetAudioLanguageUseCase
import pl.draribex.foapp.domain.interactor.ixdador.language.SetForcedLanguageUseCase
import pl.draribex.foapp.domain.interactor.ixdador.language.SetLastSavedLanguageToRepoUseCase
import pl.draribex.foapp.domain.interactor.ixdador.language.SetShouldShowLanguageChangeDialogUseCase
import pl.draribex.foapp.domain.interactor.ixdador.language.SetSubtitlesLanguageUseCase
import pl.draribex.foapp.domain.interactor.ixdador.language.ShouldShowLanguageChangeDialogUseCase
import pl.draribex.foapp.domain.interactor.ixdador.player.GetPlayListUseCase
import pl.draribex.foapp.domain.interactor.ixdador.player.GetPlaybackPreviewUseCase
import pl.draribex.foapp.domain.interactor.ixdador.player.GetPlayerConfigUseCase
import pl.draribex.foapp.domain.interactor.ixdador.player.IsAgeRatingOverlayOnPlayerEnabledUseCase
import pl.draribex.foapp.domain.interactor.ixdador.player.connection.GetPlayerLostConnectionDataUseCase
import pl.draribex.foapp.domain.interactor.ixdador.player.connection.SetPlayerLostConnectionDataUseCase
import pl.draribex.foapp.domain.interactor.ixdador.player.drm.GetLicenseRequestHeadersUseCase
import pl.draribex.foapp.domain.interactor.ixdador.player.inactivity.GetPlayerInactivityConfigUseCase
import pl.draribex.foapp.domain.interactor.ixdador.player.videosession.DeleteVideoSessionUseCase
import pl.draribex.foapp.domain.interactor.ixdador.player.videosession.PingVideoSessionUseCase
import pl.draribex.foapp.domain.interactor.ixdador.product.GetIxdaDorItemByIdAndTypeUseCase
import pl.draribex.foapp.domain.interactor.ixdador.product.epg.GetLiveOttProgrammeUseCase
import pl.draribex.foapp.domain.interactor.ixdador.product.epg.GetNextOttProgrammeUseCase
import pl.draribex.foapp.domain.interactor.ixdador.product.epg.GetOttLiveByIdUseCase
import pl.draribex.foapp.domain.interactor.ixdador.product.epg.GetProgrammesForOttLiveUseCase
import pl.draribex.foapp.domain.interactor.ixdador.product.section.GetSectionByLabelUseCase
import pl.draribex.foapp.domain.interactor.ixdador.product.serial.GetEpisodeByIdUseCase
import pl.draribex.foapp.domain.interactor.ixdador.product.serial.GetSeasonEpisodesUseCase
import pl.draribex.foapp.domain.interactor.ixdador.product.serial.GetSeasonsAndCurrentSeasonEpisodesUseCase
import pl.draribex.foapp.domain.interactor.ixdador.product.serial.GetSerialSeasonsUseCase
import pl.draribex.foapp.domain.interactor.ixdador.profile.GetCurrentProfileUidUseCase
import pl.draribex.foapp.domain.interactor.ixdador.profile.GetCurrentProfileUseCase
import pl.draribex.foapp.domain.interactor.ixdador.subscriber.AddTvDeviceUseCase
import pl.draribex.foapp.domain.interactor.ixdador.subscriber.GetSubscriberDetailUseCase
import pl.draribex.foapp.domain.interactor.ixdador.subscriber.IsTesterUseCase
import pl.draribex.foapp.domain.interactor.ixdador.subtitles.GetSubtitlesSizeUseCase
import pl.draribex.foapp.domain.interactor.ixdador.tenant.GetTenantUseCase
import pl.draribex.foapp.domain.interactor.ixdador.upsell.GetUpsellUseCase
import pl.draribex.foapp.domain.interactor.ixdador.upsell.IsUpsellAvailableUseCase
import pl.draribex.foapp.domain.interactor.ixdador.upsell.SetUpsellUseCase
import pl.draribex.foapp.domain.interactor.translations.FetchTranslationsUseCase
import pl.draribex.foapp.domain.interactor.translations.IsTranslationsInitializedUseCase
import pl.draribex.foapp.view.mobile.gui.navigation.ShowOfflineViewDelegate
import pl.galverex.mobile.amb.domain.interactor.logos.FetchLogosUseCase
import pl.galverex.mobile.amb.domain.interactor.logos.GetLogoByIdUseCase
import pl.prilatro.obvolor.portal.legacy.usecases.analytics.LegacyUpdatePushTokenUseCase
import pl.prilatro.obvolor.portal.legacy.usecases.bookmark.GetBookmarksForContinueWatchingUseCase
import pl.prilatro.obvolor.portal.legacy.usecases.rating.LegacyRatingEventUseCase
import pl.prilatro.obvolor.portal.managers.bookmarks.ClearUserBookmarksUseCase
import pl.prilatro.obvolor.portal.managers.bookmarks.DeleteWatchedUseCase
import pl.prilatro.obvolor.portal.managers.bookmarks.ReloadBookmarksUseCase
import pl.prilatro.obvolor.portal.managers.bookmarks.SetVodWatchedUseCase
import pl.prilatro.obvolor.portal.managers.ratings.DeleteRatingUseCase
import pl.prilatro.obvolor.portal.managers.ratings.GetRatingUseCase
import pl.prilatro.obvolor.portal.managers.ratings.LegacyDeleteRatingUseCase
import pl.prilatro.obvolor.portal.managers.ratings.LegacyGetRatingUseCase
import pl.prilatro.obvolor.portal.managers.ratings.LegacySendRatingUseCase
import pl.prilatro.obvolor.portal.managers.ratings.SendRatingUseCase
import pl.prilatro.obvolor.portal.managers.recommendations.GetDetailRecommendationSectionUseCase
import pl.prilatro.obvolor.portal.managers.rent.BuyProductUseCase
import pl.prilatro.obvolor.portal.managers.rent.ConfirmPinUseCase
import pl.prilatro.obvolor.portal.managers.rent.GetMsisdnCountryPrefixUseCase
import pl.prilatro.obvolor.portal.managers.rent.GetPaymentSystemUseCase
import pl.prilatro.obvolor.portal.managers.rent.GetPaymentVerificationUseCase
import pl.prilatro.obvolor.portal.managers.rent.GetTvodVerificationMethodUseCase
import pl.prilatro.obvolor.portal.managers.rent.SendPhoneNumberUseCase

/**
 * Koin module with every use case the app resolves by type. Each definition calls the use case's
 * factory in this folder, with the resolving scope as receiver and the lambda argument carrying any
 * injection parameters; the factory pulls what the use case needs through get(). A definition's
 * lambda runs only when its type is first requested, not when the module loads.
 */
val useCaseModule = module {
    // Koin keys each entry by the static type its lambda returns, with no qualifier, so get()
    // matches only that exact type unless more types are bound. If two unqualified entries return
    // the same type, the later one either replaces the earlier or makes loading fail, depending on
    // Koin's allowOverride setting. Being a factory, three get() calls here produce three separate
    // instances.
    factory {
        // this is the Koin Scope serving the request, and it is the ParametersHolder built from
        // the caller's parametersOf(...). When a caller passes nothing, it is empty, and reading a
        // parameter from it by index throws. So any parameter the call reads must be supplied at
        // every injection site.
        GetPlayListUseCaseFactory(this, it)
    }
    factory {
        GetPlayerConfigUseCaseFactory(this, it)
    }
    factory {
        GetLicenseRequestHeadersUseCaseFactory(this, it)
    }
    // The Definition suffix makes no difference to lifetime or wiring. This entry takes the same
    // (this, it) arguments, and the factory keyword around it, not the called name, decides that
    // each lookup builds anew.
    factory {
        PingVideoSessionUseCaseDefinition(this, it)
    }
    factory {
        DeleteVideoSessionUseCaseFactory(this, it)
    }
    factory {
        GetSubtitlesSizeUseCaseFactory(this, it)
    }
    factory {
        GetPlaybackPreviewUseCaseFactory(this, it)
    }
    factory {
        GetLiveOttProgrammeUseCaseFactory(this, it)
    }
    factory {
        GetNextOttProgrammeUseCaseFactory(this, it)
    }
    factory {
        GetPlayerInactivityConfigUseCaseFactory(this, it)
    }
    factory {
        GetPlayerLostConnectionDataUseCaseFactory(this, it)
    }
    factory {
        SetPlayerLostConnectionDataUseCaseFactory(this, it)
    }
    factory {
        // Language setters and getters here are factories, so every injection site holds its own
        // object. A language value set through one site's instance reaches another site only if it
        // is stored in a dependency both calls fetch from the scope.
        SetAudioLanguageUseCaseFactory(this, it)
    }
    factory {
        SetSubtitlesLanguageUseCaseFactory(this, it)
    }
    factory {
        GetDomainLanguageUseCaseFactory(this, it)
    }
    factory {
        SetForcedLanguageUseCaseFactory(this, it)
    }
    factory {
        AddVideoProgressEventUseCaseFactory(this, it)
    }
    factory {
        SetIpressoCredentialsUseCaseFactory(this, it)
    }
    factory {
        ReportShowAppViewUseCaseFactory(this, it)
    }
    factory {
        ChangeProfileEventUseCaseFactory(this, it)
    }
    factory {
        AddPlayerEventUseCaseFactory(this, it)
    }
    factory {
        AddPlayerErrorUseCaseFactory(this, it)
    }
    factory {
        AddOfflineLegacyPlayerEventUseCaseFactory(this, it)
    }
    factory {
        GetMuxEnvKeyUseCaseFactory(this, it)
    }
    factory {
        // Start, End and Cancel timer entries each build a separate object per lookup. A timer
        // started through one instance can be ended or cancelled through another only if the
        // timing state lives outside these instances.
        StartPerformanceTimerUseCaseFactory(this, it)
    }
    factory {
        EndPerformanceTimerUseCaseFactory(this, it)
    }
    factory {
        CancelTimerPerformanceUseCaseFactory(this, it)
    }
    factory {
        AddDownloadStateEventUseCaseFactory(this, it)
    }
    factory {
        ReportPopupEventUseCaseFactory(this, it)
    }
    factory {
        AddReminderUseCaseFactory(this, it)
    }
    factory {
        LegacyReminderUseCaseFactory(this, it)
    }
    factory {
        AddSharedEventUseCaseFactory(this, it)
    }
    factory {
        SetCurrentViewUseCaseFactory(this, it)
    }
    factory {
        SetPlaybackReferenceUseCaseFactory(this, it)
    }
    factory {
        TrackNetworkStateUseCaseFactory(this, it)
    }
    factory {
        GetNetworkStateUseCaseDefinition(this, it)
    }
    factory {
        FlushOfflineEventsUseCaseDefinition(this, it)
    }
    factory {
        SetShouldShowLanguageChangeDialogUseCaseDefinition(this, it)
    }
    factory {
        ShouldShowLanguageChangeDialogUseCaseDefinition(this, it)
    }
    factory {
        GetAuthorizationHeaderValueUseCaseDefinition(this, it)
    }
    factory {
        GetThumbnailerInfoUseCaseDefinition(this, it)
    }
    factory {
        GetSupportedAudioLanguagesUseCaseDefinition(this, it)
    }
    factory {
        GetDefaultTenantUseCaseDefinition(this, it)
    }
    factory {
        GetMinBufferingTimeUseCaseDefinition(this, it)
    }
    factory {
        // These three bookmark-config entries are rebuilt on every lookup. If a call reads a value
        // while constructing, the next lookup reads it again, while an instance already held by a
        // caller keeps what it read.
        GetBookmarkPercentageWatchedUseCaseDefinition(this, it)
    }
    factory {
        GetBookmarkMinTimeUseCaseDefinition(this, it)
    }
    factory {
        GetBookmarkMaxAgeUseCaseDefinition(this, it)
    }
    factory {
        GetBookmarksForContinueWatchingUseCaseDefinition(this, it)
    }
    factory {
        // Koin registers every definition of a module when the module loads and looks dependencies
        // up only at resolution time. So an entry's position in this block does not limit which
        // other entries its call can get().
        GetApiInfoUseCaseFactory(this, it)
    }
    factory {
        TrackApiInfoUseCaseFactory(this, it)
    }
    factory {
        GetAuthTokenSyncUseCaseFactory(this, it)
    }
    factory {
        GetSubscriberDetailUseCaseFactory(this, it)
    }
    // A single runs its call on the first lookup and caches the result for the life of the Koin
    // context, until stopKoin or the module is unloaded. Three lookups therefore yield one object.
    // Parameters on later lookups are ignored: get with parametersOf(a) first and parametersOf(b)
    // second still returns the object built with a.
    single {
        // Whatever this call fetches through get() while building is fetched once and then held by
        // the shared instance, even when that dependency is itself declared as a factory here.
        IsTesterUseCaseFactory(this, it)
    }
    factory {
        GetCurrentProfileUseCaseFactory(this, it)
    }
    factory {
        ForceHttpSessionPingUseCaseFactory(this, it)
    }
    factory {
        GetCurrentProfileUidUseCaseFactory(this, it)
    }
    factory {
        GetTenantUseCaseFactory(this, it)
    }
    factory {
        GetPlaybackStartTimeUseCaseFactory(this, it)
    }
    factory {
        GetBookmarkPlayTimeByIdUseCaseFactory(this, it)
    }
    factory {
        PostWatchedBookmarkUseCaseFactory(this, it)
    }
    factory {
        // Wired like the use-case entries although its name refers to a delegate rather than a use
        // case. With factory lifetime, each screen or class that injects it gets its own object.
        ShowOfflineViewDelegateFactory(this, it)
    }
    factory {
        GetIxdaDorItemByIdAndTypeUseCaseFactory(this, it)
    }
    factory {
        // The serial entries are independent. Requesting one builds only that one, plus whatever
        // its call resolves through get(), never the neighbouring entries.
        GetSerialSeasonsUseCaseFactory(this, it)
    }
    factory {
        GetSeasonsAndCurrentSeasonEpisodesUseCaseFactory(this, it)
    }
    factory {
        GetSeasonEpisodesUseCaseFactory(this, it)
    }
    factory {
        GetEpisodeByIdUseCaseFactory(this, it)
    }
    // Written on one line but behaves exactly like the multi-line entries: a factory whose lambda
    // makes one call with the scope and parameters.
    factory { FetchLogosUseCaseFactory(this, it) }
    factory { GetLogoByIdUseCaseFactory(this, it) }
    factory { FetchTranslationsUseCaseFactory(this, it) }
    factory { IsTranslationsInitializedUseCaseFactory(this, it) }
    factory { GetCategoryByIdUseCaseFactory(this, it) }
    factory { GetSectionByLabelUseCaseFactory(this, it) }
    factory {
        GetProgrammesForOttLiveUseCaseFactory(this, it)
    }
    factory {
        GetOttLiveByIdUseCaseFactory(this, it)
    }
    factory {
        // Add, Delete and TrackIsInFavorite are separate factory objects. Any favourite state they
        // must agree on has to come from a dependency they resolve in common, not from one
        // another's instances.
        AddFavoriteUseCaseFactory(this, it)
    }
    factory {
        DeleteFavoriteUseCaseFactory(this, it)
    }
    factory {
        TrackIsInFavoriteUseCaseFactory(this, it)
    }
    factory {
        LegacyRatingEventUseCaseFactory(this, it)
    }
    factory {
        StartAnalyticsUseCaseFactory(this, it)
    }
    factory {
        UpdatePushTokenUseCaseFactory(this, it)
    }
    factory {
        RegisterNpawUseCaseFactory(this, it)
    }
    factory {
        ForceNpawSessionUseCaseFactory(this, it)
    }
    factory {
        UnregisterNpawUseCaseFactory(this, it)
    }
    factory {
        AddToFavouritesEventUseCaseFactory(this, it)
    }
    // The second single: one object is built on the first lookup and handed to every later caller.
    // Opening three screens that inject it gives all three the same instance, and any state it
    // keeps persists across them until the Koin context stops.
    single {
        ApplicationOpenEventUseCaseFactory(this, it)
    }
    factory {
        LoginEventUseCaseFactory(this, it)
    }
    factory {
        LogoutEventUseCaseFactory(this, it)
    }
    factory {
        ReportLangChangeToIpressoUseCaseFactory(this, it)
    }
    factory {
        // This entry sits between ReportLangChangeToIpresso and
        // CheckLangChangeReportToIpressoRequired. Koin does not need an entry's dependencies to be
        // declared before it, so moving any of these three has no effect on resolution.
        ReportLanguageChangeToIpressoIfRequiredUseCaseFactory(this, it)
    }
    factory {
        CheckLangChangeReportToIpressoRequiredUseCaseFactory(this, it)
    }
    factory {
        SetLastSavedLanguageToRepoUseCaseFactory(this, it)
    }
    factory {
        IsUpsellAvailableUseCaseFactory(this, it)
    }
    factory {
        GetUpsellUseCaseFactory(this, it)
    }
    factory {
        SetUpsellUseCaseFactory(this, it)
    }
    factory {
        IsAgeRatingOverlayOnPlayerEnabledUseCaseFactory(this, it)
    }
    factory {
        // These rating entries coexist with the Legacy rating entries further down. Neither set
        // carries a qualifier, so they can be registered side by side only while each call returns
        // a type distinct from its Legacy counterpart.
        DeleteRatingUseCaseFactory(this, it)
    }
    factory {
        SendRatingUseCaseFactory(this, it)
    }
    factory {
        GetRatingUseCaseFactory(this, it)
    }
    factory {
        ReloadBookmarksUseCaseFactory(this, it)
    }
    factory {
        ClearUserBookmarksUseCaseFactory(this, it)
    }
    factory {
        GetLoginBannerUseCaseFactory(this, it)
    }
    factory {
        // A builder registered as a factory. Each lookup gets a fresh one, so if a builder
        // accumulates settings, one caller's settings are not seen by another's.
        GetBasicLoginRequestBuilderFactory(this, it)
    }
    factory {
        LoginWithCredentialsUseCaseFactory(this, it)
    }
    factory {
        OnLoginSuccessUseCaseFactory(this, it)
    }
    factory {
        IsPhoneValidUseCaseFactory(this, it)
    }
    factory {
        GetLoginPartnersUseCaseFactory(this, it)
    }
    factory {
        SocialLoginUseCaseFactory(this, it)
    }
    factory {
        LegacyAddToFavoritesUseCaseFactory(this, it)
    }
    factory {
        RatingEventUseCaseFactory(this, it)
    }
    factory {
        GetAudioAndSubsLanguagesForPlayerUseCaseFactory(this, it)
    }
    factory {
        TrailerEventUseCaseFactory(this, it)
    }
    factory {
        // The purchase-flow entries (buy, PIN confirmation, phone number, verification, MSISDN
        // prefix, payment system) are each rebuilt per lookup. Any state that must carry between
        // steps on different screens has to travel through arguments or shared dependencies, not
        // through these objects.
        BuyProductUseCaseFactory(this, it)
    }
    factory {
        ConfirmPinUseCaseFactory(this, it)
    }
    factory {
        SendPhoneNumberUseCaseFactory(this, it)
    }
    factory {
        GetPaymentVerificationUseCaseFactory(this, it)
    }
    factory {
        GetTvodVerificationMethodUseCaseFactory(this, it)
    }
    factory {
        GetMsisdnCountryPrefixUseCaseFactory(this, it)
    }
    factory {
        GetPaymentSystemUseCaseFactory(this, it)
    }
    factory {
        GetDetailRecommendationSectionUseCaseFactory(this, it)
    }
    factory {
        // Registered alongside UpdatePushTokenUseCaseFactory. Both stay reachable only while their
        // calls return different types, and a caller asking for one type receives only that
        // entry's object.
        LegacyUpdatePushTokenUseCaseFactory(this, it)
    }
    factory {
        SetVodWatchedUseCaseFactory(this, it)
    }
    factory {
        DeleteWatchedUseCaseFactory(this, it)
    }
    factory {
        LegacyGetRatingUseCaseFactory(this, it)
    }
    factory {
        LegacyDeleteRatingUseCaseFactory(this, it)
    }
    factory {
        LegacySendRatingUseCaseFactory(this, it)
    }
    factory {
        GetResetPasswordUrlUseCaseFactory(this, it)
    }
    factory {
        // A new entry follows the same shape: factory, or single when one shared instance is
        // required, wrapping a same-package call that takes (this, it) and returns a type no other
        // unqualified entry returns.
        AddTvDeviceUseCaseFactory(this, it)
    }
}
