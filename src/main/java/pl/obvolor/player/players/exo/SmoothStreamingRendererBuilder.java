/*
 * Fetches a Smooth Streaming manifest once, as UTF-8 text, over a data source that uses the given
 * user agent, and only then hands the player its renderers. buildRenderers creates an
 * AsyncRendererBuilder and starts a single load on the looper of the player's main handler.
 * Success calls the player's onRenderers and failure calls onRenderersError. cancel marks that
 * builder so a late result is dropped. The DRM callback given to the constructor is kept as a
 * public field beside the URL and user agent.
 */
package pl.obvolor.player.players.exo;

import android.content.Context;

import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.drm.MediaDrmCallback;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;

import java.io.IOException;

import org.apache.commons.io.IOUtils;

/**
 * Fetches the manifest and then gives the player its renderers; the slots the player fills with dummies.
 */
public class SmoothStreamingRendererBuilder implements ExtendedExoPlayer.RendererBuilder {

    public final Context context;
    public final String userAgent;
    public final String url;
    public final MediaDrmCallback drmCallback;
    /**
     * Holds only the builder from the most recent buildRenderers call; cancel sets it back to
     * null.
     */
    public AsyncRendererBuilder currentAsyncBuilder;

    public SmoothStreamingRendererBuilder(Context context, String userAgent, String url,
                                          MediaDrmCallback drmCallback) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
        this.drmCallback = drmCallback;
    }

    @Override
    public void buildRenderers(ExtendedExoPlayer player) {
        currentAsyncBuilder = new AsyncRendererBuilder(context, userAgent, url, player);
        currentAsyncBuilder.init();
    }

    @Override
    public void cancel() {
        if (currentAsyncBuilder != null) {
            // Cancelling does not stop the load; the flag makes both callbacks return early when
            // the result arrives.
            currentAsyncBuilder.canceled = true;
            currentAsyncBuilder = null;
        }
    }

    public AsyncRendererBuilder getCurrentAsyncBuilder() {
        return currentAsyncBuilder;
    }

    public static final class AsyncRendererBuilder implements ManifestFetcher.ManifestCallback<String> {

        public final ExtendedExoPlayer player;
        public final ManifestFetcher<String> manifestFetcher;
        /**
         * Written by cancel and read in both callbacks, which are delivered on the looper passed
         * to singleLoad.
         */
        public boolean canceled;

        public AsyncRendererBuilder(Context context, String userAgent, String url, ExtendedExoPlayer player) {
            this.player = player;
            // The player acts as the fetcher's event listener, on its main handler. The lambda
            // turns the whole response stream into one string.
            manifestFetcher = new ManifestFetcher<>(url, new DefaultUriDataSource(context, userAgent),
                    (uri, inputStream) -> IOUtils.toString(inputStream, "UTF-8"), player.getMainHandler(), player);
        }

        public void init() {
            manifestFetcher.singleLoad(player.getMainHandler().getLooper(), this);
        }

        @Override
        public void onSingleManifest(String manifest) {
            if (canceled) {
                return;
            }
            // Each success builds a new array of RENDERER_COUNT null slots and a new bandwidth
            // meter that reports to the player.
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
