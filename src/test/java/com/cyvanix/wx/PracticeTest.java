/*
 * Runs the practice screens against the in-process server's JSON data: special practice by
 * category, the hub's links to category and mock exam pages, class practice, and the error book.
 * Each test logs a seeded user in and starts a screen with the extras its caller would set. It
 * answers through the shared page helpers, then checks the answer board, the web addresses handed
 * on and the wrongBook array, waiting for the network to go idle first so a save still in flight
 * is not missed.
 */
package com.cyvanix.wx;

import static com.cyvanix.wx.Pages.choose;
import static com.cyvanix.wx.Pages.page;
import static com.cyvanix.wx.Pages.popup;
import static com.cyvanix.wx.Pages.row;
import static com.cyvanix.wx.Pages.text;
import static com.cyvanix.wx.Pages.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvanix.wx.exam.activity.ClassPracticeActivity;
import com.cyvanix.wx.exam.activity.ErrorBookActivity;
import com.cyvanix.wx.exam.activity.PracticeActivity;
import com.cyvanix.wx.ui.activity.IntoExamSimulateActivity;
import com.cyvanix.wx.ui.activity.PracticeDirectionActivity;
import com.cyvanix.wx.ui.activity.PracticeExamActivity;
import com.cyvanix.wx.ui.activity.PracticeListActivity;
import com.cyvanix.wx.ui.activity.WebDetailActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

/** Special practice, the practice hub, class practice, the error book. */
public class PracticeTest extends AppTest {

    /** As the Home banner of type 4 builds it. */
    private PracticeActivity special(int categoryId) {
        // categoryId goes in as an int but uid as a string; the tests using this log in as the
        // user whose uid is 2, so their answers are saved under that uid.
        return start(PracticeActivity.class, new Intent(RuntimeEnvironment.getApplication(), PracticeActivity.class)
                .putExtra("categoryId", categoryId).putExtra("uid", "2"));
    }

    private String board(Activity activity, int id) {
        click(activity.findViewById(R.id.topBar_for_practice));
        return text(popup(), id);
    }

    /** The user's error book: question ids. */
    private String wrongBook(int uid) {
        // Held while walking the array, as every other read of server.data() in these tests is, so
        // a request handled meanwhile does not change it mid-stream.
        synchronized (server) {
            // Joins the matching questionId values with single spaces in array order: entries for
            // 102 and 104 give "102 104", and one for 102 alone gives "102".
            return StreamSupport.stream(server.data().getAsJsonArray("wrongBook").spliterator(), false).map(JsonElement::getAsJsonObject)
                    .filter(w -> w.get("uid").getAsInt() == uid).map(w -> w.get("questionId").getAsString()).collect(Collectors.joining(" "));
        }
    }

    @Test
    public void specialPracticeSavesAnswersAndCountsThem() throws Exception {
        loggedIn("lisi");
        PracticeActivity practice = special(1);
        waitFor(() -> title(practice, 0).startsWith("进入有限空间") && title(practice, 1).startsWith("下列属于"));
        // Option index 1 is the one the answer popup then reports as B, the right answer to this
        // question.
        choose(practice, 0, 1);
        click(page(practice, 0).findViewById(R.id.buttonToMore));
        assertEquals("B", text(popup(), R.id.answer_my));
        // The explanation is waited for, not asserted at once, because it may fill in after the
        // popup opens.
        waitFor(() -> text(popup(), R.id.answer_info).equals("有限空间作业必须先通风、再检测、后作业。"));
        choose(practice, 1, 2);
        click(page(practice, 1).findViewById(R.id.buttonToMore));
        assertEquals("1", board(practice, R.id.answer_trueNum));
        assertEquals("1", board(practice, R.id.answer_errorNum));
        // Only the wrong answer, question 102 on page 1, is stored for uid 2.
        waitFor(() -> networkIdle() && "102".equals(wrongBook(2)));

        // A new screen for the same category shows the same counters, so they outlive the first
        // activity.
        PracticeActivity again = special(1);
        waitFor(() -> title(again, 0).startsWith("进入有限空间"));
        assertEquals("1", board(again, R.id.answer_trueNum));
        assertEquals("1", board(again, R.id.answer_errorNum));
    }

    @Test
    public void emptyCategory() throws Exception {
        loggedIn("lisi");
        PracticeActivity empty = special(3);
        // Category 3 has no questions: once the pager has an adapter, the board counts 0 and there
        // is no page 0.
        waitFor(() -> networkIdle() && ((ViewPager) empty.findViewById(R.id.vp_practice)).getAdapter() != null);
        assertEquals("0", board(empty, R.id.answer_trueNum));
        assertNull(page(empty, 0));
    }

