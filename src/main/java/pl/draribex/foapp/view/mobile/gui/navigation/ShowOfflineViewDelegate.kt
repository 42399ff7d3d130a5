package pl.draribex.foapp.view.mobile.gui.navigation

/**
 * Shows the screen that tells the user the app is offline.
 */
interface ShowOfflineViewDelegate {
    fun show()
}
