package pl.draribex.foapp.apputils.livedata

/**
 * Uses postValue, so this can be called from any thread.
 */
fun SingleLiveEvent<Unit>.postEvent() {
    postValue(Unit)
}
