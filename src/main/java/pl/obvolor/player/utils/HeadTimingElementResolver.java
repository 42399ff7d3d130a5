/*
 * Works out the offset between server UTC time and the device's elapsed-realtime clock for DASH
 * UTC timing elements that use the HTTP HEAD scheme. resolveTimingElement builds a resolver and
 * calls resolve, which either reports an unsupported scheme at once or starts a single-use Loader
 * on a UriLoadable for the element's value. The Loader runs HeadParser off the calling thread, and
 * HeadParser sends its own HEAD request and turns the Date header into epoch milliseconds. The
 * Loader then calls onLoadCompleted, onLoadError or onLoadCanceled, and each of these releases the
 * loader and reports one result to the callback.
 */
package pl.obvolor.player.utils;

import android.os.SystemClock;

import com.google.android.exoplayer.ParserException;
import com.google.android.exoplayer.dash.mpd.UtcTimingElement;
import com.google.android.exoplayer.dash.mpd.UtcTimingElementResolver;
import com.google.android.exoplayer.upstream.Loader;
import com.google.android.exoplayer.upstream.UriDataSource;
import com.google.android.exoplayer.upstream.UriLoadable;
import com.google.android.exoplayer.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.CancellationException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Resolves {@link UtcTimingElement}s into UTC timestamps.
 */
public final class HeadTimingElementResolver implements Loader.Callback {

    public final UriDataSource uriDataSource;
    public final UtcTimingElement timingElement;
    public final UtcTimingElementResolver.UtcTimingCallback callback;

    /**
     * Set only by resolveHttp, and releaseLoader dereferences it, so releaseLoader must not run
     * before resolveHttp.
     */
    public Loader singleUseLoader;
    public UriLoadable<Long> singleUseLoadable;

    public HeadTimingElementResolver(UriDataSource uriDataSource, UtcTimingElement timingElement,
                                 UtcTimingElementResolver.UtcTimingCallback callback) {
        this.uriDataSource = uriDataSource;
        this.timingElement = Objects.requireNonNull(timingElement);
        this.callback = Objects.requireNonNull(callback);
    }

    /**
     * Resolves a UTC timing element asynchronously.
     *
     * @param uriDataSource A dataSource to be used to load the timing element.
     * @param timingElement The timing element to resolve.
     * @param manifestLoadStartTimestamp Not used by this resolver.
     * @param callback A callback to invoke with the result of resolving the timing element.
     */
    public static void resolveTimingElement(UriDataSource uriDataSource,
                                            UtcTimingElement timingElement, long manifestLoadStartTimestamp,
                                            UtcTimingElementResolver.UtcTimingCallback callback) {
        HeadTimingElementResolver resolver = new HeadTimingElementResolver(uriDataSource, timingElement, callback);
        resolver.resolve();
    }

    @Override
    public void onLoadCompleted(Loader.Loadable loadable) {
        releaseLoader();
        Objects.requireNonNull(singleUseLoadable);
        // Subtracting the elapsed-realtime clock gives an offset that, added to elapsedRealtime at
        // any later moment, yields server UTC. For example, a server time of 50,000 ms read at an
        // elapsedRealtime of 20,000 gives 30,000.
        long elapsedRealtimeOffsetMs = singleUseLoadable.result - SystemClock.elapsedRealtime();
        callback.onTimestampResolved(timingElement, elapsedRealtimeOffsetMs);
    }

    @Override
    public void onLoadError(Loader.Loadable loadable, IOException e) {
        releaseLoader();
        callback.onTimestampError(timingElement, e);
    }

    public final void resolve() {
        // Util.areEqual also handles a null schemeIdUri, which lands in the unsupported branch.
        if (Util.areEqual(timingElement.schemeIdUri, "urn:mpeg:dash:utc:http-head:2014")) {
            resolveHttp(new HeadParser());
        } else {
            // Unsupported scheme.
            callback.onTimestampError(timingElement, new IOException("Unsupported utc timing scheme"));
        }
    }

    public final void resolveHttp(UriLoadable.Parser<Long> parser) {
        singleUseLoader = new Loader("utctiming");
        // The element's value is the URI this loadable loads.
        singleUseLoadable = new UriLoadable<>(timingElement.value, uriDataSource, parser);
        singleUseLoader.startLoading(singleUseLoadable, this);
    }

    @Override
    public void onLoadCanceled(Loader.Loadable loadable) {
        // Cancellation reaches the callback as an IOException wrapping a CancellationException, so
        // the caller sees it as an ordinary error.
        onLoadError(
                loadable, new IOException("Load cancelled", new CancellationException()));
    }

    public final void releaseLoader() {
        singleUseLoader.release();
    }

    /**
     * Reads the server time from the Date header of a HEAD response.
     */
    public static class HeadParser implements UriLoadable.Parser<Long> {

        @Override
        public Long parse(String uri, InputStream inputStream) throws IOException {
            try {
                Request.Builder requestBuilder = new Request.Builder()
                        .head()
                        .url(uri);

                Response response = ObvoLorMediaUrlResolver.client.newCall(requestBuilder.build()).execute();
                String dateResponseHeader = response.header("Date");

                // Locale.US makes day and month names parse in English whatever the device locale
                // is; the pattern matches the RFC 1123 date form that HTTP uses.
                DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                return dateFormat.parse(dateResponseHeader).getTime();
            } catch (Throwable t) {
                throw new ParserException(t);
            }
        }
    }
}
