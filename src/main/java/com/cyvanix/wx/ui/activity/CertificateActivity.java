/*
 * Shows the certificate for the task id passed in the Intent and lets the user save the laid-out
 * certificate as an image. initData finds every view by id and registers a one-time pre-draw
 * listener. That listener records the measured sizes of the three image views and only then
 * requests the data, so the sizes are set before any download uses them. setCertificateData fills
 * the texts and loads the images through the ILFactory loader, while setCertificateData1 fills
 * only the texts. getLoading and load build Glide download streams sized to the recorded
 * dimensions. The download button renders the certificate container into a bitmap and saves it
 * through FileUtils.
 */
package com.cyvanix.wx.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.droidlover.xdroidmvp.RxSchedule;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.log.XLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.model.CertificateData;
import com.cyvanix.wx.present.CertificatePresent;
import com.cyvanix.wx.utils.FileUtils;
import com.cyvanix.wx.utils.ToastUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CertificateActivity extends BaseActivity<CertificatePresent> {


    ImageView iv_background;

    ImageView iv_logo;

    ImageView iv_zhang;

    TextView tv_title;

    TextView tv_name;

    TextView tv_group;

    TextView tv_num;

    TextView tv_data;

    TextView tv_zhInfo;

    TextView tv_enInfo;

    LinearLayout btn_download;

    ConstraintLayout view_download;

    /**
     * Measured sizes of the background, logo and print-image views. They stay 0 until the first
     * pre-draw pass and become the download sizes in getLoading.
     */
    private int iv_backgroundHeight;
    private int iv_backgroundWidth;

    private int iv_logoHeight;
    private int iv_logogroundWidth;

    private int iv_zhangHeight;
    private int iv_zhangWidth;

    /**
     * Read from the "msg" extra and passed unchanged to the presenter, so it is null if the extra
     * is absent.
     */
    private String taskId;

    @Override
    public void getNetData() {
        getP().getCertificateInfo1(taskId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        taskId = getIntent().getStringExtra("msg");
        topBar.setTitle("证书");
        topBar.setVisibility(View.VISIBLE);
        btn_download = (LinearLayout) findViewById(R.id.certificate_download);
        view_download = (ConstraintLayout) findViewById(R.id.view_cert);
        iv_background = (ImageView) findViewById(R.id.imageView_certificate_background);
        iv_logo = (ImageView) findViewById(R.id.imageView_certificate_logo);
        iv_zhang = (ImageView) findViewById(R.id.imageView_certificate_zhang);
        tv_title = (TextView) findViewById(R.id.textView_certificate_title);
        tv_name = (TextView) findViewById(R.id.textView_certificate_name);
        tv_group = (TextView) findViewById(R.id.textView_certificate_group);
        tv_num = (TextView) findViewById(R.id.textView_certificate_num);
        tv_data = (TextView) findViewById(R.id.textView_certificate_data);
        tv_zhInfo = (TextView) findViewById(R.id.textView_certificate_zhInfo);
        tv_enInfo = (TextView) findViewById(R.id.textView_certificate_enInfo);
        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showToast("证书正载下载...");
                viewSaveToImage(view_download);
            }
        });
        // Views have real sizes only after layout, so the measurements and the fetch wait for the
        // first pre-draw. The listener removes itself at once, so the fetch runs a single time.
        // Returning false cancels only this drawing pass; later frames draw normally.
        btn_download.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        btn_download.getViewTreeObserver().removeOnPreDrawListener(this);
                        iv_backgroundHeight = iv_background.getHeight();
                        iv_backgroundWidth = iv_background.getWidth();
                        iv_logoHeight = iv_logo.getHeight();
                        iv_logogroundWidth = iv_logo.getWidth();
                        iv_zhangHeight = iv_zhang.getHeight();
                        iv_zhangWidth = iv_zhang.getWidth();
                        getNetData();
                        return false;
                    }
                });
    }

    /**
     * Builds one stream for each non-null image URL, in the order logo, print image, background.
     * Each is paired with its view's recorded size, and the list is empty when all three URLs are
     * null.
     */
    public List<Flowable<File>> getLoading(CertificateData mData) {
        List<Flowable<File>> flowables = new ArrayList<>();
        if (mData.getLogoImg() != null)
            flowables.add(load(iv_logo, mData.getLogoImg(), iv_logogroundWidth, iv_logoHeight));
        if (mData.getPrintImage() != null)
            flowables.add(load(iv_zhang, mData.getPrintImage(), iv_zhangWidth, iv_zhangHeight));

        if (mData.getBackImg() != null) {
            flowables.add(load(iv_background, mData.getBackImg(), iv_backgroundWidth, iv_backgroundHeight));
        }
        return flowables;
    }

    /**
     * On subscribe, it blocks for up to 150 seconds while Glide downloads the URL at width by
     * height into a File. It then emits that File and completes, or reports the error. Glide's
     * FutureTarget.get rejects the main thread, so the subscriber must subscribe on a background
     * thread. observeOn moves the emitted File to the main thread before it is loaded into the
     * view.
     */
    public Flowable<File> load(ImageView iv, String url, int width, int height) {
        return Flowable.create(
                new FlowableOnSubscribe<File>() {
                    public void subscribe(FlowableEmitter<File> emitter) throws Exception {
                        FutureTarget target = Glide.with(context)
                                .load(url)
                                .downloadOnly(width, height);
                        File image;
                        try {
                            image = (File) target.get(150, TimeUnit.SECONDS);
                            emitter.onNext(image);
                            emitter.onComplete();
                        } catch (Exception ex) {
                            // Logs the URL with the stack trace before passing the error to the
                            // subscriber.
                            XLog.d("证书", url + "\n" + Log.getStackTraceString(ex));
                            emitter.onError(ex);
                        }

                    }
                }, BackpressureStrategy.BUFFER)
                .observeOn(RxSchedule.main())
                .doOnNext(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        Glide.with(context).load(file).into(iv);
                    }
                });
    }

    @Override
    public CertificatePresent newP() {
        return new CertificatePresent();
    }

    /**
     * Writes each text only when its value is non-null, otherwise the view keeps its current text.
     * The number and date get fixed label prefixes. Each non-null image URL is loaded with its own
     * fresh options object from getLoadOption.
     */
    public void setCertificateData(CertificateData mData) {
        if (mData.getTitle() != null)
            tv_title.setText(mData.getTitle());
        if (mData.getStudentName() != null)
            tv_name.setText(mData.getStudentName());
        if (mData.getCertificateNum() != null)
            tv_num.setText("证书编号：" + mData.getCertificateNum());
        if (mData.getReleaseDay() != null)
            tv_data.setText("颁发日期：" + mData.getReleaseDay());
        if (mData.getLogoImg() != null) {
            ILoader.Options loadOptions = getLoadOption();
            ILFactory
                    .getLoader()
                    .loadNet(iv_logo, mData.getLogoImg(), loadOptions);
        }
        if (mData.getPrintImage() != null) {
            ILFactory
                    .getLoader()
                    .loadNet(iv_zhang, mData.getPrintImage(), getLoadOption());
        }
        if (mData.getBackImg() != null) {
            ILFactory
                    .getLoader()
                    .loadNet(iv_background, mData.getBackImg(), getLoadOption());
        }
        if (mData.getDepartment() != null)
            tv_group.setText(mData.getDepartment());
        if (mData.getEnInfo() != null)
            tv_enInfo.setText(mData.getEnInfo());
        if (mData.getZhInfo() != null)
            tv_zhInfo.setText(mData.getZhInfo());
    }


    /**
     * Same text rules as setCertificateData, but it leaves all three image views untouched.
     */
    public void setCertificateData1(CertificateData mData) {
        if (mData.getTitle() != null)
            tv_title.setText(mData.getTitle());
        if (mData.getStudentName() != null)
            tv_name.setText(mData.getStudentName());
        if (mData.getCertificateNum() != null)
            tv_num.setText("证书编号：" + mData.getCertificateNum());
        if (mData.getReleaseDay() != null)
            tv_data.setText("颁发日期：" + mData.getReleaseDay());
        if (mData.getDepartment() != null)
            tv_group.setText(mData.getDepartment());
        if (mData.getEnInfo() != null)
            tv_enInfo.setText(mData.getEnInfo());
        if (mData.getZhInfo() != null)
            tv_zhInfo.setText(mData.getZhInfo());
    }


    /**
     * Starts from the loader's default options, turns loading on and shows the course placeholder
     * mipmap when a load fails.
     */
    private ILoader.Options getLoadOption() {
        ILoader.Options options = ILoader.Options.defaultOptions();
        options.withLoading = true;
        options.loadErrorResId = R.mipmap.course_loading_placeholder;
        options.loadingResId = -1;
        return options;
    }


    /**
     * Enables the drawing cache with a white background, then renders and saves the view. The file
     * name appends SystemClock.elapsedRealtime(), so repeated saves within one boot get distinct
     * names. The cache is destroyed after either outcome.
     */
    private void viewSaveToImage(View cropView) {
        cropView.setDrawingCacheEnabled(true);
        cropView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        cropView.setDrawingCacheBackgroundColor(cropView.getContext().getResources().getColor(R.color.white));
        if (FileUtils.saveBitmap(this, loadBitmapFromView(cropView), "certificate" + SystemClock.elapsedRealtime())) {
            toast("证书保存成功");
        } else {
            toast("证书保存失败，请暂时截图保存");
        }
        cropView.destroyDrawingCache();
    }

    /**
     * Creates the bitmap at the view's current size. ARGB_8888 uses 4 bytes per pixel, so a
     * 1080×760 view takes about 3.3 MB. The white fill makes transparent areas come out white, and
     * the layout at (0, 0) draws the view from the bitmap's origin. A view with zero width or
     * height makes createBitmap throw IllegalArgumentException.
     */
    private Bitmap loadBitmapFromView(View view) {
        int i = view.getWidth();
        int j = view.getHeight();
        Bitmap localBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.ARGB_8888);
        Canvas localCanvas = new Canvas(localBitmap);
        localCanvas.drawColor(view.getContext().getResources().getColor(R.color.white));
        view.layout(0, 0, i, j);
        view.draw(localCanvas);
        return localBitmap;
    }

}
