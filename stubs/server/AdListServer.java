// Stand-in for the game's ad list server (AdFetchTask's https://ad.adserver.example/<path>): serves
// each configured path's ads as the JSON array AdModel.parse reads.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdListServer implements HttpHandler {
    /** The configuration: ads by path, each { pid, sid (an AdNetwork code), aid, per }. */
    static final Object[][][] ADS = {
        { { "nyabel/ads" }, { 1, 6, "nyabel", 100 } },
    };

    /** Reply bodies by path, the configured lists as JSON; a test may replace one. */
    public final Map<String, String> bodies = new ConcurrentHashMap<>();
    public final String baseUrl;

    AdListServer(HttpsServer server) {
        for (Object[][] list : ADS) {
            StringBuilder json = new StringBuilder("[");
            for (int i = 1; i < list.length; i++) {
                json.append(i > 1 ? "," : "").append(String.format("{\"pid\":%d,\"sid\":%d,\"aid\":\"%s\",\"per\":%d}",
                        list[i][0], list[i][1], list[i][2], list[i][3]));
            }
            bodies.put((String) list[0][0], json.append("]").toString());
        }
        server.createContext("/", this);
        server.start();
        baseUrl = "https://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = bodies.get(exchange.getRequestURI().getPath().substring(1));
        byte[] bytes = (body != null ? body : "not found").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body != null ? "application/json; charset=UTF-8" : "text/plain");
        exchange.sendResponseHeaders(body != null ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
