/*
 * Renders one product as a category tile in a cell inflated asynchronously by the base class.
 * createDataBindingView stores the binding for the inflated category_item, and
 * expressionBindViewHolder then fills it with the product, loads its image and forwards tile
 * clicks to the ProductClickListener. The height passed to the base class adds 20.toDp(context) on
 * top of itemHeight.
 */
package pl.prilatro.obvolor.portal.views.bindAdapters

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coil.load
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.CategoryItemBinding
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.utils.toDp
import pl.prilatro.obvolor.portal.utils.extensions.copyHeaders
import pl.prilatro.obvolor.portal.utils.extensions.loadOnError
import pl.prilatro.obvolor.portal.views.bindAdapters.helpers.BaseViewAsyncCell

class CategorySectionItemView(
    context: Context,
    val itemHeight: Int,
    val itemWidth: Int,
    private val clickListener: ProductClickListener,
    spanCount: Int = 1
) :
    BaseViewAsyncCell<Product>(context, 20.toDp(context) + itemHeight, itemWidth, spanCount) {

    var binding: CategoryItemBinding? = null

    override val layoutId: Int = R.layout.category_item
    /**
     * Does nothing until createDataBindingView has set binding, and ignores a null product, so a
     * call made before inflation finishes leaves the cell unfilled.
     */
    override val expressionBindViewHolder: (Product?) -> Unit = { product ->
        val bd = binding
        if (bd != null && product != null) {
            bd.item = product

            updateImage(product, bd)
            bd.root.setOnClickListener {
                clickListener(product)
            }
        }
    }

    override fun createDataBindingView(view: View): View? {
        binding = CategoryItemBinding.bind(view)
        return view.rootView
    }

    private fun updateImage(product: Product, bd: CategoryItemBinding) {
        // The mapping supplies the image URL, the request headers copied into the load, and a
        // placeholder URL handed to loadOnError.
        val imageMapping = imageLoaderBridge.pickSquareLike(product)

        bd.categoryImage.load(imageMapping.imageUrl) {
            copyHeaders(imageMapping.headers)
            loadOnError(imageMapping.remotePlaceholderUrl)
        }

        // square image sized to the smaller of the cell dimensions
        var width = itemHeight
        // For example, height 200 and width 150 gives a 150x150 image, and height 120 and width
        // 150 keeps 120x120. On a tie width is taken, which has the same value.
        if (itemHeight >= itemWidth) {
            width = itemWidth
        }
        bd.categoryImage.layoutParams = ConstraintLayout.LayoutParams(
            width,
            width
        )
    }

    /**
     * Forwards to productClicked of the listener given to the constructor; the tile's click lambda
     * calls this.
     */
    fun clickListener(product: Product) {
        clickListener.productClicked(product)
    }
}
