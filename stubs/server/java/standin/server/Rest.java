/*
 * Stand-in for the game's server (not the real one): its HTTP side. The table-style `/data/*`,
 * `/_proc/get_game_session`, `/files/*`, the custom `/api/*`, and the Harbour identity,
 * installation and settings calls, all under one base URL, answered from the Store.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

import static standin.server.Store.isTrue;
import static standin.server.Store.num;
import static standin.server.Store.str;

/**
 * Serves HTTP on the loopback address from one context on daemon threads. handle strips the base
 * path and duplicate or trailing slashes, splits the path into segments and decodes the query,
 * then reads the body and Bearer token. Under a lock on the store, it resolves the token's session
 * to a profile and calls route, so every store access is serialised. route sends each request by
 * its first segment to table reads and writes, files, HTML pages, the api calls (passed on to Shop
 * and Points), identity, installations or settings. A byte-array reply goes out with
 * call.contentType and a String goes out as HTML. Any other reply is deep-copied before /api/
 * timestamps get their space turned into T, so stored rows keep their form. A Fail becomes its
 * status and an error body shaped by the path, and any other RuntimeException becomes 500. user
 * picks the acting profile: the token's user, which may not claim another uuid, or without a token
 * the claimed profile, else 401.
 */
final class Rest {

    /** A failed call: answered with its status and error code. */
    static final class Fail extends RuntimeException {
        final int status;
        final String code;
        final JsonObject extra;

        Fail(int status, String code, String message) {
            this(status, code, message, null);
        }

        Fail(int status, String code, String message, JsonObject extra) {
            super(message);
            this.status = status;
            this.code = code;
            this.extra = extra;
        }
    }

    /** One request: the path below the base, decoded query, body, and the signed-in profile if any. */
    static final class Call {
        String method;
        String path;
        String[] parts;
        final Map<String, String> query = new LinkedHashMap<>();
        byte[] body;
        String contentType;
        String token;
        JsonObject user;

        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
        }

