package pl.draribex.foapp.chromecast

/**
 * CastWrapper calls this only when its client changes, and never during release.
 */
fun interface SessionAvailabilityListener {

    /**
     * notifies when casting session is created or finished. True means that the session is available. False otherwise.
     */
    fun onChange(available: Boolean)
}
