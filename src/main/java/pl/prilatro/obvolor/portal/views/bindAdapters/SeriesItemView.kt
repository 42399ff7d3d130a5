/*
 * Binds a Product into a tile built from the tile_item_new layout and sized to the width and
 * height given at construction. createDataBindingView must run first, since it stores the binding
 * the bind lambda reads; until then binding is null and a bind changes nothing. For a non-null
 * product each bind sets the click handler, coming-soon marker, image, watch progress, logo
 * overlay, badge and bold title in that order, and hides the info and second-title lines. Pending
 * bindings are flushed at the end so the views reflect the item at once.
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

class SeriesItemView(
    context: Context,
    clickListener: ProductClickListener,
    private val itemHeight: Int,
    private val itemWidth: Int,
    offset: Int = 1,
    private val commonTileBinder: CommonTileBinder
) :
    BaseViewAsyncCell<Product>(
        context, itemHeight, itemWidth, offset
    ) {

    /**
     * A null product still reaches the layout through binding.item but skips every per-field
     * update, so the views keep whatever the previous bind left.
     */
    override val expressionBindViewHolder: (item: Product?) -> Unit = { item ->
        binding?.let { binding ->
            binding.item = item
            if (item != null) {
                // The listener captures this bind's product; the next bind replaces it.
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
                updateInfo(binding)
                updateSecondTitle(binding)
            }
            // Runs for null items too, so the cleared item is applied immediately rather than on
            // the next frame.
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
        // Only strictly taller cells take the vertical picture: 200 wide by 300 high picks
        // vertical, while a square 200 by 200 picks horizontal.
        val image = if (itemHeight > itemWidth) {
            imageLoaderBridge.pickVerticalImageMini(item)
        } else {
            imageLoaderBridge.pickHorizontalImageMini(item)
        }
        binding.imageProgress.also {
            // The picked image's headers and placeholder URL are handed to the request builder
            // through the project's extensions.
            it.image.load(image.imageUrl, it.image.context.imageLoader) {
                copyHeaders(headers = image.headers)
                loadOnError(image.remotePlaceholderUrl)
            }
            // The image container is fixed to the cell's exact width and height on every bind.
            it.layoutParams = ConstraintLayout.LayoutParams(itemWidth, itemHeight)
        }
    }

    private fun updateProgress(item: Product, binding: TileItemNewBinding) {
        // The bar shows only when progressWatching is present and its integer value is above zero;
        // null or 0 leaves it INVISIBLE, which keeps its space in the layout, unlike GONE.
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
            // Bold covers the whole title; a null or empty title leaves the builder empty, so the
            // title view is hidden.
            sb.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (sb.isNotEmpty()) {
            binding.title.visibility = View.VISIBLE
            binding.title.text = sb
        } else {
            binding.title.visibility = View.GONE
        }
    }

    private fun updateInfo(binding: TileItemNewBinding) {
        // Hidden on every bind; no product data is read.
        binding.info.visibility = View.GONE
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

    private fun updateSecondTitle(binding: TileItemNewBinding) {
        binding.secondTitle.visibility = View.GONE
    }
}
