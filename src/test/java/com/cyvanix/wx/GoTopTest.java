/*
 * Covers the knowledge competition screens for competition 7 and the study-score ranking against
 * the test backend. competition() starts any screen with "msg" = "7", so the info, result and rank
 * screens can be opened directly as well as by following recorded intents. The quiz is a WebView
 * page. The test calls the object registered as its "common" JavaScript interface directly instead
 * of running the page's script, then follows the result screen that call starts. Logged in as lisi
 * with 100 of 100, the result screen goes straight on to the success screen.
 */
package com.cyvanix.wx;

import static com.cyvanix.wx.Pages.page;
import static com.cyvanix.wx.Pages.row;
import static com.cyvanix.wx.Pages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.wx.exam.activity.GoTopActivity;
import com.cyvanix.wx.exam.activity.GoTopEndActivity;
import com.cyvanix.wx.exam.activity.GoTopRankActivity;
import com.cyvanix.wx.exam.activity.GoTopSuccessActivity;
import com.cyvanix.wx.exam.activity.GoTopWebDetailActivity;
import com.cyvanix.wx.jsinterface.imp.CommonImp;
import com.cyvanix.wx.ui.activity.LearningRankingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The knowledge competition (competition 7: zhangsan best 90, lisi 100 of 100) and the study-score ranking. */
public class GoTopTest extends AppTest {

    /**
     * Depth-first: v's children are searched before v itself. Returns null when there is no
     * WebView under v.
     */
    private static WebView webView(View v) {
        // The instanceof check in the loop condition makes leaf views skip the loop.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return v instanceof WebView ? (WebView) v : null;
    }

    /**
     * Generic so each screen comes back as its own type for the findViewById and text calls.
     */
    private static <T extends Activity> T competition(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("msg", "7"));
    }

    @Test
    public void competitionInfoQuizPageAndResult() throws Exception {
        loggedIn("zhangsan");
        GoTopActivity info = competition(GoTopActivity.class);
        // zhangsan's best is 90; the count and both ranks are read once the score has loaded.
        waitFor(() -> "90".equals(text(info, R.id.tv_score)));
        assertEquals("2", text(info, R.id.tv_num));
        assertEquals("2", text(info, R.id.tv_rank_self));
        assertEquals("2", text(info, R.id.tv_rank_group));
        click(info.findViewById(R.id.btn_start));
        Intent quiz = shadowOf(info).getNextStartedActivity();
        assertEquals(GoTopWebDetailActivity.class.getName(), quiz.getComponent().getClassName());

        GoTopWebDetailActivity web = start(GoTopWebDetailActivity.class, quiz);
        WebView page = webView(web.findViewById(R.id.fr_web_container));
        // The quiz URL carries uid 1, which the task data in the home tests also assigns to
        // zhangsan.
        assertEquals("http://203.0.113.10/cd/index.html#/?uid=1", shadowOf(page).getLastLoadedUrl());
        ((CommonImp) shadowOf(page).getJavascriptInterface("common")).competitionTask("7");
        Intent end = shadowOf(web).getNextStartedActivity();
        assertEquals(GoTopEndActivity.class.getName(), end.getComponent().getClassName());

        GoTopEndActivity result = start(GoTopEndActivity.class, end);
        // A score of 90 comes with 9 right answers, and the high score stays 90.
        waitFor(() -> "90".equals(text(result, R.id.tv_score)));
        assertEquals("9", text(result, R.id.tv_true_answer));
        assertEquals("90", text(result, R.id.tv_high_score));
        click(result.findViewById(R.id.btn_rank));
        assertEquals(GoTopRankActivity.class.getName(), next(result));
    }

    @Test
    public void fullScoreOpensSuccess() throws Exception {
        loggedIn("lisi");
        GoTopEndActivity result = competition(GoTopEndActivity.class);
        // With lisi at 100 of 100, the result screen starts the next screen and finishes itself
        // without any click.
        waitFor(() -> next(result) != null);
        assertTrue(result.isFinishing());
        GoTopSuccessActivity success = start(GoTopSuccessActivity.class, shadowOf(result).getNextStartedActivity());
        assertEquals("李四", text(success, R.id.tv_name));
        assertEquals("100", text(success, R.id.tv_total));
    }

    @Test
    public void selfAndTeamRanks() throws Exception {
        loggedIn("zhangsan");
        GoTopRankActivity rank = competition(GoTopRankActivity.class);
        // Page 0 is the personal rank; the test waits for the page and for its score.
        waitFor(() -> page(rank, R.id.vp_train, 0) != null && "90".equals(text(page(rank, R.id.vp_train, 0), R.id.textView_rank_score)));
        View self = page(rank, R.id.vp_train, 0);
        assertEquals("2", text(self, R.id.textView_rank_rank));
        RecyclerView players = self.findViewById(R.id.rv_score_table);
        // Two players are listed, and lisi with 100 comes first.
        waitFor(() -> players.getAdapter().getItemCount() == 2);
        assertEquals("李四", text(row(players, 0), R.id.textView_rank_name));
        // ViewPager keeps the neighbouring page built, so page 1, the team rank, already exists
        // here.
        View team = page(rank, R.id.vp_train, 1);
        waitFor(() -> "安全监察部".equals(text(team, R.id.textView_rank_name)));
        assertEquals("90", text(team, R.id.textView_rank_score));
        RecyclerView teams = team.findViewById(R.id.rv_score_table);
        waitFor(() -> teams.getAdapter().getItemCount() == 2);
        // The team list also holds two rows, and 调度中心 is expected in the first one.
        assertEquals("调度中心", text(row(teams, 0), R.id.textView_rank_name));
    }

    @Test
    public void learningRankingShowsMyScoreAndTheList() throws Exception {
        loggedIn("lisi");
        LearningRankingActivity ranking = start(LearningRankingActivity.class, new Intent(RuntimeEnvironment.getApplication(), LearningRankingActivity.class));
        // lisi ranks 2nd with study score 0, and zhangsan leads the list with 120.
        waitFor(() -> "2".equals(text(ranking, R.id.textView_rank_rank)));
        assertEquals("0", text(ranking, R.id.textView_rank_score));
        assertEquals("李四", text(ranking, R.id.textView_rank_name));
        RecyclerView list = ranking.findViewById(R.id.rv_score_table);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("张三", text(row(list, 0), R.id.textView_rank_name));
        assertEquals("120", text(row(list, 0), R.id.textView_rank_score));
    }
}
