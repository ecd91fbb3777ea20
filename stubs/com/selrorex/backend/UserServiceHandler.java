// Stand-in for the user service of the app backend, which is not available here.
package com.selrorex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrorex.utils.GsonUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * The user service, at /user/. Both calls take the encrypted {"app", "device_id", "user_id", "os",
 * "device", "version", "purchases": [{"id", "purchased"}]}.
 * POST /user/{app}/purchase answers 200 with no body; a purchased entry removes the timer of the
 * device ({@link BackendServer#removeTimer}).
 * POST /user/{app}/subscription answers 200 with the encrypted {"type"}: PREMIUM when a purchased id
 * is not the config's activePremiumTrialId, else TRIAL when that one is purchased, else FREE.
 */
final class UserServiceHandler implements HttpHandler {
    private final BackendServer server;
    private final String trialId;

    UserServiceHandler(BackendServer server, String trialId) {
        this.server = server;
        this.trialId = trialId;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        boolean purchase = exchange.getRequestURI().getPath().endsWith("/purchase");
        JsonObject request = server.readRequest(exchange);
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
