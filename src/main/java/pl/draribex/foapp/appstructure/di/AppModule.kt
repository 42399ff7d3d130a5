/*
 * Koin module that registers app-wide dependencies: `single` entries are built once, lazily on
 * first request, and shared; `factory` entries are built anew for each request. Each `get()`
 * argument is resolved by type from the same container.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import pl.draribex.foapp.apputils.LocaleUpdater
import pl.draribex.foapp.data.source.analytics.ipresso.dao.IpressoConfigurationDao
import pl.draribex.foapp.data.source.analytics.ipresso.dao.IpressoContactDao
import pl.draribex.foapp.data.source.auth.dao.TokenDao
import pl.draribex.foapp.data.source.ixdador.db.IxdaDorDatabase
import pl.draribex.foapp.data.source.ixdador.db.dao.CurrentProfileDao
import pl.draribex.foapp.data.source.ixdador.db.dao.LanguageDao
import pl.draribex.foapp.data.source.style.StyleDao
import pl.draribex.foapp.device.TimberDevLogger
import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.view.mobile.gui.screen.playback.delegate.PlayableProgrammeDelegate
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.analytics.npaw.NpawPlayerDelegate
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.analytics.npaw.NpawVideoDelegate
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark.WatchedBookmarkControllerFactory
import pl.prilatro.obvolor.portal.utils.LegacyLocaleUpdater

val appModule = module {

    // Registered under the DevLogger type only, so consumers must ask for DevLogger, not
    // TimberDevLogger.
    single<DevLogger> { TimberDevLogger() }
    single { PlayableProgrammeDelegate() }
    single { WatchedBookmarkControllerFactory(get(), get(), get()) }
    single { IpressoContactDao(get()) }
    single { IpressoConfigurationDao(get()) }
    // Each injection of NpawVideoDelegate receives a fresh NpawPlayerDelegate bound to the
    // application context.
    factory<NpawVideoDelegate> { NpawPlayerDelegate(androidApplication(), get(), get()) }

    single { TokenDao(get()) }
    // Koin caches whatever `getInstance` returns as the shared database.
    single { IxdaDorDatabase.getInstance(androidApplication()) }
    single { CurrentProfileDao(androidApplication()) }
    single { LanguageDao(androidApplication()) }
    single { StyleDao(androidApplication()) }

    // The object itself is returned; nothing is constructed.
    single<LocaleUpdater> { LegacyLocaleUpdater }
}
