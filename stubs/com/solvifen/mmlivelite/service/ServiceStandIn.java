/*
 * Stand-in for the app's web service (Constants.SERVICE_URL), which can't be had here. It serves
 * POST <base>/GetAllLikeCount, /UpdateLikeCounts, /GetAds and /Register on 127.0.0.1, keeps like
 * counts and registrations in memory and reads its ads from ads.json beside this file.
 * Start: mvn -q compile exec:java -Dexec.mainClass=com.solvifen.mmlivelite.service.ServiceStandIn -Dexec.args=PORT
 */
package com.solvifen.mmlivelite.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ServiceStandIn implements HttpHandler {
    private final HttpServer server;
    private final Map<Integer, Integer> likeCounts = new TreeMap<Integer, Integer>();
    private final List<JsonObject> registrations = new ArrayList<JsonObject>();
    private final JsonObject ads;

    public ServiceStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        try (InputStream in = ServiceStandIn.class.getResourceAsStream("ads.json")) {
            ads = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject();
        }
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL that the app's JSONHelper appends an operation name to. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/service/";
    }

    /** The registrations the service accepted, in the order they came. */
    public synchronized List<JsonObject> getRegistrations() {
        return new ArrayList<JsonObject>(registrations);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String operation = path.substring(path.lastIndexOf('/') + 1);
        JsonObject reply = null;
        if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject request = body.trim().isEmpty() ? new JsonObject()
                    : JsonParser.parseString(body).getAsJsonObject();
            reply = answer(operation, request);
        }
        byte[] bytes = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonObject answer(String operation, JsonObject request) {
        JsonObject reply = new JsonObject();
        switch (operation) {
            case "GetAllLikeCount":
                JsonArray likeData = new JsonArray();
                for (Map.Entry<Integer, Integer> entry : likeCounts.entrySet()) {
                    JsonObject like = new JsonObject();
                    like.addProperty("key", entry.getKey());
                    like.addProperty("value", entry.getValue());
                    likeData.add(like);
                }
                reply.add("likeData", likeData);
                return reply;
            case "UpdateLikeCounts":
                int id = Integer.parseInt(request.get("id").getAsString());
                likeCounts.merge(id, 1, Integer::sum);
                reply.addProperty("updateCount", likeCounts.get(id));
                return reply;
            case "GetAds":
                String code = request.has("product_code") ? request.get("product_code").getAsString() : "";
                reply.add("ads", ads.has(code) ? ads.get(code) : new JsonArray());
                return reply;
            case "Register":
                boolean complete = filled(request, "UserName") && filled(request, "MobileNumber")
                        && filled(request, "Email_Id");
                if (complete) {
                    registrations.add(request);
                }
                reply.addProperty("code", complete ? "5001" : "5002");
                return reply;
            default:
                return null;
        }
    }

    private static boolean filled(JsonObject request, String field) {
        return request.has(field) && !request.get(field).isJsonNull()
                && !request.get(field).getAsString().trim().isEmpty();
    }

    public static void main(String[] args) throws IOException {
        ServiceStandIn service = new ServiceStandIn(Integer.parseInt(args[0]));
        service.start();
        System.out.println("Service stand-in on " + service.getBaseUrl());
    }
}
