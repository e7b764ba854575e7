// Stand-in for the app's backend: exams, practice, the error book, the knowledge competition and the study-score ranking.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One question bank serves exams, practice and the error book. Answers are scored from the bank: a right
 * answer counts, a wrong one lands in the error book. Special practice keeps its answers under practice id 0.
 */
final class ExamApi {

    private final BackendServer b;

    private ExamApi(BackendServer b) {
        this.b = b;
    }

    static void register(BackendServer b) {
        ExamApi a = new ExamApi(b);
        b.route(false, "POST /practice/mockPracticeQuestions", a::mockPracticeQuestions);
        b.route(false, "POST /course/practiceQuestion", c -> a.question(c, "practiceId"));
        b.route(false, "POST /exam/questionDetail", c -> a.question(c, "examId"));
        b.route(false, "POST /course/questionAnalysis", c -> a.bankQuestion(BackendServer.str(c.body, "questionId")).get("analysis"));
        b.route(false, "POST /course/savePractice", a::savePractice);
        b.route(false, "POST /course/practiceDetail", a::practiceDetail);
        b.route(false, "POST /exam/examQuestions", a::examQuestions);
        b.route(false, "POST /exam/saveExamResult", a::saveExamResult);
        b.route(false, "POST /exam/examResult", a::examResult);
        b.route(false, "POST /student/wrongQuestionIds", a::wrongQuestionIds);
        b.route(false, "POST /student/wrongPracticeQuestion", a::wrongPracticeQuestion);
        b.route(false, "POST /student/saveWrongQuestion", a::saveWrongQuestion);
        b.route(false, "POST /practice/category", a::categories);
        b.route(false, "POST /practice/mockExam", a::mockExams);
        b.route(false, "POST /practice/mockExamInfo", a::mockExamInfo);
        b.route(false, "GET /competition/info", a::competitionInfo);
        b.route(false, "GET /competition/result", a::competitionResult);
        b.route(false, "GET /competition/myActivityScore", a::myActivityScore);
        b.route(false, "POST /competition/activityScoreRank", a::activityScoreRank);
        b.route(false, "GET /competition/myTeamScore", a::myTeamScore);
        b.route(false, "POST /competition/teamScoreRank", c -> BackendServer.page(a.teams(), BackendServer.str(c.body, "pageNum"), BackendServer.str(c.body, "pageSize")));
        b.route(false, "POST /student/myScore", a::myScore);
        b.route(false, "POST /student/scoreRank", c -> BackendServer.page(a.scoreRank(), BackendServer.str(c.body, "pageNum"), BackendServer.str(c.body, "pageSize")));
    }

    private JsonArray list(String key) {
        return b.data().getAsJsonArray(key);
    }

    private JsonObject bankQuestion(String questionId) {
        JsonObject q = BackendServer.find(list("questionBank"), "questionId", questionId);
        if (q == null) {
            throw new BackendServer.Fail(500, "试题不存在");
        }
        return q;
    }

    private JsonObject paper(String id, String kind) {
        JsonObject p = BackendServer.find(list("papers"), "id", id);
        if (p == null || !kind.equals(p.get("kind").getAsString())) {
            throw new BackendServer.Fail(500, "exam".equals(kind) ? "考试不存在" : "练习不存在");
        }
        return p;
    }

    private static String uid(BackendServer.Call c) {
        return c.student.get("uid").getAsString();
    }

