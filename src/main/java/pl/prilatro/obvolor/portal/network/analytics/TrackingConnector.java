/*
 * Declares the two tracking GET endpoints. Each request sends its map as query parameters, and the
 * leading "/" resolves each path against the host root.
 */
package pl.prilatro.obvolor.portal.network.analytics;

import io.reactivex.Completable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface TrackingConnector {

	@GET("/init.gif")
	Completable initializeSession(@QueryMap Map<String, String> params);

	@GET("/events.gif")
	Completable sendSessionEvent(@QueryMap Map<String, String> params);
}
