package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in for the loyalty company's server, which can't be had here. It listens on loopback and
 * answers the calls the app makes, from the shops, offers and promotions in data.json: it sends
 * sign-in codes "by SMS" (it prints them to its log), issues and expires tokens, filters, sorts and
 * pages lists, and keeps pre-orders, profile changes and ratings in memory while it runs.
 *
 * Start it with: mvn -q test-compile exec:java -Dexec.mainClass=stubserver.LoyaltyServer
 * -Dexec.classpathScope=test (port 8080, or the first argument).
 */
public final class LoyaltyServer {
    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** What the server serves; a test may change it. */
    public final JsonObject data;
    private final HttpServer http;
    private final Random random = new Random();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Session> tokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, JsonObject> consumers = new HashMap<>();
    /** Each consumer's pre-orders: shop id to offer id to amount. */
    private final Map<String, Map<Integer, Map<Integer, Float>>> carts = new HashMap<>();
    /** The pre-orders the consumers sent, as the server answers them; a test may change them. */
    public final JsonArray sentPreOrders = new JsonArray();
    /** The ratings the consumers gave, by the order's rate id. */
    public final Map<Integer, JsonObject> ratings = new HashMap<>();
    /** The feedback messages the consumers sent. */
    public final JsonArray feedback = new JsonArray();
    /** How long a token lasts. */
    public long tokenLifetimeMillis = 15 * 60 * 1000L;

    private record Session(String phone, long expiresAt) {
    }

