package pl.prilatro.obvolor.portal.views

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ImageRequest
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.utils.CoverHelper
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge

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
        // The view takes the exact requested size, width first, replacing its earlier layout
        // parameters.
        layoutParams = ConstraintLayout.LayoutParams(width, height)
    } else {
        visibility = View.GONE
        // Clearing the drawable keeps an earlier logo from showing if this view is shown again.
        setImageDrawable(null)
    }
}
