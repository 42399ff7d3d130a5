// Stand-in for the portal's server, for running and testing the app here: player configuration
// and playlists per item and video type (sources are URLs on this server), video sessions that
// the server tracks (keep-alive and delete), the playback preview, and the media files themselves (a
// download's manifest is Widevine-protected, with a licence server that answers its key request; a
// channel's live manifest is dynamic, its window the channel's time-shift up to now).
package standin.portal;

import com.google.gson.JsonObject;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Playback {
    static final class VideoSession {
        String id;
        String token;
        Accounts.Account account;
        int itemId;
        String videoType;
        Instant till;
        int prolongCount;
        boolean active = true;
        String endedBy;
    }

    private final Catalog catalog;
    private final Accounts accounts;
    private final JsonObject limits;
    private final Map<String, VideoSession> sessions = new LinkedHashMap<>();

    Playback(Catalog catalog, Accounts accounts) {
        this.catalog = catalog;
        this.accounts = accounts;
        this.limits = catalog.limits();
    }

    List<Map<String, Object>> snapshot() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (VideoSession v : sessions.values()) {
            expire(v);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", v.id);
            m.put("login", v.account == null ? null : v.account.login);
            m.put("itemId", v.itemId);
            m.put("videoType", v.videoType);
            m.put("prolongCount", v.prolongCount);
            m.put("active", v.active);
            m.put("endedBy", v.endedBy);
            m.put("till", v.till.toString());
            out.add(m);
        }
        return out;
    }

    void endSessionsOf(String token) {
        sessions.values().stream().filter(v -> v.active && token.equals(v.token)).forEach(v -> {
            v.active = false;
            v.endedBy = "LOGOUT";
        });
    }

    private void expire(VideoSession v) {
        if (v.active && v.till.isBefore(Instant.now())) {
            v.active = false;
            v.endedBy = "EXPIRED";
        }
    }

    /** Which video types an item plays, and whether it may play now; throws the app's error codes otherwise. */
    private void checkPlayable(Accounts.Account a, int id, String mediaType, String videoType) {
        if (!mediaType.equals("videos") && !mediaType.equals("audios")) {
            throw ApiError.bad("VIDEO_NOT_EXISTS", "No " + mediaType + " media for item " + id);
        }
        if (a != null && Json.bool(a.status, "suspended", false)) {
            throw new ApiError(403, "SUBSCRIBER_IS_SUSPENDED", "The account " + a.login + " is suspended");
        }
        String type = catalog.type(id);
        List<String> allowed;
        switch (type) {
            case "VOD":
                allowed = new ArrayList<>(List.of("MOVIE", "DOWNLOAD"));
                if (Json.bool(catalog.raw(id), "trailer", false)) {
                    allowed.add("TRAILER");
                }
                break;
            case "EPISODE":
                allowed = List.of("MOVIE", "DOWNLOAD");
                break;
            case "CLIP":
                allowed = List.of("CLIP", "MOVIE");
                break;
            case "LIVE":
                allowed = List.of("LIVE");
                break;
            case "PROGRAMME":
                allowed = List.of("CATCHUP", "LIVE");
                break;
            default:
                allowed = List.of();
        }
        if (!allowed.contains(videoType)) {
            throw ApiError.bad("VIDEO_NOT_EXISTS", "Item " + id + " (" + type + ") has no " + videoType + " video");
        }
        Instant now = Instant.now();
        if (type.equals("PROGRAMME")) {
            boolean onAir = !now.isBefore(catalog.since(id)) && now.isBefore(catalog.till(id));
            Instant catchupTill = catalog.catchupTill(id);
            if (videoType.equals("LIVE") && !onAir) throw ApiError.bad("ITEM_NOT_AVAILABLE", "Programme " + id + " is not on air");
            if (videoType.equals("CATCHUP") && (catchupTill == null || now.isBefore(catalog.since(id)) || now.isAfter(catchupTill)
                || !Json.bool(a.status, "catchupAvailable", false))) {
                throw ApiError.bad("ITEM_NOT_AVAILABLE", "Programme " + id + " has no catch-up now");
            }
        }
        if (videoType.equals("DOWNLOAD") && !Json.bool(a.status, "download", false)) {
            throw new ApiError(403, "ITEM_NOT_AVAILABLE", "Downloads are not enabled for " + a.login);
        }
        if (!videoType.equals("TRAILER") && !videoType.equals("CLIP")) {
            accounts.requirePaid(a, id);
        }
    }

    /**
     * How far back a channel's (or its programme's) time-shift reaches: as long as its programmes stay for catch-up,
     * which holds the longest programme on air (start over plays it from its start); two hours without catch-up.
     */
    private Duration timeshift(int id) {
        List<Integer> programmes = catalog.childrenOf(catalog.type(id).equals("PROGRAMME") ? catalog.parentOf(id) : id);
        Instant catchupTill = programmes.isEmpty() ? null : catalog.catchupTill(programmes.get(0));
        return catchupTill == null ? Duration.ofHours(2) : Duration.between(catalog.till(programmes.get(0)), catchupTill);
    }

    /** The caller's session, or null for a signed-out caller (no API-Authentication header). */
    private static Accounts.Session caller(PortalServer.Req q) {
        String token = q.header("API-Authentication");
        return token == null || token.isBlank() ? null : q.auth();
    }

    private static Accounts.Account account(Accounts.Session s) {
        return s == null ? null : s.account;
    }

    private JsonObject config(PortalServer.Req q) {
        Accounts.Session s = caller(q);
        int id = q.pi("id");
        catalog.item(id);
        String mediaType = q.p("mediaType");
        String videoType = q.q("videoType") == null ? "MOVIE" : q.q("videoType").toUpperCase(Locale.ROOT);
        // Signed out, only a live channel without a price (or its programme on air) plays live.
        if (s == null && !(videoType.equals("LIVE") && catalog.payable(id) == null)) {
            q.auth();
        }
        checkPlayable(account(s), id, mediaType, videoType);
        Instant now = Instant.now();
        VideoSession v = new VideoSession();
        v.id = UUID.randomUUID().toString();
        v.token = s == null ? null : s.token;
        v.account = account(s);
        v.itemId = id;
        v.videoType = videoType;
        v.till = now.plus(Duration.ofSeconds(Json.num(limits, "videoSessionSeconds", 120)));
        sessions.put(v.id, v);
        String api = q.root() + "api/";
        JsonObject o = Json.obj("videoSession", sessionJson(v, api, now),
            "playlistUrl", api + "products/" + id + "/" + mediaType + "/playlist?videoType=" + videoType + "&videoSessionId=" + v.id,
            "displayRating", Json.num(catalog.raw(id), "rating", 0),
            "tracking", Json.obj("url", q.root(), "sessionId", v.id, "customerId", v.account == null ? null : v.account.id,
                "subscriberId", v.account == null ? null : v.account.id,
                "contentId", id, "customData", Json.obj("productType", catalog.type(id))),
            "hardwareDecoding", true);
        String type = catalog.type(id);
        if (type.equals("LIVE") || type.equals("PROGRAMME") && videoType.equals("LIVE")) {
            Duration timeshift = timeshift(id);
            o.add("timeshift", Json.obj("start", now.minus(timeshift), "dvrWindow", timeshift.getSeconds()));
        }
        int duration = catalog.duration(id);
        if (type.equals("EPISODE") && videoType.equals("MOVIE") && duration > 600) {
            o.addProperty("introStartTime", 30);
            o.addProperty("introFinishTime", 90);
        }
        if ((type.equals("VOD") || type.equals("EPISODE")) && videoType.equals("MOVIE") && duration > 600) {
            o.addProperty("creditsTime", duration - 180);
        }
        if (videoType.equals("DOWNLOAD")) {
            // The offline licence lasts this many seconds from the download; after the first play, this many hours.
            o.addProperty("downloadLicenseDuration", Json.num(limits, "downloadLicenseSeconds", 172800));
            o.addProperty("downloadStartedAvailabilityDuration", Json.num(limits, "downloadPlayHours", 48));
        }
        return o;
    }

    private JsonObject sessionJson(VideoSession v, String api, Instant now) {
        return Json.obj("videoSessionId", v.id, "prolongUrl", api + "products/videosessions/" + v.id,
            "prolongInterval", Json.num(limits, "prolongInterval", 60), "errorInterruptTime", Json.num(limits, "errorInterruptTime", 30),
            "now", now.toEpochMilli(), "till", v.till.toEpochMilli());
    }

    private JsonObject playlist(PortalServer.Req q) {
        Accounts.Session s = caller(q);
        int id = q.pi("id");
        catalog.item(id);
        String videoType = q.q("videoType") == null ? "MOVIE" : q.q("videoType").toUpperCase(Locale.ROOT);
        String vsId = q.q("videoSessionId");
        if (vsId != null && !vsId.isBlank()) {
            VideoSession v = live(s, vsId);
            if (v.itemId != id) throw ApiError.bad("VIDEO_SESSION_EXPIRED", "Video session " + vsId + " belongs to another item");
            videoType = v.videoType;
        } else {
            checkPlayable(q.auth().account, id, q.p("mediaType"), videoType);
        }
        String base = q.root() + "media/" + id + "/" + videoType.toLowerCase(Locale.ROOT) + "/";
        List<JsonObject> subtitles = new ArrayList<>();
        for (String lang : subtitleLanguages(id)) {
            subtitles.add(Json.obj("url", base + "subtitles-" + lang + ".vtt", "language", lang));
        }
        // Every source is Widevine-protected; a download's licence server also keeps its offline key.
        JsonObject drm = Json.obj("WIDEVINE", Json.obj("src", q.root() + "licence/widevine/" + id));
        return Json.obj("sources", Json.obj("DASH", Json.arr(List.of(Json.obj("src", base + "manifest.mpd"))),
                "HLS", Json.arr(List.of(Json.obj("src", base + "playlist.m3u8"))),
                "MP4", Json.arr(List.of(Json.obj("src", base + "video.mp4")))),
            "drm", drm, "subtitles", Json.arr(subtitles));
    }

    /** The names of the item's subtitle languages. */
    private List<String> subtitleLanguages(int id) {
        List<String> out = new ArrayList<>();
        for (var e : Json.a(catalog.raw(id), "subtitleLanguages")) {
            out.add(Json.str(e.getAsJsonObject(), "name", ""));
        }
        return out;
    }

    private VideoSession live(Accounts.Session s, String id) {
        VideoSession v = sessions.get(id);
        if (v == null || v.account != account(s)) throw ApiError.bad("VIDEO_SESSION_EXPIRED", "No video session " + id);
        expire(v);
        if (!v.active) throw ApiError.bad("VIDEO_SESSION_EXPIRED", "Video session " + id + " has ended");
        return v;
    }

    private static PortalServer.Resp text(String type, String body) {
        return new PortalServer.Resp(200, type, body.getBytes(StandardCharsets.UTF_8));
    }

    /** Bytes of each media segment of a download. */
    static final int SEGMENT_BYTES = 64 * 1024;

    /**
     * A download's manifest (and the start of every other static one): Widevine-protected video in four qualities and
     * an audio set per language, each one segment long.
     */
    private String downloadManifest(int id) {
        int duration = Math.max(1, catalog.duration(id));
        String protection = "<ContentProtection schemeIdUri=\"urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed\"><cenc:pssh>"
            + Base64.getEncoder().encodeToString(pssh(id)) + "</cenc:pssh></ContentProtection>";
        String template = "<SegmentTemplate timescale=\"1000\" duration=\"" + duration * 1000L + "\" startNumber=\"1\" "
            + "initialization=\"$RepresentationID$-init.mp4\" media=\"$RepresentationID$-$Number$.m4s\"/>";
        StringBuilder mpd = new StringBuilder("<?xml version=\"1.0\"?>\n<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" "
            + "xmlns:cenc=\"urn:mpeg:cenc:2013\" type=\"static\" mediaPresentationDuration=\"PT" + duration + "S\" "
            + "minBufferTime=\"PT2S\" profiles=\"urn:mpeg:dash:profile:isoff-live:2011\"><Period id=\"0\">"
            + "<AdaptationSet mimeType=\"video/mp4\" contentType=\"video\">" + protection + template);
        int[][] qualities = {{360, 640, 400000}, {480, 854, 1000000}, {720, 1280, 2000000}, {1080, 1920, 3000000}};
        for (int[] v : qualities) {
            mpd.append("<Representation id=\"v").append(v[0]).append("\" codecs=\"avc1.64001f\" width=\"").append(v[1])
                .append("\" height=\"").append(v[0]).append("\" bandwidth=\"").append(v[2]).append("\"/>");
        }
        mpd.append("</AdaptationSet>");
        for (var e : Json.a(catalog.raw(id), "audioLanguages")) {
            String lang = Json.str(e.getAsJsonObject(), "name", "");
            mpd.append("<AdaptationSet mimeType=\"audio/mp4\" contentType=\"audio\" lang=\"").append(lang).append("\">")
                .append(protection).append(template).append("<Representation id=\"a-").append(lang)
                .append("\" codecs=\"mp4a.40.2\" audioSamplingRate=\"48000\" bandwidth=\"128000\"/></AdaptationSet>");
        }
        return mpd.append("</Period></MPD>\n").toString();
    }

    /** Seconds of each segment of a live stream. */
    static final int LIVE_SEGMENT_SECONDS = 6;

    /**
     * A channel's live manifest: dynamic, its window the channel's time-shift up to now, played ten seconds behind now
     * (within what the app counts as the live edge). Its one track is text, in segments counted from the epoch (the
     * stream's availability start), which give the player its window; each is a WebVTT file of what was on air then.
     * With no track chosen, the player keeps time by the clock.
     */
    private String liveManifest(int id) {
        String now = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
        return "<?xml version=\"1.0\"?>\n<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"dynamic\" "
            + "availabilityStartTime=\"1970-01-01T00:00:00Z\" publishTime=\"" + now + "\" minimumUpdatePeriod=\"PT60S\" "
            + "timeShiftBufferDepth=\"PT" + timeshift(id).getSeconds() + "S\" suggestedPresentationDelay=\"PT10S\" "
            + "minBufferTime=\"PT2S\" profiles=\"urn:mpeg:dash:profile:isoff-live:2011\"><Period id=\"0\" start=\"PT0S\">"
            + "<AdaptationSet mimeType=\"text/vtt\" contentType=\"text\">"
            + "<SegmentTemplate timescale=\"1\" duration=\"" + LIVE_SEGMENT_SECONDS + "\" startNumber=\"0\" media=\"live-$Number$.vtt\"/>"
            + "<Representation id=\"live\" bandwidth=\"256\"/></AdaptationSet></Period>"
            + "<UTCTiming schemeIdUri=\"urn:mpeg:dash:utc:direct:2014\" value=\"" + now + "\"/></MPD>\n";
    }

    /** Live segment [n] of the channel: a cue over the segment naming the channel and its programme then on air. */
    private String liveSegment(int id, long n) {
        long from = n * LIVE_SEGMENT_SECONDS;
        Instant t = Instant.ofEpochSecond(from);
        String text = Json.str(catalog.item(id), "title", "");
        for (int p : catalog.childrenOf(id)) {
            if (!t.isBefore(catalog.since(p)) && t.isBefore(catalog.till(p))) {
                text += ": " + Json.str(catalog.raw(p), "title", "");
            }
        }
        return "WEBVTT\n\n" + vttTime(from) + " --> " + vttTime(from + LIVE_SEGMENT_SECONDS) + "\n" + text + "\n";
    }

    private static String vttTime(long seconds) {
        return String.format(Locale.ROOT, "%02d:%02d:%02d.000", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** A Widevine pssh box for the item. */
    private static byte[] pssh(int id) {
        byte[] data = ("item-" + id).getBytes(StandardCharsets.UTF_8);
        ByteBuffer box = ByteBuffer.allocate(32 + data.length);
        box.putInt(32 + data.length).put("pssh".getBytes(StandardCharsets.US_ASCII)).putInt(0);
        UUID widevine = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
        box.putLong(widevine.getMostSignificantBits()).putLong(widevine.getLeastSignificantBits());
        box.putInt(data.length).put(data);
        return box.array();
    }

    void routes(PortalServer.Router r) {
        r.add("GET", "/api/products/{id}/{mediaType}/player/configuration", this::config);
        r.add("GET", "/api/products/{id}/{mediaType}/playlist", this::playlist);
        r.add("PUT", "/api/products/videosessions/{id}", q -> {
            VideoSession v = live(caller(q), q.p("id"));
            v.till = Instant.now().plus(Duration.ofSeconds(Json.num(limits, "videoSessionSeconds", 120)));
            v.prolongCount++;
            return null;
        });
        r.add("DELETE", "/api/products/videosessions/{id}", q -> {
            VideoSession v = sessions.get(q.p("id"));
            if (v == null || v.account != account(caller(q))) throw ApiError.notFound("Video session " + q.p("id"));
            expire(v);
            if (v.active) {
                v.active = false;
                v.endedBy = "DELETE";
            }
            return null;
        });
        // The preview address is api/products/{id}/preview: preview.json for a film or episode, and for a live channel
        // {day}/preview_{ts}.json per interval of the info's thumbnailerInfo; paths in them are relative to the file.
        r.add("GET", "/api/products/{id}/preview/{file}", q -> {
            int id = q.pi("id");
            catalog.item(id);
            int duration = catalog.duration(id);
            if (q.p("file").endsWith(".png")) return new PortalServer.Resp(200, "image/png", PortalServer.PNG);
            if (q.p("file").equals("preview.mp4") && duration > 0) return new PortalServer.Resp(200, "video/mp4", new byte[0]);
            if (!q.p("file").equals("preview.json") || duration <= 0) throw ApiError.notFound("No preview " + q.p("file") + " of item " + id);
            List<Long> dts = new ArrayList<>();
            for (long t = 0; t < duration && dts.size() < 100; t += Math.max(10, duration / 100)) {
                dts.add(t * 1000);
            }
            return Json.obj("preview", Json.obj("path", "preview.mp4"),
                "sprites", Json.obj("config", Json.obj("height", 90, "width", 160),
                    "sprites", Json.arr(List.of(Json.obj("dts", dts, "path", "sprite-0.png")))));
        });
        r.add("GET", "/api/products/{id}/preview/{day}/{file}", q -> {
            int id = q.pi("id");
            catalog.item(id);
            String f = q.p("file");
            if (f.endsWith(".png")) return new PortalServer.Resp(200, "image/png", PortalServer.PNG);
            long intervalMs = Json.num(Json.o(catalog.info(), "thumbnailerInfo"), "livePreviewIntervalSeconds", 300) * 1000L;
            long ts = f.matches("preview_\\d{1,15}\\.json") ? Long.parseLong(f.substring(8, f.length() - 5)) : -1;
            if (!catalog.type(id).equals("LIVE") || ts < 0 || ts % intervalMs != 0 || !q.p("day").equals(String.valueOf(ts / 86_400_000L))) {
                throw ApiError.notFound("No live preview " + q.p("day") + "/" + f + " of item " + id);
            }
            // One sprite a portion, a frame every 10 seconds of it: the app asks for the boundary nearest a position.
            List<Long> dts = new ArrayList<>();
            for (long t = ts - intervalMs / 2; t < ts + intervalMs / 2; t += 10_000) {
                dts.add(t);
            }
            return Json.obj("sprites", Json.obj("config", Json.obj("height", 90, "width", 160),
                "sprites", Json.arr(List.of(Json.obj("dts", dts, "path", "sprite-" + ts + ".png")))));
        });
        r.add("POST", "/licence/widevine/{id}", q -> new PortalServer.Resp(200, "application/octet-stream",
            ("offline-licence-" + q.pi("id")).getBytes(StandardCharsets.UTF_8)));
        r.add("GET", "/media/{id}/{videoType}/{file}", q -> {
            String f = q.p("file");
            if (f.endsWith(".m3u8")) {
                return text("application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-ENDLIST\n");
            }
            if (f.endsWith(".mpd") && q.p("videoType").equals("download")) {
                return text("application/dash+xml", downloadManifest(q.pi("id")));
            }
            if (f.endsWith(".mpd") && q.p("videoType").equals("live")) {
                return text("application/dash+xml", liveManifest(q.pi("id")));
            }
            if (f.matches("live-\\d{1,15}\\.vtt")) {
                return text("text/vtt", liveSegment(q.pi("id"), Long.parseLong(f.substring(5, f.length() - 4))));
            }
            if (f.endsWith(".m4s") || f.endsWith("-init.mp4")) {
                return new PortalServer.Resp(200, "video/mp4", new byte[f.endsWith(".m4s") ? SEGMENT_BYTES : 1024]);
            }
            if (f.endsWith(".mpd")) {
                // The item's recording, as long as the item (a catch-up's, its programme), as a download's: media3 takes a
                // manifest's length from its sets, and reads one with no set (an item without subtitles) as endless. Then a
                // subtitle set per language of the item, each one WebVTT file.
                StringBuilder subtitles = new StringBuilder();
                for (String lang : subtitleLanguages(q.pi("id"))) {
                    subtitles.append("<AdaptationSet mimeType=\"text/vtt\" lang=\"").append(lang).append("\"><Representation id=\"t-")
                        .append(lang).append("\" bandwidth=\"256\"><BaseURL>subtitles-").append(lang).append(".vtt</BaseURL></Representation></AdaptationSet>");
                }
                return text("application/dash+xml", downloadManifest(q.pi("id")).replace("</Period>", subtitles + "</Period>"));
            }
            if (f.endsWith(".vtt")) {
                return text("text/vtt", "WEBVTT\n\n00:00:01.000 --> 00:00:04.000\n" + Json.str(catalog.item(q.pi("id")), "title", "") + "\n");
            }
            if (f.endsWith(".png")) return new PortalServer.Resp(200, "image/png", PortalServer.PNG);
            return new PortalServer.Resp(200, "video/mp4", new byte[0]);
        });
    }
}
