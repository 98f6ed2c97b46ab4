// Stand-in for the app's web servers (app.photoapps.example, www.photoapps.example,
// www.stickers-cdn.example), which can't be had here. stubs/hosts points the three names at this
// machine; it answers on 127.0.0.1, port 80 and, with the certificate the build makes, port 443.
package com.cylafen.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers HTTP and HTTPS requests on the loopback interface by serving two JSON files read from
 * the data folder and generated PNGs. The PNGs go to sticker paths of a listed pack numbered below
 * 30 and to any icon name; everything else gets 404. Each image is a coloured circle derived from
 * the name, not stored artwork. start must run before anything is served, and it binds both ports
 * once per process.
 */
public final class StandInServer {

    /** The sticker packs of StickerRepository. */
    static final List<String> PACKS = Arrays.asList("sixpack", "arms", "fakeinjury", "chest", "eyecolor",
            "glasses", "mensbeard", "menshair", "womencap", "womenhair", "gangster", "magic", "movieeffect", "tattoo");
    private static final Pattern STICKER = Pattern.compile("/stickers/([a-z]+)/\\1([0-9]+)\\.png");
    private static final Pattern ICON = Pattern.compile("/icons/([a-z]+)\\.png");
    private static final String DATA = "stubs/server/data/";

    private static boolean started;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stand-in server on 127.0.0.1, ports 80 and 443");
        Thread.currentThread().join();
    }

    /** Starts once per process; a second call, or one while another process serves, does nothing. */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        started = true;
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            for (HttpServer server : new HttpServer[]{http, https}) {
                server.createContext("/", StandInServer::handle);
                server.start();
            }
        } catch (java.net.BindException alreadyServed) {
            // Another process on this machine serves already.
        }
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/stubs/keystore.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        Matcher sticker = STICKER.matcher(path);
        Matcher icon = ICON.matcher(path);
        if (path.equals("/NewApps.php")) {
            send(exchange, "application/json", Files.readAllBytes(Paths.get(DATA + "NewApps.json")));
        } else if (path.equals("/") && query.contains("p=api_get_interstitial")) {
            send(exchange, "application/json", Files.readAllBytes(Paths.get(DATA + "interstitial.json")));
        } else if (sticker.matches() && PACKS.contains(sticker.group(1)) && Integer.parseInt(sticker.group(2)) < 30) {
            send(exchange, "image/png", placeholder(sticker.group(1).hashCode() + 31 * Integer.parseInt(sticker.group(2))));
        } else if (icon.matches()) {
            send(exchange, "image/png", placeholder(icon.group(1).hashCode()));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    /** A solid circle whose colour follows the seed, on a transparent square. */
    private static byte[] placeholder(int seed) throws IOException {
        BufferedImage image = new BufferedImage(128, 128, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor((seed & 0xff) / 255F, 0.7F, 0.9F));
        graphics.fillOval(8, 8, 112, 112);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
