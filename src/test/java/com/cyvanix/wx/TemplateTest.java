/*
 * Tests three list fragments by hosting each in a bare AppCompatActivity and waiting for their
 * rows to fill from the backend's data, plus a TestViewModel driven through reflection. show
 * builds the host and stores its controller in host, and opened reads started activities from that
 * same host, so opened only works after show. Row texts are read with DiscoverTest.rows, which
 * gives the texts under one view id across a list's rows.
 */
package com.cyvanix.wx;

import static com.cyvanix.wx.DiscoverTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.cyvanix.wx.ui.activity.WebDetailActivity;
import com.cyvanix.wx.ui.fragment.KnowledgeFragment;
import com.cyvanix.wx.ui.fragment.NavigationFragment;
import com.cyvanix.wx.ui.fragment.ProjectFragment;
import com.test.viewmodel.TestViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.Arrays;

/** The template screens against the wanandroid.com endpoints of the backend stand-in, and the test view model. */
public class TemplateTest extends AppTest {

    /**
     * Controller of the current host activity, which show and the view-model test set and opened
     * reads.
     */
    private ActivityController<AppCompatActivity> host;

    /** Shows the fragment in a plain activity, as nothing in the app hosts these screens. */
    private View show(Fragment fragment) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow attaches the fragment synchronously, so getView is already non-null on the
        // next line.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    /** The Kotlin property getter and the loading function share a name; picks one by its return type. */
    private static Object call(Object target, String name, Class<?> returns) throws Exception {
        // getMethods includes inherited public methods. The first zero-argument method whose name
        // and return type both match is invoked, so getListData with void runs the loader while
        // getListData with MutableLiveData returns the getter's value.
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getReturnType() == returns) {
                return method.invoke(target);
            }
        }
        // Reached only when no method matches both the name and the return type.
        throw new NoSuchMethodException(name);
    }

    private Intent opened(View row) {
        click(row);
        return shadowOf(host.get()).getNextStartedActivity();
    }

    @Test
    public void knowledgeTreeShowsCategoriesWithChildren() throws Exception {
        RecyclerView list = show(new KnowledgeFragment()).findViewById(R.id.rv_frag_knowledge);
        // Waits for the two top-level categories to load.
        waitFor(() -> rows(list, R.id.item_knowledge_hierarchy_title).size() == 2);
        assertEquals(Arrays.asList("开发环境", "基础知识"), rows(list, R.id.item_knowledge_hierarchy_title));
        // Each child's name is followed by three spaces, including the last.
        assertEquals("Android Studio   Gradle   ", rows(list, R.id.item_knowledge_hierarchy_content).get(0));
    }

    @Test
    public void navigationGroupExpandsToLinksThatOpen() throws Exception {
        RecyclerView list = show(new NavigationFragment()).findViewById(R.id.rv_frag_navi);
        waitFor(() -> rows(list, R.id.tv_group_header).size() == 2);
        assertEquals(Arrays.asList("常用网站", "学习资源"), rows(list, R.id.tv_group_header));
        // Clicking the first group expands it, and its links appear in the nested list inside the
        // row at index 1.
        click(list.getChildAt(0));
        RecyclerView links = list.getChildAt(1).findViewById(R.id.rv_child_group);
        assertEquals(Arrays.asList("开发者文档", "代码托管"), rows(links, R.id.qmrd_child));
        // The second link opens the web screen with its URL and title.
        Intent intent = opened(links.getChildAt(1));
        assertEquals(WebDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://code.vendor.example/", intent.getStringExtra("artical_url"));
        assertEquals("代码托管", intent.getStringExtra("artical_title"));
    }

    @Test
    public void projectTabsListTheirProjects() throws Exception {
        View view = show(new ProjectFragment());
        ViewPager pager = view.findViewById(R.id.vp_project);
        // The adapter is only set once the project categories have arrived, so both conditions are
        // polled.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("开源组件", pager.getAdapter().getPageTitle(1));
        // Each pager page holds its own list; page 0 belongs to the first category.
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.rv_project_item);
        waitFor(() -> rows(list, R.id.tv_pv_item_title).size() == 2);
        assertEquals(Arrays.asList("学习打卡应用", "题库练习应用"), rows(list, R.id.tv_pv_item_title));
        // The date is formatted by Kits.Date.getMd from epoch milliseconds and followed by two
        // spaces and the author.
        assertEquals(Kits.Date.getMd(1683504000000L) + "  wang", rows(list, R.id.tv_pv_item_data_user).get(0));
        assertEquals("http://projects.vendor.example/2", opened(list.getChildAt(1)).getStringExtra("artical_url"));
        // Switching to page 1 makes that page load its own category's projects.
        pager.setCurrentItem(1);
        RecyclerView other = pager.getChildAt(1).findViewById(R.id.rv_project_item);
        waitFor(() -> rows(other, R.id.tv_pv_item_title).equals(Arrays.asList("标签流式布局")));
    }

    @Test
    public void testViewModelPostsItsDataAndLogsWhenCleared() throws Exception {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        TestViewModel model = new ViewModelProvider(host.get()).get(TestViewModel.class);
        // Runs both loading functions, which post their results to live data.
        call(model, "getListData", void.class);
        call(model, "getListDataStr", void.class);
        // Runs the posted updates on the main looper so the values are set before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("fdfd", "fdfd"), ((MutableLiveData<?>) call(model, "getListData", MutableLiveData.class)).getValue());
        // Destroying the host clears its view models, which writes the log line checked next.
        host.pause().stop().destroy();
        // Expects the first message logged under tag life to be the onCleared one.
        assertEquals("onClearedgetDataSuccess", ShadowLog.getLogsForTag("life").get(0).msg);
    }
}
