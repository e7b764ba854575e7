// Stand-in for the app's backend server: courses, lessons and their progress, rating and feedback, course
// exercises, the study map, search, e-books, and the document files (PDF built from the lesson) they open.
package backend;

import static backend.BackendServer.find;
import static backend.BackendServer.page;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers the course and e-book handlers on a BackendServer and serves them from the server's
 * shared JSON store (b.data()), whose arrays such as courses, courseProgress, studyRecords,
 * studyDays and courseLikes the handlers read and change in place. Each handler reads its query or
 * body through str, looks items up by id with find, pages lists with page, and throws
 * BackendServer.Fail with status 500 for a missing course, book or lesson or for bad input. Saving
 * progress keeps the larger position, adds the advance to today's study seconds, recomputes the
 * share of finished lessons, and adds courseScore to the student only on the save that first
 * leaves each lesson at isOver 2. Like and collect requests add or remove the student's mark, and
 * a like that changes state also moves the course's like count by one. The pdf builder writes a
 * one-page document whose xref table holds each object's byte offset, with the title stored as
 * FEFF-prefixed UTF-16 hex.
 */
final class CourseApi {

    private final BackendServer b;

    private CourseApi(BackendServer b) {
        this.b = b;
    }

    static void register(BackendServer b) {
        CourseApi api = new CourseApi(b);
        b.route(false, "GET /course/category", c -> api.children(api.arr("courseCategories"), "0"));
        b.route(false, "POST /course/categoryCourse", api::categoryCourse);
        b.route(false, "GET /course/detail", c -> api.detail(c, api.course(c.query.get("id"))));
        b.route(false, "GET /course/chapter", c -> api.chapters(c, api.course(c.query.get("id")), "lessons"));
        b.route(false, "POST /course/saveCourseProcess", api::saveProgress);
        b.route(false, "POST /course/like", c -> api.mark(c, "courseLikes"));
        b.route(false, "POST /course/collect", c -> api.mark(c, "collects"));
        b.route(false, "POST /course/evaluate/evaluate", api::evaluate);
        b.route(false, "POST /course/feedback", api::feedback);
        b.route(false, "POST /course/practice", api::practice);
        b.route(false, "POST /studyMap/course", c -> api.list(api.inCategory(api.arr("courses"), api.arr("courseCategories"),
                str(c.body, "secondCategoryId")), c, str(c.body, "pageNum"), str(c.body, "pageSize")));
        b.route(true, "GET /course/introduction", api::introduction);
        b.route(false, "GET /book/category", api::bookCategories);
        b.route(false, "GET /book/course", api::books);
        b.route(false, "GET /book/course/detail", c -> api.detail(c, api.book(c.query.get("id"))));
        b.route(false, "GET /book/course/chapter", c -> api.chapters(c, api.book(c.query.get("id")), "books"));
    }

    JsonArray arr(String key) {
        return b.data().getAsJsonArray(key);
    }

    JsonObject course(String id) {
        JsonObject course = find(arr("courses"), "id", id);
        if (course == null) {
            throw new BackendServer.Fail(500, "课程不存在");
        }
        return course;
    }

    JsonObject book(String id) {
        JsonObject book = find(arr("books"), "id", id);
        if (book == null) {
            throw new BackendServer.Fail(500, "电子书不存在");
        }
        return book;
    }

