/*
 * Sets a menu item's checked state and heart icon from a fixed flag: a filled heart when it is
 * true, an outline when it is false. LiveFavouriteMenuBinder reads the checked state to decide
 * between adding and deleting.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import android.view.MenuItem
import pl.draribex.foapp.view.mobile.R

internal class FavouriteMenuItemUpdater(private val isFavourite: Boolean) : (MenuItem) -> Unit {

    override fun invoke(item: MenuItem) {
        val icon = if (isFavourite) R.drawable.ic_heart_24 else R.drawable.ic_heart_border_24

        item.isChecked = isFavourite
        item.setIcon(icon)
    }
}
