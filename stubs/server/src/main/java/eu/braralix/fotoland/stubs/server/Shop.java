/*
 * The constructor reads each data file as UTF-8 from /shop on the classpath, keeps every
 * prices.tsv line that is neither blank nor starting with '#', and sets nextUserId one past the
 * highest seeded userId. handle runs under the instance lock. An unknown action or an order with
 * no products throws Refused(400), and a missing or unknown userId throws Refused(404), while
 * failed logins and registrations come back as an errorMessage field. Passwords are compared as
 * lowercase hex SHA-256, and a null password hashes to an empty string. Emails match without
 * regard to case. placeOrder keeps a deep copy of the request under ids counting up from 1001 and
 * copies its non-null contact and address fields onto the user. order hands out deep copies, total
 * adds deliveryPrice to every product price and counts a missing one as 0, and setPaid rejects ids
 * that were never placed.
 */
package eu.braralix.fotoland.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the shop server's business side: the catalogue, prices, counties, cities and
 * delivery methods from the data files in /shop, the customer accounts with their contact and
 * saved address, and the placed orders with their payment state. Every answer is worked out from
 * the request and this data.
 */
final class Shop {

    /** An API request the shop turns down, with the HTTP status to answer. */
    static final class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    final JsonArray products = read("products.json").getAsJsonArray();
    final List<String> prices = new ArrayList<>();
    private final JsonArray counties = read("counties.json").getAsJsonArray();
    private final JsonArray cities = read("cities.json").getAsJsonArray();
    private final JsonArray delivery = read("delivery.json").getAsJsonArray();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Set<String> paid = new HashSet<>();
    private int nextUserId = 1;
    private int nextOrderId = 1001;