    @Test
    public void practiceHubOpensCategoryAndMockExamPages() throws Exception {
        loggedIn("lisi");
        PracticeListActivity hub = start(PracticeListActivity.class, new Intent());
        click(hub.findViewById(R.id.cv_direction_practice));
        PracticeDirectionActivity direction = start(PracticeDirectionActivity.class, shadowOf(hub).getNextStartedActivity());
        RecyclerView categories = direction.findViewById(R.id.rv_project_item);
        waitFor(() -> categories.getAdapter().getItemCount() == 3);
        assertEquals("0/3", text(row(categories, 0), R.id.tv_progress));
        // A category row opens a web page, not a native screen; its address carries uid 2 and the
        // row's id as eid, which is 2 for the second row.
        row(categories, 1).performClick();
        Intent web = shadowOf(direction).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://exam.vendor.example/index.html#/SpecialEx?uid=2&eid=2", web.getStringExtra("artical_url"));

        click(hub.findViewById(R.id.cv_practice_exam));
        PracticeExamActivity exams = start(PracticeExamActivity.class, shadowOf(hub).getNextStartedActivity());
        RecyclerView list = exams.findViewById(R.id.rv_project_item);
        // There is one mock exam; its row opens an info screen, whose enter button opens the exam
        // web page with eid 31.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        IntoExamSimulateActivity info = start(IntoExamSimulateActivity.class, shadowOf(exams).getNextStartedActivity());
        waitFor(() -> "安全生产模拟考试".equals(text(info, R.id.tv_intoExamSimulate_title)));
        assertEquals("3", text(info, R.id.textView_intoExamSimulate_count));
        click(info.findViewById(R.id.btn_intoExamSimulate_into));
        assertEquals("http://exam.vendor.example/index.html#/?uid=2&eid=31",
                shadowOf(info).getNextStartedActivity().getStringExtra("artical_url"));
    }

    @Test
    public void classPracticeSavesAnswers() throws Exception {
        loggedIn("lisi");
        // Class practice takes a practiceId instead of a categoryId, with the same string uid.
        ClassPracticeActivity practice = start(ClassPracticeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassPracticeActivity.class)
                .putExtra("practiceId", 21).putExtra("uid", "2"));
        waitFor(() -> title(practice, 0).startsWith("调度命令"));
        choose(practice, 0, 1);
        click(page(practice, 0).findViewById(R.id.buttonToMore));
        // Option 1 is wrong on this question, so the error counter reads 1 and question 104 is
        // saved for uid 2.
        assertEquals("1", board(practice, R.id.answer_errorNum));
        waitFor(() -> networkIdle() && "104".equals(wrongBook(2)));
    }

    /** As the Mine tab's error book row builds it. */
    private ErrorBookActivity errorBook(String uid) {
        return start(ErrorBookActivity.class, new Intent(RuntimeEnvironment.getApplication(), ErrorBookActivity.class).putExtra("uid", uid));
    }

    @Test
    public void errorBookRightAnswerLeavesTheBook() throws Exception {
        loggedIn("zhangsan");
        ErrorBookActivity book = errorBook("1");
        waitFor(() -> title(book, 0).startsWith("进入有限空间"));
        // User 1 starts with four questions in the book, the first being the one answered in
        // special practice.
        assertEquals("4", text(page(book, 0), R.id.exan_totalNum));
        // Opening the popup before answering shows the earlier wrong answer, A.
        click(page(book, 0).findViewById(R.id.buttonToMore));
        assertEquals("A", text(popup(), R.id.answer_my));
        // Answering B, the right answer, removes that question, so the book now starts with 102.
        choose(book, 0, 1);
        click(page(book, 0).findViewById(R.id.buttonToMore));
        waitFor(() -> networkIdle() && wrongBook(1).startsWith("102"));

        ErrorBookActivity again = errorBook("1");
        waitFor(() -> title(again, 0).startsWith("下列属于"));
        // A fresh screen opens on the next question, and the total drops from 4 to 3.
        assertEquals("3", text(page(again, 0), R.id.exan_totalNum));
    }

    @Test
    public void emptyErrorBookShowsNothing() throws Exception {
        loggedIn("lisi");
        ErrorBookActivity book = errorBook("2");
        View nothing = book.findViewById(R.id.empty_layout);
        // In this test uid 2 has no entries in the book, so the screen shows its empty layout
        // instead of pages.
        waitFor(() -> networkIdle() && nothing.getVisibility() == View.VISIBLE);
    }
}
