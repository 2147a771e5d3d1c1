// A stand-in for the app's backend, which cannot be had. It serves the calls of app.network.ApiService
// under /api/ from <dataDir>/catalog.json, with the one-letter JSON keys of the app's Moshi adapters;
// paging, search and lookups by id are computed from that data. The PNGs of <dataDir>/../images are
// served under /images/, and image names in the data become URLs built from the request's Host header.
// Run with the JDK alone:  java stubs/Backend.java [port: default 8765, 0 = any free port] [dataDir]
// It binds 127.0.0.1 only and prints "backend stand-in on http://127.0.0.1:PORT/api/" when ready.

import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;
import java.util.stream.*;

@SuppressWarnings("unchecked")
public class Backend {
    static final int PAGE = 5, IDS_PAGE = 10; // page sizes: posts and search; by-ids (ten continue-watching ids fit page 1)

    // Fields of the data, in the order of each model's keys a, b, c, ... (com.android.app.data).
    static final String POST = "id title poster type lang", DETAIL = POST + " overview share related demo messages",
            SERVER = "id uuid title url", EPISODE = "id uuid number", PROVIDER = "name url icon",
            PLAYER = "name desc package activity intentKey download icon action",
            MESSAGE = "id title text icon url action force persistent", RATING = "title text icon action interval";

    final Map<String, Object> cat;
    final Path images;
    final Map<Integer, Map<String, Object>> posts = new LinkedHashMap<>(), episodes = new HashMap<>();
    final Map<Object, Map<String, Object>> providers = new HashMap<>();

