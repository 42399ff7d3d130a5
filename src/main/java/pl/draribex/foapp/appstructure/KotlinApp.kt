package pl.draribex.foapp.appstructure

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import pl.draribex.foapp.appstructure.di.appModule
import pl.draribex.foapp.appstructure.di.network.ipressoNetworkModule
import pl.draribex.foapp.appstructure.di.network.ixdaDorNetworkModule
import pl.draribex.foapp.appstructure.di.network.networkModule
import pl.draribex.foapp.appstructure.di.repoModule
import pl.draribex.foapp.appstructure.di.useCaseModule
import pl.draribex.foapp.appstructure.di.viewModelModule
import pl.prilatro.obvolor.portal.di.adaptersModule
import pl.prilatro.obvolor.portal.di.managersModule
import pl.prilatro.obvolor.portal.di.utilsModule

/**
 * Application base: starts Koin with this application as the Android context and every module of
 * the app, so subclasses can resolve dependencies right after super.onCreate().
 */
open class KotlinApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // A process that creates its Application again (as a test host does) gets a fresh container.
        stopKoin()
        startKoin {
            androidContext(this@KotlinApp)
            modules(
                appModule,
                networkModule,
                ixdaDorNetworkModule,
                ipressoNetworkModule,
                repoModule,
                useCaseModule,
                viewModelModule,
                managersModule,
                utilsModule,
                adaptersModule
            )
        }
    }
}
