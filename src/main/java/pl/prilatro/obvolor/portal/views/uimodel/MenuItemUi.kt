package pl.prilatro.obvolor.portal.views.uimodel

import androidx.recyclerview.widget.DiffUtil
import pl.prilatro.obvolor.portal.models.DynamicMenuItem

data class MenuItemUi(
    val menuItem: DynamicMenuItem,
    val isSelected: Boolean = false,
    val shouldBeExpanded: Boolean = false,
    val selectedChild: DynamicMenuItem? = null,
) {
    /**
     * Body property, so left out of equals; derives from menuItem.
     */
    val itemType: MenuItemType = MenuItemType.from(menuItem)
    val realLabel = menuItem.name

    fun hasSubmenus(): Boolean {
        return !menuItem.submenus.isNullOrEmpty()
    }

    companion object : DiffUtil.ItemCallback<MenuItemUi>() {
        override fun areContentsTheSame(oldItem: MenuItemUi, newItem: MenuItemUi): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: MenuItemUi, newItem: MenuItemUi): Boolean {
            // Same underlying menu item: a rebuilt wrapper counts as the same item, so
            // DiffUtil updates rather than replaces it.
            return oldItem.menuItem == newItem.menuItem
        }
    }
}
