/* Stand-in for the picture host and the promotion host (see README): a small HTTP server on
 * 127.0.0.1 that serves s_N.png and s_N_d.png for N 11 to 100, plain placeholder pictures with the
 * _d one in a darker shade, and a promotion (promotion.txt: code and link; promotion.png), code 7
 * until promote() gives another.
 * start() also points the app's "image_base_url" and "promotion_url" settings at it. */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class PictureHost implements HttpHandler {

    public static final String PROMOTION_CODE = "7";
    public static final String PROMOTION_LINK = "market://details?id=com.example.newgame";
    private static final Pattern PICTURE = Pattern.compile("/s_(\\d+)(_d)?\\.png");

    private final HttpServer server;
    private volatile String promotion;
    private volatile Color promotionColor;

    private PictureHost(HttpServer server) {
        this.server = server;
        promote(PROMOTION_CODE, PROMOTION_LINK, new Color(0xFF, 0x70, 0x43));
    }

    /** Starts the host on a free port of 127.0.0.1 and points the app's settings at it. */
    public static PictureHost start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        PictureHost host = new PictureHost(server);
        server.createContext("/", host);
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("image_base_url", base + "s_");
        System.setProperty("promotion_url", base);
        return host;
    }

    /** Serves another promotion from now on. */
    public void promote(String code, String link, Color color) {
        promotion = code + "\n" + link + "\n";
        promotionColor = color;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher picture = PICTURE.matcher(path);
        byte[] body = null;
        String type = "image/png";
        if (picture.matches()) {
            int number = Integer.parseInt(picture.group(1));
            if (number >= 11 && number <= 100) {
                Color color = Color.getHSBColor(number / 100f, 0.4f, picture.group(2) == null ? 0.95f : 0.6f);
                body = png(color);
            }
        } else if (path.equals("/promotion.txt")) {
            body = promotion.getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        } else if (path.equals("/promotion.png")) {
            body = png(promotionColor);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A picture of one colour, the size of the bundled ones. */
    private static byte[] png(Color color) throws IOException {
        BufferedImage image = new BufferedImage(216, 187, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }
}
