/*
 * ListAdapter that picks each row's renderer by the item's class. getItemViewType turns the class
 * into a layout id, and onCreateViewHolder asks the renderer for that id to inflate a holder.
 * onBindViewHolder finds the renderer again through the holder's stored view type. A class or type
 * missing from the resolver throws IllegalArgumentException. Builder collects class-to-renderer
 * pairs and a required diff callback.
 */
package pl.draribex.foapp.apputils.recyclerview.adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import pl.draribex.foapp.apputils.recyclerview.BaseRenderer
import pl.draribex.foapp.apputils.recyclerview.ClassRendererResolver
import pl.draribex.foapp.apputils.recyclerview.RenderableListItem

class ClassRendererAdapter<T : RenderableListItem>(
        diffCallback: DiffUtil.ItemCallback<T>,
        private val rendererResolver: ClassRendererResolver) :
    BaseRendererAdapter<T>(diffCallback) {

    override fun getItemViewType(position: Int): Int {
        // The lookup uses the exact runtime class, so a subclass of a registered class is not
        // matched.
        val clazz = getItem(position)::class.java
        return rendererResolver.getItemViewTypeByClass(clazz)
                ?: throw IllegalArgumentException("Class not registered $clazz")
    }

    override fun onBindViewHolder(holder: BaseRenderer.BaseViewHolder<ViewDataBinding>, position: Int) {
        // Runs the lifecycle update first, so the holder is RESUMED when the renderer binds.
        super.onBindViewHolder(holder, position)
        rendererResolver.getRendererByType(holder.viewType)
                ?.onBindViewHolder(holder, getItem(position))
                ?: throw IllegalArgumentException("Class not registered for position")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRenderer.BaseViewHolder<ViewDataBinding> {
        return rendererResolver.getRendererByType(viewType)?.onCreateViewHolder(parent)
                ?: throw IllegalArgumentException("Class not registered by viewType $viewType")
    }

    class Builder<T : RenderableListItem> {


        private var diffCallback: DiffUtil.ItemCallback<T>? = null
        private var rendererResolverBuilder = ClassRendererResolver.Builder()

        fun addRenderer(clazz: Class<*>, viewHolderResolver: BaseRenderer<*, *>): Builder<T> {
            rendererResolverBuilder.registerRenderer(clazz, viewHolderResolver)
            return this
        }

        fun diffUtilResolver(diffCallback: DiffUtil.ItemCallback<T>): Builder<T> {
            this.diffCallback = diffCallback
            return this
        }

        fun build() : ClassRendererAdapter<T> {
            // build fails if diffUtilResolver was never called.
            val diffCallback = diffCallback
                    ?: throw IllegalArgumentException("Has not initialized diffCallback")
            return ClassRendererAdapter(diffCallback, rendererResolverBuilder.build())
        }

    }

}
