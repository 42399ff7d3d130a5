package pl.draribex.foapp.data.source.ixdador

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import pl.draribex.foapp.data.source.style.StyleDao
import pl.draribex.foapp.domain.repo.StyleRepo

class StyleRepoImpl(
    private val styleDao: StyleDao
) : StyleRepo {

    /**
     * This is seeded with the stored value at construction, so new subscribers get the current
     * state at once.
     */
    private val forcedKidModeTracker = BehaviorSubject.createDefault(styleDao.isForcedKidMode)

    override var isForcedKidMode: Boolean
        get() = styleDao.isForcedKidMode
        set(enabled) {
            // The subject emits before the value is stored, so code that reads isForcedKidMode
            // inside onNext may read the old value.
            forcedKidModeTracker.onNext(enabled)
            styleDao.isForcedKidMode = enabled
        }

    override fun trackForceKidMode(): Observable<Boolean> {
        return forcedKidModeTracker
    }
}
