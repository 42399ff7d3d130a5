/*
 * Feeds a RecyclerView with a mixed list of Product tiles, picking a cell view for each item from
 * its type checks. getItemViewType turns a Product into a ViewType ordinal. onCreateViewHolder
 * turns that ordinal back into a cell built with the current size, line count, click listener and
 * shared tile binder. onBindViewHolder then passes the item to the cell according to the cell's
 * class. Before each list is handed on, submitList works out the largest line count the list's
 * item types need, and setupSize and setupClickListener must run before the first view holder is
 * created.
 */
package pl.prilatro.obvolor.portal.views.bindAdapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.models.Section
import pl.prilatro.obvolor.portal.views.bindAdapters.helpers.BaseListAdapter
import pl.prilatro.obvolor.portal.views.bindAdapters.helpers.BaseViewAsyncCell
import pl.prilatro.obvolor.portal.views.bindAdapters.helpers.CommonTileBinder
import pl.prilatro.obvolor.portal.views.bindAdapters.helpers.CommonTileBinderImpl
import pl.prilatro.obvolor.portal.views.bindAdapters.helpers.ItemSizeHelper

class MultiTypeAdapter : BaseListAdapter<Product, RecyclerView.ViewHolder>(Product.DIFF_CALLBACK) {
    /**
     * The order of the constants matters: their ordinals are the view type ints, and
     * onCreateViewHolder looks them up again by index with values().
     */
    enum class ViewType {
        Vod,
        Series,
        Live,
        EpgProgram,
        Section,
        Episode,
        TVod,
        RoundItem,
        Clip,
        Category,
        Detail;

        companion object {
            /**
             * Matching is exact and case-sensitive, so any other string, such as "series" in lower
             * case, falls back to Vod and gets the Vod size in updateMaxLinesCount.
             */
            fun getViewType(type: String): ViewType = when (type) {
                "SERIES" -> Series
                "SECTION" -> Section
                "EPISODE" -> Episode
                "VOD" -> Vod
                "CLIP" -> Clip
                "LIVE" -> Live
                "TVOD" -> TVod
                "ROUND_ITEM" -> RoundItem
                "CATEGORY" -> Category
                "EPG_PROGRAM" -> EpgProgram
                "DETAIL" -> Detail
                else -> Vod
            }
        }

        /**
         * Upper-cases the constant name with no separator, e.g. TVod gives "TVOD" and RoundItem
         * gives "ROUNDITEM".
         */
        override fun toString(): String = name.uppercase()
    }

    /**
     * lateinit, so onCreateViewHolder throws UninitializedPropertyAccessException if
     * setupClickListener has not been called first.
     */
    private lateinit var clickListener: ProductClickListener

    /**
     * Read only in getItemViewType; changing it does not refresh existing rows by itself.
     */
    var isOneLineRoundSection: Boolean = false

    // Tiles are rebuilt only when more lines become available
    private var maxLinesCount: Int by Delegates.observable(1) { _, old, new ->
        if (old < new) {
            notifyDataSetChanged()
        }
    }

    /**
     * Passed to each cell when it is created and 0 until setupSize runs; later changes reach only
     * cells created afterwards.
     */
    private var itemWidth = 0
    private var itemHeight = 0

    /**
     * Created on first use, and that one instance is shared by every Clip, Episode, Vod and Series
     * cell of this adapter.
     */
    private val commonTileBinder: CommonTileBinder by lazy { CommonTileBinderImpl() }

    /**
     * Routes through the two-argument overload so the line count is updated on both entry points.
     */
    override fun submitList(list: List<Product>?) {
        submitList(list, null)
    }

