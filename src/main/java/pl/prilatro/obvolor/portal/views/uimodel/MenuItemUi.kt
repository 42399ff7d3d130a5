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
            // Identity check: an equal but newly built instance counts as another item, so
            // DiffUtil replaces rather than updates it.
            return oldItem === newItem
        }
    }
}
