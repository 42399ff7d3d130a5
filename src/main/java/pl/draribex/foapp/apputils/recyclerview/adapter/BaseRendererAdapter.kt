/*
 * Drives each holder's lifecycle from RecyclerView callbacks, so bound views observe
 * lifecycle-aware sources only while in use. Binding and attaching move the holder to RESUMED,
 * detaching moves it back to CREATED, and recycling moves it to DESTROYED. ClassRendererAdapter
 * calls this onBindViewHolder before its own binding.
 */
package pl.draribex.foapp.apputils.recyclerview.adapter

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import pl.draribex.foapp.apputils.recyclerview.BaseRenderer
import pl.draribex.foapp.apputils.recyclerview.RenderableListItem

abstract class BaseRendererAdapter<T : RenderableListItem>(diffCallback: DiffUtil.ItemCallback<T>)
    : ListAdapter<T, BaseRenderer.BaseViewHolder<ViewDataBinding>>(diffCallback) {


    override fun onBindViewHolder(holder: BaseRenderer.BaseViewHolder<ViewDataBinding>, position: Int) {
        holder.apply {
            // A recycled holder's registry is DESTROYED and cannot be restarted, so a new registry
            // is created before resuming.
            if (lifecycleRegistry.currentState === Lifecycle.State.DESTROYED) {
                recreateLifecycle()
            }
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        }
    }

    override fun onViewAttachedToWindow(holder: BaseRenderer.BaseViewHolder<ViewDataBinding>) {
        holder.lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onViewDetachedFromWindow(holder: BaseRenderer.BaseViewHolder<ViewDataBinding>) {
        holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onViewRecycled(holder: BaseRenderer.BaseViewHolder<ViewDataBinding>) {
        holder.lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

}
