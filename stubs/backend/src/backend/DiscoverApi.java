// Stand-in routes of the discover and community tabs (courses by label, posting a dynamic) and of the template
// screens' wanandroid.com endpoints (registration, knowledge tree, navigation, projects).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DiscoverApi {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    /** Pages of project/list/{page}/json answered (the path holds the page, routes are exact paths). */
    private static final int PROJECT_PAGES = 20;
    private static final int PROJECT_PAGE_SIZE = 15;

    private DiscoverApi() {
    }

    static void register(BackendServer b) {
        JsonObject data = b.data();
        b.route(false, "GET /label/myLabelCourse", c -> labelCourses(data, c));
        b.route(true, "GET /dynamic/course", c -> BackendServer.page(courseChoices(data, c.query.get("key")),
                c.query.get("pageNum"), c.query.get("pageSize")));
        b.route(false, "POST /dynamic/addDynamic", c -> addDynamic(b, c));
        b.route(true, "POST /user/register", c -> wan(() -> register(b, form(c))));
        b.route(true, "GET /tree/json", c -> wan(() -> wanAndroid(data).get("tree")));
        b.route(true, "GET /navi/json", c -> wan(() -> wanAndroid(data).get("navi")));
        b.route(true, "GET /project/tree/json", c -> wan(() -> wanAndroid(data).get("projectTree")));
        // Only pages 1 to 20 get a route in this stub, while wanandroid.com answers
        // project/list/{page}/json for any page number.
        for (int page = 1; page <= PROJECT_PAGES; page++) {
            String pageNum = String.valueOf(page);
            b.route(true, "GET /project/list/" + page + "/json", c -> wan(() -> projects(data, c.query.get("cid"), pageNum)));
        }
    }

    /** The courses carrying the label, a page of them, in the fields of CourseTableListData. */
    private static Object labelCourses(JsonObject data, BackendServer.Call c) {
        String labelId = c.query.get("labelId");
        if (BackendServer.find(data.getAsJsonArray("labels"), "id", labelId) == null) {
            throw new BackendServer.Fail(500, "标签不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("courses")) {
            JsonObject course = e.getAsJsonObject();
            if (course.has("labels") && hasId(course.getAsJsonArray("labels"), labelId)) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "name", "image", "watch", "like"}) {
                    row.add(field, course.get(field));
                }
                out.add(row);
            }
        }
        return BackendServer.page(out, c.query.get("pageNum"), c.query.get("pageSize"));
    }

    private static boolean hasId(JsonArray ids, String id) {
        for (JsonElement e : ids) {
            if (e.getAsLong() == (long) Double.parseDouble(id)) {
                return true;
            }
        }
        return false;
    }

    /** Courses a post can name, as WeiboCourseEntity: those whose name holds the key (all for no key). */
    private static JsonArray courseChoices(JsonObject data, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("courses")) {
            JsonObject course = e.getAsJsonObject();
            String name = BackendServer.str(course, "name");
            if (key == null || name.contains(key)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", BackendServer.str(course, "id"));
                row.addProperty("name", name);
                out.add(row);
            }
        }
        return out;
    }

    /** Stores a post of the student: text, topic, optional course and 1-9 pictures (multipart); answers its id. */
    private static Object addDynamic(BackendServer b, BackendServer.Call c) {
        JsonObject data = b.data();
        Map<String, String> fields = new HashMap<>();
        JsonArray images = new JsonArray();
        for (Part part : multipart(c)) {
            if (part.filename == null) {
                fields.put(part.name, new String(part.body, StandardCharsets.UTF_8));
            } else if ("file".equals(part.name)) {
                JsonObject image = new JsonObject();
                image.addProperty("name", part.filename);
                image.addProperty("size", part.body.length);
                image.addProperty("data", Base64.getEncoder().encodeToString(part.body));
                images.add(image);
            }
        }
        String content = fields.get("content");
        String courseId = fields.get("courseId");
        if (content == null || content.trim().isEmpty()) {
            throw new BackendServer.Fail(500, "请填写内容");
        }
        if (content.length() > 200) {
            throw new BackendServer.Fail(500, "内容不能超过200字");
        }
        if (images.size() == 0 || images.size() > 9) {
            throw new BackendServer.Fail(500, "请选择1-9张图片");
        }
        if (BackendServer.find(data.getAsJsonArray("topics"), "id", fields.get("topicId")) == null) {
            throw new BackendServer.Fail(500, "话题不存在");
        }
        if (courseId != null && !courseId.isEmpty() && BackendServer.find(data.getAsJsonArray("courses"), "id", courseId) == null) {
            throw new BackendServer.Fail(500, "课程不存在");
        }
        JsonArray dynamics = data.getAsJsonArray("dynamics");
        JsonObject dynamic = new JsonObject();
        dynamic.addProperty("id", dynamics.size() + 1);
        dynamic.add("uid", c.student.get("uid"));
        dynamic.addProperty("topicId", fields.get("topicId"));
        dynamic.addProperty("courseId", courseId == null || courseId.isEmpty() ? null : courseId);
        dynamic.addProperty("content", content);
        dynamic.add("images", images);
        dynamic.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        dynamics.add(dynamic);
        return String.valueOf(dynamic.get("id").getAsInt());
    }

    private static final class Part {
        String name;
        String filename;
        byte[] body;
    }

    /** The parts of a multipart/form-data body. */
    private static List<Part> multipart(BackendServer.Call c) {
        List<Part> parts = new ArrayList<>();
        int at = c.contentType == null ? -1 : c.contentType.indexOf("boundary=");
        if (at < 0) {
            throw new BackendServer.Fail(500, "请求格式有误");
        }
        // ISO-8859-1 keeps one char per byte, so the offsets found in the text are byte offsets
        String text = new String(c.raw, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + c.contentType.substring(at + 9).replace("\"", "");
        for (int start = text.indexOf(delimiter); start >= 0; ) {
            int headersFrom = start + delimiter.length() + 2;
            int next = text.indexOf("\r\n" + delimiter, headersFrom);
            int headersEnd = text.indexOf("\r\n\r\n", headersFrom);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(text.substring(headersFrom, headersEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            Matcher name = NAME.matcher(headers);
            Matcher filename = FILENAME.matcher(headers);
            Part part = new Part();
            part.name = name.find() ? name.group(1) : null;
            part.filename = filename.find() ? filename.group(1) : null;
            part.body = text.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            parts.add(part);
            start = next + 2;
        }
        return parts;
    }

    private static Map<String, String> form(BackendServer.Call c) {
        Map<String, String> out = new HashMap<>();
        for (String pair : new String(c.raw, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return out;
    }

    /** A new student account that can then sign in; answers it as LoginData. */
    private static Object register(BackendServer b, Map<String, String> form) {
        JsonArray students = b.data().getAsJsonArray("students");
        String username = form.get("username");
        String password = form.get("password");
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            throw new BackendServer.Fail(500, "账号密码不能为空");
        }
        if (BackendServer.find(students, "username", username) != null) {
            throw new BackendServer.Fail(500, "用户名已经被注册！");
        }
        if (!password.equals(form.get("repassword"))) {
            throw new BackendServer.Fail(500, "两次输入的密码不一致");
        }
        if (password.length() < 6 || password.length() > 18) {
            throw new BackendServer.Fail(500, "密码长度为6-18位");
        }
        int uid = 0;
        for (JsonElement s : students) {
            uid = Math.max(uid, s.getAsJsonObject().get("uid").getAsInt());
        }
        JsonObject student = new JsonObject();
        student.addProperty("uid", uid + 1);
        student.addProperty("username", username);
        student.addProperty("password", password);
        student.addProperty("realName", username);
        student.addProperty("userImage", "");
        student.addProperty("position", "");
        student.addProperty("score", 0);
        student.add("labels", new JsonArray());
        for (String count : new String[]{"certificate", "collection", "studyRecord", "wrongPractice", "totalHour"}) {
            student.addProperty(count, 0);
        }
        students.add(student);
        JsonObject out = new JsonObject();
        for (String field : new String[]{"uid", "username", "realName", "userImage"}) {
            out.add(field, student.get(field));
        }
        out.addProperty("label", false);
        return out;
    }

    private static JsonObject wanAndroid(JsonObject data) {
        return data.getAsJsonObject("wanAndroid");
    }

    /** A page of the category's projects, in FeedArticleListData's shape. */
    private static Object projects(JsonObject data, String cid, String page) {
        if (BackendServer.find(wanAndroid(data).getAsJsonArray("projectTree"), "id", cid) == null) {
            throw new BackendServer.Fail(500, "分类不存在");
        }
        JsonArray mine = new JsonArray();
        for (JsonElement p : wanAndroid(data).getAsJsonArray("projects")) {
            if (p.getAsJsonObject().get("cid").getAsString().equals(cid)) {
                mine.add(p);
            }
        }
        JsonArray datas = BackendServer.page(mine, page, String.valueOf(PROJECT_PAGE_SIZE));
        JsonObject out = new JsonObject();
        out.addProperty("curPage", Integer.parseInt(page));
        out.add("datas", datas);
        out.addProperty("pageCount", (mine.size() + PROJECT_PAGE_SIZE - 1) / PROJECT_PAGE_SIZE);
        out.addProperty("total", mine.size());
        return out;
    }

    interface Answer {
        Object get();
    }

    /** The answer in wanandroid.com's own envelope (data, errorCode, errorMsg), which the app reads with BaseModel. */
    private static byte[] wan(Answer answer) {
        JsonObject envelope = new JsonObject();
        try {
            envelope.add("data", GSON.toJsonTree(answer.get()));
            envelope.addProperty("errorCode", 0);
            envelope.addProperty("errorMsg", "");
        } catch (BackendServer.Fail fail) {
            envelope.add("data", null);
            envelope.addProperty("errorCode", -1);
            envelope.addProperty("errorMsg", fail.getMessage());
        }
        return GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
    }
}
