package eu.braralix.fotoland.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the shop's server on localhost (the JDK's HTTP server):
 * POST /api takes the app's requests (a JSON body naming its action, see Shop);
 * /mobilpay/card.php?idorderext=N is the card payment page, a billing stand-in: it sends the
 * browser on to /mobilpay/return.php with the order's state, and an order stays unpaid unless a
 * test calls setPaid; /prices is the price list page and /recover the password recovery page.
 * Start it with main (port argument, default 8089) or from tests with start(port) and stop().
 */
public final class ShopServer {

    private static HttpServer server;
    private static ExecutorService executor;
    private static Shop shop;

    private ShopServer() {
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Shop server stand-in at http://127.0.0.1:" + port + "/");
    }

    /** Starts a server with fresh data on 127.0.0.1:port, stopping one already running. */
    public static synchronized void start(int port) {
        stop();
        shop = new Shop();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/api", ShopServer::api);
        server.createContext("/mobilpay/", ShopServer::payment);
        server.createContext("/prices", ShopServer::pricesPage);
        server.createContext("/recover", ShopServer::recoverPage);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The only way an order becomes paid: a test's own call. */
    public static void setPaid(String orderId) {
        shop.setPaid(orderId);
    }

    /** The placeOrder request stored for this order, or null. */
    public static JsonObject getOrder(String orderId) {
        return shop.order(orderId);
    }

    private static void api(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject reply;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new Shop.Refused(405, "POST only.");
            }
            JsonElement request = new JsonParser().parse(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            reply = shop.handle(request.getAsJsonObject());
        } catch (Shop.Refused e) {
            status = e.status;
            reply = error(e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            reply = error("Bad request: " + e);
        }
        send(exchange, status, "application/json", reply.toString());
    }

    private static void payment(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String id = parameter(exchange.getRequestURI().getRawQuery(), "idorderext");
        if (id == null || shop.order(id) == null) {
            send(exchange, 404, "text/html", page("Payment", "<p>Unknown order.</p>"));
        } else if (path.endsWith("/card.php")) {
            exchange.getResponseHeaders().add("Location", "http://" + exchange.getRequestHeaders().getFirst("Host")
                    + "/mobilpay/return.php?idorderext=" + id + "&status=" + (shop.isPaid(id) ? "paid" : "unpaid"));
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        } else if (path.endsWith("/return.php")) {
            send(exchange, 200, "text/html", page("Payment", String.format("<p>Order %s, %.2f lei: %s.</p>",
                    id, shop.total(id), shop.isPaid(id) ? "paid" : "unpaid")));
        } else {
            send(exchange, 404, "text/html", page("Payment", "<p>No such page.</p>"));
        }
    }

    private static void pricesPage(HttpExchange exchange) throws IOException {
        StringBuilder rows = new StringBuilder("<h2>Prints</h2><table><tr><th>Size</th><th>Paper</th>"
                + "<th>1+</th><th>100+</th><th>250+</th><th>500+</th><th>1000+</th></tr>");
        for (String line : shop.prices) {
            rows.append("<tr><td>").append(escape(line).replace("\t", "</td><td>")).append("</td></tr>");
        }
        rows.append("</table>");
        for (JsonElement e : shop.products) {
            JsonObject product = e.getAsJsonObject();
            rows.append("<h2>").append(escape(product.get("productName").getAsString())).append("</h2><table>");
            for (JsonElement row : product.getAsJsonArray("prices")) {
                JsonObject price = row.getAsJsonObject();
                rows.append("<tr><td>").append(escape(price.has("format") ? price.get("format").getAsString() : price.get("paper").getAsString()))
                        .append("</td><td>").append(escape(price.get("size").getAsString()))
                        .append("</td><td>").append(price.get("price").getAsString()).append(" lei</td></tr>");
            }
            rows.append("</table>");
        }
        send(exchange, 200, "text/html", page("Prices", rows.toString()));
    }

    private static void recoverPage(HttpExchange exchange) throws IOException {
        String body = "<form method=\"post\"><input name=\"email\" type=\"email\"><button>Send reset link</button></form>";
        if ("POST".equals(exchange.getRequestMethod())) {
            String email = parameter(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "email");
            body = shop.hasUser(email) ? "<p>A reset link was sent to " + escape(email) + ".</p>"
                    : "<p>No account uses " + escape(String.valueOf(email)) + ".</p>";
        }
        send(exchange, 200, "text/html", page("Forgot password", body));
    }

    private static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errorMessage", message);
        return reply;
    }

    private static String parameter(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals(name) && kv.length == 2) {
                    return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
