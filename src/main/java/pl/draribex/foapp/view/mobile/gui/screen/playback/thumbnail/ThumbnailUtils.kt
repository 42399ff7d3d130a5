package pl.draribex.foapp.view.mobile.gui.screen.playback.thumbnail

import android.content.Context
import android.util.TypedValue
import android.widget.ImageView

object ThumbnailUtils {

    /**
     * Sizes the seek preview to one stripe frame, its pixels taken as dp. A frame without a size
     * leaves the view as it is.
     */
    fun setThumbnailDimensions(context: Context, width: Int, height: Int, imageView: ImageView) {
        if (width <= 0 || height <= 0) return
        val metrics = context.resources.displayMetrics
        imageView.layoutParams = imageView.layoutParams.apply {
            this.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width.toFloat(), metrics).toInt()
            this.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height.toFloat(), metrics).toInt()
        }
    }
}
