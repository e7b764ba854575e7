// Stand-in for the app's backend server: the home tab's calls (banners, key and promoted categories, latest and
// recommended courses, the student's unit; its tasks are TaskApi's).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class HomeApi {

    private HomeApi() {
    }

    static void register(BackendServer b) {
        b.route(false, "GET /banner/list", c -> b.data().getAsJsonArray("banners"));
        b.route(false, "POST /course/keyCategory", c -> keyCategories(b));
        b.route(false, "GET /course/promoteCategory", c -> promoteCategory(b));
        b.route(false, "POST /course/promoteCategoryCourse", c -> categoryCourses(b, c));
        b.route(false, "GET /student/department", c -> department(c.student));
        b.route(false, "POST /course/latest", c -> latest(b, c));
        b.route(false, "POST /course/recommend", c -> recommend(b, c));
    }

    private static JsonObject category(BackendServer b, JsonElement id) {
        JsonObject category = BackendServer.find(b.data().getAsJsonArray("courseCategories"), "id", id.getAsString());
        if (category == null) {
            throw new BackendServer.Fail(500, "分类不存在");
        }
        return category;
    }

    private static JsonArray keyCategories(BackendServer b) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.data().getAsJsonArray("homeKeyCategories")) {
            JsonObject key = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("id", key.get("categoryId"));
            row.add("categoryName", category(b, key.get("categoryId")).get("categoryName"));
            row.add("image", key.get("image"));
            out.add(row);
        }
        return out;
    }

    /** The promoted category with its image, or null when none is promoted. */
    private static JsonObject promoteCategory(BackendServer b) {
        JsonElement promote = b.data().get("promoteCategory");
        if (promote == null || promote.isJsonNull()) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.add("id", promote.getAsJsonObject().get("categoryId"));
        out.add("name", category(b, out.get("id")).get("categoryName"));
        out.add("image", promote.getAsJsonObject().get("image"));
        return out;
    }

    /** One page of the courses in the category and its sub-categories. */
    private static JsonArray categoryCourses(BackendServer b, BackendServer.Call c) {
        JsonObject category = category(b, c.body.get("categoryId"));
        JsonArray out = new JsonArray();
        for (JsonElement e : b.data().getAsJsonArray("courses")) {
            JsonObject course = e.getAsJsonObject();
            JsonObject own = BackendServer.find(b.data().getAsJsonArray("courseCategories"), "id", course.get("categoryId").getAsString());
            if (course.get("categoryId").equals(category.get("id")) || own != null && own.get("pid").equals(category.get("id"))) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "name", "image", "watch", "like"}) {
                    row.add(field, course.get(field));
                }
                out.add(row);
            }
        }
        return BackendServer.page(out, BackendServer.str(c.body, "pageNum"), BackendServer.str(c.body, "pageSize"));
    }

    private static JsonObject department(JsonObject student) {
        JsonObject out = new JsonObject();
        out.add("department", student.get("department"));
        return out;
    }

    private static JsonObject recommendRow(JsonObject course) {
        JsonObject row = new JsonObject();
        row.add("id", course.get("id"));
        row.add("name", course.get("name"));
        row.add("image", course.get("image"));
        row.add("peopleCount", course.get("watch"));
        return row;
    }

    /** Pages of days (newest first), each with the courses published that day. */
    private static JsonArray latest(BackendServer b, BackendServer.Call c) {
        Map<String, JsonArray> days = new TreeMap<>(Comparator.reverseOrder());
        for (JsonElement e : b.data().getAsJsonArray("courses")) {
            JsonObject course = e.getAsJsonObject();
            days.computeIfAbsent(course.get("createTime").getAsString(), d -> new JsonArray()).add(recommendRow(course));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("day", day.getKey());
            row.add("details", day.getValue());
            out.add(row);
        }
        return BackendServer.page(out, BackendServer.str(c.body, "pageNum"), BackendServer.str(c.body, "pageSize"));
    }

    /** Pages of the courses sharing a label with the student, most watched first. */
    private static JsonArray recommend(BackendServer b, BackendServer.Call c) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : b.data().getAsJsonArray("courses")) {
            for (JsonElement label : e.getAsJsonObject().getAsJsonArray("labels")) {
                if (c.student.getAsJsonArray("labels").contains(label) && !matching.contains(e.getAsJsonObject())) {
                    matching.add(e.getAsJsonObject());
                }
            }
        }
        matching.sort(Comparator.comparingLong((JsonObject course) -> course.get("watch").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject course : matching) {
            out.add(recommendRow(course));
        }
        return BackendServer.page(out, BackendServer.str(c.body, "pageNum"), BackendServer.str(c.body, "pageSize"));
    }
}
