/*
 * An Rx Action that does nothing, for when a completion callback is required.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import io.reactivex.functions.Action

internal object EmptyAction : Action {

    override fun run() {
    }
}
