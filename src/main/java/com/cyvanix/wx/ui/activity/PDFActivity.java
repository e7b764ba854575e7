/*
 * Shows a PDF whose address and title arrive as intent extras, under a visible top bar. initData
 * reads "title" and "url" and calls getNetData, which hands the url to the presenter's
 * loadPdfData1. displayFromBytes and displayFromAsset feed the PDFView with the same settings and
 * register this activity as the page-change, load and page-error listener. pageNumber is shared
 * between these parts: onPageChanged updates it and the next display call opens at that page.
 * Orientation changes switch between a windowed portrait view with the top bar and a fullscreen
 * landscape view without it.
 */
package com.cyvanix.wx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.present.PdfPresent;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class PDFActivity extends BaseActivity<PdfPresent> implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {

    private static final String TAG = PDFActivity.class.getSimpleName();

    public static final String SAMPLE_FILE = "sample.pdf";


    private String url;
    String title;
    public static void start(Context context,String artical_title, String artical_url){
        Intent intent = new Intent(context, PDFActivity.class);
        intent.putExtra("url", artical_url);
        intent.putExtra("title", artical_title);
        context.startActivity(intent);
    }
    /**
     * Empty override, so the base class's version of this method does not run for this screen.
     */
    @Override
    protected void screenOrientation() {
    }
    @Override
    public void getNetData() {
        getP().loadPdfData1(url);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        pdfView.setBackgroundColor(Color.LTGRAY);
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle(title);
        getNetData();
    }

    private void testShowBytes(){
        new Thread(new Runnable() {

            public void run() {
                try {
                    InputStream inputStream = getAssets().open("sample.pdf");
                    byte[] bytes = new byte[inputStream.available()];
                    inputStream.read(bytes);

                    displayFromBytes(bytes);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public PdfPresent newP() {
        // The presenter gets its API service from the RetrofitManager singleton at creation.
        return new PdfPresent(RetrofitManager.getInstance().getMsgApiService());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf;
    }

    /**
     * Filled in by PDFActivity_ViewBinding; initData relies on it already being bound when it sets
     * the background.
     */
    @BindView(R.id.pdfView)
    PDFView pdfView;

    /**
     * Last page index reported by onPageChanged, used as the default page when a document is
     * loaded again.
     */
    Integer pageNumber = 0;
    private static final int REQUEST_CODE = 42;
    public static final int PERMISSION_CODE = 42042;
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    /**
     * Loads a PDF bundled in the app's assets by file name, with annotation rendering, a scroll
     * handle and 10 dp between pages.
     */
    public void displayFromAsset(String assetFileName) {
        pdfView.fromAsset(assetFileName)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10) // in dp
                .onPageError(this)
                .load();
    }

    /**
     * Same setup as displayFromAsset, but the document comes from an in-memory byte array.
     */
    public void displayFromBytes(byte[] bytes) {
        pdfView.fromBytes(bytes)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10) // in dp
                .onPageError(this)
                .load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
    }

    @Override
    public void loadComplete(int nbPages) {
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        Log.e(TAG, "title = " + meta.getTitle());
        Log.e(TAG, "author = " + meta.getAuthor());
        Log.e(TAG, "subject = " + meta.getSubject());
        Log.e(TAG, "keywords = " + meta.getKeywords());
        Log.e(TAG, "creator = " + meta.getCreator());
        Log.e(TAG, "producer = " + meta.getProducer());
        Log.e(TAG, "creationDate = " + meta.getCreationDate());
        Log.e(TAG, "modDate = " + meta.getModDate());
        printBookmarksTree(pdfView.getTableOfContents(), "-");
    }

    /**
     * Each nesting level adds one dash, so top-level bookmarks print with "-", their children with
     * "--", and so on.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {
            Log.e(TAG, String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));
            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public void onPageError(int page, Throwable t) {
        Log.e(TAG, "Cannot load page " + page);
    }
    /**
     * For content URIs the provider's display name is queried; for other schemes, or when no row
     * comes back, the last path segment is used.
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getLastPathSegment();
        }
        return result;
    }

    /**
     * Runs when the activity handles configuration changes itself instead of being recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("lfj1019"," orientation = "+getResources().getConfiguration().orientation);
        updatePlayerViewMode();
    }

    private void updatePlayerViewMode() {
        if (pdfView != null) {
            // Portrait clears fullscreen, resets the system UI flags and shows the top bar;
            // landscape goes fullscreen and hides it; any other orientation changes nothing.
            int tag = this.getResources().getConfiguration().orientation;
            if (tag == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView().setSystemUiVisibility(0);

                topBar.setVisibility(View.VISIBLE);
            } else if (tag == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                topBar.setVisibility(View.GONE);
            }
        }
    }
}
