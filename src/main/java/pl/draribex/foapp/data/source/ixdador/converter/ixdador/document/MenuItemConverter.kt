/*
 * Maps menu item responses into domain MenuItems. Missing flags get fallbacks, the display type is
 * translated, and the url is turned into a Deeplink. List conversion gives an order number to
 * items that have none by counting on from the previous item. Converting a single item has no such
 * context and uses -1 instead. Every item produced here is marked as remote.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.document

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.DeeplinkConverter
import pl.draribex.foapp.data.source.ixdador.service.pojo.MenuItemDisplayTypePojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.MenuItemPojo
import pl.draribex.foapp.domain.model.Deeplink
import pl.draribex.foapp.domain.model.MenuItem
import pl.draribex.foapp.domain.model.MenuItemType

import timber.log.Timber

object MenuItemConverter : Converter<MenuItem, Void, MenuItemPojo> {

    /**
     * The running position starts at 0. An item with an orderNumber resets the counter to that
     * value, and an item without one takes the next number. For example, order numbers [null, 5,
     * null, null] give 1, 5, 6, 7. The result can repeat: [null, 1] gives 1, 1.
     */
    override fun pojoListToDomainList(pojoModel: List<MenuItemPojo>): List<MenuItem> {
        val menuItems = mutableListOf<MenuItem>()
        var position = 0
        pojoModel.forEach {
            val menuItem = if (it.orderNumber != null) {
                position = it.orderNumber
                pojoToDomain(it, position)
            } else {
                pojoToDomain(it, ++position)
            }
            menuItems += menuItem
        }

        return menuItems
    }

    /**
     * With no list context, an item without an orderNumber ends up with -1 as its order number.
     */
    override fun pojoToDomain(pojoModel: MenuItemPojo): MenuItem {
        return pojoToDomain(pojoModel, -1)
    }

    fun pojoToDomain(pojoModel: MenuItemPojo, position: Int): MenuItem {
        val id = pojoModel.id ?: 0
        // An explicit orderNumber always takes precedence over the position passed in.
        val number = pojoModel.orderNumber ?: position
        val enabled = pojoModel.isEnabled ?: true
        val name = pojoModel.name ?: ""
        val image = pojoModel.iconUrl ?: ""
        // The value is split only on commas, with no trimming. For example, "a, b" gives ["a", "
        // b"].
        val excludedFromPlatforms = pojoModel.excludedFromPlatforms?.split(',') ?: emptyList()
        // A missing url becomes Deeplink.Unknown without calling DeeplinkConverter.
        val deeplink = pojoModel.url?.let { DeeplinkConverter.pojoToDomain(it) } ?: Deeplink.Unknown
        val isLoginRequired = pojoModel.isLoginRequired ?: false
        val isLogoutRequired = pojoModel.isLogoutRequired ?: false
        val isRequiredOnlineMode = pojoModel.isOnlineModeRequired ?: false
        val isRequiredOfflineMode = pojoModel.isOfflineModeRequired ?: false
        val isStbRequired = pojoModel.isStbRequired ?: false
        val isOpenMarketRequired = pojoModel.isOpenMarketRequired ?: false
        // NOT_KNOWN, NOT_DEFINED and a missing display type all fall into NOT_KNOWN and each log
        // an error. Covering null as a branch keeps the when exhaustive without an else.
        val type = when (pojoModel.displayType) {
            MenuItemDisplayTypePojo.STATIC -> MenuItemType.STATIC
            MenuItemDisplayTypePojo.HEADER -> MenuItemType.HEADER
            MenuItemDisplayTypePojo.REDIRECT -> MenuItemType.REDIRECT
            MenuItemDisplayTypePojo.NOT_KNOWN -> {
                Timber.e("There is not known enum value")
                MenuItemType.NOT_KNOWN
            }
            MenuItemDisplayTypePojo.NOT_DEFINED -> {
                Timber.e("There is not known enum value")
                MenuItemType.NOT_KNOWN
            }
            null -> {
                Timber.e("There is not known enum value")
                MenuItemType.NOT_KNOWN
            }
        }

        // isRemoteItem is always true here, which marks every item built by this converter as
        // coming from the response.
        return MenuItem(
            id = id,
            orderNumber = number,
            isEnabled = enabled,
            displayType = type,
            name = name,
            url = deeplink,
            iconUrl = image,
            excludedFromPlatforms = excludedFromPlatforms,
            isRemoteItem = true,
            isOfflineModeRequired = isRequiredOfflineMode,
            isOnlineModeRequired = isRequiredOnlineMode,
            isLoginRequired = isLoginRequired,
            isLogoutRequired = isLogoutRequired,
            isStbRequired = isStbRequired,
            isOpenMarketRequired = isOpenMarketRequired
        )
    }

}
