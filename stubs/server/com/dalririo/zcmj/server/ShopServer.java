package com.dalririo.zcmj.server;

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
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Stands in for the app's shop server (the backend behind SeverUrl): a small HTTP server on
 * 127.0.0.1 that answers the app's API from an in-memory {@link ShopState} seeded from seed.json.
 * Every answer is HTTP 200 with the envelope {"code","msg","data"}; code 0 is success, 401 a missing
 * or unknown ACCESS_TOKEN. Paths are matched after the API prefix with repeated slashes collapsed;
 * parameters are read from the query, a form body and a JSON body alike.
 * <p>
 * Endpoint groups live in classes with a {@code static void register(ShopServer server)}, listed
 * once in {@link #ROUTE_GROUPS}.
 */
public class ShopServer {

    public static final int CODE_OK = 0;
    public static final int CODE_FAIL = 1;
    public static final int CODE_INVALID_TOKEN = 401;

    private static final String API_PREFIX = "/shop/app/api";

    /**
     * Every endpoint group, one line each.
     */
    private static final List<Consumer<ShopServer>> ROUTE_GROUPS = Arrays.asList(
            AuthRoutes::register,
            UserRoutes::register,
            UploadRoutes::register,
            AccountRoutes::register,
            AddressRoutes::register,
            MessageRoutes::register,
            MerchantApplyRoutes::register,
            WalletRoutes::register,
            OrderRoutes::register,
            AfterSaleRoutes::register,
            GoodsRoutes::register,
            CartRoutes::register,
            NearbyRoutes::register,
            StartRoutes::register,
            HomeRoutes::register,
            TicketRoutes::register
    );

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final ShopState state;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer httpServer;

    private ShopServer(ShopState state) {
        this.state = state;
        for (Consumer<ShopServer> group : ROUTE_GROUPS) {
            group.accept(this);
        }
    }

    /**
     * Starts a server with a fresh state from seed.json, on the given port (0: a free one).
     */
    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(ShopState.fromSeed());
        server.httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.httpServer.createContext("/", server::handle);
        server.httpServer.start();
        return server;
    }

    public void stop() {
        httpServer.stop(0);
    }

    public int port() {
        return httpServer.getAddress().getPort();
    }

    public ShopState state() {
        return state;
    }

    /**
     * Adds an endpoint: method and a path after the API prefix; a segment {name} matches any one
     * segment and is read with {@link Call#pathParam(String)}.
     */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, split(path), handler));
    }

    /**
     * The user the request's ACCESS_TOKEN belongs to.
     */
    public JsonObject user(Call call) {
        JsonObject user = state.userByToken(call.param("ACCESS_TOKEN"));
        if (user == null) {
            throw new ApiError(CODE_INVALID_TOKEN, "登录已失效，请重新登录");
        }
        return user;
    }

    public static Reply ok(Object data) {
        return new Reply(CODE_OK, "ok", data);
    }

    public static Reply ok(Object data, String msg) {
        return new Reply(CODE_OK, msg, data);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Reply reply;
        try {
            Call call = new Call(exchange);
            Route route = find(exchange.getRequestMethod(), call);
            if (route == null) {
                status = 404;
                reply = new Reply(404, "no such endpoint: " + exchange.getRequestMethod() + " " + call.path, null);
            } else {
                Object result;
                synchronized (state) {
                    result = route.handler.handle(call);
                }
                if (result instanceof Raw) {
                    send(exchange, 200, ((Raw) result).contentType, ((Raw) result).bytes);
                    return;
                }
                reply = result instanceof Reply ? (Reply) result : ok(result);
            }
        } catch (ApiError e) {
            reply = new Reply(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = new Reply(500, String.valueOf(e), null);
        }
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Route find(String method, Call call) {
        List<String> segments = split(call.path);
        for (Route route : routes) {
            if (route.method.equalsIgnoreCase(method) && route.segments.size() == segments.size()) {
                Map<String, String> pathParams = new HashMap<>();
                boolean matches = true;
                for (int i = 0; i < segments.size() && matches; i++) {
                    String pattern = route.segments.get(i);
                    if (pattern.startsWith("{") && pattern.endsWith("}")) {
                        pathParams.put(pattern.substring(1, pattern.length() - 1), segments.get(i));
                    } else {
                        matches = pattern.equals(segments.get(i));
                    }
                }
                if (matches) {
                    call.pathParams.putAll(pathParams);
                    return route;
                }
            }
        }
        return null;
    }

    private static List<String> split(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    public interface Handler {
        /**
         * Answers a request: a {@link Reply}, or the data of a success; throws {@link ApiError} to fail.
         */
        Object handle(Call call);
    }

    /**
     * An envelope.
     */
    public static final class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /**
     * An answer that is not an envelope: the bytes of a file, with their content type.
     */
    public static final class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /**
     * A failure the client is told about: code and msg of the envelope.
     */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(String msg) {
            this(CODE_FAIL, msg);
        }

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * One request: its path after the API prefix, its parameters (query, form and JSON body merged)
     * and its JSON body.
     */
    public static final class Call {
        public final String path;
        public final JsonElement json;
        /**
         * The request body as sent.
         */
        public final byte[] body;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, String> pathParams = new HashMap<>();

        Call(HttpExchange exchange) throws IOException {
            String rawPath = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (rawPath.startsWith(API_PREFIX)) {
                rawPath = rawPath.substring(API_PREFIX.length());
            }
            path = decode(rawPath);
            parseForm(exchange.getRequestURI().getRawQuery());
            this.body = read(exchange.getRequestBody());
            String body = new String(this.body, StandardCharsets.UTF_8);
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            JsonElement parsed = null;
            if (contentType.contains("json") || body.startsWith("{") || body.startsWith("[")) {
                parsed = body.isEmpty() ? null : new JsonParser().parse(body);
                if (parsed != null && parsed.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : parsed.getAsJsonObject().entrySet()) {
                        if (entry.getValue().isJsonPrimitive()) {
                            params.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                }
            } else if (contentType.contains("x-www-form-urlencoded")) {
                parseForm(body);
            }
            json = parsed;
        }

        public String param(String name) {
            return params.get(name);
        }

        /**
         * A parameter that must be there and not be empty.
         */
        public String required(String name) {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new ApiError("缺少参数：" + name);
            }
            return value.trim();
        }

        public int intParam(String name, int def) {
            String value = params.get(name);
            try {
                return value == null ? def : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                throw new ApiError("参数错误：" + name);
            }
        }

        public String pathParam(String name) {
            return pathParams.get(name);
        }

        private void parseForm(String form) {
            if (form == null) {
                return;
            }
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                params.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private static String decode(String text) {
            try {
                // Each '+' becomes '%2B' before decoding, so it stays a plus sign. URLDecoder and
                // form encoding would otherwise read '+' as a space.
                return URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return text;
            }
        }

        private static byte[] read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static final class Route {
        final String method;
        final List<String> segments;
        final Handler handler;

        Route(String method, List<String> segments, Handler handler) {
            this.method = method;
            this.segments = segments;
            this.handler = handler;
        }
    }
}
