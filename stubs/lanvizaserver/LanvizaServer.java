// Stand-in for the com.lanviza session server (the real one can't be had): a local HTTP server
// under /services/ answering startSession, resumeSession, sendEvents, sendFeedback, sendUserData,
// sendBuildInfo and sendCrash from what it was sent, and keeping it for tests to read.
package lanvizaserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LanvizaServer {
    /** Options handed to every session unless changed with setOptions. */
    public static final String DEFAULT_OPTIONS = "logcat,ui-events,screen,feedback,sensors,battery,wifi,phone-state";

    private HttpServer server;
    private String options = DEFAULT_OPTIONS;
    private String[] pendingUpdate;
    private int nextToken = 1;
    private int nextTesterId = 1;

    private final Map<String, Map<String, String>> sessions = new LinkedHashMap<>();
    private final Map<Integer, String> secrets = new HashMap<>();
    private final List<JSONObject> events = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> feedbacks = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> userData = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> buildInfos = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> crashes = Collections.synchronizedList(new ArrayList<>());

    public LanvizaServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/services/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Where the SDK should point: SessionController.baseUrl = getBaseUrl(). */
    public String getBaseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/services/";
    }

    public synchronized void setOptions(String options) {
        this.options = options;
    }

    /** The next start without "ignore-auto-update" is answered with code 101 offering this version. */
    public synchronized void offerUpdate(String newVersion, String upgradeUrl) {
        pendingUpdate = new String[]{newVersion, upgradeUrl};
    }

    /** Started sessions: the start parameters plus sessionToken. */
    public synchronized List<Map<String, String>> sessions() {
        return new ArrayList<>(sessions.values());
    }

    /** Stored events as sent, each with the sessionToken of its batch added. */
    public List<JSONObject> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public List<Map<String, String>> feedbacks() {
        synchronized (feedbacks) {
            return new ArrayList<>(feedbacks);
        }
    }

    public List<Map<String, String>> userData() {
        synchronized (userData) {
            return new ArrayList<>(userData);
        }
    }

    /** Build infos: sessionToken, activities, permissions, and iconBytes (size of the icon sent). */
    public List<Map<String, String>> buildInfos() {
        synchronized (buildInfos) {
            return new ArrayList<>(buildInfos);
        }
    }

    public List<Map<String, String>> crashes() {
        synchronized (crashes) {
            return new ArrayList<>(crashes);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/services/".length());
        int code = 200;
        String reply;
        try {
            Map<String, String> params = parse(exchange);
            switch (path) {
                case "startSession": reply = startSession(params); break;
                case "resumeSession": reply = resumeSession(params); break;
                case "sendEvents": reply = sendEvents(params); break;
                case "sendFeedback": feedbacks.add(params); reply = ok().toString(); break;
                case "sendUserData": userData.add(params); reply = ok().toString(); break;
                case "sendBuildInfo": buildInfos.add(params); reply = ok().toString(); break;
                case "sendCrash": crashes.add(params); reply = ok().toString(); break;
                default: code = 404; reply = fail(404).toString();
            }
        } catch (Exception e) {
            code = 400;
            reply = "{\"status\":\"fail\",\"message\":" + JSONObject.quote(String.valueOf(e)) + "}";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized String startSession(Map<String, String> params) throws JSONException {
        String appToken;
        if ("1".equals(params.get("isOffline"))) {
            // offline start: sessionKey is lanviza-testerId-secret-lastSessionToken
            String[] key = String.valueOf(params.get("sessionKey")).split("-", 4);
            Map<String, String> last = key.length == 4 ? sessions.get(key[3]) : null;
            if (last == null || !key[2].equals(secrets.get(parseInt(key[1])))) {
                return fail(107).toString();
            }
            appToken = last.get("appToken");
        } else {
            appToken = params.get("appToken");
            if (appToken == null || appToken.trim().isEmpty()) {
                return fail(107).toString();
            }
            boolean ignoreUpdate = params.containsKey("options") && new JSONObject(params.get("options")).optBoolean("ignore-auto-update");
            if (pendingUpdate != null && !ignoreUpdate) {
                JSONObject update = fail(101);
                update.put("appName", String.valueOf(params.get("bundleDisplayName")));
                update.put("newVersion", pendingUpdate[0]);
                update.put("upgradeUrl", pendingUpdate[1]);
                pendingUpdate = null;
                return update.toString();
            }
        }

        int testerId = parseInt(params.get("testerId"));
        if (!secrets.containsKey(testerId)) {
            testerId = nextTesterId++;
            secrets.put(testerId, UUID.randomUUID().toString().replace("-", ""));
        }
        String token = "s" + nextToken++;
        Map<String, String> session = new LinkedHashMap<>(params);
        session.put("appToken", appToken);
        session.put("sessionToken", token);
        sessions.put(token, session);

        JSONObject reply = ok();
        reply.put("sessionToken", token);
        reply.put("endpointAddress", getBaseUrl());
        reply.put("options", options);
        reply.put("sessionUrl", getBaseUrl() + "sessions/" + token);
        reply.put("credentials", new JSONObject().put("testerId", testerId).put("secret", secrets.get(testerId)));
        if (!hasBuildInfo(appToken, params.get("bundleVersion"))) {
            reply.put("requestBuildInfo", true);
        }
        return reply.toString();
    }

    private boolean hasBuildInfo(String appToken, String bundleVersion) {
        synchronized (buildInfos) {
            for (Map<String, String> info : buildInfos) {
                Map<String, String> session = sessions.get(info.get("sessionToken"));
                if (session != null && appToken.equals(session.get("appToken")) && String.valueOf(bundleVersion).equals(session.get("bundleVersion"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private synchronized String resumeSession(Map<String, String> params) throws JSONException {
        if (!sessions.containsKey(params.get("sessionToken"))) {
            return fail(102).toString();
        }
        return ok().put("endpointAddress", getBaseUrl()).toString();
    }

    private String sendEvents(Map<String, String> params) throws JSONException {
        String token = params.get("sessionToken");
        synchronized (this) {
            if (!sessions.containsKey(token)) {
                return fail(102).toString();
            }
        }
        JSONArray batch = new JSONObject(params.get("data")).getJSONArray("events");
        for (int i = 0; i < batch.length(); i++) {
            events.add(batch.getJSONObject(i).put("sessionToken", token));
        }
        return ok().put("count", batch.length()).toString();
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", "ok");
    }

    private static JSONObject fail(int code) throws JSONException {
        return new JSONObject().put("status", "fail").put("code", code);
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return -1;
        }
    }

    /** Form-encoded or multipart fields; a file part is kept as its byte count under name + "Bytes". */
    private static Map<String, String> parse(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> params = new LinkedHashMap<>();
        if (!type.startsWith("multipart/form-data")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            return params;
        }
        // ISO-8859-1 keeps one char per byte, so part offsets stay byte offsets
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4, part.length() - 2);
            int nameAt = headers.indexOf("name=\"") + 6;
            String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
            if (headers.contains("filename=\"")) {
                params.put(name + "Bytes", String.valueOf(value.length()));
            } else {
                params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the stand-in on the given port (default 8089) until the process ends. */
    public static void main(String[] args) throws IOException {
        LanvizaServer server = new LanvizaServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("lanviza stand-in at " + server.getBaseUrl());
    }
}
