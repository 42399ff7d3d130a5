/*
 * Text helpers for logging and identifiers: JSON from the shared Gson of BaseRestClient, Bundle
 * dumps, normalized asset ids and since–till time ranges formatted in local time.
 */
package pl.prilatro.obvolor.portal.utils;

import android.os.Bundle;

import com.google.gson.Gson;

import org.threeten.bp.Instant;
import org.threeten.bp.format.DateTimeFormatter;

import pl.prilatro.obvolor.portal.managers.TimeProvider;
import pl.prilatro.obvolor.portal.network.BaseRestClient;

public class ToStringHelper {
    public static final Gson gson = BaseRestClient.getGson();
    public static final DateTimeFormatter hour = DateTimeFormatter.ofPattern("HH:mm");

    public static Gson getGson() {
        return gson;
    }

    /**
     * Synchronized so that calls on the shared Gson run one at a time; null gives the text "null".
     */
    public static synchronized String toJson(Object o) {
        return o == null ? "null" : gson.toJson(o);
    }

    public static String toString(Bundle in) {
        if (in == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String key : in.keySet()) {
            stringBuilder.append("key: ").append(key).append(" -> ").append(in.get(key)).append('\n');
        }
        return stringBuilder.toString();
    }

    /**
     * Example: 12 and "News 24!" give "12_live_news_24".
     */
    public static String formatLiveAssetId(Integer id, String title) {
        return String.format("%s_live_%s", id, normalizeAssetName(title));
    }

    /**
     * Drops every character except ASCII letters, digits and spaces, then lowercases and turns
     * spaces into underscores, so accented letters vanish: "Łódź TV" gives "d_tv".
     */
    public static String normalizeAssetName(String assetName) {
        if (assetName == null) {
            return null;
        }

        return assetName
                .replaceAll("[^A-Za-z0-9 ]", "")
                .toLowerCase()
                .replaceAll(" ", "_");
    }

    public static String formatSinceTillTime(Instant since, Instant till) {
        // Instants under one second after the epoch count as unset and give null.
        if (since == null || since.toEpochMilli() < 1000 || till == null || till.toEpochMilli() < 1000) {
            return null;
        }
        return String.format("%s - %s", hour.format(TimeProvider.instance.toLocal(since)), hour.format(TimeProvider.instance.toLocal(till)));
    }
}
