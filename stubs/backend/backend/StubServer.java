/*
 * Stand-in for the servers the app talks to and that can't be had here: its backend
 * (Constants.base_url and the order upload at Constants.base_urlRetro), its blog and the map
 * services (Constants.maps_host). A small local HTTP server on the loopback address that answers
 * from stubs/backend/data.json and from what it is sent:
 *   POST /                          form field "action" = a Constants.KEY_* value (Backend)
 *   POST /send_order                the multipart order upload (Backend.upload)
 *   GET  /fichier/photo_ordonnance/ the uploaded prescription photos
 *   GET  /wp-json/wp/v2/posts|categories|users   the blog (Blog)
 *   GET  /wp-content/uploads/       the blog's images, from stubs/backend/uploads/
 *   GET  /fichier/photo_partenaire/ and /fichier/photo_place/: logos and photos, from there too
 *   GET  /maps/api/distancematrix/json, /maps/api/directions/json   (Routes)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    static final Path DATA = Paths.get("stubs", "backend", "data.json");
    static final Path UPLOADS = Paths.get("stubs", "backend", "uploads");

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private volatile Backend backend;
    private volatile Blog blog;
    private final Routes routes = new Routes();
    private volatile boolean unavailable;

    /** An HTTP reply: status code, content type, body and extra headers. */
    static class Reply {
        final int code;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply json(int code, JsonElement json) {
            return new Reply(code, "application/json; charset=UTF-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }
    }

    private StubServer(HttpServer server) {
        this.server = server;
        reset();
        server.createContext("/", this::handle);
    }

    /** Forgets what it was sent since: the data file's state again. */
    public void reset() {
        try {
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(DATA), StandardCharsets.UTF_8)).getAsJsonObject();
            backend = new Backend(data);
            blog = new Blog(data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Starts a server on the loopback address; port 0 takes any free port. Reads
     * stubs/backend/data.json from the working directory.
     */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StubServer stub = new StubServer(http);
            http.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The server's root, ending in "/". */
    public String url() {
        String host = server.getAddress().getAddress().getHostAddress();
        if (host.contains(":")) {
            host = "[" + host + "]";
        }
        return "http://" + host + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** While set, every request gets a 503, as from a server that is down. */
    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }

    /**
     * Sets the system properties the app reads in Constants: pharmacy.base_url and
     * pharmacy.images_url (with the trailing slash), pharmacy.base_urlRetro and pharmacy.maps_host
     * (without it). Constants reads them once, when it is loaded, so this must run before that.
     */
    public static void pointAppAt(String url) {
        String root = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        System.setProperty("pharmacy.base_url", root + "/");
        System.setProperty("pharmacy.base_urlRetro", root);
        System.setProperty("pharmacy.maps_host", root);
        System.setProperty("pharmacy.images_url", root + "/");
    }

    /** Runs until killed; the port is the first argument, 8080 by default. */
    public static void main(String[] args) {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(stub.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = unavailable ? Reply.json(503, Backend.status("503", "Service unavailable")) : route(exchange);
        } catch (RuntimeException e) {
            reply = Reply.json(500, Backend.status("500", "Server error: " + e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = host != null ? "http://" + host + "/" : url();
        byte[] body = read(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");

        if (method.equals("POST") && path.equals("/")) {
            return backend.action(form(new String(body, StandardCharsets.UTF_8)));
        }
        if (method.equals("POST") && path.equals("/send_order")) {
            return upload(contentType, body);
        }
        if (method.equals("GET")) {
            switch (path) {
                case "/wp-json/wp/v2/posts":
                    return blog.posts(query, base);
                case "/wp-json/wp/v2/categories":
                    return Reply.json(200, blog.categories(base));
                case "/wp-json/wp/v2/users":
                    return Reply.json(200, blog.users(base));
                case "/maps/api/distancematrix/json":
                    return Reply.json(200, routes.distanceMatrix(query));
                case "/maps/api/directions/json":
                    return Reply.json(200, routes.directions(query));
                default:
                    break;
            }
            if (path.startsWith("/fichier/photo_ordonnance/")) {
                byte[] photo = backend.photos.get(path.substring("/fichier/photo_ordonnance/".length()));
                if (photo != null) {
                    return new Reply(200, imageType(path), photo);
                }
            }
            // The blog's images, the partners' logos and the places' photos are files in uploads.
            for (String folder : new String[]{"/wp-content/uploads/", "/fichier/photo_partenaire/", "/fichier/photo_place/"}) {
                String name = path.startsWith(folder) ? path.substring(folder.length()) : "";
                Path file = UPLOADS.resolve(name);
                if (!name.isEmpty() && !name.contains("/") && !name.startsWith(".") && Files.isRegularFile(file)) {
                    return new Reply(200, imageType(name), Files.readAllBytes(file));
                }
            }
        }
        return Reply.json(404, Backend.status("404", "Nothing at " + method + " " + path));
    }

    /** The order upload: its text parts and its optional "image" file part. */
    private Reply upload(String contentType, byte[] body) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return Reply.json(400, Backend.status("400", "Expected multipart/form-data"));
        }
        String boundary = "--" + contentType.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps each byte to one char, so the indexes below are byte offsets.
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, String> parts = new HashMap<>();
        String imageName = null;
        byte[] image = null;
        int start = raw.indexOf(boundary);
        while (start >= 0) {
            int headersStart = start + boundary.length() + 2;
            int next = raw.indexOf("\r\n" + boundary, headersStart);
            int headersEnd = raw.indexOf("\r\n\r\n", headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = raw.substring(headersStart, headersEnd);
            byte[] content = raw.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                if ("image".equals(name)) {
                    imageName = fileName;
                    image = content;
                }
            } else if (name != null) {
                parts.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next + 2;
        }
        return Reply.json(200, backend.upload(parts, imageName, image));
    }

    /** The value of name="..." in a part's Content-Disposition header. */
    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int at = headers.indexOf(key);
        if (at < 0) {
            key = ";" + name + "=\"";
            at = headers.indexOf(key);
        }
        if (at < 0) {
            return null;
        }
        int from = at + key.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    /** Decodes an application/x-www-form-urlencoded body or query. */
    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        try {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                fields.put(key, value);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return fields;
    }

    private static String imageType(String name) {
        String lower = name.toLowerCase();
        return lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif" : "image/jpeg";
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