    private static boolean same(JsonObject o, String field, String value) {
        return BackendServer.find(one(o), field, value) != null;
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /** The user's saved answer to a question of a practice or exam (0 = special practice), or null. */
    private JsonObject answer(String uid, String practiceId, String questionId) {
        for (JsonElement e : list("practiceAnswers")) {
            JsonObject a = e.getAsJsonObject();
            if (same(a, "uid", uid) && same(a, "practiceId", practiceId) && same(a, "questionId", questionId)) {
                return a;
            }
        }
        return null;
    }

    /** 0 no answer, 1 wrong, 2 right, judged from the bank. */
    private static int state(JsonObject question, String studentAnswer) {
        if (studentAnswer == null || studentAnswer.isEmpty()) {
            return 0;
        }
        return studentAnswer.equals(question.get("trueAnswer").getAsString()) ? 2 : 1;
    }

    /** Saves an answer, scored from the bank; a wrong one goes into the error book. Answers the state. */
    private int record(String uid, String practiceId, JsonObject question, String studentAnswer) {
        String questionId = question.get("questionId").getAsString();
        int state = state(question, studentAnswer);
        JsonObject a = answer(uid, practiceId, questionId);
        boolean changed = a == null || !String.valueOf(studentAnswer).equals(BackendServer.str(a, "studentAnswer"));
        if (a == null) {
            a = new JsonObject();
            a.addProperty("uid", Integer.valueOf(uid));
            a.addProperty("practiceId", Integer.valueOf(practiceId));
            a.addProperty("questionId", Integer.valueOf(questionId));
            list("practiceAnswers").add(a);
        }
        a.addProperty("studentAnswer", studentAnswer);
        a.addProperty("state", state);
        JsonObject w = wrong(uid, questionId);
        if (state == 1 && (changed || w == null)) {
            if (w == null) {
                w = new JsonObject();
                w.addProperty("uid", Integer.valueOf(uid));
                w.addProperty("questionId", Integer.valueOf(questionId));
                w.addProperty("count", 0);
                list("wrongBook").add(w);
            }
            w.addProperty("studentAnswer", studentAnswer);
            w.addProperty("count", w.get("count").getAsInt() + 1);
            syncWrongCount(uid);
        }
        return state;
    }

    private JsonObject wrong(String uid, String questionId) {
        for (JsonElement e : list("wrongBook")) {
            JsonObject w = e.getAsJsonObject();
            if (same(w, "uid", uid) && same(w, "questionId", questionId)) {
                return w;
            }
        }
        return null;
    }

    private List<JsonObject> wrongOf(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list("wrongBook")) {
            if (same(e.getAsJsonObject(), "uid", uid)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The Mine tab's error count follows the error book. */
    private void syncWrongCount(String uid) {
        b.student("uid", uid).addProperty("wrongPractice", wrongOf(uid).size());
    }

    /** The question as a page shows it, with the user's answer under that practice or exam. */
    private Object question(BackendServer.Call c, String paperField) {
        JsonObject q = bankQuestion(BackendServer.str(c.body, "questionId"));
        String practiceId = BackendServer.str(c.body, paperField);
        JsonObject a = answer(uid(c), practiceId == null ? "0" : practiceId, q.get("questionId").getAsString());
        JsonObject out = shown(q);
        out.add("studentAnswer", a == null ? null : a.get("studentAnswer"));
        out.addProperty("answerStatus", a == null ? 0 : a.get("state").getAsInt());
        return out;
    }

    private static JsonObject shown(JsonObject q) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"questionId", "questionType", "title", "options", "trueAnswer"}) {
            out.add(f, q.get(f));
        }
        return out;
    }

