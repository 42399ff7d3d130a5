/*
 * Combines an image, a logo and a progress bar inflated from a layout into one ConstraintLayout,
 * styled from XML attributes when built from a layout. A separate ImageView extension loads a
 * product's cover through Coil and sizes the view to the given width and height. When the product
 * has no cover, it hides the view instead.
 */
package pl.prilatro.obvolor.portal.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.imageview.ShapeableImageView
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.utils.CoverHelper
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge

class ImageProgressView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val progressBar: ProgressBar
    val image: ShapeableImageView
    val logo: ShapeableImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.image_progress_view, this)
        progressBar = findViewById<ProgressBar>(R.id.progress_component)
        image = findViewById<ShapeableImageView>(R.id.image_progress_component)
        logo = findViewById<ShapeableImageView>(R.id.image_progress_logo)

        if (attrs != null) {
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.image_progressbar_attributes,
                0, 0
            ).apply {
                // Shown only if attribute index 1, defaulting to true, allows it and the bar
                // already has progress above zero at construction; later progress changes leave
                // visibility as it is.
                progressBar.visibility =
                    if (getBoolean(1, true) && progressBar.progress > 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                // re-apply the image's current padding
                image.setPadding(image.paddingLeft, image.paddingTop, image.paddingRight, image.paddingBottom)

                // Attribute index 0 is a radius in dp scaled by density, e.g. 8 at density 2.0
                // gives 16 px corners; zero or less keeps the layout's shape.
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

    var progress: Int
        get() = progressBar.progress
        set(progress) {
            progressBar.progress = progress
        }
}

fun ImageView.bindLogo(
    coverHelper: CoverHelper,
    imageLoaderBridge: ImageLoaderBridge,
    product: Product,
    height: Int,
    width: Int
) {
    val cover = coverHelper.getCoverImageFromProduct(product)
    if (cover != null) {
        // Taller than wide uses the vertical cover, otherwise the horizontal one
        val image = when (height > width) {
            true -> imageLoaderBridge.pickVerticalCoverMini(
                cover,
                ImageLoaderBridge.CoverType.COVERS
            )
            false -> imageLoaderBridge.pickHorizontalCoverMini(
                cover,
                ImageLoaderBridge.CoverType.COVERS
            )
        }
        val imageLoader = Coil.imageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(image.imageUrl)
            .target(this)
            .build()
        imageLoader.enqueue(request)

        visibility = View.VISIBLE
        // Replaces any existing layout params with ConstraintLayout ones of exactly the requested
        // size.
        layoutParams = ConstraintLayout.LayoutParams(width, height)
    } else {
        visibility = View.GONE
        // Clearing the drawable keeps a reused view from showing a previous product's logo.
        setImageDrawable(null)
    }
}
