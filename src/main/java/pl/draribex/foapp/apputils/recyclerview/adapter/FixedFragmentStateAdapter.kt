package pl.draribex.foapp.apputils.recyclerview.adapter

import android.view.View
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class FixedFragmentStateAdapter : FragmentStateAdapter {
    constructor(fragment: Fragment) : super(fragment)
    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(fragmentManager, lifecycle)
    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // This replaces any recycler listener already set on the RecyclerView.
        recyclerView.setRecyclerListener(this::onVHRecycled)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cleared before super, so holders recycled after detaching no longer call back into this
        // adapter.
        recyclerView.setRecyclerListener(null)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Helper method for not allowing retaining fragments in memory after viewpager page was recycled
     *
     * Problem is that FragmentStateAdapter assumes that all fragments positions are fixed
     * so what can possibly happen is that it obtains fragment
     * from fragment manager and replaces it in container instead of creating new one.
     * With this method we are explicitly breaking viewholder from previous fragment and forcing to be created again
     */
    @CallSuper
    protected open fun onVHRecycled(holder: RecyclerView.ViewHolder){
        // Only FrameLayout item views are emptied; other holders are left untouched.
        val holderView = holder.itemView as? FrameLayout
        holderView?.apply {
            removeAllViews()
            // Re-measures with an unspecified size of 0, so the emptied container's measured size
            // no longer reflects the removed fragment views.
            val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            measure(measureSpec, measureSpec)
        }
    }
}
