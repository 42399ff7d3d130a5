/*
 * List item that exposes an enum constant, the key type EnumRendererResolver looks up.
 */
package pl.draribex.foapp.apputils.recyclerview

interface EnumRenderableListItem<E : Enum<E>> : RenderableListItem {

	val enumItem: E

}
