/*
 * Holds a collapsible parent entry of the drawer menu: a header row with a label and an icon, plus
 * a submenu view that contains a nested RecyclerView of child items. Clicking the row toggles the
 * submenu between VISIBLE and GONE and rotates the arrow text to match: 270 degrees when open and
 * 90 when closed. indicateExpandedState lets a caller align the arrow with an expansion state it
 * tracks elsewhere, but it leaves the submenu's visibility as it is.
 */
package pl.prilatro.obvolor.portal.views.adapters.vh

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.utils.AndroidUtils_
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge
import pl.prilatro.obvolor.portal.views.uimodel.MenuItemUi

class ParentMenuItemViewHolder(v: View) : RecyclerView.ViewHolder(
    v
), View.OnClickListener {
    val image: ImageView
    val text: TextView
    val background: View
    val textHeaderArrow: TextView
    val submenu: View
    val items: RecyclerView

    init {
        image = v.findViewById(R.id.image)
        text = v.findViewById(R.id.text)
        background = v.findViewById(R.id.background)
        textHeaderArrow = v.findViewById(R.id.text_header_arrow)
        submenu = v.findViewById(R.id.submenu)
        items = v.findViewById(R.id.items)

        v.setOnClickListener(this)

        // Deferred with post, so the initial 90-degree closed arrow is applied on a later
        // main-thread pass rather than during construction.
        v.post { setMoreIconRotation(textHeaderArrow, 90f) }
    }

    fun bind(menuItemUi: MenuItemUi, imageLoaderBridge: ImageLoaderBridge) {
        this.text.setText(menuItemUi.realLabel)
        this.text.isSelected = menuItemUi.isSelected
        this.text.tag = menuItemUi.menuItem.inAppDestination

        // Same icon rule as the child rows: an empty URL keeps the icon slot as INVISIBLE space.
        if (TextUtils.isEmpty(menuItemUi.menuItem.iconUrl)) {
            this.image.visibility = View.INVISIBLE
        } else {
            this.image.visibility = View.VISIBLE
            imageLoaderBridge.fromUrl(menuItemUi.menuItem.iconUrl).loadInto(this.image)
        }
        itemView.contentDescription = menuItemUi.realLabel
    }

    override fun onClick(v: View) {
        // The toggle reads the submenu's current visibility, so INVISIBLE counts as closed and a
        // click switches it to VISIBLE.
        if (submenu.visibility == View.VISIBLE) {
            submenu.visibility = View.GONE
            setMoreIconRotation(textHeaderArrow, 90f)
        } else {
            submenu.visibility = View.VISIBLE
            setMoreIconRotation(textHeaderArrow, 270f)
        }
    }

    /**
     * Only the arrow changes: true gives 270 and false gives 90, the same angles onClick uses. The
     * caller must set the submenu's visibility separately.
     */
    fun indicateExpandedState(indicates: Boolean) {
        val rotation = if (indicates) 270f else 90f
        setMoreIconRotation(textHeaderArrow, rotation)
    }

    fun setMoreIconRotation(textView: TextView, degrees: Float) {
        // A fresh AndroidUtils_ instance is fetched from the TextView's context on every call.
        val androidUtils = AndroidUtils_.getInstance_(textView.context)

        androidUtils.rotateTextViewByTextBoundsCenter(textView, degrees)
    }
}
