package pl.prilatro.obvolor.portal.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.load.HttpException;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;

import timber.log.Timber;

/**
 * Follows HTTP redirects of a url until it loads or redirects to a ${FO_URL} link, then reports the resolved url to a listener.
 */
@EBean(scope = EBean.Scope.Singleton)
public class BlindUriFollower {
	/**
	 * The value getResponseCode reports when the response is not valid HTTP.
	 */
	public static final int INVALID_STATUS_CODE = -1;
	public static final int MAXIMUM_REDIRECTS = 10;
	/**
	 * In milliseconds, applied separately to connect and to each read.
	 */
	public static final int timeout = 25000;
	public static final HttpUrlConnectionFactory DEFAULT_CONNECTION_FACTORY = new DefaultHttpUrlConnectionFactory();

	@RootContext
	public Context context;

	public final HttpUrlConnectionFactory connectionFactory = DEFAULT_CONNECTION_FACTORY;

	@UiThread
	public void callReady(Listener listener, String uri) {
		// An empty uri is logged and the listener is not called at all.
		if (TextUtils.isEmpty(uri)) {
			Timber.e(new RuntimeException("Deeplink follow to nothing (?) " + uri));
		} else {
			listener.onUriResolved(uri);
		}
	}

	@Background
	public void follow(String urlString, Listener listener, String fallback_redirect) {
		if (TextUtils.isEmpty(urlString)) {
			Timber.i("passed empty url, exit");
			return;
		}
		Timber.i("load %s", urlString);
		try {
			URL url = new URL(urlString);
			// Starting at 5 leaves five requests before the cap of 10. A redirect answered by the
			// fifth request throws.
			loadDataWithRedirects(url, 5, null, null, listener, fallback_redirect);
		} catch (Exception e) {
			Timber.e(e);
			// The fallback is used on any failure, but only when both the listener and the
			// fallback are non-null.
			if (listener != null && fallback_redirect != null) {
				callReady(listener, fallback_redirect);
			}
		}
	}

	/**
	 * @param redirects         Number of redirects counted so far; fails once it reaches {@link #MAXIMUM_REDIRECTS}
	 * @param lastURL           If loading a URL as a redirect, this is the last URL visited before the current one
	 * @param additionalHeaders Any additional headers to send with the URL
	 * @param listener          Notified with the resolved url
	 * @param fallback_redirect Url passed to the listener when the request succeeds without a ${FO_URL} redirect
	 * @return True when the url was resolved
	 * @throws IOException If the connection fails or the response is neither a success nor a usable redirect
	 */
	public final boolean loadDataWithRedirects(URL url, int redirects, URL lastURL, Map<String, String> additionalHeaders, final Listener listener,
										  String fallback_redirect) throws IOException {
		if (redirects >= MAXIMUM_REDIRECTS) {
			throw new HttpException("Too many (> " + MAXIMUM_REDIRECTS + ") redirects!");
		}

		try {
			// Only a redirect straight back to the previous url counts as a loop. Longer cycles
			// end at the redirect cap. If either url cannot become a URI, the check is skipped.
			if (lastURL != null && (url.toURI().equals(lastURL.toURI()))) {
				throw new HttpException("In re-direct loop");
			}
		} catch (URISyntaxException e) {
			// do nothing
		}
		HttpURLConnection urlConnection = connectionFactory.build(url);

		if (additionalHeaders != null) {
			for (Map.Entry<String, String> headerEntry : additionalHeaders.entrySet()) {
				urlConnection.addRequestProperty(headerEntry.getKey(), headerEntry.getValue());
			}
		}
		urlConnection.setConnectTimeout(timeout);
		urlConnection.setReadTimeout(timeout);
		urlConnection.setUseCaches(false);
		urlConnection.setDoInput(true);

		// redirects are followed manually below
		urlConnection.setInstanceFollowRedirects(false);

		Timber.i("connect...");

		urlConnection.connect();
		final int statusCode = urlConnection.getResponseCode();

		Timber.i("response statusCode=%s", statusCode);

		// Any 2xx counts, for example 204 / 100 == 2. The listener then gets the fallback, not the
		// url that loaded.
		if (isHttpOk(statusCode)) {
			Timber.i("DONE!");
			if (listener != null) {
				callReady(listener, fallback_redirect);
			}
			urlConnection.disconnect();
			return true;
		} else if (isHttpRedirect(statusCode)) {
			String redirectUrlString = urlConnection.getHeaderField("Location");

			Timber.i("REDIR! to %s", redirectUrlString);

			if (TextUtils.isEmpty(redirectUrlString)) {
				urlConnection.disconnect();
				throw new HttpException("Received empty or null redirect url");
			} else if (redirectUrlString.startsWith("${FO_URL}")) {
				if (listener != null) {
					callReady(listener, redirectUrlString);
				}
				urlConnection.disconnect();
				return true;
			} else {
				// A relative Location is resolved against the url that returned it.
				URL redirectUrl = new URL(url, redirectUrlString);
				urlConnection.disconnect();
				return loadDataWithRedirects(redirectUrl, redirects + 1, url, additionalHeaders, listener, fallback_redirect);
			}
		} else if (statusCode == INVALID_STATUS_CODE) {
			urlConnection.disconnect();
			throw new HttpException(statusCode);
		} else {
			String responseMessage = urlConnection.getResponseMessage();
			urlConnection.disconnect();
			throw new HttpException(responseMessage, statusCode);
		}
	}

	public static boolean isHttpOk(int statusCode) {
		return statusCode / 100 == 2;
	}

	public static boolean isHttpRedirect(int statusCode) {
		return statusCode / 100 == 3;
	}

	public interface Listener {
		void onUriResolved(String uri);
	}

	/**
	 * Produces {@link HttpURLConnection}s for a url.
	 */
	public interface HttpUrlConnectionFactory {
		HttpURLConnection build(URL url) throws IOException;
	}

	/**
	 * Default {@link HttpUrlConnectionFactory}, produces connections instrumented by Firebase Performance Monitoring.
	 */
	public static class DefaultHttpUrlConnectionFactory implements HttpUrlConnectionFactory {

		@Override
		public HttpURLConnection build(URL url) throws IOException {
			return (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
		}
	}
}
