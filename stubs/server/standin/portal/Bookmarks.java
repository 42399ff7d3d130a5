// Stand-in for the portal's server, for running and testing the app here: bookmarks per profile
// kept in memory (favourite, watched with play time, rating, reminder, playlist), continue
// watching, the bookmark hash cookies the app reads, and thumb ratings per profile and item.
package standin.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Bookmarks {
    static final List<String> TYPES = List.of("FAVOURITE", "WATCHED", "RATING", "REMINDER", "PLAYLIST");
    private static final Map<String, String> TITLES = Map.of("FAVOURITE", "Favourites", "WATCHED", "Watched", "RATING", "Ratings",
        "REMINDER", "Reminders", "PLAYLIST", "Playlist");

    static final class Mark {
        int itemId;
        int playTime;
        Instant modifiedAt;
        Instant watchedAt;
    }

    private final Catalog catalog;
    private final Accounts accounts;
    /** Profile -> type -> item id -> bookmark. Profiles are compared by identity. */
    private final Map<Accounts.Profile, Map<String, Map<Integer, Mark>>> marks = new HashMap<>();
    private final Map<String, Integer> versions = new HashMap<>();
    /** Thumb ratings: item id -> profile -> rate (1 up, 0 down). */
    private final Map<Integer, Map<Accounts.Profile, Integer>> thumbs = new HashMap<>();

    Bookmarks(Catalog catalog, Accounts accounts) {
        this.catalog = catalog;
        this.accounts = accounts;
    }

    private Map<Integer, Mark> of(Accounts.Profile p, String type) {
        return marks.computeIfAbsent(p, x -> new HashMap<>()).computeIfAbsent(type, x -> new LinkedHashMap<>());
    }

    /** The profile of the signed-in request: API-ProfileUid if it names one of the account's profiles, else the main profile. */
    Accounts.Profile currentProfile(PortalServer.Req r) {
        Accounts.Session s = r.session();
        if (s == null || s.account.profiles.isEmpty()) return null;
        String uid = r.header("API-ProfileUid");
        Accounts.Profile p = uid == null ? null : accounts.profileByUid(s.account, uid.trim());
        return p != null ? p : s.account.profiles.get(0);
    }

    private Accounts.Profile profileFor(PortalServer.Req r, Integer profileId, String token) {
        Accounts.Session s = r.auth();
        if (profileId == null) return currentProfile(r);
        Accounts.Profile p = accounts.profile(s.account, profileId);
        if (p == null) throw new ApiError(400, "PROFILE_NOT_EXISTS", "Profile " + profileId + " is not this subscriber's", "profile");
        if (token != null && !token.isBlank() && !token.equals(p.token)) {
            throw new ApiError(400, "PROFILE_TOKEN_INVALID", "The profile token does not match profile " + profileId, "token");
        }
        return p;
    }

    List<Integer> itemIds(Accounts.Profile p, String type) {
        List<Mark> list = new ArrayList<>(of(p, type).values());
        list.sort(Comparator.comparing((Mark m) -> m.modifiedAt).reversed());
        List<Integer> out = new ArrayList<>();
        list.forEach(m -> out.add(m.itemId));
        return out;
    }

    private boolean finished(Mark m) {
        JsonObject bi = Json.o(catalog.info(), "bookmarkInfo");
        int duration = catalog.duration(m.itemId);
        return duration > 0 && m.playTime * 100L >= (long) duration * Json.num(bi, "percentageWatched", 95);
    }

    /** Started and unfinished items, newest first; for a finished episode, the next one; one entry per serial. */
    List<Mark> continueMarks(Accounts.Profile p) {
        int minTime = Json.num(Json.o(catalog.info(), "bookmarkInfo"), "minTime", 5);
        List<Mark> watched = new ArrayList<>(of(p, "WATCHED").values());
        watched.sort(Comparator.comparing((Mark m) -> m.modifiedAt).reversed());
        List<Mark> out = new ArrayList<>();
        Set<Integer> serials = new HashSet<>();
        for (Mark m : watched) {
            String type = catalog.type(m.itemId);
            Integer serial = type.equals("EPISODE") ? catalog.parentOf(catalog.parentOf(m.itemId)) : null;
            if (serial != null && !serials.add(serial)) {
                continue;
            }
            if (!finished(m)) {
                if (m.playTime >= minTime && !type.equals("LIVE") && !type.equals("PROGRAMME")) {
                    out.add(m);
                }
            } else if (serial != null) {
                List<Integer> eps = catalog.episodes(serial);
                int i = eps.indexOf(m.itemId);
                if (i >= 0 && i + 1 < eps.size() && !of(p, "WATCHED").containsKey(eps.get(i + 1))) {
                    Mark next = new Mark();
                    next.itemId = eps.get(i + 1);
                    next.modifiedAt = m.modifiedAt;
                    out.add(next);
                }
            }
        }
        return out;
    }

    List<Integer> continueWatching(Accounts.Profile p) {
        List<Integer> out = new ArrayList<>();
        continueMarks(p).forEach(m -> out.add(m.itemId));
        return out;
    }

    void forget(Accounts.Profile p) {
        marks.remove(p);
    }

    private String hash(Accounts.Profile p, String type) {
        int v = versions.getOrDefault(p.id + ":" + type, 0);
        return String.format("%08x%04x", (p.uid + type).hashCode(), v);
    }

    private void changed(Accounts.Profile p, String type) {
        versions.merge(p.id + ":" + type, 1, Integer::sum);
    }

    /** Sets both cookie spellings the app reads for the profile's bookmark list versions. */
    void setCookies(PortalServer.Req r, Accounts.Profile p) {
        for (String type : List.of("WATCHED", "FAVOURITE", "RATING")) {
            r.setCookies.add("cache_bookmark_" + type.toLowerCase(Locale.ROOT) + "=" + hash(p, type) + "; Path=/");
        }
        for (String type : List.of("WATCHED", "FAVOURITE", "RATING", "REMINDER")) {
            r.setCookies.add("cookie_hash_" + type.toLowerCase(Locale.ROOT) + "=" + hash(p, type) + "; Path=/");
        }
    }

    private String type(PortalServer.Req r) {
        String t = r.q("type");
        if (t == null || !TYPES.contains(t.toUpperCase(Locale.ROOT))) {
            throw new ApiError(400, "BOOKMARK_TYPE_INVALID", "type must be one of " + TYPES, "type");
        }
        return t.toUpperCase(Locale.ROOT);
    }

    private JsonObject wrapper(Mark m) {
        return Json.obj("item", catalog.item(m.itemId), "playTime", m.playTime,
            "modifiedAt", m.modifiedAt == null ? Instant.now() : m.modifiedAt, "watchedAt", m.watchedAt);
    }

    private JsonObject list(PortalServer.Req r, boolean plainContinueItems) {
        Accounts.Profile p = profileFor(r, null, null);
        String type = type(r);
        boolean kidsOnly = r.qb("kids");
        List<JsonObject> items = new ArrayList<>();
        for (int id : itemIds(p, type)) {
            if (catalog.raw(id) != null && (!kidsOnly || catalog.isKids(id))) {
                items.add(wrapper(of(p, type).get(id)));
            }
        }
        JsonObject o = Json.obj("id", p.id * 10 + TYPES.indexOf(type), "type", type, "title", TITLES.get(type), "items", Json.arr(items));
        if (type.equals("WATCHED")) {
            o.add("continueWatchingItems", continueItems(p, kidsOnly, plainContinueItems));
        }
        setCookies(r, p);
        return o;
    }

    private JsonArray continueItems(Accounts.Profile p, boolean kidsOnly, boolean plain) {
        List<JsonObject> out = new ArrayList<>();
        for (Mark m : continueMarks(p)) {
            if (!kidsOnly || catalog.isKids(m.itemId)) {
                out.add(plain ? catalog.item(m.itemId) : wrapper(m));
            }
        }
        return Json.arr(out);
    }

    private Object add(PortalServer.Req r) {
        String type = type(r);
        JsonObject b = r.body();
        JsonObject prof = Json.o(b, "profile");
        Accounts.Profile p = profileFor(r, prof == null || !prof.has("id") ? null : Json.num(prof, "id", 0), Json.str(prof, "token", null));
        int itemId = Json.num(b, "itemId", -1);
        if (catalog.raw(itemId) == null) throw ApiError.notFound("Item " + itemId);
        Instant now = Instant.now();
        if (type.equals("REMINDER") && (!catalog.type(itemId).equals("PROGRAMME") || !catalog.since(itemId).isAfter(now))) {
            throw ApiError.bad("ITEM_NOT_AVAILABLE", "A reminder needs a programme that has not started");
        }
        Mark m = of(p, type).computeIfAbsent(itemId, x -> new Mark());
        m.itemId = itemId;
        m.playTime = Math.max(0, Json.num(b, "playTime", 0));
        if (type.equals("WATCHED")) {
            int duration = catalog.duration(itemId);
            m.playTime = duration > 0 ? Math.min(m.playTime, duration) : m.playTime;
            m.watchedAt = finished(m) ? now : null;
        }
        m.modifiedAt = now;
        changed(p, type);
        setCookies(r, p);
        return null;
    }

    private Object delete(PortalServer.Req r, boolean internal) {
        String type = type(r);
        Accounts.Profile p = internal && r.q("profileId") != null ? profileFor(r, r.qi("profileId", 0), r.q("token")) : profileFor(r, null, null);
        List<String> ids = r.qs("itemId");
        if (ids.isEmpty()) throw new ApiError(400, "ITEM_ID_BLANK", "itemId is required", "itemId");
        for (String id : ids) {
            for (String part : id.split(",")) {
                if (!part.isBlank() && of(p, type).remove(Integer.valueOf(part.trim())) != null) {
                    changed(p, type);
                }
            }
        }
        setCookies(r, p);
        return null;
    }

    /** The signed-in account's profile that a ratings call names, which must bring that profile's rating token. */
    private Accounts.Profile rater(PortalServer.Req r, String profileId, String ratingToken) {
        Accounts.Profile p = profileFor(r, number(profileId, "profileExternalUid"), null);
        if (!p.ratingToken.equals(ratingToken)) {
            throw new ApiError(403, "RATING_TOKEN_INVALID", "The rating token is not profile " + p.id + "'s", "profileRatingToken");
        }
        return p;
    }

    private Map<Accounts.Profile, Integer> thumbsOf(String itemId) {
        int id = number(itemId, "assetExternalUid");
        if (catalog.raw(id) == null) throw ApiError.notFound("Item " + id);
        return thumbs.computeIfAbsent(id, x -> new HashMap<>());
    }

    private static int number(String v, String field) {
        try {
            return Integer.parseInt(v == null ? "" : v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "COMMON_INVALID_NUMBER", field + " is not a number: " + v, field);
        }
    }

    void routes(PortalServer.Router r) {
        r.add("GET", "/api/subscribers/bookmarks", q -> list(q, false));
        r.add("POST", "/api/int/subscribers/bookmarks", this::add);
        r.add("POST", "/api/subscribers/bookmarks", this::add);
        r.add("DELETE", "/api/int/subscribers/bookmarks", q -> delete(q, true));
        r.add("DELETE", "/api/subscribers/bookmarks", q -> delete(q, true));
        r.add("GET", "/api/subscribers/bookmarks/continue/watching", q -> {
            Accounts.Profile p = profileFor(q, null, null);
            setCookies(q, p);
            return continueItems(p, q.qb("kids"), false);
        });
        r.add("GET", "/api/subscribers/bookmarks/continue/watching/{serialId}", q -> {
            Accounts.Profile p = profileFor(q, null, null);
            int serial = q.pi("serialId");
            if (!catalog.type(serial).equals("SERIAL")) throw ApiError.notFound("Serial " + serial);
            List<Integer> eps = catalog.episodes(serial);
            Mark last = null;
            for (int e : eps) {
                Mark m = of(p, "WATCHED").get(e);
                if (m != null && (last == null || m.modifiedAt.isAfter(last.modifiedAt))) {
                    last = m;
                }
            }
            if (last == null || finished(last)) {
                int i = last == null ? 0 : eps.indexOf(last.itemId) + 1;
                if (i >= eps.size()) {
                    i = 0;
                }
                last = new Mark();
                last.itemId = eps.get(i);
            }
            return wrapper(last);
        });
        // The add-on module's calls resolve to the host root, outside /api/.
        r.add("GET", "/subscribers/bookmarks", q -> list(q, true));
        r.add("GET", "/subscribers/bookmarks/continue/watching", q -> {
            q.query.put("type", List.of("WATCHED"));
            return list(q, true);
        });
        r.add("POST", "/subscribers/bookmarks", this::add);
        r.add("DELETE", "/subscribers/bookmarks", q -> delete(q, false));
        // Thumb ratings (platformSettings.useThumbRating): the item's totals over all profiles, and each profile's own rate.
        r.add("GET", "/api/ratings/{productId}", q -> {
            profileFor(q, q.q("profileId") == null ? null : q.qi("profileId", 0), null);
            Map<Accounts.Profile, Integer> rates = thumbsOf(q.p("productId"));
            long up = rates.values().stream().filter(v -> v == 1).count();
            return Json.obj("totalRatings", rates.size(), "positiveRatings", up, "positiveRatingsPercentage", rates.isEmpty() ? 0f : up * 100f / rates.size(),
                "text", rates.isEmpty() ? null : Json.str(Json.o(catalog.info(), "ratingInfo"), "text", null));
        });
        r.add("GET", "/api/ratings/{productId}/profiles/{profileId}", q ->
            Json.obj("rate", thumbsOf(q.p("productId")).get(rater(q, q.p("profileId"), q.q("ratingToken")))));
        r.add("POST", "/api/ratings", q -> {
            JsonObject b = q.body();
            Accounts.Profile p = rater(q, Json.str(b, "profileExternalUid", ""), Json.str(b, "profileRatingToken", ""));
            int rate = Json.num(b, "rate", -1);
            if (rate != 0 && rate != 1) throw new ApiError(400, "RATING_INVALID", "A thumb rate is 1 (up) or 0 (down)", "rate");
            thumbsOf(Json.str(b, "assetExternalUid", "")).put(p, rate);
            return null;
        });
        r.add("DELETE", "/api/ratings", q -> {
            JsonObject b = q.body();
            thumbsOf(Json.str(b, "assetExternalUid", "")).remove(rater(q, Json.str(b, "profileExternalUid", ""), Json.str(b, "profileRatingToken", "")));
            return null;
        });
    }
}
