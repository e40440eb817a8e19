// Stand-in for the lecture REST API server (the one MobileLectoriy talks to): a local HTTP server
// that computes every answer from a JSON data file (stubs/data/lectoriy.json) and serves the files
// under files/ beside it. "{base}" in the data becomes this server's base URL.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Plain socket HTTP/1.1 (one request per connection): the JDK httpserver rewrites header names
 * to "X-pagination-...", and PaginationKeeper matches them case-sensitively.
 */
public class LectoriyApiServer {

    private static final String[] KINDS = {"lecture", "lecturer", "course", "collection", "material"};
    private static final int PER_PAGE = 5;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final File dataFile;
    private final String token;
    private ServerSocket socket;
    private ExecutorService executor;

    public LectoriyApiServer(File dataFile, String token) {
        this.dataFile = dataFile;
        this.token = token;
    }

    /** Port 0 takes a free port. */
    public void start(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        executor = Executors.newCachedThreadPool();
        executor.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    executor.execute(() -> serve(client));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
    }

    public String getBaseUrl() {
        return "http://localhost:" + socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
        executor.shutdownNow();
    }

    /** Args: port (0 = free), data file, token. Prints the base URL. */
    public static void main(String[] args) throws IOException {
        LectoriyApiServer s = new LectoriyApiServer(
                new File(args.length > 1 ? args[1] : "stubs/data/lectoriy.json"),
                args.length > 2 ? args[2] : "local-token");
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.getBaseUrl());
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.ISO_8859_1));
            String request = in.readLine();
            for (String h = request; h != null && !h.isEmpty(); h = in.readLine()) {
                // skips the request headers
            }
            if (request == null) return;
            Map<String, String> headers = new LinkedHashMap<>();
            int code = 200;
            byte[] body;
            try {
                URI uri = URI.create(request.split(" ")[1]);
                String path = uri.getRawPath();
                if (path.startsWith("/files/")) {
                    String name = path.substring(7);
                    File f = new File(dataFile.getAbsoluteFile().getParentFile(), "files/" + name);
                    if (name.contains("/") || !f.isFile()) {
                        code = 404;
                        body = "not found".getBytes(StandardCharsets.UTF_8);
                        headers.put("Content-Type", "text/plain");
                    } else {
                        body = Files.readAllBytes(f.toPath());
                        headers.put("Content-Type", contentType(name));
                    }
                } else {
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    String json;
                    Map<String, String> q = query(uri.getRawQuery());
                    if (!token.equals(q.get("token"))) {
                        code = 401;
                        json = "{\"error\":\"invalid token\"}";
                    } else {
                        JsonElement answer;
                        try (Reader r = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
                            answer = new Data(new JsonParser().parse(r).getAsJsonObject()).answer(path, q, headers);
                        }
                        code = answer == null ? 404 : 200;
                        json = answer == null ? "{\"error\":\"not found\"}" : GSON.toJson(answer).replace("{base}", getBaseUrl());
                    }
                    body = json.getBytes(StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                code = 500;
                body = GSON.toJson(String.valueOf(e)).getBytes(StandardCharsets.UTF_8);
            }
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(code)
                    .append(code == 200 ? " OK" : code == 401 ? " Unauthorized" : code == 404 ? " Not Found" : " Server Error");
            headers.put("Content-Length", String.valueOf(body.length));
            headers.put("Connection", "close");
            for (Map.Entry<String, String> h : headers.entrySet()) {
                head.append("\r\n").append(h.getKey()).append(": ").append(h.getValue());
            }
            OutputStream out = c.getOutputStream();
            out.write(head.append("\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
            if (!request.startsWith("HEAD")) out.write(body);
            out.flush();
        } catch (IOException e) {
            // client went away
        }
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "png": return "image/png";
            case "wav": return "audio/wav";
            case "pdf": return "application/pdf";
            case "html": return "text/html; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String p : raw.split("&")) {
                int i = p.indexOf('=');
                q.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The data file read for one request, with the answers computed from it. */
    private class Data {
        final JsonObject root;
        final Map<String, JsonObject> byGuid = new HashMap<>();
        final Map<String, String> kinds = new HashMap<>();
        final Map<String, JsonObject> categories = new HashMap<>();
        final JsonArray flatCategories = new JsonArray();
        final JsonArray categoryTree;

        Data(JsonObject root) {
            this.root = root;
            for (String kind : KINDS) {
                for (JsonObject o : objects(kind)) {
                    byGuid.put(str(o, "guid"), o);
                    kinds.put(str(o, "guid"), kind);
                }
            }
            categoryTree = categories(root.getAsJsonArray("categories"), null, null);
        }

        /** Gives guidPath/titlePath as parent path + "/" + own guid/title. */
        JsonArray categories(JsonArray src, String guidPath, String titlePath) {
            JsonArray out = new JsonArray();
            for (JsonElement e : src) {
                JsonObject c = e.getAsJsonObject();
                String gp = guidPath == null ? str(c, "guid") : guidPath + "/" + str(c, "guid");
                String tp = titlePath == null ? str(c, "title") : titlePath + "/" + str(c, "title");
                for (int i = 0; i < 2; i++) {
                    JsonObject o = new JsonObject();
                    o.addProperty("guid", str(c, "guid"));
                    o.addProperty("title", str(c, "title"));
                    o.addProperty("guidPath", gp);
                    o.addProperty("titlePath", tp);
                    if (i == 0) {
                        categories.put(str(c, "guid"), o);
                        flatCategories.add(o);
                    } else {
                        if (c.has("children")) o.add("children", categories(c.getAsJsonArray("children"), gp, tp));
                        out.add(o);
                    }
                }
            }
            return out;
        }

        List<JsonObject> objects(String kind) {
            List<JsonObject> list = new ArrayList<>();
            JsonArray a = root.getAsJsonArray(kind + "s");
            if (a != null) {
                for (JsonElement e : a) list.add(e.getAsJsonObject());
            }
            return list;
        }

        JsonElement answer(String path, Map<String, String> q, Map<String, String> headers) {
            String[] p = path.split("/");
            if (path.equals("/category")) return categoryTree;
            if (path.equals("/bread/android")) return root.get("banners");
            if (path.equals("/main")) return main(q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 10);
            if (path.equals("/list")) return list(q.get("category"));
            if (path.equals("/search")) return search(q.get("q") == null ? "" : q.get("q").trim());
            if (p.length < 2 || p.length > 3 || !isKind(p[1])) return null;
            if (p.length == 3) {
                return p[1].equals(kinds.get(p[2])) ? full(byGuid.get(p[2]), p[1]) : null;
            }
            JsonArray out = new JsonArray();
            if (q.containsKey("guid")) {
                for (String g : q.get("guid").split(",")) {
                    if (p[1].equals(kinds.get(g))) out.add(full(byGuid.get(g), p[1]));
                }
                return out;
            }
            List<JsonObject> all = objects(p[1]);
            int page = q.containsKey("page") ? Integer.parseInt(q.get("page")) : 1;
            for (int i = (page - 1) * PER_PAGE; i >= 0 && i < all.size() && i < page * PER_PAGE; i++) {
                out.add(full(all.get(i), p[1]));
            }
            headers.put("X-Pagination-Current-Page", String.valueOf(page));
            headers.put("X-Pagination-Page-Count", String.valueOf((all.size() + PER_PAGE - 1) / PER_PAGE));
            headers.put("X-Pagination-Per-Page", String.valueOf(PER_PAGE));
            headers.put("X-Pagination-Total-Count", String.valueOf(all.size()));
            return out;
        }

        boolean isKind(String name) {
            return Arrays.asList(KINDS).contains(name);
        }

        /** The object as the API gives it: category object, link lists in both directions. */
        JsonObject full(JsonObject raw, String kind) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> e : raw.entrySet()) {
                String key = e.getKey();
                if (key.equals("category")) {
                    o.add(key, categories.get(e.getValue().getAsString()));
                } else if (!key.equals("prelectures") && !(key.endsWith("s") && isKind(key.substring(0, key.length() - 1)))) {
                    o.add(key, e.getValue());
                }
            }
            for (String other : KINDS) {
                if (!other.equals(kind)) o.add(other + "s", toLinks(links(raw, kind, other)));
            }
            if (kind.equals("lecture")) o.add("prelectures", toLinks(guids(raw, "prelectures")));
            return o;
        }

        /** Links named by the object plus the objects of the other kind that name it. */
        Set<String> links(JsonObject raw, String kind, String other) {
            Set<String> set = guids(raw, other + "s");
            for (JsonObject o : objects(other)) {
                if (guids(o, kind + "s").contains(str(raw, "guid"))) set.add(str(o, "guid"));
            }
            return set;
        }

        Set<String> guids(JsonObject raw, String key) {
            Set<String> set = new LinkedHashSet<>();
            if (raw.has(key)) {
                for (JsonElement e : raw.getAsJsonArray(key)) set.add(e.getAsString());
            }
            return set;
        }

        JsonArray toLinks(Set<String> guids) {
            JsonArray out = new JsonArray();
            for (String g : guids) {
                if (byGuid.containsKey(g)) out.add(link(byGuid.get(g)));
            }
            return out;
        }

        JsonObject link(JsonObject o) {
            JsonObject l = new JsonObject();
            l.addProperty("guid", str(o, "guid"));
            l.addProperty("title", str(o, "title"));
            return l;
        }

        JsonObject main(int limit) {
            JsonObject out = new JsonObject();
            JsonObject total = new JsonObject();
            for (int k = 0; k < 4; k++) {
                List<JsonObject> all = objects(KINDS[k]);
                JsonArray a = new JsonArray();
                for (int i = 0; i < all.size() && i < limit; i++) a.add(full(all.get(i), KINDS[k]));
                out.add(KINDS[k] + "s", a);
                total.addProperty(KINDS[k] + "s", String.valueOf(all.size()));
            }
            out.add("total", total);
            out.add("categories", flatCategories);
            // Last change of the data: its "timestamp" (seconds) if given, else the file time.
            out.addProperty("timestamp", root.has("timestamp") ? root.get("timestamp").getAsLong()
                    : Math.min(dataFile.lastModified(), System.currentTimeMillis()) / 1000);
            return out;
        }

        /** Objects of the category or of its sub-categories. */
        JsonObject list(String guidPath) {
            JsonObject out = new JsonObject();
            for (int k = 0; k < 4; k++) {
                JsonArray a = new JsonArray();
                for (JsonObject o : objects(KINDS[k])) {
                    JsonObject c = o.has("category") ? categories.get(str(o, "category")) : null;
                    String gp = c == null ? null : str(c, "guidPath");
                    if (gp != null && (gp.equals(guidPath) || gp.startsWith(guidPath + "/"))) a.add(full(o, KINDS[k]));
                }
                out.add(KINDS[k] + "s", a);
            }
            return out;
        }

        /** Title hits per kind, plus lecture sections whose title matches; hits marked with <u>. */
        JsonObject search(String word) {
            JsonObject out = new JsonObject();
            JsonArray sections = new JsonArray();
            for (int k = 0; k < 4; k++) {
                JsonArray hits = new JsonArray();
                for (JsonObject o : objects(KINDS[k])) {
                    if (find(str(o, "title"), word, 0) >= 0) hits.add(item(o, KINDS[k], str(o, "title"), word));
                    if (k == 0 && o.has("sections")) {
                        for (JsonElement e : o.getAsJsonArray("sections")) {
                            String title = str(e.getAsJsonObject(), "title");
                            if (find(title, word, 0) >= 0) {
                                JsonObject s = item(o, KINDS[k], title, word);
                                s.addProperty("lecture", mark(str(o, "title"), word));
                                s.add("begin", e.getAsJsonObject().get("begin"));
                                sections.add(s);
                            }
                        }
                    }
                }
                out.add(KINDS[k], hits);
            }
            out.add("section", sections);
            return out;
        }

        JsonObject item(JsonObject o, String kind, String title, String word) {
            JsonObject i = new JsonObject();
            i.addProperty("guid", str(o, "guid"));
            i.addProperty("title", mark(title, word));
            i.add("image", o.get("image"));
            List<String> meta = new ArrayList<>();
            if (kind.equals("lecturer")) {
                for (JsonElement d : o.has("degrees") ? o.getAsJsonArray("degrees") : new JsonArray()) {
                    meta.add(str(d.getAsJsonObject(), "title"));
                }
            } else {
                for (String g : links(o, kind, "lecturer")) {
                    if (byGuid.containsKey(g)) meta.add(str(byGuid.get(g), "title"));
                }
            }
            if (!meta.isEmpty()) i.addProperty("meta", escape(String.join(", ", meta)));
            if (kind.equals("lecture")) i.add("duration", o.get("duration"));
            return i;
        }
    }

    /** Index of word in s from i, ignoring case; -1 for none or an empty word. */
    private static int find(String s, String word, int i) {
        for (int j = i; s != null && !word.isEmpty() && j + word.length() <= s.length(); j++) {
            if (s.regionMatches(true, j, word, 0, word.length())) return j;
        }
        return -1;
    }

    private static String mark(String s, String word) {
        StringBuilder b = new StringBuilder();
        int i = 0;
        for (int j; (j = find(s, word, i)) >= 0; i = j + word.length()) {
            b.append(escape(s.substring(i, j))).append("<u>")
                    .append(escape(s.substring(j, j + word.length()))).append("</u>");
        }
        return b.append(escape(s.substring(i))).toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
