// Stand-in for the user service of the app backend, which is not available here.
package com.selrorex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrorex.utils.GsonUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;

/**
 * The user service, at /user/. Both calls take the encrypted {"app", "device_id", "user_id", "os",
 * "device", "version", "purchases": [{"id", "purchased"}]}.
 * POST /user/{app}/purchase answers 200 with no body; a purchased entry removes the timer of the
 * device ({@link BackendServer#removeTimer}).
 * POST /user/{app}/subscription answers 200 with the encrypted {"type"}: PREMIUM when a purchased id
 * is not the config's activePremiumTrialId, else TRIAL when that one is purchased, else FREE.
 */
final class UserServiceHandler implements HttpHandler {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final BackendServer server;
    private final String trialId;

    UserServiceHandler(BackendServer server) {
        this.server = server;
        try (InputStream in = BackendServer.class.getResourceAsStream("config.json")) {
            if (in == null) {
                throw new IOException("config.json is not on the class path next to BackendServer");
            }
            JsonObject config = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
            trialId = GsonUtils.getAsString(config.getAsJsonObject("purchases"), "activePremiumTrialId");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            server.respond(exchange, 405, null);
            return;
        }
        String path = exchange.getRequestURI().getPath();
        boolean purchase = path.endsWith("/purchase");
        if (!purchase && !path.endsWith("/subscription")) {
            server.respond(exchange, 404, null);
            return;
        }
        JsonObject request;
        try {
            request = server.readRequest(exchange);
        } catch (RuntimeException e) {
            server.respond(exchange, 400, null);
            return;
        }
        boolean trial = false;
        boolean premium = false;
        JsonArray purchases = request.getAsJsonArray("purchases");
        if (purchases != null) {
            for (JsonElement element : purchases) {
                JsonObject entry = element.getAsJsonObject();
                if (GsonUtils.getAsBoolean(entry, "purchased")) {
                    if (trialId != null && trialId.equals(GsonUtils.getAsString(entry, "id"))) {
                        trial = true;
                    } else {
                        premium = true;
                    }
                }
            }
        }
        if (purchase) {
            String deviceId = GsonUtils.getAsString(request, "device_id");
            if ((trial || premium) && deviceId != null) {
                server.removeTimer(deviceId);
            }
            server.respond(exchange, 200, null);
        } else {
            JsonObject answer = new JsonObject();
            answer.addProperty("type", premium ? "PREMIUM" : trial ? "TRIAL" : "FREE");
            server.respond(exchange, 200, answer.toString());
        }
    }
}
