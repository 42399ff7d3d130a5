/*
 * Renders one clip tile for a Product into the tile_item_clip_new layout inside an asynchronous
 * grid cell. createDataBindingView sizes the image block and stores the binding.
 * expressionBindViewHolder then uses that stored binding on each bind: it wires the click to
 * ProductClickListener and runs update helpers that each fill one part of the tile. The helpers
 * draw on inherited members such as badgeHelper, strings, imageLoaderBridge and coverHelper, and
 * on CommonTileBinder for the coming-soon marker.
 */
package pl.prilatro.obvolor.portal.views.bindAdapters

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coil.load
import com.github.marlonlom.utilities.timeago.TimeAgo
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.TileItemClipNewBinding
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.utils.extensions.copyHeaders
import pl.prilatro.obvolor.portal.utils.extensions.loadOnError
import pl.prilatro.obvolor.portal.views.BadgeView
import pl.prilatro.obvolor.portal.views.bindAdapters.helpers.BaseViewAsyncCell
import pl.prilatro.obvolor.portal.views.bindAdapters.helpers.CommonTileBinder
import pl.prilatro.obvolor.portal.views.bindLogo

class ClipItemView(
        context: Context,
        val itemHeight: Int,
        val itemWidth: Int,
        val clickListener: ProductClickListener,
        spanCount: Int = 1,
        val commonTileBinder: CommonTileBinder
) : BaseViewAsyncCell<Product>(context, itemHeight, itemWidth, spanCount) {

        override val layoutId: Int = R.layout.tile_item_clip_new

        /**
         * Nothing runs while binding is null, so this depends on createDataBindingView having run
         * first. A null product still reaches setItem and executePendingBindings, but the click
         * listener and all helpers are skipped for it.
         */
        override val expressionBindViewHolder: (Product?) -> Unit = { product ->
                binding?.let { binding ->
                        binding.setItem(product)
                        product?.let {
                                binding.root.setOnClickListener {
                                        clickListener.productClicked(product)
                                }

                                commonTileBinder.updateComingSoon(badgeHelper, product, binding.comingSoon)

                                updateDuration(product, binding)
                                updateImage(product, binding)
                                updateProgress(product, binding)
                                updateLogoOverlay(product, binding)
                                updateBadge(product, binding)
                                updateSecondTitle(product, binding)
                        }
                        binding.executePendingBindings()
                }
        }

        /**
         * Filled by createDataBindingView and read on every bind.
         */
        var binding: TileItemClipNewBinding? = null

        override fun createDataBindingView(view: View): View? {
                val binding = TileItemClipNewBinding.bind(view)
                // Replaces the image block's layout params from XML with an explicit itemWidth by
                // itemHeight size, matching the dimensions the cell was built with.
                binding.imageProgress.layoutParams = ConstraintLayout.LayoutParams(itemWidth, itemHeight)
                this.binding = binding

                return view.rootView
        }

        private fun updateBadge(product: Product, binding: TileItemClipNewBinding) {
                val badge = badgeHelper.getBadgeFromProduct(product)
                if (badge != null) {
                        binding.badgeView.visibility = View.VISIBLE
                        binding.badgeView.setBadge(badge, BadgeView.Presentation.TILE)
                } else
                        binding.badgeView.visibility = View.GONE
        }

        private fun updateDuration(product: Product, binding: TileItemClipNewBinding) {
                if (product.duration != null) {
                        // The duration goes through toInt before formatting. A null duration hides
                        // the label with GONE, so it takes no space.
                        binding.duration.text = strings.formatToHoursAndMinutesOrSecondsLongVariant(product.duration.toInt())
                        binding.duration.visibility = View.VISIBLE
                } else
                        binding.duration.visibility = View.GONE
        }

        private fun updateImage(product: Product, binding: TileItemClipNewBinding) {
                // The check is strict. Height 300 and width 200 picks the vertical image, while
                // 200 by 200 or 200 by 300 picks the horizontal one.
                val remoteImage = if (itemHeight > itemWidth) {
                        imageLoaderBridge.pickVerticalImageMini(product)
                } else {
                        imageLoaderBridge.pickHorizontalImageMini(product)
                }

                // Builds the Coil request with the remote image's headers and placeholder URL,
                // passed through the copyHeaders and loadOnError extensions.
                binding.imageProgress.image.load(remoteImage.imageUrl) {
                        copyHeaders(remoteImage.headers)
                        loadOnError(remoteImage.remotePlaceholderUrl)
                }
        }

        private fun updateProgress(product: Product, binding: TileItemClipNewBinding) {
                // Only a value above zero after toInt shows the bar. Otherwise the bar is
                // INVISIBLE, which, unlike GONE, keeps its space in the layout.
                if (product.progressWatching != null && product.progressWatching.toInt() > 0) {
                        binding.imageProgress.progressBar.visibility = View.VISIBLE
                        binding.imageProgress.progress = product.progressWatching.toInt()
                } else
                        binding.imageProgress.progressBar.visibility = View.INVISIBLE
        }

        private fun updateSecondTitle(product: Product, binding: TileItemClipNewBinding) {
                // Converts the first schedule's since instant to epoch milliseconds and shows it
                // as relative time through TimeAgo. With no schedule, the view is not touched.
                if (product.displaySchedules?.firstOrNull() != null) {
                        binding.secondTitle.text = TimeAgo.using(product.displaySchedules.first().since.toEpochMilli())
                        binding.secondTitle.visibility = View.VISIBLE
                }
        }

        private fun updateLogoOverlay(product: Product, binding: TileItemClipNewBinding) {
                // The logo gets the same item dimensions as the image.
                binding.imageProgress.logo.bindLogo(coverHelper, imageLoaderBridge, product, itemHeight, itemWidth)
        }
}
