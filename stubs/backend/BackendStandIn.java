/* Stand-in for the app's backend server, which can't be had here: a small HTTP server on 127.0.0.1
   (any free port) with the endpoints the app's jobs call, under baseUrl + "mb-api/". Answers are
   computed from the request and the in-memory Store, in the envelope {errCode, errMsg, data} of
   lib/network/BaseResponse. The bank's own pages (baseUrl + "bank/...") are routed alike. Web pages
   (baseUrl + "h5/...") are plain HTML naming the page; images (baseUrl + "img/...") a small PNG of
   one colour. */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStandIn {

    /** An answer other than success: errCode and errMsg of the envelope. */
    public static final class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: method, path under mb-api/, path groups, and the parameters from the query,
     *  a form body or a JSON body alike. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final String authKey;
        public String[] groups;
        /** Set by a web-view POST's handler that answers with a page or an address as it is,
         *  not in the envelope (errors still come in the envelope). */
        public String page;

        Request(String method, String path, String authKey) {
            this.method = method;
            this.path = path;
            this.authKey = authKey;
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    public interface Handler {
        Object handle(Request request);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String regex, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    private final Gson gson = new Gson();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    public final Store store;

    private BackendStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        store = new Store(baseUrl());
        Endpoints.register(this);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a stand-in on a free port of 127.0.0.1. */
    public static BackendStandIn start() throws IOException {
        return new BackendStandIn();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Routes are tried in the order they are added, so a specific path goes before a general one. */
    public void route(String method, String regex, Handler handler) {
        routes.add(new Route(method, regex, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = read(exchange.getRequestBody());
        byte[] out;
        String type;
        if (path.startsWith("mb-api/") || path.startsWith("bank/")) {
            Request request = new Request(exchange.getRequestMethod(),
                    path.startsWith("bank/") ? path : path.substring("mb-api/".length()),
                    exchange.getRequestHeaders().getFirst("authKey"));
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.contains("json") && !body.isEmpty()) {
                JsonElement json = new JsonParser().parse(body);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        request.params.put(e.getKey(), e.getValue().isJsonNull() ? null
                                : e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            } else {
                parseForm(body, request.params);
            }
            JsonObject envelope = dispatch(request);
            out = (request.page != null ? request.page : gson.toJson(envelope)).getBytes(StandardCharsets.UTF_8);
            type = request.page != null && request.page.startsWith("<") ? "text/html; charset=utf-8"
                    : request.page != null ? "text/plain; charset=utf-8" : "application/json; charset=utf-8";
        } else if (path.startsWith("img/")) {
            out = image(path);
            type = "image/png";
        } else {
            out = ("<html><head><title>" + path + "</title></head><body><h1>" + path + "</h1></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private JsonObject dispatch(Request request) {
        JsonObject envelope = new JsonObject();
        int code = 0;
        String message = "";
        Object data = null;
        Route found = null;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(request.path);
            if (route.method.equals(request.method) && m.matches()) {
                request.groups = new String[m.groupCount()];
                for (int i = 0; i < m.groupCount(); i++) {
                    request.groups[i] = m.group(i + 1);
                }
                found = route;
                break;
            }
        }
        try {
            if (found == null) {
                throw new ApiError(404, "未知接口: " + request.method + " " + request.path);
            }
            if (store.maintenancePage != null) {
                throw new ApiError(10101, store.maintenancePage);
            }
            synchronized (store) {
                data = found.handler.handle(request);
            }
        } catch (ApiError e) {
            code = e.code;
            message = e.getMessage();
        }
        envelope.addProperty("errCode", code);
        envelope.addProperty("errMsg", message);
        envelope.add("data", gson.toJsonTree(data));
        return envelope;
    }

    /** An image (banners, pop-ups): a small PNG of one colour, taken from the name, so that
     *  different images tell apart. */
    private static byte[] image(String path) throws IOException {
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(32, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = picture.createGraphics();
        g.setColor(new java.awt.Color(path.hashCode() & 0xffffff));
        g.fillRect(0, 0, 32, 16);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(picture, "png", png);
        return png.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
}
