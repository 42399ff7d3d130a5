/*
 * Shows one channel's EPG programmes as RecyclerView rows, each bound from a ProgramProvider that
 * owns the list, the loading flag, which rows are expanded and the play and row-click actions. The
 * adapter asks the provider for counts and items on every call, so after the provider's data or
 * expansion state changes, update() must run to rebind the rows. Each holder fills in title, start
 * time, progress and buttons, then lays the row out as expanded or collapsed. In the expanded
 * layout, paid state, login and catch-up access choose one overlay, and a later tap reads that
 * overlay's visibility to decide between playing and posting a no-access event.
 */
package pl.prilatro.obvolor.portal.views.adapters.epgAdapter

import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import java.util.function.Consumer
import org.threeten.bp.Instant
import org.threeten.bp.format.DateTimeFormatter
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.ChannelProgramItemBinding
import pl.prilatro.obvolor.portal.managers.LoginManager
import pl.prilatro.obvolor.portal.managers.ProfileManager
import pl.prilatro.obvolor.portal.managers.RemindersManager
import pl.prilatro.obvolor.portal.managers.TimeProvider
import pl.prilatro.obvolor.portal.models.EpgProgram
import pl.prilatro.obvolor.portal.utils.EventBus
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge
import pl.prilatro.obvolor.portal.utils.ToStringHelper

