package pl.prilatro.obvolor.portal.bookmark

/**
 * Both callbacks identify the bookmark by the same Int ID.
 */
interface BookmarkControllerListener {

    /**
     * Called when bookmark playback has been started.
     *
     * @param [id] bookmark ID
     */
    fun onPlaybackStarted(id: Int)

    /**
     * Called when bookmark playback has been paused.
     *
     * @param [id] bookmark ID
     */
    fun onPlaybackPaused(id: Int)
}