    static List<JsonObject> lessons(JsonObject course) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement chapter : course.getAsJsonArray("chapters")) {
            JsonObject ch = chapter.getAsJsonObject();
            for (JsonElement lesson : ch.getAsJsonArray(ch.has("lessons") ? "lessons" : "books")) {
                out.add(lesson.getAsJsonObject());
            }
        }
        return out;
    }

    JsonArray children(JsonArray categories, String pid) {
        JsonArray out = new JsonArray();
        for (JsonElement c : categories) {
            if (c.getAsJsonObject().get("pid").getAsString().equals(pid)) {
                JsonObject tab = new JsonObject();
                tab.add("id", c.getAsJsonObject().get("id"));
                tab.add("categoryName", c.getAsJsonObject().get("categoryName"));
                out.add(tab);
            }
        }
        return out;
    }

    /** The items of the category or of its sub-categories; all items when the category is null or 0. */
    JsonArray inCategory(JsonArray items, JsonArray categories, String categoryId) {
        if (categoryId == null || Double.parseDouble(categoryId) == 0) {
            return items;
        }
        JsonArray out = new JsonArray();
        for (JsonElement item : items) {
            String cid = str(item.getAsJsonObject(), "categoryId");
            JsonObject category = find(categories, "id", cid);
            if (same(cid, categoryId) || category != null && same(str(category, "pid"), categoryId)) {
                out.add(item);
            }
        }
        return out;
    }

    private static boolean same(String a, String b) {
        return a != null && b != null && Double.parseDouble(a) == Double.parseDouble(b);
    }

    static boolean marked(BackendServer b, String key, JsonObject student, JsonElement courseId) {
        return find(BackendServer.mine(b.data().getAsJsonArray(key), student), "courseId", courseId.getAsString()) != null;
    }

    /** A page of list rows (CourseTableListData), with isLike for the calling student. */
    JsonArray list(JsonArray items, BackendServer.Call c, String pageNum, String pageSize) {
        JsonArray out = new JsonArray();
        for (JsonElement e : page(items, pageNum, pageSize)) {
            JsonObject item = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String field : new String[]{"id", "name", "image", "watch", "like"}) {
                row.add(field, item.get(field));
            }
            row.addProperty("isLike", marked(b, "courseLikes", c.student, item.get("id")) ? 1 : 0);
            out.add(row);
        }
        return out;
    }

    /** Courses of a category (with its sub-category tabs), or courses whose name holds the keyword. */
    private Object categoryCourse(BackendServer.Call c) {
        String categoryId = str(c.body, "categoryId");
        String name = str(c.body, "name");
        JsonArray courses = inCategory(arr("courses"), arr("courseCategories"), categoryId);
        if (name != null) {
            JsonArray named = new JsonArray();
            for (JsonElement course : courses) {
                if (str(course.getAsJsonObject(), "name").contains(name.trim())) {
                    named.add(course);
                }
            }
            courses = named;
        }
        JsonObject out = new JsonObject();
        out.add("courses", list(courses, c, str(c.body, "pageNum"), str(c.body, "pageSize")));
        out.add("categories", categoryId == null ? new JsonArray() : children(arr("courseCategories"), String.valueOf((long) Double.parseDouble(categoryId))));
        return out;
    }

    private Object detail(BackendServer.Call c, JsonObject item) {
        JsonObject out = new JsonObject();
        for (String field : new String[]{"id", "name", "image", "teacherDesc", "courseScore", "canDrag", "orderStudy"}) {
            out.add(field, item.get(field));
        }
        out.add("introduction", item.get("introductionUrl"));
        out.addProperty("like", marked(b, "courseLikes", c.student, item.get("id")) ? 1 : 0);
        out.addProperty("collection", marked(b, "collects", c.student, item.get("id")) ? 1 : 0);
        return out;
    }

    JsonObject progress(JsonObject student, String lessonId) {
        return find(BackendServer.mine(arr("courseProgress"), student), "lessonId", lessonId);
    }

    /** A page of chapters, each lesson with the calling student's progress (process, isOver 2 = finished). */
    private Object chapters(BackendServer.Call c, JsonObject item, String listName) {
        JsonArray out = new JsonArray();
        for (JsonElement ch : page(item.getAsJsonArray("chapters"), c.query.get("pageNum"), c.query.get("pageSize"))) {
            JsonObject chapter = ch.getAsJsonObject().deepCopy();
            for (JsonElement l : chapter.getAsJsonArray(listName)) {
                JsonObject lesson = l.getAsJsonObject();
                JsonObject p = progress(c.student, str(lesson, "lessonId"));
                lesson.addProperty("process", p == null ? 0 : p.get("process").getAsLong());
                lesson.addProperty("isOver", p == null ? 0 : p.get("isOver").getAsInt());
            }
            out.add(chapter);
        }
        return out;
    }

    boolean courseOver(JsonObject student, JsonObject course) {
        for (JsonObject lesson : lessons(course)) {
            JsonObject p = progress(student, str(lesson, "lessonId"));
            if (p == null || p.get("isOver").getAsInt() != 2) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps the furthest position of the lesson and its finish; the first finish of the whole course earns its score.
     * course is false when this save finished the last course of one of the student's trainings.
     */
    private Object saveProgress(BackendServer.Call c) {
        JsonObject course = course(str(c.body, "courseId"));
        String lessonId = str(c.body, "lessonId");
        if (lessonId == null || find(toArray(lessons(course)), "lessonId", lessonId) == null) {
            throw new BackendServer.Fail(500, "课时不存在");
        }
        boolean wasOver = courseOver(c.student, course);
        JsonObject p = progress(c.student, lessonId);
        if (p == null) {
            p = new JsonObject();
            p.add("uid", c.student.get("uid"));
            p.add("courseId", course.get("id"));
            p.addProperty("lessonId", lessonId);
            p.addProperty("process", 0);
            p.addProperty("isOver", 1);
            arr("courseProgress").add(p);
        }
        long process = c.body.has("process") ? c.body.get("process").getAsLong() : 0;
        studyDay(c.student, Math.max(0, process - p.get("process").getAsLong()));
        p.addProperty("process", Math.max(process, p.get("process").getAsLong()));
        if (c.body.has("total") && !c.body.get("total").isJsonNull()) {
            p.add("total", c.body.get("total"));
        }
        if ("2".equals(str(c.body, "isOver"))) {
            p.addProperty("isOver", 2);
        }
        boolean over = courseOver(c.student, course);
        int rate = studied(c.student, course);
        int score = over && !wasOver ? course.get("courseScore").getAsInt() : 0;
        if (score > 0) {
            c.student.addProperty("score", c.student.get("score").getAsInt() + score);
        }
        JsonObject out = new JsonObject();
        out.addProperty("finish", over);
        out.addProperty("course", !TaskApi.studied(b, c.student, course.get("id").getAsInt(), rate));
        out.addProperty("score", score);
        return out;
    }

    /** The course's entry in the student's study history, its rate the share of lessons finished; answers the rate. */
    private int studied(JsonObject student, JsonObject course) {
        JsonObject record = find(BackendServer.mine(arr("studyRecords"), student), "courseId", course.get("id").getAsString());
        int done = 0;
        if (record == null) {
            record = new JsonObject();
            record.add("uid", student.get("uid"));
            record.add("courseId", course.get("id"));
            arr("studyRecords").add(record);
        }
        for (JsonObject lesson : lessons(course)) {
            JsonObject p = progress(student, str(lesson, "lessonId"));
            done += p != null && p.get("isOver").getAsInt() == 2 ? 1 : 0;
        }
        record.addProperty("rate", done * 100 / lessons(course).size());
        return record.get("rate").getAsInt();
    }

    /** Today's entry of the student's study days, its seconds raised by a save's advance of the furthest position. */
    private void studyDay(JsonObject student, long seconds) {
        String today = LocalDate.now().toString();
        JsonObject day = find(BackendServer.mine(arr("studyDays"), student), "day", today);
        if (day == null) {
            day = new JsonObject();
            day.add("uid", student.get("uid"));
            day.addProperty("day", today);
            day.addProperty("seconds", 0);
            arr("studyDays").add(day);
        }
        day.addProperty("seconds", day.get("seconds").getAsLong() + seconds);
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** type 1 adds the calling student's mark (like or collection), type 2 takes it away. */
    private Object mark(BackendServer.Call c, String key) {
        JsonObject course = course(str(c.body, "courseId"));
        String type = str(c.body, "type");
        boolean on = marked(b, key, c.student, course.get("id"));
        if ("1".equals(type) && !on) {
            JsonObject m = new JsonObject();
            m.add("uid", c.student.get("uid"));
            m.add("courseId", course.get("id"));
            arr(key).add(m);
        } else if ("2".equals(type) && on) {
            for (int i = arr(key).size() - 1; i >= 0; i--) {
                JsonObject m = arr(key).get(i).getAsJsonObject();
                if (m.get("uid").equals(c.student.get("uid")) && m.get("courseId").getAsInt() == course.get("id").getAsInt()) {
                    arr(key).remove(i);
                }
            }
        } else if (!"1".equals(type) && !"2".equals(type)) {
            throw new BackendServer.Fail(500, "操作类型有误");
        }
        if (key.equals("courseLikes") && on != marked(b, key, c.student, course.get("id"))) {
            course.addProperty("like", course.get("like").getAsInt() + (on ? -1 : 1));
        }
        return null;
    }

    /** Five star ratings, 1 to 5 each, one evaluation per student and course (a new one replaces it). */
    private Object evaluate(BackendServer.Call c) {
        JsonObject course = course(str(c.body, "courseId"));
        JsonObject e = new JsonObject();
        e.add("uid", c.student.get("uid"));
        e.add("courseId", course.get("id"));
        for (String field : new String[]{"courseLevel", "teacherLevel", "enterpriseLevel", "type", "courseType"}) {
            String v = str(c.body, field);
            if (v == null || Double.parseDouble(v) < 1 || Double.parseDouble(v) > 5) {
                throw new BackendServer.Fail(500, "请完善课程评价");
            }
            e.addProperty(field, (int) Double.parseDouble(v));
        }
        for (int i = arr("courseEvaluations").size() - 1; i >= 0; i--) {
            JsonObject old = arr("courseEvaluations").get(i).getAsJsonObject();
            if (old.get("uid").equals(e.get("uid")) && old.get("courseId").equals(e.get("courseId"))) {
                arr("courseEvaluations").remove(i);
            }
        }
        arr("courseEvaluations").add(e);
        return null;
    }

    private Object feedback(BackendServer.Call c) {
        JsonObject course = course(str(c.body, "courseId"));
        String content = str(c.body, "content");
        if (content == null || content.trim().isEmpty()) {
            throw new BackendServer.Fail(500, "反馈内容不能为空");
        }
        JsonObject f = new JsonObject();
        f.add("uid", c.student.get("uid"));
        f.add("courseId", course.get("id"));
        f.addProperty("content", content);
        arr("courseFeedbacks").add(f);
        return null;
    }

    /** The course's exercise with the calling student's rate, or null when the course has none. */
    private Object practice(BackendServer.Call c) {
        JsonObject course = course(str(c.body, "courseId"));
        JsonObject practice = find(arr("coursePractices"), "courseId", str(course, "id"));
        if (practice == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.add("practiceId", practice.get("practiceId"));
        out.add("practiceName", practice.get("practiceName"));
        out.addProperty("rate", 0);
        for (JsonElement r : arr("practiceResults")) {
            JsonObject result = r.getAsJsonObject();
            if (result.get("uid").equals(c.student.get("uid")) && result.get("practiceId").equals(practice.get("practiceId"))) {
                out.add("rate", result.get("rate"));
            }
        }
        return out;
    }

    private Object introduction(BackendServer.Call c) {
        JsonObject item = find(arr("courses"), "id", c.query.get("id"));
        item = item != null ? item : book(c.query.get("id"));
        return ("<html><head><meta charset=\"utf-8\"><title>" + str(item, "name") + "</title></head><body><h3>" + str(item, "name")
                + "</h3><p>" + str(item, "teacherDesc") + "</p><p>" + str(item, "introduction") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** Top level (pid 0): an "all" tab first, then the top categories; else the sub-categories of pid. */
    private Object bookCategories(BackendServer.Call c) {
        String pid = c.query.get("pid") == null ? "0" : String.valueOf((long) Double.parseDouble(c.query.get("pid")));
        JsonArray out = new JsonArray();
        if (pid.equals("0")) {
            JsonObject all = new JsonObject();
            all.addProperty("id", 0);
            all.addProperty("categoryName", "全部");
            out.add(all);
        }
        out.addAll(children(arr("bookCategories"), pid));
        return out;
    }

    /** categoryId: a top category (with its sub-categories); detailId: one sub-category. */
    private Object books(BackendServer.Call c) {
        JsonArray books = inCategory(arr("books"), arr("bookCategories"), c.query.get("categoryId"));
        if (c.query.get("detailId") != null) {
            books = inCategory(books, new JsonArray(), c.query.get("detailId"));
        }
        JsonObject out = new JsonObject();
        out.add("list", list(books, c, c.query.get("pageNum"), c.query.get("pageSize")));
        return out;
    }

    /** A one-page PDF document titled with the lesson's name, showing its id. */
    static byte[] pdf(String title, String id) {
        StringBuilder hex = new StringBuilder("FEFF");
        for (char ch : title.toCharArray()) {
            hex.append(String.format("%04X", (int) ch));
        }
        String text = "BT /F1 24 Tf 72 720 Td (Lesson " + id + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Title <" + hex + "> /Producer (backend) >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R /Info 6 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
