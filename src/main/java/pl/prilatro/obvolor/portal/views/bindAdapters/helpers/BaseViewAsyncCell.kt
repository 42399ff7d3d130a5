/*
 * Builds a FrameLayout cell that is sized at construction by measuring a sample TextView, then
 * inflates its real layout off the main thread. Bindings passed to bindWhenInflated run at once
 * after inflation, or are queued until the inflate callback flushes them through bindView. Shared
 * helpers come lazily from their singletons.
 */
package pl.prilatro.obvolor.portal.views.bindAdapters.helpers

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.content.res.ResourcesCompat

import pl.draribex.foapp.app.ResUtils
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.managers.PaidManager
import pl.prilatro.obvolor.portal.managers.PaidManager_
import pl.prilatro.obvolor.portal.utils.BadgeHelper
import pl.prilatro.obvolor.portal.utils.BadgeHelper_
import pl.prilatro.obvolor.portal.utils.CoverHelper
import pl.prilatro.obvolor.portal.utils.CoverHelper_
import pl.prilatro.obvolor.portal.utils.EventBus
import pl.prilatro.obvolor.portal.utils.EventBus_
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge_
import pl.prilatro.obvolor.portal.utils.Strings
import pl.prilatro.obvolor.portal.utils.Strings_

open class BaseViewAsyncCell<T: Any>(
    context: Context,
    extraHeight: Int = 0,
    itemWidth: Int = 0,
    lines: Int = 1
) : FrameLayout(context) {
    /**
     * Declared before the init block so it is computed first; with a measured 40px block and
     * extraHeight 8 it is 48.
     */
    private val itemHeight = calculateContainerSize(context, lines) + extraHeight

    init {
        // A sum that is not positive, such as one caused by a negative extraHeight, falls back to
        // wrap-content height.
        layoutParams = if (itemHeight > 0) {
            LayoutParams(itemWidth, itemHeight)
        } else {
            LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Each helper is resolved from the cell's context on first access, so unused ones are never
     * looked up.
     */
    val badgeHelper: BadgeHelper by lazy { BadgeHelper_.getInstance_(context) }
    val imageLoaderBridge: ImageLoaderBridge by lazy { ImageLoaderBridge_.getInstance_(context) }
    val strings: Strings by lazy { Strings_.getInstance_(context) }
    val paidManager: PaidManager by lazy { PaidManager_.getInstance_(context) }
    val coverHelper: CoverHelper by lazy { CoverHelper_.getInstance_(context) }
    val eventBus: EventBus by lazy { EventBus_.getInstance_(context) }

    var isInflated = false


    /**
     * inflate passes this straight to AsyncLayoutInflater, so subclasses override it with a real
     * layout resource.
     */
    open val layoutId: Int = -1
    open val expressionBindViewHolder: (T) -> Unit? = {}

    // Bindings requested before the async layout finished inflating
    private val bindingFunctions: MutableList<(BaseViewAsyncCell<T>) -> Unit?> = mutableListOf()


    open fun createDataBindingView(view : View): View? = view


    /**
     * Runs the queued bindings in the order they were queued, then clears the list so none of them
     * runs twice.
     */
    fun bindView() {
        bindingFunctions.forEach {
            it(this)
        }
        bindingFunctions.clear()
    }

    fun bindWhenInflated(bindFunc : BaseViewAsyncCell<T>.() -> Unit?) {
        if (isInflated)
            bindFunc(this)
        else
            bindingFunctions.add(bindFunc)
    }

    /**
     * Unlike the adapter version, setLines makes the TextView itself span every line, so the
     * result is returned unscaled.
     */
    fun calculateContainerSize(context: Context, lines: Int = 3) : Int {
        val  dummy = TextView(context).apply {
            typeface = ResourcesCompat.getFont(context, R.font.lato_regular)
            width = context.resources.displayMetrics.widthPixels
            textSize = 14f
            includeFontPadding = false
            ellipsize = TextUtils.TruncateAt.END
            maxLines = lines
            this.setLines(lines)
            val padding = ResUtils.dpToPx(2)
            setPadding(2, padding, 2, padding)
        }
        dummy.measure(
            View.MeasureSpec.makeMeasureSpec(context.resources.displayMetrics.widthPixels, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return dummy.measuredHeight
    }


    fun inflate() {
        val asyncLayoutInflater = AsyncLayoutInflater(context)
        // The callback receives an unattached view on the main thread, so the view is added here;
        // isInflated is set first so that later bindings run immediately.
        asyncLayoutInflater.inflate(layoutId, this) { asyncView, _, _ ->
            isInflated = true
            val dataBindingView = createDataBindingView(asyncView)
            addView(dataBindingView)

            this.bindView()
        }
    }
}
