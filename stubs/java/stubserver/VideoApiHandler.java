/*
 * Stands in for the video API's play list call (GET /youtubeVideo/getVideo?pid=ID, host
 * video-api.example, read by the video-list screen): answers the videos that
 * stubs/server/video-api/videos.tsv holds for that play list (one line a video: play list id,
 * title, play count, video URL, tab separated) as a JSON array of {title, view, url}, in the
 * file's order; 404 for a play list it holds no video for.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class VideoApiHandler implements HttpHandler {
    private static final File VIDEOS = new File(StubServer.DATA, "video-api/videos.tsv");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String pid = StubServer.queryParameter(exchange, "pid");
        StringBuilder json = new StringBuilder();
        for (String line : Files.readAllLines(VIDEOS.toPath(), StandardCharsets.UTF_8)) {
            String[] video = line.split("\t");
            if (video.length == 4 && video[0].equals(pid)) {
                json.append(json.length() == 0 ? "[" : ",").append("{\"title\":").append(quote(video[1]))
                        .append(",\"view\":").append(quote(video[2])).append(",\"url\":").append(quote(video[3])).append('}');
            }
        }
        if (json.length() == 0) {
            StubServer.send(exchange, 404, "text/plain", ("no play list " + pid).getBytes(StandardCharsets.UTF_8));
            return;
        }
        StubServer.sendJson(exchange, json.append(']').toString());
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
