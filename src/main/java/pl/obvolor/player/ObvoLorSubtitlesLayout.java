/*
 * Subtitle view that takes cues from the ExoPlayer caption callback and draws them. It also lets
 * callers change the text or background colour on its own while keeping the rest of the current
 * caption style.
 */
package pl.obvolor.player;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer.text.CaptionStyleCompat;
import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.text.SubtitleLayout;

import java.util.List;

import pl.obvolor.player.players.exo.ExtendedExoPlayer;

import timber.log.Timber;

public class ObvoLorSubtitlesLayout extends SubtitleLayout implements ExtendedExoPlayer.CaptionListener {
    public ObvoLorSubtitlesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onCues(List<Cue> cues) {
        Timber.i("text: set cues " + cues.size());
        setCues(cues);
    }

    @Override
    public void setBackgroundColor(int color ) {
        // CaptionStyleCompat is rebuilt from the current style with only the background swapped;
        // the font colour is read back from the current style so it is kept.
        setStyle(new CaptionStyleCompat(
                getFontColor(),
                color,
                style.windowColor,
                style.edgeType,
                style.edgeColor,
                style.typeface
        ));
    }

    /**
     * Mirror of setBackgroundColor: only the foreground colour changes, and the current background
     * is read back and kept.
     */
    public void setFontColor(int color) {
        setStyle(new CaptionStyleCompat(
            color,
            getBackgroundColor(),
            style.windowColor,
            style.edgeType,
            style.edgeColor,
            style.typeface
        ));
    }

    public int getBackgroundColor() {
        return style.backgroundColor;
    }

    public int getFontColor() {
        return style.foregroundColor;
    }
}
