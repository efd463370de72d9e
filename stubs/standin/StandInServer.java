/*
 * Stand-in (not shipped) for the real-name server and the tracking servers, on 127.0.0.1: visitor
 * login by onlyId, ID verification by name and 18-character resident ID number, and the tracking
 * endpoint, which keeps the events it receives. Start it in-process, or alone with main(port).
 */
package standin;

import com.meta.android.sdk.realname.game.mix.http.HttpRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {

    public static class Account {
        public final String uuid = UUID.randomUUID().toString();
        public final String nickname = "游客" + uuid.substring(0, 6);
        public boolean verified;
        public int age;
        public String realName;
        public String cardNo;
    }

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_DIGITS = "10X98765432";

    public final Map<String, Account> accountsByOnlyId = new ConcurrentHashMap<>();
    public final Map<String, Account> sessions = new ConcurrentHashMap<>();
    public final List<JSONObject> events = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    /** Listens on 127.0.0.1 at port, or at any free port for 0. */
    public StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points the SDK's settings (its server URLs) at this server. */
    public void useForSdk() {
        System.setProperty("realname.api.base", url());
        System.setProperty("realname.track.url", url() + "in_purchase/intermodal");
        System.setProperty("realname.track.cache.url", url() + "in_purchase/intermodal");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String reply;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
                reply = "POST only";
            } else if (path.endsWith("/realname/sdk/v1/visitor/login")) {
                reply = login(query(exchange)).toString();
            } else if (path.endsWith("/realname/sdk/v1/realname/auth")) {
                JSONObject body = new JSONObject(HttpRequest.read(exchange.getRequestBody()));
                reply = auth(query(exchange), body).toString();
            } else if (path.endsWith("/in_purchase/intermodal")) {
                reply = track(new JSONObject(HttpRequest.read(exchange.getRequestBody()))).toString();
            } else {
                status = 404;
                reply = "no such path: " + path;
            }
        } catch (JSONException e) {
            status = 400;
            reply = "bad request: " + e.getMessage();
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private JSONObject login(Map<String, String> query) throws JSONException {
        String onlyId = query.getOrDefault("onlyId", "").trim();
        if (onlyId.isEmpty()) {
            return result(1001, "onlyId is empty", null);
        }
        Account account = accountsByOnlyId.computeIfAbsent(onlyId, key -> new Account());
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, account);
        JSONObject myInfo = new JSONObject().put("realname", account.verified)
                .put("visitor", !account.verified).put("age", account.age).put("nickname", account.nickname);
        return result(200, "ok", new JSONObject().put("uuid", account.uuid)
                .put("sessionId", sessionId).put("myInfo", myInfo));
    }

    private JSONObject auth(Map<String, String> query, JSONObject body) throws JSONException {
        Account account = sessions.get(query.getOrDefault("sessionId", ""));
        if (account == null) {
            return result(1101, "unknown session, log in again", null);
        }
        String name = body.optString("realName").trim();
        String cardNo = body.optString("cardNo").trim().toUpperCase();
        if (name.isEmpty()) {
            return result(1102, "real name is empty", null);
        }
        int age = ageOf(cardNo);
        if (age < 0) {
            return result(1103, "invalid ID number", null);
        }
        account.verified = true;
        account.age = age;
        account.realName = name;
        account.cardNo = cardNo;
        return result(200, "ok", null);
    }

    private JSONObject track(JSONObject body) throws JSONException {
        Object log = body.get("log");
        if (log instanceof JSONArray) {
            JSONArray batch = (JSONArray) log;
            for (int i = 0; i < batch.length(); i++) {
                events.add(batch.getJSONObject(i));
            }
        } else if (log instanceof JSONObject) {
            events.add((JSONObject) log);
        } else {
            throw new JSONException("log is neither an object nor an array");
        }
        return result(200, "ok", null);
    }

    /** Age in whole years from the birth date, or -1 for a number that is not a valid ID. */
    static int ageOf(String cardNo) {
        if (!cardNo.matches("\\d{17}[\\dX]")) {
            return -1;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (cardNo.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECK_DIGITS.charAt(sum % 11) != cardNo.charAt(17)) {
            return -1;
        }
        try {
            LocalDate birth = LocalDate.parse(cardNo.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            LocalDate today = LocalDate.now();
            return birth.isAfter(today) ? -1 : Period.between(birth, today).getYears();
        } catch (DateTimeParseException e) {
            return -1;
        }
    }

    private static JSONObject result(int code, String message, JSONObject data) throws JSONException {
        JSONObject json = new JSONObject().put("code", code).put("message", message);
        return data == null ? json : json.put("data", data);
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return query;
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.url() + " (Ctrl-C stops it)");
        Thread.currentThread().join();
    }
}
