package railenquiry;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for railenquiry.in, which cannot be reached here: an HTTP server on the loopback address that answers
 * GET /enquiry/route.php?trainno=N with train N's route as JSON, built from a data file of trains (trains.txt beside
 * this file). An unknown number gets 404.
 */
public class RailEnquiryServer {
    private static final String[] DAYS = {"mon", "tue", "wed", "thr", "fri", "sat", "sun"};

    public static HttpServer start(String dataFile) throws Exception {
        final Map<String, String> routes = load(Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/enquiry/route.php", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String route = query == null ? null : routes.get(query.replaceFirst("^trainno=", ""));
            byte[] body = (route == null ? "{\"error\":\"No such train\"}" : route).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(route == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** Each train's route, by number, in the form the app reads. */
    private static Map<String, String> load(List<String> lines) throws Exception {
        Map<String, String> routes = new HashMap<>();
        JSONObject train = null;
        for (String line : lines) {
            if (line.startsWith("#")) {
                continue;
            }
            if (line.trim().isEmpty()) {
                train = null;
                continue;
            }
            String[] f = line.split("\\|");
            if (train == null) {
                JSONObject info = new JSONObject().put("traintype", f[2]);
                for (int d = 0; d < DAYS.length; d++) {
                    info.put(DAYS[d], String.valueOf(f[3].charAt(d)));
                }
                train = new JSONObject().put("trainno", f[0]).put("trainname", f[1]).put("traininfo", info)
                        .put("stations", new JSONArray());
                continue;
            }
            JSONArray stations = train.getJSONArray("stations");
            stations.put(new JSONObject().put("stcode", f[0]).put("stname", f[1]).put("arrival", f[2])
                    .put("departure", f[3]).put("dayno", f[4]).put("distance", f[5]));
            if (stations.length() == 1) {
                train.put("fromcode", f[0]).put("fromname", f[1]);
            }
            train.put("tocode", f[0]).put("toname", f[1]);
            routes.put(train.getString("trainno"), train.toString());
        }
        return routes;
    }
}