    /** Question ids with the user's status, and the right/wrong totals. */
    private JsonObject statuses(String uid, String practiceId, List<String> questionIds) {
        JsonArray questions = new JsonArray();
        int correct = 0;
        int error = 0;
        for (String id : questionIds) {
            JsonObject a = answer(uid, practiceId, id);
            int state = a == null ? 0 : a.get("state").getAsInt();
            correct += state == 2 ? 1 : 0;
            error += state == 1 ? 1 : 0;
            JsonObject item = new JsonObject();
            item.addProperty("questionId", Integer.valueOf(id));
            item.addProperty("answerStatus", state);
            questions.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("questions", questions);
        out.addProperty("correct", correct);
        out.addProperty("error", error);
        return out;
    }

    private static List<String> ids(JsonObject paper) {
        List<String> out = new ArrayList<>();
        for (JsonElement q : paper.getAsJsonArray("questions")) {
            out.add(q.getAsJsonObject().get("questionId").getAsString());
        }
        return out;
    }

    private List<String> categoryIds(String categoryId) {
        if (BackendServer.find(list("practiceCategories"), "categoryId", categoryId) == null) {
            throw new BackendServer.Fail(500, "专项练习不存在");
        }
        List<String> out = new ArrayList<>();
        for (JsonElement q : list("questionBank")) {
            if (same(q.getAsJsonObject(), "categoryId", categoryId)) {
                out.add(q.getAsJsonObject().get("questionId").getAsString());
            }
        }
        return out;
    }

    private Object mockPracticeQuestions(BackendServer.Call c) {
        return statuses(uid(c), "0", categoryIds(BackendServer.str(c.body, "categoryId")));
    }

    private Object savePractice(BackendServer.Call c) {
        String uid = uid(c);
        String practiceId = BackendServer.str(c.body, "practiceId");
        JsonObject q = bankQuestion(BackendServer.str(c.body, "questionId"));
        if (!"0".equals(practiceId) && !ids(paper(practiceId, "practice")).contains(q.get("questionId").getAsString())) {
            throw new BackendServer.Fail(500, "试题不属于该练习");
        }
        record(uid, practiceId, q, BackendServer.str(c.body, "studentAnswer"));
        return null;
    }

    /** A class practice, or an exam paper seen again for its resolution. */
    private Object practiceDetail(BackendServer.Call c) {
        String id = BackendServer.str(c.body, "practiceId");
        JsonObject p = BackendServer.find(list("papers"), "id", id);
        if (p == null) {
            throw new BackendServer.Fail(500, "练习不存在");
        }
        JsonObject out = statuses(uid(c), p.get("id").getAsString(), ids(p));
        out.add("practiceId", p.get("id"));
        out.add("practiceName", p.get("name"));
        out.add("watchAnswer", p.get("watchAnswer"));
        return out;
    }

    private Object examQuestions(BackendServer.Call c) {
        JsonObject p = paper(BackendServer.str(c.body, "examId"), "exam");
        JsonObject out = new JsonObject();
        out.add("examId", p.get("id"));
        out.add("examDuration", p.get("examDuration"));
        out.addProperty("totalScore", total(p));
        out.add("questions", p.get("questions"));
        return out;
    }

    private static int total(JsonObject paper) {
        int total = 0;
        for (JsonElement q : paper.getAsJsonArray("questions")) {
            total += q.getAsJsonObject().get("questionScore").getAsInt();
        }
        return total;
    }

    /** Scores the sheet from the bank (the client's own figures are not trusted) and keeps the result. */
    private Object saveExamResult(BackendServer.Call c) {
        String uid = uid(c);
        JsonObject p = paper(BackendServer.str(c.body, "examId"), "exam");
        String examId = p.get("id").getAsString();
        JsonArray sheet = c.body.has("examAnswerDetail") ? c.body.getAsJsonArray("examAnswerDetail") : new JsonArray();
        int score = 0;
        int trueCount = 0;
        for (JsonElement e : p.getAsJsonArray("questions")) {
            JsonObject pq = e.getAsJsonObject();
            JsonObject given = BackendServer.find(sheet, "questionId", pq.get("questionId").getAsString());
            String answer = given == null ? "" : BackendServer.str(given, "studentAnswer");
            if (record(uid, examId, bankQuestion(pq.get("questionId").getAsString()), answer == null ? "" : answer) == 2) {
                score += pq.get("questionScore").getAsInt();
                trueCount++;
            }
        }
        int taken = 0;
        for (JsonElement r : list("examResults")) {
            taken += same(r.getAsJsonObject(), "uid", uid) && same(r.getAsJsonObject(), "examId", examId) ? 1 : 0;
        }
        JsonObject result = new JsonObject();
        result.addProperty("uid", Integer.valueOf(uid));
        result.addProperty("examId", Integer.valueOf(examId));
        result.add("studentName", b.student("uid", uid).get("realName"));
        result.addProperty("studentScore", score);
        result.addProperty("trueCount", trueCount);
        result.addProperty("trueRate", trueCount * 100 / p.getAsJsonArray("questions").size());
        result.add("answerTime", c.body.get("totalTime"));
        result.addProperty("passStatus", score >= p.get("passScore").getAsInt() ? 2 : 1);
        result.add("watchAnswer", p.get("watchAnswer"));
        result.addProperty("retakeCount", taken);
        list("examResults").add(result);
        JsonObject out = new JsonObject();
        out.addProperty("isFinish", 1);
        out.addProperty("score", score);
        out.add("type", result.get("passStatus"));
        return out;
    }

    private Object examResult(BackendServer.Call c) {
        String uid = uid(c);
        JsonObject last = null;
        for (JsonElement r : list("examResults")) {
            if (same(r.getAsJsonObject(), "uid", uid) && same(r.getAsJsonObject(), "examId", BackendServer.str(c.body, "examId"))) {
                last = r.getAsJsonObject();
            }
        }
        if (last == null) {
            throw new BackendServer.Fail(500, "暂无考试成绩");
        }
        return last;
    }

    private Object wrongQuestionIds(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject w : wrongOf(uid(c))) {
            JsonObject item = new JsonObject();
            item.add("questionId", w.get("questionId"));
            item.add("count", w.get("count"));
            out.add(item);
        }
        return out;
    }

