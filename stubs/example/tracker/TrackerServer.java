// Stand-in for the tracking server (https://tracker.example/app/<function>), outside code: HTTPS on 127.0.0.1 with the
// certificate made on this machine (target/stub-tls.p12); answers /app/status with its configured XML and records every call.
package example.tracker;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import server.StandIns;

public class TrackerServer {
    /** One request: the function (path after /app/), the auth header and the decrypted xa parameters. */
    public static final class Call {
        public final String function;
        public final String auth;
        public final Map<String, String> params;

        Call(String function, String auth, Map<String, String> params) {
            this.function = function;
            this.auth = auth;
            this.params = params;
        }

        @Override
        public String toString() {
            return function + " auth=" + auth + " " + params;
        }
    }

    /** The SDK's AES key (jp.melviria.tracking.android.utils.Crypto): the protocol's shared secret. */
    private static final String KEY = "AES_KEY_16_BYTES";

    private final HttpsServer server;
    /** The XML that /app/status answers with; null answers 404. */
    public volatile String status;
    public final BlockingQueue<Call> calls = new LinkedBlockingQueue<>();

    public TrackerServer(int port, String status) throws Exception {
        this.status = status;
        server = StandIns.https(port);
        server.createContext("/app/", this::handle);
        server.start();
    }

    /** The value for the SDK's tracker.host setting. */
    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** The next call, or null after millis. */
    public Call next(long millis) throws InterruptedException {
        return calls.poll(millis, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String function = exchange.getRequestURI().getPath().substring("/app/".length());
        calls.add(new Call(function, exchange.getRequestHeaders().getFirst("auth"), decrypt(exchange.getRequestURI().getRawQuery())));
        String body = function.equals("status") ? status : "";
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** The parameters inside the xa of a query or URL, decrypted as the SDK's Crypto encrypts them. */
    public static Map<String, String> decrypt(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.substring(query.indexOf('?') + 1).split("&")) {
            if (!pair.startsWith("xa=")) {
                continue;
            }
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
                byte[] data = Base64.getDecoder().decode(URLDecoder.decode(pair.substring(3), StandardCharsets.UTF_8));
                for (String param : new String(cipher.doFinal(data), StandardCharsets.UTF_8).split("&")) {
                    int eq = param.indexOf('=');
                    params.put(eq < 0 ? param : param.substring(0, eq),
                            eq < 0 ? "" : URLDecoder.decode(param.substring(eq + 1), StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                throw new IllegalArgumentException("undecryptable xa", e);
            }
        }
        return params;
    }

    /** Runs the stand-in: [port (8443)] [status XML file]; prints the tracker.host value, then each call. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        String status = args.length > 1 ? new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8) : null;
        TrackerServer server = new TrackerServer(port, status);
        System.out.println("tracker.host=" + server.host());
        while (true) {
            System.out.println(server.calls.take());
        }
    }
}
