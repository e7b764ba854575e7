// Stand-in for the app's backend: the Mine tab's calls (profile, password, unit, avatar, feedback, collections, history).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

final class MineApi {

    private static final String FILE_URL = "http://admin.example/f/app/file?id=";

    private MineApi() {
    }

    static void register(BackendServer b) {
        b.route(false, "POST /student/customService", c -> {
            JsonElement service = b.data().getAsJsonObject("customService").get(BackendServer.str(c.body, "phoneType"));
            if (service == null) {
                throw new BackendServer.Fail(500, "暂无客服信息");
            }
            return service;
        });
        b.route(false, "POST /links/list", c -> {
            JsonObject out = new JsonObject();
            out.add("details", b.data().getAsJsonArray("mineLinks"));
            return out;
        });
        b.route(false, "POST /student/updatePassword", c -> updatePassword(c));
        b.route(false, "GET /student/departmentPrefix", c -> departments(b, "0"));
        b.route(false, "GET /student/departmentDetailPrefix", c -> departments(b, c.query.get("parentId")));
        b.route(false, "POST /student/updateDepartment", c -> updateDepartment(b, c));
        b.route(false, "POST /f/app/uploadfile", c -> upload(b, c));
        b.route(true, "GET /f/app/file", c -> {
            JsonObject file = BackendServer.find(b.data().getAsJsonArray("uploads"), "id", c.query.get("id"));
            if (file == null) {
                throw new BackendServer.Fail(404, "文件不存在");
            }
            return Base64.getDecoder().decode(file.get("data").getAsString());
        });
        b.route(false, "POST /student/updateImage", c -> {
            String image = BackendServer.str(c.body, "image");
            if (image == null || !image.startsWith(FILE_URL)
                    || BackendServer.find(b.data().getAsJsonArray("uploads"), "id", image.substring(FILE_URL.length())) == null) {
                throw new BackendServer.Fail(500, "头像地址无效");
            }
            c.student.addProperty("userImage", image);
            return null;
        });
        b.route(false, "POST /student/feedback", c -> {
            String content = BackendServer.str(c.body, "content");
            if (content == null || content.isEmpty()) {
                throw new BackendServer.Fail(500, "反馈内容不能为空");
            }
            b.data().getAsJsonArray("feedbacks").add(record(c.student, "content", content));
            return null;
        });
        b.route(false, "POST /student/myCollect", c -> courses(b, c, "collects"));
        b.route(false, "POST /student/deleteCollect", c -> delete(b, c, "collects", "collection", "收藏不存在"));
        b.route(false, "POST /student/studentRecord", c -> courses(b, c, "studyRecords"));
        b.route(false, "POST /student/deleteStudentRecord", c -> delete(b, c, "studyRecords", "studyRecord", "学习记录不存在"));
    }

    private static Object updatePassword(BackendServer.Call c) {
        String newPassword = BackendServer.str(c.body, "newPassword");
        if (!c.student.get("password").getAsString().equals(BackendServer.str(c.body, "oldPassword"))) {
            throw new BackendServer.Fail(500, "原密码错误");
        }
        if (newPassword == null || newPassword.length() < 6 || newPassword.length() > 18) {
            throw new BackendServer.Fail(500, "密码长度为6-18位");
        }
        c.student.addProperty("password", newPassword);
        return null;
    }

    private static JsonArray departments(BackendServer b, String parentId) {
        JsonArray out = new JsonArray();
        for (JsonElement d : b.data().getAsJsonArray("departments")) {
            if (d.getAsJsonObject().get("parentId").getAsString().equals(parentId)) {
                out.add(d);
            }
        }
        return out;
    }

    /** The unit must be a department under the company named by parentId. */
    private static Object updateDepartment(BackendServer b, BackendServer.Call c) {
        JsonObject unit = BackendServer.find(departments(b, BackendServer.str(c.body, "parentId")), "id",
                BackendServer.str(c.body, "departmentId"));
        if (unit == null || "0".equals(BackendServer.str(c.body, "parentId"))) {
            throw new BackendServer.Fail(500, "单位不存在");
        }
        c.student.add("departmentId", unit.get("id"));
        c.student.addProperty("department", BackendServer.str(c.body, "departmentName"));
        return null;
    }

    /** Keeps the multipart form's file part "Filedata" and answers the address it is served at. */
    private static Object upload(BackendServer b, BackendServer.Call c) {
        String type = c.contentType == null ? "" : c.contentType;
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || at < 0) {
            throw new BackendServer.Fail(500, "请以表单上传文件");
        }
        String body = new String(c.raw, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + type.substring(at + 9).replace("\"", "");
        for (String part : body.split(java.util.regex.Pattern.quote(delimiter))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("name=\"Filedata\"")) {
                byte[] content = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (content.length == 0) {
                    break;
                }
                String id = b.randomHex(8);
                JsonObject file = record(c.student, "id", id);
                file.addProperty("data", Base64.getEncoder().encodeToString(content));
                b.data().getAsJsonArray("uploads").add(file);
                return FILE_URL + id;
            }
        }
        throw new BackendServer.Fail(500, "未收到文件");
    }

    /** The student's entries of the list, in the list's order, as courses of the shared seed with the study rate. */
    private static JsonArray courses(BackendServer b, BackendServer.Call c, String list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : BackendServer.mine(b.data().getAsJsonArray(list), c.student)) {
            String courseId = BackendServer.str(e.getAsJsonObject(), "courseId");
            JsonObject course = BackendServer.find(b.data().getAsJsonArray("courses"), "id", courseId).deepCopy();
            course.remove("chapters");
            JsonObject studied = BackendServer.find(BackendServer.mine(b.data().getAsJsonArray("studyRecords"), c.student), "courseId", courseId);
            course.addProperty("rate", studied == null ? 0 : studied.get("rate").getAsInt());
            course.addProperty("isLike", CourseApi.marked(b, "courseLikes", c.student, course.get("id")) ? 1 : 0);
            out.add(course);
        }
        return BackendServer.page(out, BackendServer.str(c.body, "pageNum"), BackendServer.str(c.body, "pageSize"));
    }

    private static Object delete(BackendServer b, BackendServer.Call c, String list, String count, String missing) {
        JsonObject entry = BackendServer.find(BackendServer.mine(b.data().getAsJsonArray(list), c.student), "courseId", BackendServer.str(c.body, "courseId"));
        if (entry == null) {
            throw new BackendServer.Fail(500, missing);
        }
        b.data().getAsJsonArray(list).remove(entry);
        c.student.addProperty(count, BackendServer.mine(b.data().getAsJsonArray(list), c.student).size());
        return null;
    }

    private static JsonObject record(JsonObject student, String field, String value) {
        JsonObject out = new JsonObject();
        out.add("uid", student.get("uid"));
        out.addProperty(field, value);
        out.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        return out;
    }
}
