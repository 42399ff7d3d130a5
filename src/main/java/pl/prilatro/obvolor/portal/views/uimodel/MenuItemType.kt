/*
 * Sorts a DynamicMenuItem into a row kind: headers, and items with neither an in-app destination
 * nor a redirect, become separators, while linkable items split on submenus.
 */
package pl.prilatro.obvolor.portal.views.uimodel

import pl.prilatro.obvolor.portal.models.DynamicMenuItem

enum class MenuItemType {
    Separator,
    Universal,
    ParentMenu,
    Spacer;

    companion object {
        fun from(menuItem: DynamicMenuItem): MenuItemType = when {
            menuItem.isHeader -> Separator
            menuItem.inAppDestination != null || menuItem.isRedirect -> when {
                // A null or empty submenu list both make a plain Universal leaf.
                menuItem.submenus.isNullOrEmpty() -> Universal
                else -> ParentMenu
            }
            else -> Separator
        }
    }
}
