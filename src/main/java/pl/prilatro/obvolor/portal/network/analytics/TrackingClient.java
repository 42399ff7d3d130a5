/*
 * Sends analytics tracking requests: each public call turns its arguments into a string map, and
 * the Retrofit connector sends that map as GET query parameters. The connector field stays null
 * until setupTracking is given a base URL. Until then both send methods return a Completable that
 * never finishes. Optional values are added to the map only when they are non-null.
 */
package pl.prilatro.obvolor.portal.network.analytics;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;

import pl.prilatro.obvolor.portal.network.BaseRestClient;
import pl.prilatro.obvolor.portal.network.RxErrorHandlingCallAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@EBean(scope = EBean.Scope.Singleton)
public class TrackingClient extends BaseRestClient {

	public TrackingConnector api;

	@Override
	@AfterInject
	public void setup() {
		super.setup();
	}

	public Completable initializeSession(String sessionId, String deviceId, Integer customerId, Long clientOffset, Integer subscriberId, String productId, String productType, String url,
		String rendererType, String mimeType, String referrer, String platform, String terminal, String playerVersion, String os, String osVersion, String maker, String agent, String agentVersion,
		String version) {
		if (api == null) {
			// Completable.never() neither completes nor errors, so a subscriber waits forever
			// instead of failing when tracking was never set up.
			return Completable.never();
		}

		HashMap<String, String> params = new HashMap<>();
		params.put("sessionId", sessionId);
		params.put("deviceId", deviceId);
		if (customerId != null) {
			params.put("customerId", customerId.toString());
		}
		if (clientOffset != null) {
			// The offset goes under "duration" here but under "sessionDuration" in
			// sendSessionEvent.
			params.put("duration", clientOffset.toString());
		}

		if (subscriberId != null) {
			params.put("subscriberId", subscriberId.toString());
		}

		params.put("productId", productId);
		params.put("productType", productType);

		if (url != null) {
			params.put("url", url.replaceFirst("^.*//", "//"));
		}

		params.put("rendererType", rendererType);

		if (mimeType != null) {
			params.put("mimeType", mimeType);
		}
		if (referrer != null) {
			params.put("referrer", referrer);
		}
		if (platform != null) {
			params.put("platform", platform);
		}
		if (terminal != null) {
			params.put("terminal", terminal);
		}
		if (playerVersion != null) {
			params.put("playerVersion", playerVersion);
		}
		if (os != null) {
			params.put("os", os);
		}
		if (osVersion != null) {
			params.put("osVersion", osVersion);
		}
		if (maker != null) {
			params.put("maker", maker);
		}
		if (agent != null) {
			params.put("agent", agent);
		}
		if (agentVersion != null) {
			params.put("agentVersion", agentVersion);
		}
		if (version != null) {
			params.put("version", version);
		}

		// subscribeOn(io) runs the HTTP call off the subscriber's thread when it subscribes.
		return api.initializeSession(params).subscribeOn(Schedulers.io());
	}

	public Completable sendSessionEvent(String sessionId, Integer customerId, String version, Long clientOffset, String trackingEvents) {
		if (api == null) {
			return Completable.never();
		}

		HashMap<String, String> params = new HashMap<>();
		params.put("sessionId", sessionId);
		if (customerId != null) {
			params.put("customerId", customerId.toString());
		}
		params.put("version", version);
		if (clientOffset != null) {
			params.put("sessionDuration", clientOffset.toString());
		}
		// The events string is passed through unchanged as one query value.
		params.put("events", trackingEvents);

		return api.sendSessionEvent(params).subscribeOn(Schedulers.io());
	}

	public void setupTracking(String trackingUrl) {
		// Each call replaces any earlier connector, so later requests go to the newest base URL.
		// Retrofit rejects a base URL that does not end in "/".
		api = new Retrofit.Builder().baseUrl(trackingUrl).addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create(gson.getValue())).build()
			.create(TrackingConnector.class);
	}
}
