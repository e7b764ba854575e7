// Stand-in for the app's media host: the lesson files of the courses and e-books, for playing, reading and downloading.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpExchange;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class DownloadApi {

    /** The size of the part of a courseware (.met) file that is stored XOR 5; the player restores it. */
    static final int MASKED = 8192;

    /**
     * The file at the path of a lesson of the current data: its playUrl (a PDF for documents, else media) or its metPath
     * (the downloadable courseware), or null when no lesson has it. Media are made from the lesson: its id and name
     * repeated, one kilobyte per second of the lesson's duration (at least 16).
     */
    static BackendServer.Handler file(BackendServer b, String path) {
        for (String key : new String[]{"courses", "books"}) {
            for (JsonElement item : b.data().getAsJsonArray(key)) {
                for (JsonObject lesson : CourseApi.lessons(item.getAsJsonObject())) {
                    String playUrl = BackendServer.str(lesson, "playUrl");
                    String metPath = BackendServer.str(lesson, "metPath");
                    if (playUrl != null && URI.create(playUrl).getPath().equals(path)) {
                        return c -> lesson.get("lessonType").getAsInt() == 1 ? CourseApi.pdf(BackendServer.str(lesson, "lessonName"),
                                BackendServer.str(lesson, "lessonId")) : media(lesson, false);
                    }
                    if (metPath != null && URI.create(metPath).getPath().equals(path)) {
                        return c -> media(lesson, true);
                    }
                }
            }
        }
        return null;
    }

    /** The part of a file that a request's Range header (bytes=from-[to]) asks for, as media hosts answer downloaders. */
    static byte[] part(HttpExchange exchange, byte[] file) {
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(exchange.getRequestHeaders().getFirst("Range"));
        int from = range.matches() ? Math.min(Integer.parseInt(range.group(1)), file.length) : 0;
        int to = range.matches() && !range.group(2).isEmpty() ? Math.min(Integer.parseInt(range.group(2)), file.length - 1) : file.length - 1;
        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
        return Arrays.copyOfRange(file, from, Math.max(from, to + 1));
    }

    private static byte[] media(JsonElement lesson, boolean masked) {
        String id = BackendServer.str(lesson.getAsJsonObject(), "lessonId");
        String name = BackendServer.str(lesson.getAsJsonObject(), "lessonName");
        JsonElement duration = lesson.getAsJsonObject().get("duration");
        byte[] unit = (id + " " + name + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] file = new byte[1024 * Math.max(16, duration == null ? 0 : duration.getAsInt())];
        for (int i = 0; i < file.length; i++) {
            file[i] = unit[i % unit.length];
            if (masked && i < MASKED) {
                file[i] ^= 5;
            }
        }
        return file;
    }
}
