/*
 * Builds the fixed, locally defined main-menu entries as MenuItem lists, one for the bottom
 * section and one for the top. Names come from string resources, and icons are given as
 * android.resource URI strings. getBottomMenuItem picks its entries from login, kids-mode and
 * notification state, while getTopMenuItem always returns the same five entries. Each item's id
 * equals its orderNumber, and entries are added in ascending order.
 */
package pl.draribex.foapp.data.source.ixdador.db.dao

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.annotation.DrawableRes
import pl.draribex.foapp.data.BuildConfig
import pl.draribex.foapp.data.R
import pl.draribex.foapp.domain.model.Deeplink
import pl.draribex.foapp.domain.model.MenuItem
import pl.draribex.foapp.domain.model.MenuItemType
import timber.log.Timber

object MainMenuLocalItemsDao {

    /**
     * Returns kids mode (90), header (100), apps (110), notifications (120) and settings (140), in
     * that order. The kids-mode item is left out when isKidsModeHidden is true, or in an STB build
     * while logged out. For example, hidden=false, IS_STB=true and isLoggedIn=false give four
     * items, starting with the header.
     */
    fun getBottomMenuItem(ctx: Context, isLoggedIn: Boolean, notificationCount: Int, isKidsModeHidden: Boolean, isKidsModeOn: Boolean): List<MenuItem> {
        Timber.d("getBottomMenuItem isLoggedIn=$isLoggedIn notificationCount=$notificationCount")
        val menuItems = mutableListOf<MenuItem>()
        if (!isKidsModeHidden && (!BuildConfig.IS_STB || isLoggedIn)) {
            menuItems.add(createKidsModeItem(ctx, isKidsModeOn))
        }
        menuItems.add(createHeaderItem(ctx))
        menuItems.add(createAppsItem(ctx))
        menuItems.add(createNotificationItem(ctx, notificationCount))
        menuItems.add(createSettingsItem(ctx))

        return menuItems
    }


    /**
     * The icon switches between the on and off drawables according to isKidsModeOn, and the item
     * is marked as needing login.
     */
    private fun createKidsModeItem(ctx: Context, isKidsModeOn: Boolean) =
        MenuItem(
            id = 90,
            orderNumber = 90,
            displayType = MenuItemType.REDIRECT,
            name = ctx.getString(R.string.main_menu_item_kids_mode_for_adult),
            url = Deeplink.ForcedKidMode,
            iconUrl =
                if (isKidsModeOn) ctx.getStringUri(R.drawable.ic_kids_on)
                else ctx.getStringUri(R.drawable.ic_kids_off),
            isRemoteItem = false,
            isLoginRequired = true
        )

    /**
     * A header entry with an empty name, no icon and Deeplink.Unknown as its target.
     */
    private fun createHeaderItem(ctx: Context) =
        MenuItem(
            id = 100,
            orderNumber = 100,
            displayType = MenuItemType.HEADER,
            name = "",
            url = Deeplink.Unknown,
            iconUrl = null,
            isRemoteItem = false
        )

    private fun createAppsItem(ctx: Context) =
        MenuItem(
            id = 110,
            orderNumber = 110,
            displayType = MenuItemType.STATIC,
            name = ctx.getString(R.string.main_menu_item_apps),
            url = Deeplink.Apps,
            iconUrl = ctx.getStringUri(R.drawable.ic_apps),
            isRemoteItem = false,
            isStbRequired = true
        )

    /**
     * The icon reflects the count through getImageResource, so the item must be rebuilt for a new
     * count to show.
     */
    private fun createNotificationItem(ctx: Context, notificationCount: Int) =
        MenuItem(
            id = 120,
            orderNumber = 120,
            displayType = MenuItemType.STATIC,
            name = ctx.getString(R.string.main_menu_item_notification),
            url = Deeplink.Notification,
            iconUrl = ctx.getStringUri(notificationCount.getImageResource()),
            isRemoteItem = false
        )

    private fun createSettingsItem(ctx: Context) =
            MenuItem(
                id = 140,
                orderNumber = 140,
                displayType = MenuItemType.STATIC,
                name = ctx.getString(R.string.main_menu_item_settings),
                url = Deeplink.Settings,
                iconUrl = ctx.getStringUri(R.drawable.ic_settings_menu),
                isRemoteItem = false
            )

    /**
     * The login and logout entries share id and order number 5. They differ only in name, deeplink
     * and which of isLogoutRequired or isLoginRequired is set.
     */
    fun getTopMenuItem(ctx: Context): List<MenuItem> {
        // Resolves the home string one extra time, only for this log line.
        Timber.d("getTopMenuItem() home=${ctx.getString(R.string.main_menu_item_home)}")
        return listOf(
            MenuItem(
                id = 1,
                orderNumber = 1,
                displayType = MenuItemType.REDIRECT,
                name = ctx.getString(R.string.main_menu_item_search),
                url = Deeplink.Search,
                iconUrl = ctx.getStringUri(R.drawable.ic_search),
                isRemoteItem = false
            ),
            MenuItem(
                id = 2,
                orderNumber = 2,
                displayType = MenuItemType.HEADER,
                name = "",
                url = Deeplink.Unknown,
                iconUrl = null,
                isRemoteItem = false
            ),
            MenuItem(
                id = 5,
                orderNumber = 5,
                displayType = MenuItemType.STATIC,
                name = ctx.getString(R.string.main_menu_item_login),
                url = Deeplink.Login,
                iconUrl = ctx.getStringUri(R.drawable.ic_user),
                isRemoteItem = false,
                isLogoutRequired = true
            ),
            MenuItem(
                id = 5,
                orderNumber = 5,
                displayType = MenuItemType.STATIC,
                name = ctx.getString(R.string.main_menu_item_logout),
                url = Deeplink.Logout,
                iconUrl = ctx.getStringUri(R.drawable.ic_user),
                isRemoteItem = false,
                isLoginRequired = true
            ),
            MenuItem(
                id = 10,
                orderNumber = 10,
                displayType = MenuItemType.STATIC,
                name = ctx.getString(R.string.main_menu_item_home),
                url = Deeplink.Home,
                iconUrl = ctx.getStringUri(R.drawable.ic_home),
                isRemoteItem = false
            )
        )
    }

    private fun Context.getStringUri(@DrawableRes id: Int): String {
        val path = Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(resources.getResourcePackageName(id))
            .appendPath(resources.getResourceTypeName(id) ?: "")
            .appendPath(resources.getResourceEntryName(id) ?: "")
            .build()
            .toString()
        Timber.d("url path: $path")
        return path
    }

    /**
     * Maps 0 to the empty icon and 1 to 5 to the numbered ones. Any other value, such as 7 or a
     * negative count, gets ic_notify_more.
     */
    private fun Int.getImageResource(): Int {
        return when (this) {
            0 -> R.drawable.ic_notify_empty
            1 -> R.drawable.ic_notify_1
            2 -> R.drawable.ic_notify_2
            3 -> R.drawable.ic_notify_3
            4 -> R.drawable.ic_notify_4
            5 -> R.drawable.ic_notify_5
            else -> R.drawable.ic_notify_more
        }
    }
}
