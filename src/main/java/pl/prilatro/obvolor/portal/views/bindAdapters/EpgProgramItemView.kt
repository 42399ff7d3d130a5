/*
 * Renders one EPG program tile into the channel_program_new layout, using the same flow as the
 * clip tile: createDataBindingView stores a binding, then expressionBindViewHolder fills it for
 * each product. Unlike the clip tile, a null product triggers nothing at all, and the artwork is
 * always horizontal. The badge also comes from getBadgeFromEpgProgram, and a since-based info line
 * takes the place of duration and second title.
 */
package pl.prilatro.obvolor.portal.views.bindAdapters

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coil.load
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.ChannelProgramNewBinding
import pl.prilatro.obvolor.portal.models.EpgProgram
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.utils.Strings
import pl.prilatro.obvolor.portal.utils.extensions.copyHeaders
import pl.prilatro.obvolor.portal.utils.extensions.loadOnError
import pl.prilatro.obvolor.portal.utils.toDp
import pl.prilatro.obvolor.portal.views.BadgeView
import pl.prilatro.obvolor.portal.views.bindAdapters.helpers.BaseViewAsyncCell
import pl.prilatro.obvolor.portal.views.bindLogo

/**
 * The base cell's height is itemHeight plus 16.toDp(context), while the image block stays
 * itemHeight tall. The extra height is left to the layout's other views.
 */
class EpgProgramItemView(
    context: Context,
    clickListener: ProductClickListener,
    val itemHeight: Int,
    val itemWidth: Int,
    spanCount: Int = 1
) : BaseViewAsyncCell<EpgProgram>(context, 16.toDp(context) + itemHeight, itemWidth, spanCount) {
    override val layoutId: Int = R.layout.channel_program_new

    /**
     * clickListener is a plain constructor parameter; it can be used here because this lambda is
     * created during construction and captures it. A missing binding or a null product skips
     * setItem, every helper and executePendingBindings.
     */
    override val expressionBindViewHolder: (Product?) -> Unit = { product ->
        binding?.let { binding ->
            product?.let {
                binding.setItem(it)
                binding.root.setOnClickListener {
                    clickListener.productClicked(product)
                }

                updateImage(product, binding)
                updateLogoOverlay(product, binding)
                updateProgress(product, binding)
                updateBadge(product, binding)
                updateInfo(product, binding)
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Set by createDataBindingView. Until then, binds do nothing.
     */
    var binding: ChannelProgramNewBinding? = null

    override fun createDataBindingView(view: View): View? {
        val binding = ChannelProgramNewBinding.bind(view)
        binding.imageProgress.layoutParams = ConstraintLayout.LayoutParams(itemWidth, itemHeight)
        this.binding = binding

        return view.rootView
    }

    private fun updateBadge(product: Product, binding: ChannelProgramNewBinding) {
        val badge = badgeHelper.getBadgeFromEpgProgram(product)
        if (badge != null) {
            binding.badgeView.visibility = View.VISIBLE
            binding.badgeView.setBadge(badge, BadgeView.Presentation.TILE)
        } else
            binding.badgeView.visibility = View.GONE
    }

    private fun updateImage(product: Product, binding: ChannelProgramNewBinding) {
        // Always picks the horizontal mini image, whatever the cell's aspect ratio.
        val remoteImage = imageLoaderBridge.pickHorizontalImageMini(product)

        binding.imageProgress.image.load(remoteImage.imageUrl) {
            copyHeaders(remoteImage.headers)
            loadOnError(remoteImage.remotePlaceholderUrl)
        }
    }

    private fun updateInfo(product: Product, binding: ChannelProgramNewBinding) {
        val info = Strings.formatTvPlaySince(product.since)

        // A null or blank result from formatTvPlaySince leaves the info view as it was; any other
        // text is written and the view is made visible.
        if (!info.isNullOrBlank()) {
            binding.info.text = info
            binding.info.visibility = View.VISIBLE
        }
    }

    private fun updateProgress(product: Product, binding: ChannelProgramNewBinding) {
        // The bar shows only when watching progress is above zero after toInt. Otherwise it is
        // INVISIBLE, which keeps its layout space.
        if (product.progressWatching != null && product.progressWatching.toInt() > 0) {
            binding.imageProgress.progressBar.visibility = View.VISIBLE
            binding.imageProgress.progress = product.progressWatching.toInt()
        } else binding.imageProgress.progressBar.visibility = View.INVISIBLE
    }

    private fun updateLogoOverlay(product: Product, binding: ChannelProgramNewBinding) {
        binding.imageProgress.logo.bindLogo(coverHelper, imageLoaderBridge, product, itemHeight, itemWidth)
    }
}
