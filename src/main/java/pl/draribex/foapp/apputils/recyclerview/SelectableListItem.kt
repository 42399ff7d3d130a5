package pl.draribex.foapp.apputils.recyclerview

/**
 * A list item that SelectableItemRenderer shows as selected or not.
 */
interface SelectableListItem : RenderableListItem {
    val isSelected: Boolean
}
