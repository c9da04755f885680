// Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine
// that answers each call of the app's Retrofit services (TicketService) under /api/ from the
// state it keeps, seeded from backend/seed.json, and changes that state as the calls ask. It
// records every call, for tests to read back. Each call names its user (query parameter ptid);
// the backend records that user, with the name the seed's users give, and the time on the items
// the user acknowledges or updates. GET /api/realtime is its realtime feed: a response
// kept open, one JSON event a line, as publish() sends them. GET /avatar/get/{ptid} answers a
// user's avatar: a PNG disc in a colour of its own for each user. Tests and the start command point the session's
// endpoint at apiUrl().
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StandInBackend {
    private static final Pattern TICKET = Pattern.compile("/api/ticket/(\\d+)");
    private static final Pattern WORKFLOW = Pattern.compile("/api/ticket/(\\d+)/workflow");
    private static final Pattern ITEM = Pattern.compile("/api/ticket/(\\d+)/workflow/(\\d+)(/(ack|reopen|cancel|comment))?");
    private static final Pattern SUBMIT = Pattern.compile("/api/ticket/workflow/(status|checklist|signature|questionnaire)");

    /** One call as the backend received it. */
    public static class Call {
        public final String method;
        public final String path;
        /** The form fields of the body, or the query's parameters. */
        public final Map<String, String> params;
        public final byte[] body;

        Call(String method, String path, Map<String, String> params, byte[] body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final JsonObject state;
    private final List<Call> calls = new ArrayList<>();
    private final List<HttpExchange> feeds = new ArrayList<>();
    private boolean available = true;
    private long nextCommentId = 9001;

    private StandInBackend(HttpServer server, JsonObject state) {
        this.server = server;
        this.state = state;
    }

    /** Starts a backend with the seed's state on a free port of the loopback address. */
    public static StandInBackend start() throws IOException {
        JsonObject seed;
        try (InputStreamReader reader = new InputStreamReader(
                StandInBackend.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        StandInBackend backend = new StandInBackend(server, seed);
        server.createContext("/api/", backend::handle);
        server.createContext("/avatar/get/", StandInBackend::avatar);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return backend;
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public String avatarUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/avatar/get/";
    }

    private static void avatar(HttpExchange exchange) throws IOException {
        String ptid = exchange.getRequestURI().getPath().substring("/avatar/get/".length());
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(Color.HSBtoRGB((ptid.hashCode() & 0xff) / 255f, 0.6f, 0.8f)));
        graphics.fillOval(0, 0, 48, 48);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** While unavailable, every call is answered 503 and changes nothing. */
    public synchronized void setAvailable(boolean available) {
        this.available = available;
    }

    public synchronized List<Call> calls() {
        return new ArrayList<>(calls);
    }

    /** A copy of a workflow item as the backend now holds it, or null. */
    public synchronized JsonObject workflowItem(int idTicketWorkflowItem) {
        JsonObject item = find("workflow_items", "id_ticket_workflow_item", idTicketWorkflowItem);
        return item == null ? null : item.deepCopy();
    }

    public synchronized List<JsonObject> comments() {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonElement comment : array("comments")) {
            comments.add(comment.getAsJsonObject().deepCopy());
        }
        return comments;
    }

    /** Waits up to the timeout for a client to open the realtime feed. */
    public synchronized boolean awaitFeedClient(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (feeds.isEmpty() && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return !feeds.isEmpty();
    }

    /** Sends an event to every client of the realtime feed; a client that has gone is dropped. */
    public synchronized void publish(String event, JsonObject data) {
        JsonObject line = new JsonObject();
        line.addProperty("event", event);
        line.add("data", data);
        byte[] bytes = (line + "\n").getBytes(StandardCharsets.UTF_8);
        feeds.removeIf(feed -> {
            try {
                feed.getResponseBody().write(bytes);
                feed.getResponseBody().flush();
                return false;
            } catch (IOException e) {
                feed.close();
                return true;
            }
        });
    }

    private JsonArray array(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    private JsonArray filter(String name, String key, int value) {
        JsonArray result = new JsonArray();
        for (JsonElement element : array(name)) {
            if (element.getAsJsonObject().get(key).getAsInt() == value) {
                result.add(element);
            }
        }
        return result;
    }

    private JsonObject find(String name, String key, long value) {
        for (JsonElement element : array(name)) {
            if (element.getAsJsonObject().get(key).getAsLong() == value) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
        }
        JsonObject answer;
        int code;
        synchronized (this) {
            calls.add(new Call(method, path, params, body));
            if (available && "/api/realtime".equals(path)) {
                exchange.getResponseHeaders().set("Content-Type", "application/x-ndjson");
                exchange.sendResponseHeaders(200, 0);
                feeds.add(exchange);
                notifyAll();
                return;
            }
            if (!available) {
                answer = null;
                code = 503;
            } else {
                answer = answer(method, path, params, body);
                code = answer == null ? 404 : 200;
            }
        }
        byte[] bytes = (answer == null ? "{}" : new Gson().toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                String key = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private JsonObject answer(String method, String path, Map<String, String> params, byte[] body) {
        Matcher matcher;
        if ("GET".equals(method) && (matcher = TICKET.matcher(path)).matches()) {
            int idTicket = Integer.parseInt(matcher.group(1));
            JsonObject ticket = find("tickets", "id_ticket", idTicket);
            if (ticket == null) {
                return null;
            }
            JsonObject answer = new JsonObject();
            answer.add("ticket", ticket);
            answer.add("locations", filter("locations", "id_ticket", idTicket));
            return answer;
        }
        if ("GET".equals(method) && (matcher = WORKFLOW.matcher(path)).matches()) {
            JsonObject answer = new JsonObject();
            answer.add("workflow_items", filter("workflow_items", "id_ticket", Integer.parseInt(matcher.group(1))));
            answer.add("workflow_item_types", array("workflow_item_types"));
            answer.add("workflow_value_items", array("workflow_value_items"));
            answer.add("statuses", array("statuses"));
            return answer;
        }
        if ((matcher = ITEM.matcher(path)).matches()) {
            JsonObject item = find("workflow_items", "id_ticket_workflow_item", Long.parseLong(matcher.group(2)));
            if (item == null || item.get("id_ticket").getAsInt() != Integer.parseInt(matcher.group(1))) {
                return null;
            }
            String action = matcher.group(4);
            if ("comment".equals(action)) {
                return comment(item, params, body);
            }
            if ("ack".equals(action)) {
                acknowledge(item, params);
            } else if ("reopen".equals(action)) {
                item.addProperty("ticket_workflow_item_status", 4);
                markUpdated(item, params);
            } else if ("cancel".equals(action)) {
                item.addProperty("ticket_workflow_item_status", 14);
                markUpdated(item, params);
            }
            return itemAnswer(item);
        }
        if ("POST".equals(method) && (matcher = SUBMIT.matcher(path)).matches()) {
            JsonObject data = JsonParser.parseString(params.get("data")).getAsJsonObject();
            JsonObject item = find("workflow_items", "id_ticket_workflow_item", data.get("id_ticket_workflow_item").getAsLong());
            if (item == null) {
                return null;
            }
            if (!"questionnaire".equals(matcher.group(1))) {
                markUpdated(item, params);
            }
            switch (matcher.group(1)) {
                case "status":
                    item.add("ticket_workflow_item_status", data.get("ticket_workflow_item_status"));
                    // A submission without a value leaves the value held as it is.
                    if (data.has("ticket_workflow_item_status_value")) {
                        item.add("ticket_workflow_item_status_value", data.get("ticket_workflow_item_status_value"));
                    }
                    break;
                case "checklist":
                    item.addProperty("ticket_workflow_item_status_value", params.get("checklist"));
                    if (data.has("ticket_workflow_item_status")) {
                        item.add("ticket_workflow_item_status", data.get("ticket_workflow_item_status"));
                    }
                    break;
                case "signature":
                    item.addProperty("signature", params.get("signature"));
                    break;
                default:
                    // A sent safety check acknowledges the item; its answers close it later.
                    acknowledge(item, params);
                    break;
            }
            return itemAnswer(item);
        }
        return null;
    }

    private void acknowledge(JsonObject item, Map<String, String> params) {
        item.addProperty("ticket_workflow_item_acknowledged", 1);
        stamp(item, "ticket_workflow_item_acknowledged_by", "ticket_workflow_item_acknowledged_date", params);
    }

    private void markUpdated(JsonObject item, Map<String, String> params) {
        stamp(item, "ticket_workflow_item_last_updated_by", "ticket_workflow_item_last_updated", params);
    }

    /**
     * Records who acted and when: the calling user's ptid under byKey, that user's name from the
     * seed's users under byKey + "_name", and the time of the call under timeKey.
     */
    private void stamp(JsonObject item, String byKey, String timeKey, Map<String, String> params) {
        String ptid = params.get("ptid");
        String name = null;
        for (JsonElement user : array("users")) {
            if (user.getAsJsonObject().get("ptid").getAsString().equals(ptid)) {
                name = user.getAsJsonObject().get("full_name").getAsString();
            }
        }
        item.addProperty(byKey, ptid);
        item.addProperty(byKey + "_name", name);
        item.addProperty(timeKey, new Date().toString());
    }

    private static JsonObject itemAnswer(JsonObject item) {
        JsonObject answer = new JsonObject();
        answer.add("workflow_item", item.deepCopy());
        return answer;
    }

    private JsonObject comment(JsonObject item, Map<String, String> params, byte[] body) {
        JsonObject comment = new JsonObject();
        comment.addProperty("id_comment", nextCommentId++);
        comment.add("id_ticket", item.get("id_ticket"));
        comment.add("id_ticket_workflow_item", item.get("id_ticket_workflow_item"));
        comment.addProperty("comment_file", params.get("file_name"));
        comment.addProperty("comment_file_size", body.length);
        comment.addProperty("latitude", Double.parseDouble(params.getOrDefault("latitude", "0")));
        comment.addProperty("longitude", Double.parseDouble(params.getOrDefault("longitude", "0")));
        array("comments").add(comment);
        JsonObject answer = new JsonObject();
        answer.add("comment_entity", comment.deepCopy());
        return answer;
    }
}
