package com.xd.intl.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game's account server, which is not rebuilt: an HTTP server on loopback that
 * keeps each user's bound login names in memory. A user it has not seen starts with the login of
 * the request's current token bound.
 */
public class AccountServer {
    private final Map<String, Set<String>> bound = new HashMap<>();
    private final HttpServer server;

    public AccountServer(String address) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(address).getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String answer;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String loginName = request.getString("loginName");
            Set<String> logins = bound.computeIfAbsent(request.getString("userId"), id -> new LinkedHashSet<>(Set.of(loginName)));
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/bind/list")) {
                JSONArray list = new JSONArray();
                for (String name : logins) {
                    list.put(new JSONObject().put("loginName", name));
                }
                answer = new JSONObject().put("list", list).toString();
            } else if (path.equals("/bind")) {
                answer = new JSONObject().put("status", logins.add(request.getString("bindLoginName"))).toString();
            } else if (path.equals("/unbind")) {
                answer = new JSONObject().put("status", logins.remove(request.getString("bindLoginName"))).toString();
            } else {
                throw new JSONException("unknown request " + path);
            }
        } catch (JSONException e) {
            code = 400;
            answer = "{\"msg\":" + JSONObject.quote(e.getMessage()) + "}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
