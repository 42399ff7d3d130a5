/*
 * Renders a Product as an episode tile inside an asynchronously inflated cell. After
 * createDataBindingView binds the inflated layout, expressionBindViewHolder runs once per item. It
 * stores the product on the binding, wires the click, then calls the helpers that fill image,
 * progress, logo, badge, title, metadata and series title. The binding field is the state they all
 * share, and the tile's width and height decide both the image orientation and the logo sizing.
 */
package pl.prilatro.obvolor.portal.views.bindAdapters

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coil.load
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.TileItemNewBinding
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.utils.DataFormatter
import pl.prilatro.obvolor.portal.utils.extensions.copyHeaders
import pl.prilatro.obvolor.portal.utils.extensions.loadOnError
import pl.prilatro.obvolor.portal.views.BadgeView
import pl.prilatro.obvolor.portal.views.bindLogo
import pl.prilatro.obvolor.portal.views.bindAdapters.helpers.BaseViewAsyncCell
import pl.prilatro.obvolor.portal.views.bindAdapters.helpers.CommonTileBinder

class EpisodeItemView(
    context: Context,
    clickListener: ProductClickListener,
    private val itemHeight: Int,
    private val itemWidth: Int,
    columns: Int = 1,
    private val commonTileBinder: CommonTileBinder
) : BaseViewAsyncCell<Product>(context, itemHeight, itemWidth, columns) {

    /**
     * Null until createDataBindingView runs, so a bind that arrives earlier does nothing.
     */
    var binding: TileItemNewBinding? = null

    override val layoutId = R.layout.tile_item_new

    /**
     * Forces the image container to the exact tile size, for example 200 wide by 300 high, instead
     * of what the layout declares.
     */
    override fun createDataBindingView(view: View): View? {
        binding = TileItemNewBinding.bind(view)
        binding!!.imageProgress.layoutParams = ConstraintLayout.LayoutParams(itemWidth, itemHeight)
        return view.rootView
    }

    override val expressionBindViewHolder: (value: Product?) -> Unit =
        lexpressionBindViewHolder@{ value ->
            binding?.let { binding ->
                binding.item = value
                // A null product still clears binding.item and flushes bindings, but it gets no
                // listener and none of the helper updates.
                if (value != null) {
                    binding.root.setOnClickListener {
                        clickListener.productClicked(value)
                    }

                    commonTileBinder.updateComingSoon(badgeHelper, value, binding.comingSoon)
                    updateImage(value, binding)
                    updateProgress(value, binding)
                    updateLogoOverlay(value, binding)
                    updateBadge(value, binding)
                    updateTitle(value, binding)
                    updateInfo(value, binding)
                    updateSecondTitle(value, binding)
                }
                // Applies pending data-binding expressions now rather than on the next frame, so
                // the tile shows the new item at once.
                binding.executePendingBindings()
            }
        }

    private fun updateBadge(value: Product, binding: TileItemNewBinding) {
        val badge = badgeHelper.getBadgeFromProduct(value)
        if (badge != null) {
            binding.badgeView.visibility = View.VISIBLE
            binding.badgeView.setBadge(badge, BadgeView.Presentation.TILE)
        } else {
            binding.badgeView.visibility = View.GONE
        }
    }

    private fun updateImage(value: Product, binding: TileItemNewBinding) {
        // Only strictly taller tiles get the vertical image: 200x300 picks vertical, while a
        // square 200x200 tile falls to horizontal.
        val requestBuilder = if (itemHeight > itemWidth) {
            imageLoaderBridge.pickVerticalImageMini(value)
        } else {
            imageLoaderBridge.pickHorizontalImageMini(value)
        }
        // The request copies the picked headers and passes remotePlaceholderUrl to loadOnError.
        binding.imageProgress.image.load(requestBuilder.imageUrl) {
            copyHeaders(requestBuilder.headers)
            loadOnError(requestBuilder.remotePlaceholderUrl)
        }
    }

    private fun updateInfo(value: Product, binding: TileItemNewBinding) {
        // With the flag off, the season and episode label is an empty string, so the metadata is
        // built from the duration alone; toInt truncates the duration before formatting.
        val seasonAndEpisodeLabel = if (value.showSerialEpisodeNumber)
            strings.getSeasonAndEpisodeFormatTitle(
                value.seasonNumber, value.episode)
        else ""
        val durationLabel = strings.formatToHoursAndMinutesOrSeconds(value.duration.toInt())
        val metadata = DataFormatter.createMetadata(
            seasonAndEpisodeLabel, durationLabel)

        // This only writes and shows the info view; a blank result leaves it as the layout or an
        // earlier bind set it.
        if (metadata.isNotBlank()) {
            binding.info.text = metadata
            binding.info.visibility = View.VISIBLE
        }
    }

    private fun updateProgress(value: Product, binding: TileItemNewBinding) {
        val progressInSeconds = value.progressWatching?.toInt()
        // Null or non-positive progress hides the bar with INVISIBLE, which unlike GONE keeps its
        // space in the layout.
        if (progressInSeconds != null && progressInSeconds > 0) {
            binding.imageProgress.progressBar.visibility = View.VISIBLE
            binding.imageProgress.progress = progressInSeconds
        } else {
            binding.imageProgress.progressBar.visibility = View.INVISIBLE
        }
    }

    private fun updateSecondTitle(value: Product, binding: TileItemNewBinding) {
        // The comparison is null-aware, so a null series title beside a non-null title also takes
        // this branch.
        if (value.serialTitle != value.title) {
            binding.secondTitle.text = value.serialTitle
            binding.secondTitle.visibility = View.VISIBLE
        }
    }

    private fun updateTitle(value: Product, binding: TileItemNewBinding) {
        val ssb = SpannableStringBuilder()
        value.title?.let { title ->
            ssb.append(title)
            ssb.setSpan(
                StyleSpan(Typeface.BOLD), 0, title.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // A null title leaves the builder empty, which removes the title view from the layout.
        if (ssb.isNotEmpty()) {
            binding.title.visibility = View.VISIBLE
            binding.title.text = ssb
        } else {
            binding.title.visibility = View.GONE
        }
    }

    private fun updateLogoOverlay(value: Product, binding: TileItemNewBinding) {
        binding.imageProgress.logo.bindLogo(
            coverHelper,
            imageLoaderBridge,
            value,
            itemHeight,
            itemWidth
        )
    }
}