class EpgProgramAdapter(
    private val timeProvider: TimeProvider,
    val imageLoaderBridge: ImageLoaderBridge,
    val bus: EventBus,
    val loginManager: LoginManager,
    val profileManager: ProfileManager,
    val remindersManager: RemindersManager
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While this is null the adapter reports no rows, but getItemType throws if it is asked for a
     * type anyway.
     */
    var programProvider: ProgramProvider? = null
    private var onInfoClicked: (EpgProgram) -> Unit = {}

    @Suppress("MemberVisibilityCanBePrivate")
    fun setOnInfoClicked(action: Consumer<EpgProgram>?) {
        // Overload for Java callers: a null action is kept, and info taps then do nothing.
        onInfoClicked = { epgProgram -> action?.accept(epgProgram) }
    }

    fun setOnInfoClicked(newOnInfoClicked: (EpgProgram) -> Unit) {
        onInfoClicked = newOnInfoClicked
    }

    override fun getItemViewType(i: Int): Int {
        return getItemType(i).ordinal
    }

    /**
     * There is only one row kind, so every position inside the provider's size is a Program; a
     * missing provider or an out-of-range position throws instead of returning a default.
     */
    private fun getItemType(i: Int): ItemType {
        val provider = programProvider
            ?: throw RuntimeException("Program provider is null")

        if (i < provider.size()) {
            return ItemType.Program
        } else {
            throw RuntimeException("no view type for position $i, channels ${provider.size()}")
        }
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, i: Int) {
        // The view type is mapped back through the enum ordinal. The cast holds because
        // onCreateViewHolder only ever creates ParentViewHolder.
        when (ItemType.values()[getItemViewType(i)]) {
            ItemType.Program -> {
                val parentViewHolder = h as ParentViewHolder
                programProvider?.getProgram(i)?.let { parentViewHolder.bind(it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (ItemType.values()[i]) {
            ItemType.Program -> ParentViewHolder(
                ChannelProgramItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }

    /**
     * Reports zero while the provider is loading, even if it already holds programmes, so every
     * row disappears until loading ends and update() is called.
     */
    override fun getItemCount(): Int {
        return programProvider?.let {
            if (it.isLoading) {
                0
            } else {
                it.size()
            }
        } ?: 0
    }


    /**
     * Returns the index of the first programme whose since..till range holds the current time,
     * with both ends inclusive, or -1 when none does or there is no provider. At exactly 11:00,
     * with programmes 10:00–11:00 and 11:00–12:00, it returns the first one. It does not check
     * isLoading.
     */
    fun getCurrentPosition(): Int {
        val currentTime = timeProvider.currentTimeMillis().toDouble()
        val programmeList = programProvider?.let { provider ->
            List(provider.size()) { provider.getProgram(it) }
        } ?: emptyList()

        programmeList.forEachIndexed { index, programme ->
            val start = programme.since.toEpochMilli().toDouble()
            val end = programme.till.toEpochMilli().toDouble()
            if (start <= currentTime && end >= currentTime) {
                return index
            }
        }

        return -1
    }

    inner class ParentViewHolder(private val binding: ChannelProgramItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val transparentBackground =
            ColorDrawable(ContextCompat.getColor(binding.root.context, android.R.color.transparent))
        /**
         * tv.data is used as a colour int, which holds when epgExpandedBackground resolves to a
         * colour.
         */
        private val expandedBackground = TypedValue().let { tv ->
            itemView.context.theme.resolveAttribute(R.attr.epgExpandedBackground, tv, true)
            ColorDrawable(tv.data)
        }

        fun bind(epgProgram: EpgProgram) {
            binding.title.text = epgProgram.title
            binding.time.text = formatTime(epgProgram.since)

            val start = epgProgram.since.toEpochMilli().toDouble()
            val end = epgProgram.till.toEpochMilli().toDouble()
            val now = timeProvider.currentTimeMillis()
            // Fraction of the programme already elapsed: start 10:00, end 11:00, now 10:15 gives
            // 0.25. Before the start it is negative and after the end it is above 1, and both
            // values go to the bars unclamped.
            val progress = ((now - start) / (end - start)).toFloat()
            // Inclusive at both ends, matching getCurrentPosition.
            val isAiring = (start <= now) && (end >= now)
            binding.description.text = epgProgram.descriptionThenLead
            binding.info.text = ToStringHelper.formatSinceTillTime(epgProgram.since, epgProgram.till)
            binding.progress.setProgress(progress)
            binding.progressPreview.setProgress(progress)
            itemView.isClickable = true

            // Listeners and buttons are set again on every bind because holders are recycled
            // across programmes.
            toggleLiveProgrammeIndicator(epgProgram)
            setupOnClickListeners(epgProgram)
            setupReminderButton(epgProgram)
            setupInfoButton(epgProgram)
            // With no provider neither layout is applied, so the expansion-dependent views keep
            // whatever an earlier bind set.
            val provider = programProvider
            provider?.let {
                if (it.isExpanded(epgProgram)) {
                    configureViewsForExpandedState(now, epgProgram, it.isChannelPaid, isAiring)
                } else {
                    configureViewsForNotExpandedState(isAiring)
                }
            }
        }

        private fun configureViewsForExpandedState(
            now: Long,
            epgProgram: EpgProgram,
            isChannelPaid: Boolean,
            isAiring: Boolean
        ) {
            val isLiveNow = epgProgram.isLiveNow
            val isCatchupPlayable = epgProgram.isCatchUp && isCatchupAvailableForUser()

            // The first branch that matches wins, and && binds tighter than ||. A paid channel
            // with live or playable catch-up, or a logged-out user on live content, gets Play. A
            // past programme without catch-up gets Not playable. An unpaid channel gets No access.
            // A paid channel with an upcoming programme gets the start time. For example, an
            // unpaid channel, logged in, past programme without catch-up shows Not playable, not
            // No access.
            if (isChannelPaid && (isLiveNow || isCatchupPlayable) || !loginManager.isLoggedIn && isLiveNow) {
                binding.previewCenterPlay.visibility = View.VISIBLE
                binding.previewCenterNoAccess.visibility = View.GONE
                binding.previewCenterStartTime.visibility = View.GONE
                binding.previewNotPlayable.visibility = View.GONE
            } else if (epgProgram.isPastFromNow(now) && !isCatchupPlayable) {
                binding.previewCenterPlay.visibility = View.GONE
                binding.previewCenterNoAccess.visibility = View.GONE
                binding.previewCenterStartTime.visibility = View.GONE
                binding.previewNotPlayable.visibility = View.VISIBLE
            } else if (!isChannelPaid) {
                binding.previewCenterPlay.visibility = View.GONE
                binding.previewCenterNoAccess.visibility = View.VISIBLE
                binding.previewCenterStartTime.visibility = View.GONE
                binding.previewNotPlayable.visibility = View.GONE
            } else {
                binding.previewCenterPlay.visibility = View.GONE
                binding.previewCenterNoAccess.visibility = View.GONE
                binding.previewCenterStartTime.visibility = View.VISIBLE
                binding.previewCenterStartTime.text = ResProvider.getString(R.string.content_will_start_at, formatTime(epgProgram.since))
                binding.previewNotPlayable.visibility = View.GONE
            }
            binding.title.maxLines = Integer.MAX_VALUE
            itemView.background = expandedBackground
            binding.previewImage.visibility = View.VISIBLE
            // Clears the recycled holder's previous picture so it is not shown while the new image
            // loads.
            binding.previewImage.setImageResource(0)
            imageLoaderBridge.pickHorizontalImage(epgProgram).loadInto(binding.previewImage)
            // Relies on bind having set the description text before this method runs.
            binding.description.visibility =
                if (binding.description.text.isNotEmpty()) View.VISIBLE else View.GONE
            // The expanded row shows progress on the preview bar and the collapsed row on the
            // container bar; bind sets both bars' progress.
            binding.progressContainer.visibility = View.GONE
            binding.progressPreview.visibility = if (isAiring) View.VISIBLE else View.GONE
            //region RestrictedContent
            binding.restrictedContent.visibility =
                if (epgProgram.isNetworkRestriction) View.VISIBLE else View.GONE
            //endregion
        }

        private fun configureViewsForNotExpandedState(isAiring: Boolean) {
            binding.title.maxLines = TITLE_LINES_CLOSED
            itemView.background = transparentBackground
            binding.previewImage.visibility = View.GONE
            binding.previewCenterPlay.visibility = View.GONE
            binding.previewCenterNoAccess.visibility = View.GONE
            binding.previewCenterStartTime.visibility = View.GONE
            binding.previewNotPlayable.visibility = View.GONE
            binding.description.visibility = View.GONE
            binding.progressPreview.visibility = View.GONE
            binding.progressContainer.visibility = if (isAiring) View.VISIBLE else View.GONE
            //region RestrictedContent
            binding.restrictedContent.visibility = View.GONE
            //endregion
        }

        /**
         * False when there is no subscriber detail; a present detail with a null status throws.
         */
        private fun isCatchupAvailableForUser(): Boolean {
            return profileManager.subscriberDetail != null &&
                    profileManager.subscriberDetail!!.status!!.catchupAvailable
        }

        /**
         * Only events qualify: a logged-out user always gets info, and a logged-in user only once
         * server time has passed the programme start.
         */
        private fun isInfoAvailable(epgProgram: EpgProgram): Boolean {
            val now = ServerTime.asZonedDateTime().toInstant()
            return epgProgram.isEvent && !loginManager.isLoggedIn || (epgProgram.isEvent && loginManager.isLoggedIn && now.isAfter(epgProgram.since))
        }

        private fun setupInfoButton(epgProgram: EpgProgram) {
            if (isInfoAvailable(epgProgram)) {
                binding.infoButton.visibility = View.VISIBLE
                binding.infoButton.setOnClickListener { onInfoClicked(epgProgram) }
            } else {
                binding.infoButton.visibility = View.GONE
            }
        }

        private fun setupOnClickListeners(epgProgram: EpgProgram) {
            binding.root.setOnClickListener {
                // bindingAdapterPosition is read at tap time, so it follows later moves and can be
                // RecyclerView.NO_POSITION if the holder is no longer bound.
                programProvider?.programClicked(epgProgram, bindingAdapterPosition)
            }

            // One listener serves the image, the play overlay and the no-access overlay; playEpg
            // decides what a tap means.
            val playClickListener = View.OnClickListener {
                playEpg(epgProgram)
            }

            binding.previewImage.setOnClickListener(playClickListener)
            binding.previewCenterPlay.setOnClickListener(playClickListener)
            binding.previewCenterNoAccess.setOnClickListener(playClickListener)
        }

        private fun setupReminderButton(epgProgram: EpgProgram) {
            if (remindersManager.isReminderAvailableForEpgProgramme(epgProgram)) {
                binding.reminderButton.setProduct(epgProgram)
                binding.reminderButton.visibility = View.VISIBLE
            } else {
                binding.reminderButton.visibility = View.GONE
            }
        }

        /**
         * Reads the overlay visibility left by configureViewsForExpandedState. When neither
         * overlay is visible, as in a collapsed row or the start-time and not-playable states, a
         * tap does nothing.
         */
        private fun playEpg(epgProgram: EpgProgram) {
            val previewCenterPlay = binding.previewCenterPlay
            val previewCenterNoAccess = binding.previewCenterNoAccess
            if (previewCenterPlay.visibility == View.VISIBLE) {
                programProvider?.play(epgProgram)
            } else if (previewCenterNoAccess.visibility == View.VISIBLE) {
                bus.post(NoAccessEvent(epgProgram))
            }
        }

        /**
         * Only a present live setting whose flag is explicitly false passes; a null live setting
         * hides the indicator. The start time is not checked, so an upcoming live programme also
         * shows it until its end.
         */
        private fun shouldShowLiveProgrammeIndicator(programme: EpgProgram): Boolean {
            val now = ServerTime.asZonedDateTime().toInstant()
            val isProgrammeAiringNow = now.isBefore(programme.till)

            return programme.live?.isLiveProgrammeIndicatorDisabled == false
                    && programme.isLiveProgramme
                    && isProgrammeAiringNow
        }

        private fun toggleLiveProgrammeIndicator(epgProgram: EpgProgram) {
            binding.liveIndicator.isVisible = shouldShowLiveProgrammeIndicator(epgProgram)
        }

        /**
         * Inner class, so each event keeps a reference to the holder that posted it.
         */
        inner class NoAccessEvent(val epgProgram: EpgProgram)
    }

    /**
     * Rebinds every row, which also reapplies expansion state and the current time.
     */
    fun update() {
        this.notifyDataSetChanged()
    }

    /**
     * Converts through timeProvider into local time and formats 24-hour hours and minutes, for
     * example 14:05.
     */
    fun formatTime(instant: Instant): String {
        return dateFormat.format(timeProvider.toLocal(instant))
    }

    companion object {
        const val TITLE_LINES_EXPANDED = Integer.MAX_VALUE
        const val TITLE_LINES_CLOSED = 1
        private val dateFormat = DateTimeFormatter.ofPattern("HH:mm")
    }
}
