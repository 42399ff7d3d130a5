/*
 * Registers the portal's managers, providers and helpers in a Koin module so other code can get
 * them by type. Most entries wrap a `getInstance_` call with the application context in `single`,
 * so Koin runs each lambda at most once, on first request, and returns that result afterwards. A
 * few entries are built directly, with constructor arguments resolved from the same container
 * through `get()`, so those types must also be declared in a loaded module.
 */
package pl.prilatro.obvolor.portal.di

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import pl.draribex.foapp.view.mobile.gui.util.network.NetworkStateObserver
import pl.prilatro.obvolor.portal.fragments.hero.SectionHeroConfig
import pl.prilatro.obvolor.portal.managers.EpgLiveManager
import pl.prilatro.obvolor.portal.managers.EpgLiveManager_
import pl.prilatro.obvolor.portal.managers.EpgManager
import pl.prilatro.obvolor.portal.managers.EpgManager_
import pl.prilatro.obvolor.portal.managers.ErrorManager
import pl.prilatro.obvolor.portal.managers.ErrorManager_
import pl.prilatro.obvolor.portal.managers.FavoritesManager
import pl.prilatro.obvolor.portal.managers.FavoritesManager_
import pl.prilatro.obvolor.portal.managers.LoginManager
import pl.prilatro.obvolor.portal.managers.LoginManager_
import pl.prilatro.obvolor.portal.managers.MenuItemProvider
import pl.prilatro.obvolor.portal.managers.MenuItemProvider_
import pl.prilatro.obvolor.portal.managers.PaidManager
import pl.prilatro.obvolor.portal.managers.PaidManager_
import pl.prilatro.obvolor.portal.managers.PreferencesManager_
import pl.prilatro.obvolor.portal.managers.ProfileManager
import pl.prilatro.obvolor.portal.managers.ProfileManager_
import pl.prilatro.obvolor.portal.managers.RemindersManager
import pl.prilatro.obvolor.portal.managers.RemindersManager_
import pl.prilatro.obvolor.portal.managers.RentProductProvider
import pl.prilatro.obvolor.portal.managers.RentProductProvider_
import pl.prilatro.obvolor.portal.managers.bookmarks.LegacyRatingsRepository
import pl.prilatro.obvolor.portal.managers.bookmarks.WatchedManager
import pl.prilatro.obvolor.portal.managers.bookmarks.WatchedManager_
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_
import pl.prilatro.obvolor.portal.utils.AndroidUtils
import pl.prilatro.obvolor.portal.utils.AndroidUtils_

val managersModule = module {
    single<EpgLiveManager> { EpgLiveManager_.getInstance_(androidApplication()) }
    single<ErrorManager> { ErrorManager_.getInstance_(androidApplication()) }
    single<LoginManager> { LoginManager_.getInstance_(androidApplication()) }
    single<FavoritesManager> { FavoritesManager_.getInstance_(androidApplication()) }
    // This entry has no explicit type, so Koin binds it only to the inferred
    // `PreferencesManager_`, and a lookup must ask for that exact type.
    single { PreferencesManager_(androidApplication()) }
    // With `createdAtStart = true`, Koin builds this client when the module is loaded at startup
    // instead of on first lookup.
    single<IxdaDorClient>(createdAtStart = true) { IxdaDorClient_.getInstance_(androidApplication()) }
    single<EpgManager> { EpgManager_.getInstance_(androidApplication()) }
    single<ProfileManager> { ProfileManager_.getInstance_(androidApplication()) }
    single<PaidManager> { PaidManager_.getInstance_(androidApplication()) }
    single<RemindersManager> { RemindersManager_.getInstance_(androidApplication()) }
    // `factory` makes a new Factory on every request, and each of the four `get()` calls is
    // resolved by its parameter type at that moment.
    factory { SectionHeroConfig.Factory(get(), get(), get(), get()) }
    single<RentProductProvider> { RentProductProvider_.getInstance_(androidApplication()) }
    single<MenuItemProvider> { MenuItemProvider_.getInstance_(androidApplication()) }
    single<AndroidUtils> { AndroidUtils_.getInstance_(androidApplication()) }
    single<WatchedManager> { WatchedManager_.getInstance_(androidApplication()) }
    // Gets the context given to Koin at startup, which does not have to be an Application.
    single<NetworkStateObserver> { NetworkStateObserver(androidContext()) }
    single<LegacyRatingsRepository> { LegacyRatingsRepository(get()) }
}
