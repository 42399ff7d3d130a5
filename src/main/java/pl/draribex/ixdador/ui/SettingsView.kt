/*
 * A settings panel with three track pickers for video quality, audio and subtitles, plus labels
 * read from XML attributes or string resources. Callers pass all available tracks to
 * submitTrackList, which splits them by type among the pickers. A choice in any picker goes out
 * through onSettingsChangedEventListener. The close button hides the panel and calls
 * onSettingsClosedListener. Both listener fields are read only when an event fires, so they can be
 * set at any time after construction.
 */
package pl.draribex.ixdador.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ixdador.player.lib.tracks.tracktype.ExoTrack
import com.ixdador.player.lib.tracks.tracktype.Track
import pl.draribex.lib.redgalaxyplayer.R
import pl.draribex.lib.redgalaxyplayer.databinding.SettingsViewBinding

class SettingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout becomes this frame's child. useAttrs and
     * initViewControls run here, before the listener properties below are initialized, which is
     * fine because the click lambdas read those properties only later.
     */
    private val binding = SettingsViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    ).apply {
        useAttrs(attrs, this)
        initViewControls(this)
    }

    var onSettingsClosedListener: (() -> Unit)? = null

    var onSettingsChangedEventListener: ((trackFormat: Track) -> Unit)? = null

    fun initViewControls(binding: SettingsViewBinding) {
        binding.closeSettingsButton.setOnClickListener {
            // GONE also removes the panel from layout, and this happens before the close listener
            // is called.
            visibility = View.GONE
            onSettingsClosedListener?.invoke()
        }

        // The first lambda argument is ignored and only the chosen track is passed on, so the
        // receiver can tell the pickers apart only by the track's own type.
        binding.qualityPicker.setOnTrackChangedListener = TrackFormatPicker.OnTrackChangeListener { _, newVal ->
            onSettingsChangedEventListener?.invoke(newVal)
        }

        binding.audioTrackPicker.setOnTrackChangedListener = TrackFormatPicker.OnTrackChangeListener { _, newVal ->
            onSettingsChangedEventListener?.invoke(newVal)
        }

        binding.subtitlesPicker.setOnTrackChangedListener = TrackFormatPicker.OnTrackChangeListener { _, newVal ->
            onSettingsChangedEventListener?.invoke(newVal)
        }
    }

    fun submitTrackList(trackFormats: Collection<Track>) {
        // Each filterIsInstance pass keeps one subclass, so a track that is not Text, Audio or
        // Video reaches no picker.
        val subtitlesTracks: MutableList<Track> = trackFormats.filterIsInstance<Track.Text>().toMutableList()
        val audioTracks: MutableList<Track> = trackFormats.filterIsInstance<Track.Audio>().toMutableList()
        val qualityTracks: MutableList<Track.Video> = trackFormats.filterIsInstance<Track.Video>().toMutableList()
        // Video tracks are ordered by bitrate; tracks without a known bitrate come first.
        qualityTracks.sortBy {
            (it as? ExoTrack.Video)?.format?.bitrate
        }

        // Every picker is updated on each call, even with an empty list.
        binding.qualityPicker.updateTrackFormats(qualityTracks)
        binding.audioTrackPicker.updateTrackFormats(audioTracks)
        binding.subtitlesPicker.updateTrackFormats(subtitlesTracks)
    }

    fun useAttrs(attrs: AttributeSet?, binding: SettingsViewBinding) {
        // Without XML attributes nothing is set here: labels stay as inflated and the picker
        // labels keep their defaults. Otherwise each missing attribute falls back to its string
        // resource.
        if (attrs == null) return
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SettingsView,
            0, 0
        )
        binding.videoLabel.text = typedArray.getString(R.styleable.SettingsView_videoPickerLabel)
            ?: context.getString(R.string.settings_videoPickerLabel)
        binding.audioLabel.text = typedArray.getString(R.styleable.SettingsView_audioPickerLabel)
            ?: context.getString(R.string.settings_audioPickerLabel)
        binding.textLabel.text = typedArray.getString(R.styleable.SettingsView_textPickerLabel)
            ?: context.getString(R.string.settings_textPickerLabel)
        binding.subtitlesPicker.disabledSubtitlesLabel = (
            typedArray.getString(R.styleable.SettingsView_disabledSubtitleLabel)
                ?: context.getString(R.string.settings_disabledSubtitlesLabel)
        )
        binding.qualityPicker.autoAdaptiveLabel = (
            typedArray.getString(R.styleable.SettingsView_autoAdaptationLabel)
                ?: context.getString(R.string.settings_autoAdaptiveLabel)
        )
        // One original-track label is shared by the audio and subtitle pickers.
        val originalTrackLabel = typedArray.getString(R.styleable.SettingsView_originalTrackLabel)
            ?: context.getString(R.string.settings_originalTrackLabel)
        binding.audioTrackPicker.originalTrackLabel = originalTrackLabel
        binding.subtitlesPicker.originalTrackLabel = originalTrackLabel

        val audioDescriptionTrackLabel = typedArray.getString(R.styleable.SettingsView_audioDescriptionTrackLabel)
            ?: context.getString(R.string.settings_audioDescriptionTrackLabel)

        // The audio description label also goes to the subtitles picker, not only the audio one.
        binding.audioTrackPicker.audioDescriptionTrackLabel = audioDescriptionTrackLabel
        binding.subtitlesPicker.audioDescriptionTrackLabel = audioDescriptionTrackLabel
        // Recycling hands the TypedArray back to the system and must come after the last read.
        typedArray.recycle()
    }
}
