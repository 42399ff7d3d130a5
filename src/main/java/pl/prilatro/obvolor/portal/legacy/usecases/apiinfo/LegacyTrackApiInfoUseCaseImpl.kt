package pl.prilatro.obvolor.portal.legacy.usecases.apiinfo

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Observable
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.TrackApiInfoUseCase
import pl.draribex.foapp.domain.model.apiinfo.ApiInfo
import pl.prilatro.obvolor.portal.managers.OfflineCache
import pl.prilatro.obvolor.portal.managers.OfflineCache_

class LegacyTrackApiInfoUseCaseImpl(
    context: Context
) : TrackApiInfoUseCase {

    @JvmField
    val prefs: OfflineCache = OfflineCache_.getInstance_(context)

    private val storage: SharedPreferences =
        context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)

    /**
     * Emits the stored API info, if there is one, and again each time the app stores a new one.
     */
    override operator fun invoke(): Observable<ApiInfo> = Observable.create { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == API_INFO_KEY) prefs.apiInfo?.let { emitter.onNext(it) }
        }
        storage.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { storage.unregisterOnSharedPreferenceChangeListener(listener) }
        prefs.apiInfo?.let { emitter.onNext(it) }
    }

    private companion object {
        // The offline cache's storage and its key for the API info.
        const val STORAGE_NAME = "OfflineCacheStorage"
        const val API_INFO_KEY = "apiInfo"
    }
}
