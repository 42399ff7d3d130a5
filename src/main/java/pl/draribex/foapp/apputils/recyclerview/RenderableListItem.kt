/*
 * Every renderable row supplies a DiffUtil item callback.
 */
package pl.draribex.foapp.apputils.recyclerview

import androidx.recyclerview.widget.DiffUtil

interface RenderableListItem {

    val itemCallback : DiffUtil.ItemCallback<out RenderableListItem>
}
