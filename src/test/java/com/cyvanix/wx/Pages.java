package com.cyvanix.wx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

/** The pages of the question and rank screens, the rows of their lists and their popups. */
final class Pages {
    private Pages() {
    }

    /** The view of page pos of a fragment pager, or null while the pager has not built it. */
    static View page(FragmentActivity activity, int pagerId, int pos) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + pos);
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            if (f == null && host.isAdded()) {
                f = host.getChildFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + pos);
            }
        }
        return f == null ? null : f.getView();
    }

    static View page(FragmentActivity activity, int pos) {
        return page(activity, R.id.vp_practice, pos);
    }

    /** The question's title once it has arrived, else "". */
    static String title(FragmentActivity activity, int pos) {
        View page = page(activity, pos);
        return page == null ? "" : text(page, R.id.exam_title);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row pos of a list, laid out. */
    static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps the options of the question on page pos, by index (0 = A). */
    static void choose(FragmentActivity activity, int pos, int... options) {
        for (int option : options) {
            row((RecyclerView) page(activity, pos).findViewById(R.id.exam_chose), option).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The content of the popup shown last (answer board or answer details). */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
