// Stand-in for the maker's REST services (for local runs and tests): one in-memory server, data files in stubs/server/data.
package io.pandas.grading.standin;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in");
        t.setDaemon(true);
        return t;
    });
    private final JsonObject types, pricing, grading;
    private final JsonArray devices, partners;
    /** Condition id -> {assessmentType, assessmentTypeId, component, componentId, condition}. */
    private final Map<String, JsonObject> conditions = new HashMap<>();
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> storage = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> channels = new ConcurrentHashMap<>();
    private final List<JsonObject> contactPosts = new CopyOnWriteArrayList<>();
    private final List<JsonObject> offerEmails = new CopyOnWriteArrayList<>();
    private final List<JsonElement> logs = new CopyOnWriteArrayList<>();

    private StandInServer(int port) throws IOException {
        Path dir = dataDir();
        types = read(dir, "assessment-types.json").getAsJsonObject();
        pricing = read(dir, "pricing.json").getAsJsonObject();
        grading = read(dir, "grading.json").getAsJsonObject();
        devices = read(dir, "devices.json").getAsJsonArray();
        partners = read(dir, "partners.json").getAsJsonArray();
        for (JsonObject byDevice : values(types)) {
            for (Map.Entry<String, JsonElement> t : byDevice.entrySet()) {
                for (JsonElement c : t.getValue().getAsJsonObject().getAsJsonArray("components")) {
                    JsonObject comp = c.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> l : comp.getAsJsonObject("conditions").entrySet()) {
                        conditions.put(l.getValue().getAsString(), obj("assessmentType", t.getKey(),
                            "assessmentTypeId", t.getValue().getAsJsonObject().get("id"), "component", comp.get("name"),
                            "componentId", comp.get("id"), "condition", l.getKey()));
                    }
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // Kept state, live, for in-process tests.

    public Map<String, JsonObject> getSessions() {
        return sessions;
    }

    public List<JsonObject> getAssessments(String sessionId) {
        JsonObject s = sessions.get(sessionId);
        synchronized (s) {
            return values(s.getAsJsonObject("assessments"));
        }
    }

    public JsonObject getTransients(String sessionId) {
        return sessions.get(sessionId).getAsJsonObject("transients");
    }

    public List<JsonObject> getOfferEmails() {
        return offerEmails;
    }

    public List<JsonObject> getContactPosts() {
        return contactPosts;
    }

    public List<JsonElement> getLogs() {
        return logs;
    }

    public Map<String, byte[]> getStorage() {
        return storage;
    }

    public int publish(String channel, String name, JsonElement data) {
        List<JsonObject> l = channel(channel);
        synchronized (l) {
            l.add(obj("name", name, "data", data));
            l.notifyAll();
            return l.size() - 1;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            out = route(ex);
        } catch (Fail e) {
            status = e.status;
            out = reply(null, e.getMessage(), false);
        } catch (RuntimeException e) {
            status = 400;
            out = reply(null, "bad request: " + e, false);
        } catch (Exception e) {
            status = 500;
            out = reply(null, String.valueOf(e), false);
        }
        byte[] b = out instanceof byte[] bytes ? bytes : GSON.toJson(out).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", !(out instanceof byte[]) ? "application/json"
            : b[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private Object route(HttpExchange ex) throws Exception {
        String k = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
        Map<String, List<String>> q = query(ex.getRequestURI().getRawQuery());
        String[] g;
        if (k.equals("POST /api/v1/session/create")) {
            return createSession(body(ex));
        }
        if (k.equals("GET /api/v1/assessment/get-assessment-type-components")) {
            return assessmentTypes(q.getOrDefault("actor", List.of()), one(q, "deviceType"));
        }
        if ((g = at(k, "POST /api/v1/session/([^/]+)/add-assessments")) != null) {
            return addAssessments(session(g[0]), body(ex));
        }
        if (k.equals("GET /api/v1/identification/by-device-identifier")) {
            return identify(session(one(q, "sessionId")), one(q, "type"), one(q, "identifier"));
        }
        if ((g = at(k, "GET /api/v1/session/([^/]+)/get-price")) != null) {
            return getPrice(session(g[0]));
        }
        if ((g = at(k, "POST /api/v1/session/([^/]+)/send-offer-email")) != null) {
            return sendOfferEmail(session(g[0]), body(ex));
        }
        if ((g = at(k, "POST /api/v1/session/([^/]+)/add-transient")) != null) {
            return addTransient(session(g[0]), body(ex));
        }
        if ((g = at(k, "GET /api/v1/configs/mobiles-sdk-1/([^/]+)")) != null) {
            JsonObject p = partner(g[0]);
            return p == null ? reply(null, "unknown partner", false) : ok(p.get("config"));
        }
        if (k.equals("POST /v1/datasets/mobile-sdk/ingest")) {
            JsonArray a = JsonParser.parseString(text(ex)).getAsJsonArray();
            a.forEach(logs::add);
            return obj("ingested", a.size());
        }
        if (k.equals("POST /contact/")) {
            JsonObject b = body(ex);
            if (str(b, "email") == null || str(b, "message") == null) {
                throw new Fail(400, "email and message are required");
            }
            contactPosts.add(b);
            return obj("success", true);
        }
        if (k.equals("GET /offer/max")) {
            return offerMax(one(q, "sessionId"), one(q, "currencies"), one(q, "promoCode"));
        }
        if (k.equals("GET /locations")) {
            return locations(String.valueOf(one(q, "partner")));
        }
        if ((g = at(k, "(PUT|GET) /storage/(.+)")) != null) {
            return storage(g[0], g[1], ex);
        }
        if (k.equals("POST /api/v1/grade-request")) {
            return gradeRequest(body(ex));
        }
        if ((g = at(k, "GET /ably/channels/([^/]+)")) != null) {
            return poll(g[0], Integer.parseInt(q.getOrDefault("since", List.of("0")).get(0)));
        }
        throw new Fail(404, "no route for " + k);
    }

    // Platform: sessions, assessments, identification, price.

    private JsonObject createSession(JsonObject b) {
        JsonObject p = partner(str(b, "partnerId"));
        if (p == null) {
            return reply(null, "unknown partner", false);
        }
        String now = Instant.now().toString(), id = UUID.randomUUID().toString();
        JsonObject d = obj("created_at", now, "currency", p.get("currency"), "external_integration_identifier", null,
            "id", id, "identification_id", null, "initiator", str(b, "initiator"), "integration_id", null,
            "last_location_id", null, "last_price", null, "locale", p.get("locale"), "partner_id", p.get("id"),
            "pricing_scheme", "deductions", "product_id", null, "step", str(b, "step"), "updated_at", now,
            "user_rating", null);
        sessions.put(id, obj("session", d, "assessments", new JsonObject(), "transients", new JsonObject()));
        return ok(d);
    }

    private JsonObject assessmentTypes(List<String> actors, String deviceType) {
        JsonObject all = types.getAsJsonObject(String.valueOf(deviceType)), out = new JsonObject();
        if (all == null || actors.isEmpty()) {
            return reply(null, "unknown device type or no actor", false);
        }
        for (Map.Entry<String, JsonElement> e : all.entrySet()) {
            JsonObject t = e.getValue().getAsJsonObject();
            boolean wanted = false;
            for (JsonElement a : t.getAsJsonArray("actors")) {
                wanted |= actors.contains(a.getAsString());
            }
            if (wanted) {
                out.add(e.getKey(), obj("id", t.get("id"), "components", t.get("components")));
            }
        }
        return ok(out);
    }

    private JsonObject addAssessments(JsonObject s, JsonObject b) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("assessments")) {
            JsonObject i = e.getAsJsonObject();
            String type = str(i, "assessmentTypeId", "assessmentId"), cond = str(i, "componentConditionId", "conditionId");
            JsonObject c = conditions.get(String.valueOf(cond));
            if (c == null || !c.get("assessmentTypeId").getAsString().equals(type)) {
                return reply(null, "unknown assessment type " + type + " or condition " + cond, false);
            }
            JsonObject r = c.deepCopy();
            r.addProperty("componentConditionId", cond);
            r.addProperty("result", str(i, "result"));
            r.add("metadata", i.get("metadata"));
            kept.add(r);
        }
        synchronized (s) {
            kept.forEach(r -> s.getAsJsonObject("assessments").add(r.getAsJsonObject().get("componentId").getAsString(), r));
        }
        return ok(kept);
    }

    private JsonObject identify(JsonObject s, String type, String imei) {
        long t0 = System.nanoTime();
        if (imei == null || !imei.matches("\\d{15}") || !luhn(imei)) {
            return reply(null, "invalid IMEI", false);
        }
        JsonObject d = null;
        for (JsonElement e : devices) {
            if (imei.startsWith(e.getAsJsonObject().get("tac").getAsString())) {
                d = e.getAsJsonObject();
            }
        }
        if (d == null) {
            return reply(null, "no device with TAC " + imei.substring(0, 8), false);
        }
        String now = Instant.now().toString(), id = UUID.randomUUID().toString();
        JsonObject data = d.deepCopy();
        data.remove("tac");
        data.remove("basePrice");
        data.add("identification", obj("created_at", now, "elapse_time", (System.nanoTime() - t0) / 1_000_000,
            "id", id, "identifier", imei, "metadata", obj("tac", d.get("tac")).toString(),
            "product_description", d.get("name").getAsString() + " " + d.get("capacity").getAsString(),
            "product_id", d.get("id"), "secondary_identifier", "", "service", "tac-catalogue", "type", type,
            "updated_at", now));
        data.add("image", null);
        data.addProperty("created_at", now);
        data.addProperty("updated_at", now);
        synchronized (s) {
            s.add("device", d);
            JsonObject ss = s.getAsJsonObject("session");
            ss.add("product_id", d.get("id"));
            ss.addProperty("identification_id", id);
            ss.addProperty("updated_at", now);
        }
        return ok(data);
    }

    private JsonObject getPrice(JsonObject s) {
        JsonObject d = s.getAsJsonObject("device"), ss = s.getAsJsonObject("session");
        if (d == null) {
            return reply(null, "no identified device for this session", false);
        }
        String cur = ss.get("currency").getAsString();
        int value = amount(d.get("basePrice").getAsDouble(), deduction(s), cur);
        ss.addProperty("last_price", value);
        return ok(obj("finalPrice", obj("currency", cur, "value", value), "resolution", resolution(s)));
    }

    private JsonObject sendOfferEmail(JsonObject s, JsonObject b) {
        String email = str(b, "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return reply(null, "invalid email", false);
        }
        JsonObject d = s.getAsJsonObject("device"), ss = s.getAsJsonObject("session");
        String cur = ss.get("currency").getAsString();
        JsonObject r = obj("sessionId", ss.get("id"), "email", email, "device", d == null ? null : d.get("name"),
            "price", d == null ? null : obj("currency", cur, "value", amount(d.get("basePrice").getAsDouble(), deduction(s), cur)),
            "sent_at", Instant.now().toString());
        s.addProperty("offerEmail", email);
        offerEmails.add(r);
        return ok(List.of(r));
    }

    private JsonObject addTransient(JsonObject s, JsonObject b) {
        if (b.get("value") == null) {
            return reply(null, "value is required", false);
        }
        String key = b.has("key") ? str(b, "key") : "userInput";
        int ttl = b.has("ttl") ? b.get("ttl").getAsInt() : 30;
        JsonObject r = obj("key", key, "value", b.get("value"), "ttl", ttl,
            "expires_at", Instant.now().plusSeconds(ttl).toString());
        synchronized (s) {
            s.getAsJsonObject("transients").add(key, r);
        }
        return ok(List.of(r));
    }

    /** Sum of the data file's deduction percentages over the latest condition kept per component, capped. */
    private int deduction(JsonObject s) {
        JsonObject pct = pricing.getAsJsonObject("deductPercent");
        int d = 0;
        synchronized (s) {
            for (JsonObject a : values(s.getAsJsonObject("assessments"))) {
                JsonElement p = pct.get(a.get("condition").getAsString());
                d += p == null ? 0 : p.getAsInt();
            }
        }
        return Math.min(d, pricing.get("maxDeductPercent").getAsInt());
    }

    private String resolution(JsonObject s) {
        synchronized (s) {
            return values(s.getAsJsonObject("assessments")).stream()
                .anyMatch(a -> a.get("assessmentType").getAsString().startsWith("grader-")) ? "final" : "estimate";
        }
    }

    private double rate(String currency) {
        JsonElement r = pricing.getAsJsonObject("rates").get(currency);
        if (r == null) {
            throw new Fail(400, "unsupported currency " + currency);
        }
        return r.getAsDouble();
    }

    private int amount(double base, int deductPercent, String currency) {
        int step = pricing.get("roundTo").getAsInt();
        return (int) Math.floor(base * rate(currency) * (100 - deductPercent) / 100 / step) * step;
    }

    // Offers, promo codes, locations.

    private JsonObject offerMax(String sessionId, String currencies, String promoCode) {
        JsonObject s = sessions.get(String.valueOf(sessionId));
        JsonObject d = s == null ? null : s.getAsJsonObject("device");
        JsonObject promo = promoCode == null ? null : pricing.getAsJsonObject("promoCodes").getAsJsonObject(promoCode.toUpperCase());
        String error = s == null ? "unknown session" : d == null ? "no identified device"
            : promoCode != null && promo == null ? "unknown promo code" : null;
        if (error != null) {
            return obj("offer", null, "result", "error", "description", error);
        }
        JsonObject ss = s.getAsJsonObject("session"), p = partner(ss.get("partner_id").getAsString());
        List<String> curs = currencies == null ? List.of(ss.get("currency").getAsString()) : Arrays.asList(currencies.split(","));
        double base = d.get("basePrice").getAsDouble();
        int ded = deduction(s);
        JsonArray prices = new JsonArray(), promos = new JsonArray();
        for (String c : curs) {
            prices.add(obj("currency", c, "price", amount(base, ded, c)));
            promos.add(obj("currency", c, "price", promo == null ? 0
                : Math.round(promo.get("amount").getAsDouble() / rate(promo.get("currency").getAsString()) * rate(c))));
        }
        String band = null;
        JsonObject buy = new JsonObject(), sales = new JsonObject();
        int markup = pricing.get("salesMarkupPercent").getAsInt();
        for (JsonElement e : pricing.getAsJsonArray("bands")) {
            JsonObject b = e.getAsJsonObject();
            int upTo = b.get("upTo").getAsInt();
            String name = b.get("name").getAsString();
            band = band == null && ded <= upTo ? name : band;
            buy.addProperty(name, amount(base, upTo, curs.get(0)));
            sales.addProperty(name, amount(base * (100 + markup) / 100, upTo, curs.get(0)));
        }
        JsonObject offer = obj("assessment", resolution(s), "batteryStatus", obj("condition", "unknown"), "brand", d.get("brand"),
            "buyPrices", buy, "capacity", d.get("capacity"), "category", d.get("category"), "condition", band, "coupon", 0,
            "localCoupons", new JsonArray(), "localPrices", prices, "localPromo", promos, "model", d.get("model"),
            "name", d.get("name"), "partnerInfo", obj("id", p.get("id"), "name", p.get("name")),
            "partsInfo", obj("battery", obj("condition", "unknown")), "price", prices.get(0).getAsJsonObject().get("price"),
            "productId", d.get("id"), "promo", promos.get(0).getAsJsonObject().get("price"), "salesPrices", sales, "variant", null);
        return obj("offer", offer, "result", "success", "description", promo == null ? null : "promo code " + promoCode + " applied");
    }

    private JsonArray locations(String partner) {
        JsonArray out = new JsonArray();
        JsonObject p = partner(partner);
        if (p != null) {
            for (JsonElement e : p.getAsJsonArray("stores")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.add("partner", p.get("name"));
                o.add("partner_name", p.get("displayName"));
                o.add("partner_name_gr", p.get("displayName_gr"));
                out.add(o);
            }
        }
        return out;
    }

    // Storage, grader, channels.

    private Object storage(String method, String key, HttpExchange ex) throws IOException {
        if (method.equals("GET")) {
            byte[] b = storage.get(key);
            if (b == null) {
                throw new Fail(404, "no object " + key);
            }
            return b;
        }
        byte[] b = ex.getRequestBody().readAllBytes();
        boolean jpeg = b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8;
        boolean png = b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        if (!jpeg && !png) {
            throw new Fail(415, "only JPEG or PNG images are stored");
        }
        storage.put(key, b);
        return obj("key", key, "size", b.length);
    }

    private JsonObject gradeRequest(JsonObject b) {
        String set = str(b, "grading_set");
        JsonElement side = grading.getAsJsonObject("sets").get(String.valueOf(set));
        JsonArray images = b.getAsJsonArray("images");
        if (side == null || images == null || images.isEmpty()) {
            return reply(null, "unknown grading set or no images", false);
        }
        List<String> urls = new ArrayList<>();
        images.forEach(i -> urls.add(i.getAsString()));
        String now = Instant.now().toString(), id = UUID.randomUUID().toString();
        JsonObject d = obj("assigned_to", null, "created_at", now, "device", str(b, "device"), "grading_set", set,
            "id", id, "images", String.join(",", urls), "results", null, "source", str(b, "source"),
            "status", "pending", "store", null, "updated_at", now);
        JsonObject reply = ok(d);
        pool.execute(() -> grade(d, side.getAsString(), urls.get(0)));
        return reply;
    }

    private void grade(JsonObject request, String side, String url) {
        JsonObject msg;
        try {
            int i = url.lastIndexOf("/storage/");
            byte[] b = i < 0 ? null : storage.get(URLDecoder.decode(url.substring(i + 9), UTF_8));
            BufferedImage img = b == null ? null : ImageIO.read(new ByteArrayInputStream(b));
            msg = img == null ? unclear("device-not-visible") : measure(img, side.equals("front"));
        } catch (Exception e) {
            msg = unclear("device-not-visible");
        }
        synchronized (request) {
            request.addProperty("status", "completed");
            request.add("results", msg);
            request.addProperty("updated_at", Instant.now().toString());
        }
        publish(request.get("id").getAsString(), "complete assessment", msg);
    }

    private static JsonObject unclear(String error) {
        return obj("abnormality", null, "bodyFrameCosmetics", null, "errors", List.of(error), "frontCosmetics", null,
            "backCosmetics", null, "isImageClear", false, "lcdCondition", null, "ports", null, "cameraCosmetics", null);
    }

    /** Grades from the pixels by the rules in grading.json. */
    private JsonObject measure(BufferedImage img, boolean front) {
        int step = Math.max(1, Math.max(img.getWidth(), img.getHeight()) / 400);
        int w = img.getWidth() / step, h = img.getHeight() / step;
        double[][] lum = new double[w][h];
        boolean[][] sat = new boolean[w][h];
        double sum = 0;
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                int rgb = img.getRGB(x * step, y * step), r = rgb >> 16 & 255, g = rgb >> 8 & 255, b = rgb & 255;
                int max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
                lum[x][y] = 0.299 * r + 0.587 * g + 0.114 * b;
                sat[x][y] = max > 60 && max - min > max / 2;
                sum += lum[x][y];
            }
        }
        if (sum / Math.max(1, w * h) < grading.get("minBrightness").getAsDouble()) {
            return unclear("brightness");
        }
        double inset = grading.get("regionInset").getAsDouble(), band = grading.get("frameBand").getAsDouble();
        double delta = grading.get("edgeDelta").getAsDouble();
        int x0 = (int) (w * inset), x1 = w - x0, y0 = (int) (h * inset), y1 = h - y0;
        int fx = (int) ((x1 - x0) * band), fy = (int) ((y1 - y0) * band);
        double[] n = new double[7]; // core, core edges, frame, frame edges, camera, camera edges, saturated
        double s1 = 0, s2 = 0;
        for (int x = x0; x < x1 - 1; x++) {
            for (int y = y0; y < y1 - 1; y++) {
                int edge = Math.abs(lum[x + 1][y] - lum[x][y]) + Math.abs(lum[x][y + 1] - lum[x][y]) > delta ? 1 : 0;
                int f = x < x0 + fx || x >= x1 - fx || y < y0 + fy || y >= y1 - fy ? 2 : 0;
                n[f] += 1;
                n[f + 1] += edge;
                if (x < (x0 + x1) / 2 && y < (y0 + y1) / 2) {
                    n[4] += 1;
                    n[5] += edge;
                }
                n[6] += sat[x][y] ? 1 : 0;
                s1 += lum[x][y];
                s2 += lum[x][y] * lum[x][y];
            }
        }
        double all = Math.max(1, n[0] + n[2]), mean = s1 / all;
        String core = grade("cosmetics", n[1] / Math.max(1, n[0]));
        return obj("abnormality", grade("abnormality", n[6] / all), "bodyFrameCosmetics", grade("cosmetics", n[3] / Math.max(1, n[2])),
            "errors", List.of(), "frontCosmetics", front ? core : null, "backCosmetics", front ? null : core, "isImageClear", true,
            "lcdCondition", front ? grade("lcd", Math.sqrt(Math.max(0, s2 / all - mean * mean))) : null, "ports", null,
            "cameraCosmetics", front ? null : grade("cosmetics", n[5] / Math.max(1, n[4])));
    }

    /** The first label whose threshold the measure is below, else the last label. */
    private String grade(String rule, double v) {
        JsonObject r = grading.getAsJsonObject(rule);
        JsonArray t = r.getAsJsonArray("thresholds"), labels = r.getAsJsonArray("labels");
        int i = 0;
        while (i < t.size() && v >= t.get(i).getAsDouble()) {
            i++;
        }
        return labels.get(i).getAsString();
    }

    private List<JsonObject> channel(String name) {
        return channels.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Messages from index since; waits up to 1 s for one when there is none yet. */
    private JsonArray poll(String name, int since) throws InterruptedException {
        List<JsonObject> l = channel(name);
        synchronized (l) {
            if (l.size() <= since) {
                l.wait(1000);
            }
            JsonArray a = new JsonArray();
            for (int i = Math.max(0, since); i < l.size(); i++) {
                a.add(l.get(i));
            }
            return a;
        }
    }

    // Helpers.

    private JsonObject session(String id) {
        JsonObject s = sessions.get(String.valueOf(id));
        if (s == null) {
            throw new Fail(404, "unknown session " + id);
        }
        return s;
    }

    private JsonObject partner(String idOrName) {
        for (JsonElement e : partners) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("id").getAsString().equals(idOrName) || p.get("name").getAsString().equals(idOrName)) {
                return p;
            }
        }
        return null;
    }

    private static List<JsonObject> values(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        o.entrySet().forEach(e -> out.add(e.getValue().getAsJsonObject()));
        return out;
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    private static JsonObject ok(Object data) {
        return reply(data, "ok", true);
    }

    private static JsonObject reply(Object data, String message, boolean success) {
        return obj("data", data, "message", message, "success", success);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && e.isJsonPrimitive()) {
                return e.getAsString();
            }
        }
        return null;
    }

    private static String[] at(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        if (!m.matches()) {
            return null;
        }
        String[] g = new String[m.groupCount()];
        for (int i = 0; i < g.length; i++) {
            g[i] = m.group(i + 1);
        }
        return g;
    }

    private static String one(Map<String, List<String>> q, String key) {
        List<String> v = q.get(key);
        return v == null ? null : v.get(0);
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new HashMap<>();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8);
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return q;
    }

    private static String text(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), UTF_8);
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        return JsonParser.parseString(text(ex)).getAsJsonObject();
    }

    private static JsonElement read(Path dir, String name) throws IOException {
        return JsonParser.parseString(Files.readString(dir.resolve(name)));
    }

    /** The -Dstandin.data folder, else stubs/server/data in the working directory or the nearest parent that has it. */
    private static Path dataDir() {
        String p = System.getProperty("standin.data");
        if (p != null) {
            return Path.of(p);
        }
        for (Path d = Path.of("").toAbsolutePath(); d != null; d = d.getParent()) {
            if (Files.isDirectory(d.resolve("stubs/server/data"))) {
                return d.resolve("stubs/server/data");
            }
        }
        throw new IllegalStateException("no stubs/server/data folder found; set -Dstandin.data");
    }

    private static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
