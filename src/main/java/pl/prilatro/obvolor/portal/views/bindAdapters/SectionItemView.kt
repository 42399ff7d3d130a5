/*
 * Renders one product cell: it keeps a SectionsItemBinding for the sections_item layout, puts the
 * product on it, sets a click handler and loads the image through Coil. createDataBindingView has
 * to run before expressionBindViewHolder, since the bind lambda does nothing while binding is
 * still null.
 */
package pl.prilatro.obvolor.portal.views.bindAdapters

import android.content.Context
import android.view.View

import carbon.widget.RelativeLayout

import coil.Coil
import coil.request.ImageRequest

import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.SectionsItemBinding
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.utils.extensions.copyHeaders
import pl.prilatro.obvolor.portal.utils.extensions.loadOnError
import pl.prilatro.obvolor.portal.views.bindAdapters.helpers.BaseViewAsyncCell

class SectionItemView(
    context: Context, clickListener: ProductClickListener,
    private val itemHeight: Int,
    private val itemWidth: Int,
    spanSize: Int = 1
) : BaseViewAsyncCell<Product>(context, itemHeight, itemWidth, spanSize) {
    /**
     * Returns the top of the hierarchy that view is attached to, which need not be view itself.
     */
    override fun createDataBindingView(view: View): View? {
        binding = SectionsItemBinding.bind(view)
        return view.rootView
    }

    var binding: SectionsItemBinding? = null

    override val layoutId = R.layout.sections_item

    /**
     * A null product still clears the item and flushes bindings, but leaves the click listener and
     * image from the previous product in place.
     */
    override val expressionBindViewHolder: (Product?) -> Unit = { product: Product? ->
        binding?.also { binding ->
            binding.item = product
            product?.also { boundProduct ->
                binding.root.setOnClickListener { clickListener.productClicked(boundProduct) }
                updateImage(boundProduct, binding)
            }
            // Evaluates the pending binding expressions now instead of on the next frame.
            binding.executePendingBindings()
        }
    }

    private fun updateImage(product: Product, binding: SectionsItemBinding) {
        // The URL, headers and remote placeholder URL all come from this one metadata object.
        val imgMetadata = imageLoaderBridge.pickHorizontalImageMini(product)
        val image = binding.image
        val imageUrl = imgMetadata.imageUrl
        val loader = Coil.imageLoader(image.context)
        loader.enqueue(
            ImageRequest.Builder(image.context)
                .data(imageUrl)
                .target(image)
                .apply { copyHeaders(imgMetadata.headers) }
                .apply { loadOnError(imgMetadata.remotePlaceholderUrl) }
                .build()
        )

        // LayoutParams takes width first, while the constructor receives height first.
        binding.image.layoutParams = RelativeLayout.LayoutParams(itemWidth, itemHeight)
    }
}
