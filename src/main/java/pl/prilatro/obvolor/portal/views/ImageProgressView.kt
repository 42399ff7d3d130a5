package pl.prilatro.obvolor.portal.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import pl.prilatro.obvolor.portal.R

class ImageProgressView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val progressBar: ProgressBar
    val image: ShapeableImageView
    val logo: ShapeableImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.image_progress_view, this)
        progressBar = findViewById(R.id.progress_component)
        image = findViewById(R.id.image_progress_component)
        logo = findViewById(R.id.image_progress_logo)

        if (attrs != null) {
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.image_progressbar_attributes,
                0, 0
            ).apply {
                // Attribute index 1 is a visibility flag that defaults to true. The bar shows only
                // if progress is already above zero, and setProgress alone never changes
                // visibility.
                progressBar.visibility =
                    if (getBoolean(1, true) && progressBar.progress > 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                // re-apply the image's current padding
                image.setPadding(image.paddingLeft, image.paddingTop, image.paddingRight, image.paddingBottom)

                // Attribute index 0 is a corner radius in dp, applied only when positive. Example:
                // 8 at density 2.0 gives 16 px corners.
                val cornerRadius = getInt(0, 0)
                if (cornerRadius > 0) {
                    val shapeAppearanceBuilder = image.shapeAppearanceModel.toBuilder()
                    shapeAppearanceBuilder.setAllCornerSizes(cornerRadius * context.resources.displayMetrics.density)
                    image.shapeAppearanceModel = shapeAppearanceBuilder.build()
                }
            }
        }

        postInvalidate() // invalidate view, in order to apply all padding/size etc. changes
    }

    fun setProgress(progress: Int) {
        progressBar.progress = progress
    }
}
