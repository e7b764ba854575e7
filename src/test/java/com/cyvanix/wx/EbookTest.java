/*
 * Drives the e-book screens under Robolectric against the test backend. The catalogue activity's
 * pager holds one fragment per category, found here by its "classifyId" argument. The first test
 * switches pages and sub-tabs, checks which rows show, and checks which activity a row click
 * starts. The second test opens one book's detail screen, clicks a chapter, and starts the PDF
 * reader from the recorded intent to check that the document loads. Each test logs a user in
 * before starting any screen.
 */
package com.cyvanix.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cyvanix.wx.ui.activity.EbookDetailActivity;
import com.cyvanix.wx.ui.activity.EbookTableActivity;
import com.cyvanix.wx.ui.activity.PDFActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** E-book catalogue by category and e-book detail with its chapters opening the PDF reader. */
public class EbookTest extends AppTest {

    /** The page (tab) of the category. */
    private static View page(EbookTableActivity activity, int classifyId) {
        // Scans every fragment the manager holds, not only the visible one, so a page the pager
        // built off screen is found too.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without arguments or without an inflated view are skipped. The -1 default
            // keeps a fragment lacking the key from matching category 0.
            if (f.getArguments() != null && f.getArguments().getInt("classifyId", -1) == classifyId && f.getView() != null) {
                return f.getView();
            }
        }
        // Null means the page is not built yet, so callers poll on it rather than failing.
        return null;
    }

    @Test
    public void catalogueAllTabThenCategoryWithSubCategories() throws Exception {
        loggedIn("zhangsan");
        EbookTableActivity activity = start(EbookTableActivity.class, new Intent());
        // Category 0 is the first pager page, and both book titles are expected there.
        waitFor(() -> page(activity, 0) != null && withText(page(activity, 0), "变电设备检修手册") != null);
        assertTrue(withText(page(activity, 0), "电力安全工作规程") != null);
        assertTrue(withText(activity.findViewById(R.id.tab_courseproject), "技术手册") != null);

        ((ViewPager) activity.findViewById(R.id.vp_courseproject)).setCurrentItem(1);
        waitFor(() -> page(activity, 21) != null && withText(page(activity, 21), "安全生产管理办法") != null);
        View rules = page(activity, 21);
        // A category page lists only its own books, so the first page's book is absent.
        assertNull(withText(rules, "变电设备检修手册"));
        TabLayout sub = rules.findViewById(R.id.tabLayout2);
        // Sub-tabs fill in asynchronously, so their count is polled before tab 1 is read.
        waitFor(() -> sub.getTabCount() > 1);
        assertEquals("管理办法", ((android.widget.TextView) sub.getTabAt(1).getCustomView().findViewById(R.id.tv_text)).getText().toString());
        sub.getTabAt(1).select();
        // The condition waits for the old book to disappear as well as for the new one to show,
        // since the list is replaced in place.
        waitFor(() -> withText(rules, "电力安全工作规程") == null && withText(rules, "安全生产管理办法") != null);
        clickRow(withText(rules, "安全生产管理办法"));
        // getNextStartedActivity removes the recorded intent from the queue, so it is read only
        // once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EbookDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the book id as the int extra "cid".
        assertEquals(302, next.getIntExtra("cid", 0));
    }

    @Test
    public void detailChaptersOpenThePdfReader() throws Exception {
        loggedIn("zhangsan");
        EbookDetailActivity activity = start(EbookDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EbookDetailActivity.class).putExtra("cid", 301));
        // The decor view is the root, so texts anywhere in the window, title bar included, are
        // searched.
        View root = activity.getWindow().getDecorView();
        waitFor(() -> withText(root, "第二章 保证安全的组织措施") != null);
        assertTrue(withText(root, "电力安全工作规程") != null);
        clickRow(withText(root, "第二章 保证安全的组织措施"));
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), pdf.getComponent().getClassName());
        // The chapter URL is built from book 301 and chapter 2.
        assertEquals("http://media.example/book/301/2.pdf", pdf.getStringExtra("url"));
        // The recorded intent is started as a real activity so that the PDF download and parse
        // actually run.
        PDFView view = start(PDFActivity.class, pdf).findViewById(R.id.pdfView);
        // One page shows that the served PDF was fetched and parsed; it is polled because loading
        // is asynchronous.
        waitFor(() -> view.getPageCount() == 1);
        assertEquals("第二章 保证安全的组织措施", view.getDocumentMeta().getTitle());
    }
}