        /** The body's "resource" (an object or an array of them), or the bare body. */
        List<JsonObject> resources() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            JsonElement e = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text);
            if (e.isJsonObject() && e.getAsJsonObject().has("resource")) e = e.getAsJsonObject().get("resource");
            List<JsonObject> list = new ArrayList<>();
            if (e.isJsonArray()) {
                for (JsonElement item : e.getAsJsonArray()) list.add(item.getAsJsonObject());
            } else {
                list.add(e.getAsJsonObject());
            }
            return list;
        }
    }

    private final Store store;
    private final Live live;
    private final String basePath;
    private final HttpServer http;
    private final Random random = new Random();

    Rest(Store store, Live live, int port, String basePath) throws IOException {
        this.store = store;
        this.live = live;
        this.basePath = basePath;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-http");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
    }

    int port() {
        return http.getAddress().getPort();
    }

    void start() {
        http.start();
    }

    void stop() {
        http.stop(0);
    }

    // region dispatch

    private void handle(HttpExchange exchange) throws IOException {
        Call call = new Call();
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            call.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            call.path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (call.path.startsWith(basePath + "/") || call.path.equals(basePath)) {
                call.path = call.path.substring(basePath.length());
            }
            if (call.path.length() > 1 && call.path.endsWith("/")) call.path = call.path.substring(0, call.path.length() - 1);
            call.parts = call.path.substring(1).split("/");
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    call.query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            call.body = readAll(exchange.getRequestBody());
            call.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) call.token = auth.substring(7).trim();
            synchronized (store) {
                if (call.token != null) {
                    JsonObject session = store.find("sessions", "token", call.token);
                    if (session != null) call.user = store.find("user_profiles", "uuid", str(session, "user_profile_uuid"));
                }
                Object reply = route(call);
                if (reply instanceof byte[]) {
                    out = (byte[]) reply;
                    type = call.contentType;
                } else if (reply instanceof String) {
                    out = ((String) reply).getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else {
                    JsonElement json = ((JsonElement) reply).deepCopy();
                    if (call.path.startsWith("/api/")) isoDates(json);
                    out = Store.GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Fail fail) {
            status = fail.status;
            out = Store.GSON.toJson(errorBody(call, fail)).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException bug) {
            bug.printStackTrace();
            status = 500;
            out = Store.GSON.toJson(errorBody(call, new Fail(500, "SERVER_ERROR", String.valueOf(bug)))).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("[stand-in] " + call.method + " " + exchange.getRequestURI() + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** `/api/*` and `/_proc/*` models read `error` as a string; the rest read an error object. */
    private static JsonObject errorBody(Call call, Fail fail) {
        JsonObject body = new JsonObject();
        String path = call.path == null ? "" : call.path;
        if (path.startsWith("/api/") || path.startsWith("/_proc/")) {
            body.addProperty("error", fail.code);
        } else {
            JsonObject error = fail.extra == null ? new JsonObject() : fail.extra;
            error.addProperty("code", fail.code);
            error.addProperty("message", fail.getMessage());
            body.add("error", error);
        }
        body.addProperty("message", fail.getMessage());
        body.addProperty("success", false);
        return body;
    }

    private Object route(Call c) throws IOException {
        String p = c.path;
        String m = c.method;
        String first = c.parts[0];
        if (first.equals("data") && c.parts.length >= 2) return data(c);
        if (p.equals("/_proc/get_game_session")) {
            JsonObject user = user(c, c.query.get("userProfileUuid"));
            return live.joinGame(c.query.get("gameUuid"), user);
        }
        if (first.equals("files")) return m.equals("GET") ? file(c, c.parts[1]) : upload(c);
        if (first.equals("product-images") && c.parts.length == 3) {
            String name = c.parts[2];
            JsonObject f = store.find("files", "name", name);
            return file(c, f != null ? str(f, "uuid") : name.replaceFirst("\\.[^.]*$", ""));
        }
        // the pages the settings link to, which the app's web view opens
        if (first.equals("social") || p.equals("/submit-question")) return "<html><body><h1>" + p.substring(1) + "</h1></body></html>";
        if (first.equals("api")) return api(c);
        if (first.equals("identity")) return identity(c);
        if (first.equals("installations")) return installations(c);
        if (first.equals("settings")) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> s : store.settings.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("name", s.getKey());
                o.addProperty("value", s.getValue());
                list.add(o);
            }
            return resourceOf(list);
        }
        if (p.equals("/profiles/me")) {
            JsonObject me = user(c, null).deepCopy();
            me.add("identities", identitiesOf(str(me, "uuid")));
            return me;
        }
        throw new Fail(404, "NOT_FOUND", "No route " + m + " " + p);
    }

    // endregion

    // region /data

    private JsonObject data(Call c) {
        String table = c.parts[1];
        String pathUuid = c.parts.length > 2 ? c.parts[2] : null;
        if (c.method.equals("GET")) {
            List<JsonObject> rows;
            if (table.equals("user_profile_details")) rows = store.table("user_profiles");
            else if (table.endsWith("_leaderboards")) rows = leaderboard(table.startsWith("weekly"));
            else rows = store.table(table);
            int[] count = new int[1];
            String viewOf = table.equals("user_profile_details") ? "user_profiles" : table;
            JsonArray list = new JsonArray();
            for (JsonObject row : store.query(viewOf, rows, c.query, count)) list.add(row);
            JsonObject reply = resourceOf(list);
            if ("true".equals(c.query.get("include_count"))) {
                JsonObject meta = new JsonObject();
                meta.addProperty("count", count[0]);
                reply.add("meta", meta);
            }
            return reply;
        }
        JsonArray done = new JsonArray();
        for (JsonObject row : c.resources()) {
            if (c.method.equals("POST")) {
                if (table.equals("question_responses")) done.add(live.answer(user(c, str(row, "user_profile_uuid")), row));
                else if (table.equals("transactions")) done.add(cashOut(user(c, str(row, "user_profile_uuid")), row));
                else done.add(store.insert(table, row));
            } else if (c.method.equals("PUT") || c.method.equals("PATCH")) {
                String uuid = pathUuid != null ? pathUuid : str(row, "uuid");
                JsonObject existing = store.find(table, "uuid", uuid);
                if (existing == null) throw new Fail(404, "NOT_FOUND", "No " + table + " row " + uuid);
                if (table.equals("user_profiles")) done.add(updateProfile(user(c, uuid), existing, row));
                else if (table.equals("game_sessions")) done.add(live.updateSession(user(c, str(existing, "user_profile_uuid")), existing, row));
                else {
                    for (Map.Entry<String, JsonElement> e : row.entrySet()) existing.add(e.getKey(), e.getValue());
                    existing.addProperty("updated_at", Store.now());
                    done.add(existing);
                }
            } else {
                throw new Fail(405, "METHOD_NOT_ALLOWED", c.method + " " + c.path);
            }
        }
        JsonObject reply = resourceOf(done);
        reply.addProperty("success", true);
        return reply;
    }

    /** Prize totals per player from the winnings, the highest first (the last 7 days for weekly). */
    private List<JsonObject> leaderboard(boolean weekly) {
        String since = Store.format(new Date(System.currentTimeMillis() - 7L * 86400000L), "yyyy-MM-dd HH:mm:ss");
        Map<String, JsonObject> byUser = new LinkedHashMap<>();
        for (JsonObject win : store.table("game_session_detail_winnings")) {
            if (weekly && Store.compareValues(str(win, "created_at"), since) < 0) continue;
            String uuid = str(win, "user_profile_uuid");
            JsonObject profile = store.find("user_profiles", "uuid", uuid);
            JsonObject row = byUser.computeIfAbsent(uuid, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("user_profile_uuid", k);
                o.addProperty("name", str(profile, "name"));
                o.addProperty("photo_url", str(profile, "photo_url"));
                o.addProperty("prize_won", 0.0);
                return o;
            });
            row.addProperty("prize_won", num(row, "prize_won") + num(win, "prize_won"));
        }
        List<JsonObject> rows = new ArrayList<>(byUser.values());
        rows.sort((a, b) -> Double.compare(num(b, "prize_won"), num(a, "prize_won")));
        return rows;
    }

    private static final String[] PROFILE_FIELDS = {"name", "email", "phone", "photo_url", "referent_uuid"};

    /** Only the fields a user may set; balance, points, lives and counts stay the server's. */
    private JsonObject updateProfile(JsonObject user, JsonObject profile, JsonObject changes) {
        if (!str(user, "uuid").equalsIgnoreCase(str(profile, "uuid"))) {
            throw new Fail(403, "FORBIDDEN", "Not your profile");
        }
        String name = str(changes, "name");
        if (name != null && !name.equalsIgnoreCase(String.valueOf(str(profile, "name")))) {
            JsonObject other = store.find("user_profiles", "name", name);
            if (other != null && other != profile) throw new Fail(409, "UNIQUE_NAME_CONSTRAINT", "User name already taken");
        }
        for (String field : PROFILE_FIELDS) {
            if (changes.has(field)) profile.add(field, changes.get(field));
        }
        profile.addProperty("updated_at", Store.now());
        return profile;
    }

    /** A CASH_OUT transaction: debits the balance at once and waits as PENDING (nothing is paid out). */
    private JsonObject cashOut(JsonObject user, JsonObject row) {
        double amount = Math.abs(num(row, "amount"));
        double minimum = Double.parseDouble(store.settings.getOrDefault("minimum_cashout_amount", "0"));
        if (!"CASH_OUT".equals(str(row, "type"))) throw new Fail(400, "INVALID_TYPE", "Only CASH_OUT transactions can be created");
        if (amount < minimum) throw new Fail(400, "BELOW_MINIMUM", "The minimum cash-out amount is " + (long) minimum);
        if (amount > num(user, "balance")) throw new Fail(400, "INSUFFICIENT_BALANCE", "Insufficient balance");
        user.addProperty("balance", num(user, "balance") - amount);
        row.addProperty("amount", -amount);
        row.addProperty("status", "PENDING");
        row.addProperty("user_profile_uuid", str(user, "uuid"));
        return store.insert("transactions", row);
    }

    // endregion

    // region /files

    private Object file(Call c, String uuid) {
        JsonObject row = store.find("files", "uuid", uuid);
        if (row == null) row = store.find("files", "name", uuid);
        byte[] bytes = store.fileBytes.get(row == null ? uuid : str(row, "uuid"));
        if (bytes == null) throw new Fail(404, "FILE_NOT_FOUND", "No file " + uuid);
        c.contentType = row != null && str(row, "type") != null ? str(row, "type") : "application/octet-stream";
        return bytes;
    }

    /** Multipart upload, part "file", stored under the uuid of the path (or of the query). */
    private JsonObject upload(Call c) {
        String uuid = c.query.containsKey("uuid") ? c.query.get("uuid") : c.parts[c.parts.length - 1];
        String boundary = c.contentType == null ? null : c.contentType.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        if (boundary == null || boundary.equals(c.contentType)) throw new Fail(400, "NOT_MULTIPART", "Expected a multipart body");
        String all = new String(c.body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.contains("name=\"file\"")) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String fileName = headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
            store.fileBytes.put(uuid, content.getBytes(StandardCharsets.ISO_8859_1));
            JsonObject row = store.find("files", "uuid", uuid);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("uuid", uuid);
                store.insert("files", row);
            }
            row.addProperty("name", fileName);
            row.addProperty("folder", c.parts.length > 2 ? c.parts[1] : "");
            row.addProperty("type", typeOf(fileName, headers));
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            JsonArray list = new JsonArray();
            list.add(store.fileObject(uuid));
            reply.add("resource", list);
            return reply;
        }
        throw new Fail(400, "NO_FILE", "No part named file");
    }

    private static String typeOf(String fileName, String headers) {
        String name = fileName.toLowerCase(Locale.ROOT);
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".pdf")) return "application/pdf";
        String declared = headers.replaceFirst("(?is).*content-type:\\s*([^\\r\\n;]+).*", "$1").trim();
        return declared.startsWith("image/") ? declared : "application/octet-stream";
    }

    // endregion

    // region /api

    private Object api(Call c) {
        String p = c.path.substring(4);
        String m = c.method;
        String[] s = p.substring(1).split("/");
        if (p.equals("/educational-videos")) return arrayOf(store.table("tutorial_videos"));
        if (p.equals("/base-url")) {
            JsonObject o = new JsonObject();
            o.addProperty("base_url", store.base + "/");
            o.addProperty("socket_url", live.socketUrl());
            return o;
        }
        if (p.equals("/chat/comment")) return live.comment(user(c, str(c.json(), "user_profile_uuid")), c.json());
        if (s[0].equals("vod") && s.length == 2 && s[1].equals("video")) return ok("data", arrayOf(store.table("vod_videos")));
        if (s[0].equals("vod") && s.length == 3 && s[1].equals("info")) {
            JsonObject video = store.find("vod_videos", "uuid", s[2]);
            if (video == null) throw new Fail(404, "VIDEO_NOT_FOUND", "No video " + s[2]);
            String counter = c.query.getOrDefault("type", "played").toLowerCase(Locale.ROOT) + "_count";
            video.addProperty(counter, (long) num(video, counter) + 1);
            return ok(null, null);
        }
        if (s[0].equals("vod") && s.length == 3 && s[2].equals("products")) return ok("data", products("entity_uuid", s[1]));
        if (p.startsWith("/shopping/games/") && s.length == 4) return ok("data", products("game_uuid", s[2]));
        if (p.equals("/shopping/settings")) {
            return ok("data", arrayOf(store.findAll("shop_settings", "type", c.query.get("type"))));
        }
        if (p.equals("/vipoin/settings")) return store.vipoinSettings;
        if (s[0].equals("payment") && s.length == 3 && s[1].equals("invoice")) return invoicePage(s[2]);
        JsonObject user = user(c, null);
        if (s[0].equals("shopping")) return Shop.route(store, c, user, s);
        if (p.equals("/payment/create")) return Shop.createPayment(store, user, str(c.json(), "orderId"));
        if (s[0].equals("vipoin")) return Points.route(store, c, user, s);
        throw new Fail(404, "NOT_FOUND", "No route " + m + " " + c.path);
    }

    private JsonArray products(String column, String uuid) {
        JsonArray list = new JsonArray();
        for (JsonObject gp : store.findAll("game_products", column, uuid)) {
            JsonObject o = gp.deepCopy();
            o.add("Product", store.find("products", "uuid", str(gp, "product_uuid")));
            list.add(o);
        }
        return list;
    }

    /** The invoice page the app opens: it shows what is owed and pays nothing. */
    private String invoicePage(String orderId) {
        JsonObject payment = store.find("payments", "orderId", orderId);
        if (payment == null) throw new Fail(404, "PAYMENT_NOT_FOUND", "No invoice for order " + orderId);
        return "<html><body><h1>Invoice</h1><p>" + str(payment, "description") + "</p><p>Amount due: "
                + str(payment, "amount") + "</p><p>Status: " + str(payment, "status") + "</p></body></html>";
    }

    // endregion

    // region Harbour identity and installations

    private JsonObject identity(Call c) {
        String p = c.path;
        JsonObject body = c.json();
        if (p.equals("/identity/session/anonymous") && c.method.equals("POST")) {
            return sessionFor(newProfile(new JsonObject()));
        }
        if (p.equals("/identity/session") && c.method.equals("DELETE")) {
            store.table("sessions").removeIf(s -> c.token != null && c.token.equals(str(s, "token")));
            return new JsonObject();
        }
        if (p.equals("/identity/session") || p.equals("/identity/session/social")) return login(body);
        if (p.equals("/identity") && c.method.equals("POST")) return signUp(c, body);
        if (p.equals("/identity/activate")) {
            JsonObject identity = identityOf(body);
            if (!String.valueOf(str(body, "activation_code")).equals(str(identity, "activation_code"))) {
                throw new Fail(400, "INVALID_ACTIVATION_CODE", "Invalid activation code");
            }
            identity.addProperty("is_activated", true);
            identity.addProperty("verified", true);
            JsonObject reply = new JsonObject();
            reply.add("identity", publicIdentity(identity));
            return reply;
        }
        if (p.equals("/identity/reset")) {
            JsonObject identity = identityOf(body);
            String password = String.format("%08d", random.nextInt(100000000));
            identity.addProperty("challenge", password);
            System.out.println("[stand-in] MAIL to " + str(identity, "identifier") + ": your new password is " + password);
            return new JsonObject();
        }
        if (c.parts.length == 4 && c.parts[2].equals("activate") && c.parts[3].equals("resend")) {
            JsonObject identity = store.find("identities", "uuid", c.parts[1]);
            if (identity == null) identity = identityOf(body);
            mailActivationCode(identity);
            return new JsonObject();
        }
        if (c.parts.length == 3 && c.parts[2].equals("challenge")) {
            JsonObject user = user(c, null);
            JsonObject identity = store.find("identities", "uuid", c.parts[1]);
            if (identity == null || !str(user, "uuid").equalsIgnoreCase(str(identity, "user_profile_uuid"))) {
                throw new Fail(404, "IDENTITY_NOT_FOUND", "Identity not found");
            }
            if (!String.valueOf(str(body, "old_challenge")).equals(str(identity, "challenge"))) {
                throw new Fail(401, "INVALID_IDENTIFIER_OR_CHALLENGE", "Invalid password");
            }
            identity.addProperty("challenge", str(body, "challenge"));
            if ("true".equals(c.query.get("invalidate_sessions"))) {
                store.table("sessions").removeIf(s -> str(user, "uuid").equals(str(s, "user_profile_uuid")) && !c.token.equals(str(s, "token")));
            }
            return new JsonObject();
        }
        throw new Fail(404, "NOT_FOUND", "No route " + c.method + " " + p);
    }

    private JsonObject login(JsonObject body) {
        String type = String.valueOf(str(body, "type")).toLowerCase(Locale.ROOT);
        JsonObject identity = findIdentity(type, str(body, "identifier"));
        if (type.equals("social")) {
            if (str(body, "challenge") == null || str(body, "challenge").isEmpty()) {
                throw new Fail(401, "INVALID_IDENTIFIER_OR_CHALLENGE", "No access token");
            }
            if (identity == null) {
                JsonObject profile = newProfile(new JsonObject());
                identity = newIdentity(body, str(profile, "uuid"));
                identity.addProperty("provider", str(body, "provider"));
                identity.addProperty("is_activated", true);
                identity.addProperty("verified", true);
            }
        } else {
            if (identity == null) throw new Fail(404, "IDENTITY_NOT_FOUND", "Identity not found");
            if (!String.valueOf(str(body, "challenge")).equals(str(identity, "challenge"))) {
                throw new Fail(401, "INVALID_IDENTIFIER_OR_CHALLENGE", "Invalid email or password");
            }
            if (!isTrue(identity, "is_activated")) throw notActivated(identity);
        }
        return sessionFor(store.find("user_profiles", "uuid", str(identity, "user_profile_uuid")));
    }

    private JsonObject signUp(Call c, JsonObject body) {
        String type = String.valueOf(str(body, "type")).toLowerCase(Locale.ROOT);
        if (findIdentity(type, str(body, "identifier")) != null) {
            throw new Fail(409, "IDENTITY_TAKEN", "This email is already registered");
        }
        String name = str(body, "name");
        if (name != null && !name.isEmpty() && store.find("user_profiles", "name", name) != null) {
            throw new Fail(409, "UNIQUE_NAME_CONSTRAINT", "User name already taken");
        }
        JsonObject profile = store.find("user_profiles", "uuid", str(body, "user_profile_uuid"));
        if (profile == null) profile = newProfile(new JsonObject());
        for (String field : PROFILE_FIELDS) {
            if (body.has(field)) profile.add(field, body.get(field));
        }
        JsonObject identity = newIdentity(body, str(profile, "uuid"));
        identity.addProperty("challenge", str(body, "challenge"));
        identity.addProperty("is_activated", false);
        identity.addProperty("verified", false);
        mailActivationCode(identity);
        if ("true".equals(c.query.get("login"))) throw notActivated(identity);
        JsonObject reply = new JsonObject();
        reply.add("profile", profile.deepCopy());
        reply.add("identity", publicIdentity(identity));
        return reply;
    }

    private Fail notActivated(JsonObject identity) {
        JsonObject extra = new JsonObject();
        extra.add("identity", publicIdentity(identity));
        extra.add("profile", store.find("user_profiles", "uuid", str(identity, "user_profile_uuid")).deepCopy());
        return new Fail(403, "IDENTITY_NOT_ACTIVATED", "Please activate your account first", extra);
    }

    private void mailActivationCode(JsonObject identity) {
        String code = String.format("%06d", random.nextInt(1000000));
        identity.addProperty("activation_code", code);
        System.out.println("[stand-in] MAIL to " + str(identity, "identifier") + ": your activation code is " + code);
    }

    private JsonObject identityOf(JsonObject body) {
        JsonObject identity = findIdentity(String.valueOf(str(body, "type")).toLowerCase(Locale.ROOT), str(body, "identifier"));
        if (identity == null) throw new Fail(404, "IDENTITY_NOT_FOUND", "Identity not found");
        return identity;
    }

    private JsonObject findIdentity(String type, String identifier) {
        for (JsonObject identity : store.findAll("identities", "identifier", identifier)) {
            if (type.equalsIgnoreCase(str(identity, "type"))) return identity;
        }
        return null;
    }

    private JsonObject newIdentity(JsonObject body, String profileUuid) {
        JsonObject identity = new JsonObject();
        String uuid = str(body, "uuid");
        identity.addProperty("uuid", uuid != null && uuid.matches("[0-9a-fA-F-]{36}") ? uuid : Store.newUuid());
        identity.addProperty("user_profile_uuid", profileUuid);
        identity.addProperty("type", String.valueOf(str(body, "type")).toLowerCase(Locale.ROOT));
        identity.addProperty("identifier", str(body, "identifier"));
        return store.insert("identities", identity);
    }

    /** A new profile with the counters the app reads. */
    JsonObject newProfile(JsonObject profile) {
        profile.addProperty("balance", 0.0);
        profile.addProperty("vipoin", 0);
        profile.addProperty("vipoin_linked", false);
        profile.addProperty("extra_lives", 0);
        profile.addProperty("games_played", 0);
        profile.addProperty("win_count", 0);
        profile.addProperty("high_score", 0);
        return store.insert("user_profiles", profile);
    }

    /** The session response: a new token, the profile and its identities. */
    private JsonObject sessionFor(JsonObject profile) {
        JsonObject session = new JsonObject();
        String token = Store.newUuid().replace("-", "") + Long.toHexString(random.nextLong());
        session.addProperty("token", token);
        session.addProperty("user_profile_uuid", str(profile, "uuid"));
        store.insert("sessions", session);
        JsonObject reply = new JsonObject();
        reply.addProperty("session_token", token);
        reply.add("profile", profile.deepCopy());
        reply.add("identities", identitiesOf(str(profile, "uuid")));
        return reply;
    }

    private JsonArray identitiesOf(String profileUuid) {
        JsonArray list = new JsonArray();
        for (JsonObject identity : store.findAll("identities", "user_profile_uuid", profileUuid)) list.add(publicIdentity(identity));
        return list;
    }

    private static JsonObject publicIdentity(JsonObject identity) {
        JsonObject o = identity.deepCopy();
        o.remove("challenge");
        o.remove("activation_code");
        if (!o.has("is_activated")) o.addProperty("is_activated", true);
        if (!o.has("verified")) o.addProperty("verified", true);
        return o;
    }

    private JsonObject installations(Call c) {
        if (c.parts.length == 1 && c.method.equals("POST")) {
            JsonObject row = c.json();
            store.table("installations").removeIf(i -> str(i, "uuid").equalsIgnoreCase(String.valueOf(str(row, "uuid"))));
            if (c.user != null) row.addProperty("user_profile_uuid", str(c.user, "uuid"));
            store.insert("installations", row);
            return new JsonObject();
        }
        JsonObject installation = store.find("installations", "uuid", c.parts[1]);
        if (installation == null) throw new Fail(404, "INSTALLATION_NOT_FOUND", "No installation " + c.parts[1]);
        if (c.parts.length == 2 && c.method.equals("PUT")) {
            for (Map.Entry<String, JsonElement> e : c.json().entrySet()) installation.add(e.getKey(), e.getValue());
            if (c.user != null) installation.addProperty("user_profile_uuid", str(c.user, "uuid"));
            installation.addProperty("updated_at", Store.now());
        } else if (c.parts.length == 3 && c.parts[2].equals("user_profile_uuid") && c.method.equals("DELETE")) {
            installation.remove("user_profile_uuid");
        } else if (c.parts.length == 3 && c.parts[2].equals("subscribe")) {
            JsonObject body = c.json();
            JsonObject row = new JsonObject();
            row.addProperty("installation_uuid", str(installation, "uuid"));
            row.addProperty("subject_uuid", str(body, "interest_uuid"));
            row.addProperty("subject_type", str(body, "interest_type"));
            row.addProperty("related", str(body, "related"));
            store.insert("installation_subscriptions", row);
        } else {
            throw new Fail(404, "NOT_FOUND", "No route " + c.method + " " + c.path);
        }
        return new JsonObject();
    }

    // endregion

    // region helpers

    /**
     * The profile the call acts for: the one of its Bearer token; a call without a token may name
     * it (a query or body uuid). A token of one user naming another is refused.
     */
    JsonObject user(Call c, String claimed) {
        if (c.user != null) {
            if (claimed != null && !claimed.equalsIgnoreCase(str(c.user, "uuid"))) {
                throw new Fail(403, "FORBIDDEN", "The session's user is not " + claimed);
            }
            return c.user;
        }
        JsonObject named = store.find("user_profiles", "uuid", claimed);
        if (named == null) throw new Fail(401, "UNAUTHORIZED", "Sign in first");
        return named;
    }

    static JsonObject resourceOf(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("resource", list);
        return o;
    }

    static JsonArray arrayOf(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) list.add(row.deepCopy());
        return list;
    }

    /** {success:true, <key>: value} as the /api models read it. */
    static JsonObject ok(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        if (key != null) o.add(key, value);
        return o;
    }

    /** The /api models parse their dates as yyyy-MM-dd'T'HH:mm:ss. */
    private static void isoDates(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) isoDates(item);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                JsonElement v = m.getValue();
                if (v.isJsonPrimitive() && v.getAsString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")) {
                    m.setValue(new JsonPrimitive(v.getAsString().replace(' ', 'T')));
                } else {
                    isoDates(v);
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    // endregion
}
