package pl.obvolor.player.players.exo;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;

/**
 * Gives the player its renderers for a single file at once; the slots the player fills with dummies.
 */
public class ExtractorRendererBuilder implements ExtendedExoPlayer.RendererBuilder {

    public final Context context;
    public final String userAgent;
    public final Uri uri;

    public ExtractorRendererBuilder(Context context, String userAgent, Uri uri) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }

    @Override
    public void buildRenderers(ExtendedExoPlayer player) {
        player.onRenderers(new TrackRenderer[ExtendedExoPlayer.RENDERER_COUNT],
                new DefaultBandwidthMeter(player.getMainHandler(), player));
    }

    @Override
    public void cancel() {
    }
}
