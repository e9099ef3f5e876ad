/*
 * Stand-in for the OSS bucket ijj-jianji-kadian of the AE templates (LansongOssManager's endpoint
 * http://oss.example:18889, which the OSS SDK addresses as the bucket's own domain, so requests
 * carry no bucket name). Serves the folder stubs/server/ijj-jianji-kadian/: GET / is ListObjects
 * (every folder as a "name/" key and every file, in key order), GET /key is GetObject.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeMap;

final class OssBucketHandler implements HttpHandler {
    static final String HOST = "oss.example";
    static final String BUCKET = "ijj-jianji-kadian";
    private final File root = new File(StubServer.DATA, BUCKET);

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || !HOST.equalsIgnoreCase(host.split(":")[0])) {
            StubServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String key = exchange.getRequestURI().getPath().substring(1);
        // Any query string, such as prefix, marker or max-keys, is ignored and the whole bucket is
        // listed at once; OSS ListObjects honors them and returns at most 100 keys by default.
        if (key.isEmpty()) {
            listObjects(exchange);
            return;
        }
        File file = new File(root, key);
        if (!file.isFile() || !file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
            String error = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchKey</Code>"
                    + "<Message>The specified key does not exist.</Message><Key>" + escape(key) + "</Key></Error>";
            StubServer.send(exchange, 404, "application/xml", error.getBytes(StandardCharsets.UTF_8));
            return;
        }
        // A Range header is ignored, so the whole file always comes back as 200; OSS answers a
        // range with 206 and part of the object.
        StubServer.send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    private void listObjects(HttpExchange exchange) throws IOException {
        TreeMap<String, File> objects = new TreeMap<>();
        collect(root, "", objects);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ListBucketResult><Name>")
                .append(BUCKET).append("</Name><MaxKeys>").append(objects.size())
                .append("</MaxKeys><IsTruncated>false</IsTruncated>");
        for (String key : objects.keySet()) {
            File file = objects.get(key);
            xml.append("<Contents><Key>").append(escape(key)).append("</Key><LastModified>")
                    .append(iso.format(new Date(file.lastModified()))).append("</LastModified><Size>")
                    .append(file.isFile() ? file.length() : 0).append("</Size></Contents>");
        }
        xml.append("</ListBucketResult>");
        StubServer.send(exchange, 200, "application/xml", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void collect(File dir, String prefix, TreeMap<String, File> objects) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                objects.put(prefix + child.getName() + "/", child);
                collect(child, prefix + child.getName() + "/", objects);
            } else {
                objects.put(prefix + child.getName(), child);
            }
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
