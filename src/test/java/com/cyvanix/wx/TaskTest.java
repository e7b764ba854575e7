package com.cyvanix.wx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.wx.ui.activity.MainActivity;
import com.cyvanix.wx.ui.activity.TrainInfoActivity;

import org.junit.Test;

/** F1-F5: the Tasks tab's lists, the training detail with its courses, exams and ranking. */
public class TaskTest extends AppTest {

    /** The shown view under root whose text is text, or null. */
    static View text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the list row showing text and clicks it. */
    static void clickRow(Activity activity, String text) throws Exception {
        View root = activity.getWindow().getDecorView();
        waitFor(() -> text(root, text) != null);
        View row = text(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row);
    }

    private MainActivity tasksTab() {
        loggedIn("zhangsan");
        MainActivity main = startMain();
        click(main.findViewById(R.id.home_bottom_tab_renwu_ll));
        return main;
    }

    @Test
    public void trainingListOpensTheTaskDetail() throws Exception {
        MainActivity main = tasksTab();
        clickRow(main, "2023年度安全生产培训");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TrainInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("msg"));
    }
}
