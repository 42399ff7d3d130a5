// Stand-in for the portal's server, for running and testing the app here: the subscriber side
// (login against the data file's accounts, tokens and HTTP sessions, partners' sign-in pages,
// detail, profiles and avatars, adult PIN, device pairing codes, agreements, downloads) and the
// billing side (available products, orders, payment history, billing details, rent, upsell).
// Billing never makes an item paid by itself: only markPaid, a test's own call, does.
package standin.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

final class Accounts {
    static final class Profile {
        int id;
        int avatar;
        String name;
        String uid;
        String token;
        String color;
        String ratingToken;
        boolean kids;
        boolean adultPinDisabled;
        Instant createdAt;
        Account account;
    }

    static final class Account {
        int id;
        String login;
        String password;
        String firstName;
        String msisdn;
        String tenant;
        String adultPin;
        String crmPaymentSystem;
        String cardLastDigits;
        String dateOfBirth;
        String gender;
        List<String> roles;
        JsonObject status;
        JsonObject billing;
        JsonArray subscriptionPayments;
        final List<Profile> profiles = new ArrayList<>();
        final List<JsonObject> payments = new ArrayList<>();
        final Set<Integer> paid = new LinkedHashSet<>();
        final Map<Integer, JsonObject> downloads = new LinkedHashMap<>();
        final List<String> pairedDevices = new ArrayList<>();
        Instant paidModifiedAt;
    }

    static final class Session {
        String token;
        Account account;
        Instant till;
        String deviceUid;
    }

    private final Catalog catalog;
    private final JsonObject limits;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Set<String> endedTokens = new LinkedHashSet<>();
    private final Map<String, Object[]> loginTokens = new HashMap<>();   // token -> {account, till}
    private final Map<String, Instant> otcs = new LinkedHashMap<>();
    private int nextId = 100;

    Accounts(JsonObject data, Catalog catalog) {
        this.catalog = catalog;
        this.limits = Json.o(data, "limits");
        for (JsonElement e : Json.a(data, "accounts")) {
            JsonObject d = e.getAsJsonObject();
            Account a = new Account();
            a.id = Json.num(d, "id", 0);
            a.login = Json.str(d, "login", "");
            a.password = Json.str(d, "password", "");
            a.firstName = Json.str(d, "firstName", "");
            a.msisdn = Json.str(d, "msisdn", "");
            a.tenant = Json.str(d, "tenant", Json.str(catalog.info(), "defaultTenant", ""));
            a.adultPin = Json.str(d, "adultPin", "");
            a.crmPaymentSystem = Json.str(d, "crmPaymentSystem", "");
            a.cardLastDigits = Json.str(d, "cardLastDigits", "");
            a.roles = Json.strings(d, "roles");
            a.status = Json.o(d, "status") == null ? new JsonObject() : Json.o(d, "status");
            a.billing = Json.o(d, "billing");
            a.subscriptionPayments = Json.a(d, "subscriptionPayments");
            a.paidModifiedAt = catalog.t0;
            for (JsonElement pe : Json.a(d, "profiles")) {
                JsonObject pd = pe.getAsJsonObject();
                Profile p = newProfile(a, Json.num(pd, "id", 0), Json.str(pd, "name", ""));
                p.color = Json.str(pd, "color", "#FFFFFF");
                p.avatar = Json.num(pd, "avatar", 1);
                p.kids = Json.bool(pd, "kids", false);
                p.adultPinDisabled = Json.bool(pd, "adultPinDisabled", false);
                p.createdAt = catalog.t0.minus(Duration.ofDays(100)).truncatedTo(ChronoUnit.DAYS);
                a.profiles.add(p);
            }
            for (JsonElement pe : Json.a(d, "payments")) {
                JsonObject pd = pe.getAsJsonObject();
                Instant since = day(Json.num(pd, "since", 0));
                JsonObject rec = Json.obj("id", Json.num(pd, "id", 0), "channel", Json.str(pd, "channel", ""), "status", Json.str(pd, "status", ""),
                    "price", Json.num(pd, "price", 0), "since", since, "till", day(Json.num(pd, "till", 0)), "createdAt", since);
                if (pd.has("itemId")) {
                    rec.addProperty("itemId", Json.num(pd, "itemId", 0));
                } else {
                    rec.add("product", Json.obj("title", Json.str(pd, "title", ""), "type", Json.str(pd, "type", "BUNDLE")));
                }
                a.payments.add(rec);
            }
            accounts.put(a.login.toLowerCase(), a);
        }
    }

