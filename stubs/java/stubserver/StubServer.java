/*
 * Stub server: stands in for the servers the app talks to and that can't be had here. One
 * HttpServer on 127.0.0.1:18889 (the port the app-config URL names); the hosts file beside this
 * folder (stubs/hosts, passed as -Djdk.net.hosts.file) points their .example host names at this
 * machine. Data it serves lies in stubs/server/. Tests start it with StubServer.start(); run by
 * itself, main() starts it and keeps it running.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final int PORT = 18889;
    /** Folder of the data files served, relative to the project folder. */
    public static final File DATA = new File(System.getProperty("stubs.data", "stubs/server"));
    private static HttpServer server;

    private StubServer() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        HttpServer created;
        try {
            created = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (BindException alreadyRunning) {
            return;
        }
        // one context per served API
        created.createContext("/api/app/func/list", new AppConfigHandler());
        created.createContext("/youtubeVideo/getVideo", new VideoApiHandler());
        created.createContext("/", new OssBucketHandler());
        created.setExecutor(Executors.newCachedThreadPool());
        created.start();
        server = created;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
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
        System.out.println("stub server on 127.0.0.1:" + PORT);
        Thread.currentThread().join();
    }
}
