// Stands in for the app's own server (the Pamper backend), which can't be had. It serves the catalog in
// stubs/server/data (relative to the working directory) and keeps users, codes, tokens, addresses,
// appointments and ratings in memory. The text-message service is a stand-in: the code is printed and kept.
package com.branebex.pamper.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PamperServer {
    static final String BASE = "http://localhost:18089/";
    static final Path DATA = Paths.get("stubs/server/data");
    // Each Robolectric sandbox loads this class anew; the one listening is kept JVM-wide under this key.
    static final String RUNNING = "pamper.server";
    static final String[] STATUS = {"", "Booked", "Confirmed", "Completed", "Cancelled", "Late Cancellation"};

    private static HttpServer server;
    private static JSONObject catalog;
    private static final Random random = new Random();
    private static final Map<String, String> codes = new HashMap<>();        // mobile digits -> code sent
    private static final Map<String, String> tokens = new HashMap<>();       // token -> mobile digits
    private static final Map<String, JSONObject> accounts = new HashMap<>(); // mobile digits -> account
    private static final Set<String> booked = new HashSet<>();               // slot ids taken
    private static int nextId = 1;

    static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static synchronized void start() {
        if (server != null && System.getProperties().get(RUNNING) == server) return;
        try {
            Object other = System.getProperties().get(RUNNING);
            if (other instanceof HttpServer) ((HttpServer) other).stop(0);
            if (catalog == null) catalog = new JSONObject(Files.readString(DATA.resolve("catalog.json")));
            server = HttpServer.create(new InetSocketAddress(18089), 0);
            server.createContext("/", PamperServer::handle);
            server.start();
            System.getProperties().put(RUNNING, server);
        } catch (IOException | JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public static synchronized String lastCode(String mobileNumberDigits) {
        return codes.get(mobileNumberDigits);
    }

    /** A signed-up user with a served US address; returns their token. */
    public static synchronized String createUser(String mobileDigits, String first, String last, String postCode) {
        try {
            JSONObject account = newAccount(mobileDigits, first, last, postCode);
            JSONObject area = catalog.getJSONObject("served").optJSONObject(postCode);
            if (area == null) area = catalog.getJSONObject("served").getJSONObject("94103");
            account.put("address", new JSONObject(area.getJSONObject("address").toString()));
            return newToken(mobileDigits);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /** Statuses 1 and 2 fall on tomorrow at 10 AM, the others on yesterday; the credits stay as they are. */
    public static synchronized JSONObject addAppointment(String token, String sku, int statusCode, boolean rated) {
        try {
            Calendar when = Calendar.getInstance();
            when.add(Calendar.DATE, statusCode < 3 ? 1 : -1);
            when.set(Calendar.HOUR_OF_DAY, 10);
            when.set(Calendar.MINUTE, 0);
            JSONObject order = order(account(token), product(sku), when.getTime(), statusCode, false);
            if (rated) order.put("has_client_rating", true).put("rating", 5);
            return order;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /** The account: "user", "address", "appointments" and "credits". */
    public static synchronized JSONObject user(String token) {
        return account(token);
    }

    static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("images/")) {
                Path file = DATA.resolve(path);
                if (!Files.exists(file)) throw new Refusal(404, "No such image.");
                send(exchange, 200, "image/png", Files.readAllBytes(file));
                return;
            }
            Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
            if (exchange.getRequestMethod().equals("POST")) {
                query.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            Object reply = route(exchange.getRequestMethod() + " " + path, query);
            send(exchange, 200, "application/json", new JSONObject().put("response", reply).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Refusal refusal) {
            System.out.println("backend: " + path + " refused: " + refusal.getMessage());
            send(exchange, refusal.status, "application/json", ("{\"error\":" + JSONObject.quote(refusal.getMessage()) + "}").getBytes(StandardCharsets.UTF_8));
        } catch (JSONException | ParseException e) {
            throw new IOException(e);
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    static Object route(String call, Map<String, String> q) throws JSONException, ParseException {
        switch (call) {
            case "GET services": return services(q.get("post_code"));
            case "POST code": return sendCode(q.get("mobile_number"));
            case "POST verify": return verify(q.get("mobile_number"), q.get("code"));
            case "GET professionals": return professionals();
        }
        JSONObject account = account(q.get("auth_token"));
        switch (call) {
            case "GET user":
                return new JSONObject().put("user", account.get("user")).put("address", account.get("address"));
            case "POST user":
                String postCode = q.get("post_code");
                if (postCode != null && !catalog.getJSONObject("served").has(postCode)) throw notServed(400, postCode);
                return new JSONObject().put("user", update(account.getJSONObject("user"), q,
                        "first_name", "last_name", "email_address", "post_code"));
            case "POST address":
                return new JSONObject().put("address", update(account.getJSONObject("address"), q,
                        "address1", "city", "state", "post_code"));
            case "GET appointments":
                return appointments(account);
            case "GET credits":
                return new JSONObject().put("available_credits", money(account.getInt("credits"))).put("credits", account.getInt("credits"));
            case "GET timeslots":
                return timeSlots();
            case "POST appointments":
                JSONObject product = product(q.get("sku"));
                String slot = q.get("slot_id");
                Date when = new SimpleDateFormat("yyyy-MM-dd HH", Locale.US).parse(slot);
                if (!booked.add(slot)) throw new Refusal(409, "That time was just taken. Please pick another.");
                return new JSONObject().put("appointment", order(account, product, when, 1, true));
            case "POST rating":
                return new JSONObject().put("appointment", appointment(account, q.get("appointment_id"))
                        .put("has_client_rating", true).put("rating", Integer.parseInt(q.get("rating")))
                        .put("reason", q.get("reason")));
            case "POST tip":
                JSONObject tipped = appointment(account, q.get("appointment_id"));
                int tip = Integer.parseInt(q.get("tip_in_cents"));
                return new JSONObject().put("appointment", tipped.put("tip_in_cents", tip)
                        .put("tip_formatted", money(tip)).put("charged_formatted", money(tipped.getInt("charged") + tip)));
        }
        throw new Refusal(404, "Unknown call " + call);
    }

    static JSONObject services(String postCode) throws JSONException {
        JSONObject area = catalog.getJSONObject("served").optJSONObject(postCode);
        if (area == null) throw notServed(404, postCode);
        JSONArray served = area.getJSONArray("categories");
        JSONObject categories = catalog.getJSONObject("categories");
        JSONObject services = new JSONObject();
        for (Iterator<String> it = categories.keys(); it.hasNext(); ) {
            String name = it.next();
            JSONArray products = new JSONArray();
            if (served.toString().contains("\"" + name + "\"")) {
                JSONArray list = categories.getJSONArray(name);
                for (int i = 0; i < list.length(); i++) products.put(productJson(list.getJSONObject(i)));
            }
            services.put(name, products);
        }
        JSONObject addons = catalog.getJSONObject("addons");
        return new JSONObject().put("Services", services).put("Addons", addons).put("Cancellation", catalog.getString("cancellation"));
    }

    /** The catalog entry with its formatted price and absolute image URLs. */
    static JSONObject productJson(JSONObject entry) throws JSONException {
        JSONObject product = new JSONObject(entry.toString());
        product.put("price_formatted", "$" + product.getInt("price") / 100);
        JSONObject images = product.getJSONObject("images");
        for (Iterator<String> densities = images.keys(); densities.hasNext(); ) {
            JSONObject set = images.getJSONObject(densities.next());
            for (Iterator<String> keys = set.keys(); keys.hasNext(); ) {
                String key = keys.next();
                set.put(key, BASE + "images/" + set.getString(key));
            }
        }
        return product;
    }

    static JSONObject product(String sku) throws JSONException {
        JSONObject categories = catalog.getJSONObject("categories");
        for (Iterator<String> it = categories.keys(); it.hasNext(); ) {
            JSONArray list = categories.getJSONArray(it.next());
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).getString("sku").equals(sku)) return list.getJSONObject(i);
            }
        }
        throw new Refusal(404, "No such service.");
    }

    static JSONObject sendCode(String mobile) throws JSONException {
        // A US mobile number: ten digits, the area code not starting with 0 or 1
        if (mobile == null || !mobile.matches("[2-9]\\d{9}")) throw new Refusal(400, "We can't text that number.");
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, code);
        System.out.println("SMS to " + phone(mobile) + ": your Pamper code is " + code);
        return new JSONObject().put("sent_to", phone(mobile)).put("starts_with", "1");
    }

    static JSONObject verify(String mobile, String code) throws JSONException {
        if (code == null || !code.equals(codes.get(mobile))) throw new Refusal(401, "That code is not right. Please try again.");
        codes.remove(mobile);
        JSONObject account = accounts.get(mobile);
        if (account == null) account = newAccount(mobile, "", "", "");
        boolean hasUser = account.getJSONObject("user").getString("first_name").length() > 0;
        return new JSONObject().put("auth_token", newToken(mobile)).put("has_user", hasUser);
    }

    static JSONArray professionals() throws JSONException {
        JSONArray pros = new JSONArray(catalog.getJSONArray("professionals").toString());
        for (int i = 0; i < pros.length(); i++) {
            JSONObject pro = pros.getJSONObject(i);
            pro.put("thumbnail_url", BASE + "images/" + pro.getString("thumbnail_url"));
        }
        return pros;
    }

    /** Hourly slots tomorrow within opening hours, less those already booked. */
    static JSONArray timeSlots() throws JSONException {
        JSONObject hours = catalog.getJSONObject("hours");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        day.set(Calendar.MINUTE, 0);
        JSONArray slots = new JSONArray();
        for (int hour = hours.getInt("open"); hour < hours.getInt("close"); hour++) {
            day.set(Calendar.HOUR_OF_DAY, hour);
            String id = format("yyyy-MM-dd HH", day.getTime());
            if (!booked.contains(id)) slots.put(new JSONObject().put("id", id).put("time", format("h:mm a", day.getTime())));
        }
        return slots;
    }

    static JSONObject appointments(JSONObject account) throws JSONException {
        JSONArray all = account.getJSONArray("appointments");
        JSONArray upcoming = new JSONArray();
        JSONArray past = new JSONArray();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject order = all.getJSONObject(i);
            (order.getInt("status_code") < 3 ? upcoming : past).put(order);
        }
        return new JSONObject().put("upcoming", upcoming).put("past", past);
    }

    /** Books the service at the account's address; credits (if used) pay first, the card on file the rest. */
    static JSONObject order(JSONObject account, JSONObject product, Date when, int status, boolean useCredits)
            throws JSONException {
        int price = product.getInt("price");
        int tax = price * catalog.getInt("tax_percent") / 100;
        int credit = useCredits ? Math.min(account.getInt("credits"), price + tax) : 0;
        account.put("credits", account.getInt("credits") - credit);
        JSONObject address = account.getJSONObject("address");
        JSONObject pro = status >= 2 ? professionals().getJSONObject(0) : new JSONObject();
        JSONObject card = catalog.getJSONObject("card");
        JSONObject order = new JSONObject()
                .put("id", String.valueOf(nextId++)).put("sku", product.getString("sku"))
                .put("service_name", product.getString("name_raw"))
                .put("hour", format("h:mm a", when)).put("date", format("EEE, MMM d", when))
                .put("formatted_time", format("EEEE, MMMM d 'at' h:mm a", when))
                .put("status_code", status).put("status_text", STATUS[status]).put("has_client_rating", false)
                .put("address_info", address.getString("address1"))
                .put("address_full", address.getString("address1") + ", " + address.getString("city") + ", "
                        + address.getString("state") + " " + address.getString("post_code"))
                .put("professional_first_name", pro.optString("first_name"))
                .put("professional_photo_url", pro.optString("thumbnail_url"))
                .put("service_price_formatted", "$" + price / 100).put("addon_formatted", money(0))
                .put("sub_total_formatted", money(price)).put("tax_formatted", money(tax))
                .put("tip_formatted", money(0)).put("transport_formatted", money(0))
                .put("credit_formatted", "-" + money(credit))
                .put("payment_brand", card.getString("brand")).put("payment_last4", card.getString("last4"))
                .put("charged", price + tax - credit).put("charged_formatted", money(price + tax - credit))
                .put("rating", 0).put("reason", "").put("tip_in_cents", 0);
        account.getJSONArray("appointments").put(order);
        return order;
    }

    static JSONObject appointment(JSONObject account, String id) throws JSONException {
        JSONArray all = account.getJSONArray("appointments");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("id").equals(id)) return all.getJSONObject(i);
        }
        throw new Refusal(404, "No such appointment.");
    }

    static JSONObject newAccount(String mobile, String first, String last, String postCode) throws JSONException {
        JSONObject user = new JSONObject().put("first_name", first).put("last_name", last).put("email_address", "")
                .put("mobile_number", phone(mobile)).put("post_code", postCode)
                .put("promo_code", "PAMPER" + (100 + accounts.size()));
        JSONObject address = new JSONObject().put("address1", "").put("city", "").put("state", "").put("post_code", "");
        JSONObject account = new JSONObject().put("user", user).put("address", address)
                .put("appointments", new JSONArray()).put("credits", catalog.getInt("signup_credits"));
        accounts.put(mobile, account);
        return account;
    }

    static String newToken(String mobile) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, mobile);
        return token;
    }

    static JSONObject account(String token) {
        String mobile = tokens.get(token);
        if (mobile == null) throw new Refusal(401, "Please sign in again.");
        return accounts.get(mobile);
    }

    static JSONObject update(JSONObject target, Map<String, String> q, String... keys) throws JSONException {
        for (String key : keys) {
            if (q.containsKey(key)) target.put(key, q.get(key));
        }
        return target;
    }

    static Refusal notServed(int status, String postCode) {
        return new Refusal(status, "Sorry, Pamper does not serve " + postCode + " yet.");
    }

    static String phone(String digits) {
        return digits.length() == 10
                ? "(" + digits.substring(0, 3) + ") " + digits.substring(3, 6) + "-" + digits.substring(6) : digits;
    }

    static String money(int cents) {
        return String.format(Locale.US, "$%d.%02d", cents / 100, cents % 100);
    }

    static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
