/*
 * Renders a Product as a round banner item. After createDataBindingView binds the inflated layout,
 * expressionBindViewHolder stores the product on the binding, wires the click and loads a
 * square-like image for each non-null product. Height, width and column count only go to the base
 * cell, so this view does no sizing of its own.
 */
package pl.prilatro.obvolor.portal.views.bindAdapters

import android.content.Context
import android.view.View
import coil.load
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.BannerRoundItemBinding
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.utils.extensions.copyHeaders
import pl.prilatro.obvolor.portal.utils.extensions.loadOnError
import pl.prilatro.obvolor.portal.views.bindAdapters.helpers.BaseViewAsyncCell

class RoundItemView(
    context: Context,
    clickListener: ProductClickListener,
    itemHeight: Int,
    itemWidth: Int,
    columns: Int = 1,
) : BaseViewAsyncCell<Product>(context, itemHeight, itemWidth, columns) {

    var binding: BannerRoundItemBinding? = null

    override val layoutId = R.layout.banner_round_item

    override fun createDataBindingView(view: View): View? {
        // No layout params are set here, so the image keeps the size the layout declares.
        binding = BannerRoundItemBinding.bind(view)
        return view.rootView
    }

    override val expressionBindViewHolder: (value: Product?) -> Unit =
        lexpressionBindViewHolder@{ value ->
            binding?.let { binding ->
                binding.item = value
                // For a null product binding.item is still cleared, while the click listener and
                // image are left untouched.
                if (value != null) {
                    binding.root.setOnClickListener {
                        clickListener.productClicked(value)
                    }
                    updateImage(value, binding)
                }
                binding.executePendingBindings()
            }
        }


    private fun updateImage(value: Product, binding: BannerRoundItemBinding) {
        val requestBuilder = imageLoaderBridge.pickSquareLike(value)

        binding.roundedBannerImageView.load(requestBuilder.imageUrl) {
            copyHeaders(requestBuilder.headers)
            loadOnError(requestBuilder.remotePlaceholderUrl)
        }
    }
}
