package pl.galverex.mobile.amb.di

import android.content.Context
import pl.galverex.mobile.amb.data.galverex.service.database.GalverexModuleDatabase
import pl.galverex.mobile.amb.data.galverex.service.repo.BookmarkRepoImpl
import pl.galverex.mobile.amb.data.galverex.service.repo.LogoRepoImpl
import java.net.CookieStore

/**
 * Builds the repositories from the network module, cookie store and context.
 */
class DataModule(private val networkModule: NetworkModule,
                 private val cookieStore: CookieStore,
                 private val androidContext: Context) {

    /**
     * Created on first use by bookmarkRepo, so logo-only use never opens the database.
     */
    private val database by lazy { GalverexModuleDatabase.getInstance(androidContext) }

    /**
     * Both repositories are lazy, so each DataModule makes one instance of each and shares it.
     * This matters for logoRepo, whose logo cache lives in that single instance.
     */
    val logoRepo by lazy { LogoRepoImpl(networkModule.galverexRemoteService) }
    val bookmarkRepo by lazy { BookmarkRepoImpl(networkModule.galverexRemoteService, cookieStore, database) }
}
