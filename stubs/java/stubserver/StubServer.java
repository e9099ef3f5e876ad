/*
 * Stub server: stands in for the servers the app talks to and that can't be had here. One
 * HttpServer on 127.0.0.1:18889 (the port the OSS and video API URLs name) and, for the app-config
 * server, which the app asks over HTTPS, one HttpsServer on 127.0.0.1:18890 with the key and
 * certificate for www.app-config.example in stubs/server/tls.p12 (password "stubserver"; the
 * test JVM trusts that file as its trust store). The hosts file beside this folder (stubs/hosts,
 * passed as -Djdk.net.hosts.file) points their .example host names at this machine. Data it serves
 * lies in stubs/server/. Tests start it with StubServer.start(); run by itself, main() starts it
 * and keeps it running.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    public static final int PORT = 18889;
    public static final int TLS_PORT = 18890;
    /** Folder of the data files served, relative to the project folder. */
    public static final File DATA = new File(System.getProperty("stubs.data", "stubs/server"));
    private static HttpServer server;
    private static HttpsServer secureServer;

    private StubServer() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        HttpServer created;
        HttpsServer secure;
        try {
            created = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", TLS_PORT), 0);
        } catch (BindException alreadyRunning) {
            return;
        }
        secure.setHttpsConfigurator(new HttpsConfigurator(tls()));
        // one context per served API
        secure.createContext("/api/app/func/list", new AppConfigHandler());
        created.createContext("/youtubeVideo/getVideo", new VideoApiHandler());
        created.createContext("/", new OssBucketHandler());
        created.setExecutor(Executors.newCachedThreadPool());
        secure.setExecutor(Executors.newCachedThreadPool());
        created.start();
        secure.start();
        server = created;
        secureServer = secure;
    }

    /** TLS with the key and certificate of stubs/server/tls.p12. */
    private static SSLContext tls() throws IOException {
        char[] password = "stubserver".toCharArray();
        try (InputStream in = new FileInputStream(new File(DATA, "tls.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            secureServer.stop(0);
            server = null;
            secureServer = null;
        }
    }

    /** The value of the request's first query parameter called name; null when it has none. */
    static String queryParameter(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server on 127.0.0.1:" + PORT + " and, over TLS, 127.0.0.1:" + TLS_PORT);
        Thread.currentThread().join();
    }
}
