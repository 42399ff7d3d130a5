/*
 * Adapts an OttPlaybackFragment into a no-argument function that returns its host activity, or
 * null while the fragment is detached.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import androidx.fragment.app.FragmentActivity

private class ActivityGetter(private val receiver: OttPlaybackFragment) : () -> FragmentActivity? {
    override fun invoke(): FragmentActivity? {
        return receiver.activity
    }
}
