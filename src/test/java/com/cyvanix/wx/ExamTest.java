/*
 * Runs the timed exam screen against the test backend, which scores a hand-in from its question
 * bank. exam() logs a user in and starts the exam with "examId" and "uid" extras. Each test
 * answers through the Pages helpers, opens the answer-sheet popup from the top bar, and hands in
 * through its confirm dialog. The result screen is started from the intent the exam recorded, and
 * the resolution screen from the result's intent, so the steps must run in that order. Other tests
 * cover a title with an image that cannot load, the countdown running out, and an exam id the
 * server rejects.
 */
package com.cyvanix.wx;

import static com.cyvanix.wx.Pages.choose;
import static com.cyvanix.wx.Pages.popup;
import static com.cyvanix.wx.Pages.text;
import static com.cyvanix.wx.Pages.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyvanix.wx.exam.activity.ExamResolutionActivity;
import com.cyvanix.wx.exam.activity.ExaminationActivity;
import com.cyvanix.wx.exam.activity.ExaminationResultActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The timed exam, scored by the backend from its question bank, its result and its resolution. */
public class ExamTest extends AppTest {

    /**
     * Every exam here is taken as lisi, with the uid passed as the string extra "2".
     */
    private ExaminationActivity exam(String examId) {
        loggedIn("lisi");
        return start(ExaminationActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExaminationActivity.class)
                .putExtra("examId", examId).putExtra("uid", "2"));
    }

    @Test
    public void answerHandInSeeResultAndResolution() throws Exception {
        ExaminationActivity exam = exam("11");
        // Both first page titles are awaited, so the answers below land on loaded questions.
        waitFor(() -> title(exam, 0).startsWith("进入有限空间") && title(exam, 1).startsWith("下列属于"));
        choose(exam, 0, 1);          // B: right, 40
        choose(exam, 1, 0, 1);       // AB: right, 30
        ((ViewPager) exam.findViewById(R.id.vp_practice)).setCurrentItem(2);
        waitFor(() -> title(exam, 2).startsWith("高处作业"));
        choose(exam, 2, 0);          // 正确: wrong
        click(exam.findViewById(R.id.topBar_for_practice));
        // The popup counts three questions answered and none left.
        assertEquals("3", text(popup(), R.id.answer_over));
        assertEquals("0", text(popup(), R.id.answer_before));
        click(popup().findViewById(R.id.btn_up_and_look));
        // The hand-in button only opens a confirmation; the positive button is what submits.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定交卷吗？", shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Hand-in goes over the network, so the test polls until an activity start is recorded.
        waitFor(() -> next(exam) != null);
        Intent resultIntent = shadowOf(exam).getNextStartedActivity();
        assertEquals(ExaminationResultActivity.class.getName(), resultIntent.getComponent().getClassName());

        ExaminationResultActivity result = start(ExaminationResultActivity.class, resultIntent);
        // The score is 70 = 40 + 30 for the two right answers; the wrong third answer adds
        // nothing.
        waitFor(() -> "70".equals(text(result, R.id.text_score)));
        assertEquals("2", text(result, R.id.text_numture));
        // 66 equals 2 * 100 / 3 in integer division: two right of three answered.
        assertEquals("66", text(result, R.id.text_true));
        // The server's data is read under its monitor, as every access to it in these tests is.
        synchronized (server) {
            // The student at index 1 has one wrong-practice entry, matching the one wrong answer.
            assertEquals(1, server.data().getAsJsonArray("students").get(1).getAsJsonObject().get("wrongPractice").getAsInt());
        }
        click(result.findViewById(R.id.btn_look));
        Intent resolutionIntent = shadowOf(result).getNextStartedActivity();
        assertEquals(ExamResolutionActivity.class.getName(), resolutionIntent.getComponent().getClassName());

        ExamResolutionActivity resolution = start(ExamResolutionActivity.class, resolutionIntent);
        waitFor(() -> title(resolution, 0).startsWith("进入有限空间"));
        click(resolution.findViewById(R.id.topBar_for_practice));
        // The resolution popup tallies the same sheet: 2 right and 1 wrong.
        assertEquals("2", text(popup(), R.id.answer_trueNum));
        assertEquals("1", text(popup(), R.id.answer_errorNum));
    }

    @Test
    public void titleWithAnImageThatCannotLoadStillShowsItsText() throws Exception {
        // Question 0's title gets an img tag whose address can serve no image.
        synchronized (server) {
            server.data().getAsJsonArray("questionBank").get(0).getAsJsonObject()
                    .addProperty("title", "进入有限空间作业前<img src=\"http://127.0.0.1:1/none.png\">");
        }
        ExaminationActivity exam = exam("11");
        // The text before the tag must still render even though the image fails.
        waitFor(() -> title(exam, 0).startsWith("进入有限空间作业前"));
    }

    @Test
    public void countdownEndHandsInTheSheet() throws Exception {
        ExaminationActivity exam = exam("11");
        waitFor(() -> title(exam, 0).startsWith("进入有限空间"));
        // The countdown starts at 30 minutes. The regex also accepts 29:xx in case a second ticks
        // before the read.
        assertTrue(((TextView) exam.findViewById(R.id.topBar_for_returntime)).getText().toString().matches("00:(30:00|29:\\d\\d)"));
        choose(exam, 0, 0);          // A: wrong
        // Advancing the main looper 31 minutes passes the 30-minute limit, so the timer hands in
        // without any click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        waitFor(() -> next(exam) != null);
        ExaminationResultActivity result = start(ExaminationResultActivity.class, shadowOf(exam).getNextStartedActivity());
        // The only answer given was wrong, so the score is 0.
        waitFor(() -> "0".equals(text(result, R.id.text_score)));
    }

    @Test
    public void handInWithoutQuestionsShowsTheServerMessage() throws Exception {
        // The server knows no exam "999" and its message appears as a toast.
        ExaminationActivity exam = exam("999");
        waitFor(() -> "考试不存在".equals(toast()));
        click(exam.findViewById(R.id.topBar_for_practice));
        click(popup().findViewById(R.id.btn_up_and_look));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The test waits for the request to finish, then checks that no result screen followed.
        waitFor(AppTest::networkIdle);
        assertEquals(null, next(exam));
    }
}
