// Starts the loopback stand-ins for the ad services (AdListServer, AidServer) over HTTPS with the
// certificate made at build time (target/stub-tls.p12), and points the code at them.
package server;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandIns {
    public static AdListServer adList;
    public static AidServer aid;

    /** Starts both on free ports of 127.0.0.1, once per process. */
    public static synchronized void start() throws Exception {
        start(0, 0);
    }

    /**
     * Sets jp.telnevan.nyabel.adBaseUrl (read by AdFetchTask) and jp.dalsano.aid.baseUrl (read by
     * AsyncRequest.getBaseUrl) to the two servers.
     */
    public static synchronized void start(int adListPort, int aidPort) throws Exception {
        if (aid != null) {
            return;
        }
        adList = new AdListServer(https(adListPort));
        System.setProperty("jp.telnevan.nyabel.adBaseUrl", adList.baseUrl);
        aid = new AidServer(https(aidPort));
        System.setProperty("jp.dalsano.aid.baseUrl", aid.baseUrl);
    }

    /** An HTTPS server on 127.0.0.1 with the build's certificate; 0 takes a free port. */
    public static HttpsServer https(int port) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.tls", "target/stub-tls.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        return server;
    }

    /** Runs the stand-ins on their own: optional ports for the ad list and the AID server. */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("-Djp.telnevan.nyabel.adBaseUrl=" + adList.baseUrl + " -Djp.dalsano.aid.baseUrl=" + aid.baseUrl);
    }
}
