/*
 * Checks, against the app's test server data for zhangsan, the certificate screen and the list of
 * certificates to earn and earned. The first test opens one certificate by its msg extra, waits
 * for the holder name, checks the printed fields, then taps download and inspects the last image
 * insert the content resolver recorded. The second opens the list on tab 0, checks that a row
 * starts the training info screen, then slides to tab 1 and checks that a row starts the
 * certificate screen.
 */
package com.cyvanix.wx;

import static com.cyvanix.wx.TaskTest.slidingTab;
import static com.cyvanix.wx.TaskTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;

import com.cyvanix.wx.ui.activity.CertificateActivity;
import com.cyvanix.wx.ui.activity.CertificateTabListActivity;
import com.cyvanix.wx.ui.activity.TrainInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;

/** A certificate shown and saved to the gallery, and the lists of certificates to earn and earned. */
public class CertificateTest extends AppTest {

    @Test
    public void certificateShowsAndSavesToTheGallery() throws Exception {
        loggedIn("zhangsan");
        CertificateActivity cert = start(CertificateActivity.class, new Intent().putExtra("msg", "2"));
        TextView name = cert.findViewById(R.id.textView_certificate_name);
        // The holder name fills in after start, so the other fields are read only once it shows.
        waitFor(() -> "张三".equals(name.getText().toString()));
        assertEquals("入职培训合格证书", ((TextView) cert.findViewById(R.id.textView_certificate_title)).getText().toString());
        assertEquals("证书编号：CX0002000001", ((TextView) cert.findViewById(R.id.textView_certificate_num)).getText().toString());
        assertEquals("颁发日期：2023-06-01", ((TextView) cert.findViewById(R.id.textView_certificate_data)).getText().toString());
        click(cert.findViewById(R.id.certificate_download));
        assertEquals("证书保存成功", toast());
        // Robolectric's shadow resolver records every insert, so the last entry is the image this
        // download just wrote, whatever came before it.
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(cert.getContentResolver()).getInsertStatements();
        ContentValues image = inserts.get(inserts.size() - 1).getContentValues();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(inserts.size() - 1).getUri());
        // RELATIVE_PATH is the MediaStore column for the folder under shared storage on Android 10
        // and later, here DCIM.
        assertEquals("DCIM/", image.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
    }

    @Test
    public void certificateListsToEarnAndEarned() throws Exception {
        loggedIn("zhangsan");
        // the Mine tab's rows start the list on tab 0 (未认证) or 1 (已认证)
        CertificateTabListActivity list = start(CertificateTabListActivity.class, new Intent().putExtra("type", 0));
        TaskTest.clickRow(list, "安全生产培训合格证书");
        // started returns the intent the list launched for that activity. showRank is read with a
        // default of true, so a missing extra fails the assertion just as a true one would.
        Intent task = started(list, TrainInfoActivity.class);
        assertEquals("1", task.getStringExtra("msg"));
        assertFalse(task.getBooleanExtra("showRank", true));
        // The to-earn row shows the user's progress toward that certificate as a percentage.
        TaskTest.seen(list, "33%");
        // Moves the tab bar to index 1, the earned tab, before its row is looked up.
        slidingTab(list, R.id.tab_course, 1);
        TaskTest.clickRow(list, "入职培训合格证书");
        assertEquals("2", started(list, CertificateActivity.class).getStringExtra("msg"));
    }
}