    private Object wrongPracticeQuestion(BackendServer.Call c) {
        JsonObject q = bankQuestion(BackendServer.str(c.body, "questionId"));
        JsonObject w = wrong(uid(c), q.get("questionId").getAsString());
        JsonObject out = shown(q);
        out.add("studentAnswer", w == null ? null : w.get("studentAnswer"));
        out.addProperty("state", w == null ? 2 : 1);
        return out;
    }

    /** A right answer takes the question out of the error book; a new wrong one counts again. */
    private Object saveWrongQuestion(BackendServer.Call c) {
        String uid = uid(c);
        JsonObject q = bankQuestion(BackendServer.str(c.body, "questionId"));
        JsonObject w = wrong(uid, q.get("questionId").getAsString());
        if (w == null) {
            throw new BackendServer.Fail(500, "该题不在错题本中");
        }
        String answer = BackendServer.str(c.body, "studentAnswer");
        int state = state(q, answer);
        if (state == 2) {
            list("wrongBook").remove(w);
        } else if (state == 1 && !answer.equals(BackendServer.str(w, "studentAnswer"))) {
            w.addProperty("studentAnswer", answer);
            w.addProperty("count", w.get("count").getAsInt() + 1);
        }
        syncWrongCount(uid);
        return null;
    }

    private Object categories(BackendServer.Call c) {
        String uid = uid(c);
        JsonArray out = new JsonArray();
        for (JsonElement e : list("practiceCategories")) {
            JsonObject cat = e.getAsJsonObject();
            List<String> ids = categoryIds(cat.get("categoryId").getAsString());
            JsonObject s = statuses(uid, "0", ids);
            JsonObject item = new JsonObject();
            item.add("categoryId", cat.get("categoryId"));
            item.add("categoryName", cat.get("categoryName"));
            item.addProperty("finish", s.get("correct").getAsInt() + s.get("error").getAsInt());
            item.addProperty("total", ids.size());
            out.add(item);
        }
        return out;
    }

