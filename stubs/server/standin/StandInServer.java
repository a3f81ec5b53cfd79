// Stand-in for the three outside web services the app calls (Places search and details, current weather and
// daily forecast, spelling suggestions): one small JDK HttpServer on 127.0.0.1 that works each answer out from
// the request. Places come from stubs/places.tsv, words from Debian's word list (/usr/share/dict/words).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public final class StandInServer {
    private static final String[] DESCRIPTIONS = {"clear sky", "few clouds", "scattered clouds", "light rain",
            "drizzle", "thunderstorm"};
    private static List<String[]> places;
    private static List<String> words;

    private StandInServer() {
    }

    /**
     * Starts the server once for this JVM and points the app's settings (maps.api.url, weather.api.url,
     * spelling.api.url) at it; returns its address.
     */
    public static synchronized String start() throws IOException {
        String running = System.getProperty("standin.url");
        if (running != null) {
            return running;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", StandInServer::handle);
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        for (String setting : new String[]{"standin.url", "maps.api.url", "weather.api.url", "spelling.api.url"}) {
            System.setProperty(setting, url);
        }
        return url;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int status = 200;
        String body;
        try {
            if (path.equals("/maps/api/place/search/json")) {
                body = searchPlaces(query).toString();
            } else if (path.equals("/maps/api/place/details/json")) {
                body = placeDetails(query.get("placeid")).toString();
            } else if (path.equals("/data/2.5/weather") || path.equals("/data/2.5/forecast/daily")) {
                JSONObject weather = path.endsWith("weather") ? currentWeather(query) : dailyForecast(query);
                // The HTTP status follows the body's cod, so bad coordinates answer status 400
                // with the JSON error body from badCoordinates.
                status = weather.getInt("cod");
                body = weather.toString();
            } else if (path.startsWith("/api/query/en/")) {
                body = suggestions(URLDecoder.decode(path.substring("/api/query/en/".length()), "UTF-8")).toString();
            } else {
                status = 404;
                body = "{}";
            }
        } catch (JSONException e) {
            status = 500;
            body = "{}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static synchronized List<String[]> places() throws IOException {
        if (places == null) {
            places = new ArrayList<>();
            for (String line : Files.readAllLines(Paths.get("stubs/places.tsv"), StandardCharsets.UTF_8)) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    places.add(line.split("\t", -1));
                }
            }
        }
        return places;
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JSONObject searchPlaces(Map<String, String> query) throws IOException, JSONException {
        JSONObject answer = new JSONObject();
        JSONArray results = new JSONArray();
        answer.put("results", results);
        double lat, lng, radius;
        try {
            String[] location = query.get("location").split(",");
            lat = Double.parseDouble(location[0]);
            lng = Double.parseDouble(location[1]);
            radius = Double.parseDouble(query.get("radius"));
        } catch (RuntimeException e) {
            return answer.put("status", "INVALID_REQUEST");
        }
        for (String[] place : places()) {
            double placeLat = Double.parseDouble(place[2]), placeLng = Double.parseDouble(place[3]);
            // Every place in the file within the radius is returned, in file order, with no
            // ranking, paging or limit on count.
            if (distance(lat, lng, placeLat, placeLng) <= radius) {
                results.put(new JSONObject()
                        .put("place_id", place[0])
                        .put("name", place[1])
                        .put("types", new JSONArray(place[4].split(",")))
                        .put("geometry", new JSONObject().put("location",
                                new JSONObject().put("lat", placeLat).put("lng", placeLng))));
            }
        }
        return answer.put("status", results.length() > 0 ? "OK" : "ZERO_RESULTS");
    }

    private static JSONObject placeDetails(String placeId) throws IOException, JSONException {
        for (String[] place : places()) {
            if (place[0].equals(placeId)) {
                JSONObject result = new JSONObject().put("place_id", place[0]).put("name", place[1]);
                if (!place[5].isEmpty()) {
                    result.put("rating", Double.parseDouble(place[5]));
                }
                String[] keys = {"formatted_address", "formatted_phone_number", "website"};
                for (int i = 0; i < keys.length; i++) {
                    if (!place[6 + i].isEmpty()) {
                        result.put(keys[i], place[6 + i]);
                    }
                }
                return new JSONObject().put("result", result).put("status", "OK");
            }
        }
        return new JSONObject().put("status", "NOT_FOUND");
    }

    /** Latitude and longitude of the request, or null when either is missing or out of range. */
    private static double[] coordinates(Map<String, String> query) {
        try {
            double lat = Double.parseDouble(query.get("lat"));
            double lon = Double.parseDouble(query.get("lon"));
            return Math.abs(lat) <= 90 && Math.abs(lon) <= 180 ? new double[]{lat, lon} : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The temperature a place has on a given day from today: colder away from the equator. */
    private static double temperature(double lat, double lon, int day) {
        // Gives degrees Celsius computed from the coordinates alone, whatever units the request
        // asks for, and passes day + lat to sin as radians; for example, lat 50, lon 0, day 0
        // gives 28 - 22.5 + 0 + 3·sin(50) ≈ 4.7.
        return 28 - 0.45 * Math.abs(lat) + 4 * Math.sin(Math.toRadians(lon)) + 3 * Math.sin(day + lat);
    }

    private static String description(double lat, double lon, int day) {
        if (temperature(lat, lon, day) < 0) {
            return "light snow";
        }
        // Picks the description from the coordinates and day, and looks at the temperature only to
        // check whether it is below zero; lat 1.2, lon 3.4, day 0 gives index (12 + 34) % 6 = 4,
        // which is drizzle.
        return DESCRIPTIONS[(int) (Math.abs(lat * 10) + Math.abs(lon * 10) + day) % DESCRIPTIONS.length];
    }

    /** The nearest locality of the data file within 50 km: {name, country}, else the coordinates. */
    private static String[] placeName(double lat, double lon) throws IOException {
        String[] nearest = {String.format("%.2f,%.2f", lat, lon), ""};
        double best = 50000;
        for (String[] place : places()) {
            double d = distance(lat, lon, Double.parseDouble(place[2]), Double.parseDouble(place[3]));
            if (place[4].contains("locality") && d < best) {
                best = d;
                nearest = new String[]{place[1], place[6].substring(place[6].lastIndexOf(',') + 1).trim()};
            }
        }
        return nearest;
    }

    private static JSONObject badCoordinates() throws JSONException {
        return new JSONObject().put("cod", 400).put("message", "wrong latitude or longitude");
    }

    private static JSONObject currentWeather(Map<String, String> query) throws IOException, JSONException {
        double[] at = coordinates(query);
        if (at == null) {
            return badCoordinates();
        }
        double lat = at[0], lon = at[1];
        long now = System.currentTimeMillis() / 1000;
        // Sunrise and sunset are 06:00 and 18:00 mean solar time on today's UTC date, shifted one
        // hour per 15 degrees of longitude, so lon 30 gives sunrise at 04:00 UTC.
        long midnight = now - now % 86400;
        int humidity = 40 + (int) Math.abs(lat * 7 + lon * 3) % 55;
        String[] name = placeName(lat, lon);
        return new JSONObject()
                .put("cod", 200)
                .put("name", name[0])
                .put("dt", now)
                .put("weather", new JSONArray().put(new JSONObject().put("description", description(lat, lon, 0))))
                .put("main", new JSONObject()
                        .put("temp", Math.round(temperature(lat, lon, 0) * 100) / 100.0)
                        .put("humidity", humidity)
                        .put("pressure", 1000 + (int) Math.abs(lat * 13 - lon * 5) % 30))
                .put("visibility", 10000 - humidity * 50)
                .put("wind", new JSONObject()
                        .put("speed", Math.round(10 + Math.abs(lat * lon) % 90) / 10.0)
                        .put("deg", (int) Math.abs(lon * 17 + lat * 11) % 360))
                .put("sys", new JSONObject()
                        .put("country", name[1])
                        .put("sunrise", midnight + (long) ((6 - lon / 15) * 3600))
                        .put("sunset", midnight + (long) ((18 - lon / 15) * 3600)));
    }

    private static JSONObject dailyForecast(Map<String, String> query) throws IOException, JSONException {
        double[] at = coordinates(query);
        if (at == null) {
            return badCoordinates();
        }
        double lat = at[0], lon = at[1];
        long now = System.currentTimeMillis() / 1000;
        long noon = now - now % 86400 + 43200;
        int count = query.containsKey("cnt") ? Integer.parseInt(query.get("cnt")) : 7;
        JSONArray days = new JSONArray();
        for (int day = 0; day < count; day++) {
            double temp = temperature(lat, lon, day);
            days.put(new JSONObject()
                    .put("dt", noon + day * 86400L)
                    .put("temp", new JSONObject()
                            .put("day", Math.round(temp * 10) / 10.0)
                            .put("min", Math.round((temp - 4) * 10) / 10.0)
                            .put("max", Math.round((temp + 3) * 10) / 10.0))
                    .put("weather", new JSONArray().put(new JSONObject().put("description", description(lat, lon, day)))));
        }
        String[] name = placeName(lat, lon);
        return new JSONObject().put("cod", 200).put("cnt", count).put("list", days)
                .put("city", new JSONObject().put("name", name[0]).put("country", name[1]));
    }

    private static synchronized List<String> words() throws IOException {
        if (words == null) {
            TreeSet<String> unique = new TreeSet<>();
            for (String word : Files.readAllLines(Paths.get("/usr/share/dict/words"), StandardCharsets.UTF_8)) {
                if (!word.contains("'")) {
                    unique.add(word.toLowerCase());
                }
            }
            words = new ArrayList<>(unique);
        }
        return words;
    }

    /** The words of the list nearest to the asked one, at most two edits away, five at most. */
    private static JSONArray suggestions(String asked) throws IOException, JSONException {
        String word = asked.toLowerCase().replace('_', ' ');
        TreeMap<Integer, List<String>> byDistance = new TreeMap<>();
        for (String candidate : words()) {
            // Two words whose lengths differ by more than two are at least three edits apart, so
            // this check skips only words that could never qualify.
            if (Math.abs(candidate.length() - word.length()) <= 2) {
                int d = editDistance(word, candidate);
                if (d <= 2) {
                    byDistance.computeIfAbsent(d, k -> new ArrayList<>()).add(candidate);
                }
            }
        }
        JSONArray answer = new JSONArray();
        for (List<String> sameDistance : byDistance.values()) {
            for (String candidate : sameDistance) {
                // byDistance iterates in ascending distance, and words of the same distance keep
                // the list's alphabetical order, so the five kept are the closest.
                if (answer.length() < 5) {
                    answer.put(new JSONObject().put("word", candidate));
                }
            }
        }
        return answer;
    }

    /**
     * Computes Levenshtein distance with two rows that swap on each pass; "cat" to "cut" gives 1,
     * and "cat" to "cart" also gives 1.
     */
    private static int editDistance(String a, String b) {
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int substitution = previous[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1);
                current[j] = Math.min(substitution, Math.min(previous[j], current[j - 1]) + 1);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[b.length()];
    }
}
