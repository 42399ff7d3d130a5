/*
 * Works like the class-based routing but is keyed by enum constant: each constant maps to its
 * renderer's layout id, and that id maps back to the renderer.
 */
package pl.draribex.foapp.apputils.recyclerview

import java.util.LinkedHashMap

class EnumRendererResolver<E : Enum<E>> internal constructor(
		private val resolverMap: Map<E, ViewType>,
		private val viewHolderResolverMap: Map<ViewType, BaseRenderer<*, *>>) {

	fun getItemViewTypeByEnumItem(enumItem : E): ViewType? = resolverMap.get(enumItem)

	fun getRendererByType(viewType: ViewType): BaseRenderer<*, *>? =
			viewHolderResolverMap.get(viewType)

	class Builder<E : Enum<E>> {


		private val resolverMap: MutableMap<E, ViewType> = LinkedHashMap()
		private val viewHolderResolverMap = LinkedHashMap<ViewType, BaseRenderer<*, *>>()

		fun registerRenderer(enumItem: E, renderer: BaseRenderer<*, *>): Builder<E> {
			// Each constant may be registered only once, and a second registration throws.
			if(enumItem in resolverMap.keys) {
				throw IllegalArgumentException("Already registered renderer for key=$enumItem")
			}
			resolverMap[enumItem] = renderer.layoutId
			// Constants that share a layout id all resolve to the last renderer registered for it.
			viewHolderResolverMap[renderer.layoutId] = renderer
			return this
		}

		fun build() =  EnumRendererResolver(resolverMap, viewHolderResolverMap)

	}

}
