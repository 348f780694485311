// Stand-in for the app's server: an HTTP server on this machine holding the users, plates and
// bookings of server-data.json, answering DatePresenter's two calls.
package com.demo.zhiting.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One handler answers every path: a token equal to the stored token for the uid gives JSON status
 * 1 with matching items, otherwise status 0 and a message. Paths ending in /getCarNumber match
 * plates by uid; other paths match bookings by license, park_id and a month prefix of date.
 */
public class ServerStub {
    static class Data {
        Map<String, String> users;
        List<Map<String, String>> cars;
        List<Map<String, String>> bookings;
    }

    private static String sUrl;

    // Starts once, on a free port of 127.0.0.1, and returns the base URL.
    public static synchronized String start() throws IOException {
        if (sUrl != null) return sUrl;
        final Data data = new Gson().fromJson(new FileReader("stubs/test/server-data.json"), Data.class);
        // Bookings written for THIS_MONTH fall in the month the server runs.
        for (Map<String, String> booking : data.bookings) {
            booking.put("date", booking.get("date").replace("THIS_MONTH", new SimpleDateFormat("yyyy-M").format(new Date())));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = new HashMap<>();
                for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                    query.put(pair.split("=")[0], URLDecoder.decode(pair.split("=")[1], "UTF-8"));
                }
                Map<String, Object> answer = new HashMap<>();
                List<Map<String, String>> list = new ArrayList<>();
                boolean loggedIn = query.get("token").equals(data.users.get(query.get("uid")));
                answer.put("status", loggedIn ? 1 : 0);
                answer.put(loggedIn ? "list" : "message", loggedIn ? list : "登录已失效");
                boolean cars = exchange.getRequestURI().getPath().endsWith("/getCarNumber");
                for (Map<String, String> item : cars ? data.cars : data.bookings) {
                    if (loggedIn && (cars ? item.get("uid").equals(query.get("uid")) : item.get("license").equals(query.get("license"))
                            && item.get("park_id").equals(query.get("park_id")) && item.get("date").startsWith(query.get("month") + "-"))) {
                        list.add(item);
                    }
                }
                byte[] body = new Gson().toJson(answer).getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        return sUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }
}
