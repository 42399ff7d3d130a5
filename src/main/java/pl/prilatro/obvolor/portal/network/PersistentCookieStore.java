/*
 * Mirrors an in-memory java.net cookie store into SharedPreferences: every lookup is served from
 * memory, while add, remove and removeAll also write through with apply, which saves
 * asynchronously. Each entry's key is the cookie's scheme and host, the separator and its name,
 * and its value is the cookie as a JSON object. Every overridden method is synchronized, so memory
 * and preferences change together for each call.
 */
package pl.prilatro.obvolor.portal.network;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * A CookieStore that keeps its cookies in the SharedPreferences file of the given name, so they
 * outlive the process. Each cookie is stored under its URI and name with its expiry time, and is
 * read back into an in-memory store when the store is created; expired cookies are dropped then.
 */
public class PersistentCookieStore implements CookieStore {

    /**
     * The constructor splits a key at the last separator to get its URI back.
     */
    private static final String KEY_SEPARATOR = "|";

    /**
     * The default in-memory store from CookieManager answers every get.
     */
    private final CookieStore store = new CookieManager().getCookieStore();
    private final SharedPreferences preferences;

    public PersistentCookieStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            try {
                String key = entry.getKey();
                // A key with no separator makes substring throw; the catch below then drops the
                // entry.
                URI uri = URI.create(key.substring(0, key.lastIndexOf(KEY_SEPARATOR)));
                // A value that is not a String fails the cast and is dropped the same way.
                HttpCookie cookie = decode((String) entry.getValue());
                if (cookie.hasExpired()) {
                    preferences.edit().remove(key).apply();
                } else {
                    store.add(uri, cookie);
                }
            } catch (RuntimeException | JSONException e) {
                Timber.w(e, "Dropping unreadable cookie %s", entry.getKey());
                preferences.edit().remove(entry.getKey()).apply();
            }
        }
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        store.add(uri, cookie);
        // Built with cookieUri, so the key matches the scheme-and-host form that the constructor
        // restores.
        String key = cookieUri(uri) + KEY_SEPARATOR + cookie.getName();
        // An expired cookie, such as one with max-age 0, deletes the saved entry instead of saving
        // it.
        if (cookie.hasExpired()) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, encode(cookie)).apply();
        }
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        return store.get(uri);
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        return store.getCookies();
    }

    @Override
    public synchronized List<URI> getURIs() {
        return store.getURIs();
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        // Removed from preferences first; the result reported is the in-memory store's.
        preferences.edit().remove(cookieUri(uri) + KEY_SEPARATOR + cookie.getName()).apply();
        return store.remove(uri, cookie);
    }

    @Override
    public synchronized boolean removeAll() {
        // Clears the whole named preferences file, not only cookie entries.
        preferences.edit().clear().apply();
        return store.removeAll();
    }

    /**
     * The URI the in-memory store files a cookie under: scheme and host only.
     */
    private static URI cookieUri(URI uri) {
        // Keeps the scheme and host, with http when there is no scheme, and drops port, path and
        // query; if the URI can't be built, the one given is used.
        try {
            return new URI(uri.getScheme() == null ? "http" : uri.getScheme(), uri.getHost(), null, null);
        } catch (Exception e) {
            return uri;
        }
    }

    private static String encode(HttpCookie cookie) {
        try {
            JSONObject json = new JSONObject()
                    .put("name", cookie.getName())
                    .put("value", cookie.getValue())
                    .put("domain", cookie.getDomain())
                    .put("path", cookie.getPath())
                    .put("secure", cookie.getSecure())
                    .put("httpOnly", cookie.isHttpOnly())
                    .put("version", cookie.getVersion());
            // A max age of -1 means a session cookie, which is saved with no expiresAt and
            // restored without one; for example, max age 3600 gives now plus 3,600,000 ms.
            if (cookie.getMaxAge() >= 0) {
                json.put("expiresAt", System.currentTimeMillis() + cookie.getMaxAge() * 1000L);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static HttpCookie decode(String value) throws JSONException {
        JSONObject json = new JSONObject(value);
        // Name and value are required; a missing one throws JSONException, which the constructor
        // catches.
        HttpCookie cookie = new HttpCookie(json.getString("name"), json.getString("value"));
        // A missing domain or path stays null.
        cookie.setDomain(json.optString("domain", null));
        cookie.setPath(json.optString("path", null));
        cookie.setSecure(json.optBoolean("secure"));
        cookie.setHttpOnly(json.optBoolean("httpOnly"));
        cookie.setVersion(json.optInt("version"));
        if (json.has("expiresAt")) {
            // The time left is turned back into seconds, floored at 0; for example, 90,500 ms left
            // gives 90, and a past expiry gives 0, which hasExpired reports so that the
            // constructor drops it.
            cookie.setMaxAge(Math.max(0, (json.getLong("expiresAt") - System.currentTimeMillis()) / 1000L));
        }
        return cookie;
    }
}