    private Instant day(int offset) {
        return catalog.t0.truncatedTo(ChronoUnit.DAYS).plus(Duration.ofDays(offset));
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private Profile newProfile(Account a, int id, String name) {
        Profile p = new Profile();
        p.id = id;
        p.name = name;
        p.account = a;
        p.uid = UUID.nameUUIDFromBytes(("profile-" + a.id + "-" + id).getBytes()).toString();
        p.token = randomHex(12);
        p.ratingToken = randomHex(8);
        return p;
    }

    // ---- used by the other modules and by PortalServer ----

    Account byLogin(String login) {
        Account a = login == null ? null : accounts.get(login.toLowerCase());
        if (a == null) throw new IllegalArgumentException("No account with login " + login + " in portal-data.json");
        return a;
    }

    Session sessionFor(String token) {
        if (token == null) return null;
        Session s = sessions.get(token.trim());
        if (s != null && s.till.isBefore(Instant.now())) {
            sessions.remove(s.token);
            endedTokens.add(s.token);
            return null;
        }
        return s;
    }

    boolean knownExpired(String token) {
        return token != null && endedTokens.contains(token.trim());
    }

    Profile profile(Account a, int id) {
        return a.profiles.stream().filter(p -> p.id == id).findFirst().orElse(null);
    }

    Profile profileByUid(Account a, String uid) {
        return a.profiles.stream().filter(p -> p.uid.equals(uid)).findFirst().orElse(null);
    }

    void markPaid(String login, int itemId) {
        Account a = byLogin(login);
        if (catalog.raw(itemId) == null) throw new IllegalArgumentException("No item " + itemId + " in portal-data.json");
        a.paid.add(itemId);
        a.paidModifiedAt = Instant.now();
        Instant now = Instant.now();
        a.payments.add(Json.obj("id", nextId++, "channel", "PREPAID_ONLINE", "status", "CONFIRMED", "price", catalog.price(itemId),
            "itemId", itemId, "since", now, "till", now.plus(Duration.ofHours(Json.num(limits, "rentHours", 48))), "createdAt", now));
    }

    /** Paid if the item, its season/serial or its channel was marked paid, or has a confirmed rental running now. */
    boolean isPaid(Account a, int itemId) {
        Instant now = Instant.now();
        for (Integer cur = itemId; cur != null; cur = catalog.parentOf(cur)) {
            if (a.paid.contains(cur)) return true;
            for (JsonObject p : a.payments) {
                if (Json.num(p, "itemId", -1) == cur && "CONFIRMED".equals(Json.str(p, "status", ""))
                    && Instant.parse(Json.str(p, "since", "")).isBefore(now) && Instant.parse(Json.str(p, "till", "")).isAfter(now)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The paid items that a purchase unlocks (each one that has its own price). */
    List<Integer> paidIds(Account a) {
        List<Integer> ids = new ArrayList<>();
        for (int id : catalog.ids()) {
            if (catalog.payable(id) != null && id == catalog.payable(id) && isPaid(a, id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    void requirePaid(Account a, int itemId) {
        if (catalog.payable(itemId) != null && !isPaid(a, itemId)) {
            throw new ApiError(403, "ITEM_NOT_PAID", "Item " + itemId + " is not paid for this subscriber");
        }
    }

    /** A one-time token that logs the account in as an external (partner or social) token; valid for 5 minutes. */
    String externalToken(Account a) {
        String token = randomHex(16);
        loginTokens.put(token, new Object[] {a, Instant.now().plus(Duration.ofMinutes(5))});
        return token;
    }

    String newOtc() {
        String code;
        do {
            code = String.format("%06d", random.nextInt(1_000_000));
        } while (otcs.containsKey(code));
        otcs.put(code, Instant.now().plus(Duration.ofMinutes(Json.num(limits, "otcMinutes", 10))));
        return code;
    }

    // ---- JSON ----

    /** A profile; its type tells the account's first, main profile ("Main") and kids ones ("Child") from the others. */
    JsonObject profileJson(Profile p) {
        String type = p.account.profiles.indexOf(p) == 0 ? "Main" : p.kids ? "Child" : "Adult";
        return Json.obj("id", p.id, "name", p.name, "uid", p.uid, "token", p.token, "type", type, "color", p.color, "createdAt", p.createdAt,
            "kids", p.kids, "adultPinDisabled", p.adultPinDisabled, "avatar", Json.obj("id", p.avatar, "url", catalog.avatarUrl(p.avatar)),
            "ratingToken", p.ratingToken);
    }

    private JsonObject detail(Session s) {
        Account a = s.account;
        JsonObject st = a.status;
        return Json.obj("id", a.id, "token", s.token, "firstName", a.firstName, "email", a.login, "msisdn", a.msisdn,
            "roles", Json.arr(a.roles.stream().map(r -> Json.obj("name", r)).collect(Collectors.toList())),
            "status", Json.obj("missingAgreements", Json.bool(st, "missingAgreements", false), "suspended", Json.bool(st, "suspended", false),
                "download", Json.bool(st, "download", false), "catchupAvailable", Json.bool(st, "catchupAvailable", false)),
            "activeProfileId", a.profiles.isEmpty() ? null : a.profiles.get(0).id,
            "profiles", Json.arr(a.profiles.stream().map(this::profileJson).collect(Collectors.toList())),
            "tenant", a.tenant, "ipressoTenant", a.tenant, "lang", Json.str(catalog.info(), "defaultLanguage", "LV"),
            "httpSession", Json.obj("now", Instant.now().toEpochMilli(), "till", s.till.toEpochMilli()),
            "crmPaymentSystem", a.crmPaymentSystem, "cardLastDigits", a.cardLastDigits,
            "dateOfBirth", a.dateOfBirth, "gender", a.gender);
    }

    private JsonObject paymentJson(JsonObject p) {
        JsonObject o = p.deepCopy();
        Instant now = Instant.now();
        o.addProperty("active", "CONFIRMED".equals(Json.str(p, "status", "")) && Instant.parse(Json.str(p, "since", "")).isBefore(now)
            && Instant.parse(Json.str(p, "till", "")).isAfter(now));
        if (p.has("itemId")) {
            o.add("product", catalog.item(Json.num(p, "itemId", 0)));
            o.remove("itemId");
        }
        return o;
    }

    /** Ends a sign-in session and the video sessions opened under it. */
    private void end(Session s, Playback playback) {
        sessions.remove(s.token);
        playback.endSessionsOf(s.token);
    }

    // ---- HTTP routes ----

    void routes(PortalServer.Router r) {
        r.add("POST", "/api/subscribers/login", this::login);
        r.add("POST", "/api/subscribers/logout", q -> {
            end(q.auth(), q.server.playback);
            return null;
        });
        r.add("POST", "/api/subscribers/forget", q -> {
            // The subscriber asks to be forgotten: the stand-in ends every session of the account.
            Account a = q.auth().account;
            for (Session s : List.copyOf(sessions.values())) if (s.account == a) end(s, q.server.playback);
            return null;
        });
        r.add("GET", "/api/subscribers/detail", q -> detail(q.auth()));
        r.add("PUT", "/api/subscribers/httpsession", q -> {
            Session s = q.auth();
            s.till = Instant.now().plus(Duration.ofSeconds(Json.num(limits, "httpSessionSeconds", 1800)));
            return Json.obj("now", Instant.now().toEpochMilli(), "till", s.till.toEpochMilli());
        });
        r.add("POST", "/api/subscribers/login/token", q -> Json.obj("token", externalToken(q.auth().account)));
        r.add("GET", "/sso/{partner}", q -> {
            // A partner's sign-in page: the partner has signed its subscriber in and sends the
            // browser back to the portal's popup with a one-time code.
            String login = Json.str(Json.o(catalog.data, "ssoAccounts"), q.p("partner"), "");
            if (login.isEmpty()) throw ApiError.notFound("Partner " + q.p("partner"));
            String back = "https://tv.example/popup/social/login?code=" + externalToken(byLogin(login)) + "&provider=" + q.p("partner");
            q.headers.put("Location", back);
            return new PortalServer.Resp(302, null, null);
        });
        r.add("PUT", "/api/subscribers/password", q -> {
            Account a = q.auth().account;
            JsonObject b = q.body();
            String np = Json.str(b, "newPassword", "");
            if (!a.password.equals(Json.str(b, "oldPassword", ""))) {
                throw ApiError.bad("SUBSCRIBER_INVALID_LOGIN_OR_PASSWORD", "The old password is wrong");
            }
            if (np.isBlank()) throw ApiError.bad("SUBSCRIBER_PASSWORD_BLANK", "The new password is blank");
            if (np.length() < 6) throw ApiError.bad("PASSWORD_INVALID_LENGTH", "The new password is shorter than 6 characters");
            if (np.equals(a.password)) throw ApiError.bad("PASSWORD_EQUIVALENT", "The new password equals the old one");
            a.password = np;
            return null;
        });
        r.add("PUT", "/api/subscribers/birth", q -> {
            Account a = q.auth().account;
            String v = Json.str(q.body(), "dateOfBirth", "");
            if (v.isBlank()) throw ApiError.bad("SUBSCRIBER_DATE_OF_BIRTH_BLANK", "dateOfBirth is blank");
            try {
                Instant t = v.length() == 10 ? LocalDate.parse(v).atStartOfDay(ZoneOffset.UTC).toInstant() : Json.parseTime(v);
                if (t.isAfter(Instant.now())) throw new IllegalArgumentException();
                a.dateOfBirth = Json.iso(t);
            } catch (RuntimeException e) {
                throw ApiError.bad("SUBSCRIBER_DATE_OF_BIRTH_INVALID", "dateOfBirth is not a past date: " + v);
            }
            return null;
        });
        r.add("PUT", "/api/subscribers/gender", q -> {
            Account a = q.auth().account;
            String g = Json.str(q.body(), "gender", "");
            if (g.isBlank()) throw ApiError.bad("SUBSCRIBER_GENDER_BLANK", "gender is blank");
            if (!List.of("MALE", "FEMALE", "OTHER").contains(g)) {
                throw ApiError.bad("SUBSCRIBER_GENDER_INVALID", "gender must be MALE, FEMALE or OTHER");
            }
            a.gender = g;
            return null;
        });
        r.add("POST", "/api/subscribers/adult/pin", q -> {
            Account a = q.auth().account;
            JsonObject b = q.body();
            String pin = Json.str(b, "pin", "");
            String pw = Json.str(b, "subscriberPassword", "");
            if (pin.isBlank() && pw.isBlank()) throw ApiError.bad("SUBSCRIBER_PIN_BLANK", "pin is blank");
            if (!pin.isBlank() ? !pin.equals(a.adultPin) : !pw.equals(a.password)) {
                throw ApiError.bad("SUBSCRIBER_INVALID_PIN", "The adult PIN is wrong");
            }
            return null;
        });
        r.add("POST", "/api/subscribers/devices/otc", q -> Json.obj("code", newOtc()));
        r.add("PUT", "/api/subscribers/devices/otc", q -> {
            Account a = q.auth().account;
            String code = Json.str(q.body(), "code", "").trim();
            if (code.length() < 6) throw ApiError.bad("OTC_TOO_SHORT", "The code has fewer than 6 digits");
            if (code.length() > 6) throw ApiError.bad("OTC_TOO_LONG", "The code has more than 6 digits");
            Instant till = otcs.get(code);
            // The camera checks a code, then its link pairs it: the second use by the same account passes.
            if (till == null && a.pairedDevices.contains(code)) return null;
            if (till == null) throw ApiError.bad("OTC_NOT_EXISTS", "No device shows this code");
            otcs.remove(code);
            if (till.isBefore(Instant.now())) throw ApiError.bad("OTC_EXPIRED", "The code has expired");
            a.pairedDevices.add(code);
            return null;
        });
        r.add("GET", "/api/subscribers/profiles/avatars", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (int id : Json.ints(catalog.data, "avatars")) {
                out.add(Json.obj("id", id, "url", catalog.avatarUrl(id)));
            }
            return Json.arr(out);
        });
        r.add("POST", "/api/subscribers/profiles", q -> {
            Account a = q.auth().account;
            JsonObject b = q.body();
            if (a.profiles.size() >= Json.num(catalog.info(), "maxProfilesCount", 5)) {
                throw ApiError.bad("PROFILE_LIMIT_EXCEEDED", "This subscriber has the most profiles allowed");
            }
            String name = checkName(a, Json.str(b, "name", ""), -1);
            Profile p = newProfile(a, nextId++, name);
            p.createdAt = Instant.now();
            applyProfile(p, b);
            a.profiles.add(p);
            return profileJson(p);
        });
        r.add("PUT", "/api/subscribers/profiles/{id}", q -> {
            Account a = q.auth().account;
            Profile p = profile(a, q.pi("id"));
            if (p == null) throw ApiError.notFound("Profile " + q.p("id"));
            JsonObject b = q.body();
            if (b.has("name")) {
                p.name = checkName(a, Json.str(b, "name", ""), p.id);
            }
            applyProfile(p, b);
            return profileJson(p);
        });
        r.add("DELETE", "/api/subscribers/profiles/{id}", q -> {
            Account a = q.auth().account;
            Profile p = profile(a, q.pi("id"));
            if (p == null) throw ApiError.notFound("Profile " + q.p("id"));
            if (a.profiles.indexOf(p) == 0) {
                throw ApiError.bad("PROFILE_MAIN_NOT_REMOVABLE", "The subscriber's main profile cannot be removed");
            }
            a.profiles.remove(p);
            q.server.bookmarks.forget(p);
            return null;
        });
        r.add("GET", "/api/subscribers/agreements", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : Json.a(catalog.data, "agreements")) {
                if (q.q("group") == null || q.q("group").equalsIgnoreCase(Json.str(e.getAsJsonObject(), "group", ""))) {
                    out.add(agreement(e.getAsJsonObject(), q.session()));
                }
            }
            return Json.arr(out);
        });
        r.add("GET", "/api/subscribers/agreements/{id}", q -> {
            for (JsonElement e : Json.a(catalog.data, "agreements")) {
                if (Json.num(e.getAsJsonObject(), "id", 0) == q.pi("id")) return agreement(e.getAsJsonObject(), q.session());
            }
            throw ApiError.notFound("Agreement " + q.p("id"));
        });
        // HEAD is answered by this GET route without the body; API-ModifiedAt changes when a paid item is added.
        r.add("GET", "/api/subscribers/products/available", q -> {
            Account a = q.auth().account;
            q.headers.put("API-ModifiedAt", String.valueOf(a.paidModifiedAt.toEpochMilli()));
            return Json.arr(paidIds(a));
        });
        r.add("GET", "/api/subscribers/products/available/items", q -> {
            // The same paid items with the end of each one's rental (none for a bundle's).
            Account a = q.auth().account;
            JsonArray items = new JsonArray();
            for (int id : paidIds(a)) {
                Object till = null;
                for (JsonObject p : a.payments) {
                    if (Json.num(p, "itemId", -1) == id && "CONFIRMED".equals(Json.str(p, "status", ""))) till = Json.str(p, "till", null);
                }
                items.add(Json.obj("id", id, "till", till));
            }
            return items;
        });
        r.add("GET", "/api/subscribers/payments", q -> {
            Account a = q.auth().account;
            List<String> channels = q.qs("channel");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : a.payments) {
                if (channels.isEmpty() || channels.contains(Json.str(p, "channel", ""))) {
                    out.add(paymentJson(p));
                }
            }
            out.sort((x, y) -> Json.str(y, "createdAt", "").compareTo(Json.str(x, "createdAt", "")));
            return PortalServer.pageObject(out, q.qi("firstResult", 0), q.qi("maxResults", 100));
        });
        r.add("GET", "/api/subscribers/billing", q -> {
            Account a = q.auth().account;
            int next = Json.num(a.billing, "nextBillingDays", 0);
            return Json.obj("products", Json.a(a.billing, "products"),
                "subscription", next == 0 ? null : Json.obj("nextBillingDate", day(next)));
        });
        r.add("GET", "/api/subscribers/billing/payments", q -> {
            Account a = q.auth().account;
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : a.subscriptionPayments) {
                JsonObject p = e.getAsJsonObject();
                out.add(Json.obj("state", Json.str(p, "state", ""), "paymentGateway", Json.str(p, "paymentGateway", ""),
                    "recivedDate", day(Json.num(p, "days", 0)), "amount", Json.num(p, "amount", 0)));
            }
            return Json.arr(out);
        });
        r.add("GET", "/api/payments/verification", q -> {
            Account a = q.auth().account;
            boolean valid = !a.crmPaymentSystem.isBlank() && !a.cardLastDigits.isBlank();
            return Json.obj("valid", valid, "errorCode", valid ? null : "CRM_ADD_TVOD_ERROR");
        });
        r.add("POST", "/api/payments/products/{productId}/schedules/{scheduleId}/channels/{channel}", this::pay);
        r.add("POST", "/api/payments/msisdn", q -> {
            Account a = q.auth().account;
            String m = Json.str(q.body(), "msisdn", "").replace(" ", "");
            if (!m.matches(Json.str(catalog.info(), "msisdnRegexp", ".+"))) {
                throw ApiError.bad("COMMON_INVALID_MSISDN", "Not a valid phone number: " + m);
            }
            a.msisdn = m;
            return null;
        });
        r.add("GET", "/api/products/bundles/upsell/{itemId}", q -> {
            Account a = q.auth().account;
            int id = upsellable(a, q.pi("itemId"));
            JsonObject o = Json.o(catalog.data, "upsell").deepCopy();
            o.addProperty("productImage", catalog.root + "static/img/upsell-" + id + ".png");
            o.addProperty("paymentMethod", a.crmPaymentSystem);
            o.addProperty("cardLastDigits", a.cardLastDigits);
            o.addProperty("plansUrl", catalog.root + "plans");
            o.addProperty("contentUrl", catalog.root + "plans/" + id);
            o.addProperty("contentUrlTitle", Json.str(catalog.raw(id), "title", ""));
            return o;
        });
        r.add("POST", "/api/products/bundles/upsell/{itemId}", q -> {
            upsellable(q.auth().account, q.pi("itemId"));
            throw ApiError.bad("CRM_ADD_TVOD_ERROR", "The stand-in's billing takes no orders; a test marks items paid");
        });
        r.add("GET", "/api/subscribers/downloads", q -> {
            Account a = q.auth().account;
            return Json.arr(new ArrayList<>(a.downloads.values()));
        });
        r.add("POST", "/api/subscribers/downloads", q -> {
            Account a = q.auth().account;
            JsonObject b = q.body();
            int itemId = b.has("itemId") ? Json.num(b, "itemId", 0) : b.has("productId") ? Json.num(b, "productId", 0)
                : q.qi("itemId", q.qi("productId", 0));
            return createDownload(a, itemId);
        });
        r.add("DELETE", "/api/subscribers/downloads/{id}", q -> {
            Account a = q.auth().account;
            if (a.downloads.remove(q.pi("id")) == null) throw new ApiError(404, "DOWNLOAD_ITEM_NOT_EXISTS", "No download " + q.p("id"));
            return null;
        });
    }

    private JsonObject login(PortalServer.Req q) {
        JsonObject b = q.body();
        Account a;
        String external = Json.str(b, "externalToken", "");
        if (!external.isBlank()) {
            Object[] lt = loginTokens.remove(external);
            if (lt == null || ((Instant) lt[1]).isBefore(Instant.now())) {
                throw ApiError.bad("SSO_LOGIN_ERROR", "The external token is not valid");
            }
            a = (Account) lt[0];
        } else {
            String login = Json.str(b, "login", "").trim();
            String password = Json.str(b, "password", "");
            if (login.isEmpty()) throw new ApiError(400, "SUBSCRIBER_LOGIN_BLANK", "login is blank", "login");
            if (password.isEmpty()) throw new ApiError(400, "SUBSCRIBER_PASSWORD_BLANK", "password is blank", "password");
            // The login is the account's e-mail or its phone number (msisdn).
            a = accounts.values().stream().filter(x -> x.login.equalsIgnoreCase(login) || !x.msisdn.isEmpty() && x.msisdn.equals(login))
                .findFirst().orElse(null);
            if (a == null || !a.password.equals(password)) {
                throw new ApiError(400, "SUBSCRIBER_INVALID_LOGIN_OR_PASSWORD", "Wrong login or password", "login");
            }
        }
        Instant now = Instant.now();
        sessions.values().removeIf(s -> s.till.isBefore(now));
        long open = sessions.values().stream().filter(s -> s.account == a).count();
        if (open >= Json.num(limits, "httpSessionsPerAccount", 5)) {
            throw ApiError.bad("HTTP_SESSION_LIMIT_EXCEEDED", "Too many signed-in devices for " + a.login);
        }
        Session s = new Session();
        s.token = randomHex(20);
        s.account = a;
        s.deviceUid = q.header("API-DeviceUid");
        s.till = now.plus(Duration.ofSeconds(Json.num(limits, "httpSessionSeconds", 1800)));
        sessions.put(s.token, s);
        if (!a.profiles.isEmpty()) {
            q.server.bookmarks.setCookies(q, a.profiles.get(0));
        }
        return detail(s);
    }

    private String checkName(Account a, String name, int selfId) {
        String n = name.trim();
        if (n.isEmpty() || n.length() > Json.num(catalog.info(), "maxProfileNameLength", 20)) {
            throw new ApiError(400, "PROFILE_NAME_LENGTH_LIMIT_EXCEEDED", "A profile name has 1 to "
                + Json.num(catalog.info(), "maxProfileNameLength", 20) + " characters", "name");
        }
        if (a.profiles.stream().anyMatch(p -> p.id != selfId && p.name.equalsIgnoreCase(n))) {
            throw new ApiError(400, "PROFILE_ALREADY_EXISTS", "A profile named " + n + " exists", "name");
        }
        return n;
    }

    private void applyProfile(Profile p, JsonObject b) {
        p.color = Json.str(b, "color", p.color == null ? "#FFFFFF" : p.color);
        p.kids = Json.bool(b, "kids", p.kids);
        p.adultPinDisabled = Json.bool(b, "adultPinDisabled", p.adultPinDisabled);
        JsonObject av = Json.o(b, "avatar");
        int avatar = av != null ? Json.num(av, "id", p.avatar) : Json.num(b, "avatarId", p.avatar == 0 ? 1 : p.avatar);
        if (!Json.ints(catalog.data, "avatars").contains(avatar)) {
            throw new ApiError(400, "PROFILE_AVATAR_NOT_EXISTS", "No avatar " + avatar, "avatar");
        }
        p.avatar = avatar;
    }

    private JsonObject agreement(JsonObject d, Session s) {
        return Json.obj("id", Json.num(d, "id", 0), "name", Json.str(d, "name", ""), "description", Json.str(d, "description", ""),
            "content", Json.str(d, "content", ""), "obligatory", Json.bool(d, "obligatory", false),
            "value", s == null ? null : Json.bool(d, "obligatory", false));
    }

    /**
     * Checks the product, the schedule, the channel and whether the item is already paid, then
     * always fails. The REJECTED record it adds has since equal to till, so paymentJson never
     * reports it as active and isPaid never counts it.
     */
    private JsonElement pay(PortalServer.Req q) {
        Account a = q.auth().account;
        int id = q.pi("productId");
        JsonObject item = catalog.raw(id);
        if (item == null) throw ApiError.notFound("Product " + id);
        JsonObject schedule = null;
        for (JsonElement e : Json.a(item, "paymentSchedules")) {
            if (Json.num(e.getAsJsonObject(), "id", -1) == q.pi("scheduleId")) {
                schedule = e.getAsJsonObject();
            }
        }
        if (schedule == null) throw ApiError.notFound("Payment schedule " + q.p("scheduleId") + " of product " + id);
        if (!Json.o(schedule, "prices").has(q.p("channel"))) {
            throw ApiError.bad("MSISDN_PAYMENT_INVALID", "Product " + id + " cannot be paid by " + q.p("channel"));
        }
        if (isPaid(a, id)) throw ApiError.bad("PAYMENT_EXISTS", "Product " + id + " is already paid");
        Instant now = Instant.now();
        a.payments.add(Json.obj("id", nextId++, "channel", q.p("channel"), "status", "REJECTED", "price", catalog.price(id),
            "itemId", id, "since", now, "till", now, "createdAt", now));
        throw ApiError.bad("CRM_ADD_TVOD_ERROR", "The stand-in's billing takes no payments; a test marks items paid");
    }

    private int upsellable(Account a, int itemId) {
        if (catalog.raw(itemId) == null) throw ApiError.notFound("Item " + itemId);
        if (catalog.payable(itemId) == null || isPaid(a, itemId)) {
            throw ApiError.bad("BUNDLE_UPSELL_UNAVAILABLE", "Item " + itemId + " needs no upsell");
        }
        return itemId;
    }

    private JsonObject createDownload(Account a, int itemId) {
        if (catalog.raw(itemId) == null) throw ApiError.notFound("Item " + itemId);
        if (!Json.bool(a.status, "download", false)) {
            throw new ApiError(403, "ITEM_NOT_AVAILABLE", "Downloads are not enabled for " + a.login);
        }
        if (!Json.bool(catalog.raw(itemId), "downloadAvailable", false)) {
            throw ApiError.bad("ITEM_NOT_AVAILABLE", "Item " + itemId + " cannot be downloaded");
        }
        requirePaid(a, itemId);
        if (a.downloads.size() >= Json.num(limits, "maxDownloads", 5)) {
            throw ApiError.bad("DOWNLOAD_ITEMS_LIMIT_EXCEEDED", "At most " + Json.num(limits, "maxDownloads", 5) + " downloads");
        }
        Instant now = Instant.now();
        int id = nextId++;
        JsonObject d = Json.obj("id", id, "itemId", itemId, "createdAt", now,
            "till", now.plus(Duration.ofDays(Json.num(limits, "downloadDays", 30))), "item", catalog.item(itemId));
        a.downloads.put(id, d);
        return d;
    }
}
