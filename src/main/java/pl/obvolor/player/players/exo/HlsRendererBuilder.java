/*
 * Loads an HLS playlist once, as UTF-8 text, before the player gets its renderers. buildRenderers
 * creates an AsyncRendererBuilder, which starts a single fetch on the looper of the player's main
 * handler. When that fetch ends, the builder's callback calls the player's onRenderers on success
 * or onRenderersError on failure. cancel flags the current builder so that a callback arriving
 * later does nothing, and then drops it.
 */
package pl.obvolor.player.players.exo;

import android.content.Context;

import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;

import java.io.IOException;

import org.apache.commons.io.IOUtils;

/**
 * Fetches the playlist and then gives the player its renderers; the slots the player fills with dummies.
 */
public class HlsRendererBuilder implements ExtendedExoPlayer.RendererBuilder {

    public final Context context;
    public final String userAgent;
    public final String url;
    /**
     * Only the newest builder is kept. If buildRenderers runs twice without cancel, cancel can
     * reach only the second builder.
     */
    public AsyncRendererBuilder currentAsyncBuilder;

    public HlsRendererBuilder(Context context, String userAgent, String url) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
    }

    @Override
    public void buildRenderers(ExtendedExoPlayer player) {
        currentAsyncBuilder = new AsyncRendererBuilder(context, userAgent, url, player);
        currentAsyncBuilder.init();
    }

    @Override
    public void cancel() {
        if (currentAsyncBuilder != null) {
            // The fetch itself keeps running; the flag only makes both callbacks ignore its
            // outcome.
            currentAsyncBuilder.canceled = true;
            currentAsyncBuilder = null;
        }
    }

    public AsyncRendererBuilder getCurrentAsyncBuilder() {
        return currentAsyncBuilder;
    }

    public static final class AsyncRendererBuilder implements ManifestFetcher.ManifestCallback<String> {

        public final ExtendedExoPlayer player;
        public final ManifestFetcher<String> playlistFetcher;
        public boolean canceled;

        public AsyncRendererBuilder(Context context, String userAgent, String url, ExtendedExoPlayer player) {
            this.player = player;
            // The player is the fetcher's event listener, and its main handler delivers those
            // events. The parser reads the whole response body into one string.
            playlistFetcher = new ManifestFetcher<>(url, new DefaultUriDataSource(context, userAgent),
                    (uri, inputStream) -> IOUtils.toString(inputStream, "UTF-8"), player.getMainHandler(), player);
        }

        public void init() {
            playlistFetcher.singleLoad(player.getMainHandler().getLooper(), this);
        }

        @Override
        public void onSingleManifest(String playlist) {
            if (canceled) {
                return;
            }
            // The player receives an array of RENDERER_COUNT slots, all null, and a fresh
            // bandwidth meter that reports to the player on its main handler.
            player.onRenderers(new TrackRenderer[ExtendedExoPlayer.RENDERER_COUNT],
                    new DefaultBandwidthMeter(player.getMainHandler(), player));
        }

        @Override
        public void onSingleManifestError(IOException e) {
            if (canceled) {
                return;
            }
            player.onRenderersError(e);
        }
    }
}
