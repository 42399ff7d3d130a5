/*
 * Fetches logos from the remote service, maps them to domain Logo objects and caches them by id in
 * a BehaviorSubject. getLogoById answers only from that cache, so it finds nothing until
 * fetchLogos has succeeded at least once.
 */
package pl.galverex.mobile.amb.data.galverex.service.repo

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import pl.galverex.mobile.amb.data.galverex.service.GalverexRemoteService
import pl.galverex.mobile.amb.data.galverex.service.model.images.get16x9ImageUri
import pl.galverex.mobile.amb.data.galverex.service.model.images.get3x4ImageUri
import pl.galverex.mobile.amb.domain.model.logo.Logo
import pl.galverex.mobile.amb.domain.repo.LogoRepo

class LogoRepoImpl(private val galverexRemoteService: GalverexRemoteService) : LogoRepo {

    /**
     * Starts as an empty map, so its value is never null before the first fetch.
     */
    private val logoSubject = BehaviorSubject.createDefault<Map<Int, Logo>>(emptyMap())

    override fun fetchLogos(): Single<List<Logo>> {
        // Pojos with no id are dropped, and missing images or name become empty strings; the call
        // and mapping run on the io scheduler.
        return galverexRemoteService.getLogos()
            .map { pojoList ->
                pojoList.mapNotNull { pojo ->
                    pojo.id?.let { id ->
                        Logo(
                            id.toInt(),
                            pojo.cover?.get16x9ImageUri() ?: "",
                            pojo.cover?.get3x4ImageUri() ?: "",
                            pojo.banner?.get16x9ImageUri() ?: "",
                            pojo.name ?: ""
                        )
                    }
                }
            }
            .doOnSuccess { logoList ->
                logoSubject.onNext(logoList.associateBy { it.id })
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Reads the cache at subscription time and emits the logo, or completes empty when the id is
     * absent, e.g. before any fetch.
     */
    override fun getLogoById(id: Int): Maybe<Logo> {
        return Maybe.create {
            val map = logoSubject.value

            if (map != null) {
                val value = map[id]
                if (value != null) {
                    it.onSuccess(value)
                } else {
                    it.onComplete()
                }
            } else {
                it.onComplete()
            }
        }
    }
}
