// Stand-in for the app backend (config service and user service), which is not available here.
package com.selrorex.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrorex.crypt.Crypt;
import com.selrorex.crypt.ICrypt;
import com.selrorex.utils.GsonUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Small HTTP server on localhost answering the app's requests. Bodies both ways are encrypted with
 * the app's own Crypt. POST /config/{app}/{version} answers config.json (next to this class on the
 * class path) with "${port}" replaced by the real port, and with the timer disabled for a device
 * whose timer was removed; GET /promo/... answers promo.png, the image of every promo item. Start
 * it with `main [port]` or `new BackendServer(port).start()`; port 0 picks a free one (see getPort).
 */
public final class BackendServer {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int DEFAULT_PORT = 8080;

    private final ICrypt crypt = new Crypt();
    private final HttpServer server;
    private final String config;
    private final byte[] promoImage;
    private final Set<String> timerRemovedDeviceIds = ConcurrentHashMap.newKeySet();

    /**
     * Binds to localhost at once, so getPort is known before start. Failing to bind or to read
     * config.json or promo.png throws UncheckedIOException.
     */
    public BackendServer(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            config = new String(readResource("config.json"), UTF_8).replace("${port}", String.valueOf(getPort()));
            promoImage = readResource("promo.png");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        createContexts();
    }

    private static byte[] readResource(String name) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException(name + " is not on the class path next to BackendServer");
            }
            return readAll(in);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer backendServer = new BackendServer(port);
        backendServer.start();
        System.out.println("Backend stand-in listening on http://localhost:" + backendServer.getPort() + "/");
    }

    /**
     * Every service of the backend registers its context here.
     */
    private void createContexts() {
        server.createContext("/config/", new ConfigHandler());
        String trialId = GsonUtils.getAsString(JsonParser.parseString(config).getAsJsonObject().getAsJsonObject("purchases"), "activePremiumTrialId");
        server.createContext("/user/", new UserServiceHandler(this, trialId));
        server.createContext("/promo/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, promoImage.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(promoImage);
                }
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * From now on the config served to this device has its timer disabled.
     */
    public void removeTimer(String deviceId) {
        timerRemovedDeviceIds.add(deviceId);
    }

    /**
     * Decrypts the request body into a JSON object.
     */
    JsonObject readRequest(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return JsonParser.parseString(crypt.decrypt(new String(readAll(in), UTF_8))).getAsJsonObject();
        }
    }

    /**
     * Sends code with body encrypted as text/plain, or an empty body for a null one.
     */
    void respond(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body != null ? crypt.encrypt(body).getBytes(UTF_8) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length > 0 ? bytes.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /**
     * POST /config/{app}/{version} with {"app", "device_id", "os", "device", "version"}.
     */
    private final class ConfigHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            JsonObject request = readRequest(exchange);
            JsonObject answer = JsonParser.parseString(config).getAsJsonObject();
            String deviceId = GsonUtils.getAsString(request, "device_id");
            if (deviceId != null && timerRemovedDeviceIds.contains(deviceId)) {
                answer.getAsJsonObject("timer").addProperty("enabled", false);
            }
            respond(exchange, 200, answer.toString());
        }
    }
}
