// Stand-in for the game-information web API: an HTTP server on loopback over stubs/api/games.json.
// GET /api/v1/information and /api/v1/search take game_name and an optional console, and answer
// {"result": {...}} for one game (a name equal to game_name, else the only name containing it),
// {"possibleChoices": [names]} for several, and {} for none, among the games on that console.
package gameapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the game list once, from a path relative to the working directory, and answers both paths
 * with the same handler: the query is decoded, games not on the requested console are dropped
 * before matching, and every reply is JSON with status 200.
 */
public class GameApiServer {
    private final JsonArray games;
    private final HttpServer server;

    /** Starts serving on the given port of the loopback address, or on a free one for port 0. */
    public GameApiServer(int port) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get("stubs/api/games.json")), StandardCharsets.UTF_8);
        games = new JsonParser().parse(json).getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v1/information", this::handle);
        server.createContext("/api/v1/search", this::handle);
        server.start();
    }

    public String endpoint() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        // A missing game_name becomes the empty string, which every title contains, so the reply
        // lists every game on the console unless only one is there.
        String name = query.containsKey("game_name") ? query.get("game_name") : "";
        byte[] body = answer(name, query.get("console")).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    JsonObject answer(String name, String console) {
        List<JsonObject> equal = new ArrayList<>();
        List<JsonObject> containing = new ArrayList<>();
        for (JsonElement element : games) {
            JsonObject game = element.getAsJsonObject();
            if (console != null && !onConsole(game, console)) {
                continue;
            }
            String title = game.get("name").getAsString();
            if (title.equalsIgnoreCase(name)) {
                equal.add(game);
            } else if (title.toLowerCase().contains(name.toLowerCase())) {
                containing.add(game);
            }
        }
        List<JsonObject> found = equal.isEmpty() ? containing : equal;
        JsonObject answer = new JsonObject();
        if (found.size() == 1) {
            JsonObject result = new JsonObject();
            // The single game is copied without its name field, so result holds only its other
            // fields.
            for (Map.Entry<String, JsonElement> field : found.get(0).entrySet()) {
                if (!field.getKey().equals("name")) {
                    result.add(field.getKey(), field.getValue());
                }
            }
            answer.add("result", result);
        } else if (found.size() > 1) {
            JsonArray choices = new JsonArray();
            for (JsonObject game : found) {
                choices.add(game.get("name"));
            }
            answer.add("possibleChoices", choices);
        }
        return answer;
    }

    private static boolean onConsole(JsonObject game, String console) {
        for (JsonElement platform : game.getAsJsonArray("availablePlatform")) {
            if (platform.getAsString().equalsIgnoreCase(console)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, String> parse(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }
}
