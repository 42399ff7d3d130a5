/*
 * Base for playback screens whose user-interaction hook does nothing unless a subclass overrides
 * it.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback

import pl.draribex.foapp.view.mobile.gui.BaseFragment

abstract class BasePlaybackFragment : BaseFragment() {
    open fun onUserInteraction() {
    }
}
