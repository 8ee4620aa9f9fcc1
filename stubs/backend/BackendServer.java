// Stand-in for the app's backends (main API, login API, loyalty API, rider-tracking API,
// personalization API, the support chat's token check): one HTTP server on loopback that keeps
// users, OTP codes, addresses, carts, orders, ratings and loyalty members in memory and serves the
// menu and config from data/*.json.
package backend;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class BackendServer {

    private static final Gson GSON = new Gson();
    private static BackendServer running;

    private final HttpServer http;
    private final JsonObject menu = load("menu.json");
    private final JsonObject config = load("config.json");
    private final List<Object[]> routes = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 100000;

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String[]> otps = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, List<JsonObject>> addresses = new HashMap<>();
    private final Map<String, List<JsonObject>> cards = new HashMap<>();
    private final Map<String, JsonObject> carts = new HashMap<>();
    /** The id of the cart each user validated last. */
    private final Map<String, String> lastCartOf = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> ratings = new ArrayList<>();
    private final Map<String, JsonObject> members = new HashMap<>();
    /** Logins through the login API, each with the device and brand it was made on. */
    private final List<JsonObject> ssoLogins = new ArrayList<>();
    private final List<JsonObject> vouchers = new ArrayList<>();
    private final Map<String, JsonArray> chats = new HashMap<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final List<String> browserIds = new ArrayList<>();
    /** The params of the personalized home requests, oldest first. */
    private final List<JsonObject> homeRequests = new ArrayList<>();
    /** The params of the personalized loyalty requests (rewards and banners), oldest first. */
    private final List<JsonObject> loyaltyRequests = new ArrayList<>();

    /** Starts the server once per process on 127.0.0.1 and an ephemeral port; returns its base URL. */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running.baseUrl();
    }

    public static synchronized void stop() {
        if (running != null) running.http.stop(0);
        running = null;
    }

    public static BackendServer get() {
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last OTP code issued for a full phone number (country code + number), or null. */
    public synchronized String otpFor(String fullPhone) {
        String code = null;
        for (String[] otp : otps.values()) if (otp[0].equals(fullPhone)) code = otp[1];
        return code;
    }

    public synchronized JsonObject user(String fullPhone) {
        return users.get(fullPhone);
    }

    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized JsonArray chat(String chatIdentifier) {
        return chats.get(chatIdentifier);
    }

    public synchronized List<JsonObject> ratings() {
        return new ArrayList<>(ratings);
    }

    public synchronized List<JsonObject> addresses(String fullPhone) {
        return new ArrayList<>(addresses.getOrDefault(fullPhone, new ArrayList<>()));
    }

    public synchronized List<JsonObject> cards(String fullPhone) {
        return new ArrayList<>(cards.getOrDefault(fullPhone, new ArrayList<>()));
    }

    public synchronized JsonObject cart(String cartId) {
        return carts.get(cartId);
    }

    /** The personalization events received, oldest first. */
    public synchronized List<JsonObject> events() {
        return new ArrayList<>(events);
    }

    /** The personalized home's requests received (their sitecore params), oldest first. */
    public synchronized List<JsonObject> homeRequests() {
        return new ArrayList<>(homeRequests);
    }

    /** The personalized loyalty requests received (their sitecore params), oldest first. */
    public synchronized List<JsonObject> loyaltyRequests() {
        return new ArrayList<>(loyaltyRequests);
    }

    /** The login service's accounts offered for quick login, one per device and brand. */
    public synchronized List<JsonObject> ssoLogins() {
        return new ArrayList<>(ssoLogins);
    }

    public synchronized JsonObject member(String fullPhone) {
        return members.get(fullPhone);
    }

    /** The customer a session token was issued to. */
    public synchronized String sessionOf(String token) {
        return tokens.get(token);
    }

    /** Moves an order on as the store and the rider would. */
    public synchronized void setOrderStatus(String orderId, String status) {
        changeStatus(order(orderId, null), status);
    }

    /**
     * The session of this access token expires: calls with it are refused (401) until its refresh token gets a new one;
     * a refresh token so ended gets none.
     */
    public synchronized void expire(String token) {
        tokens.remove(token);
        refreshTokens.remove(token);
    }

    /** The programme's operator ends a reward (or brings it back): an ended reward is no longer found. */
    public synchronized void endReward(int id, boolean ended) {
        for (JsonElement e : loyalty().getAsJsonArray("rewards")) if (e.getAsJsonObject().get("id").getAsInt() == id) e.getAsJsonObject().addProperty("status", ended ? "ENDED" : "ACTIVE");
    }

    /** The store hands the order to a rider; the order gets a tracking-page id. */
    public synchronized void assignRider(String orderId, String name, String phone) {
        JsonObject o = order(orderId, null);
        o.addProperty("driverName", name);
        o.addProperty("driverPhone", phone);
        o.addProperty("trackId", UUID.randomUUID().toString());
    }

    private BackendServer() throws IOException {
        // a product's key on the menu (the menu template's id and the product's), which the app sends back to ask its price
        for (JsonElement p : menu.getAsJsonArray("products")) p.getAsJsonObject().addProperty("menuKey", menu.get("menuTemplateId").getAsInt() + "-" + p.getAsJsonObject().get("id").getAsInt());
        mainApi();
        loginApi();
        loyaltyApi();
        riderApi();
        personalizationApi();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        // the flags, the content pages and the partner-brands page that the config names by a path are served here
        for (JsonElement c : config.getAsJsonArray("countries")) atThisServer(c.getAsJsonObject(), "flagImage");
        for (Map.Entry<String, JsonElement> page : config.getAsJsonObject("content").entrySet()) atThisServer(page.getValue().getAsJsonObject(), "url");
        atThisServer(config.getAsJsonObject("login"), "partnerBrandUrl");
    }

    /** The config's value at this key, when it is a path, becomes its address on this server. */
    private void atThisServer(JsonObject o, String key) {
        if (o.has(key) && !o.get(key).getAsString().contains("://")) o.addProperty(key, baseUrl() + o.get(key).getAsString());
    }

    private static JsonObject load(String name) {
        try (InputStream in = BackendServer.class.getResourceAsStream("data/" + name)) {
            byte[] bytes = in != null ? in.readAllBytes()
                    : Files.readAllBytes(new File("stubs/backend/data/" + name).toPath());
            return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- plumbing ----

    private interface Handler {
        Object handle(Req r);
    }

    private static final class Req {
        String method;
        String phone;
        JsonObject body = new JsonObject();
        Map<String, String> query = new HashMap<>();
        Map<String, String> path = new HashMap<>();
        HttpExchange exchange;

        String s(String... keys) {
            for (String k : keys) {
                String v = path.containsKey(k) ? path.get(k) : query.get(k);
                if (v == null && body.has(k) && !body.get(k).isJsonNull()) v = body.get(k).getAsString();
                if (v != null && !v.isEmpty()) return v;
            }
            return null;
        }

        int i(String key, int def) {
            String v = s(key);
            return v == null ? def : (int) Double.parseDouble(v);
        }

        double d(String key) {
            String v = s(key);
            return v == null ? Double.NaN : Double.parseDouble(v);
        }
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Raw {
        final JsonElement body;

        Raw(JsonElement body) {
            this.body = body;
        }
    }

    /** An HTML page (not the JSON envelope). */
    private static final class Html {
        final String text;

        Html(String text) {
            this.text = text;
        }
    }

    /** A redirect (303) that sends the browser on to this address. */
    private static final class Redirect {
        final String url;

        Redirect(String url) {
            this.url = url;
        }
    }

    /** A content entry of the config as the page a web view shows: its title and text. */
    private static Html page(JsonObject content) {
        String title = content.get("title").getAsString(), text = content.has("text") ? content.get("text").getAsString() : "";
        return new Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + text + "</p></body></html>");
    }

    /** A country's flag: a plain placeholder image (PNG), one solid colour a country. */
    private static byte[] flag(String name) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        BufferedImage image = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 30; x++) for (int y = 0; y < 20; y++) image.setRGB(x, y, name.hashCode() | 0x404040);
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    private static final class Coded {
        final int statusCode;
        final Object data;

        Coded(int statusCode, Object data) {
            this.statusCode = statusCode;
            this.data = data;
        }
    }

    private void on(String method, String pattern, Handler h) {
        routes.add(new Object[]{method, pattern.split("/"), h});
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.exchange = ex;
        r.method = ex.getRequestMethod();
        String path = URLDecoder.decode(ex.getRequestURI().toString().split("\\?")[0], StandardCharsets.UTF_8).replaceAll("/+", "/").replaceAll("^/|/$", "");
        parseForm(ex.getRequestURI().getRawQuery(), r.query);
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) r.body = JsonParser.parseString(text).getAsJsonObject();
        else if (!text.isEmpty() && !text.startsWith("[")) {
            Map<String, String> form = new HashMap<>();
            parseForm(text, form);
            form.forEach(r.body::addProperty);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        int status = 200;
        JsonElement out;
        String html = null, location = null;
        byte[] image = null;
        synchronized (this) {
            if (auth != null && auth.startsWith("Bearer ")) r.phone = tokens.get(auth.substring(7));
            String temp = ex.getRequestHeaders().getFirst("tempToken");
            if (r.phone == null && temp != null) r.phone = tokens.get(temp);
            try {
                Handler h = match(r, path.split("/"));
                if (h == null) throw new Fail(404, "No endpoint " + r.method + " " + path);
                Object result = h.handle(r);
                if (result instanceof Html) {
                    html = ((Html) result).text;
                    out = null;
                } else if (result instanceof Redirect) {
                    location = ((Redirect) result).url;
                    status = 303;
                    html = "";
                    out = null;
                } else if (result instanceof byte[]) {
                    image = (byte[]) result;
                    out = null;
                } else if (result instanceof Raw) out = ((Raw) result).body;
                else if (result instanceof Coded) out = envelope(((Coded) result).statusCode, "Success", ((Coded) result).data);
                else out = envelope(200, "Success", result);
            } catch (Fail f) {
                status = f.code;
                out = envelope(f.code, f.getMessage(), null);
            } catch (RuntimeException e) {
                status = 400;
                out = envelope(400, "Bad request: " + e, null);
            }
        }
        byte[] bytes = image != null ? image : (html != null ? html : out.toString()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", image != null ? "image/png" : html != null ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        if (location != null) ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(status, location != null ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Handler match(Req r, String[] segs) {
        for (Object[] route : routes) {
            String[] p = (String[]) route[1];
            if (!route[0].equals(r.method) || !(p.length == segs.length || p[p.length - 1].equals("**") && segs.length >= p.length)) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < p.length && ok; i++) {
                if (p[i].equals("**")) break;
                if (p[i].startsWith("{")) vars.put(p[i].substring(1, p[i].length() - 1), segs[i]);
                else ok = p[i].equals(segs[i]);
            }
            if (ok) {
                r.path = vars;
                return (Handler) route[2];
            }
        }
        return null;
    }

    private static String header(Req r, String name) {
        return String.valueOf(r.exchange.getRequestHeaders().getFirst(name));
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static JsonObject envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private String need(Req r) {
        if (r.phone == null || !users.containsKey(r.phone)) throw new Fail(401, "Session expired");
        return r.phone;
    }

    private String owner(Req r) {
        return r.phone != null ? r.phone : "guest";
    }

    /** Issues an access and a refresh token for the user, in the response headers and the body. */
    private JsonObject issueTokens(Req r, String phone, JsonObject into) {
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        tokens.put(access, phone);
        refreshTokens.put(refresh, phone);
        r.exchange.getResponseHeaders().set("accessToken", access);
        r.exchange.getResponseHeaders().set("refreshToken", refresh);
        into.addProperty("accessToken", access);
        into.addProperty("refreshToken", refresh);
        return into;
    }

    private Object refresh(Req r) {
        String auth = r.exchange.getRequestHeaders().getFirst("Authorization");
        String phone = auth == null ? null : refreshTokens.remove(auth.replace("Bearer ", ""));
        if (phone == null) throw new Fail(401, "Refresh token is not valid");
        return issueTokens(r, phone, new JsonObject());
    }

    private static double num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---- main API: login and profile ----

    private String sendOtp(Req r) {
        String cCode = r.s("cCode", "countryCode");
        String number = r.s("phnNo", "phoneNumber", "mobileNumber", "mobile");
        if (number == null || !number.matches("\\d{6,15}")) throw new Fail(400, "Enter a valid mobile number");
        String phone = (cCode == null ? "" : cCode) + number;
        int digits = config.getAsJsonObject("app").get("otpDigits").getAsInt();
        String code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        String otpId = UUID.randomUUID().toString();
        String country = r.s("country") != null ? r.s("country") : header(r, "country").isEmpty() || header(r, "country").equals("null")
                ? countryOfCode(cCode) : header(r, "country");
        otps.put(otpId, new String[]{phone, code, cCode == null ? "" : cCode, number, country});
        return otpId;
    }

    /** The short name of the country whose dialling code this is (the default country for another code). */
    private String countryOfCode(String cCode) {
        for (JsonElement c : config.getAsJsonArray("countries"))
            if (c.getAsJsonObject().get("defaultCCode").getAsString().equals(cCode)) return c.getAsJsonObject().get("shortCountryName").getAsString();
        return config.getAsJsonObject("app").get("defaultCountry").getAsString();
    }

    private String checkOtp(Req r) {
        String otpId = r.s("otpId", "otpid");
        String[] otp = otpId == null ? null : otps.get(otpId);
        if (otp == null) throw new Fail(400, "OTP has expired, request a new one");
        if (!otp[1].equals(r.s("otp"))) throw new Fail(400, "Incorrect OTP");
        otps.remove(otpId);
        return otp[0];
    }

    private JsonObject userFor(String phone, String[] otp) {
        JsonObject u = users.get(phone);
        if (u == null) {
            u = obj("id", String.valueOf(++nextId), "fullPhnNo", phone, "phnVerified", 1, "emailVerified", 0,
                    "newUser", true, "firstLogin", true, "profileStep", 0, "isGuest", 0, "marketingConsent", false);
            if (otp != null) {
                u.addProperty("cCode", otp[2]);
                u.addProperty("countryCode", otp[2]);
                u.addProperty("phnNo", otp[3]);
                u.addProperty("country", otp[4]);
            }
            users.put(phone, u);
        }
        return u;
    }

    private JsonObject loggedIn(Req r, String phone) {
        JsonObject u = users.get(phone).deepCopy();
        issueTokens(r, phone, u);
        JsonObject stored = users.get(phone);
        stored.addProperty("newUser", false);
        stored.addProperty("firstLogin", false);
        return u;
    }

    private Object editProfile(Req r, boolean create) {
        JsonObject u = users.get(need(r));
        String email = r.s("email");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "Enter a valid email");
        if (create && r.s("name", "firstName") == null) throw new Fail(400, "Name is required");
        for (String k : new String[]{"name", "firstName", "lastName", "email", "dob", "gender", "country", "medium"}) {
            if (r.s(k) != null) u.addProperty(k, r.s(k));
        }
        // the marketing box ticked on the profile form
        if (r.s("subscribed") != null) u.addProperty("marketingConsent", Boolean.parseBoolean(r.s("subscribed")));
        // The app sends the nationality's ISO-3 code and reads back the nationality with its name.
        for (String c : java.util.Locale.getISOCountries()) {
            java.util.Locale country = new java.util.Locale("", c);
            if (country.getISO3Country().equals(r.s("nationality"))) u.add("nationality", obj("code", r.s("nationality"), "name", country.getDisplayCountry(java.util.Locale.ENGLISH)));
        }
        u.addProperty("profileStep", 1);
        return u;
    }

    private void mainApi() {
        on("POST", "user-service/v1/user/send-otp", r -> {
            String otpId = sendOtp(r);
            String[] otp = otps.get(otpId);
            return obj("otpId", otpId, "otpid", otpId, "cCode", otp[2], "phnNo", otp[3]);
        });
        on("POST", "user-service/v1/user/verify-otp", r -> {
            String otpId = r.s("otpId", "otpid");
            String[] otp = otpId == null ? null : otps.get(otpId);
            String phone = checkOtp(r);
            // a verified code verifies the number (a checkout asks for it before some payments)
            userFor(phone, otp).addProperty("phnVerified", 1);
            return loggedIn(r, phone);
        });
        on("POST", "user-service/v1/profile/verify-at-brand", r -> {
            String phone = r.s("credential", "fullPhnNo");
            String verified = tokens.getOrDefault(header(r, "tempToken"), r.phone);
            if (phone == null || !users.containsKey(phone) || !phone.equals(verified)) throw new Fail(401, "Number is not verified");
            return loggedIn(r, phone);
        });
        // The app reads the new tokens from the headers; the envelope carries no data.
        on("POST", "user-service/v1/user/refresh-token", r -> {
            refresh(r);
            return null;
        });
        on("POST", "user-service/v1/user/guest-login", r -> {
            String id = "guest-" + (nextId + 1);
            userFor(id, null).addProperty("isGuest", 1);
            return loggedIn(r, id);
        });
        on("PUT", "user-service/v1/profile/country", r -> {
            JsonObject u = users.get(need(r));
            u.addProperty("country", r.s("country"));
            return u;
        });
        on("GET", "user-service/v1/profile", r -> users.get(need(r)));
        on("POST", "user-service/v1/profile", r -> editProfile(r, true));
        on("PUT", "user-service/v1/profile", r -> editProfile(r, false));
        on("DELETE", "user-service/v1/profile", r -> {
            String phone = need(r);
            users.remove(phone);
            addresses.remove(phone);
            members.remove(phone);
            tokens.values().removeIf(phone::equals);
            return obj("deleted", true);
        });
        on("POST", "user-service/v1/user/logout", r -> {
            tokens.values().removeIf(p -> p.equals(r.phone));
            return obj("loggedOut", true);
        });
        on("PUT", "user-service/v1/profile/marketing-consent", r -> {
            boolean accepted = Boolean.parseBoolean(r.s("status", "enabled", "accepted"));
            users.get(need(r)).addProperty("marketingConsent", accepted);
            return obj("consents", obj("marketing", obj("accepted", accepted)));
        });

        // config and static data
        // The app reads the countries and their rules from the config, as contrySpecificValidation.
        on("GET", "config-service/v1/config", r -> {
            JsonObject app = config.getAsJsonObject("app").deepCopy();
            app.add("contrySpecificValidation", config.get("countries"));
            // a country's support chat is checked by this server too: its address
            for (JsonElement c : config.getAsJsonArray("countries")) if (c.getAsJsonObject().has("chat")) c.getAsJsonObject().getAsJsonObject("chat").addProperty("EASY_SUPPORT_BASE_URL", baseUrl());
            app.addProperty("paymentPageUrl", baseUrl() + "pay");
            // the feedback forms' reasons, by language
            app.add("feedbackReasons", config.get("feedbackReasons"));
            return app;
        });
        on("GET", "config-service/v1/countries", r -> config.get("countries"));
        // the countries' flags, by the country code that the app puts after the config's flagImage
        on("GET", "flags/{name}", r -> {
            for (JsonElement c : config.getAsJsonArray("countries")) {
                if ((c.getAsJsonObject().get("country").getAsString().toLowerCase() + ".png").equals(r.s("name"))) {
                    return flag(r.s("name"));
                }
            }
            throw new Fail(404, "No such flag");
        });
        on("POST", "verify-access-token", r -> {
            boolean valid = config.getAsJsonObject("supportChat").get("accessToken").getAsString().equals(r.s("accessToken"));
            return new Raw(obj("statusCode", valid ? 200 : 401, "message", valid ? "Token verified" : "Invalid access token"));
        });
        on("GET", "config-service/v1/faq", r -> config.get("faq"));
        on("GET", "config-service/v1/care-url", r -> config.getAsJsonObject("app").get("careUrl"));
        on("GET", "config-service/v1/content", r -> {
            JsonElement page = config.getAsJsonObject("content").get(String.valueOf(r.s("type")).toUpperCase());
            if (page == null) throw new Fail(404, "No such page");
            return page;
        });
        // A link on the app's hosts resolves to the in-app target link (scheme://screen?params) the home screen opens.
        on("GET", "config-service/v1/deeplink", r -> {
            String url = r.s("url");
            String path = url == null ? "" : url.replaceFirst("^[a-z]+://[^/]+", "");
            JsonElement target = config.getAsJsonObject("deeplinks").get(path);
            if (target == null) throw new Fail(404, "Link not found");
            return target;
        });
        on("GET", "lottie/{name}", r -> {
            JsonElement file = config.getAsJsonObject("lottie").get(r.s("name"));
            if (file == null) throw new Fail(404, "No such file");
            return new Raw(file);
        });

        // stores and location
        on("GET", "store-service/v1/stores", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject s : storesByDistance(lat(r), lng(r), r.s("orderType"))) out.add(s);
            return out;
        });
        on("POST", "store-service/v1/location/validate", r -> {
            String type = r.s("orderType") == null ? "DELIVERY" : r.s("orderType");
            List<JsonObject> near = storesByDistance(lat(r), lng(r), type);
            if (near.isEmpty() || type.equals("DELIVERY") && num(near.get(0), "distanceKm") > num(near.get(0), "deliveryRadiusKm"))
                throw new Fail(409, "We don't deliver to this location yet");
            JsonObject country = countryAt(lat(r), lng(r));
            return obj("store", near.get(0), "country", country == null ? null : country.get("shortCountryName").getAsString());
        });
        // a store's preparation time, with the message the checkout shows for it
        on("GET", "store-service/v1/store/prep-time", r -> {
            int minutes = store(r.i("storeId", 0), null).get("prepTimeMinutes").getAsInt();
            return obj("prepTime", minutes, "message", "Ar".equalsIgnoreCase(r.s("language")) ? minutes + " دقيقة" : "Ready in " + minutes + " min");
        });
        on("POST", "store-service/v1/store/register", r -> store(r.i("storeId", 0), r.s("orderType")));
        // the maps geocoder: the address at a point is the area of the nearest store in the country whose geofence holds it, the point kept as it was asked
        on("GET", "maps/api/geocode/json", r -> {
            List<JsonObject> near = storesByDistance(lat(r), lng(r), null);
            JsonObject country = countryAt(lat(r), lng(r));
            JsonArray results = new JsonArray();
            if (!near.isEmpty() && country != null) results.add(obj("formatted_address", near.get(0).get("nameEn").getAsString() + ", " + country.get("fullCountryName").getAsString(),
                    "address_components", Collections.singletonList(obj("long_name", country.get("fullCountryName").getAsString(),
                            "short_name", country.get("shortCountryName").getAsString(), "types", Arrays.asList("country", "political"))),
                    "geometry", obj("location", obj("lat", lat(r), "lng", lng(r)))));
            return new Raw(obj("status", results.size() == 0 ? "ZERO_RESULTS" : "OK", "results", results));
        });
        // the maps directions: a straight route of five points from origin to destination, as an encoded overview polyline
        on("GET", "maps/api/directions/json", r -> {
            String[] from = r.s("origin").split(","), to = r.s("destination").split(",");
            double lat0 = Double.parseDouble(from[0]), lng0 = Double.parseDouble(from[1]), lat1 = Double.parseDouble(to[0]), lng1 = Double.parseDouble(to[1]);
            StringBuilder points = new StringBuilder();
            long lastLat = 0, lastLng = 0;
            for (int i = 0; i <= 4; i++) {
                long lat = Math.round((lat0 + (lat1 - lat0) * i / 4) * 1e5), lng = Math.round((lng0 + (lng1 - lng0) * i / 4) * 1e5);
                encode(lat - lastLat, points);
                encode(lng - lastLng, points);
                lastLat = lat;
                lastLng = lng;
            }
            JsonArray routes = new JsonArray();
            routes.add(obj("overview_polyline", obj("points", points.toString())));
            return new Raw(obj("status", "OK", "routes", routes));
        });
        // a kiosk's QR sign-in: the store whose code the scanned kiosk names
        on("POST", "store-service/v1/kiosk/login", r -> {
            JsonObject s = store(r.i("kioskId", -1), null);
            return obj("name_en", s.get("nameEn").getAsString(), "name_ar", s.get("nameAr").getAsString());
        });

        // addresses
        on("GET", "user-service/v1/addresses", r -> addresses.getOrDefault(need(r), new ArrayList<>()));
        on("POST", "user-service/v1/addresses", r -> saveAddress(r, new JsonObject()));
        on("PUT", "user-service/v1/addresses/{id}", r -> saveAddress(r, address(r)));
        on("DELETE", "user-service/v1/addresses/{id}", r -> {
            addresses.get(r.phone).remove(address(r));
            return obj("deleted", true);
        });

        // menu
        on("GET", "menu-service/v1/menu/config", r -> menuConfig(r, false));
        on("GET", "menu-service/v1/menu/config/detail", r -> menuConfig(r, true));
        on("GET", "menu-service/v1/categories", r -> obj("categoryModels", menu.get("categories"), "tags", new JsonArray()));
        on("GET", "menu-service/v1/categories/{id}", r -> {
            int id = r.i("id", 0);
            for (JsonElement c : menu.getAsJsonArray("categories")) {
                if (c.getAsJsonObject().get("id").getAsInt() != id) continue;
                JsonObject out = c.getAsJsonObject().deepCopy();
                out.add("products", products(p -> p.get("catId").getAsInt() == id));
                return out;
            }
            throw new Fail(404, "Category not found");
        });
        on("GET", "menu-service/v1/products/{id}", r -> product(r.i("id", 0)));
        on("GET", "menu-service/v1/price", r -> {
            // the price config names the menu, the store and the mode (menuConfigId-storeId-orderType, as the menu config gave it);
            // the prices asked: a category's, a product's or the products' with these menu keys
            String[] priceConfig = String.valueOf(r.s("priceConfig")).split("-");
            if (priceConfig.length != 3 || !priceConfig[1].matches("\\d+")) throw new Fail(400, "Unknown price config");
            JsonObject store = store(Integer.parseInt(priceConfig[1]), priceConfig[2]);
            int cat = r.i("categoryId", 0), id = r.i("productId", 0);
            List<String> keys = r.s("menuKeys") == null ? null : List.of(r.s("menuKeys").split(","));
            JsonArray out = new JsonArray();
            for (JsonElement e : products(p -> (cat == 0 || p.get("catId").getAsInt() == cat) && (id == 0 || p.get("id").getAsInt() == id)
                    && (keys == null || keys.contains(p.get("menuKey").getAsString())))) {
                JsonObject p = e.getAsJsonObject();
                out.add(obj("productId", p.get("id").getAsInt(), "catId", p.get("catId").getAsInt(), "storeId", store.get("storeId").getAsInt(),
                        "orderType", priceConfig[2].toUpperCase(), "price", num(p, "originalPrice"), "originalPrice", num(p, "originalPrice"),
                        "specialPrice", num(p, "price"), "available", !(store.has("soldOut") && store.getAsJsonArray("soldOut").contains(p.get("id")))));
            }
            return out;
        });
        on("GET", "menu-service/v1/upsell", r -> {
            // Without productIds, the products of the cart the user validated last.
            String given = r.s("productIds");
            JsonObject lastCart = given == null ? carts.get(lastCartOf.get(owner(r))) : null;
            if (lastCart != null) {
                List<String> lines = new ArrayList<>();
                lastCart.getAsJsonArray("items").forEach(i -> lines.add(i.getAsJsonObject().get("productId").getAsString()));
                given = String.join(",", lines);
            }
            List<String> inCart = List.of((given == null ? "" : given).split(","));
            List<Integer> ids = new ArrayList<>();
            for (String id : inCart) {
                JsonObject p = findProduct(id.isEmpty() ? -1 : Integer.parseInt(id.trim()));
                if (p != null) for (JsonElement u : p.getAsJsonArray("upsell")) if (!ids.contains(u.getAsInt()) && !inCart.contains(u.getAsString())) ids.add(u.getAsInt());
            }
            return obj("mProductList", products(p -> ids.contains(p.get("id").getAsInt())));
        });
        on("GET", "menu-service/v1/search", r -> {
            // The app sends the typed text as category, or the favourites' product ids as ids.
            List<String> ids = r.s("ids") == null ? null : List.of(r.s("ids").split(","));
            String q = String.valueOf(r.s("q", "query", "category")).toLowerCase();
            return obj("mProductList", products(p -> ids != null ? ids.contains(p.get("id").getAsString())
                    : p.get("name").getAsString().toLowerCase().contains(q) || p.get("nameAr").getAsString().contains(q)));
        });
        on("GET", "menu-service/v1/favorites", r -> {
            Map<Integer, Integer> counts = orderedCounts(owner(r));
            JsonArray out = products(p -> counts.containsKey(p.get("id").getAsInt()));
            List<JsonElement> sorted = new ArrayList<>();
            out.forEach(sorted::add);
            sorted.sort(Comparator.comparing(e -> -counts.get(e.getAsJsonObject().get("id").getAsInt())));
            JsonArray res = new JsonArray();
            sorted.forEach(res::add);
            return res;
        });
        on("GET", "home-service/v1/widgets", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement w : config.getAsJsonArray("homeWidgets")) {
                JsonObject widget = w.getAsJsonObject().deepCopy();
                String type = widget.get("widgetType").getAsString();
                if (type.equals("EXPLORE_MENU")) widget.add("categories", menu.get("categories"));
                if (type.equals("BEST_SELLERS")) widget.add("products", homeProducts(products(p -> p.getAsJsonArray("tags").toString().contains("bestseller"))));
                if (type.equals("REORDER_BASIC")) {
                    List<JsonObject> mine = ordersOf(owner(r));
                    if (mine.isEmpty()) continue;
                    JsonArray ids = new JsonArray();
                    mine.get(0).getAsJsonArray("items").forEach(i -> ids.add(i.getAsJsonObject().get("productId")));
                    widget.add("products", homeProducts(products(p -> ids.contains(p.get("id")))));
                }
                out.add(widget);
            }
            // no point is sent: the country of the country header, as the config names it
            String asked = r.exchange.getRequestHeaders().getFirst("country");
            JsonObject country = null;
            for (JsonElement c : config.getAsJsonArray("countries")) if (c.getAsJsonObject().get("country").getAsString().equalsIgnoreCase(asked)) country = c.getAsJsonObject();
            return obj("country", country == null ? null : country.get("shortCountryName").getAsString(), "language", r.s("language") == null ? "En" : r.s("language"), "homeWidgets", out);
        });

        // cart, checkout and orders
        on("POST", "cart-service/v1/cart/validate", this::validateCart);
        // the cart's optional go-green choice: the go-green options of the country whose menu config the cart names, for a cart with products
        on("POST", "order-service/v1/go-green-config", r -> {
            for (JsonElement c : config.getAsJsonArray("countries")) {
                JsonObject country = c.getAsJsonObject();
                if (!country.has("goGreenConfig") || !country.get("menuConfigId").getAsString().equals(r.s("menuConfigId"))) continue;
                JsonObject green = country.getAsJsonObject("goGreenConfig");
                return obj("enabled", green.get("enabled").getAsBoolean() && !arr(r.body, "productIds").isEmpty(), "options", green.get("goGreenOptions"));
            }
            return obj("enabled", false, "options", new JsonArray());
        });
        on("GET", "cart-service/v1/cart/{cartId}", r -> {
            JsonObject cart = carts.get(r.s("cartId"));
            if (cart == null || !cart.get("userId").getAsString().equals(owner(r))) throw new Fail(404, "Cart not found");
            return cart;
        });
        // the store's later slots by day, from its hours (see slotsOf)
        on("GET", "order-service/v1/slots", r -> {
            JsonArray dates = new JsonArray();
            JsonObject slots = new JsonObject();
            for (Map.Entry<LocalDate, List<Long>> day : slotsOf(store(r.i("storeId", 0), r.s("orderType"))).entrySet()) {
                long start = day.getKey().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                JsonArray times = new JsonArray();
                for (long t : day.getValue()) times.add(obj("value", String.valueOf(t), "default", times.size() == 0));
                dates.add(obj("value", start, "label", day.getKey().toString(), "default", dates.size() == 0));
                slots.add(String.valueOf(start), times);
            }
            return obj("date", dates, "slots", slots);
        });
        // whether an order can go ahead before the Google Pay sheet opens: a delivery needs a signed-in user with a saved address
        on("GET", "order-service/v1/address/pre-check", r -> {
            if ("2".equals(r.s("deliveryMode")) && (r.phone == null || addresses.getOrDefault(r.phone, new ArrayList<>()).isEmpty())) throw new Fail(422, "A delivery address is required");
            return obj("orderTime", r.s("orderTime"), "addressType", r.s("addressType"));
        });
        // a payment retry for a placed order: counted on the order, which goes back to pending payment
        on("POST", "payment-service/v1/noonpay/retry", r -> {
            JsonObject o = order(r.s("orderId"), owner(r));
            int count = o.has("paymentRetries") ? o.get("paymentRetries").getAsInt() + 1 : 1;
            o.addProperty("paymentRetries", count);
            o.addProperty("paymentStatus", "PENDING");
            o.addProperty("updatedAt", System.currentTimeMillis());
            return obj("orderId", o.get("orderId").getAsString(), "status", o.get("status").getAsString(), "retryCount", count);
        });
        on("POST", "order-service/v1/orders", this::placeOrder);
        on("GET", "order-service/v1/orders", r -> {
            int page = Math.max(1, r.i("page", 1)), perPage = Math.max(1, r.i("perPage", 10));
            List<JsonObject> mine = ordersOf(owner(r));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * perPage; i < Math.min(mine.size(), page * perPage); i++) {
                // where the order stands on the user's timeline: 1 current, 2 scheduled for later, 3 past
                JsonObject o = mine.get(i);
                String st = o.get("status").getAsString();
                o.addProperty("typeWrtTimeline", List.of("DELIVERED", "CANCELED", "FAILURE").contains(st) ? 3 : st.equals("PENDING") && !o.get("advanceTime").isJsonNull() ? 2 : 1);
                list.add(o);
            }
            return obj("orderList", list, "currentPage", page, "nextPage", page * perPage < mine.size() ? page + 1 : 0, "totalCount", mine.size());
        });
        on("GET", "order-service/v1/orders/latest", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : ordersOf(owner(r))) if (!List.of("DELIVERED", "CANCELED").contains(o.get("status").getAsString())) out.add(o);
            return out;
        });
        // a lookup of an order by its id, reference or display number and the mobile number it was placed with
        on("GET", "order-service/v1/orders/track", r -> {
            String code = r.s("countryCode") == null ? "" : r.s("countryCode");
            // the app sends its country (EGY or EG) or the country's dialing code (+20)
            for (JsonElement c : config.getAsJsonArray("countries")) if (c.getAsJsonObject().get("shortCountryName").getAsString().equalsIgnoreCase(code) || c.getAsJsonObject().get("country").getAsString().equalsIgnoreCase(code)) code = c.getAsJsonObject().get("defaultCCode").getAsString();
            String id = String.valueOf(r.s("orderId")), phone = code + r.s("mobileNumber");
            for (JsonObject o : orders) {
                if (!o.get("userId").getAsString().equals(phone)) continue;
                if (id.equals(o.get("orderId").getAsString()) || id.equals(o.get("uOrderRef").getAsString()) || id.equals(o.get("orderDisplayNumber").getAsString())) return o;
            }
            throw new Fail(404, "No order matches this order ID and mobile number");
        });
        on("GET", "order-service/v1/orders/{orderId}", r -> order(r.s("orderId"), owner(r)));
        on("PUT", "order-service/v1/orders/{orderId}/status", r -> changeStatus(order(r.s("orderId"), owner(r)), String.valueOf(r.s("status"))));
        // the customer came to collect the order: the store is told by the order's arrival time
        on("POST", "order-service/v1/orders/{orderId}/arrived", r -> {
            JsonObject o = order(r.s("orderId"), owner(r));
            o.addProperty("customerArrivedAt", System.currentTimeMillis());
            return o;
        });
        on("POST", "order-service/v1/orders/{orderId}/cancel", r -> changeStatus(order(r.s("orderId"), owner(r)), "CANCELED"));
        on("PUT", "order-service/v1/orders/{orderId}/reschedule", r -> {
            JsonObject o = order(r.s("orderId"), owner(r));
            if (!o.get("status").getAsString().equals("PENDING") || o.get("advanceTime").isJsonNull()) throw new Fail(409, "The order can no longer be rescheduled");
            o.addProperty("advanceTime", Long.parseLong(r.s("advanceTime")));
            o.getAsJsonObject("bsp").addProperty("advanceOrderRescheduleCount", o.getAsJsonObject("bsp").get("advanceOrderRescheduleCount").getAsInt() + 1);
            return o;
        });
        on("GET", "order-service/v1/feedback", r -> {
            JsonArray out = new JsonArray();
            // "reorder" asks for the delivered orders to order again; any other type for those still waiting for a rating
            boolean reorder = "reorder".equals(r.s("type"));
            for (JsonObject o : ordersOf(owner(r))) if (o.get("status").getAsString().equals("DELIVERED") && (reorder || !o.get("rated").getAsBoolean())) out.add(o);
            return obj("orderList", out, "reasons", config.get("feedbackReasons"));
        });
        on("POST", "order-service/v1/feedback", r -> {
            JsonObject o = order(r.s("orderId"), owner(r));
            int rating = r.i("rating", 0);
            // a written feedback may come without stars (0); stars given must be 1 to 5
            if (rating < 0 || rating > 5 || (rating == 0 && r.s("comment", "comments") == null)) throw new Fail(400, "Rating must be between 1 and 5");
            if (!o.get("status").getAsString().equals("DELIVERED")) throw new Fail(409, "Only delivered orders can be rated");
            JsonObject fb = obj("orderId", o.get("orderId").getAsString(), "userId", owner(r), "rating", rating, "comment", r.s("comment", "comments"),
                    "reasons", r.body.has("reasons") ? r.body.get("reasons") : new JsonArray(), "kind", "ORDER");
            ratings.add(fb);
            o.addProperty("rated", true);
            return fb;
        });

        // the payment methods a checkout offers: the config's methods, the first as default, and the user's saved cards
        on("GET", "payment-service/v1/payment-methods", r -> {
            JsonArray methods = new JsonArray();
            JsonArray names = config.getAsJsonObject("app").getAsJsonArray("paymentMethods");
            for (int i = 0; i < names.size(); i++) methods.add(obj("id", i + 1, "name", names.get(i).getAsString(), "active", 1, "defaultValue", i == 0 ? 1 : 0));
            List<JsonObject> saved = savedCards(r.phone);
            return obj("availableMethods", methods, "userCards", saved, "isShowSavedCards", !saved.isEmpty(), "isLightningBlocked", false);
        });
        // the card payment page (the payment service's), for an order or for a customer adding a card: a form for the card
        // (number, expiry, CVV and the option to keep it, ticked at first when a card is added) that posts to pay
        on("GET", "pay", r -> {
            String key = r.s("order") != null ? "order" : "customer";
            if (key.equals("order")) order(r.s("order"), null);
            else if (users.values().stream().noneMatch(u -> u.get("id").getAsString().equals(r.s("customer")))) throw new Fail(404, "Customer not found");
            return new Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Card payment</title></head><body>"
                    + "<form method=\"post\" action=\"pay\"><input type=\"hidden\" name=\"" + key + "\" value=\"" + r.s(key) + "\">"
                    + "<label>Card number <input name=\"cardNumber\" autocomplete=\"cc-number\" inputmode=\"numeric\"></label>"
                    + "<label>Expiry <input name=\"expiry\" autocomplete=\"cc-exp\" placeholder=\"MM/YY\"></label>"
                    + "<label>CVV <input name=\"cvv\" autocomplete=\"cc-csc\" inputmode=\"numeric\"></label>"
                    + "<label><input type=\"checkbox\" name=\"save\" value=\"true\"" + (key.equals("customer") ? " checked" : "") + "> Save this card</label>"
                    + "<button type=\"submit\">" + (key.equals("order") ? "Pay" : "Add card") + "</button></form></body></html>");
        });
        // the page's form: the card typed on it pays the order given, or is refused with the reason the card's bank gives (the
        // order's payment then failed); with the save option on, the card is kept for the user. It redirects the browser to the
        // success or failure address, which the app watches for.
        on("POST", "pay", r -> {
            JsonObject app = config.getAsJsonObject("app");
            String number = String.valueOf(r.s("cardNumber")).replace(" ", ""), orderId = r.s("order");
            JsonObject o = orderId == null ? null : order(orderId, null);
            String user = o != null ? o.get("userId").getAsString() : null;
            for (JsonObject u : users.values()) if (o == null && u.get("id").getAsString().equals(r.s("customer"))) user = u.get("fullPhnNo").getAsString();
            if (user == null) throw new Fail(404, "Order not found");
            JsonElement refused = app.getAsJsonObject("declinedCards").get(number);
            String reason = refused != null ? refused.getAsString() : !number.matches("\\d{12,19}") ? "Card number is not valid"
                    : !String.valueOf(r.s("cvv")).matches("\\d{3,4}") ? "CVV is not valid" : null;
            if (reason != null) {
                if (o != null) o.addProperty("paymentStatus", "FAILED");
                return new Redirect(app.get("paymentFailureUrl").getAsString() + "?order=" + orderId + "&errorMessage=" + reason.replace(" ", "%20"));
            }
            JsonObject card = obj("token", UUID.randomUUID().toString(), "brand", number.startsWith("4") ? "VISA" : "MASTERCARD", "type", "CARD",
                    "cardNo", "**** " + number.substring(number.length() - 4), "expiry", r.s("expiry"));
            if (Boolean.parseBoolean(r.s("save"))) cards.computeIfAbsent(user, k -> new ArrayList<>()).add(card);
            if (o != null) {
                o.add("card", card.deepCopy());
                o.addProperty("paymentStatus", "PAID");
                carts.remove(o.get("cartId").getAsString());
            }
            return new Redirect(app.get("paymentSuccessUrl").getAsString() + "?order=" + orderId);
        });
        // saved cards
        on("GET", "payment-service/v1/cards", r -> obj("cards", savedCards(need(r)), "lightningPay", lightningPay(r.phone)));
        on("DELETE", "payment-service/v1/cards/{token}", r -> {
            if (!cards.getOrDefault(need(r), new ArrayList<>()).removeIf(c -> c.get("token").getAsString().equals(r.s("token")))) throw new Fail(404, "Card not found");
            return obj("deleted", true);
        });
        on("PUT", "payment-service/v1/cards/lightning-pay", r -> {
            boolean on = "1".equals(r.s("status")) || Boolean.parseBoolean(r.s("status"));
            users.get(need(r)).addProperty("lightningPay", on);
            return obj("status", on ? 1 : 0, "cardNumber", r.s("cardNumber"));
        });
    }

    private interface Filter {
        boolean test(JsonObject p);
    }

    private JsonArray products(Filter f) {
        JsonArray out = new JsonArray();
        for (JsonElement e : menu.getAsJsonArray("products")) if (f.test(e.getAsJsonObject())) out.add(e.deepCopy());
        return out;
    }

    private static JsonArray homeProducts(JsonArray products) {
        JsonArray out = new JsonArray();
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            out.add(obj("id", p.get("id").getAsInt(), "catId", p.get("catId").getAsInt(), "name", p.get("name").getAsString(), "name_en", p.get("name").getAsString(),
                    "productDesc", p.get("description").getAsString(), "mediaUrl", p.getAsJsonArray("assets").get(0).getAsJsonObject().get("src").getAsString(),
                    "originalPrice", num(p, "originalPrice"), "finalPrice", num(p, "price"), "specialPrice", num(p, "price"),
                    "action", obj("type", p.get("typeId").getAsString(), "id", p.get("id").getAsInt(), "categoryId", p.get("catId").getAsInt())));
        }
        return out;
    }

    private JsonObject findProduct(int id) {
        for (JsonElement e : menu.getAsJsonArray("products")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private JsonObject product(int id) {
        JsonObject p = findProduct(id);
        if (p == null) throw new Fail(404, "Product not found");
        return p;
    }

    private boolean serves(JsonObject store, String orderType) {
        JsonElement key = menu.getAsJsonObject("orderTypes").get(orderType.toUpperCase());
        return key != null && store.getAsJsonObject("services").get(key.getAsString()).getAsInt() == 1;
    }

    private JsonObject store(int storeId, String orderType) {
        for (JsonElement e : menu.getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (storeId != 0 && s.get("storeId").getAsInt() != storeId) continue;
            if (orderType != null && !serves(s, orderType)) throw new Fail(422, orderType + " is not available at this store");
            return s.deepCopy();
        }
        throw new Fail(404, "Store not found");
    }

    /** A store's slots (epoch millis) by day, today (the next day for a store closed all day) and advanceOrderDays after: every slotMinutes from its opening to its closing hour, none sooner than its prep time from now. */
    private Map<LocalDate, List<Long>> slotsOf(JsonObject store) {
        long step = config.getAsJsonObject("app").get("slotMinutes").getAsLong() * 60000L;
        long earliest = System.currentTimeMillis() + store.get("prepTimeMinutes").getAsLong() * 60000L;
        LocalTime from = LocalTime.parse(store.get("startTime").getAsString()), to = LocalTime.parse(store.get("endTime").getAsString());
        Map<LocalDate, List<Long>> out = new LinkedHashMap<>();
        for (int d = store.has("closed") ? 1 : 0; d <= config.getAsJsonObject("app").get("advanceOrderDays").getAsInt(); d++) {
            LocalDate date = LocalDate.now().plusDays(d);
            long close = (to.isAfter(from) ? date : date.plusDays(1)).atTime(to).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            List<Long> times = new ArrayList<>();
            for (long t = date.atTime(from).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(); t < close; t += step) if (t >= earliest) times.add(t);
            if (!times.isEmpty()) out.put(date, times);
        }
        return out;
    }

    private List<JsonObject> storesByDistance(double lat, double lng, String orderType) {
        if (Double.isNaN(lat) || Double.isNaN(lng)) throw new Fail(400, "Location is required");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : menu.getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            if (orderType != null && !serves(s, orderType)) continue;
            JsonObject at = s.getAsJsonObject("location");
            double dLat = Math.toRadians(num(at, "latitude") - lat), dLng = Math.toRadians(num(at, "longitude") - lng);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(num(at, "latitude"))) * Math.pow(Math.sin(dLng / 2), 2);
            double km = round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
            s.addProperty("distanceKm", km);
            s.addProperty("distance", String.valueOf(Math.round(km * 1000))); // whole metres, as the app parses it
            // 1 offline, 2 open now, 3 closed until its opening hour (a "closed" store all day); the listed stores serve the order type asked
            LocalTime now = LocalTime.now(), from = LocalTime.parse(s.get("startTime").getAsString()), to = LocalTime.parse(s.get("endTime").getAsString());
            boolean open = from.isBefore(to) ? !now.isBefore(from) && now.isBefore(to) : !now.isBefore(from) || now.isBefore(to);
            s.addProperty("storeStatusType", !s.get("online").getAsBoolean() ? 1 : open && !s.has("closed") ? 2 : 3);
            s.addProperty("isCurrentOrderModeActive", orderType != null);
            s.addProperty("startTime", LocalDate.now() + "T" + from + ":00Z"); // the form the store map reads
            out.add(s);
        }
        out.sort(Comparator.comparingDouble(s -> num(s, "distanceKm")));
        return out;
    }

    /** Appends one value in the maps' polyline encoding: the value shifted left once (inverted when negative), in 5-bit chunks from 63. */
    private static void encode(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        for (; v >= 0x20; v >>= 5) out.append((char) ((0x20 | (v & 0x1f)) + 63));
        out.append((char) (v + 63));
    }

    /** The country of the config whose geofence ([lat, lng] corners) holds the point; null outside every one. */
    private JsonObject countryAt(double lat, double lng) {
        for (JsonElement e : config.getAsJsonArray("countries")) {
            JsonArray fence = e.getAsJsonObject().getAsJsonArray("countryGeoFenceCoords");
            boolean inside = false;
            for (int i = 0, j = fence == null ? 0 : fence.size() - 1; fence != null && i < fence.size(); j = i++) {
                double aLat = fence.get(i).getAsJsonArray().get(0).getAsDouble(), aLng = fence.get(i).getAsJsonArray().get(1).getAsDouble();
                double bLat = fence.get(j).getAsJsonArray().get(0).getAsDouble(), bLng = fence.get(j).getAsJsonArray().get(1).getAsDouble();
                if ((aLng > lng) != (bLng > lng) && lat < (bLat - aLat) * (lng - aLng) / (bLng - aLng) + aLat) inside = !inside;
            }
            if (inside) return e.getAsJsonObject();
        }
        return null;
    }

    private static double lat(Req r) {
        return Double.isNaN(r.d("latitude")) ? r.d("lat") : r.d("latitude");
    }

    private static double lng(Req r) {
        return Double.isNaN(r.d("longitude")) ? r.d("lng") : r.d("longitude");
    }

    private JsonObject menuConfig(Req r, boolean detail) {
        JsonObject store = store(r.i("storeId", 0), r.s("orderType"));
        long now = System.currentTimeMillis();
        JsonObject c = obj("menuConfigId", menu.get("menuConfigId").getAsInt(), "menuTemplateId", menu.get("menuTemplateId").getAsInt(),
                "storeId", store.get("storeId").getAsInt(), "regionId", store.get("regionId").getAsInt(),
                "orderType", r.s("orderType") == null ? "DELIVERY" : r.s("orderType").toUpperCase(), "updatedAt", menu.get("updatedAt").getAsLong(),
                "currency", menu.get("currency").getAsString(), "cacheDuration", menu.get("cacheDurationMinutes").getAsInt(),
                "expiryTime", now + menu.get("cacheDurationMinutes").getAsLong() * 60000L);
        c.addProperty("priceConfig", menu.get("menuConfigId").getAsInt() + "-" + c.get("storeId").getAsInt() + "-" + c.get("orderType").getAsString());
        if (detail) {
            c.add("store", store);
        }
        return c;
    }

    private JsonObject address(Req r) {
        for (JsonObject a : addresses.getOrDefault(need(r), new ArrayList<>())) if (a.get("addressId").getAsString().equals(r.s("id"))) return a;
        throw new Fail(404, "Address not found");
    }

    private JsonObject saveAddress(Req r, JsonObject a) {
        String phone = need(r);
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) a.add(e.getKey(), e.getValue());
        List<JsonObject> near = storesByDistance(lat(r), lng(r), "DELIVERY");
        if (near.isEmpty() || num(near.get(0), "distanceKm") > num(near.get(0), "deliveryRadiusKm")) throw new Fail(422, "We don't deliver to this address yet");
        a.add("store", near.get(0));
        a.add("storeId", near.get(0).get("storeId"));
        a.add("confirmedLocation", obj("latitude", lat(r), "longitude", lng(r)));
        a.addProperty("lat", lat(r)); // the point as the app's address reads it
        a.addProperty("lng", lng(r));
        a.addProperty("deliveryType", 2);
        if (!a.has("addressId")) {
            a.addProperty("addressId", String.valueOf(++nextId));
            a.addProperty("id", a.get("addressId").getAsString());
            addresses.computeIfAbsent(phone, k -> new ArrayList<>()).add(a);
        }
        return a;
    }

    private Object validateCart(Req r) {
        String cartId = r.s("cartId") != null ? r.s("cartId") : UUID.randomUUID().toString();
        JsonObject prior = carts.get(cartId);
        if (prior != null && !prior.get("userId").getAsString().equals(owner(r))) throw new Fail(403, "Cart belongs to another user");
        String orderType = r.s("orderType") == null ? "DELIVERY" : r.s("orderType").toUpperCase();
        JsonObject store = store(r.i("storeId", 0), orderType);
        JsonArray items = new JsonArray();
        double subTotal = 0;
        JsonArray given = r.body.has("items") ? r.body.getAsJsonArray("items") : new JsonArray();
        for (JsonElement e : given) {
            JsonObject in = e.getAsJsonObject();
            int id = (int) (in.has("productId") ? num(in, "productId") : num(in, "id"));
            int qty = (int) (in.has("quantity") ? num(in, "quantity") : num(in, "qty"));
            JsonObject p = findProduct(id);
            // 1: not on the menu, 2: no quantity, 3: sold out at the store
            boolean soldOut = store.has("soldOut") && store.getAsJsonArray("soldOut").contains(new JsonPrimitive(id));
            JsonObject item = obj("id", id, "productId", id, "qty", qty, "errCode", p == null ? 1 : qty < 1 ? 2 : soldOut ? 3 : 0);
            if (p != null) {
                for (String k : new String[]{"name", "sku", "catId", "price", "originalPrice", "assets", "typeId"}) item.add(k, p.get(k));
                item.addProperty("specialPrice", num(p, "price"));
                if (item.get("errCode").getAsInt() == 0) subTotal += unitPrice(p, in.get("customization")) * qty;
            }
            items.add(item);
        }
        double discount = 0;
        String couponErr = "";
        int couponErrRsn = -1; // the reason code: -1 none, 1 not valid, 2 below the coupon's minimum
        String code = r.s("couponCode");
        if (code != null) {
            JsonObject coupon = menu.getAsJsonObject("coupons").getAsJsonObject(code.toUpperCase());
            if (coupon == null) { couponErr = "Coupon code is not valid"; couponErrRsn = 1; }
            else if (subTotal < num(coupon, "minCart")) { couponErr = "Add more items to use this coupon"; couponErrRsn = 2; }
            else discount = coupon.get("type").getAsString().equals("PERCENT") ? subTotal * num(coupon, "value") / 100 : num(coupon, "value");
        }
        double fee = orderType.equals("DELIVERY") ? num(store, "deliveryFee") : 0;
        // a delivery below the store's small-order limit pays its small-order fee
        double smallFee = fee > 0 && store.has("smallOrderLimit") && subTotal < num(store, "smallOrderLimit") ? num(store, "smallOrderFee") : 0;
        fee += smallFee;
        double tax = (subTotal - discount) * num(menu, "taxRate");
        JsonObject cart = obj("cartId", cartId, "userId", owner(r), "storeId", store.get("storeId").getAsInt(), "orderType", orderType,
                "curMenuId", menu.get("menuConfigId").getAsInt(), "menuUpdatedAt", menu.get("updatedAt").getAsLong(),
                "subTotal", round(subTotal), "discount", round(discount), "deliveryFee", fee, "tax", round(tax),
                "total", round(subTotal - discount + fee + tax), "couponCode", couponErr.isEmpty() ? code : null,
                "couponApplied", code != null && couponErr.isEmpty() ? 1 : 0, "couponErrMsg", couponErr, "couponErrRsn", couponErrRsn,
                "usedCouponCode", couponErr.isEmpty() ? code : null,
                "minOrderAmount", num(store, "minOrderAmount"), "belowMinimum", subTotal < num(store, "minOrderAmount"));
        cart.add("items", items);
        JsonArray amounts = new JsonArray();
        amounts.add(obj("type", "SUB_TOTAL", "action", "add", "title", "Subtotal", "amount", round(subTotal)));
        if (discount > 0) amounts.add(obj("type", "DISCOUNT", "action", "subtract", "title", "Discount", "amount", round(discount)));
        if (fee - smallFee > 0) amounts.add(obj("type", "SHIPPING", "action", "add", "title", "Delivery fee", "amount", fee - smallFee));
        if (smallFee > 0) amounts.add(obj("type", "SMALL_ORDER_FEE", "action", "add", "title", "Small order fee", "amount", smallFee));
        amounts.add(obj("type", "TAX", "action", "add", "title", "VAT", "amount", round(tax)));
        amounts.add(obj("type", "TOTAL", "action", "add", "title", "Total", "amount", round(subTotal - discount + fee + tax)));
        cart.add("amounts", amounts);
        cart.add("amount", amounts);
        if (r.s("addressId") != null) cart.addProperty("addressId", r.s("addressId"));
        carts.put(cartId, cart);
        lastCartOf.put(owner(r), cartId);
        return cart;
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** A line's price on the menu: the product's, or with its choices the chosen size's item plus the chosen links (a stepper's by its count) and their chosen sub-options. */
    private static double unitPrice(JsonObject p, JsonElement customization) {
        JsonElement c = customization == null || !customization.isJsonPrimitive() ? null : JsonParser.parseString(customization.getAsString());
        double price = num(p, "price");
        if (c == null || !c.isJsonObject()) return price;
        Map<Double, Double> menuPrice = new HashMap<>();
        for (JsonElement g : arr(p, "bundleProductOptions")) for (JsonElement l : arr(g.getAsJsonObject(), "productLinksList")) {
            menuPrice.put(num(l.getAsJsonObject(), "id"), num(l.getAsJsonObject(), "price"));
            for (JsonElement o : arr(l.getAsJsonObject(), "subOptionList")) menuPrice.put(num(o.getAsJsonObject(), "id"), num(o.getAsJsonObject(), "price"));
        }
        for (JsonElement o : arr(c.getAsJsonObject(), "configurableProductOptions")) for (JsonElement v : arr(o.getAsJsonObject(), "options"))
            for (JsonElement i : arr(p, "itemsList"))
                if (num(v.getAsJsonObject(), "isSelected") == 1 && num(i.getAsJsonObject(), "sel1Value") == num(v.getAsJsonObject(), "id")) price = num(i.getAsJsonObject(), "price");
        for (JsonElement g : arr(c.getAsJsonObject(), "bundleProductOptions")) for (JsonElement l : arr(g.getAsJsonObject(), "productLinksList")) {
            JsonObject link = l.getAsJsonObject();
            if ("stepper".equalsIgnoreCase(g.getAsJsonObject().get("type").getAsString())) price += num(link, "selectionQty") * menuPrice.getOrDefault(num(link, "id"), 0.0);
            else if (num(link, "selected") == 1) {
                price += menuPrice.getOrDefault(num(link, "id"), 0.0);
                for (JsonElement o : arr(link, "subOptionList")) if (num(o.getAsJsonObject(), "selected") == 1) price += menuPrice.getOrDefault(num(o.getAsJsonObject(), "id"), 0.0);
            }
        }
        return price;
    }

    private boolean lightningPay(String phone) {
        return users.get(phone).has("lightningPay") && users.get(phone).get("lightningPay").getAsBoolean();
    }

    /** The user's saved cards, each saying whether one-click pay is on for the next payment (1) or off for the user (blocked). */
    private List<JsonObject> savedCards(String phone) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : phone == null ? new ArrayList<JsonObject>() : cards.getOrDefault(phone, new ArrayList<>())) {
            JsonObject card = c.deepCopy();
            card.addProperty("enableLightningPayInNextPay", lightningPay(phone) ? 1 : 0);
            card.addProperty("isLightningBlocked", lightningPay(phone) ? 0 : 1);
            out.add(card);
        }
        return out;
    }

    private Object placeOrder(Req r) {
        JsonObject cart = carts.get(r.s("cartId"));
        if (cart == null || !cart.get("userId").getAsString().equals(owner(r))) throw new Fail(404, "Cart not found");
        if (cart.getAsJsonArray("items").isEmpty()) throw new Fail(422, "Your cart is empty");
        for (JsonElement e : cart.getAsJsonArray("items")) if (e.getAsJsonObject().get("errCode").getAsInt() != 0) throw new Fail(422, "Some items are no longer available");
        if (cart.get("belowMinimum").getAsBoolean()) throw new Fail(422, "Order total is below the minimum amount");
        JsonArray methods = config.getAsJsonObject("app").getAsJsonArray("paymentMethods");
        // a payment mode is the id the payment-methods route gave the method (its place in the config, from 1)
        int mode = r.i("paymentMode", 0);
        String payment = r.s("paymentMethod") != null ? r.s("paymentMethod").toUpperCase()
                : mode >= 1 && mode <= methods.size() ? methods.get(mode - 1).getAsString() : "CASH";
        if (!config.getAsJsonObject("app").getAsJsonArray("paymentMethods").toString().contains("\"" + payment + "\"")) throw new Fail(422, "Payment method is not available");
        JsonObject card = null;
        for (JsonObject c : cards.getOrDefault(owner(r), new ArrayList<>())) if (c.get("token").getAsString().equals(r.s("cardToken"))) card = c;
        if (payment.equals("CARD") && r.s("cardToken") != null && card == null) throw new Fail(422, "Card not found");
        JsonObject o = cart.deepCopy();
        String addressId = r.s("addressId") != null ? r.s("addressId") : cart.has("addressId") ? cart.get("addressId").getAsString() : null;
        if (o.get("orderType").getAsString().equals("DELIVERY")) {
            if (r.phone == null || addressId == null) throw new Fail(422, "A delivery address is required");
            r.query.put("id", addressId);
            JsonObject addr = address(r).deepCopy(), at = addr.getAsJsonObject("confirmedLocation");
            addr.add("lat", at.get("latitude"));
            addr.add("lng", at.get("longitude"));
            o.add("address", addr);
        }
        JsonObject store = store(cart.get("storeId").getAsInt(), null);
        // a later order's time must be one of the store's slots
        if (r.s("advanceTime") != null && slotsOf(store).values().stream().noneMatch(l -> l.contains(Long.parseLong(r.s("advanceTime"))))) throw new Fail(422, "This time slot is no longer available");
        String orderId = String.valueOf(++nextId);
        int quantity = 0;
        for (JsonElement e : o.getAsJsonArray("items")) quantity += e.getAsJsonObject().get("qty").getAsInt();
        JsonObject first = o.getAsJsonArray("items").get(0).getAsJsonObject();
        o.add("store", store);
        o.addProperty("id", orderId);
        o.addProperty("orderId", orderId);
        o.addProperty("uOrderRef", "R" + orderId);
        o.addProperty("orderDisplayNumber", orderId.substring(orderId.length() - 3));
        o.addProperty("country", config.getAsJsonObject("app").get("defaultCountry").getAsString());
        o.addProperty("menuConfigId", o.get("curMenuId").getAsString());
        o.addProperty("name", first.get("name").getAsString() + (o.getAsJsonArray("items").size() > 1 ? " +" + (o.getAsJsonArray("items").size() - 1) : ""));
        o.add("assets", first.get("assets"));
        o.addProperty("quantity", quantity);
        o.addProperty("productPrice", num(o, "total"));
        // the method's id is the one the payment-methods route gives it (its place in the config, from 1)
        int methodId = 0;
        for (int i = 0; i < methods.size(); i++) if (methods.get(i).getAsString().equals(payment)) methodId = i + 1;
        o.add("payment", obj("name", payment, "paymentGroupCode", payment, "paymentMethodId", methodId, "amount", num(o, "total")));
        o.addProperty("paymentMethod", payment);
        // the mode's own details: the dine-in table, the car or other notes for the store
        o.addProperty("tableNumber", r.i("tableNumber", 0));
        o.addProperty("instructions", r.s("instructions"));
        o.addProperty("status", "PENDING");
        o.addProperty("createdAt", System.currentTimeMillis());
        o.addProperty("updatedAt", System.currentTimeMillis());
        o.add("advanceTime", r.s("advanceTime") == null ? JsonNull.INSTANCE : GSON.toJsonTree(Long.parseLong(r.s("advanceTime"))));
        o.add("bsp", obj("advanceOrderRescheduleCount", 0));
        o.addProperty("rated", false);
        o.add("statusHistory", new JsonArray());
        o.getAsJsonArray("statusHistory").add(obj("status", "PENDING", "time", System.currentTimeMillis()));
        orders.add(o);
        // the checkout reads the placed order under orderPlaced.orderInfo; a card paid without a saved card goes to the payment page
        JsonObject placed = obj("orderInfo", o);
        if (payment.equals("CARD") && r.s("cardToken") != null) {
            // a saved card of the user's is charged at once; with one-click pay on (and the app asking for it) the outcome goes to the order's Firestore document
            o.add("card", card.deepCopy());
            o.addProperty("paymentStatus", "PAID");
            boolean oneClick = "ENABLE".equals(r.s("lightningPayState")) && lightningPay(owner(r));
            o.addProperty("oneClick", oneClick);
            if (oneClick) {
                placed.addProperty("isFirestoreEnable", true);
                // above the one-click limit the bank asks for its 3-D Secure step: the document names the payment page and the order waits for it
                String page = num(o, "total") > num(config.getAsJsonObject("app"), "oneClickLimit") ? baseUrl() + "pay?order=" + orderId : null;
                if (page != null) o.addProperty("paymentStatus", "PENDING");
                FirebaseFirestore.getInstance().collection("user").document(users.get(owner(r)).get("id").getAsString()).collection("order").document(orderId)
                        .set(page != null ? Map.of("noonpayRedirectionUrl", page) : Map.of("lightningPayEnable", true));
            }
        } else if (payment.equals("CARD")) {
            o.addProperty("paymentStatus", "PENDING");
            placed.addProperty("noonpayRedirectionUrl", baseUrl() + "pay?order=" + orderId);
        }
        // the cart goes once the order needs no more payment; an unpaid card order keeps it for the payment's retry
        if (!o.has("paymentStatus") || o.get("paymentStatus").getAsString().equals("PAID")) carts.remove(cart.get("cartId").getAsString());
        return obj("orderPlaced", placed);
    }

    private List<JsonObject> ordersOf(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) if (o.get("userId").getAsString().equals(userId)) out.add(0, o);
        return out;
    }

    private JsonObject order(String orderId, String userId) {
        for (JsonObject o : orders) {
            if (o.get("orderId").getAsString().equals(orderId) && (userId == null || o.get("userId").getAsString().equals(userId))) return o;
        }
        throw new Fail(404, "Order not found");
    }

    private JsonObject changeStatus(JsonObject o, String status) {
        List<String> flow = new ArrayList<>();
        menu.getAsJsonArray("orderStatusFlow").forEach(e -> flow.add(e.getAsString()));
        int now = flow.indexOf(o.get("status").getAsString()), next = flow.indexOf(status);
        boolean cancel = status.equals("CANCELED") && now >= 0 && now < flow.indexOf("DISPATCHED");
        if (!cancel && (now < 0 || next <= now)) throw new Fail(409, "Order can't go from " + o.get("status").getAsString() + " to " + status);
        o.addProperty("status", status);
        o.addProperty("updatedAt", System.currentTimeMillis());
        o.getAsJsonArray("statusHistory").add(obj("status", status, "time", System.currentTimeMillis()));
        JsonObject member = members.get(o.get("userId").getAsString());
        if (status.equals("DELIVERED") && member != null) {
            int earned = (int) (num(o, "total") * config.getAsJsonObject("loyalty").get("earnRate").getAsDouble());
            o.addProperty("pointsEarned", earned);
            addPoints(member, earned, "earn", "purchase", obj("orderId", o.get("orderId").getAsString(), "description", "Order #" + o.get("orderDisplayNumber").getAsString()));
        }
        return o;
    }

    private Map<Integer, Integer> orderedCounts(String userId) {
        Map<Integer, Integer> counts = new HashMap<>();
        for (JsonObject o : orders) {
            if (userId != null && !o.get("userId").getAsString().equals(userId)) continue;
            for (JsonElement i : o.getAsJsonArray("items")) counts.merge(i.getAsJsonObject().get("productId").getAsInt(), i.getAsJsonObject().get("qty").getAsInt(), Integer::sum);
        }
        return counts;
    }

    // ---- login API ----

    private void loginApi() {
        on("GET", "auth-service/v1/auth/clientId", r -> obj("clientId", UUID.randomUUID().toString()));
        // The accounts that other brands' apps logged in on the requesting device.
        on("GET", "user-service/v1/sso-info", r -> {
            JsonArray logins = new JsonArray();
            for (JsonObject l : ssoLogins) {
                if (l.get("deviceid").getAsString().equals(header(r, "deviceid")) && !l.get("brand").getAsString().equals(header(r, "brand"))) {
                    JsonObject u = users.get(l.get("fullPhnNo").getAsString());
                    logins.add(obj("name", u == null ? null : u.get("name"), "fullPhnNo", l.get("fullPhnNo")));
                }
            }
            return obj("logins", logins);
        });
        on("GET", "user-service/v1/config", r -> config.get("login"));
        on("GET", "user-service/content", r -> {
            JsonElement page = config.getAsJsonObject("content").get(String.valueOf(r.s("type")).toUpperCase());
            if (page == null) throw new Fail(404, "No such page");
            return page;
        });
        // The terms and privacy pages the app's web view opens (the side menu's and onboarding's), and the login SDK's partner brands, as pages.
        on("GET", "user-service/terms-condition", r -> page(config.getAsJsonObject("content").getAsJsonObject("TERMS_CONDITION")));
        on("GET", "user-service/privacy-policy", r -> page(config.getAsJsonObject("content").getAsJsonObject("PRIVACY")));
        on("GET", "user-service/partner-brands", r -> page(config.getAsJsonObject("content").getAsJsonObject("PARTNER_BRANDS")));
        on("POST", "user-service/v1/user/login", r -> {
            String otpId = sendOtp(r);
            String phone = otps.get(otpId)[0];
            return new Coded(201, obj("otpId", otpId, "fullPhnNo", phone, "firstLogin", !users.containsKey(phone)));
        });
        on("POST", "user-service/v1/user/verifyOtp", r -> {
            String[] otp = otps.get(String.valueOf(r.s("otpId")));
            String phone = checkOtp(r);
            boolean first = userFor(phone, otp).get("firstLogin").getAsBoolean();
            JsonObject u = loggedIn(r, phone);
            ssoLogins.removeIf(l -> l.get("fullPhnNo").getAsString().equals(phone) && l.get("brand").getAsString().equals(header(r, "brand")));
            ssoLogins.add(obj("fullPhnNo", phone, "deviceid", header(r, "deviceid"), "brand", header(r, "brand")));
            return obj("fullPhnNo", phone, "firstLogin", first, "accessToken", u.get("accessToken"), "refreshToken", u.get("refreshToken"));
        });
        // The login SDK reads the new tokens from the headers; its envelope carries no data.
        on("POST", "auth-service/v1/auth/refresh", r -> {
            refresh(r);
            return null;
        });
        on("GET", "auth-service/v1/verifyRedirection", r -> {
            JsonObject u = r.phone == null ? null : users.get(r.phone);
            return obj("isValid", u != null, "cCode", u == null ? null : u.get("cCode"), "phnNo", u == null ? null : u.get("phnNo"));
        });
        // The login service's side only: the app deletes the brand's account (DELETE user-service/v1/profile) next.
        on("POST", "user-service/v1/amr-delete", r -> {
            String phone = need(r);
            members.remove(phone);
            ssoLogins.removeIf(l -> l.get("fullPhnNo").getAsString().equals(phone));
            return obj("deleted", true, "brand", r.s("brand"));
        });
    }

    // ---- loyalty API ----

    private JsonObject loyalty() {
        return config.getAsJsonObject("loyalty");
    }

    private JsonObject memberOf(Req r) {
        JsonObject m = members.get(need(r));
        if (m == null) throw new Fail(404, "Not a loyalty member");
        expirePoints(m);
        return m;
    }

    /**
     * Moves the member's balance and records the movement in the reward history: action "earn"
     * (earned points expire after the loyalty data's pointsValidityDays), "burn" or "expire";
     * actionType names the cause ("purchase", "redeem", "joining_bonus", "expire");
     * entry carries the rest (description, orderId, couponId, couponCode, offerType, rewardInfo).
     */
    private void addPoints(JsonObject member, int points, String action, String actionType, JsonObject entry) {
        JsonObject pm = member.getAsJsonObject("pointMetrics");
        pm.addProperty("pointBalance", pm.get("pointBalance").getAsInt() + points);
        String key = action.equals("earn") ? "totalEarned" : action.equals("expire") ? "totalExpired" : "totalBurnt";
        pm.addProperty(key, pm.get(key).getAsInt() + Math.abs(points));
        long now = System.currentTimeMillis();
        entry.addProperty("action", action);
        entry.addProperty("actionType", actionType);
        entry.addProperty("metricAmount", Math.abs(points));
        entry.addProperty("createdAt", now);
        if (action.equals("earn")) entry.addProperty("expiresAt", now + loyalty().get("pointsValidityDays").getAsLong() * 86400000L);
        entry.addProperty("country", config.getAsJsonObject("app").get("defaultCountry").getAsString());
        member.getAsJsonArray("history").add(entry);
    }

    /** Earnings past their expiry leave the balance (as far as it still holds them) as "expire" movements. */
    private void expirePoints(JsonObject member) {
        long now = System.currentTimeMillis();
        JsonArray history = member.getAsJsonArray("history");
        for (int i = 0, n = history.size(); i < n; i++) {
            JsonObject h = history.get(i).getAsJsonObject();
            if (!h.get("action").getAsString().equals("earn") || h.get("expiresAt").getAsLong() > now || h.has("expired")) continue;
            h.addProperty("expired", true);
            int lost = Math.min(h.get("metricAmount").getAsInt(), member.getAsJsonObject("pointMetrics").get("pointBalance").getAsInt());
            if (lost > 0) addPoints(member, -lost, "expire", "expire", obj("description", "Points expired"));
        }
    }

    private JsonObject reward(int id) {
        for (JsonElement e : loyalty().getAsJsonArray("rewards")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id && e.getAsJsonObject().get("status").getAsString().equals("ACTIVE")) return e.getAsJsonObject();
        }
        throw new Fail(404, "Reward not found");
    }

    private JsonObject publicMember(JsonObject m) {
        JsonObject out = m.deepCopy();
        out.remove("history");
        return out;
    }

    private void loyaltyApi() {
        on("POST", "auth-service/v1/auth", r -> {
            // the app's login token in the body names the customer
            if (r.s("token") != null) r.phone = tokens.get(r.s("token"));
            boolean known = r.phone != null && users.containsKey(r.phone), member = known && members.containsKey(r.phone);
            JsonObject out = obj("isMember", member, "isStoreEnabled", config.getAsJsonObject("app").get("loyaltyEnabled").getAsBoolean());
            if (member) out.add("memberDetail", publicMember(members.get(r.phone)));
            // a guest learns only whether the store takes part; a customer gets a loyalty session
            return known ? issueTokens(r, r.phone, out) : out;
        });
        on("GET", "account-service/v2/account/config", r -> {
            // the programme runs in the app's countries, sent by name, short name or ISO-3 code (Egypt, EG, EGY), each
            // with its own config (the loyalty data's config by ISO-3 code)
            String country = null;
            for (JsonElement c : config.getAsJsonArray("countries")) {
                String code = c.getAsJsonObject().get("shortCountryName").getAsString();
                for (String name : new String[]{code, new java.util.Locale("", code).getISO3Country(), c.getAsJsonObject().get("fullCountryName").getAsString()}) {
                    if (name.equalsIgnoreCase(r.s("country"))) country = c.getAsJsonObject().get("country").getAsString();
                }
            }
            if (country == null || !loyalty().getAsJsonObject("config").has(country)) throw new Fail(404, "No loyalty programme in this country");
            if (r.s("campaignId") != null) {
                JsonElement deal = loyalty().getAsJsonObject("superDeals").get(r.s("campaignId"));
                if (deal == null) throw new Fail(404, "Campaign not found");
                return deal;
            }
            if (r.s("type") != null) {
                JsonElement banner = loyalty().getAsJsonObject("banners").get(r.s("type").toUpperCase());
                if (banner == null) throw new Fail(404, "No banner of this type");
                return banner;
            }
            return loyalty().getAsJsonObject("config").get(country);
        });
        on("POST", "member-service/v1/member/register", r -> {
            String phone = need(r);
            if (members.containsKey(phone)) throw new Fail(409, "Already a member");
            JsonObject u = users.get(phone);
            JsonObject m = obj("_id", "m" + (++nextId), "fullPhnNo", phone, "cCode", u.has("cCode") ? u.get("cCode").getAsString() : "",
                    "phnNo", u.has("phnNo") ? u.get("phnNo").getAsString() : "", "firstName", r.s("firstName", "name"), "lastName", r.s("lastName"),
                    "email", r.s("email"), "status", "ACTIVE", "memberStatus", "ACTIVE", "createdAt", System.currentTimeMillis(),
                    "pointMetrics", obj("pointBalance", 0, "totalBurnt", 0, "totalEarned", 0, "totalExpired", 0, "totalSaved", 0, "expiringPoints", 0, "expiringAfter", 0));
            m.add("history", new JsonArray());
            addPoints(m, loyalty().get("joiningBonus").getAsInt(), "earn", "joining_bonus", obj("description", "Welcome bonus"));
            members.put(phone, m);
            return publicMember(m);
        });
        on("POST", "member-service/v1/add-number", r -> {
            JsonObject m = memberOf(r);
            m.addProperty("phnNo", r.s("phnNo", "phoneNumber"));
            return publicMember(m);
        });
        on("GET", "member-service/v1/member", r -> publicMember(memberOf(r)));
        on("PUT", "member-service/v1/member", r -> {
            JsonObject m = memberOf(r);
            for (String k : new String[]{"firstName", "lastName", "email", "dob", "gender"}) if (r.s(k) != null) m.addProperty(k, r.s(k));
            return publicMember(m);
        });
        on("GET", "member-service/v1/member/reward-history", r -> {
            JsonArray h = memberOf(r).getAsJsonArray("history");
            int page = Math.max(1, r.i("page", 1)), per = Math.max(1, r.i("perPage", 10));
            JsonArray list = new JsonArray();
            for (int i = h.size() - 1 - (page - 1) * per; i >= 0 && i > h.size() - 1 - page * per; i--) list.add(h.get(i));
            // the member's vouchers still to be used: not consumed, not expired
            JsonArray open = new JsonArray();
            for (JsonObject v : vouchers) {
                if (v.get("userId").getAsString().equals(r.phone) && !v.get("isConsumed").getAsBoolean() && v.get("expiryDate").getAsLong() > System.currentTimeMillis()) open.add(v);
            }
            return obj("data", list, "vouchers", open, "isNextPage", page * per < h.size());
        });
        on("GET", "reward-service/v3/rewards", r -> {
            JsonObject group = obj("sequence", 1, "title", "Rewards", "type", "REWARD", "actionType", "REDEEM");
            group.add("rewardList", loyalty().get("rewards"));
            JsonArray data = new JsonArray();
            data.add(group);
            return obj("data", data, "isNextPage", false);
        });
        on("GET", "reward-service/v1/reward/{id}", r -> reward(r.i("id", 0)));
        on("POST", "reward-service/v1/reward/{id}/redeem", r -> {
            JsonObject m = memberOf(r), reward = reward(r.i("id", 0));
            int cost = reward.get("metricAmount").getAsInt();
            if (m.getAsJsonObject("pointMetrics").get("pointBalance").getAsInt() < cost) throw new Fail(424, "Not enough points");
            long expiry = System.currentTimeMillis() + 30L * 86400000L;
            JsonObject v = obj("couponId", "v" + (++nextId), "couponCode", "RW" + nextId, "couponExpiry", String.valueOf(expiry),
                    "expiryDate", expiry, "expiresAt", String.valueOf(expiry), "country", config.getAsJsonObject("app").get("defaultCountry").getAsString(),
                    "usageLeft", 1, "userId", r.phone, "isConsumed", false, "createdAt", String.valueOf(System.currentTimeMillis()));
            v.add("rewardInfo", reward);
            JsonObject entry = obj("couponId", v.get("couponId").getAsString(), "couponCode", v.get("couponCode").getAsString(),
                    "description", reward.get("heading"), "descriptionAr", reward.get("headingAr"), "offerType", "reward");
            entry.add("rewardInfo", reward);
            addPoints(m, -cost, "burn", "redeem", entry);
            vouchers.add(v);
            return v;
        });
        on("GET", "reward-service/v1/vouchers", r -> {
            memberOf(r);
            JsonArray out = new JsonArray();
            for (JsonObject v : vouchers) if (v.get("userId").getAsString().equals(r.phone)) out.add(v);
            return obj("vouchers", out);
        });
        on("GET", "reward-service/v1/voucher/{couponId}", r -> {
            memberOf(r);
            for (JsonObject v : vouchers) if (v.get("couponId").getAsString().equals(r.s("couponId")) && v.get("userId").getAsString().equals(r.phone)) return v;
            throw new Fail(404, "Voucher not found");
        });
        on("POST", "reward-service/v1/rule/get-potential-earning", r -> {
            double amount = Double.isNaN(r.d("amount")) ? r.d("total") : r.d("amount");
            // earning needs a store of the programme (the loyalty data's stores)
            boolean storeEnabled = false;
            for (JsonElement id : loyalty().getAsJsonArray("stores")) storeEnabled |= id.getAsString().equals(r.s("storeId"));
            storeEnabled &= config.getAsJsonObject("app").get("loyaltyEnabled").getAsBoolean();
            return obj("showEstimates", storeEnabled, "isStoreEnabled", storeEnabled, "earnEstimates", Double.isNaN(amount) ? 0 : (int) (amount * loyalty().get("earnRate").getAsDouble()));
        });
        // the member's points across the partner brands (cCode and phnNo name the customer the session holds)
        on("POST", "member-service/v1/loyaltyBrands", r -> {
            int total = memberOf(r).getAsJsonObject("pointMetrics").get("pointBalance").getAsInt();
            for (JsonElement b : loyalty().getAsJsonArray("brands")) total += b.getAsJsonObject().get("extraPoints").getAsInt();
            return obj("total", total);
        });
        on("GET", "transaction-service/v1/transaction/count", r -> {
            List<JsonObject> mine = ordersOf(need(r));
            int delivered = 0, earned = 0;
            for (JsonObject o : mine) {
                if (o.get("status").getAsString().equals("DELIVERED")) delivered++;
                if (o.has("pointsEarned")) earned += o.get("pointsEarned").getAsInt();
            }
            return obj("count", mine.size(), "deliveredCount", delivered, "actualEarning", earned, "campaignEarning", 0);
        });
        on("GET", "transaction-service/v1/order/{orderId}", r -> {
            JsonObject o = order(r.s("orderId"), need(r));
            return obj("orderId", o.get("orderId").getAsString(), "actualEarning", o.has("pointsEarned") ? o.get("pointsEarned").getAsInt() : 0);
        });
    }

    // ---- rider-tracking API ----

    private void riderApi() {
        // the app's own rider-tracking session: a token for the signed-in user, then the order's rider status
        on("POST", "rider-tracking/v1/token", r -> {
            String token = UUID.randomUUID().toString();
            tokens.put(token, "rider-tracking:" + need(r));
            return obj("access_token", token, "token_type", "Bearer");
        });
        on("GET", "rider-tracking/v1/orders/{orderId}/status", r -> {
            String session = tokens.get(header(r, "riderToken"));
            if (session == null || !session.startsWith("rider-tracking:")) throw new Fail(401, "Session expired");
            JsonObject o = order(r.s("orderId"), session.substring("rider-tracking:".length()));
            JsonObject status = obj("orderId", o.get("orderId").getAsString(), "orderStatusName", o.get("status").getAsString(), "customerPhone", o.get("userId").getAsString());
            // the rider the store handed the order to, with the tracking page's id
            for (String k : new String[] {"driverName", "driverPhone", "trackId"}) if (o.has(k)) status.add(k, o.get(k));
            return status;
        });
        on("POST", "v4/idp/login", r -> {
            if (r.s("username") == null || r.s("password") == null) throw new Fail(401, "Wrong credentials");
            String token = UUID.randomUUID().toString();
            tokens.put(token, "rider-sdk:" + r.s("username"));
            return new Raw(obj("accessToken", token, "tokenType", "Bearer", "expiresIn", 3600));
        });
        on("POST", "rider/rating/get", r -> {
            // The rider's average over the ratings customers gave them.
            float sum = 0; int n = 0;
            for (JsonObject rt : ratings) if (rt.get("kind").getAsString().equals("RIDER") && String.valueOf(r.s("riderId")).equals(rt.get("riderId").getAsString())) { sum += rt.get("rating").getAsFloat(); n++; }
            return new Raw(obj("riderId", r.s("riderId"), "rating", n == 0 ? 0 : sum / n));
        });
        on("PUT", "rider/rating", r -> {
            JsonObject o = order(r.s("orderId"), null);
            float rating = Float.parseFloat(String.valueOf(r.s("customerRating")));
            // a written feedback may come without stars (0); stars given must be 1 to 5
            if (rating < 0 || rating > 5 || (rating == 0 && r.s("comment", "comments") == null)) throw new Fail(400, "Rating must be between 1 and 5");
            JsonObject rt = obj("kind", "RIDER", "orderId", o.get("orderId").getAsString(), "storeId", r.s("storeId"), "riderId", String.valueOf(r.s("riderId")), "rating", rating,
                    "customerComments", r.s("customerComments"), "customerFeedback", r.body.has("customerFeedback") ? r.body.get("customerFeedback") : new JsonArray());
            ratings.removeIf(x -> x.get("kind").getAsString().equals("RIDER") && x.get("orderId").equals(rt.get("orderId")));
            ratings.add(rt);
            return new Raw(rt);
        });
        on("POST", "rider/chat/initiate", r -> {
            String id = "chat-" + order(r.s("orderId"), null).get("orderId").getAsString();
            chats.putIfAbsent(id, new JsonArray());
            return new Raw(obj("chatIdentifier", id, "orderId", r.s("orderId")));
        });
        on("POST", "rider/chat/send", r -> {
            JsonArray chat = chats.get(String.valueOf(r.s("chatIdentifier")));
            if (chat == null) throw new Fail(404, "Chat not found");
            if (r.s("message") == null && (!r.body.has("messageList") || r.body.getAsJsonArray("messageList").isEmpty())) throw new Fail(422, "The message is empty");
            JsonObject msg = obj("messageId", String.valueOf(++nextId), "message", r.s("message"), "sender", "CUSTOMER", "time", System.currentTimeMillis(), "status", "SENT");
            if (r.body.has("messageList")) msg.add("messageList", r.body.get("messageList"));
            chat.add(msg);
            return new Raw(msg);
        });
        on("POST", "rider/chat/details", r -> {
            JsonArray chat = chats.get(String.valueOf(r.s("chatIdentifier")));
            if (chat == null) throw new Fail(404, "Chat not found");
            JsonObject out = obj("chatIdentifier", r.s("chatIdentifier"));
            out.add("messages", chat);
            return new Raw(out);
        });
    }

    // ---- personalization API ----

    /**
     * Who and where a personalization request is for: the customer its browser id was last identified as (IDENTITY
     * events) or its params' user, the store and order mode its params name (a known store), else those of the
     * customer's last validated cart.
     */
    private static final class Personal {
        String phone, orderType;
        int storeId;
        double subTotal;
    }

    private Personal personal(Req r) {
        Personal p = new Personal();
        JsonObject sc = r.body.has("sitecoreObject") ? r.body.getAsJsonObject("sitecoreObject") : new JsonObject();
        JsonObject params = sc.has("params") ? sc.getAsJsonObject("params") : new JsonObject();
        String userId = null;
        for (JsonObject e : events) {
            JsonElement browser = e.has("browser_id") ? e.get("browser_id") : e.get("browserId");
            if (e.has("identifiers") && browser != null && browser.equals(sc.get("browserId"))) userId = e.getAsJsonArray("identifiers").get(0).getAsJsonObject().get("id").getAsString();
        }
        if (params.has("userId")) userId = params.get("userId").getAsString();
        for (Map.Entry<String, JsonObject> u : users.entrySet()) if (u.getValue().get("id").getAsString().equals(userId)) p.phone = u.getKey();
        JsonObject cart = p.phone == null ? null : carts.get(lastCartOf.get(p.phone));
        if (cart != null) {
            p.storeId = cart.get("storeId").getAsInt();
            p.orderType = cart.get("orderType").getAsString();
            p.subTotal = num(cart, "subTotal");
        }
        for (JsonElement st : menu.getAsJsonArray("stores")) if (params.has("storeId") && st.getAsJsonObject().get("storeId").equals(params.get("storeId"))) p.storeId = params.get("storeId").getAsInt();
        if (params.has("orderMode")) p.orderType = params.get("orderMode").getAsString().toUpperCase();
        return p;
    }

    /** Whether the request's store serves its order mode (none named: yes). */
    private boolean served(Personal p) {
        if (p.storeId == 0 || p.orderType == null) return true;
        JsonObject store = store(p.storeId, null);
        return menu.getAsJsonObject("orderTypes").has(p.orderType) && serves(store, p.orderType);
    }

    /** The products to put first: the customer's own most ordered, then the most ordered at the store in the mode, then the menu's best sellers; none where the store doesn't serve the mode. */
    private JsonArray bestsellers(Personal p) {
        List<Integer> ids = new ArrayList<>();
        if (!served(p)) return new JsonArray();
        for (String who : p.phone == null ? new String[]{null} : new String[]{p.phone, null}) {
            Map<Integer, Integer> counts = new HashMap<>();
            for (JsonObject o : orders) {
                if (who != null ? !o.get("userId").getAsString().equals(who)
                        : p.storeId != 0 && (o.get("storeId").getAsInt() != p.storeId || p.orderType != null && !o.get("orderType").getAsString().equals(p.orderType))) continue;
                for (JsonElement i : o.getAsJsonArray("items")) counts.merge(i.getAsJsonObject().get("productId").getAsInt(), i.getAsJsonObject().get("qty").getAsInt(), Integer::sum);
            }
            List<Integer> mine = new ArrayList<>(counts.keySet());
            mine.sort(Comparator.comparing(id -> -counts.get(id)));
            for (int id : mine) if (!ids.contains(id)) ids.add(id);
        }
        for (JsonElement p2 : products(x -> x.getAsJsonArray("tags").toString().contains("bestseller"))) {
            if (!ids.contains(p2.getAsJsonObject().get("id").getAsInt())) ids.add(p2.getAsJsonObject().get("id").getAsInt());
        }
        return GSON.toJsonTree(ids).getAsJsonArray();
    }

    private void personalizationApi() {
        on("GET", "v1.2/browser/create.json", r -> {
            browserIds.add(UUID.randomUUID().toString());
            return new Raw(obj("ref", browserIds.get(browserIds.size() - 1), "client_key", r.s("client_key"), "status", "OK", "version", "1.2"));
        });
        on("POST", "v1.2/events", r -> {
            String browserId = r.s("browser_id", "browserId");
            if (!browserIds.contains(browserId)) throw new Fail(401, "Unknown browser id");
            events.add(r.body);
            return new Raw(obj("ref", browserId, "status", "OK", "version", "1.2"));
        });
        // the call flow that the request names (its friendlyId) in the data, for a browser id the service issued
        on("POST", "v2/callFlows", r -> {
            if (!browserIds.contains(r.s("browserId"))) throw new Fail(401, "Unknown browser id");
            JsonElement flow = config.getAsJsonObject("personalization").get(r.s("friendlyId"));
            if (flow == null) throw new Fail(404, "No such call flow");
            return new Raw(obj("response", flow));
        });
        on("POST", "menu-service/v20/menu/personalised-tag", r -> {
            Map<String, List<Integer>> tags = new LinkedHashMap<>();
            // the tags of the store's menu: none where the store doesn't serve the order mode
            for (JsonElement e : served(personal(r)) ? menu.getAsJsonArray("products") : new JsonArray()) {
                for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tags")) tags.computeIfAbsent(t.getAsString(), k -> new ArrayList<>()).add(e.getAsJsonObject().get("id").getAsInt());
            }
            JsonArray list = new JsonArray();
            tags.forEach((t, ids) -> list.add(obj("tag", t, "productIds", ids)));
            return new Raw(obj("list", list));
        });
        on("POST", "sync-service/v20/home/personalised_home", r -> {
            homeRequests.add(r.body.getAsJsonObject("sitecoreObject").getAsJsonObject("params"));
            // the home reads the categories as banners (Medium) and the best sellers as products
            JsonArray cats = new JsonArray(), best = new JsonArray();
            menu.getAsJsonArray("categories").forEach(c -> cats.add(obj("sequence", c.getAsJsonObject().get("sequence"), "mediaType", "IMAGE",
                    "mediaUrl", c.getAsJsonObject().get("image"), "title", c.getAsJsonObject().get("name"), "action", obj("type", "category", "id", c.getAsJsonObject().get("id")))));
            bestsellers(personal(r)).forEach(id -> {
                JsonObject p = findProduct(id.getAsInt());
                best.add(obj("id", id, "catId", p.get("catId"), "name", p.get("name"), "name_en", p.get("name"), "mediaUrl", p.get("image"), "originalPrice", p.get("originalPrice"), "finalPrice", p.get("price")));
            });
            return new Raw(obj("hero_banner", config.getAsJsonArray("homeWidgets").get(0).getAsJsonObject().get("media"), "category", cats, "bestsellers", best));
        });
        on("POST", "menu-service/v20/menu/personalised", r -> {
            Personal who = personal(r);
            JsonArray best = bestsellers(who), cats = new JsonArray(), seq = new JsonArray();
            for (JsonElement c : served(who) ? menu.getAsJsonArray("categories") : new JsonArray()) {
                int cat = c.getAsJsonObject().get("id").getAsInt();
                cats.add(cat);
                JsonArray ids = new JsonArray();
                best.forEach(id -> { if (findProduct(id.getAsInt()).get("catId").getAsInt() == cat) ids.add(id); });
                products(p -> p.get("catId").getAsInt() == cat).forEach(p -> { if (!ids.contains(p.getAsJsonObject().get("id"))) ids.add(p.getAsJsonObject().get("id")); });
                seq.add(obj("categoryId", cat, "productIds", ids));
            }
            return new Raw(obj("categories", cats, "productSequence", seq, "recommendedProducts", best));
        });
        // the coupons at the store in the mode (none where it doesn't serve it), those the cart reaches first
        on("POST", "promotion-service/v20/promotion/personalised", r -> {
            Personal who = personal(r);
            List<JsonObject> coupons = new ArrayList<>();
            if (served(who)) menu.getAsJsonObject("coupons").entrySet().forEach(e -> {
                JsonObject c = e.getValue().getAsJsonObject().deepCopy();
                c.addProperty("code", e.getKey());
                coupons.add(c);
            });
            coupons.sort(Comparator.comparing(c -> who.subTotal < num(c, "minCart")));
            return new Raw(obj("list", coupons));
        });
        // the rewards by enrolment and balance: a member's affordable ones first
        on("POST", "promotion-service/v20/promotion/personalised-loyalty", r -> {
            loyaltyRequests.add(r.body.getAsJsonObject("sitecoreObject").getAsJsonObject("params"));
            JsonObject member = members.get(personal(r).phone);
            int balance = member == null ? 0 : member.getAsJsonObject("pointMetrics").get("pointBalance").getAsInt();
            List<JsonObject> rewards = new ArrayList<>();
            for (JsonElement e : loyalty().getAsJsonArray("rewards")) rewards.add(e.getAsJsonObject());
            rewards.sort(Comparator.comparing(x -> member == null || balance < x.get("metricAmount").getAsInt()));
            return new Raw(obj("list", rewards));
        });
        // the offers screen, 10 deals a page: the menu's coupons, each for every order type
        on("GET", "promotion-service/v1/promotions", r -> {
            int page = Math.max(1, r.i("page", 1)), perPage = 10;
            List<Map.Entry<String, JsonElement>> coupons = new ArrayList<>(menu.getAsJsonObject("coupons").entrySet());
            JsonArray deals = new JsonArray();
            for (int i = (page - 1) * perPage; i < Math.min(coupons.size(), page * perPage); i++) {
                JsonObject c = coupons.get(i).getValue().getAsJsonObject();
                String code = coupons.get(i).getKey(), message = c.get("message").getAsString();
                deals.add(obj("couponId", code, "couponCode", code, "ruleName", message, "shortDesc", message, "minCartAmount", num(c, "minCart"),
                        "orderType", List.of("DELIVERY", "STORE", "CARHOP", "DINEIN", "DRIVETHRU")));
            }
            return obj("deal", deals, "currentPage", page, "nextPage", page * perPage < coupons.size() ? page + 1 : 0);
        });
        // the progressive coupon levels of the menu's data, none where it has none
        on("GET", "promotion-service/v1/progressive-coupons", r -> menu.has("progressiveCoupons") ? menu.get("progressiveCoupons") : obj());
    }
}
