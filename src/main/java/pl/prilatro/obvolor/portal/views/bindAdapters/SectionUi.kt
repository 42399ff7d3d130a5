/*
 * Holds one titled section of products plus the DiffUtil callback: rows match by id, and contents
 * match only when data class equality finds id, title and items equal.
 */
package pl.prilatro.obvolor.portal.views.bindAdapters

import androidx.recyclerview.widget.DiffUtil

import pl.prilatro.obvolor.portal.models.Product

data class SectionUi(
    val id: Int,
    val title: String,
    val items: List<Product>,
    ) {
    companion object {
        val diffUtilCallback = object : DiffUtil.ItemCallback<SectionUi>() {
            override fun areItemsTheSame(oldItem: SectionUi, newItem: SectionUi): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: SectionUi, newItem: SectionUi): Boolean = oldItem == newItem
        }
    }
}
