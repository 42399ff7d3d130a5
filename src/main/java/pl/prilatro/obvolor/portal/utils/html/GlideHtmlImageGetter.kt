/*
 * Supplies images for Html rendering into a TextView. Each getDrawable call returns an empty
 * LayerDrawable immediately and starts a Glide load. The loaded result is swapped into that
 * container, and the text is reassigned so the view lays it out. With responsive on, the intrinsic
 * sizes and the width limit are both scaled by screen density.
 */
package pl.prilatro.obvolor.portal.utils.html

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.lang.ref.WeakReference
import pl.prilatro.obvolor.portal.R

class GlideHtmlImageGetter @JvmOverloads constructor(
    textView: TextView,
    private var maxWidthPx: Int = -1,
    responsive: Boolean = true
) : Html.ImageGetter {
    /**
     * getDrawable returns null once this referenced view has been collected.
     */
    private val viewRef: WeakReference<TextView> = WeakReference(textView)
    private var density = 1f

    init {
        if (responsive) {
            val res = textView.resources
            val dm = res.displayMetrics
            density = dm.density
            // For example, a limit of 300 at density 2 becomes 600; the default -1 becomes -2 and
            // stays below 1, so no limit applies.
            maxWidthPx = (maxWidthPx * density).toInt()
        }
    }

    override fun getDrawable(source: String): Drawable? {
        val view = viewRef.get() ?: return null
        val transparent = ColorDrawable(view.resources.getColor(R.color.trans))
        // container drawable whose layer is replaced once the image has loaded
        val container = LayerDrawable(arrayOf(transparent))
        Glide.with(view.context)
            .load(source)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(
                    drawable: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    var width = (drawable.intrinsicWidth * density).toInt()
                    var height = (drawable.intrinsicHeight * density).toInt()

                    // scale down if wider than maxWidthPx
                    if (1 <= maxWidthPx && maxWidthPx < width) {
                        // Keeps the aspect ratio: a 1000x500 image with limit 600 becomes 600x300,
                        // and integer division truncates any fraction.
                        height = height * maxWidthPx / width
                        width = maxWidthPx
                    }

                    drawable.setBounds(0, 0, width, height)
                    container.setBounds(0, 0, width, height)
                    // Layers built from an array default to id -1, so this replaces the single
                    // transparent layer.
                    container.setDrawableByLayerId(-1, drawable)
                    // re-set the text so the view picks up the loaded image
                    view.text = view.text
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    container.setDrawableByLayerId(-1, placeholder)
                }
            })

        return container
    }
}
