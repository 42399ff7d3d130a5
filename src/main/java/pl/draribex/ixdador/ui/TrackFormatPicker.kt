/*
 * A NumberPicker wheel lists a player's tracks with readable labels and reports the user's choice
 * through one listener property. updateTrackFormats rebuilds the list and labels only when the
 * track indices change; otherwise it just moves the wheel to the track marked selected.
 * onValueChange reports picks made while the wheel is not scrolling, and onScrollStateChange
 * reports the resting value once scrolling stops. Both go through notifyValueChange, which drops a
 * repeat of the last reported index, and updateSelection clears that memory after each
 * programmatic move. Labels come from video height and bitrate, or from language codes turned into
 * language names.
 */
package pl.draribex.ixdador.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker
import com.ixdador.player.lib.tracks.tracktype.AutoTrack
import com.ixdador.player.lib.tracks.tracktype.ExoTrack
import com.ixdador.player.lib.tracks.tracktype.NoneTrack
import com.ixdador.player.lib.tracks.tracktype.Track
import java.text.DecimalFormat
import java.util.Locale
import kotlin.jvm.JvmOverloads
import kotlin.math.max
import pl.draribex.lib.redgalaxyplayer.R
import timber.log.Timber

class TrackFormatPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    NumberPicker(context, attrs),
    NumberPicker.OnValueChangeListener,
    NumberPicker.OnScrollListener {

    fun interface OnTrackChangeListener {
        /**
         * picker is nullable in the signature, but the only call in this class passes the picker
         * itself.
         */
        operator fun invoke(picker: TrackFormatPicker?, track: Track)
    }

    private val tracks: ArrayList<Track> = arrayListOf()

    var autoAdaptiveLabel: String

    var disabledSubtitlesLabel: String

    var originalTrackLabel: String

    var audioDescriptionTrackLabel: String

    /**
     * True for any scroll state other than idle, so values passed over during a fling are not
     * reported one by one.
     */
    private var isScrolling: Boolean = false

    /** Value from the previous notify call, for filtering repeated events */
    private var lastNotifiedValue: Int? = null

    private val mbpsFormat: DecimalFormat

    init {
        autoAdaptiveLabel = context.getString(R.string.settings_autoAdaptiveLabel)
        disabledSubtitlesLabel = context.getString(R.string.settings_disabledSubtitlesLabel)
        originalTrackLabel = context.getString(R.string.settings_originalTrackLabel)
        audioDescriptionTrackLabel = context.getString(R.string.settings_audioDescriptionTrackLabel)
        isSaveFromParentEnabled = false
        isSaveEnabled = false
        // A single blank label fills the default 0..0 range until the first updateTrackFormats
        // call.
        displayedValues = arrayOf(" ")
        useAttrs(attrs)
        // Goes through super because this class's override throws, which leaves the picker's own
        // value listener registered to this class.
        super.setOnValueChangedListener(this)
        setOnScrollListener(this)
        mbpsFormat = DecimalFormat("#.##")
    }

    var setOnTrackChangedListener: OnTrackChangeListener? = null

    private fun notifyValueChange(value: Int) {
        val lastNotifiedValue = lastNotifiedValue
        // Example: a tap reports index 2 through onValueChange, then the idle scroll event sends 2
        // again, and that second call stops here.
        if (lastNotifiedValue != null && lastNotifiedValue == value) return
        this.lastNotifiedValue = value
        // With no tracks (a film without subtitles) the wheel still goes idle when touched, and
        // there is nothing to report.
        val track = tracks.getOrNull(value) ?: return
        setOnTrackChangedListener?.invoke(this, track)
    }

    override fun setOnValueChangedListener(onValueChangedListener: OnValueChangeListener) {
        // The value listener slot is taken by this class, so outside listeners must be set through
        // setOnTrackChangedListener instead.
        throw IllegalStateException("use onTrackChangedListener property")
    }

    override fun onScrollStateChange(view: NumberPicker, scrollState: Int) {
        isScrolling = scrollState != OnScrollListener.SCROLL_STATE_IDLE
        when (scrollState) {
            OnScrollListener.SCROLL_STATE_IDLE -> {
                Timber.d("onScrollStateChange scrollState=SCROLL_STATE_IDLE")
                notifyValueChange(view.value)
            }
        }
    }

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        if (!isScrolling) {
            notifyValueChange(newVal)
        }
    }

    private fun toHumanReadableText(track: Track): String = when (track) {
        is Track.Video -> {
            toHumanReadableText(track)
        }

        is Track.Audio -> {
            toHumanReadableText(track)
        }

        is Track.Text -> {
            toHumanReadableText(track)
        }

        else -> {
            // Tracks that are not video, audio or text are labelled by their trackIndex.
            track.trackIndex.toString()
        }
    }

    fun updateSelection(selectedIndex: Int) {
        value = selectedIndex
        // A value set here is not reported, so the user's next pick is passed on even if it
        // repeats the last reported one.
        lastNotifiedValue = null
        requestLayout()
    }

    fun updateTrackFormats(newTracks: List<Track>) {
        // Lists count as equal when they hold the same trackIndex values in the same order; labels
        // and selection flags are not compared.
        @Suppress("SimplifyBooleanWithConstants") val equals =
            tracks.size == newTracks.size && newTracks.map { it.trackIndex.toString() } == tracks.map { it.trackIndex.toString() }
        val selectedIndex = newTracks.indexOfFirst { it.isSelected }
        Timber.v("equals=$equals value=$value selectedIndex=$selectedIndex")

        if (equals && selectedIndex >= 0) {
            // These lookups throw IndexOutOfBoundsException when either index falls outside
            // newTracks.
            newTracks[value]
            newTracks[selectedIndex]
            if (selectedIndex >= 0 && value != selectedIndex) {
                updateSelection(selectedIndex)
            }
            return
        }

        Timber.d("update tracks")

        tracks.clear()
        tracks.addAll(newTracks)

        // The old labels are cleared first, so the picker never looks up a label in the old,
        // shorter array while minValue and maxValue change.
        displayedValues = null
        minValue = 0
        // An empty list still keeps one slot (0..0), and that slot shows the disabled-subtitles
        // label.
        maxValue = max(0, newTracks.size - 1)
        displayedValues = if (newTracks.isNotEmpty()) {
            newTracks.map { format -> toHumanReadableText(format) }.toTypedArray()
        } else {
            arrayOf(disabledSubtitlesLabel)
        }

        // selectedIndex is -1 when no track is flagged as selected.
        updateSelection(selectedIndex)
    }

    private fun useAttrs(attrs: AttributeSet?) {
        if (attrs == null) return
        // The TypedArray is recycled below once both labels are read; attributes that are absent
        // keep the string resources set in init.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.TrackFormatPicker, 0, 0)
        typedArray.getString(R.styleable.TrackFormatPicker_autoLabel)?.let {
            autoAdaptiveLabel = it
        }
        typedArray.getString(R.styleable.TrackFormatPicker_disabledLabel)?.let {
            disabledSubtitlesLabel = it
        }
        typedArray.recycle()
    }

    private fun getDisplayLanguage(iso: String): String {
        val lowerCasedIso = iso.lowercase()
        when (lowerCasedIso) {
            "qaa", "und" -> {
                return originalTrackLabel
            }

            "qud", "aud" -> {
                return audioDescriptionTrackLabel
            }

            else -> {
                return Locale(iso).getDisplayLanguage(context.resources.configuration.locales.get(0))
            }
        }
    }

    private fun toHumanReadableText(video: Track.Video): String {
        return when (video) {
            is AutoTrack -> autoAdaptiveLabel
            is ExoTrack -> "${video.format.height}p, ${mbpsFormat.format(video.format.bitrate.toDouble() / (1000 * 1000))}Mbps"
            else -> {
                ""
            }
        }
    }

    private fun toHumanReadableText(text: Track.Text): String {
        return when (text) {
            is NoneTrack -> disabledSubtitlesLabel
            is ExoTrack -> {
                // A text track with no language code is shown with the disabled-subtitles label.
                text.format.language?.let { getDisplayLanguage(it) } ?: disabledSubtitlesLabel
            }

            else -> {
                // Text tracks that are neither NoneTrack nor ExoTrack make label building throw.
                throw NoWhenBranchMatchedException()
            }
        }
    }

    private fun toHumanReadableText(audio: Track.Audio): String {
        return when (audio) {
            is ExoTrack.Audio -> {
                // Audio that is not ExoTrack.Audio, or that has no language code, gets an empty
                // label.
                audio.format.language?.let { getDisplayLanguage(it) }
            }

            else -> {
                null
            }

        } ?: ""
    }
}
