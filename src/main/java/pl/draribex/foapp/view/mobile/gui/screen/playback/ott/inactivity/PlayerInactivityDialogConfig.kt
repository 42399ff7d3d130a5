/*
 * Parcelable settings for the inactivity dialog: how long the user has to react, and the view
 * name.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.inactivity

import kotlinx.parcelize.Parcelize
import pl.draribex.foapp.apputils.ui.ViewConfig

@Parcelize
data class PlayerInactivityDialogConfig(
    val timeToReact: Int,
    val viewName: String?,
) : ViewConfig()