    private Object mockExams(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("papers")) {
            if ("mock".equals(e.getAsJsonObject().get("kind").getAsString())) {
                JsonObject item = new JsonObject();
                item.add("examId", e.getAsJsonObject().get("id"));
                item.add("examName", e.getAsJsonObject().get("name"));
                out.add(item);
            }
        }
        return out;
    }

    private Object mockExamInfo(BackendServer.Call c) {
        JsonObject p = paper(BackendServer.str(c.body, "examId"), "mock");
        JsonObject out = new JsonObject();
        out.add("examId", p.get("id"));
        out.add("examName", p.get("name"));
        out.add("info", p.get("info"));
        out.addProperty("questionCount", p.getAsJsonArray("questions").size());
        out.addProperty("totalScore", total(p));
        out.add("passScore", p.get("passScore"));
        out.add("examDuration", p.get("examDuration"));
        return out;
    }

    private JsonObject competition(String id) {
        JsonObject comp = BackendServer.find(list("competitions"), "id", id);
        if (comp == null) {
            throw new BackendServer.Fail(500, "竞赛不存在");
        }
        return comp;
    }

    private List<JsonObject> results(String competitionId, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list("competitionResults")) {
            JsonObject r = e.getAsJsonObject();
            if ((competitionId == null || same(r, "competitionId", competitionId)) && same(r, "uid", uid)) {
                out.add(r);
            }
        }
        return out;
    }

    /** A user's best score in a competition (all competitions when id is null), or -1 when never played. */
    private int best(String competitionId, String uid) {
        int best = -1;
        for (JsonObject r : results(competitionId, uid)) {
            best = Math.max(best, r.get("score").getAsInt());
        }
        return best;
    }

    /** The competition's players ranked by best score: rows of ScoreRanksData. */
    private JsonArray players(String competitionId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list("students")) {
            JsonObject s = e.getAsJsonObject();
            int best = best(competitionId, s.get("uid").getAsString());
            if (best >= 0) {
                JsonObject row = new JsonObject();
                row.add("uid", s.get("uid"));
                row.add("realName", s.get("realName"));
                row.add("position", s.get("position"));
                row.add("userImage", s.get("userImage"));
                row.addProperty("rate", best);
                rows.add(row);
            }
        }
        return ranked(rows, "rate");
    }

    private static JsonArray ranked(List<JsonObject> rows, String field) {
        rows.sort((x, y) -> y.get(field).getAsInt() - x.get(field).getAsInt());
        JsonArray out = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("rank", i + 1);
            out.add(rows.get(i));
        }
        return out;
    }

    private static int rankOf(JsonArray ranked, String field, String value) {
        JsonObject row = BackendServer.find(ranked, field, value);
        return row == null ? 0 : row.get("rank").getAsInt();
    }

    /** Teams ranked by the sum of their members' best scores. */
    private JsonArray teams() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list("competitionTeams")) {
            int score = 0;
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("members")) {
                score += Math.max(best(null, m.getAsString()), 0);
            }
            JsonObject row = new JsonObject();
            row.add("departmentName", e.getAsJsonObject().get("departmentName"));
            row.addProperty("score", score);
            rows.add(row);
        }
        return ranked(rows, "score");
    }

    private String teamOf(String uid) {
        for (JsonElement e : list("competitionTeams")) {
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("members")) {
                if (m.getAsString().equals(uid)) {
                    return e.getAsJsonObject().get("departmentName").getAsString();
                }
            }
        }
        throw new BackendServer.Fail(500, "未加入参赛团队");
    }

    private Object competitionInfo(BackendServer.Call c) {
        JsonObject comp = competition(c.query.get("id"));
        String id = comp.get("id").getAsString();
        String uid = uid(c);
        JsonObject out = new JsonObject();
        out.addProperty("answerNumber", results(id, uid).size());
        out.addProperty("maxScore", Math.max(best(id, uid), 0));
        out.addProperty("personRank", rankOf(players(id), "uid", uid));
        out.addProperty("teamRank", rankOf(teams(), "departmentName", teamOf(uid)));
        out.add("duration", comp.get("duration"));
        return out;
    }

    /** The user's latest answer sheet in the competition the quiz page reported. */
    private Object competitionResult(BackendServer.Call c) {
        JsonObject comp = competition(c.query.get("resultId"));
        String id = comp.get("id").getAsString();
        String uid = uid(c);
        List<JsonObject> mine = results(id, uid);
        if (mine.isEmpty()) {
            throw new BackendServer.Fail(500, "暂无答题记录");
        }
        JsonObject last = mine.get(mine.size() - 1);
        JsonObject out = new JsonObject();
        out.add("resultId", last.get("resultId"));
        out.add("score", last.get("score"));
        out.addProperty("trueAnswer", last.get("trueAnswer").getAsString());
        out.add("explain", last.get("explain"));
        out.add("total", comp.get("total"));
        out.addProperty("maxScore", best(id, uid));
        out.addProperty("answerStatus", last.get("score").getAsInt() >= comp.get("total").getAsInt());
        return out;
    }

    private Object myActivityScore(BackendServer.Call c) {
        String id = competition(c.query.get("id")).get("id").getAsString();
        JsonObject s = c.student;
        JsonObject out = new JsonObject();
        out.add("realName", s.get("realName"));
        out.add("userImage", s.get("userImage"));
        out.add("position", s.get("position"));
        out.addProperty("totalScore", Math.max(best(id, s.get("uid").getAsString()), 0));
        out.addProperty("rank", rankOf(players(id), "uid", s.get("uid").getAsString()));
        return out;
    }

    private Object activityScoreRank(BackendServer.Call c) {
        String id = competition(BackendServer.str(c.body, "activityId")).get("id").getAsString();
        return BackendServer.page(players(id), BackendServer.str(c.body, "pageNum"), BackendServer.str(c.body, "pageSize"));
    }

    private Object myTeamScore(BackendServer.Call c) {
        return BackendServer.find(teams(), "departmentName", teamOf(uid(c)));
    }

    /** Students ranked by their study score: rows of ScoreRanksData. */
    private JsonArray scoreRank() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list("students")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("uid", s.get("uid"));
            row.add("realName", s.get("realName"));
            row.add("position", s.get("position"));
            row.add("userImage", s.get("userImage"));
            row.add("rate", s.get("score"));
            rows.add(row);
        }
        return ranked(rows, "rate");
    }

    private Object myScore(BackendServer.Call c) {
        JsonObject s = c.student;
        JsonObject out = new JsonObject();
        out.add("realName", s.get("realName"));
        out.add("position", s.get("position"));
        out.add("userImage", s.get("userImage"));
        out.add("totalScore", s.get("score"));
        out.addProperty("rank", rankOf(scoreRank(), "uid", s.get("uid").getAsString()));
        return out;
    }
}
