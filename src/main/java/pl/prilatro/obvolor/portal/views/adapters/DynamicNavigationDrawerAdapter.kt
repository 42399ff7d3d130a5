/*
 * Feeds the navigation drawer's RecyclerView from a list of MenuItemUi, which also serves as the
 * ListAdapter's diff callback. getItemViewType maps each item to a view-type constant,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder casts that holder back by
 * the item's itemType and fills it. Parent entries host a nested SubMenuAdapter whose clicks close
 * the drawer and report both child and parent through onMenuItemClick, while top-level clicks
 * report a null parent.
 */
package pl.prilatro.obvolor.portal.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.activities.MainActivity
import pl.prilatro.obvolor.portal.databinding.MenuItemBinding
import pl.prilatro.obvolor.portal.models.DynamicMenuItem
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge
import pl.prilatro.obvolor.portal.views.adapters.vh.MenuItemHolder
import pl.prilatro.obvolor.portal.views.adapters.vh.ParentMenuItemViewHolder
import pl.prilatro.obvolor.portal.views.adapters.vh.SeparatorHolder
import pl.prilatro.obvolor.portal.views.uimodel.MenuItemType
import pl.prilatro.obvolor.portal.views.uimodel.MenuItemUi

/**
 * Because onMenuItemClick is a var read inside the click lambdas, a tap uses whichever callback is
 * assigned when it happens, not the one assigned at bind time.
 */
class DynamicNavigationDrawerAdapter(
    private val mainActivity: MainActivity,
    private val imageLoaderBridge: ImageLoaderBridge,
    var onMenuItemClick: (item: DynamicMenuItem, parent: DynamicMenuItem?) -> Unit
) : ListAdapter<MenuItemUi, RecyclerView.ViewHolder>(MenuItemUi) {

    companion object {
        const val TYPE_MENU_WITH_SUBMENUS_ITEM = 5000
        const val TYPE_MENU_ITEM = 5001
        const val TYPE_MENU_SEPARATOR = 5002
    }

    /**
     * This runs on every bind because holders are recycled, so a holder last used for an expanded
     * parent would otherwise still show its submenu; GONE also frees the submenu's space so the
     * row collapses.
     */
    fun expandSubMenu(expand: Boolean, holder: ParentMenuItemViewHolder) {
        if (expand) {
            holder.indicateExpandedState(true)
            holder.submenu.visibility = View.VISIBLE
        } else {
            holder.indicateExpandedState(false)
            holder.submenu.visibility = View.GONE
        }
    }

    interface Provider {
        fun startSignIn()
        fun startSignOut()
    }

    /**
     * The holder chosen here is the one onBindViewHolder later casts to by itemType, so the two
     * decisions have to agree for every item.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item.itemType) {
            MenuItemType.Separator, MenuItemType.Spacer -> TYPE_MENU_SEPARATOR
            else -> {
                if (item.hasSubmenus()) {
                    TYPE_MENU_WITH_SUBMENUS_ITEM
                } else {
                    TYPE_MENU_ITEM
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val text = item.menuItem.name

        when (item.itemType) {
            MenuItemType.Universal -> {
                val menuItemHolder = holder as MenuItemHolder
                menuItemHolder.bind(
                    imageLoaderBridge,
                    item
                ) { clicked -> onMenuItemClick(clicked, null) }
            }
            MenuItemType.Separator -> {
                val separatorHolder = holder as SeparatorHolder
                separatorHolder.setText(text)
            }
            // Spacers reuse the separator layout but are hidden with INVISIBLE, so they still take
            // up their height as blank space.
            MenuItemType.Spacer -> {
                val separatorHolder = holder as SeparatorHolder
                with(separatorHolder.itemView) {
                    visibility = View.INVISIBLE
                }
            }
            MenuItemType.ParentMenu -> {
                val parentHolder = holder as ParentMenuItemViewHolder
                parentHolder.bind(item, imageLoaderBridge)

                val subItems = item.menuItem.submenus

                // A new adapter is built on each bind so it carries this item's submenus and the
                // name of its selected child, if one is set.
                val adapter = SubMenuAdapter(
                    subItems,
                    item.selectedChild?.name
                ) {
                    // The parent item is passed with the child so the receiver knows which submenu
                    // the tap came from.
                    mainActivity.closeNavigationDrawer()
                    onMenuItemClick.invoke(it, item.menuItem)
                }
                with(parentHolder.items) {
                    layoutManager = LinearLayoutManager(mainActivity)
                    this.adapter = adapter
                }
                expandSubMenu(item.shouldBeExpanded, parentHolder)
            }
            else -> throw IllegalArgumentException("unsupported view type ${item.realLabel}")
        }
    }

    /**
     * Views are inflated with attachToRoot false because RecyclerView attaches them itself; an id
     * not produced by getItemViewType ends in IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_MENU_ITEM -> {
                val binding = MenuItemBinding.inflate(inflater, parent, false)
                MenuItemHolder(binding)
            }
            TYPE_MENU_SEPARATOR -> {
                val binding = inflater.inflate(R.layout.menu_separator, parent, false)
                SeparatorHolder(binding)
            }
            TYPE_MENU_WITH_SUBMENUS_ITEM -> {
                val binding = inflater.inflate(R.layout.menu_item_with_submenus, parent, false)
                ParentMenuItemViewHolder(binding)
            }
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }
}