    /** A refusal: the status and the error code the app reads. */
    private static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String code) {
            super(code);
            this.status = status;
        }
    }

    public LoyaltyServer(int port) throws IOException {
        data = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json"))).getAsJsonObject();
        for (JsonElement consumer : data.getAsJsonArray("consumers")) {
            consumers.put(consumer.getAsJsonObject().get("phone").getAsString(), consumer.getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The address the app is to use. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last SMS code sent to the phone number, as the consumer reads it from the SMS. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        LoyaltyServer server = new LoyaltyServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("Loyalty server stand-in listening on " + server.url());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        try {
            body = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath().replaceAll("^/|/$", "").split("/"),
                    query(exchange.getRequestURI().getRawQuery()), exchange);
        } catch (Refusal refusal) {
            status = refusal.status;
            JsonObject error = new JsonObject();
            error.addProperty("error", refusal.getMessage());
            body = error;
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String method, String[] path, Map<String, String> query, HttpExchange exchange) throws IOException {
        String route = method + " " + String.join("/", path).replaceAll("\\d+", "#");
        switch (route) {
            case "POST auth/sms-code": return sendSmsCode(body(exchange).get("phone").getAsString());
            case "POST auth/sign-in": return signIn(body(exchange), false);
            case "POST auth/sign-up": return signIn(body(exchange), true);
            case "POST auth/refresh": return refresh(body(exchange).get("refreshToken").getAsString());
            case "GET cities": return data.getAsJsonArray("cities");
            default: break;
        }
        JsonObject consumer = consumer(exchange);
        String phone = consumer.get("phone").getAsString();
        switch (route) {
            case "GET auth/verify": return null;
            case "GET consumer": return consumer;
            case "PATCH consumer": return updateProfile(consumer, body(exchange));
            case "GET consumer/rank": return consumer.get("rank");
            case "POST consumer/qr-code": return qrCode(consumer);
            case "GET consumer/shop": return shop(consumer.get("shopId").isJsonNull() ? 0 : consumer.get("shopId").getAsInt());
            case "PUT consumer/shop": {
                JsonObject shop = shop(body(exchange).get("shopId").getAsInt());
                consumer.add("shopId", shop.get("id"));
                return shop;
            }
            case "POST feedback":
                feedback.add(body(exchange));
                return null;
            case "POST orders/#/rate":
                ratings.put(id(path[1]), body(exchange));
                // A rated order no longer waits for its rating.
                if (String.valueOf(consumer.get("unratedOrderId")).equals(path[1])) consumer.add("unratedOrderId", null);
                return null;
            case "GET chains/current":
                if (data.get("chain").isJsonNull()) throw new Refusal(404, "ERROR_NOT_FOUND");
                return data.get("chain");
            case "GET shops": return page(shops(query), query);
            case "GET shops/#": return shop(id(path[1]));
            case "GET shops/#/offers": return page(offers(phone, id(path[1]), query), query);
            case "GET shops/#/offers/#": return offer(phone, id(path[1]), id(path[3]));
            case "GET shops/#/rubrics": return filter(data.getAsJsonArray("rubrics"), rubric -> !filter(data.getAsJsonArray("offers"), offer ->
                    offer.get("shopId").getAsInt() == id(path[1]) && offer.get("rubricId").equals(rubric.get("id"))).isEmpty());
            case "GET shops/#/pre-order": return preOrder(phone, id(path[1]));
            case "PUT shops/#/pre-order": return savePreOrder(phone, id(path[1]), body(exchange).getAsJsonObject("quantities"));
            case "DELETE shops/#/pre-order":
                cart(phone).remove(id(path[1]));
                return null;
            case "POST shops/#/pre-order/submit": return submit(phone, id(path[1]), body(exchange));
            case "GET pre-orders/#": return find(sentPreOrders, id(path[1]));
            case "GET news": return page(filter(data.getAsJsonArray("news"), item ->
                    matches(item, "shopId", query.get("shop_id")) && matches(item, "cityId", query.get("city_id"))), query);
            case "GET promotions": return page(promotions(query), query);
            case "GET promotions/#": return find(data.getAsJsonArray("promotions"), id(path[1]));
            case "GET coupons": return page(filter(data.getAsJsonArray("coupons"), item -> true), query);
            case "GET consumer/notifications": return page(notifications(consumer), query);
            case "POST consumer/notifications/read": {
                int id = body(exchange).get("notificationId").getAsInt();
                for (JsonObject notification : notifications(consumer)) {
                    if (notification.get("id").getAsInt() != id) continue;
                    notification.addProperty("isRead", true);
                    return true;
                }
                throw new Refusal(404, "ERROR_NOT_FOUND");
            }
            default: throw new Refusal(404, "ERROR_NOT_FOUND");
        }
    }

    // Auth

    private Object sendSmsCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        JsonObject answer = new JsonObject();
        answer.addProperty("known", consumers.containsKey(phone));
        return answer;
    }

    private Object signIn(JsonObject body, boolean signUp) {
        String phone = body.get("phone").getAsString();
        if (!body.get("code").getAsString().equals(smsCodes.get(phone))) throw new Refusal(400, "ERROR_WRONG_SMS_CODE");
        smsCodes.remove(phone);
        if (signUp) {
            if (consumers.containsKey(phone)) throw new Refusal(400, "ERROR_CONSUMER_EXISTS");
            JsonObject consumer = new JsonObject();
            consumer.addProperty("id", consumers.size() + 1);
            consumer.addProperty("name", "");
            consumer.addProperty("phone", phone);
            consumer.add("cityId", body.get("cityId"));
            consumer.addProperty("balance", 0);
            consumer.addProperty("currency", "₴");
            consumer.addProperty("enabled", true);
            consumer.add("shopId", null);
            JsonObject rank = new JsonObject();
            rank.addProperty("title", "Bronze");
            rank.addProperty("position", 1);
            rank.addProperty("progress", 0f);
            consumer.add("rank", rank);
            consumers.put(phone, consumer);
        } else if (!consumers.containsKey(phone)) {
            throw new Refusal(404, "ERROR_CONSUMER_NOT_FOUND");
        }
        return tokens(phone);
    }

    private Object tokens(String phone) {
        String token = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        tokens.put(token, new Session(phone, System.currentTimeMillis() + tokenLifetimeMillis));
        refreshTokens.put(refreshToken, phone);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        answer.addProperty("refreshToken", refreshToken);
        return answer;
    }

    private Object refresh(String refreshToken) {
        String phone = refreshTokens.remove(refreshToken);
        if (phone == null) throw new Refusal(401, "ERROR_JWT_INVALID");
        return tokens(phone);
    }

    private JsonObject consumer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        Session session = header == null ? null : tokens.get(header.replace("Bearer ", ""));
        if (session == null) throw new Refusal(401, "ERROR_JWT_INVALID");
        if (session.expiresAt() < System.currentTimeMillis()) throw new Refusal(401, "ERROR_JWT_EXPIRED");
        JsonObject consumer = consumers.get(session.phone());
        if (!consumer.get("enabled").getAsBoolean()) throw new Refusal(403, "ERROR_CONSUMER_BLOCKED");
        return consumer;
    }

    // Consumer

    /** Keeps the profile's changes; a field filled for the first time earns bonuses. */
    private Object updateProfile(JsonObject consumer, JsonObject request) {
        JsonArray rewarded = new JsonArray();
        String[][] fields = {{"firstName", "firstName", "FIRSTNAME"}, {"lastName", "familyName", "LASTNAME"}, {"email", "email", "EMAIL"},
                {"gender", "gender", "GENDER"}, {"birthday", "birthDate", "DATE_OF_BIRTH"}, {"cityId", "cityId", null}};
        for (String[] field : fields) {
            JsonElement value = request.get(field[0]);
            if (value == null || value.isJsonNull()) continue;
            if (field[2] != null && (!consumer.has(field[1]) || consumer.get(field[1]).isJsonNull())) {
                JsonObject operation = new JsonObject();
                operation.addProperty("type", field[2]);
                operation.addProperty("amount", 10);
                rewarded.add(operation);
                consumer.addProperty("balance", consumer.get("balance").getAsLong() + 10);
            }
            consumer.add(field[1], value);
        }
        String first = consumer.has("firstName") && !consumer.get("firstName").isJsonNull() ? consumer.get("firstName").getAsString() : "";
        String family = consumer.has("familyName") && !consumer.get("familyName").isJsonNull() ? consumer.get("familyName").getAsString() : "";
        consumer.addProperty("name", (first + " " + family).trim());
        JsonObject answer = new JsonObject();
        answer.add("rewarded", rewarded);
        return answer;
    }

    private Object qrCode(JsonObject consumer) {
        String code = String.format("29%011d", Math.abs(random.nextLong()) % 100_000_000_000L);
        consumer.addProperty("barcode", code);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        return answer;
    }

    // Shops and offers

    private JsonObject shop(int id) {
        return find(data.getAsJsonArray("shops"), id);
    }

    private List<JsonObject> shops(Map<String, String> query) {
        String text = query.get("query");
        List<JsonObject> shops = filter(data.getAsJsonArray("shops"), shop ->
                matches(shop, "cityId", query.get("city_id")) && matches(shop, "chainId", query.get("chain_id"))
                        && (text == null || shop.get("name").getAsString().toLowerCase().contains(text.toLowerCase())));
        String location = query.get("location");
        String orderBy = query.get("order_by");
        if (orderBy != null && orderBy.startsWith("distance") && location != null) {
            String[] point = location.split("[;,]");
            double lat = Double.parseDouble(point[0]);
            double lng = Double.parseDouble(point[1]);
            shops.sort(Comparator.comparingDouble(shop -> {
                JsonObject at = shop.getAsJsonObject("location");
                return Math.hypot(at.get("latitude").getAsDouble() - lat, at.get("longitude").getAsDouble() - lng);
            }));
        }
        return shops;
    }

    private List<JsonObject> offers(String phone, int shopId, Map<String, String> query) {
        String text = query.get("query");
        List<JsonObject> offers = filter(data.getAsJsonArray("offers"), offer ->
                offer.get("shopId").getAsInt() == shopId && matches(offer, "rubricId", query.get("rubric_id"))
                        && (query.get("promotion_id") == null || offer.getAsJsonArray("promotionIds").contains(GSON.toJsonTree(id(query.get("promotion_id")))))
                        && (text == null || offer.get("name").getAsString().toLowerCase().contains(text.toLowerCase())));
        List<JsonObject> withAmounts = new ArrayList<>();
        for (JsonObject offer : offers) withAmounts.add(withAmount(phone, offer));
        return withAmounts;
    }

    private JsonObject offer(String phone, int shopId, int offerId) {
        JsonObject offer = find(data.getAsJsonArray("offers"), offerId);
        if (shopId != 0 && offer.get("shopId").getAsInt() != shopId) throw new Refusal(404, "ERROR_NOT_FOUND");
        return withAmount(phone, offer);
    }

    /** The offer with its price text and the amount the consumer's pre-order holds. */
    private JsonObject withAmount(String phone, JsonObject offer) {
        JsonObject copy = offer.deepCopy();
        Float amount = cart(phone).getOrDefault(offer.get("shopId").getAsInt(), Map.of()).get(offer.get("id").getAsInt());
        copy.addProperty("quantity", amount == null ? 0f : amount);
        copy.addProperty("priceText", String.format(java.util.Locale.US, "%.2f", offer.get("price").getAsFloat()));
        return copy;
    }

    // Pre-orders

    private Map<Integer, Map<Integer, Float>> cart(String phone) {
        return carts.computeIfAbsent(phone, key -> new HashMap<>());
    }

    private Object preOrder(String phone, int shopId) {
        JsonArray offers = new JsonArray();
        float count = 0;
        float price = 0;
        for (Map.Entry<Integer, Float> line : cart(phone).getOrDefault(shopId, Map.of()).entrySet()) {
            JsonObject offer = withAmount(phone, find(data.getAsJsonArray("offers"), line.getKey()));
            offers.add(offer);
            count += line.getValue();
            price += line.getValue() * offer.get("price").getAsFloat();
        }
        JsonObject answer = new JsonObject();
        answer.add("offers", offers);
        answer.addProperty("count", Math.round(Math.ceil(count)));
        answer.addProperty("price", price);
        return answer;
    }

    private Object savePreOrder(String phone, int shopId, JsonObject quantities) {
        Map<Integer, Float> lines = new HashMap<>();
        for (Map.Entry<String, JsonElement> line : quantities.entrySet()) {
            JsonObject offer = find(data.getAsJsonArray("offers"), id(line.getKey()));
            if (offer.get("shopId").getAsInt() != shopId) throw new Refusal(400, "ERROR_NOT_FOUND");
            if (line.getValue().getAsFloat() > 0) lines.put(offer.get("id").getAsInt(), line.getValue().getAsFloat());
        }
        cart(phone).put(shopId, lines);
        return preOrder(phone, shopId);
    }

    /** Takes the pre-order if it holds something and its time has not passed. */
    private Object submit(String phone, int shopId, JsonObject request) {
        JsonObject preOrder = (JsonObject) preOrder(phone, shopId);
        if (preOrder.getAsJsonArray("offers").isEmpty()) throw new Refusal(400, "ERROR_PRE_ORDER_EMPTY");
        String date = request.get("date").getAsString();
        if (date.compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())) < 0) throw new Refusal(400, "ERROR_PRE_ORDER_PAST_TIME");
        JsonObject params = request.getAsJsonObject("params");
        JsonObject shop = shop(shopId);
        boolean delivery = "DELIVERY".equals(params.get("deliveryType").getAsString());
        float price = preOrder.get("price").getAsFloat();
        float fee = 0;
        for (JsonElement step : shop.getAsJsonObject("permissions").getAsJsonArray("deliveryPrices")) {
            if (delivery && step.getAsJsonObject().get("minSum").getAsFloat() <= price) fee = step.getAsJsonObject().get("price").getAsFloat();
        }
        JsonObject sent = new JsonObject();
        sent.addProperty("id", sentPreOrders.size() + 1);
        sent.addProperty("paymentAmount", money(price));
        sent.add("deliveryFee", null);
        JsonObject deliveryInfo = new JsonObject();
        deliveryInfo.add("paymentMethod", params.get("paymentMethod"));
        deliveryInfo.add("deliveryType", params.get("deliveryType"));
        deliveryInfo.add("street", params.get("street"));
        deliveryInfo.add("house", params.get("house"));
        sent.add("deliveryInfo", deliveryInfo);
        sent.addProperty("deliveryDate", date);
        sent.addProperty("totalAmount", money(price));
        sent.add("orderComment", request.get("comment"));
        sent.addProperty("deliverySum", money(fee));
        JsonObject address = new JsonObject();
        address.addProperty("number", "#" + shopId);
        address.add("address", shop.get("address"));
        address.add("iconUrl", shop.get("logo"));
        sent.add("addressInfo", address);
        sent.add("rejectReason", null);
        sent.addProperty("status", "OPENED");
        JsonArray receipt = new JsonArray();
        for (JsonElement element : preOrder.getAsJsonArray("offers")) {
            JsonObject offer = element.getAsJsonObject();
            JsonObject product = new JsonObject();
            product.add("id", offer.get("id"));
            product.add("name", offer.get("name"));
            JsonObject line = new JsonObject();
            line.add("product", product);
            line.add("count", offer.get("quantity"));
            line.addProperty("price", money(offer.get("price").getAsFloat() * offer.get("quantity").getAsFloat()));
            receipt.add(line);
        }
        sent.add("receipt", receipt);
        sentPreOrders.add(sent);
        cart(phone).remove(shopId);
        JsonObject answer = new JsonObject();
        answer.add("id", sent.get("id"));
        return answer;
    }

    private static String money(float amount) {
        return String.format(java.util.Locale.US, "%.2f", amount);
    }

    // Promotions

    private List<JsonObject> promotions(Map<String, String> query) {
        List<JsonObject> promotions = filter(data.getAsJsonArray("promotions"), promotion -> query.get("shop_id") == null
                || promotion.getAsJsonArray("shopIds").contains(GSON.toJsonTree(id(query.get("shop_id")))));
        if ("PERCENT_DESC".equals(query.get("order_by"))) {
            promotions.sort(Comparator.comparingDouble((JsonObject p) -> p.get("value").getAsDouble()).reversed());
        } else {
            promotions.sort(Comparator.comparing((JsonObject p) -> p.get("activeFrom").getAsString()).reversed());
        }
        return promotions;
    }

    // Lists

    /** The consumer's notifications, newest first. */
    private List<JsonObject> notifications(JsonObject consumer) {
        return filter(data.getAsJsonArray("notifications"), item -> item.get("consumerId").equals(consumer.get("id")));
    }

    private static List<JsonObject> filter(JsonArray items, Predicate<JsonObject> test) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement item : items) if (test.test(item.getAsJsonObject())) result.add(item.getAsJsonObject());
        return result;
    }

    /** Whether the item's field equals the asked value; no value asked matches any item. */
    private static boolean matches(JsonObject item, String field, String value) {
        return value == null || (item.has(field) && !item.get(field).isJsonNull() && item.get(field).getAsString().equals(value));
    }

    private static JsonObject find(JsonArray items, int id) {
        for (JsonElement item : items) if (item.getAsJsonObject().get("id").getAsInt() == id) return item.getAsJsonObject();
        throw new Refusal(404, "ERROR_NOT_FOUND");
    }

    private static Object page(List<JsonObject> items, Map<String, String> query) {
        int page = query.containsKey("page") ? id(query.get("page")) : 1;
        int from = Math.min((page - 1) * PAGE_SIZE, items.size());
        int to = Math.min(from + PAGE_SIZE, items.size());
        JsonObject answer = new JsonObject();
        answer.add("items", GSON.toJsonTree(items.subList(from, to)));
        if (to < items.size()) answer.addProperty("next", page + 1);
        else answer.add("next", null);
        return answer;
    }

    private static int id(String text) {
        return Integer.parseInt(text);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) query.put(parts[0], URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
        }
        return query;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        return JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