    Shop() {
        for (String line : text("prices.tsv").split("\n")) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                prices.add(line);
            }
        }
        for (JsonElement e : read("users.json").getAsJsonArray()) {
            JsonObject user = e.getAsJsonObject();
            users.put(user.get("userId").getAsString(), user);
            nextUserId = Math.max(nextUserId, user.get("userId").getAsInt() + 1);
        }
    }

    /** Answers one API request, dispatched on its action. */
    synchronized JsonObject handle(JsonObject request) {
        String action = string(request, "action");
        JsonObject reply = new JsonObject();
        if ("getProductsAndPrices".equals(action)) {
            JsonArray lines = new JsonArray();
            for (String line : prices) {
                lines.add(line);
            }
            reply.add("products", products);
            reply.add("prices", lines);
        } else if ("login".equals(action)) {
            JsonObject user = userByEmail(string(request, "email"));
            if (user == null || !sha256(string(request, "password")).equals(string(user, "password"))) {
                reply.addProperty("errorMessage", "Wrong email or password.");
            } else {
                signedIn(reply, user);
            }
        } else if ("register".equals(action)) {
            String email = string(request, "email");
            String password = string(request, "password");
            if (blank(email) || blank(password)) {
                reply.addProperty("errorMessage", "Email and password are required.");
            } else if (userByEmail(email) != null) {
                reply.addProperty("errorMessage", "An account with this email already exists.");
            } else {
                signedIn(reply, newUser(string(request, "name"), email, sha256(password)));
            }
        } else if ("facebookLogin".equals(action)) {
            String email = string(request, "email");
            if (blank(email)) {
                reply.addProperty("errorMessage", "Facebook gave no email address.");
            } else {
                JsonObject user = userByEmail(email);
                signedIn(reply, user != null ? user : newUser(email.split("@")[0], email, null));
            }
        } else if ("getContact".equals(action)) {
            JsonObject user = user(request);
            reply.add("name", user.get("name"));
            reply.add("phone", user.get("phone"));
            reply.add("email", user.get("email"));
        } else if ("getAddress".equals(action)) {
            JsonObject address = user(request).getAsJsonObject("address");
            return address != null ? address.deepCopy() : reply;
        } else if ("getCounties".equals(action)) {
            reply.add("counties", counties);
        } else if ("getCities".equals(action)) {
            int countyId = request.get("countyId").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonElement e : cities) {
                JsonObject city = e.getAsJsonObject();
                if (city.get("countyId").getAsInt() == countyId) {
                    JsonObject item = new JsonObject();
                    item.add("cityId", city.get("cityId"));
                    item.add("name", city.get("name"));
                    list.add(item);
                }
            }
            reply.add("cities", list);
        } else if ("getDelivery".equals(action)) {
            JsonElement countyId = request.get("countId");
            boolean freeCart = request.get("freePrints").getAsInt() == 1;
            JsonArray list = new JsonArray();
            for (JsonElement e : delivery) {
                JsonObject option = e.getAsJsonObject();
                JsonArray served = option.getAsJsonArray("countyIds");
                if ((served.size() == 0 || served.contains(countyId)) && (!freeCart || option.get("freePrints").getAsBoolean())) {
                    JsonObject item = new JsonObject();
                    item.add("id", option.get("id"));
                    item.add("name", option.get("name"));
                    item.add("price", option.get("price"));
                    list.add(item);
                }
            }
            reply.add("delivery", list);
        } else if ("placeOrder".equals(action)) {
            JsonObject user = user(request);
            JsonArray items = request.getAsJsonArray("products");
            if (items == null || items.size() == 0) {
                throw new Refused(400, "The order has no products.");
            }
            String id = String.valueOf(nextOrderId++);
            orders.put(id, request.deepCopy());
            // The order's contact and delivery address become the user's saved ones.
            for (String key : new String[]{"name", "phone", "email", "address"}) {
                if (request.has(key) && !request.get(key).isJsonNull()) {
                    user.add(key, request.get(key).deepCopy());
                }
            }
            reply.addProperty("idOrder", id);
        } else {
            throw new Refused(400, "Unknown action: " + action);
        }
        return reply;
    }

    synchronized JsonObject order(String id) {
        JsonObject order = orders.get(id);
        return order != null ? order.deepCopy() : null;
    }

    synchronized void setPaid(String id) {
        if (!orders.containsKey(id)) {
            throw new IllegalArgumentException("No order " + id);
        }
        paid.add(id);
    }

    synchronized boolean isPaid(String id) {
        return paid.contains(id);
    }

    /** What the order costs: its products' prices and the delivery price. */
    synchronized double total(String id) {
        JsonObject order = orders.get(id);
        double total = order.has("deliveryPrice") ? order.get("deliveryPrice").getAsDouble() : 0;
        for (JsonElement product : order.getAsJsonArray("products")) {
            JsonElement price = product.getAsJsonObject().get("price");
            total += price != null && !price.isJsonNull() ? price.getAsDouble() : 0;
        }
        return total;
    }

    synchronized boolean hasUser(String email) {
        return userByEmail(email) != null;
    }

    private JsonObject user(JsonObject request) {
        JsonElement id = request.get("userId");
        JsonObject user = id == null || id.isJsonNull() ? null : users.get(id.getAsString());
        if (user == null) {
            throw new Refused(404, "Unknown user.");
        }
        return user;
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject user : users.values()) {
            if (email != null && email.equalsIgnoreCase(string(user, "email"))) {
                return user;
            }
        }
        return null;
    }

    private JsonObject newUser(String name, String email, String passwordHash) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", String.valueOf(nextUserId++));
        user.addProperty("name", name);
        user.addProperty("email", email);
        user.addProperty("password", passwordHash);
        users.put(user.get("userId").getAsString(), user);
        return user;
    }

    private static void signedIn(JsonObject reply, JsonObject user) {
        reply.add("userId", user.get("userId"));
        reply.add("name", user.get("name"));
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String sha256(String s) {
        if (s == null) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonElement read(String file) {
        return new JsonParser().parse(text(file));
    }

    private static String text(String file) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Shop.class.getResourceAsStream("/shop/" + file), StandardCharsets.UTF_8))) {
            StringBuilder s = new StringBuilder();
            for (String line; (line = in.readLine()) != null; ) {
                s.append(line).append('\n');
            }
            return s.toString();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }
}
