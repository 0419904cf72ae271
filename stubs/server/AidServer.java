// Stand-in for the AID ad server (jp.dalsano.aid's AsyncRequest.getBaseUrl()): session keys, the
// mbget.cgi content XML, ad images, mbshown.cgi and click.cgi records, and the landing page redirects.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

public class AidServer implements HttpHandler {
    /**
     * The configuration, one ad per media code: media code, ad key, text, button label, image
     * ("gif": two frames of 500 ms, "png": one, "": none). Every index of a media code gets its ad.
     */
    static final String[][] ADS = {
        { "nyabel", "nb1", "Stand-in ad: a tower of cats", "Play", "gif" },
        { "nyabelgif", "ng1", "Stand-in ad: blinking cats", "Play", "gif" },
        { "nyabelpng", "np1", "Stand-in ad: a still image", "Open", "png" },
        { "nyabeltext", "nt1", "Stand-in ad: text only", "Read", "" },
    };

    /** What was reported: "mbshown|click <media code> <idx> <ucd>". */
    public final List<String> records = new CopyOnWriteArrayList<>();
    public final String baseUrl;
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();

    AidServer(HttpsServer server) {
        server.createContext("/", this);
        server.start();
        baseUrl = "https://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    static String[] ad(String value, int column) {
        for (String[] ad : ADS) {
            if (ad[column].equals(value)) {
                return ad;
            }
        }
        return null;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/", 2);
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String page = path.length > 1 ? path[1] : "";
        String[] ad = ad(path[0], 0), byKey = ad(page.replaceAll("\\..*", ""), 1);
        if (path[0].equals("getsess") && page.equals("g")) {
            String key = String.format("%016x", random.nextLong());
            sessions.add(key);
            reply(exchange, 200, "text/plain", key.getBytes(StandardCharsets.US_ASCII));
        } else if (path[0].equals("img") && byKey != null) {
            reply(exchange, 200, "image/" + byKey[4], image(byKey[4]));
        } else if (path[0].equals("lp") && byKey != null) {
            reply(exchange, 200, "text/html; charset=UTF-8", ("<html><body>Landing page of " + page + "</body></html>").getBytes(StandardCharsets.UTF_8));
        } else if (ad == null || !sessions.contains(query.get("ucd"))) {
            reply(exchange, ad == null ? 404 : 403, "text/plain", new byte[0]);
        } else if (page.equals("mbget.cgi")) {
            String image = ad[4].isEmpty() ? "" : "<imgbase href=\"img/\"/><path>" + ad[1] + "." + ad[4] + "</path>";
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><contents><content idx=\"" + Integer.parseInt(query.get("idx"))
                    + "\" key=\"" + ad[1] + "\">" + image + "<text>" + ad[2] + "</text><text name=\"button\">" + ad[3] + "</text></content></contents>";
            reply(exchange, 200, "text/xml; charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
        } else if (page.equals("mbshown.cgi") || page.equals("click.cgi")) {
            records.add(page.replace(".cgi", "") + " " + ad[0] + " " + query.get("idx") + " " + query.get("ucd"));
            if (page.equals("click.cgi")) {
                exchange.getResponseHeaders().set("Location", baseUrl + "lp/" + ad[1]);
            }
            reply(exchange, page.equals("click.cgi") ? 302 : 200, "text/plain", "OK".getBytes(StandardCharsets.US_ASCII));
        } else if (page.equals("jump.cgi") && query.containsKey("url")) {
            exchange.getResponseHeaders().set("Location", query.get("url"));
            reply(exchange, 302, "text/plain", new byte[0]);
        } else {
            reply(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 300x250 picture of diagonal stripes: white and red, then white and blue in frame 2. */
    static BufferedImage picture(int frame) {
        BufferedImage image = new BufferedImage(300, 250, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 250; y++) {
            for (int x = 0; x < 300; x++) {
                image.setRGB(x, y, (x + y) / 20 % 2 != 0 ? 0xffffff : frame == 0 ? 0xff3b30 : 0x3478f6);
            }
        }
        return image;
    }

    static byte[] image(String type) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (type.equals("png")) {
            ImageIO.write(picture(0), "png", bytes);
            return bytes.toByteArray();
        }
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            for (int frame = 0; frame < 2; frame++) {
                BufferedImage image = picture(frame);
                IIOMetadata meta = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(image), null);
                String format = meta.getNativeMetadataFormatName();
                IIOMetadataNode root = (IIOMetadataNode) meta.getAsTree(format);
                IIOMetadataNode control = new IIOMetadataNode("GraphicControlExtension");
                control.setAttribute("disposalMethod", "none");
                control.setAttribute("userInputFlag", "FALSE");
                control.setAttribute("transparentColorFlag", "FALSE");
                control.setAttribute("delayTime", "50");
                control.setAttribute("transparentColorIndex", "0");
                root.appendChild(control);
                meta.setFromTree(format, root);
                writer.writeToSequence(new IIOImage(image, null, meta), null);
            }
            writer.endWriteSequence();
        }
        return bytes.toByteArray();
    }
}
