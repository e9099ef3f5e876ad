/*
 * Stands in for the app-config server's func list (GET /api/app/func/list?app_id=NAME, read by
 * Share.getData): answers the func list kept for that app in stubs/server/app-config/NAME.json,
 * 404 for an app it holds none for.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class AppConfigHandler implements HttpHandler {
    private static final File FOLDER = new File(StubServer.DATA, "app-config");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String appId = StubServer.queryParameter(exchange, "app_id");
        File list = appId == null || !appId.matches("[A-Za-z0-9_]+") ? null : new File(FOLDER, appId + ".json");
        if (list == null || !list.isFile()) {
            StubServer.send(exchange, 404, "text/plain", ("no func list for app_id " + appId).getBytes(StandardCharsets.UTF_8));
            return;
        }
        StubServer.sendJson(exchange, new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8));
    }
}
