/*
 * Renders a Product as a channel card. createDataBindingView binds the inflated layout and sizes
 * the cover, and then expressionBindViewHolder wires the click and fills the image, logo overlay
 * and badge for each non-null product. Unlike the episode tile, it sets no data-binding variable
 * and always asks for a square-like image whatever the tile's shape.
 */
package pl.prilatro.obvolor.portal.views.bindAdapters

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coil.load
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.ChannelCardBinding
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.utils.extensions.copyHeaders
import pl.prilatro.obvolor.portal.utils.extensions.loadOnError
import pl.prilatro.obvolor.portal.views.BadgeView
import pl.prilatro.obvolor.portal.views.bindLogo
import pl.prilatro.obvolor.portal.views.bindAdapters.helpers.BaseViewAsyncCell

class LiveItemView(
    context: Context,
    clickListener: ProductClickListener,
    private val itemHeight: Int,
    private val itemWidth: Int,
    columns: Int = 1,
) : BaseViewAsyncCell<Product>(context, itemHeight, itemWidth, columns) {

    /**
     * Stays null before inflation, which makes the bind lambda a no-op.
     */
    var binding: ChannelCardBinding? = null

    override val layoutId = R.layout.channel_card

    override fun createDataBindingView(view: View): View? {
        binding = ChannelCardBinding.bind(view)
        // Only the cover gets the itemWidth by itemHeight size; the picture itself is loaded into
        // binding.image.
        binding!!.cover.layoutParams = ConstraintLayout.LayoutParams(itemWidth, itemHeight)
        return view.rootView
    }

    override val expressionBindViewHolder: (value: Product?) -> Unit =
        lexpressionBindViewHolder@{ value ->
            binding?.let { binding ->
                if (value != null) {
                    binding.root.setOnClickListener {
                        clickListener.productClicked(value)
                    }
                    updateImage(value, binding)
                    updateLogoOverlay(value, binding)
                    updateBadge(value, binding)
                }

                // Runs even for a null product, so any pending binding work is applied
                // immediately.
                binding.executePendingBindings()
            }
        }


    private fun updateBadge(value: Product, binding: ChannelCardBinding) {
        val badge = badgeHelper.getBadgeFromProduct(value)

        // GONE takes the badge out of the layout when the product yields none, so no empty slot
        // remains.
        if (badge != null) {
            binding.badgeView.visibility = View.VISIBLE
            binding.badgeView.setBadge(badge, BadgeView.Presentation.TILE)
        } else {
            binding.badgeView.visibility = View.GONE
        }
    }

    private fun updateImage(value: Product, binding: ChannelCardBinding) {
        // The square-like pick ignores the tile shape; itemHeight and itemWidth are used here only
        // for the cover size and the logo.
        val requestBuilder = imageLoaderBridge.pickSquareLike(value)

        binding.image.load(requestBuilder.imageUrl) {
            copyHeaders(requestBuilder.headers)
            loadOnError(requestBuilder.remotePlaceholderUrl)
        }
    }

    private fun updateLogoOverlay(value: Product, binding: ChannelCardBinding) {
        binding.logoOverlay.bindLogo(
            coverHelper,
            imageLoaderBridge,
            value,
            itemHeight,
            itemWidth
        )
    }
}