    override fun submitList(list: List<Product>?, commitCallback: Runnable?) {
        // A null list skips the line count update but is still passed to super.
        list?.let {
            updateMaxLinesCount(list)
        }

        super.submitList(list, commitCallback)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateMaxLinesCount(list: List<Product>) {
        // A count of 0 or less set through setupSize stops this update from running until
        // setupSize sets a positive count again.
        if (maxLinesCount > 0) {
            val viewTypes = list
                .mapNotNull { it.type }
                .distinct()
                .map {
                    val viewType = ViewType.getViewType(it)
                    ItemSizeHelper.viewSizeMap[viewType] ?: 1
                }

            // Example: types VOD, SERIES, VOD reduce to VOD, SERIES; if viewSizeMap holds 2 for
            // Series and nothing for Vod, the sizes are 1 and 2, so the count becomes 2 and all
            // rows are refreshed if it was 1. An empty list or one with only null types yields 1.
            maxLinesCount = viewTypes.maxOrNull() ?: 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The first matching check wins, so an item that passes several checks, e.g. both isVod
        // and isClip, gets the earlier type. TVod and Detail are never returned here.
        val viewType: ViewType = when {
            item.isCategory() -> ViewType.Category
            item.isVod() -> ViewType.Vod
            item.isSerial() -> ViewType.Series
            item.isLive() -> ViewType.Live
            item.isLiveEpgProgramme() -> ViewType.EpgProgram
            item.isSection() -> ViewType.Section
            item.isEpisode() -> ViewType.Episode
            // Banners become RoundItem only in a one-line round section; otherwise they fall
            // through to the Clip check and then to Vod.
            item.isBanner() && isOneLineRoundSection -> ViewType.RoundItem
            item.isClip() -> ViewType.Clip
            else -> ViewType.Vod
        }
        // The ordinal is only meaningful to onCreateViewHolder, which reverses it through
        // values().
        return viewType.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Dispatch is by the cell's runtime class and goes through its bindWhenInflated. A view
        // matching none of the branches is left unbound.
        when(holder.itemView) {
            is ClipItemView -> (holder.itemView as ClipItemView).bindWhenInflated {
                expressionBindViewHolder(item)
            }
            is EpgProgramItemView -> {
                val view = holder.itemView as EpgProgramItemView
                view.bindWhenInflated {
                    view.expressionBindViewHolder(item)
                }
            }
            is LiveItemView -> (holder.itemView as LiveItemView).bindWhenInflated {
                expressionBindViewHolder(item)
            }
            is SeriesItemView -> (holder.itemView as SeriesItemView).bindWhenInflated {
                expressionBindViewHolder(item)
            }
            is VodItemView -> (holder.itemView as VodItemView).bindWhenInflated {
                expressionBindViewHolder(item)
            }
            is EpisodeItemView -> (holder.itemView as EpisodeItemView).bindWhenInflated {
                expressionBindViewHolder(item)
            }
            is RoundItemView -> (holder.itemView as RoundItemView).bindWhenInflated {
                expressionBindViewHolder(item)
            }
            is SectionItemView -> (holder.itemView as SectionItemView).bindWhenInflated {
                expressionBindViewHolder(item)
            }
            is CategorySectionItemView -> (holder.itemView as CategorySectionItemView).bindWhenInflated {
                expressionBindViewHolder(item)
            }
        }
    }

    /**
     * Also generates a Java overload without maxLines, which then uses 1.
     */
    @JvmOverloads
    fun setupSize(
        itemWidth: Int,
        itemHeight: Int,
        maxLines: Int = 1,
    ) {
        this.itemHeight = itemHeight
        this.itemWidth = itemWidth
        // Assigning through the observable delegate refreshes every row when the new count is
        // larger than the old one.
        this.maxLinesCount = maxLines
    }

    fun setupClickListener(listener: ProductClickListener) {
        this.clickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // An int outside the ordinal range throws ArrayIndexOutOfBoundsException. Every branch
        // calls inflate on the cell before wrapping it in a holder.
        return when(ViewType.values()[viewType]) {
            ViewType.Clip -> {
                // Clip and CategorySectionItemView take the height and width before the listener,
                // while the other cells take the listener first.
                val cell = ClipItemView(parent.context, itemHeight, itemWidth, clickListener, maxLinesCount, commonTileBinder)
                cell.inflate()
                ClipViewHolder(cell)
            }
            ViewType.Live -> {
                val cell = LiveItemView(parent.context, clickListener, itemHeight, itemWidth, maxLinesCount)
                cell.inflate()
                LiveViewHolder(cell)
            }
            ViewType.Episode -> {
                val cell = EpisodeItemView(
                    parent.context,
                    clickListener,
                    itemHeight,
                    itemWidth,
                    maxLinesCount,
                    commonTileBinder
                )
                cell.inflate()
                EpisodeViewHolder(cell)
            }
            // TVod shares the Vod cell, although getItemViewType never produces TVod.
            ViewType.Vod, ViewType.TVod -> {
                val cell = VodItemView(
                    parent.context,
                    clickListener,
                    itemHeight,
                    itemWidth,
                    maxLinesCount,
                    commonTileBinder
                )
                cell.inflate()
                VodViewHolder(cell)
            }
            ViewType.Section -> {
                val cell = SectionItemView(parent.context, clickListener, itemHeight, itemWidth, maxLinesCount)
                cell.inflate()
                SectionViewHolder(cell)
            }
            ViewType.Series -> {
                val cell = SeriesItemView(
                    parent.context,
                    clickListener,
                    itemHeight,
                    itemWidth,
                    maxLinesCount,
                    commonTileBinder
                )
                cell.inflate()
                SeriesViewHolder(cell)
            }
            ViewType.EpgProgram -> {
                val cell = EpgProgramItemView(parent.context, clickListener, itemHeight, itemWidth, maxLinesCount)
                cell.inflate()
                EpgProgramViewHolder(cell)
            }
            ViewType.RoundItem -> {
                val cell = RoundItemView(parent.context, clickListener, itemHeight, itemWidth, maxLinesCount)
                cell.inflate()
                RoundItemViewHolder(cell)
            }
            // Detail reuses the category cell.
            ViewType.Category, ViewType.Detail -> {
                val cell = CategorySectionItemView(
                    parent.context,
                    itemHeight,
                    itemWidth,
                    clickListener,
                    maxLinesCount
                )
                cell.inflate()
                CategorySectionViewHolder(cell)
            }
        }
    }

    fun setupAdapterItems(section: Section?) {
        // A null section leaves the current list untouched, whereas a section with no elements
        // submits an empty list.
        section?.let {
            val list = it.elements.map { element ->
                element.item
            }

            submitList(list, null)
        }
    }

    /**
     * Plain holders with no extra state; they differ only in their class, as inner classes each
     * keeps a reference to this adapter.
     */
    inner class ClipViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view)
    inner class LiveViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view)
    inner class EpisodeViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view)
    inner class VodViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view)
    inner class SectionViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view)
    inner class SeriesViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view)
    inner class EpgProgramViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view)
    inner class RoundItemViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view)
    inner class CategorySectionViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view)
}
