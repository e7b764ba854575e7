// Stand-in for the app's backend server: training, course and exam tasks, their progress, certificates and job maps.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Tasks (seed "tasks": taskType 1 course, 2 exam, 3 training, each with its courses, exams and students), the exams
 * ("taskExams"), each student's course progress ("taskCourses", rate and isOver, which the course screens' progress
 * saves write) and exam results ("taskExamResults"), and the job maps ("postMaps"). Every status is computed from these
 * and the clock.
 */
final class TaskApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final BackendServer b;

    private TaskApi(BackendServer b) {
        this.b = b;
    }

    static void register(BackendServer b) {
        TaskApi t = new TaskApi(b);
        b.route(false, "POST /task/list", t::list);
        b.route(false, "POST /task/homeTask", t::home);
        b.route(false, "POST /task/taskTrainDetails/V2", t::detailsV2);
        b.route(false, "POST /task/taskTrainDetails", t::details);
        b.route(false, "POST /task/taskProgressRank", c -> BackendServer.page(t.ranking(t.task(c)), str(c, "pageNum"), str(c, "pageSize")));
        b.route(false, "POST /task/taskSum", t::sum);
        b.route(false, "POST /task/taskCourseCategory/V2", t::courseCategories);
        b.route(false, "POST /task/taskCourse/V2", t::courses);
        b.route(false, "POST /task/taskExam/V2", t::exams);
        b.route(false, "POST /task/examInfo", t::examInfo);
        b.route(false, "POST /task/certificate", t::certificate);
        b.route(false, "POST /certificate/list", t::certificateList);
        b.route(false, "POST /postMap/list", t::postMaps);
        b.route(false, "POST /postMap/detail", t::postMapDetail);
    }

    private JsonArray seed(String key) {
        return b.data().getAsJsonArray(key);
    }

    private static String str(BackendServer.Call c, String field) {
        return BackendServer.str(c.body, field);
    }

    private static int num(BackendServer.Call c, String field) {
        String v = str(c, field);
        if (v == null) {
            throw new BackendServer.Fail(500, "缺少参数" + field);
        }
        return (int) Double.parseDouble(v);
    }

    private static int uid(BackendServer.Call c) {
        return c.student.get("uid").getAsInt();
    }

    private static boolean has(JsonObject o, String field, int value) {
        for (JsonElement e : o.getAsJsonArray(field)) {
            if (e.getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> myTasks(int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed("tasks")) {
            if (has(e.getAsJsonObject(), "uids", uid)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The task named by the body's taskId, if it is one of the student's. */
    private JsonObject task(BackendServer.Call c) {
        JsonObject task = BackendServer.find(seed("tasks"), "taskId", str(c, "taskId"));
        if (task == null || !has(task, "uids", uid(c))) {
            throw new BackendServer.Fail(500, "任务不存在");
        }
        return task;
    }

    /** The student's entry for one course or exam in a state list of the seed, or null. */
    private JsonObject entry(String key, int uid, String idField, int id) {
        for (JsonElement e : seed(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("uid").getAsInt() == uid && o.get(idField).getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    private JsonObject progress(int uid, int courseId) {
        return entry("taskCourses", uid, "courseId", courseId);
    }

    private boolean courseOver(int uid, int courseId) {
        JsonObject p = progress(uid, courseId);
        return p != null && p.get("isOver").getAsInt() == 1;
    }

    private int courseRate(int uid, int courseId) {
        JsonObject p = progress(uid, courseId);
        return p == null ? 0 : courseOver(uid, courseId) ? 100 : p.get("rate").getAsInt();
    }

    /**
     * A save of course study: the student's entry for the course, read by every task holding it, takes the course's
     * study rate (finished at 100). Answers whether this finished the last course of one of the student's trainings.
     */
    static boolean studied(BackendServer b, JsonObject student, int courseId, int rate) {
        TaskApi t = new TaskApi(b);
        int uid = student.get("uid").getAsInt();
        boolean was = t.courseOver(uid, courseId);
        JsonObject p = t.progress(uid, courseId);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("uid", uid);
            p.addProperty("courseId", courseId);
            p.addProperty("rate", 0);
            t.seed("taskCourses").add(p);
        }
        p.addProperty("rate", Math.max(rate, p.get("rate").getAsInt()));
        p.addProperty("isOver", p.get("rate").getAsInt() == 100 ? 1 : 0);
        boolean trained = false;
        for (JsonObject task : t.myTasks(uid)) {
            boolean all = !was && task.get("taskType").getAsInt() == 3 && has(task, "courses", courseId);
            for (JsonElement id : task.getAsJsonArray("courses")) {
                all &= t.courseOver(uid, id.getAsInt());
            }
            trained |= all;
        }
        return trained;
    }

    private JsonObject exam(int examId) {
        return BackendServer.find(seed("taskExams"), "examId", String.valueOf(examId));
    }

    private JsonObject result(int uid, int examId) {
        return entry("taskExamResults", uid, "examId", examId);
    }

    private boolean passed(int uid, int examId) {
        JsonObject r = result(uid, examId);
        return r != null && r.get("score").getAsInt() >= exam(examId).get("passScore").getAsInt();
    }

    /** 1 not started, 2 open, 3 ended, from the exam's "start ~ end" window. */
    private static int window(JsonObject exam) {
        String[] times = exam.get("examTime").getAsString().split("~");
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(LocalDateTime.parse(times[0].trim(), TIME))) {
            return 1;
        }
        return now.isAfter(LocalDateTime.parse(times[1].trim(), TIME)) ? 3 : 2;
    }

    /** A course task follows its courses' study rate; a training counts its finished courses and passed exams. */
    private int rate(int uid, JsonObject task) {
        int done = 0;
        int all = 0;
        for (JsonElement id : task.getAsJsonArray("courses")) {
            done += task.get("taskType").getAsInt() == 1 ? courseRate(uid, id.getAsInt()) : courseOver(uid, id.getAsInt()) ? 100 : 0;
            all++;
        }
        for (JsonElement id : task.getAsJsonArray("exams")) {
            done += passed(uid, id.getAsInt()) ? 100 : 0;
            all++;
        }
        return all == 0 ? 0 : done / all;
    }

    private boolean completed(int uid, JsonObject task) {
        return rate(uid, task) == 100;
    }

    /** 1 unfinished, 2 finished, 3 expired (its final time passed while unfinished). */
    private int status(int uid, JsonObject task) {
        if (completed(uid, task)) {
            return 2;
        }
        boolean dated = task.get("isForever").getAsInt() == 1;
        return dated && LocalDateTime.now().isAfter(LocalDateTime.parse(task.get("finalTime").getAsString(), TIME)) ? 3 : 1;
    }

    /** 1 not started, 2 in progress, 3 passed, 4 failed, 5 expired. */
    private int examTaskStatus(int uid, int examId) {
        if (passed(uid, examId)) {
            return 3;
        }
        if (result(uid, examId) != null) {
            return 4;
        }
        int window = window(exam(examId));
        return window == 1 ? 1 : window == 3 ? 5 : 2;
    }

    private Object list(BackendServer.Call c) {
        int type = num(c, "taskType");
        int uid = uid(c);
        JsonArray out = new JsonArray();
        for (JsonObject task : myTasks(uid)) {
            if (task.get("taskType").getAsInt() != type) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("taskId", task.get("taskId"));
            row.add("taskName", task.get("taskName"));
            row.add("taskType", task.get("taskType"));
            row.add("score", task.get("score"));
            if (type == 2) {
                int examId = task.getAsJsonArray("exams").get(0).getAsInt();
                int status = examTaskStatus(uid, examId);
                if (num(c, "examTaskStatus") != 0 && num(c, "examTaskStatus") != status) {
                    continue;
                }
                row.addProperty("examId", examId);
                row.addProperty("examTaskStatus", status);
                row.addProperty("examStartTime", exam(examId).get("examTime").getAsString().split("~")[0].trim());
            } else {
                if (num(c, type == 1 ? "courseTaskStatus" : "trainTaskStatus") != status(uid, task)) {
                    continue;
                }
                row.add("isForever", task.get("isForever"));
                row.add("finalTime", task.get("finalTime"));
                row.add("taskEndTime", task.get("finalTime"));
                row.addProperty("rate", rate(uid, task));
                if (type == 1 && task.getAsJsonArray("courses").size() > 0) {
                    row.add("courseId", task.getAsJsonArray("courses").get(0));
                }
            }
            out.add(row);
        }
        return BackendServer.page(out, str(c, "pageNum"), str(c, "pageSize"));
    }

    /** The home tab's tasks: the rows of the Mission tab's unfinished trainings and courses and open exams. */
    private Object home(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        for (String lists : new String[]{"{taskType: 3, trainTaskStatus: 1}", "{taskType: 1, courseTaskStatus: 1}", "{taskType: 2, examTaskStatus: 2}"}) {
            c.body = JsonParser.parseString(lists).getAsJsonObject();
            out.addAll((JsonArray) list(c));
        }
        return out;
    }

    private JsonObject head(BackendServer.Call c, JsonObject task) {
        JsonObject out = new JsonObject();
        for (String field : new String[]{"taskId", "taskName", "score", "isForever", "taskTime", "taskDesc", "studyType", "totalHour"}) {
            out.add(field, task.get(field));
        }
        out.addProperty("certificate", task.has("certificate") && completed(uid(c), task) ? 1 : 0);
        return out;
    }

    private Object detailsV2(BackendServer.Call c) {
        JsonObject task = task(c);
        int uid = uid(c);
        JsonObject out = head(c, task);
        int courseFinish = 0;
        for (JsonElement id : task.getAsJsonArray("courses")) {
            courseFinish += courseOver(uid, id.getAsInt()) ? 1 : 0;
        }
        int examFinish = 0;
        for (JsonElement id : task.getAsJsonArray("exams")) {
            examFinish += passed(uid, id.getAsInt()) ? 1 : 0;
        }
        out.addProperty("courseTotal", task.getAsJsonArray("courses").size());
        out.addProperty("courseFinish", courseFinish);
        out.addProperty("examTotal", task.getAsJsonArray("exams").size());
        out.addProperty("examFinish", examFinish);
        out.add("images", task.get("images"));
        return out;
    }

    /** The task with one row per course (detailType 1) and exam (detailType 2). */
    private Object details(BackendServer.Call c) {
        JsonObject task = task(c);
        int uid = uid(c);
        JsonObject out = head(c, task);
        JsonArray rows = new JsonArray();
        for (JsonElement id : task.getAsJsonArray("courses")) {
            JsonObject row = new JsonObject();
            row.add("detailId", id);
            row.add("detailName", BackendServer.find(seed("courses"), "id", id.getAsString()).get("name"));
            row.addProperty("detailType", 1);
            row.addProperty("courseType", 1);
            row.addProperty("rate", courseRate(uid, id.getAsInt()));
            rows.add(row);
        }
        for (JsonElement id : task.getAsJsonArray("exams")) {
            rows.add(examRow(uid, exam(id.getAsInt())));
        }
        out.add("taskDetails", rows);
        return out;
    }

    private JsonObject examRow(int uid, JsonObject exam) {
        int examId = exam.get("examId").getAsInt();
        JsonObject r = result(uid, examId);
        JsonObject row = new JsonObject();
        row.addProperty("detailId", examId);
        row.add("detailName", exam.get("examName"));
        row.addProperty("detailType", 2);
        row.addProperty("status", window(exam));
        if (r != null) {
            row.addProperty("passStatus", passed(uid, examId) ? 2 : 1);
        }
        row.addProperty("remainExam", Math.max(0, exam.get("retakeCount").getAsInt() + 1 - (r == null ? 0 : r.get("attempts").getAsInt())));
        return row;
    }

    /** The task's students by progress, best first. */
    private JsonArray ranking(JsonObject task) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : task.getAsJsonArray("uids")) {
            JsonObject s = BackendServer.find(seed("students"), "uid", id.getAsString());
            JsonObject row = new JsonObject();
            row.add("uid", s.get("uid"));
            row.add("realName", s.get("realName"));
            row.add("position", s.get("position"));
            row.add("userImage", s.get("userImage"));
            row.addProperty("rate", rate(id.getAsInt(), task));
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt((JsonObject r) -> -r.get("rate").getAsInt()).thenComparingInt(r -> r.get("uid").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            row.addProperty("rank", out.size() + 1);
            out.add(row);
        }
        return out;
    }

    private Object sum(BackendServer.Call c) {
        JsonObject task = task(c);
        int finish = 0;
        int ongoing = 0;
        int rank = 0;
        JsonArray ranking = ranking(task);
        for (JsonElement e : ranking) {
            int rate = e.getAsJsonObject().get("rate").getAsInt();
            finish += rate == 100 ? 1 : 0;
            ongoing += rate > 0 && rate < 100 ? 1 : 0;
            if (e.getAsJsonObject().get("uid").getAsInt() == uid(c)) {
                rank = e.getAsJsonObject().get("rank").getAsInt();
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalPeople", ranking.size());
        out.addProperty("finishPeople", finish);
        out.addProperty("ongoingPeople", ongoing);
        out.addProperty("notStartPeople", ranking.size() - finish - ongoing);
        out.addProperty("rank", rank);
        return out;
    }

    /** The task's courses grouped by their category, in the order they first appear. */
    private Object courseCategories(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement id : task(c).getAsJsonArray("courses")) {
            String categoryId = BackendServer.find(seed("courses"), "id", id.getAsString()).get("categoryId").getAsString();
            JsonObject row = BackendServer.find(out, "categoryId", categoryId);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("categoryId", Integer.parseInt(categoryId));
                row.add("categoryName", BackendServer.find(seed("courseCategories"), "id", categoryId).get("categoryName"));
                row.addProperty("courseCount", 0);
                out.add(row);
            }
            row.addProperty("courseCount", row.get("courseCount").getAsInt() + 1);
        }
        return out;
    }

    private Object courses(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement id : task(c).getAsJsonArray("courses")) {
            JsonObject course = BackendServer.find(seed("courses"), "id", id.getAsString());
            if (course.get("categoryId").getAsInt() != num(c, "categoryId")) {
                continue;
            }
            int learners = 0;
            for (JsonElement p : seed("taskCourses")) {
                learners += p.getAsJsonObject().get("courseId").equals(id) ? 1 : 0;
            }
            JsonObject row = new JsonObject();
            row.add("id", id);
            row.add("name", course.get("name"));
            row.add("image", course.get("image"));
            row.addProperty("peopleCount", learners);
            row.addProperty("rate", courseRate(uid(c), id.getAsInt()));
            out.add(row);
        }
        return BackendServer.page(out, str(c, "pageNum"), str(c, "pageSize"));
    }

    private Object exams(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement id : task(c).getAsJsonArray("exams")) {
            JsonObject row = examRow(uid(c), exam(id.getAsInt()));
            JsonObject e = new JsonObject();
            e.add("examId", row.get("detailId"));
            e.add("examName", row.get("detailName"));
            e.add("examStatus", row.get("status"));
            e.add("passStatus", row.get("passStatus"));
            out.add(e);
        }
        return BackendServer.page(out, str(c, "pageNum"), str(c, "pageSize"));
    }

    private Object examInfo(BackendServer.Call c) {
        JsonObject task = task(c);
        if (!has(task, "exams", num(c, "examId"))) {
            throw new BackendServer.Fail(500, "考试不存在");
        }
        JsonObject exam = exam(num(c, "examId"));
        JsonObject out = exam.deepCopy();
        out.addProperty("examStatus", window(exam));
        out.addProperty("certificate", task.has("certificate") ? 1 : 0);
        JsonObject r = result(uid(c), num(c, "examId"));
        if (r != null) {
            out.add("score", r.get("score"));
        }
        return out;
    }

    private Object certificate(BackendServer.Call c) {
        JsonObject task = task(c);
        if (!task.has("certificate") || !completed(uid(c), task)) {
            throw new BackendServer.Fail(500, "任务未完成，暂无证书");
        }
        String day = "";
        for (JsonElement id : task.getAsJsonArray("exams")) {
            String date = result(uid(c), id.getAsInt()).get("date").getAsString();
            day = date.compareTo(day) > 0 ? date : day;
        }
        JsonObject out = task.getAsJsonObject("certificate").deepCopy();
        out.add("studentName", c.student.get("realName"));
        out.addProperty("certificateNum", String.format("CX%04d%06d", task.get("taskId").getAsInt(), uid(c)));
        out.addProperty("releaseDay", day.isEmpty() ? LocalDate.now().toString() : day);
        return out;
    }

    /** type 1: certificates still to earn, with the task's progress; type 2: those earned. */
    private Object certificateList(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject task : myTasks(uid(c))) {
            if (task.has("certificate") && completed(uid(c), task) == (num(c, "type") == 2)) {
                JsonObject row = new JsonObject();
                row.add("taskId", task.get("taskId"));
                row.add("certificateName", task.getAsJsonObject("certificate").get("title"));
                row.addProperty("rate", rate(uid(c), task));
                out.add(row);
            }
        }
        return BackendServer.page(out, str(c, "pageNum"), str(c, "pageSize"));
    }

    /** Progress of each task of the map; a task the student does not have counts as not started. */
    private List<Integer> mapRates(BackendServer.Call c, JsonObject map) {
        List<Integer> rates = new ArrayList<>();
        for (JsonElement id : map.getAsJsonArray("tasks")) {
            JsonObject task = BackendServer.find(seed("tasks"), "taskId", id.getAsString());
            rates.add(has(task, "uids", uid(c)) ? rate(uid(c), task) : 0);
        }
        return rates;
    }

    private Object postMaps(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed("postMaps")) {
            JsonObject map = e.getAsJsonObject();
            int sum = 0;
            List<Integer> rates = mapRates(c, map);
            for (int rate : rates) {
                sum += rate;
            }
            JsonObject row = new JsonObject();
            row.add("id", map.get("id"));
            row.add("name", map.get("name"));
            row.add("image", map.get("image"));
            row.addProperty("process", rates.isEmpty() ? 0 : sum / rates.size());
            out.add(row);
        }
        return BackendServer.page(out, str(c, "pageNum"), str(c, "pageSize"));
    }

    private Object postMapDetail(BackendServer.Call c) {
        JsonObject map = BackendServer.find(seed("postMaps"), "id", str(c, "id"));
        if (map == null) {
            throw new BackendServer.Fail(500, "岗位地图不存在");
        }
        List<Integer> rates = mapRates(c, map);
        JsonArray out = new JsonArray();
        for (int i = 0; i < rates.size(); i++) {
            JsonObject task = BackendServer.find(seed("tasks"), "taskId", map.getAsJsonArray("tasks").get(i).getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("sort", i + 1);
            row.add("certificateName", task.has("certificate") ? task.getAsJsonObject("certificate").get("title") : task.get("taskName"));
            row.addProperty("thumbnail", "");
            row.addProperty("rate", rates.get(i));
            out.add(row);
        }
        return BackendServer.page(out, str(c, "pageNum"), str(c, "pageSize"));
    }
}
