// Stand-in for the portal's server, for running and testing the app here: the content side
// (info, translations, documents and menus, categories, logos, items and details, series, live
// channels and their guide, sections, catalogue pages, search, recommendations, related clips),
// all computed from portal-data.json.
package standin.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Catalog {
    static final Set<String> LAYOUTS = Set.of("BANNER", "BANNER_LIST", "ONE_LINE", "ONE_LINE_PROMOTIONAL", "TWO_LINES", "TWO_LINE",
        "LIVE", "HERO", "LOGO", "COLLECTION", "BILLBOARD", "EPG_FILTER", "EPG_SIMPLE", "EPG_FULL", "LEADERBOARD", "SCHEDULE", "CUSTOM");

    final JsonObject data;
    final String root;
    final Instant t0;
    /** The AES key (hex) of the data that the info's ipresso configuration is encrypted with; the app's setting portal.config.key. */
    final String configKey;
    /** Full JSON of every item: films, series, seasons, episodes, clips, channels, programmes, banners. */
    private final Map<Integer, JsonObject> items = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> mainCats = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> subCats = new LinkedHashMap<>();
    private final Map<Integer, Integer> parentCat = new HashMap<>();
    private final Map<Integer, Set<Integer>> itemCats = new HashMap<>();
    private final Map<Integer, Integer> price = new HashMap<>();
    private final Set<Integer> kids = new HashSet<>();
    private final Map<Integer, Instant> since = new HashMap<>();
    private final Map<Integer, Instant> till = new HashMap<>();
    private final Map<Integer, List<Integer>> children = new HashMap<>(); // serial -> seasons, season -> episodes, live -> programmes
    private final Map<Integer, Integer> parent = new HashMap<>();         // season -> serial, episode -> season, programme -> live

    Catalog(JsonObject data, String root, Instant t0) {
        this.data = data;
        this.root = root;
        this.configKey = Json.str(data, "configKey", "");
        this.t0 = t0;
        for (JsonElement e : Json.a(data, "categories")) {
            JsonObject m = e.getAsJsonObject();
            mainCats.put(Json.num(m, "id", 0), m);
            for (JsonElement s : Json.a(m, "sub")) {
                subCats.put(Json.num(s.getAsJsonObject(), "id", 0), s.getAsJsonObject());
                parentCat.put(Json.num(s.getAsJsonObject(), "id", 0), Json.num(m, "id", 0));
            }
        }
        List<String> order = List.of("VOD", "SERIAL", "LIVE", "CLIP", "BANNER");
        List<JsonObject> defs = new ArrayList<>();
        for (JsonElement e : Json.a(data, "items")) {
            defs.add(e.getAsJsonObject());
        }
        defs.sort(Comparator.comparingInt(d -> order.indexOf(Json.str(d, "type", ""))));
        for (JsonObject d : defs) {
            add(d);
        }
    }

    // ---- building items from the data file ----

    private void add(JsonObject d) {
        int id = Json.num(d, "id", 0);
        String type = Json.str(d, "type", "VOD");
        JsonObject o = base(id, type, d, d);
        switch (type) {
            case "SERIAL":
                addSerial(id, d, o);
                break;
            case "LIVE":
                put(id, o);
                addGuide(id, d, o);
                break;
            case "CLIP": {
                int rel = Json.num(d, "related", 0);
                JsonObject r = items.get(rel);
                if (r != null) {
                    String rt = Json.str(r, "type", "");
                    o.addProperty("relatedProductId", rel);
                    o.addProperty("relatedProductItemType", rt);
                    Integer serial = rt.equals("EPISODE") ? parent.get(parent.get(rel)) : rt.equals("SERIAL") ? (Integer) rel : null;
                    if (rt.equals("EPISODE")) {
                        o.addProperty("relatedSeasonId", parent.get(rel));
                        o.add("relatedEpisodeDto", Json.obj("number", Json.num(r, "episode", 0), "relatedProductItemType", "EPISODE"));
                    }
                    if (serial != null) {
                        o.add("relatedSeriesDto", Json.obj("id", serial, "relatedProductItemType", "SERIAL",
                            "relatedProductSlug", Json.str(items.get(serial), "slug", "")));
                    }
                    itemCats.get(id).addAll(itemCats.getOrDefault(rel, Set.of()));
                    if (kids.contains(rel)) {
                        kids.add(id);
                        o.addProperty("kids", true);
                    }
                }
                put(id, o);
                break;
            }
            case "BANNER": {
                int target = Json.num(d, "target", 0);
                JsonObject t = items.get(target);
                if (t != null) {
                    o.addProperty("urlApp", deeplink(t));
                }
                put(id, o);
                break;
            }
            default:
                put(id, o);
        }
    }

    private void put(int id, JsonObject o) {
        items.put(id, o);
    }

    /** The fields every item type shares; d is the item's own data, inherit the data it falls back on (its serial). */
    private JsonObject base(int id, String type, JsonObject d, JsonObject inherit) {
        String title = Json.str(d, "title", "Item " + id);
        JsonObject o = Json.obj("id", id, "type", type, "title", title, "slug", Json.slug(title) + "-" + id);
        for (String k : List.of("originalTitle", "lead", "description", "year", "rating", "duration", "rank")) {
            JsonElement v = d.has(k) ? d.get(k) : inherit.get(k);
            if (v != null && !v.isJsonNull()) {
                o.add(k, v);
            }
        }
        if ((type.equals("VOD") || type.equals("EPISODE")) && o.has("duration")) {
            // Watched this far, the item counts as seen to the end.
            o.addProperty("bookmarkWatchedMinimumDuration", o.get("duration").getAsInt() - 1);
        }
        String img = Json.str(d, "img", Json.str(inherit, "img", "item-" + id));
        JsonObject images = imageSet(img);
        o.add("images", images);
        if (type.equals("LIVE")) {
            o.add("logos", imageSet("logo-" + img));
        } else if (!type.equals("BANNER")) {
            o.add("artworks", Json.obj("16x9", images.get("16x9")));
        }
        JsonObject genreNames = Json.o(data, "genres");
        List<JsonObject> genres = new ArrayList<>();
        for (String g : Json.strings(d.has("genres") ? d : inherit, "genres")) {
            genres.add(Json.obj("name", Json.str(genreNames, g, g), "key", g));
        }
        if (!genres.isEmpty()) {
            o.add("genres", Json.arr(genres));
        }
        for (String k : List.of("actors", "directors", "scriptwriters", "audioLanguages", "subtitleLanguages")) {
            List<String> names = Json.strings(d.has(k) ? d : inherit, k);
            if (!names.isEmpty()) {
                o.add(k, Json.arr(names.stream().map(n -> Json.obj("name", n)).collect(Collectors.toList())));
            }
        }
        List<String> countries = Json.strings(d.has("countries") ? d : inherit, "countries");
        if (!countries.isEmpty()) {
            o.add("countries", Json.arr(countries.stream().map(c -> Json.obj("externalUid", c)).collect(Collectors.toList())));
        }
        Set<Integer> cats = new HashSet<>(Json.ints(d.has("categories") ? d : inherit, "categories"));
        for (Integer c : new ArrayList<>(cats)) {
            if (parentCat.containsKey(c)) {
                cats.add(parentCat.get(c));
            }
        }
        itemCats.put(id, cats);
        Integer main = cats.stream().filter(mainCats::containsKey).findFirst().orElse(null);
        if (main != null) {
            o.add("mainCategory", mainCategory(main));
            if (Json.bool(mainCats.get(main), "kids", false)) {
                kids.add(id);
            }
        }
        for (Integer c : cats) {
            if (subCats.containsKey(c) && Json.str(subCats.get(c), "label", "").startsWith("kids")) {
                kids.add(id);
            }
        }
        if (!type.equals("LIVE") && !type.equals("PROGRAMME")) {
            int days = Json.num(d, "addedDaysAgo", Json.num(inherit, "addedDaysAgo", 30));
            Instant s = t0.minus(Duration.ofDays(days)).truncatedTo(ChronoUnit.HOURS);
            since.put(id, s);
            till.put(id, s.plus(Duration.ofDays(365)));
            o.addProperty("since", Json.iso(s));
            o.addProperty("till", Json.iso(s.plus(Duration.ofDays(365))));
            // Shown normally from since to till (the app reads the first schedule of films, episodes and clips).
            o.add("displaySchedules", Json.arr(List.of(Json.obj("type", "NORMAL", "since", Json.iso(s),
                "till", Json.iso(s.plus(Duration.ofDays(365))), "active", true))));
        }
        int p = Json.num(d, "price", Json.num(inherit, "price", 0));
        // An item that a plan sells ("plan" in the data) is payable with no rent schedule: the app offers the plan's upsell.
        boolean plan = d.has("plan");
        if (p > 0 || plan) {
            price.put(id, p);
            int hours = Json.num(Json.o(data, "limits"), "rentHours", 48);
            Instant ps = since.getOrDefault(id, t0.minus(Duration.ofDays(30)).truncatedTo(ChronoUnit.DAYS));
            Instant pt = ps.plus(Duration.ofDays(365));
            if (!plan) {
                o.add("paymentSchedules", Json.arr(List.of(Json.obj("id", id * 10L + 1, "since", ps, "till", pt, "duration", hours,
                    "type", "TVOD", "active", true, "prices", Json.obj("PREPAID_ONLINE", p)))));
            }
            o.addProperty("payable", true);
            o.addProperty("payableSince", Json.iso(ps));
            o.addProperty("payableTill", Json.iso(pt));
        }
        if (type.equals("VOD") || type.equals("EPISODE")) {
            // Films and episodes may be downloaded where the data (the item's or its serial's) says so.
            o.addProperty("downloadAvailable", Json.bool(d, "download", Json.bool(inherit, "download", false)));
        }
        if (!type.equals("BANNER")) {
            o.addProperty("loginRequired", !type.equals("CLIP"));
            o.addProperty("video", true);
            o.addProperty("audio", false);
            o.addProperty("shareUrl", root + type.toLowerCase(Locale.ROOT) + "/" + Json.str(o, "slug", ""));
        }
        if (Json.bool(d, "trailer", false)) {
            o.addProperty("trailer", true);
        }
        if (type.equals("VOD") || type.equals("EPISODE")) {
            o.addProperty("previewUrl", root + "api/products/" + id + "/preview");
        }
        if (kids.contains(id) || Json.bool(d, "kids", false)) {
            kids.add(id);
            o.addProperty("kids", true);
        }
        return o;
    }

    private void addSerial(int id, JsonObject d, JsonObject serial) {
        serial.addProperty("showSeasonNumber", true);
        serial.addProperty("showEpisodeNumber", true);
        JsonObject serialRef = Json.obj("id", id, "type", "SERIAL", "title", Json.str(serial, "title", ""),
            "images", serial.get("images"), "showSeasonNumber", true, "showEpisodeNumber", true);
        List<Integer> seasons = new ArrayList<>();
        List<Integer> allEpisodes = new ArrayList<>();
        put(id, serial);
        for (JsonElement se : Json.a(d, "seasons")) {
            JsonObject sd = se.getAsJsonObject();
            int sid = Json.num(sd, "id", 0);
            int number = Json.num(sd, "number", seasons.size() + 1);
            String stitle = "Season " + number;
            JsonObject seasonRef = Json.obj("id", sid, "number", number, "display", String.valueOf(number), "title", stitle, "serial", serialRef);
            JsonObject season = seasonRef.deepCopy();
            season.addProperty("type", "SEASON");
            items.put(sid, season);
            seasons.add(sid);
            parent.put(sid, id);
            List<Integer> eps = new ArrayList<>();
            JsonObject inherit = d.deepCopy();
            for (String k : List.of("addedDaysAgo", "price")) {
                if (sd.has(k)) {
                    inherit.add(k, sd.get(k));
                }
            }
            int n = 0;
            for (JsonElement ee : Json.a(sd, "episodes")) {
                JsonObject ed = ee.getAsJsonObject();
                int eid = Json.num(ed, "id", 0);
                JsonObject ep = base(eid, "EPISODE", ed, inherit);
                ep.addProperty("episode", ++n);
                ep.add("season", seasonRef);
                ep.addProperty("serialId", id);
                ep.addProperty("showSeasonNumber", true);
                ep.addProperty("showEpisodeNumber", true);
                items.put(eid, ep);
                parent.put(eid, sid);
                eps.add(eid);
                allEpisodes.add(eid);
            }
            children.put(sid, eps);
        }
        children.put(id, seasons);
        for (int i = 0; i + 1 < allEpisodes.size(); i++) {
            JsonObject next = items.get(allEpisodes.get(i + 1));
            JsonObject season = items.get(parent.get(allEpisodes.get(i + 1)));
            items.get(allEpisodes.get(i)).add("nextEpisode", Json.obj("id", next.get("id"), "type", "EPISODE", "title", next.get("title"),
                "lead", next.get("lead"), "duration", next.get("duration"), "episode", next.get("episode"),
                "seasonId", season.get("id"), "seasonNumber", season.get("number")));
        }
        serial.addProperty("seasonCount", seasons.size());
        serial.addProperty("episodeCount", allEpisodes.size());
    }

    /** Programmes for a few days around the start: each UTC day runs through the channel's guide once, starting at midnight. */
    private void addGuide(int liveId, JsonObject d, JsonObject live) {
        JsonArray guide = Json.a(d, "guide");
        List<Integer> progs = new ArrayList<>();
        children.put(liveId, progs);
        if (guide.size() == 0) {
            return;
        }
        int catchupHours = Json.num(d, "catchupHours", 0);
        live.addProperty("visibleOnEpg", true);
        live.addProperty("catchupAvailable", catchupHours > 0);
        live.addProperty("previewUrl", root + "api/products/" + liveId + "/preview");
        JsonObject liveRef = Json.obj("id", liveId, "type", "LIVE", "title", Json.str(live, "title", ""));
        JsonObject genreNames = Json.o(data, "genres");
        Instant day0 = t0.truncatedTo(ChronoUnit.DAYS).minus(Duration.ofDays(2));
        int n = 0;
        for (int day = 0; day < 6; day++) {
            Instant dayStart = day0.plus(Duration.ofDays(day));
            Instant dayEnd = dayStart.plus(Duration.ofDays(1));
            Instant t = dayStart;
            for (int i = 0; t.isBefore(dayEnd); i++) {
                JsonArray g = guide.get(i % guide.size()).getAsJsonArray();
                Instant end = t.plus(Duration.ofMinutes(g.get(1).getAsInt()));
                if (end.isAfter(dayEnd)) {
                    end = dayEnd;
                }
                int pid = liveId * 10000 + n++;
                String genre = g.size() > 2 ? g.get(2).getAsString() : "talk";
                JsonObject p = Json.obj("id", pid, "type", "PROGRAMME", "title", g.get(0).getAsString(),
                    "lead", g.get(0).getAsString() + " on " + Json.str(live, "title", ""),
                    "since", t, "till", end, "duration", Duration.between(t, end).getSeconds(),
                    "live", liveRef, "liveId", liveId, "liveTitle", Json.str(live, "title", ""), "visibleOnEpg", true,
                    "images", live.get("images"), "mainCategory", live.get("mainCategory"),
                    "genres", Json.arr(List.of(Json.obj("name", Json.str(genreNames, genre, genre), "key", genre))));
                if (g.size() > 3 && g.get(3).getAsString().equals("event")) {
                    p.addProperty("event", true);
                }
                if (catchupHours > 0) {
                    // Its recording (what catch-up plays) goes by the programme's own id.
                    p.addProperty("catchupTill", Json.iso(end.plus(Duration.ofHours(catchupHours))));
                    p.addProperty("programRecordingId", pid);
                }
                if (kids.contains(liveId)) {
                    p.addProperty("kids", true);
                    kids.add(pid);
                }
                items.put(pid, p);
                since.put(pid, t);
                till.put(pid, end);
                parent.put(pid, liveId);
                itemCats.put(pid, itemCats.getOrDefault(liveId, Set.of()));
                progs.add(pid);
                t = end;
            }
        }
    }

    JsonObject imageSet(String name) {
        JsonObject set = new JsonObject();
        for (String ratio : List.of("16x9", "3x4", "1x1")) {
            String url = root + "static/img/" + name + "-" + ratio + ".png";
            set.add(ratio, Json.arr(List.of(Json.obj("mainUrl", url, "miniUrl", url.replace(".png", "-mini.png")))));
        }
        return set;
    }

    private JsonObject mainCategory(int id) {
        JsonObject m = mainCats.get(id);
        String label = Json.str(m, "label", "");
        return Json.obj("id", id, "name", Json.str(m, "name", ""), "slug", label, "label", label, "type", Json.str(m, "type", "VOD"),
            "key", label, "externalUid", "cat-" + id, "kids", Json.bool(m, "kids", false),
            "defaultSortField", Json.str(m, "sort", "title"), "defaultSortOrder", Json.str(m, "order", "asc"));
    }

    private JsonObject subCategory(int id) {
        JsonObject s = subCats.get(id);
        String label = Json.str(s, "label", "");
        return Json.obj("id", id, "name", Json.str(s, "name", ""), "type", Json.str(mainCats.get(parentCat.get(id)), "type", "VOD"),
            "label", label, "key", label, "slug", label, "externalUid", "cat-" + id);
    }

    /** A category as a product: a sport category (one with a level) opens its own page, others the catalogue of their type. */
    JsonObject categoryProduct(int id) {
        boolean main = mainCats.containsKey(id);
        JsonObject raw = main ? mainCats.get(id) : subCats.get(id);
        if (raw == null) throw ApiError.notFound("Category " + id);
        JsonObject c = main ? mainCategory(id) : subCategory(id);
        String itemType = Json.str(c, "type", "VOD");
        c.addProperty("title", Json.str(c, "name", ""));
        c.addProperty("type", "CATEGORY");
        c.addProperty("type_", "CATEGORY");
        c.addProperty("itemType", itemType);
        String level = Json.str(raw, "level", null);
        c.addProperty("categoryType", level != null ? "DETAIL" : itemType);
        if (level != null) {
            c.addProperty("level", level);
            c.addProperty("description", Json.str(raw, "description", ""));
            c.add("images", imageSet(Json.str(raw, "img", Json.str(raw, "label", "category"))));
        }
        if (subCats.containsKey(id)) {
            c.add("mainCategory", mainCategory(parentCat.get(id)));
        }
        return c;
    }

    /** One section by id ("view all" and catalogue pages): re-sorted by sort/order when given, its elements paged. */
    private JsonObject sectionById(PortalServer.Req q) {
        Map.Entry<String, JsonObject> found = sectionDef(q.pi("id"));
        JsonObject d = found.getValue();
        if (q.q("sort") != null && d.has("q")) {
            d = d.deepCopy();
            Json.o(d, "q").addProperty("sort", q.q("sort"));
            Json.o(d, "q").addProperty("order", q.q("order") == null ? "asc" : q.q("order"));
        }
        JsonObject s = section(d, found.getKey(), null, true, q);
        if (s == null) throw ApiError.notFound("Section " + q.p("id") + " is empty");
        List<JsonObject> all = new ArrayList<>();
        s.getAsJsonArray("elements").forEach(x -> all.add(x.getAsJsonObject()));
        JsonObject page = PortalServer.pageObject(all, q.qi("firstResult", 0), q.qi("maxResults", Math.max(1, all.size())));
        s.add("elements", page.get("items"));
        s.add("meta", page.get("meta"));
        return s;
    }

    /** The label and definition of a section by its id. */
    private Map.Entry<String, JsonObject> sectionDef(int id) {
        for (Map.Entry<String, JsonElement> e : Json.o(data, "sections").entrySet()) {
            for (JsonElement el : e.getValue().getAsJsonArray()) {
                if (Json.num(el.getAsJsonObject(), "id", 0) == id) {
                    return Map.entry(e.getKey(), el.getAsJsonObject());
                }
            }
        }
        throw ApiError.notFound("Section " + id);
    }

    String deeplink(JsonObject item) {
        String type = Json.str(item, "type", "VOD");
        String kind = type.equals("SERIAL") ? "serial" : type.equals("LIVE") ? "live" : "vod";
        return "${FO_URL}/deeplink/detail/" + kind + "/" + Json.str(item, "slug", "item") + "," + Json.num(item, "id", 0);
    }

    // ---- lookups used by the other modules ----

    JsonObject raw(int id) {
        return items.get(id);
    }

    /** The item as served: a copy, with what depends on the current time filled in. */
    JsonObject item(int id) {
        JsonObject o = items.get(id);
        if (o == null) throw ApiError.notFound("Item " + id);
        JsonObject c = o.deepCopy();
        if (since.containsKey(id) && type(id).equals("PROGRAMME")) {
            Instant now = Instant.now();
            c.addProperty("liveProgramme", !now.isBefore(since.get(id)) && now.isBefore(till.get(id)));
        }
        return c;
    }

    String type(int id) {
        JsonObject o = items.get(id);
        return o == null ? "" : Json.str(o, "type", "");
    }

    int duration(int id) {
        return Json.num(items.get(id), "duration", 0);
    }

    boolean isKids(int id) {
        return kids.contains(id);
    }

    Instant since(int id) {
        return since.get(id);
    }

    Instant till(int id) {
        return till.get(id);
    }

    Instant catchupTill(int id) {
        String s = Json.str(items.get(id), "catchupTill", null);
        return s == null ? null : Instant.parse(s);
    }

    Integer parentOf(int id) {
        return parent.get(id);
    }

    List<Integer> childrenOf(int id) {
        return children.getOrDefault(id, List.of());
    }

    /** Episode ids of a serial in watching order. */
    List<Integer> episodes(int serialId) {
        List<Integer> out = new ArrayList<>();
        for (int s : childrenOf(serialId)) {
            out.addAll(childrenOf(s));
        }
        return out;
    }

    /** The item whose purchase unlocks this one (itself, its serial or its channel), or null if it is free. */
    Integer payable(int id) {
        Integer cur = id;
        while (cur != null) {
            if (price.containsKey(cur)) return cur;
            cur = parent.get(cur);
        }
        return null;
    }

    int price(int id) {
        return price.getOrDefault(id, 0);
    }

    Set<Integer> ids() {
        return items.keySet();
    }

    String avatarUrl(int id) {
        return root + "static/avatars/" + id + ".png";
    }

    JsonObject limits() {
        return Json.o(data, "limits");
    }

    JsonObject info() {
        return Json.o(data, "info");
    }

    // ---- selecting, sorting, searching ----

    private boolean inCategory(int id, Integer cat) {
        return cat == null || itemCats.getOrDefault(id, Set.of()).contains(cat);
    }

    /** Items for a section or list query {type:[..], category, kids, paid, upcoming, sort, order, max}. */
    List<Integer> select(JsonObject q, Integer categoryId) {
        List<String> types = Json.strings(q, "type");
        Integer cat = q.has("category") ? Integer.valueOf(Json.num(q, "category", 0)) : null;
        Instant now = Instant.now();
        List<Integer> out = new ArrayList<>();
        for (int id : items.keySet()) {
            if (!types.isEmpty() && !types.contains(type(id))) {
                continue;
            }
            if (!inCategory(id, cat) || !inCategory(id, categoryId)) {
                continue;
            }
            if (q.has("kids") && Json.bool(q, "kids", false) != isKids(id)) {
                continue;
            }
            if (q.has("paid") && Json.bool(q, "paid", false) != (payable(id) != null)) {
                continue;
            }
            if (Json.bool(q, "upcoming", false) && (since(id) == null || since(id).isBefore(now))) {
                continue;
            }
            out.add(id);
        }
        sort(out, Json.str(q, "sort", Json.bool(q, "upcoming", false) ? "since" : null), Json.str(q, "order", "asc"));
        int max = Json.num(q, "max", 0);
        return max > 0 && out.size() > max ? new ArrayList<>(out.subList(0, max)) : out;
    }

    void sort(List<Integer> ids, String field, String order) {
        if (field == null || field.isBlank()) {
            return;
        }
        Comparator<Integer> c;
        switch (field) {
            case "title":
                c = Comparator.comparing(id -> fold(Json.str(items.get(id), "title", "")));
                break;
            case "since":
            case "createdAt":
                c = Comparator.comparing(id -> since.getOrDefault(id, Instant.EPOCH));
                break;
            case "rating":
                c = Comparator.comparingInt(id -> Json.num(items.get(id), "rating", 0));
                break;
            case "rank":
                c = Comparator.comparingInt(id -> Json.num(items.get(id), "rank", 0));
                break;
            default:
                throw ApiError.bad("COMMON_INVALID_SORT", "Cannot sort by " + field);
        }
        if ("desc".equalsIgnoreCase(order)) {
            c = c.reversed();
        }
        ids.sort(c.thenComparingInt(id -> id));
    }

    static String fold(String s) {
        return Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    boolean matches(int id, String keyword) {
        String k = fold(keyword).trim();
        if (k.isEmpty()) return false;
        JsonObject o = items.get(id);
        StringBuilder text = new StringBuilder();
        for (String f : List.of("title", "originalTitle", "lead")) {
            text.append(' ').append(Json.str(o, f, ""));
        }
        for (String f : List.of("actors", "directors", "genres")) {
            for (JsonElement e : Json.a(o, f)) {
                text.append(' ').append(Json.str(e.getAsJsonObject(), "name", ""));
            }
        }
        String t = fold(text.toString());
        for (String word : k.split("\\s+")) {
            if (!t.contains(word)) return false;
        }
        return true;
    }

    List<JsonObject> search(String keyword, List<String> types, Boolean kidsOnly, Instant notBefore) {
        if (keyword == null) throw ApiError.bad("COMMON_KEYWORD_BLANK", "keyword is required");
        List<Integer> ids = new ArrayList<>();
        for (int id : items.keySet()) {
            if (types.contains(type(id)) && (kidsOnly == null || !kidsOnly || isKids(id)) && matches(id, keyword)
                && (notBefore == null || till(id) == null || till(id).isAfter(notBefore))) {
                ids.add(id);
            }
        }
        if (types.contains("PROGRAMME")) {
            sort(ids, "since", "asc");
        } else {
            ids.sort(Comparator.comparing((Integer id) -> !fold(Json.str(items.get(id), "title", "")).startsWith(fold(keyword).trim()))
                .thenComparing(id -> fold(Json.str(items.get(id), "title", ""))));
        }
        return ids.stream().map(this::item).collect(Collectors.toList());
    }

    /** Items like the given one (shared genres and categories), unwatched first, best score first. */
    List<Integer> similar(int id, String type, Set<Integer> watched) {
        JsonObject src = items.get(id);
        if (src == null) throw ApiError.notFound("Item " + id);
        int ref = Json.str(src, "type", "").equals("EPISODE") ? parent.get(parent.get(id)) : id;
        Set<String> genres = new HashSet<>();
        for (JsonElement g : Json.a(src, "genres")) {
            genres.add(Json.str(g.getAsJsonObject(), "key", ""));
        }
        Map<Integer, Integer> score = new HashMap<>();
        for (int c : items.keySet()) {
            if (c == ref || !type(c).equals(type) || isKids(c) != isKids(ref)) {
                continue;
            }
            int s = 0;
            for (JsonElement g : Json.a(items.get(c), "genres")) {
                s += genres.contains(Json.str(g.getAsJsonObject(), "key", "")) ? 2 : 0;
            }
            for (Integer cat : itemCats.getOrDefault(c, Set.of())) {
                s += itemCats.getOrDefault(ref, Set.of()).contains(cat) ? 1 : 0;
            }
            score.put(c, s - (watched.contains(c) ? 100 : 0));
        }
        List<Integer> out = new ArrayList<>(score.keySet());
        out.sort(Comparator.comparing((Integer c) -> -score.get(c)).thenComparing(c -> since.getOrDefault(c, Instant.EPOCH), Comparator.reverseOrder()));
        return out.size() > 10 ? out.subList(0, 10) : out;
    }

    /** The type of the items like one of this type: an episode's are serials, a clip's films. */
    private static String likeType(String type) {
        return type.equals("EPISODE") ? "SERIAL" : type.equals("CLIP") ? "VOD" : type;
    }

    /** For a signed-in profile: unwatched items from the genres it watched or liked, else the newest. */
    List<Integer> recommended(Set<Integer> liked, Set<Integer> watched, boolean kidsProfile) {
        Map<Integer, Integer> score = new HashMap<>();
        for (int l : liked) {
            if (items.containsKey(l) && !type(l).equals("PROGRAMME")) {
                for (int s : similar(l, likeType(type(l)), watched)) {
                    score.merge(s, 1, Integer::sum);
                }
            }
        }
        List<Integer> out = new ArrayList<>();
        score.keySet().stream().filter(i -> !watched.contains(i) && !liked.contains(i) && isKids(i) == kidsProfile)
            .sorted(Comparator.comparing((Integer i) -> -score.get(i)).thenComparing(i -> i)).forEach(out::add);
        if (out.size() < 3) {
            JsonObject q = Json.obj("type", Json.arr(List.of("VOD", "SERIAL")), "sort", "since", "order", "desc");
            for (int i : select(q, null)) {
                if (!out.contains(i) && !watched.contains(i) && isKids(i) == kidsProfile) {
                    out.add(i);
                }
            }
        }
        return out.size() > 10 ? out.subList(0, 10) : out;
    }

    // ---- sections ----

    JsonArray sections(String label, Integer categoryId, boolean recommendations, PortalServer.Req r) {
        JsonArray defs = Json.a(Json.o(data, "sections"), label);
        if (defs.size() == 0 && label.endsWith("_catalog")) {
            defs = autoCatalog(label.substring(0, label.length() - "_catalog".length()));
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : defs) {
            JsonObject s = section(e.getAsJsonObject(), label, categoryId, recommendations, r);
            if (s != null) {
                out.add(s);
            }
        }
        return out;
    }

    private JsonArray autoCatalog(String categoryLabel) {
        JsonArray defs = new JsonArray();
        for (Map.Entry<Integer, JsonObject> m : mainCats.entrySet()) {
            if (!Json.str(m.getValue(), "label", "").equals(categoryLabel)) {
                continue;
            }
            int n = 0;
            for (JsonElement sub : Json.a(m.getValue(), "sub")) {
                JsonObject sc = sub.getAsJsonObject();
                defs.add(Json.obj("id", 9000 + m.getKey() * 100 + n++, "title", Json.str(sc, "name", ""), "layout", "ONE_LINE",
                    "q", Json.obj("category", Json.num(sc, "id", 0), "sort", Json.str(m.getValue(), "sort", "title"),
                        "order", Json.str(m.getValue(), "order", "asc"))));
            }
        }
        return defs;
    }

    private JsonObject section(JsonObject d, String label, Integer categoryId, boolean recommendations, PortalServer.Req r) {
        String content = Json.str(d, "contentType", d.has("q") && !d.has("contentType") ? "ALGORITHMIC" : "STATIC");
        String layout = Json.str(d, "layout", "ONE_LINE");
        if (!LAYOUTS.contains(layout)) throw new IllegalStateException("portal-data.json: layout " + layout + " is not one the app knows");
        List<Integer> ids;
        Bookmarks bm = r.server.bookmarks;
        switch (content) {
            case "SUBSCRIBER_WATCHED":
            case "SUBSCRIBER_FAVOURITE":
            case "RECOMMENDATION": {
                Accounts.Profile p = bm.currentProfile(r);
                if (p == null || content.equals("RECOMMENDATION") && !recommendations) return null;
                if (content.equals("SUBSCRIBER_WATCHED")) {
                    ids = bm.continueWatching(p);
                } else if (content.equals("SUBSCRIBER_FAVOURITE")) {
                    ids = bm.itemIds(p, "FAVOURITE");
                } else {
                    Set<Integer> liked = new HashSet<>(bm.itemIds(p, "FAVOURITE"));
                    liked.addAll(bm.itemIds(p, "WATCHED"));
                    ids = recommended(liked, new HashSet<>(bm.itemIds(p, "WATCHED")), p.kids);
                }
                if (categoryId != null) {
                    ids = ids.stream().filter(i -> inCategory(i, categoryId)).collect(Collectors.toList());
                }
                break;
            }
            default:
                ids = d.has("q") ? select(Json.o(d, "q"), categoryId) : Json.ints(d, "ids");
                if (!d.has("q") && categoryId != null) {
                    ids = ids.stream().filter(i -> inCategory(i, categoryId) || type(i).equals("BANNER")).collect(Collectors.toList());
                }
        }
        if (ids.isEmpty() && !d.has("categories") && !d.has("sections")) return null;
        JsonArray elements = new JsonArray();
        for (int c : Json.ints(d, "categories")) {
            elements.add(Json.obj("item", categoryProduct(c)));
        }
        for (int c : Json.ints(d, "sections")) {
            // A tile that opens the whole of another section.
            JsonObject inner = sectionDef(c).getValue();
            elements.add(Json.obj("item", Json.obj("id", c, "type", "SECTION", "title", Json.str(inner, "title", ""),
                "images", imageSet(Json.str(inner, "img", "section")))));
        }
        for (int id : ids) {
            elements.add(Json.obj("item", item(id)));
        }
        boolean catalog = label.endsWith("_catalog") || Json.bool(d, "catalog", false);
        int id = Json.num(d, "id", 0);
        String viewAll = Json.str(d, "viewAllLabel", null);
        JsonObject s = Json.obj("id", id, "type", "SECTION", "type_", "SECTION", "title", Json.str(d, "title", ""),
            "label", label + "-" + id, "layout", layout, "contentType", content,
            "autoplay", Json.bool(d, "autoplay", false), "isAutoplay", Json.bool(d, "autoplay", false),
            "catalog", catalog, "isCatalog", catalog, "filterByCurrentCategory", categoryId != null || Json.bool(d, "filterByCurrentCategory", false),
            "sectionReference", "section-" + id, "decorationType", Json.str(d, "decorationType", null),
            "viewAllLabel", viewAll, "urlApp", viewAll == null ? null : "${FO_URL}/deeplink/catalog/" + viewAll,
            "elements", elements, "meta", Json.obj("firstResult", 0, "maxResults", Math.max(1, ids.size()), "totalCount", ids.size()));
        JsonObject q = Json.o(d, "q");
        if (q != null && q.has("sort")) {
            s.addProperty("defaultSortField", Json.str(q, "sort", "title"));
            s.addProperty("defaultSortOrder", Json.str(q, "order", "asc"));
        }
        return s;
    }

    // ---- HTTP routes ----

    void routes(PortalServer.Router r) {
        r.add("GET", "/api/info", this::getInfo);
        r.add("GET", "/api/translation", q -> {
            JsonObject all = Json.o(data, "translations");
            String lang = q.q("lang") == null ? Json.str(info(), "defaultLanguage", "LV") : q.q("lang").toUpperCase(Locale.ROOT);
            JsonObject t = Json.o(all, lang);
            return t != null ? t : Json.o(all, Json.str(info(), "defaultLanguage", "LV"));
        });
        r.add("GET", "/api/documents/{name}/content", q -> document(q.p("name"), true, q.session() != null));
        r.add("GET", "/api/documents/{name}", q -> document(q.p("name"), false, q.session() != null));
        r.add("GET", "/api/captcha/{type}", q -> new PortalServer.Resp(200, "image/png", PortalServer.PNG));
        r.add("GET", "/api/items/logos", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : Json.a(data, "logos")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject set = imageSet(Json.str(l, "img", "logo"));
                out.add(Json.obj("id", Json.num(l, "id", 0), "name", Json.str(l, "name", ""), "images", set,
                    "cover", set, "banner", set, "covers", set, "banners", set));
            }
            return Json.arr(out);
        });
        r.add("GET", "/api/items/categories", this::getCategories);
        r.add("GET", "/api/items/categories/{label}", q -> {
            for (Map.Entry<Integer, JsonObject> m : mainCats.entrySet()) {
                if (Json.str(m.getValue(), "label", "").equals(q.p("label"))) return subs(m.getKey());
            }
            throw ApiError.notFound("Category " + q.p("label"));
        });
        r.add("GET", "/api/products/categories/{id}", q -> categoryProduct(q.pi("id")));
        r.add("GET", "/api/products/sections/{id}", this::sectionById);
        r.add("GET", "/api/products/sections/v2/{label}", q -> {
            String cat = q.q("categoryId");
            Integer categoryId = cat == null || cat.isBlank() ? null : q.qi("categoryId", 0);
            return sections(q.p("label"), categoryId, !"false".equalsIgnoreCase(q.q("recommendations")), q);
        });
        // The rank-th recommendation section of a page (0 = its first), for the signed-in profile.
        r.add("GET", "/api/products/sections/v2/{label}/recommendation", q -> {
            int rank = q.qi("rank", 0);
            for (JsonElement e : sections(q.p("label"), null, true, q)) {
                JsonObject s = e.getAsJsonObject();
                if ("RECOMMENDATION".equals(Json.str(s, "contentType", "")) && rank-- == 0) return s;
            }
            throw ApiError.notFound("Recommendation " + q.q("rank") + " of section " + q.p("label"));
        });
        r.add("GET", "/api/items/search", q -> searchAnswer(q, q.qb("episodes")
            ? List.of("VOD", "SERIAL", "EPISODE", "LIVE", "CLIP") : List.of("VOD", "SERIAL", "LIVE", "CLIP"), null));
        r.add("GET", "/api/items/{id}", q -> {
            JsonObject o = items.get(q.pi("id"));
            if (o == null) throw ApiError.notFound("Item " + q.p("id"));
            return Json.obj("id", o.get("id"), "type", o.get("type"));
        });
        r.add("GET", "/api/products/vods", this::vodPage);
        r.add("GET", "/api/products/vods/characters", q -> {
            Set<String> chars = new java.util.TreeSet<>();
            for (int id : items.keySet()) {
                if (type(id).equals("VOD") || type(id).equals("SERIAL")) {
                    chars.add(initial(id));
                }
            }
            return Json.arr(chars);
        });
        r.add("GET", "/api/products/vods/search", q -> searchAnswer(q, q.qb("episodes") ? List.of("VOD", "SERIAL", "EPISODE") : List.of("VOD", "SERIAL"), null));
        r.add("GET", "/api/products/vods/serials/{id}", q -> typed(q.pi("id"), "SERIAL"));
        r.add("GET", "/api/products/vods/serials/{id}/seasons", q -> {
            typed(q.pi("id"), "SERIAL");
            return Json.arr(childrenOf(q.pi("id")).stream().map(this::item).collect(Collectors.toList()));
        });
        r.add("GET", "/api/products/vods/serials/{id}/seasons/{season}/episodes", q -> {
            int serial = q.pi("id");
            typed(serial, "SERIAL");
            int s = q.pi("season");
            Integer season = childrenOf(serial).contains(s) ? Integer.valueOf(s) : childrenOf(serial).stream()
                .filter(x -> Json.num(items.get(x), "number", -1) == s).findFirst().orElse(null);
            if (season == null) throw ApiError.notFound("Season " + s + " of serial " + serial);
            return Json.arr(childrenOf(season).stream().map(this::item).collect(Collectors.toList()));
        });
        r.add("GET", "/api/products/vods/{id}", q -> typed(q.pi("id"), "VOD", "EPISODE", "CLIP", "SERIAL"));
        r.add("GET", "/api/products/vods/{id}/recommendations", q -> recommendations(q, "VOD"));
        r.add("GET", "/api/products/vods/{id}/serials/recommendations", q -> recommendations(q, "SERIAL"));
        // The details screen's "More like this": a section whose elements wrap the similar items.
        r.add("GET", "/api/products/{id}/recommendation", q -> {
            int id = q.pi("id");
            String t = type(id);
            String like = t.equals("SEASON") ? "SERIAL" : likeType(t);
            JsonArray elements = new JsonArray();
            for (JsonElement e : recommendations(q, like)) {
                elements.add(Json.obj("item", e));
            }
            return Json.obj("type_", "SECTION", "id", 0, "title", "More like this", "elements", elements,
                "sectionReference", "recommendation-" + id);
        });
        r.add("GET", "/api/products/{id}/related/{itemType}", q -> {
            int id = q.pi("id");
            item(id);
            Set<Integer> targets = new HashSet<>(List.of(id));
            if (type(id).equals("SERIAL")) {
                targets.addAll(episodes(id));
            } else if (type(id).equals("SEASON")) {
                // The details page asks for the clips of the season shown: its own and its episodes'.
                targets.addAll(childrenOf(id));
            } else if (type(id).equals("EPISODE")) {
                targets.add(parent.get(parent.get(id)));
            }
            List<JsonObject> out = new ArrayList<>();
            for (int c : items.keySet()) {
                if (type(c).equals(q.p("itemType").toUpperCase(Locale.ROOT)) && targets.contains(Json.num(items.get(c), "relatedProductId", -1))) {
                    out.add(item(c));
                }
            }
            return PortalServer.page(out, 0, q.qi("maxResults", 5));
        });
        r.add("GET", "/api/products/lives", q -> {
            JsonObject sel = Json.obj("type", Json.arr(List.of("LIVE")), "sort", "rank");
            if (q.q("kids") != null) {
                sel.addProperty("kids", q.qb("kids"));
            }
            List<Integer> ids = select(sel, null);
            List<String> cats = q.qs("categoryId");
            if (!cats.isEmpty()) {
                ids.removeIf(id -> cats.stream().noneMatch(c -> inCategory(id, Integer.valueOf(c))));
            }
            List<JsonObject> lives = ids.stream().map(this::item).collect(Collectors.toList());
            return q.q("firstResult") == null && q.q("maxResults") == null ? Json.arr(lives)
                : PortalServer.pageObject(lives, q.qi("firstResult", 0), q.qi("maxResults", 50));
        });
        r.add("GET", "/api/products/lives/programmes", this::programmes);
        r.add("GET", "/api/products/lives/programmes/search", q -> {
            Instant from = Instant.now().minus(Duration.ofHours(48));
            return searchAnswer(q, List.of("PROGRAMME"), from);
        });
        r.add("GET", "/api/products/lives/search", q -> searchAnswer(q, List.of("LIVE"), null));
        r.add("GET", "/api/products/lives/programmes/{id}", q -> typed(q.pi("id"), "PROGRAMME"));
        r.add("GET", "/api/products/lives/{id}", q -> typed(q.pi("id"), "LIVE"));
    }

    private JsonObject getInfo(PortalServer.Req q) {
        JsonObject o = info().deepCopy();
        o.add("reportingInfo", Json.obj("authorizationUrl", root + "ipresso/api/", "url", root + "ipresso/reports/"));
        o.add("ipressoConfiguration", encrypted(Json.o(info(), "ipressoConfiguration")));
        o.addProperty("resourcesUrl", root + "static/");
        o.addProperty("logoLocation", root + "static/img/logo.png");
        JsonObject sso = new JsonObject();
        Json.o(data, "ssoAccounts").keySet().forEach(p -> sso.addProperty(p, root + "sso/" + p));
        o.add("tenantLoginUrl", sso);
        return o;
    }

    /** Each value of [plain] AES/CBC-encrypted with configKey and a fresh iv, Base64, with the iv in hex under "iv". */
    private JsonObject encrypted(JsonObject plain) {
        byte[] iv = randomBytes();
        JsonObject o = Json.obj("iv", HexFormat.of().formatHex(iv));
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(HexFormat.of().parseHex(configKey), "AES"), new IvParameterSpec(iv));
            for (String k : plain.keySet()) {
                o.addProperty(k, Base64.getEncoder().encodeToString(cipher.doFinal(Json.str(plain, k, "").getBytes(StandardCharsets.UTF_8))));
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    private static byte[] randomBytes() {
        byte[] b = new byte[16];
        new SecureRandom().nextBytes(b);
        return b;
    }

    /** A page document ({title, content}) gives its HTML under /content and itself otherwise; other documents are JSON. */
    private Object document(String name, boolean content, boolean signedIn) {
        JsonElement d = Json.o(data, "documents").get(name);
        if (d == null) throw ApiError.notFound("Document " + name);
        if (name.startsWith("menu")) return menu(d.getAsJsonArray(), signedIn);
        boolean page = d.isJsonObject() && d.getAsJsonObject().has("title") && d.getAsJsonObject().has("content");
        if (page && content) return PortalServer.Resp.html(Json.str(d.getAsJsonObject(), "content", ""));
        if (name.equals("login-partners")) {
            JsonArray partners = d.deepCopy().getAsJsonArray();
            partners.forEach(p -> p.getAsJsonObject().addProperty("icon", root + "static/icons/" + Json.str(p.getAsJsonObject(), "icon", "") + ".png"));
            return partners;
        }
        return d.deepCopy();
    }

    /** The menu's items that the session's state allows: login ones when signed in, logout ones when signed out. */
    private JsonArray menu(JsonArray defs, boolean signedIn) {
        List<JsonObject> out = new ArrayList<>();
        int n = 0;
        for (JsonElement e : defs) {
            JsonObject m = e.getAsJsonObject();
            n++;
            boolean login = Json.bool(m, "login", false);
            boolean logout = Json.bool(m, "logout", false);
            if (login && !signedIn || logout && signedIn) continue;
            out.add(Json.obj("id", n, "orderNumber", n, "isEnabled", true, "displayType", Json.str(m, "displayType", "STATIC"),
                "name", Json.str(m, "name", ""), "url", Json.str(m, "url", null), "forceLanguage", Json.str(m, "forceLanguage", ""),
                "iconUrl", root + "static/icons/" + Json.slug(Json.str(m, "name", "item")) + ".png",
                "isLoginRequired", login, "isLogoutRequired", logout, "onlyForLoggedIn", login,
                "isOnlineModeRequired", false, "isOfflineModeRequired", false, "isStbRequired", false, "isOpenMarketRequired", false,
                "submenus", new JsonArray()));
        }
        return Json.arr(out);
    }

    private JsonElement getCategories(PortalServer.Req q) {
        if (q.q("mainCategoryId") != null) {
            int id = q.qi("mainCategoryId", 0);
            if (!mainCats.containsKey(id)) throw ApiError.notFound("Category " + id);
            return subs(id);
        }
        if (q.q("itemType") != null) {
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<Integer, JsonObject> m : mainCats.entrySet()) {
                if (Json.str(m.getValue(), "type", "").equalsIgnoreCase(q.q("itemType"))
                    && (q.q("kids") == null || q.qb("kids") || !Json.bool(m.getValue(), "kids", false))) {
                    subs(m.getKey()).forEach(s -> out.add(s.getAsJsonObject()));
                }
            }
            return Json.arr(out);
        }
        return Json.arr(mainCats.keySet().stream().map(this::mainCategory).collect(Collectors.toList()));
    }

    private JsonArray subs(int main) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement s : Json.a(mainCats.get(main), "sub")) {
            out.add(subCategory(Json.num(s.getAsJsonObject(), "id", 0)));
        }
        return Json.arr(out);
    }

    private JsonObject typed(int id, String... types) {
        JsonObject o = items.get(id);
        if (o == null || !List.of(types).contains(Json.str(o, "type", ""))) throw ApiError.notFound(String.join("/", types) + " " + id);
        return item(id);
    }

    private String initial(int id) {
        String t = fold(Json.str(items.get(id), "title", "")).toUpperCase(Locale.ROOT);
        return t.isEmpty() ? "#" : Character.isLetter(t.charAt(0)) ? t.substring(0, 1) : "#";
    }

    private JsonObject vodPage(PortalServer.Req q) {
        List<Integer> ids = new ArrayList<>();
        List<String> cats = new ArrayList<>();
        for (String c : q.qs("categoryId")) {
            cats.addAll(List.of(c.split(",")));
        }
        String startsWith = q.q("startsWith");
        for (int id : items.keySet()) {
            if (!type(id).equals("VOD") && !type(id).equals("SERIAL")) {
                continue;
            }
            if (!cats.isEmpty() && cats.stream().filter(c -> !c.isBlank()).noneMatch(c -> inCategory(id, Integer.valueOf(c.trim())))) {
                continue;
            }
            if (startsWith != null && !startsWith.isEmpty() && !initial(id).equalsIgnoreCase(startsWith.substring(0, 1))) {
                continue;
            }
            if (q.q("kids") != null && q.qb("kids") != isKids(id)) {
                continue;
            }
            ids.add(id);
        }
        sort(ids, q.q("sort") == null ? "title" : q.q("sort"), q.q("order") == null ? "asc" : q.q("order"));
        int first = q.qi("firstResult", 0);
        int max = q.qi("maxResults", 50);
        if (first < 0 || max <= 0) throw ApiError.bad("COMMON_INVALID_PAGE", "firstResult must be >= 0 and maxResults > 0");
        return PortalServer.pageObject(ids.stream().map(this::item).collect(Collectors.toList()), first, max);
    }

    private JsonObject searchAnswer(PortalServer.Req q, List<String> types, Instant notBefore) {
        Boolean kidsOnly = q.q("kids") == null ? null : q.qb("kids");
        List<JsonObject> found = search(q.q("keyword"), types, kidsOnly, notBefore);
        return PortalServer.pageObject(found, q.qi("firstResult", 0), q.qi("maxResults", 100));
    }

    private JsonArray recommendations(PortalServer.Req q, String type) {
        Accounts.Profile p = q.server.bookmarks.currentProfile(q);
        Set<Integer> watched = p == null ? Set.of() : new HashSet<>(q.server.bookmarks.itemIds(p, "WATCHED"));
        return Json.arr(similar(q.pi("id"), type, watched).stream().map(this::item).collect(Collectors.toList()));
    }

    private JsonArray programmes(PortalServer.Req q) {
        List<Integer> lives = new ArrayList<>();
        for (String s : q.qs("liveId")) {
            for (String part : s.split(",")) {
                if (!part.isBlank()) {
                    lives.add(Integer.valueOf(part.trim()));
                }
            }
        }
        if (lives.isEmpty()) {
            lives = select(Json.obj("type", Json.arr(List.of("LIVE")), "sort", "rank"), null);
        }
        Instant from = Json.parseTime(q.q("since"));
        Instant to = Json.parseTime(q.q("till"));
        if (from != null && to != null && from.isAfter(to)) throw ApiError.bad("COMMON_INVALID_DATE", "since must not be after till");
        List<JsonObject> out = new ArrayList<>();
        for (int live : lives) {
            if (!type(live).equals("LIVE")) throw ApiError.notFound("Live " + live);
            for (int p : childrenOf(live)) {
                if ((from == null || till(p).isAfter(from)) && (to == null || since(p).isBefore(to))) {
                    out.add(item(p));
                }
            }
        }
        return Json.arr(out);
    }
}
