// Stand-in for the master SDK's server (it can't be had): a small HTTP server on the host and port of
// the config's server address (127.0.0.1), started by the example and the tests. It makes a new order id
// for each order request and remembers its amount, confirms an order whose id and amount match, answers
// the QQ member page address built from the request and keeps the action reports.
package com.jsgame.master.server;

import com.jsgame.master.utils.ConfigUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class JSMasterServer {
    public static final int TOKEN_EXPIRED = -1000103;
    public static final int UNKNOWN_ORDER = -1000201;
    /** The action reports, as "action" or "action:amount". */
    public static final List<String> actions = new CopyOnWriteArrayList<>();
    private static final Map<String, String> orderAmounts = new ConcurrentHashMap<>();
    private static final AtomicInteger orderSeq = new AtomicInteger();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        final String address = ConfigUtil.getConfig().getServerUrl();
        URI uri = URI.create(address);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8));
                byte[] answer = answer(exchange.getRequestURI().getPath(), form, address)
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            }
        });
        server.start();
    }

    private static String answer(String path, Map<String, String> form, String address) {
        switch (path) {
            case "/order":
                String orderId = "JS" + System.currentTimeMillis() + orderSeq.incrementAndGet();
                orderAmounts.put(orderId, form.get("amount"));
                return "{\"code\":0,\"order_id\":\"" + orderId + "\"}";
            case "/pay/confirm":
                String orderAmount = orderAmounts.get(form.get("out_trade_no"));
                if (form.get("access_token").isEmpty()) {
                    return "{\"code\":" + TOKEN_EXPIRED + ",\"msg\":\"token expired\"}";
                }
                if (orderAmount == null || !orderAmount.equals(form.get("amount"))) {
                    return "{\"code\":" + UNKNOWN_ORDER + ",\"msg\":\"unknown order\"}";
                }
                return "{\"code\":0,\"order_id\":\"" + form.get("out_trade_no") + "\",\"amount\":\""
                        + orderAmount + "\"}";
            case "/member":
                String url = address + "/member/page?appid=" + encode(form.get("appid")) + "&openid="
                        + encode(form.get("openid")) + "&partition=" + encode(form.get("zone_id"));
                return "{\"code\":0,\"url\":\"" + url + "\"}";
            case "/action":
                actions.add(form.get("action") + (form.containsKey("amount") ? ":" + form.get("amount") : ""));
                return "{\"code\":0}";
            default:
                return "{\"code\":404,\"msg\":\"no such path\"}";
        }
    }

    private static Map<String, String> parse(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String encode(String value) {
        return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
    }
}