    Backend(Path dataDir) throws IOException {
        cat = map(parse(Files.readString(dataDir.resolve("catalog.json"))));
        images = dataDir.toAbsolutePath().getParent().resolve("images");
        for (Object o : list(cat.get("providers"))) providers.put(map(o).get("id"), map(o));
        for (Object o : list(cat.get("posts"))) {
            posts.put(num(map(o).get("id")), map(o));
            for (Object s : list(map(o).get("seasons")))
                for (Object e : list(map(s).get("episodes"))) episodes.put(num(map(e).get("id")), map(e));
        }
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(Path.of(args.length > 1 ? args[1] : "stubs/data"));
        InetSocketAddress at = new InetSocketAddress("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        HttpServer server = HttpServer.create(at, 0);
        server.createContext("/", backend::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("backend stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), host = ex.getRequestHeaders().getFirst("Host");
        Path file = path.matches("/images/[\\w-]+\\.png") ? images.resolve(path.substring(8)) : null;
        try {
            if (file != null && Files.isRegularFile(file)) send(ex, 200, Files.readAllBytes(file));
            else {
                String img = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/images/";
                Object body = path.startsWith("/api/") ? route(path.substring(5).replaceAll("/+$", ""), query(ex), img) : null;
                send(ex, body == null ? 404 : 200, body == null ? obj("error", "not found: " + path) : body);
            }
        } catch (RuntimeException e) {
            send(ex, e instanceof IllegalArgumentException ? 400 : 500, obj("error", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    /** The answer to /api/<p>, or null for an unknown path or id. */
    Object route(String p, Map<String, String> q, String img) {
        Map<String, Object> home = map(cat.get("home")), rating = map(cat.get("rating"));
        switch (p) {
            case "config": return obj("a", keyed(cat.get("messages"), MESSAGE, img), "b", rating == null ? null : keys(rating, RATING, img));
            case "home": return obj("a", keys(posts.get(num(home.get("featured"))), POST, img), "b", keyed(ids(list(home.get("posts")).stream()), POST, img));
            case "posts":
                Integer type = q.containsKey("type") ? Integer.valueOf(q.get("type").trim()) : null;
                return page(posts.values().stream().filter(x -> type == null || type == num(x.get("type"))), q, PAGE, img);
            case "search":
                String s = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
                return page(posts.values().stream().filter(x -> !s.isEmpty() && lower(x.get("title")).contains(s)), q, PAGE, img);
            case "posts/by-ids": return page(ids(Stream.of(q.getOrDefault("ids", "").split(",")).filter(x -> !x.isBlank())), q, IDS_PAGE, img);
        }
        String[] s = p.split("/");
        Integer id = s.length > 1 && s[1].matches("\\d{1,9}") ? Integer.valueOf(s[1]) : null;
        Map<String, Object> e = episodes.get(id), post = posts.get(id);
        if (s[0].equals("episodes") && s.length == 3 && s[2].equals("servers") && e != null) return servers(e.get("servers"), e.get("uuid"), img);
        if (!s[0].equals("posts") || post == null) return null;
        if (s.length == 2) return keys(post, DETAIL, img, "share", post.get("title") + " " + cat.get("shareBase") + id,
                "related", keyed(posts.values().stream().filter(x -> x != post && x.get("type").equals(post.get("type"))).limit(4), POST, img),
                "demo", Boolean.TRUE.equals(post.get("demo")), "messages", keyed(post.get("messages"), MESSAGE, img));
        switch (s.length == 3 ? s[2] : "") {
            case "servers": return servers(post.get("servers"), "post-" + id, img);
            case "episodes": return obj("a", list(post.get("seasons")).stream().map(o -> obj("a", map(o).get("title"), "b", keyed(map(o).get("episodes"), EPISODE, img))).toList());
            case "providers": return obj("a", list(post.get("providers")).stream().map(providers::get)
                    .map(v -> keys(v, PROVIDER, img, "url", ((String) v.get("url")).replace("{id}", "" + id))).toList());
        }
        return null;
    }

    /** Each server carries its owner's uuid: an episode's servers carry that episode's uuid. */
    Object servers(Object list, Object uuid, String img) {
        return obj("a", keys(map(cat.get("player")), PLAYER, img), "b", list(list).stream().map(o -> keys(map(o), SERVER, img, "uuid", uuid)).toList());
    }

    /** The posts with these ids, in this order; unknown ids are left out. */
    Stream<Map<String, Object>> ids(Stream<?> ids) {
        return ids.map(id -> posts.get(id instanceof Number n ? n.intValue() : Integer.parseInt(id.toString().trim()))).filter(Objects::nonNull);
    }

    /** {"a": page ?page (from 1, default 1) of the posts, `size` a page}; past the end a page is empty. */
    static Object page(Stream<Map<String, Object>> all, Map<String, String> q, int size, String img) {
        int page = Integer.parseInt(q.getOrDefault("page", "1").trim());
        if (page < 1) throw new IllegalArgumentException("page starts at 1");
        return obj("a", keyed(all.skip((page - 1L) * size).limit(size), POST, img));
    }

    /** The fields (of the data object, or of the extra name/value pairs) under the keys a, b, c, ...; an absent one leaves its key out. */
    static Map<String, Object> keys(Map<String, Object> data, String fields, String img, Object... extra) {
        Map<String, Object> m = new HashMap<>(data), out = new LinkedHashMap<>();
        for (int i = 0; i < extra.length; i += 2) m.put((String) extra[i], extra[i + 1]);
        char key = 'a';
        for (String f : fields.split(" ")) {
            Object v = m.get(f);
            if (v != null) out.put("" + key, f.matches("icon|poster") && !lower(v).startsWith("http") ? img + v : v);
            key++;
        }
        return out;
    }

    static List<Object> keyed(Object list, String fields, String img) {
        return (list instanceof Stream<?> s ? s : list(list).stream()).map(x -> (Object) keys(map(x), fields, img)).toList();
    }

    /** A JSON object from key/value pairs, in this order; a null value leaves its key out. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            String[] p = kv.split("=", 2);
            if (p.length == 2) q.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), URLDecoder.decode(p[1], StandardCharsets.UTF_8));
        }
        return q;
    }

    static String lower(Object s) { return ((String) s).toLowerCase(Locale.ROOT); }
    static Map<String, Object> map(Object o) { return (Map<String, Object>) o; }
    static List<Object> list(Object o) { return o == null ? List.of() : (List<Object>) o; }
    static int num(Object o) { return ((Number) o).intValue(); }

    static void send(HttpExchange ex, int code, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] b ? b : json(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "image/png" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    static String json(Object v) {
        if (v instanceof Map<?, ?> m) return m.entrySet().stream().map(e -> json(e.getKey()) + ":" + json(e.getValue())).collect(Collectors.joining(",", "{", "}"));
        if (v instanceof List<?> l) return l.stream().map(Backend::json).collect(Collectors.joining(",", "[", "]"));
        if (!(v instanceof String s)) return String.valueOf(v);
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : "" + c);
        return b.append('"').toString();
    }

    /** Reads JSON (numbers: integers only) into maps, lists, strings, Longs, Booleans and nulls. */
    static Object parse(String text) {
        Matcher m = Pattern.compile("\\s*(\"(?:\\\\.|[^\"\\\\])*\"|-?\\d+|true|false|null|[{}\\[\\]:,])\\s*").matcher(text);
        Deque<String> tokens = new ArrayDeque<>();
        for (int at = 0; at < text.length(); at = m.end())
            if (m.find(at) && m.start() == at) tokens.add(m.group(1));
            else throw new IllegalStateException("catalog.json: not JSON at offset " + at);
        Object value = read(tokens);
        if (!tokens.isEmpty()) throw new IllegalStateException("catalog.json: text after the value");
        return value;
    }

    static Object read(Deque<String> t) {
        String x = t.pop(), end = x.equals("{") ? "}" : "]";
        if (x.equals("{") || x.equals("[")) {
            Map<String, Object> m = new LinkedHashMap<>();
            List<Object> l = new ArrayList<>();
            while (!t.peek().equals(end)) {
                if ((!m.isEmpty() || !l.isEmpty()) && !t.pop().equals(",")) throw new IllegalStateException("catalog.json: , missing");
                Object v = read(t);
                if (x.equals("[")) l.add(v);
                else if (v instanceof String k && t.pop().equals(":")) m.put(k, read(t));
                else throw new IllegalStateException("catalog.json: bad key " + v);
            }
            t.pop();
            return x.equals("{") ? m : l;
        }
        if (!x.startsWith("\"")) return x.equals("null") ? null : x.matches("true|false") ? Boolean.valueOf(x) : Long.valueOf(x);
        StringBuilder b = new StringBuilder();
        for (int i = 1; i < x.length() - 1; i++) {
            char c = x.charAt(i);
            if (c == '\\') c = switch (c = x.charAt(++i)) {
                case 'n' -> '\n'; case 't' -> '\t'; case 'r' -> '\r'; case 'b' -> '\b'; case 'f' -> '\f';
                case 'u' -> { i += 4; yield (char) Integer.parseInt(x.substring(i - 3, i + 1), 16); }
                default -> c;
            };
            b.append(c);
        }
        return b.toString();
    }
}
