/*
 * Turns one kind of list item into a data-bound row. onCreateViewHolder inflates layoutId into a
 * binding and wraps it in a lifecycle-aware holder. onBindViewHolder casts the holder and item to
 * the subclass's types, passes them to bindViewHolder, then flushes the binding. The holder's view
 * type is the layout id, which the resolvers and adapters use to route a row back to the same
 * renderer.
 */
package pl.draribex.foapp.apputils.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRenderer<B : ViewDataBinding, I : RenderableListItem> {

    @get:LayoutRes
    abstract val layoutId: Int

    private fun BaseViewHolder<ViewDataBinding>.castBinding() = this as BaseViewHolder<B>

    private fun RenderableListItem.castItem() = this as I

    fun onBindViewHolder(vh: BaseViewHolder<ViewDataBinding>, listItem: RenderableListItem) {
        if(vh == null) {
            throw RuntimeException("BaseViewHolder required in BaseRenderer")
        }
        bindViewHolder(vh.castBinding(), listItem.castItem())
        // Applies the values set in bindViewHolder immediately instead of waiting for the next
        // frame.
        vh.binding.executePendingBindings()
    }

    fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder<ViewDataBinding> {
        // Passing false leaves attaching to RecyclerView, so parent only supplies layout params.
        val binding = DataBindingUtil.inflate<B>(LayoutInflater.from(parent.context), layoutId, parent, false) as ViewDataBinding
        onCreateViewHolderCallback(binding as B)
        return BaseViewHolder(binding, layoutId)
    }


    abstract fun bindViewHolder(holder: BaseViewHolder<B>, item: I)

    open fun onCreateViewHolderCallback(binding: B) {}

    class BaseViewHolder<B : ViewDataBinding>(
            val binding: B,
            val viewType : Int
    ) : RecyclerView.ViewHolder(binding.root), LifecycleOwner {



        internal var lifecycleRegistry = newLifecycle()

        override val lifecycle: Lifecycle get() = lifecycleRegistry

        fun newLifecycle(state: Lifecycle.State = Lifecycle.State.CREATED) =
                LifecycleRegistry(this).apply {
                    currentState = state
                }

        fun recreateLifecycle(initialState: Lifecycle.State = Lifecycle.State.CREATED) {
            // Marks the old registry DESTROYED so its observers see it end before the holder
            // switches to a fresh one.
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
            lifecycleRegistry = newLifecycle(initialState)
        }
    }


}
