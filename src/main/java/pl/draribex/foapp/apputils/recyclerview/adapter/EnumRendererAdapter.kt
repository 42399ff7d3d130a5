/*
 * Lets a RecyclerView show items of several layouts, chosen by each item's enum value.
 * getItemViewType maps that enum to a view type through the resolver. onCreateViewHolder and
 * onBindViewHolder map the view type back to a renderer, which inflates or binds. The default
 * renderer fills any gap in either step. The Builder collects the diff callback, per-enum
 * renderers and the default before creating the adapter.
 */
package pl.draribex.foapp.apputils.recyclerview.adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import pl.draribex.foapp.apputils.recyclerview.BaseRenderer
import pl.draribex.foapp.apputils.recyclerview.BaseRenderer.BaseViewHolder
import pl.draribex.foapp.apputils.recyclerview.EnumRenderableListItem
import pl.draribex.foapp.apputils.recyclerview.EnumRendererResolver
import pl.draribex.foapp.apputils.recyclerview.RenderableListItem

/**
 * Most simple way used to create RecyclerViews' adapters with dynamic viewholders. It works
 * on enums types of items using [EnumRendererResolver] for mapping types. Note that all items
 * in list should be [EnumRenderableListItem].
 */
class EnumRendererAdapter<E : Enum<E>, T : EnumRenderableListItem<E>>(
    diffCallback: DiffUtil.ItemCallback<T>,
    protected val rendererResolver: EnumRendererResolver<E>,
    internal var defaultRenderer: BaseRenderer<out ViewDataBinding, out RenderableListItem>? = null
) : BaseRendererAdapter<T>(diffCallback) {

    /**
     * Lookup order is the registered enum, then the default renderer's layoutId; with neither, the
     * list cannot be shown and the call throws.
     */
    override fun getItemViewType(position: Int): Int {
        val enumItem = getItem(position).enumItem
        return rendererResolver.getItemViewTypeByEnumItem(enumItem)
                ?: defaultRenderer?.layoutId
                ?: throw IllegalArgumentException("Enum item not registered $enumItem and nor default renderer set")
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        with(holder) {
            // The holder's view type picks the renderer, so bind resolves it the same way create
            // did, falling back to the default renderer.
            val renderer = rendererResolver.getRendererByType(viewType)
                    ?: defaultRenderer
                    ?: throw IllegalArgumentException("Class not registered for position")
            renderer.onBindViewHolder(this, getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewDataBinding> {
        // A view type that came from the default renderer's layoutId reaches the default here
        // unless the resolver also knows that type.
        val renderer = rendererResolver.getRendererByType(viewType)
                ?: defaultRenderer
                ?: throw IllegalArgumentException("Class not registered by viewType $viewType")
        return renderer.onCreateViewHolder(parent)
    }

    class Builder<E : Enum<E>, T : EnumRenderableListItem<E>> {
        private var diffCallback: DiffUtil.ItemCallback<T>? = null
        private var defaultRenderer: BaseRenderer<out ViewDataBinding, out RenderableListItem>? = null
        private var rendererResolverBuilder = EnumRendererResolver.Builder<E>()

        fun build(): EnumRendererAdapter<E, T> {
            // diffUtilResolver must be called before build, or this throws
            // IllegalArgumentException; without a default renderer, an unregistered enum fails
            // later in getItemViewType.
            val diffCallback = requireNotNull(diffCallback) { "Has not initialized diffCallback" }
            return EnumRendererAdapter(diffCallback, rendererResolverBuilder.build(), defaultRenderer)
        }

        fun addDefaultRenderer(viewHolderResolver: BaseRenderer<out ViewDataBinding, out RenderableListItem>) = apply {
            this.defaultRenderer = viewHolderResolver
        }

        fun addRenderer(enumItem: E, viewHolderResolver: BaseRenderer<out ViewDataBinding, out RenderableListItem>) = apply {
            rendererResolverBuilder.registerRenderer(enumItem, viewHolderResolver)
        }

        fun diffUtilResolver(diffCallback: DiffUtil.ItemCallback<T>) = apply {
            this.diffCallback = diffCallback
        }
    }
}
