/*
 * Maps an item's class to a view type and each view type to its renderer, and is built once
 * through Builder. A lookup by class first finds the view type, then the renderer. An unregistered
 * class gives null.
 */
package pl.draribex.foapp.apputils.recyclerview

import java.util.LinkedHashMap

class ClassRendererResolver internal constructor(
		private val classResolverMap: Map<Class<*>, ViewType>,
		private val viewHolderResolverMap: Map<ViewType, BaseRenderer<*, *>>) {

	fun getItemViewTypeByClass(clazz : Class<*>): ViewType? = classResolverMap.get(clazz)

	fun getRendererByClass(clazz : Class<*>): BaseRenderer<*, *>? =
		viewHolderResolverMap.get(getItemViewTypeByClass(clazz))

	fun getRendererByType(viewType: ViewType): BaseRenderer<*, *>? = viewHolderResolverMap.get(viewType)

	class Builder {


		private val classResolverMap: MutableMap<Class<*>, ViewType> = LinkedHashMap()
		private val viewHolderResolverMap = LinkedHashMap<ViewType, BaseRenderer<*, *>>()

		// The renderer's layout id serves as its view type
		fun registerRenderer(clazz: Class<*>, renderer: BaseRenderer<*, *>): Builder {
			// Registering the same class again overwrites its entry, and two renderers with one
			// layout id share a type, with the later one kept.
			classResolverMap[clazz] = renderer.layoutId
			viewHolderResolverMap[renderer.layoutId] = renderer
			return this
		}

		fun build() =  ClassRendererResolver(classResolverMap, viewHolderResolverMap)

	}

}
