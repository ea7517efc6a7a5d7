// Stand-in for the app's REST servers, for tests and the host: one HTTP server on 127.0.0.1 serving every
// endpoint the app calls (told apart by path alone) from its own data set, with accounts and user data in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import stubserver.StubData.Announce;
import stubserver.StubData.Place;
import stubserver.StubData.QuoteVersion;
import stubserver.StubData.Seller;
import stubserver.StubData.User;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    private static final long DAY = 24L * 3600 * 1000;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Tokens tokens = new Tokens();

    // in-memory state
    private final List<User> users = new CopyOnWriteArrayList<>(StubData.USERS);
    private final Map<String, Map<String, String>> favorites = new ConcurrentHashMap<>();        // user -> ref -> addDate
    private final Map<String, Map<String, Long>> consulted = new ConcurrentHashMap<>();          // user -> ref -> time
    private final Map<String, List<Map<String, Object>>> savedSearches = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> alerts = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<JsonObject> statEvents = new CopyOnWriteArrayList<>();
    private final List<JsonObject> mails = new CopyOnWriteArrayList<>();
    private final List<JsonObject> passwordResets = new CopyOnWriteArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(2000);

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stub server on port " + port, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** An access token for a known account, valid for ttlSeconds (negative gives an expired one). */
    public String accessToken(String email, long ttlSeconds) {
        User user = user(email);
        return user == null ? null : tokens.mint(user, "access", ttlSeconds);
    }

    /** Makes the server refuse every access token issued so far as expired (401), as after their expiry. */
    public void expireAccessTokens() {
        tokens.expireAccessTokens();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server listening on " + s.baseUrl() + " (accounts demo@example.com/demo1234, pro@example.com/pro12345)");
    }

    // ---------------------------------------------------------------- plumbing

    /** One request: method, decoded path, query, headers and body. */
    private static final class Req {
        String method, path, body;
        Map<String, String> query = new LinkedHashMap<>();
        HttpExchange ex;
        Matcher m;

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String q(String name) {
            return query.get(name);
        }

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }
    }

    /** A reply: status and JSON body (null for none). */
    private static final class Res {
        final int status;
        final Object body;

        Res(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    private interface Route {
        Res handle(Req r);
    }

    private final List<Object[]> routes = new ArrayList<>();

    {
        // A. stats collect
        route("POST", "/stats/collect\\.php", this::collectStats);
        // B. accounts
        route("POST", "/v2/internautes", this::createAccount);
        route("POST", "/v2/authenticate/internaute", this::authenticate);
        route("POST", "/v2/password/reset", this::resetPassword);
        // C. my announces, D. their stats
        route("GET", "/v1/me/classifieds", this::myAnnounces);
        route("GET", "/prod/events/v1/([^/]+)/customer/([^/]*)/classifieds", this::announceStats);
        // E. zip code of a position
        route("GET", "/v2/zipcode", this::zipCode);
        // F. alerts
        route("GET", "/v1/alerts", this::getAlerts);
        route("POST", "/v1/alerts", this::createAlert);
        route("DELETE", "/v1/alerts", this::deleteAlerts);
        route("DELETE", "/v1/alerts/([^/]+)", this::deleteAlert);
        // G. propulse, H. pro rating, I. showroom
        route("GET", "/v1/search", this::propulse);
        route("GET", "/v1/rating/([^/]+)", this::proRating);
        route("GET", "/ws/getShowroom/([^/]+)/?", this::showroom);
        // J. favorites and consulted announces
        route("GET", "/v1/me/classified-bookmarks", this::getFavorites);
        route("POST", "/v1/me/classified-bookmarks/batch-add", r -> batchFavorites(r, true));
        route("POST", "/v1/me/classified-bookmarks/batch-delete", r -> batchFavorites(r, false));
        route("PUT", "/v1/me/classified-bookmarks/([^/]+)", r -> putFavorite(r, true));
        route("DELETE", "/v1/me/classified-bookmarks/([^/]+)", r -> putFavorite(r, false));
        route("GET", "/v1/me/consulted-classifieds/check", this::checkConsulted);
        // K. saved searches
        route("POST", "/v1/me/searches", this::addSavedSearch);
        route("GET", "/v1/me/searches", this::getSavedSearches);
        route("DELETE", "/v1/me/searches", this::deleteSavedSearches);
        route("DELETE", "/v1/me/searches/([^/]+)", this::deleteSavedSearch);
        // L. technical sheet, summaries with distances, N. send mail
        route("GET", "/fiche_tech\\.php", this::technicalSheet);
        route("GET", "/detail_ve_v2\\.php", this::summaries);
        route("POST", "/send_mail_v2\\.php", this::sendMail);
        // M. announce detail
        route("GET", "/v1/classified/([^/]+)", this::detail);
        // N. search, aggregations, boost
        route("GET", "/api/v1/aggregations", this::aggregations);
        route("GET", "/api/v1/search", r -> search(r, false));
        route("GET", "/api/v1/boostVo", r -> search(r, true));
        // N. quotation referential and values
        route("GET", "/referential/makes", r -> quoteAnswers(r, "make"));
        route("GET", "/referential/makes/([^/]+)/models", r -> quoteAnswers(r, "model"));
        route("GET", "/referential/makes/([^/]+)/models/([^/]+)/years", r -> quoteAnswers(r, "year"));
        route("GET", "/referential/makes/([^/]+)/models/([^/]+)/versions", this::quoteVersions);
        route("GET", "/ws/quote/cotePerso", r -> quotation(r, true));
        route("GET", "/ws/quote/cote", r -> quotation(r, false));
    }

    private void route(String method, String regex, Route route) {
        routes.add(new Object[]{method, Pattern.compile(regex), route});
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req r = new Req();
            r.ex = ex;
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            parseForm(ex.getRequestURI().getRawQuery(), r.query);
            r.body = readBody(ex.getRequestBody());
            String type = r.header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(r.body, r.query);
            res = new Res(404, error("Not Found", "Aucune ressource pour " + r.path));
            boolean pathKnown = false;
            for (Object[] route : routes) {
                Matcher m = ((Pattern) route[1]).matcher(r.path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!route[0].equals(r.method)) continue;
                r.m = m;
                res = ((Route) route[2]).handle(r);
                pathKnown = false;
                break;
            }
            if (pathKnown) res = new Res(405, error("Method Not Allowed", r.method + " " + r.path));
        } catch (RuntimeException e) {
            res = new Res(500, error("Internal Server Error", String.valueOf(e)));
        }
        byte[] bytes = res.body == null ? new byte[0]
                : (res.body instanceof String ? (String) res.body : gson.toJson(res.body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        boolean noBody = res.status == 204 || bytes.length == 0;
        ex.sendResponseHeaders(res.status, noBody ? -1 : bytes.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            into.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> error(String error, String message) {
        return obj("error", error, "message", message);
    }

    private static Res ok(Object body) {
        return new Res(200, body);
    }

    private static String iso(long time, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(time));
    }

    private static String isoMillis(long time) {
        return iso(time, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    // ---------------------------------------------------------------- tokens and accounts

    private User user(String emailOrUsername) {
        if (emailOrUsername == null) return null;
        for (User u : users) {
            if (u.email.equalsIgnoreCase(emailOrUsername) || u.username.equalsIgnoreCase(emailOrUsername)) return u;
        }
        return null;
    }

    /** The user of a user access token, or null (then the reply is 401). */
    private User authUser(Req r) {
        Tokens.Check c = tokens.check(r.header("Authorization"), "access");
        if (!c.ok() || c.anonymous()) return null;
        String correlationId = c.claim("user_correlation_id");
        for (User u : users) if (u.correlationId.equals(correlationId)) return u;
        return null;
    }

    private static Res unauthorized() {
        return new Res(401, error("Unauthorized", "Jeton absent, invalide ou expiré"));
    }

    private Map<String, Object> tokenResponse(String token, String refreshToken) {
        return obj("tokenType", "Bearer", "token", token, "refreshToken", refreshToken);
    }

    private Res createAccount(Req r) {
        JsonObject b = r.json();
        String email = str(b, "email"), password = str(b, "newPassword");
        if (email == null || !email.contains("@") || password == null || password.length() < 8 || password.length() > 64) {
            return new Res(400, error("Bad Request", "Adresse e-mail ou mot de passe invalide"));
        }
        if (user(email) != null) return new Res(409, error("Conflict", "Cette adresse e-mail est déjà utilisée"));
        User u = new User();
        u.id = String.valueOf(ids.incrementAndGet());
        u.email = email;
        u.username = email;
        u.password = password;
        u.correlationId = "u-" + UUID.randomUUID();
        users.add(u);
        return new Res(201, tokenResponse(tokens.mint(u, "access", Tokens.ACCESS_TTL), tokens.mint(u, "refresh", Tokens.REFRESH_TTL)));
    }

    private Res authenticate(Req r) {
        JsonObject b = r.json();
        String refresh = str(b, "refreshToken"), username = str(b, "username");
        if (refresh != null) {
            Tokens.Check c = tokens.check(refresh, "refresh");
            User u = c.ok() ? user(c.claim("email")) : null;
            if (u == null) return unauthorized();
            return ok(tokenResponse(tokens.mint(u, "access", Tokens.ACCESS_TTL), refresh));
        }
        if (username != null) {
            User u = user(username);
            if (u == null || !u.password.equals(str(b, "password"))) {
                return new Res(401, error("Unauthorized", "Identifiant ou mot de passe incorrect"));
            }
            return ok(tokenResponse(tokens.mint(u, "access", Tokens.ACCESS_TTL), tokens.mint(u, "refresh", Tokens.REFRESH_TTL)));
        }
        return ok(tokenResponse(tokens.mintAnonymous(Tokens.ACCESS_TTL), null));
    }

    private Res resetPassword(Req r) {
        JsonObject b = r.json();
        User u = user(str(b, "username"));
        if (u == null) return new Res(404, error("Not Found", "Aucun compte pour cet identifiant"));
        passwordResets.add(b);
        return new Res(204, null);
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---------------------------------------------------------------- announces: views

    private static String categoryLabel(String category) {
        if (category.equals("SUV_4X4_CROSSOVER")) return "SUV, 4x4, Crossover";
        String s = category.replace('_', ' ').toLowerCase(Locale.ROOT);
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /** Lower-case sub-category as the bookmark and account mappers read it ("citadine", "suv-4x4"...). */
    private static String subCategory(Announce a) {
        if (!a.vertical.equals("auto") && !a.vertical.equals("moto")) return a.vertical;
        return a.category.equals("SUV_4X4_CROSSOVER") ? "suv-4x4" : a.category.toLowerCase(Locale.ROOT).replace('_', '-');
    }

    private static String priceDropLimitDate(Announce a) {
        if (a.initialPrice <= a.price) return null;
        // The listing reads it as "yyyy-MM-dd'T'HH:mm:ss'Z'" (AnnounceItemView): UTC with a literal Z.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(a.priceDropDate + 30 * DAY));
    }

    /** A search hit's item. */
    private Map<String, Object> item(Announce a) {
        Seller s = a.seller;
        return obj("customerReference", s.pro ? s.customerRef : null,
                "reference", a.ref,
                "price", a.price,
                "vehicle", obj("make", a.make, "model", a.model, "commercialName", a.gen, "version", a.version,
                        "year", String.valueOf(a.year), "mileage", String.valueOf(a.km), "energy", a.energy,
                        "gearbox", a.gearbox, "category", a.category),
                "photoUrl", a.photoUrl(1),
                "picturesCount", a.photos,
                "pictures360Exterieur", a.has360,
                "goodDealBadge", a.goodDeal,
                "priceDropLimitDate", priceDropLimitDate(a),
                "contacts", obj("nomPublie", s.name, "ville", a.place.city, "siret", s.pro ? s.siret : null),
                "location", obj("visitPlace", a.place.dept),
                "ownerCorrelationId", s.correlationId);
    }

    private Map<String, Object> showroomJson(Seller s) {
        Map<String, Object> morning = obj("start", obj("hours", "9", "minutes", "00"), "end", obj("hours", "12", "minutes", "00"));
        Map<String, Object> afternoon = obj("start", obj("hours", "14", "minutes", "00"), "end", obj("hours", "19", "minutes", "00"));
        return obj("level", s.level,
                "logoUrl", "https://pros.dealer-showcase.example/" + s.customerRef + "/logo.png",
                "mainPictureUrl", "https://pros.dealer-showcase.example/" + s.customerRef + "/pdv1.jpg",
                "hasPromotions", s.level >= 3, "hasServices", s.level >= 2, "hasNews", s.level >= 2,
                "showroomUrl", "https://www.autoportal.example/garage-" + s.customerRef.toLowerCase(Locale.ROOT) + ".html",
                "schedules", Arrays.asList(
                        obj("days", Arrays.asList("lundi", "mardi", "mercredi", "jeudi", "vendredi"), "schedule", obj("morning", morning, "afternoon", afternoon)),
                        obj("days", Collections.singletonList("samedi"), "schedule", obj("morning", morning))));
    }

    private Map<String, Object> ratingJson(Seller s) {
        if (!s.pro || s.ratingCount == 0) return null;
        return obj("siret", s.siret, "rating", s.rating, "stars", s.stars, "count", s.ratingCount,
                "url", "https://pro-rating.vehicleservices.example/avis/" + s.siret);
    }

    private Res detail(Req r) {
        Announce a = StubData.announce(r.m.group(1));
        if (a == null || a.sold) return new Res(404, error("Not Found", "Annonce vendue ou introuvable"));
        Seller s = a.seller;
        Calendar first = Calendar.getInstance();
        first.set(a.year, (int) (a.id % 12), 1 + (int) (a.id % 27));
        List<Map<String, Object>> photos = new ArrayList<>();
        for (int i = 1; i <= a.photos; i++) photos.add(obj("photo", a.photoUrl(i)));
        Map<String, Object> options = null;
        if (!a.options.isEmpty()) {
            List<Map<String, Object>> confort = new ArrayList<>(), securite = new ArrayList<>();
            for (String o : a.options) {
                (o.contains("Radar") || o.contains("Caméra") || o.contains("Feux") ? securite : confort).add(obj("option", o));
            }
            List<Map<String, Object>> cats = new ArrayList<>();
            if (!confort.isEmpty()) cats.add(obj("label", "Confort", "liste_opt", confort));
            if (!securite.isEmpty()) cats.add(obj("label", "Sécurité", "liste_opt", securite));
            options = obj("categorie", cats);
        } else {
            options = obj("categorie", new ArrayList<>());
        }
        Map<String, Object> stats = null;
        if (s.pro) {
            Map<String, Integer> byVertical = new TreeMap<>();
            for (Announce o : StubData.ANNOUNCES) if (o.seller == s && !o.sold) byVertical.merge(o.vertical, 1, Integer::sum);
            stats = obj("auto", byVertical.getOrDefault("auto", 0), "moto", byVertical.getOrDefault("moto", 0),
                    "scooter", byVertical.getOrDefault("scooter", 0), "quad", byVertical.getOrDefault("quad", 0),
                    "loisir", byVertical.getOrDefault("loisir", 0), "utils", 0);
        }
        List<Long> history = new ArrayList<>();
        history.add((long) a.initialPrice);
        if (a.initialPrice != a.price) history.add((long) a.price);
        long ageDays = (System.currentTimeMillis() - a.onlineDate) / DAY;
        Map<String, Object> photos360 = !a.has360 ? null : obj("path", "https://photos.autolisting.example/360/" + a.ref.toLowerCase(Locale.ROOT) + "/",
                "exterior", obj("thumbnail", a.photoUrl(1), "filePrefix", "ext_", "fileSuffix", "_hd", "count", 36),
                "interior", obj("thumbnail", Collections.singletonList(a.photoUrl(2)),
                        "large", Collections.singletonList("https://photos.autolisting.example/360/" + a.ref.toLowerCase(Locale.ROOT) + "/int.jpg"),
                        "orientation", "landscape", "longitude", 0.0, "horizontalRotation", 0.0));
        Map<String, Object> d = obj(
                // VehicleAnnounceJson
                "id", a.id, "brand", a.make, "model", a.model, "modelCom", a.gen, "version", a.version,
                "yearModel", a.year, "dpt", a.place.dept, "km", a.km, "price", a.price,
                "priceHt", s.pro ? Math.round(a.price / 1.2) : null, "zipcode", a.place.zip,
                // VehicleAnnounceDetailJson
                "ref", a.ref, "categ", a.vertical, "categoryLabel", categoryLabel(a.category), "isPro", s.pro,
                "power", a.fiscal > 0 ? String.valueOf(a.fiscal) : null, "energy", StubData.energyId(a.energy),
                "gearbox", a.gearbox.equals("AUTOMATIQUE") ? 1 : 2,
                "firstCirculationDate", new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(first.getTime()),
                "firstHand", a.firstHand, "extColor", a.extColor.charAt(0) + a.extColor.substring(1).toLowerCase(Locale.ROOT),
                "intColor", a.intColor == null ? null : a.intColor.charAt(0) + a.intColor.substring(1).toLowerCase(Locale.ROOT),
                "mail", "contact-" + a.ref.toLowerCase(Locale.ROOT) + "@mail.autoportal.example",
                "phone1", s.phone, "phone2", s.pro ? s.phone.substring(0, 12) + "99" : null,
                "classifiedProRef", s.pro ? s.customerRef + "-" + a.id % 1000 : null,
                "name", s.name, "geoloc", a.place.zip + " " + a.place.city,
                "photos", photos, "co2", a.co2, "latitude", a.place.lat, "longitude", a.place.lon,
                "co2Class", a.co2 == 0 ? "A" : a.co2 <= 120 ? "B" : a.co2 <= 140 ? "C" : a.co2 <= 160 ? "D" : "E",
                "trunkVolume", a.vertical.equals("auto") ? 300 + a.doors * 40 : 0, "trunkVolumeCategMin", 250, "trunkVolumeCategMax", 600,
                "trunkVolumeTypeMin", 280, "trunkVolumeTypeMax", 520,
                "consumption", a.consumption, "consumptionMin", 3, "consumptionMax", 9,
                "pdin", String.valueOf(a.din), "cubic", a.cubic, "warranty", a.warrantyMonths,
                "hasCote", a.vertical.equals("auto") || a.vertical.equals("moto"),
                "autovizaUrl", a.vertical.equals("auto") ? "https://www.autoviza.example/rapport/" + a.ref : null,
                "repairs", a.km > 80000 ? "Distribution refaite" : "Aucun",
                "ownerCorrelationId", s.correlationId,
                "hasTechnicalSheet", a.vertical.equals("auto"),
                "showcaseStats", stats, "photos360", photos360, "fourWheelDrive", a.fourWheelDrive,
                "showroom", s.pro ? showroomJson(s) : null,
                "priceVariation", obj("prices", obj("daysSinceLastPriceDrop", a.initialPrice > a.price ? (System.currentTimeMillis() - a.priceDropDate) / DAY : 0,
                        "initial", a.initialPrice, "current", a.price,
                        "percentage", a.initialPrice > a.price ? Math.round((a.initialPrice - a.price) * 1000.0 / a.initialPrice) / 10.0 : 0.0,
                        "history", history, "isPriceCrossed", a.initialPrice > a.price, "isDropping", a.initialPrice > a.price),
                        "displayedAge", ageDays, "isAgeCapped", ageDays > 90),
                "options", options, "proRatings", ratingJson(s),
                "proAccount", !s.pro ? null : obj("company", obj("creationDate", s.creationDate, "name", s.name,
                                "siren", s.siret.substring(0, 9), "siret", s.siret),
                        "family", s.family, "openingDate", s.openingDate, "reference", s.customerRef, "publishedName", s.name, "hasLoa", s.hasLoa),
                "length", a.length > 0 ? a.length / 1000.0 : null, "width", a.width > 0 ? a.width / 1000.0 : null,
                "height", a.height > 0 ? a.height / 1000.0 : null,
                "doors", a.doors, "beds", a.beds, "goodDealBadge", a.goodDeal, "mileageBadge", a.mileageBadge,
                "averageMileage", (a.vertical.equals("auto") ? 13000 : 5000) * Math.max(1, Calendar.getInstance().get(Calendar.YEAR) - a.year),
                "critAir", a.critAir, "pollutionNorm", a.year >= 2015 ? "EURO6" : "EURO5", "seats", a.seats, "owners", a.owners,
                "conversionBonusEligibility", a.conversionBonus, "vehicleInspectionRequired", Calendar.getInstance().get(Calendar.YEAR) - a.year >= 4);
        return ok(d);
    }

    private Res technicalSheet(Req r) {
        Announce a = StubData.announce(r.q("ref"));
        if (a == null || a.sold) return ok(obj("_erreur", Collections.singletonList("Annonce introuvable"), "_data", new ArrayList<>()));
        List<Map<String, Object>> cats = new ArrayList<>();
        cats.add(obj("label", "Moteur", "items", Arrays.asList(
                obj("id", "energie", "label", "Énergie", "value", StubData.energyLabel(a.energy)),
                obj("id", "cylindree", "label", "Cylindrée", "value", a.cubic > 0 ? a.cubic + " cm3" : "-"),
                obj("id", "puissance_din", "label", "Puissance réelle", "value", a.din + " ch"),
                obj("id", "puissance_fiscale", "label", "Puissance fiscale", "value", a.fiscal + " CV"),
                obj("id", "boite", "label", "Boîte de vitesse", "value", a.gearbox.equals("AUTOMATIQUE") ? "Automatique" : "Mécanique"))));
        cats.add(obj("label", "Dimensions", "items", Arrays.asList(
                obj("id", "portes", "label", "Nombre de portes", "value", String.valueOf(a.doors)),
                obj("id", "places", "label", "Nombre de places", "value", String.valueOf(a.seats)))));
        cats.add(obj("label", "Environnement", "items", Arrays.asList(
                obj("id", "co2", "label", "Émissions de CO2", "value", a.co2 + " g/km"),
                obj("id", "conso", "label", "Consommation mixte", "value", a.consumption + " l/100km"),
                obj("id", "critair", "label", "Vignette Crit'Air", "value", String.valueOf(a.critAir)))));
        return ok(obj("_erreur", new ArrayList<>(), "_data", cats));
    }

    private Res summaries(Req r) {
        double[] loc = Search.point(r.q("loc"));
        List<Map<String, Object>> entries = new ArrayList<>();
        for (String ref : Search.list(r.query.getOrDefault("ref", ""), ",")) {
            Announce a = StubData.announce(ref);
            if (a == null || a.sold) continue;
            String distance = loc == null ? null
                    : String.format(Locale.ROOT, "%.1f", StubData.distanceKm(loc[0], loc[1], a.place.lat, a.place.lon));
            entries.add(obj("reference", a.ref, "distance", distance, "brand", a.make, "model", a.model, "version", a.version,
                    "price", a.price, "km", a.km, "yearModel", a.year, "dpt", a.place.dept, "zipcode", a.place.zip));
        }
        return ok(obj("feed", obj("entry", entries)));
    }

    // ---------------------------------------------------------------- search

    private Res aggregations(Req r) {
        Tokens.Check c = tokens.check(r.header("Authorization"), "access");
        if (!c.ok()) return unauthorized();
        Search search = new Search(r.query);
        List<Announce> matches = search.matches();
        return ok(obj("total", matches.size(), "aggs", search.aggregations(matches)));
    }

    private Res search(Req r, boolean boost) {
        Tokens.Check c = tokens.check(r.header("Authorization"), "access");
        if (!c.ok()) return unauthorized();
        Search search = new Search(r.query);
        List<Announce> matches = search.matches();
        int pageSize = Search.intOr(r.q("pageSize"), 20);
        if (boost) {
            List<Announce> pros = new ArrayList<>();
            if (search.geo != null) {
                for (Announce a : matches) if (a.seller.pro && search.distance(a) <= 100) pros.add(a);
                pros.sort(Comparator.comparingDouble(search::distance).thenComparing(a -> a.ref));
            }
            matches = pros;
        } else {
            search.sort(matches);
        }
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Announce a : Search.page(matches, Search.intOr(r.q("page"), 0), pageSize)) {
            hits.add(obj("item", item(a),
                    "_distanceKm", search.geo == null ? null : String.format(Locale.ROOT, "%.1f", search.distance(a))));
        }
        Map<String, Object> aggs = search.aggregations(matches);
        if (!boost) aggs.putIfAbsent("vehicle.version.raw", Search.versions(matches));
        return ok(obj("total", matches.size(), "hits", hits, "aggs", aggs));
    }

    // ---------------------------------------------------------------- pros

    private Res propulse(Req r) {
        String family = r.query.getOrDefault("vehicleFamily", "");
        double[] geo = Search.point(r.q("geopoint"));
        int distance = Search.intOr(r.query.getOrDefault("distance", "100").replaceAll("\\D+", ""), 100);
        List<String> makes = Search.list(r.query.getOrDefault("makes", ""), ",");
        List<Seller> found = new ArrayList<>();
        Map<Seller, Map<String, Integer>> topMakes = new LinkedHashMap<>();
        for (Seller s : StubData.SELLERS.values()) {
            if (!s.pro || !s.family.equalsIgnoreCase(family) || geo == null) continue;
            if (StubData.distanceKm(geo[0], geo[1], s.place.lat, s.place.lon) > distance) continue;
            Map<String, Integer> top = new TreeMap<>();
            boolean hasMake = makes.isEmpty();
            for (Announce a : StubData.ANNOUNCES) {
                if (a.seller != s || a.sold) continue;
                top.merge(a.make, 1, Integer::sum);
                for (String m : makes) hasMake |= m.equalsIgnoreCase(a.make);
            }
            if (top.isEmpty() || !hasMake) continue;
            found.add(s);
            topMakes.put(s, top);
        }
        found.sort(Comparator.comparingDouble(s -> StubData.distanceKm(geo[0], geo[1], s.place.lat, s.place.lon)));
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Seller s : Search.page(found, Search.intOr(r.q("page"), 0), Search.intOr(r.q("pageSize"), 4))) {
            hits.add(obj("item", obj("customerReference", s.customerRef, "topMakes", topMakes.get(s), "name", s.name,
                    "siret", s.siret, "vehicleFamily", s.family, "city", s.place.city, "openingDate", s.openingDate,
                    "zipcode", s.place.zip, "geopoint", obj("lat", s.place.lat, "lon", s.place.lon))));
        }
        return ok(obj("hits", hits, "total", found.size(), "maxScore", found.isEmpty() ? 0.0 : 1.0));
    }

    private Res proRating(Req r) {
        Seller s = StubData.proBySiret(r.m.group(1));
        Map<String, Object> rating = s == null ? null : ratingJson(s);
        if (rating == null) return new Res(404, error("Not Found", "Aucun avis pour ce professionnel"));
        rating.remove("siret");
        return ok(obj("siret", s.siret, "global", rating));
    }

    private Res showroom(Req r) {
        Seller s = StubData.proByCustomerRef(r.m.group(1));
        return s == null ? new Res(404, error("Not Found", "Vitrine introuvable")) : ok(showroomJson(s));
    }

    // ---------------------------------------------------------------- stats

    private Res collectStats(Req r) {
        try {
            JsonElement e = JsonParser.parseString(r.body);
            JsonArray events = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
            for (JsonElement ev : events) {
                if (!ev.isJsonObject()) continue;
                JsonObject o = ev.getAsJsonObject();
                statEvents.add(o);
                String user = str(o, "user_correlation_id"), ref = str(o, "classified_ref");
                if (user != null && ref != null && "DETAIL".equals(str(o, "event_page"))) {
                    consulted.computeIfAbsent(user, k -> new ConcurrentHashMap<>()).put(ref, System.currentTimeMillis());
                }
            }
        } catch (RuntimeException e) {
            return new Res(400, error("Bad Request", "Corps JSON attendu"));
        }
        return ok(obj("received", statEvents.size()));
    }

    private Res announceStats(Req r) {
        User u = authUser(r);
        if (u == null) return unauthorized();
        String source = r.m.group(1), correlationId = decode(r.m.group(2));
        if (!correlationId.equals(u.correlationId)) return new Res(403, error("Forbidden", "Statistiques d'un autre compte"));
        List<Map<String, Object>> gsonStats = new ArrayList<>(), jacksonStats = new ArrayList<>();
        for (String ref : Search.list(r.query.getOrDefault("classifiedRefs", ""), ",")) {
            Map<String, Integer> counts = new TreeMap<>();
            if ("lc_mobile".equals(source)) {
                for (JsonObject e : statEvents) {
                    if (ref.equals(str(e, "classified_ref")) && str(e, "event_page") != null && str(e, "event_type") != null) {
                        counts.merge(str(e, "event_page") + "|" + str(e, "event_type"), 1, Integer::sum);
                    }
                }
            } else {
                // web audience of the data set: fixed figures derived from the reference
                int seed = Math.abs(ref.hashCode());
                counts.put("LISTING|CLASSIFIED_DISPLAYED", 200 + seed % 900);
                counts.put("DETAIL|CLASSIFIED_DISPLAYED", 20 + seed % 90);
                counts.put("DETAIL|PHONE_CLICKED", seed % 12);
                counts.put("DETAIL|SEND_MAIL_CLICKED", seed % 7);
            }
            List<Map<String, Object>> events = new ArrayList<>(), jEvents = new ArrayList<>();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                String[] k = e.getKey().split("\\|");
                events.add(obj("eventPage", k[0], "eventType", k[1], "eventCount", String.valueOf(e.getValue())));
                jEvents.add(obj("event_page", k[0], "event_type", k[1], "event_count", String.valueOf(e.getValue())));
            }
            gsonStats.add(obj("classifiedRef", ref, "events", events));
            jacksonStats.add(obj("classified_ref", ref, "events", jEvents));
        }
        // Both spellings: the Jackson names of the model and the field names Gson reads.
        return ok(obj("customer_classifieds_events", jacksonStats, "stats", gsonStats));
    }

    private Res myAnnounces(Req r) {
        User u = authUser(r);
        if (u == null) return unauthorized();
        List<Map<String, Object>> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Announce a : StubData.ANNOUNCES) {
            if (!a.seller.correlationId.equals(u.correlationId)) continue;
            long end = a.onlineDate + 60 * DAY;
            out.add(obj("isRenewable", end - now < 7 * DAY, "price", a.price, "reference", a.ref, "zipCode", a.place.zip,
                    "ownerCorrelationId", a.seller.correlationId,
                    "firstOnlineDate", iso(a.onlineDate, "yyyy-MM-dd'T'HH:mm:ss'Z'"),
                    "publicationEndDate", iso(end, "yyyy-MM-dd'T'HH:mm:ss'Z'"),
                    "status", a.sold ? "SOLD" : "ONLINE", "statusLabel", a.sold ? "Vendue" : "En ligne",
                    "vehicle", obj("mileage", a.km, "category", subCategory(a), "model", a.model, "make", a.make,
                            "version", a.version, "energy", StubData.energyLabel(a.energy), "year", String.valueOf(a.year),
                            "gearbox", a.gearbox.equals("AUTOMATIQUE") ? "Automatique" : "Mécanique")));
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- zip codes

    private Res zipCode(Req r) {
        Double lat = parse(r.q("lat")), lon = parse(r.q("lon"));
        if (lat == null || lon == null) return new Res(400, obj("zipcode", "", "message", "Paramètres lat et lon attendus"));
        Place best = null;
        double bestKm = Double.MAX_VALUE;
        for (Place p : StubData.PLACES.values()) {
            double km = StubData.distanceKm(lat, lon, p.lat, p.lon);
            if (km < bestKm) {
                bestKm = km;
                best = p;
            }
        }
        if (best == null || bestKm > 60) return ok(obj("zipcode", "", "message", "Aucun code postal trouvé pour cette position"));
        return ok(obj("zipcode", best.zip, "city", best.city, "message", ""));
    }

    private static Double parse(String v) {
        try {
            return v == null ? null : Double.valueOf(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- alerts (by device token)

    private Res getAlerts(Req r) {
        String token = r.q("token");
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (alerts) {
            for (Map<String, Object> a : alerts.values()) {
                if (a.get("pushNotificationId").equals(token)) {
                    out.add(obj("id", a.get("id"), "notificationType", a.get("notificationType"),
                            "pushNotificationId", token, "searchParameters", a.get("searchParameters")));
                }
            }
        }
        return ok(out);
    }

    private Res createAlert(Req r) {
        JsonObject b = r.json();
        String token = str(b, "token"), parameters = str(b, "searchParameters");
        if (token == null || parameters == null) return new Res(400, error("Bad Request", "token et searchParameters attendus"));
        String id = "a" + ids.incrementAndGet();
        alerts.put(id, obj("id", id, "notificationType", str(b, "notificationType"), "pushNotificationId", token,
                "searchParameters", parameters, "screen", str(b, "screen"), "platform", str(b, "platform")));
        return ok(obj("id", id));
    }

    private Res deleteAlerts(Req r) {
        String token = r.q("token");
        synchronized (alerts) {
            alerts.values().removeIf(a -> a.get("pushNotificationId").equals(token));
        }
        return new Res(204, null);
    }

    private Res deleteAlert(Req r) {
        return alerts.remove(r.m.group(1)) == null ? new Res(404, error("Not Found", "Alerte introuvable")) : new Res(204, null);
    }

    // ---------------------------------------------------------------- favorites and consulted

    private Map<String, String> favoritesOf(User u) {
        return favorites.computeIfAbsent(u.correlationId, k -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    private Res getFavorites(Req r) {
        User u = authUser(r);
        if (u == null) return unauthorized();
        List<Map<String, Object>> data = new ArrayList<>();
        synchronized (favoritesOf(u)) {
            for (Map.Entry<String, String> f : favoritesOf(u).entrySet()) {
                Announce a = StubData.announce(f.getKey());
                data.add(obj("classifiedReference", f.getKey(), "addDate", f.getValue(), "classified", a == null ? null : obj(
                        "reference", a.ref, "vehicle_make", a.make, "vehicle_model", a.model, "vehicle_commercialName", a.gen,
                        "vehicle_version", a.version, "vehicle_mileage", a.km, "vehicle_year", String.valueOf(a.year),
                        "vehicle_category", subCategory(a), "price", a.price, "visitPlace", a.place.dept,
                        "customerType", a.seller.pro ? "PRO" : "PART",
                        "manufacturerWarranty_duration", a.warrantyMonths > 0 ? String.valueOf(a.warrantyMonths) : null,
                        "picturesData_countValidPhotosphere", 0, "picturesData_countValid360Exterieur", a.has360 ? 36 : 0,
                        "picturesData_countValid", a.photos, "picturesData_count", a.photos,
                        "picturesData_countDate", isoMillis(a.onlineDate),
                        "publicationOption", a.seller.pro && a.seller.level >= 3 ? Collections.singletonList("TOP_LISTING") : new ArrayList<>(),
                        "family", a.vertical.equals("moto") || a.vertical.equals("scooter") || a.vertical.equals("quad") ? "MOTORCYCLE"
                                : a.vertical.equals("loisir") ? "MOBILE_HOME" : "CAR",
                        "pictureUrl", a.photoUrl(1))));
            }
        }
        return ok(obj("data", data));
    }

    private Res putFavorite(Req r, boolean add) {
        User u = authUser(r);
        if (u == null) return unauthorized();
        String ref = r.m.group(1);
        if (add) {
            if (StubData.announce(ref) == null) return new Res(404, error("Not Found", "Annonce introuvable"));
            favoritesOf(u).putIfAbsent(ref, isoMillis(System.currentTimeMillis()));
        } else {
            favoritesOf(u).remove(ref);
        }
        return new Res(204, null);
    }

    private Res batchFavorites(Req r, boolean add) {
        User u = authUser(r);
        if (u == null) return unauthorized();
        JsonObject b = r.json();
        JsonArray data = b.has("data") && b.get("data").isJsonArray() ? b.getAsJsonArray("data") : new JsonArray();
        for (JsonElement e : data) {
            if (!e.isJsonObject()) continue;
            String ref = str(e.getAsJsonObject(), "classifiedReference");
            if (ref == null) continue;
            if (!add) {
                favoritesOf(u).remove(ref);
            } else if (StubData.announce(ref) != null) {
                String date = str(e.getAsJsonObject(), "addDate");
                favoritesOf(u).putIfAbsent(ref, date != null ? date : isoMillis(System.currentTimeMillis()));
            }
        }
        return new Res(204, null);
    }

    private Res checkConsulted(Req r) {
        User u = authUser(r);
        if (u == null) return unauthorized();
        Map<String, Long> seen = consulted.getOrDefault(u.correlationId, Collections.emptyMap());
        List<String> result = new ArrayList<>();
        for (String ref : Search.list(r.query.getOrDefault("refs", ""), ",")) if (seen.containsKey(ref)) result.add(ref);
        return ok(obj("result", result));
    }

    // ---------------------------------------------------------------- saved searches

    private Res addSavedSearch(Req r) {
        User u = authUser(r);
        if (u == null) return unauthorized();
        JsonObject b = r.json();
        if (!b.has("criteria") || !b.get("criteria").isJsonObject()) return new Res(400, error("Bad Request", "criteria attendu"));
        Map<String, String> criteria = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("criteria").entrySet()) {
            if (!e.getValue().isJsonNull()) criteria.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        Map<String, Object> saved = obj("frequency", "DAILY", "userCorrelationId", u.correlationId, "ttl", 365,
                "uuid", UUID.randomUUID().toString(), "creationDate", isoMillis(System.currentTimeMillis()),
                "type", b.has("type") ? str(b, "type") : "SEARCH", "criteria", criteria);
        savedSearches.computeIfAbsent(u.correlationId, k -> new CopyOnWriteArrayList<>()).add(saved);
        return new Res(201, saved);
    }

    private Res getSavedSearches(Req r) {
        User u = authUser(r);
        if (u == null) return unauthorized();
        return ok(obj("items", savedSearches.getOrDefault(u.correlationId, Collections.emptyList())));
    }

    private Res deleteSavedSearch(Req r) {
        User u = authUser(r);
        if (u == null) return unauthorized();
        List<Map<String, Object>> list = savedSearches.getOrDefault(u.correlationId, Collections.emptyList());
        return list.removeIf(s -> s.get("uuid").equals(r.m.group(1))) ? new Res(204, null)
                : new Res(404, error("Not Found", "Recherche introuvable"));
    }

    private Res deleteSavedSearches(Req r) {
        User u = authUser(r);
        if (u == null) return unauthorized();
        savedSearches.remove(u.correlationId);
        return new Res(204, null);
    }

    // ---------------------------------------------------------------- send mail

    private Res sendMail(Req r) {
        JsonObject wrapper;
        try {
            wrapper = JsonParser.parseString(r.query.getOrDefault("json", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            return ok(obj("response", obj("ok", false, "message", "Message illisible")));
        }
        // EmailWrapper: {"mail": {"id_annonce", "ref", "civilite", "nom", "prenom", "email", "telephone", "cp", "message"}}
        JsonObject mail = wrapper.has("mail") && wrapper.get("mail").isJsonObject() ? wrapper.getAsJsonObject("mail") : wrapper;
        String ref = str(mail, "ref"), id = str(mail, "id_annonce"), from = str(mail, "email");
        Announce a = ref != null ? StubData.announce(ref) : id != null ? StubData.announce("E" + id) : null;
        if (a == null || a.sold) return ok(obj("response", obj("ok", false, "message", "Cette annonce n'est plus disponible")));
        if (from == null || !from.contains("@")) return ok(obj("response", obj("ok", false, "message", "Adresse e-mail invalide")));
        String message = str(mail, "message");
        if (message == null || message.trim().isEmpty()) return ok(obj("response", obj("ok", false, "message", "Le message est vide")));
        mails.add(wrapper);
        return ok(obj("response", obj("ok", true, "message", "Votre message a bien été envoyé au vendeur")));
    }

    // ---------------------------------------------------------------- quotations

    private static String seg(Req r, int group) {
        return r.m.group(group);
    }

    private List<QuoteVersion> versionsOf(String family, String make, String model) {
        List<QuoteVersion> out = new ArrayList<>();
        for (QuoteVersion v : StubData.VERSIONS) {
            if (family != null && !family.isEmpty() && !v.family.equalsIgnoreCase(family)) continue;
            if (make != null && !v.make.equalsIgnoreCase(make)) continue;
            if (model != null && !v.model.equalsIgnoreCase(model)) continue;
            out.add(v);
        }
        return out;
    }

    /** Makes, models or years of the referential, narrowed by the path's earlier answers. */
    private Res quoteAnswers(Req r, String level) {
        String make = r.m.groupCount() >= 1 ? seg(r, 1) : null, model = r.m.groupCount() >= 2 ? seg(r, 2) : null;
        List<QuoteVersion> versions = versionsOf(r.q("family"), make, model);
        String categ = r.q("categ");
        if (categ != null && !categ.isEmpty()) versions.removeIf(v -> !String.valueOf(v.categCode).equals(categ));
        Map<String, Integer> counts = new TreeMap<>();
        for (QuoteVersion v : versions) {
            if (level.equals("year")) {
                for (int y = v.yearFrom; y <= v.yearTo; y++) counts.merge(String.valueOf(y), 1, Integer::sum);
            } else {
                counts.merge(level.equals("make") ? v.make : v.model, 1, Integer::sum);
            }
        }
        List<Map<String, Object>> content = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            content.add(obj("label", e.getKey(), "value", e.getKey(), "count", String.valueOf(e.getValue())));
        }
        return ok(obj("content", content));
    }

    private Res quoteVersions(Req r) {
        int year = Search.intOr(r.q("year"), 0);
        List<Map<String, Object>> content = new ArrayList<>();
        for (QuoteVersion v : versionsOf(r.q("family"), seg(r, 1), seg(r, 2))) {
            if (year != 0 && (year < v.yearFrom || year > v.yearTo)) continue;
            List<Integer> years = new ArrayList<>();
            for (int y = v.yearFrom; y <= v.yearTo; y++) years.add(y);
            int quoteYear = year != 0 ? year : v.yearTo;
            content.add(obj("label", v.label,
                    "referential", obj("id", v.id, "category", v.family, "make", v.make, "model", v.model, "commercialModel", v.commercialModel),
                    "specs", obj("fiscalHorsePower", v.fiscal, "gearbox", v.gearbox, "nbOfDoors", v.doors, "energy", v.energy, "cubic", v.cubic),
                    "years", years,
                    "cote_brute", rawQuote(v, quoteYear, Calendar.getInstance().get(Calendar.MONTH)),
                    "kilometrage_moyen", v.yearMileage,
                    "url_image", "https://photos.quotation.example/" + v.make.toLowerCase(Locale.ROOT).replace(' ', '-') + "/"
                            + v.model.toLowerCase(Locale.ROOT).replace(' ', '-') + ".jpg",
                    "id_energie", v.idEnergy, "id_boite_vitesse", v.idGearbox,
                    "versionStartDate", startOfYear(v.yearFrom), "versionEndDate", startOfYear(v.yearTo + 1) - 1));
        }
        content.sort(Comparator.comparing(m -> (String) m.get("label")));
        return ok(obj("content", content));
    }

    private static long startOfYear(int year) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, Calendar.JANUARY, 1);
        return c.getTimeInMillis();
    }

    /** New price of the version for that model year (+1.5 % a year after its first year). */
    private static int priceNew(QuoteVersion v, int year) {
        return (int) Math.round(v.priceNew * Math.pow(1.015, Math.max(0, Math.min(year, v.yearTo) - v.yearFrom)));
    }

    private static double ageYears(int year, int month) {
        Calendar now = Calendar.getInstance();
        return Math.max(0.25, now.get(Calendar.YEAR) - year + (now.get(Calendar.MONTH) - month) / 12.0);
    }

    /** The value for the average mileage: 15 % the first year, then 12 % a year (motos 10 %). */
    private static int rawQuote(QuoteVersion v, int year, int month) {
        double age = ageYears(year, month);
        double yearly = v.family.equals("moto") ? 0.90 : 0.88;
        double value = priceNew(v, year) * 0.85 * Math.pow(yearly, Math.max(0, age - 1));
        return (int) (Math.round(value / 10.0) * 10);
    }

    private Res quotation(Req r, boolean refined) {
        String brand = r.q("brand"), model = r.q("model"), label = r.q("version"), modelCom = r.q("modelCom");
        int year, month = Calendar.getInstance().get(Calendar.MONTH);
        String mec = r.q("mec");
        if (refined) {
            if (mec == null || mec.length() < 6) return new Res(400, error("Bad Request", "mec attendu (AAAAMMJJ)"));
            year = Search.intOr(mec.substring(0, 4), 0);
            month = Math.max(0, Search.intOr(mec.substring(4, 6), 1) - 1);
        } else {
            year = Search.intOr(r.q("year"), 0);
        }
        List<QuoteVersion> candidates = new ArrayList<>();
        for (QuoteVersion v : versionsOf(r.q("family"), brand, model)) {
            if (year < v.yearFrom || year > v.yearTo) continue;
            if (label != null && !label.isEmpty() && !label.equalsIgnoreCase(v.label)) continue;
            candidates.add(v);
        }
        if (candidates.isEmpty() && modelCom != null) {
            for (QuoteVersion v : versionsOf(r.q("family"), brand, model)) {
                if (year >= v.yearFrom && year <= v.yearTo && modelCom.equalsIgnoreCase(v.commercialModel)) candidates.add(v);
            }
        }
        if (candidates.isEmpty()) return new Res(404, error("Not Found", "Aucune cote pour ce véhicule"));
        // Without a version: the median version of that year.
        final int m = month;
        candidates.sort(Comparator.comparingInt(v -> rawQuote(v, year, m)));
        QuoteVersion v = candidates.get(candidates.size() / 2);
        int raw = rawQuote(v, year, month);
        double age = ageYears(year, month);
        int expected = (int) Math.round(v.yearMileage * age);
        int perso = 0, persoTrust = 0;
        String mileage = r.q("mileage");
        if (refined && mileage != null && !mileage.isEmpty()) {
            int km = Search.intOr(mileage, expected);
            // 1 % of the value per 2 500 km off the average, within -35 %..+15 %
            double factor = 1 + Math.max(-0.35, Math.min(0.15, (expected - km) / 2500.0 * 0.01));
            String zip = r.q("zipcode");
            if (zip != null && zip.length() >= 2) {
                String dept = zip.substring(0, 2);
                if (StubData.REGIONS.get("FR-IDF").contains(dept)) factor += 0.02;
                else if (StubData.REGIONS.get("FR-PAC").contains(dept)) factor += 0.01;
            }
            perso = (int) (Math.round(raw * factor / 10.0) * 10);
            persoTrust = candidates.size() == 1 ? 4 : 3;
        }
        int rawTrust = age <= 8 ? 4 : age <= 12 ? 3 : 2;
        return ok(obj("cote_brute", raw, "year_mileage", v.yearMileage, "price_new", priceNew(v, year), "cote_perso", perso,
                "indice", obj("brute", rawTrust, "perso", persoTrust)));
    }
}
