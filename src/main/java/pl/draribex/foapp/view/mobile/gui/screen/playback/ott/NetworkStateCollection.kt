/*
 * Collects connectivity values into a NetworkStateCollector; because its type is Nothing, it never
 * returns normally.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

internal suspend fun collectNetworkState(fragment: OttPlaybackFragment): Nothing =
        fragment.ottViewModel.isNetworkConnected.collect(NetworkStateCollector(fragment))
