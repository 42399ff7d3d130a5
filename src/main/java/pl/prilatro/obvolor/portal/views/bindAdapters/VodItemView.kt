/*
 * Binds a Product into a tile built from the tile_item_new layout and sized to the width and
 * height given at construction, adding a bold price line to the usual image, progress, logo, badge
 * and title. createDataBindingView stores the binding the bind lambda reads, so it must run first;
 * before that, binds do nothing. For a non-null product each bind sets the click handler,
 * coming-soon marker, image, watch progress, logo overlay, badge, title and price info in that
 * order, then flushes pending bindings. The second-title view is not touched here.
 */
package pl.prilatro.obvolor.portal.views.bindAdapters

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coil.imageLoader
import coil.load
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.TileItemNewBinding
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.utils.extensions.copyHeaders
import pl.prilatro.obvolor.portal.utils.extensions.loadOnError
import pl.prilatro.obvolor.portal.views.BadgeView
import pl.prilatro.obvolor.portal.views.bindAdapters.helpers.BaseViewAsyncCell
import pl.prilatro.obvolor.portal.views.bindAdapters.helpers.CommonTileBinder
import pl.prilatro.obvolor.portal.views.bindLogo

class VodItemView(
    context: Context,
    clickListener: ProductClickListener,
    private val itemHeight: Int,
    private val itemWidth: Int,
    offset: Int = 1,
    private val commonTileBinder: CommonTileBinder,
) :
    BaseViewAsyncCell<Product>(
        context, itemHeight, itemWidth, offset
    ) {

    /**
     * A null product only updates binding.item; the field updates are skipped, so the views keep
     * the previous bind's state.
     */
    override val expressionBindViewHolder: (item: Product?) -> Unit = { item ->
        binding?.let { binding ->
            binding.item = item
            if (item != null) {
                // Captures this bind's product; the next bind replaces the listener.
                binding.root.setOnClickListener {
                    clickListener.productClicked(
                        item
                    )
                }
                commonTileBinder.updateComingSoon(badgeHelper, item, binding.comingSoon)
                updateImage(item, binding)
                updateProgress(item, binding)
                updateLogoOverlay(item, binding)
                updateBadge(item, binding)
                updateTitle(item, binding)
                updateInfo(item, binding)
            }
            // Runs for null items too, so the change to binding.item is applied immediately.
            binding.executePendingBindings()
        }
    }

    override val layoutId: Int = R.layout.tile_item_new

    var binding: TileItemNewBinding? = null

    override fun createDataBindingView(view: View): View? {
        binding = TileItemNewBinding.bind(view)
        return view.rootView
    }

    private fun updateBadge(item: Product, binding: TileItemNewBinding) {
        badgeHelper.getBadgeFromProduct(item)
            .let {
                if (it != null) {
                    binding.badgeView.visibility = View.VISIBLE
                    binding.badgeView.setBadge(it, BadgeView.Presentation.TILE)
                } else {
                    binding.badgeView.visibility = View.GONE
                }
            }
    }

    private fun updateImage(item: Product, binding: TileItemNewBinding) {
        // Only strictly taller cells use the vertical picture: 200 wide by 300 high picks
        // vertical, while a square cell picks horizontal.
        val image = if (itemHeight > itemWidth) {
            imageLoaderBridge.pickVerticalImageMini(item)
        } else {
            imageLoaderBridge.pickHorizontalImageMini(item)
        }
        binding.imageProgress.also {
            it.image.load(image.imageUrl, it.image.context.imageLoader) {
                copyHeaders(headers = image.headers)
                loadOnError(image.remotePlaceholderUrl)
            }
            // The container is sized to the cell on every bind.
            it.layoutParams = ConstraintLayout.LayoutParams(itemWidth, itemHeight)
        }
    }

    private fun updateInfo(item: Product, binding: TileItemNewBinding) {
        // Every early return hides the info line, so a tile bound again never keeps an earlier
        // price; only the first payment schedule is consulted below.
        if (item.paymentSchedules == null || item.paymentSchedules.isEmpty()) {
            binding.info.visibility = View.GONE
            return
        }
        // Free items, items paidManager reports as paid, and first schedules without an online
        // prepaid price all show no price.
        if (item.isFree == true || paidManager.isPaid(item.id) || !item.paymentSchedules[0].prices.hasOnlinePrepaidPrice()) {
            binding.info.visibility = View.GONE
            return
        }
        // The stored amount is divided by 100 before formatting, so 1299 becomes 12.99 and is
        // passed into the euro_payment string.
        val priceText: String = binding.root.context.getString(
            R.string.euro_payment,
            item.paymentSchedules[0].prices.onlinePrepaidPrice
                .toDouble() / 100
        ).trim { it <= ' ' }
        // The trim above removes leading and trailing characters at or below the space code, so a
        // result of only whitespace or control characters hides the line.
        if (priceText.isEmpty()) {
            binding.info.visibility = View.GONE
            return
        }
        val sb = SpannableStringBuilder(priceText)
        // The bold span covers the whole price text.
        sb.setSpan(StyleSpan(Typeface.BOLD), 0, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.info.visibility = View.VISIBLE
        binding.info.text = sb
    }

    private fun updateProgress(item: Product, binding: TileItemNewBinding) {
        // The bar shows only when progressWatching is present and its integer value is above zero;
        // otherwise INVISIBLE keeps its layout space, unlike GONE.
        if (item.progressWatching != null && item.progressWatching!!.toInt() > 0) {
            binding.imageProgress.progressBar.visibility = View.VISIBLE
            binding.imageProgress.progress = item.progressWatching!!.toInt()
        } else {
            binding.imageProgress.progressBar.visibility = View.INVISIBLE
        }
    }

    private fun updateTitle(item: Product, binding: TileItemNewBinding) {
        val sb = SpannableStringBuilder()
        item.title?.let { title ->
            sb.append(title)
            sb.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // A null or empty title leaves the builder empty and hides the title view.
        if (sb.isNotEmpty()) {
            binding.title.visibility = View.VISIBLE
            binding.title.text = sb
        } else {
            binding.title.visibility = View.GONE
        }
    }

    private fun updateLogoOverlay(item: Product, binding: TileItemNewBinding) {
        binding.imageProgress.logo.bindLogo(
            coverHelper,
            imageLoaderBridge,
            item,
            itemHeight,
            itemWidth
        )
    }
}
