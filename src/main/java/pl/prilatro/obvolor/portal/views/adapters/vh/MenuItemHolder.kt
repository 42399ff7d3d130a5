/*
 * Binds one drawer menu entry from a MenuItemUi into a generated view binding: the label, the
 * selection state on the text and the marker, the icon, the accessibility description and the
 * click callback. The icon tint is set once when the holder is created. Each reuse calls bind
 * again, which sets selection, icon visibility and the click listener afresh for the new item.
 */
package pl.prilatro.obvolor.portal.views.adapters.vh

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.MenuItemBinding
import pl.prilatro.obvolor.portal.models.DynamicMenuItem
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge
import pl.prilatro.obvolor.portal.views.uimodel.MenuItemUi

class MenuItemHolder(val binding: MenuItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The tint is the drawer text color state list. It is applied once here because the same
     * ImageView is reused across binds.
     */
    init {
        ImageViewCompat.setImageTintList(
            binding.image,
            ContextCompat.getColorStateList(binding.root.context, R.color.drawer_item_text)
        )
    }

    fun bind(imageLoaderBridge: ImageLoaderBridge, menuItemUi: MenuItemUi, onMenuItemClick: (DynamicMenuItem) -> Unit) {
        binding.text.setText(menuItemUi.realLabel)
        binding.text.isSelected = menuItemUi.isSelected
        binding.text.tag = menuItemUi.menuItem.inAppDestination

        // A null or empty iconUrl hides the icon with INVISIBLE rather than GONE, so the icon slot
        // keeps its space and labels line up with entries that have icons.
        if (TextUtils.isEmpty(menuItemUi.menuItem.iconUrl)) {
            binding.image.visibility = View.INVISIBLE
        } else {
            binding.image.visibility = View.VISIBLE
            imageLoaderBridge.fromUrl(menuItemUi.menuItem.iconUrl).loadInto(binding.image)
        }
        binding.root.contentDescription = menuItemUi.realLabel
        binding.markerView.isSelected = menuItemUi.isSelected
        // The lambda captures this bind's menuItem, and rebinding replaces the listener, so a
        // recycled row reports the item it currently shows.
        binding.root.setOnClickListener { onMenuItemClick(menuItemUi.menuItem) }
    }
}
