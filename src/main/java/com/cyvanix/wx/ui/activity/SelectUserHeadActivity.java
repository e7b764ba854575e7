/*
 * Lets the user pick a new profile picture, upload it, and return its local path to the caller.
 * Picking an image stores its path and shows a preview. Submit uploads the file, then passes the
 * string returned by that upload to a second call that sets the header image. A cancellable
 * progress dialog is tied to the subscriber, and doFinally closes it however the chain ends.
 * Success finishes with RESULT_OK and a "path" extra.
 */
package com.cyvanix.wx.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.net.ApiBaseSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.chat.StringUtil;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.manager.SelectImageManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.request.UpdateUserHeader;
import com.cyvanix.wx.net.HttpParams;
import com.cyvanix.wx.net.HttpUtils;
import com.cyvanix.wx.net.requestbody.ProgressRequestBody;
import com.cyvanix.wx.utils.ListUtils;
import com.cyvanix.wx.utils.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

import okhttp3.RequestBody;

import org.reactivestreams.Publisher;

public class SelectUserHeadActivity extends BaseActivity {
    @BindView(R.id.img_header)
    ImageView imgHeader;
    /**
     * Local file path of the picked image; it stays null until onSelectImage gets a result, and
     * submit refuses to run while it is empty.
     */
    private String path;
    private QMUITipDialog tipDialog;
    /**
     * Kept as a field so the dialog's cancel listener can dispose the running upload; it is
     * assigned before subscribe, so it is set by the time onStart shows the dialog.
     */
    private ApiBaseSubscriber<MsgBaseModel> apiBaseSubscriber;

    /**
     * The "url" extra is the current image shown in initData. The caller receives the new local
     * path under "path" in onActivityResult for requestCode.
     */
    public static void start(Activity activity, String img, int requestCode) {
        Intent intent = new Intent(activity, SelectUserHeadActivity.class);
        intent.putExtra("url", img);
        activity.startActivityForResult(intent, requestCode);
    }


    @OnClick(com.cyvanix.cupleduwx.R.id.button_myinfo_quit)
    public void onSubmit(View view) {
        if (StringUtils.isEmpty(path)) {
            toast("请选择头像！");
            return;
        }
        HttpParams params = new HttpParams();
        File file = new File(path);
        // Sent as a multipart field named "Filedata"; the progress listener ignores every update.
        params.put("Filedata", file);
        RequestBody body = HttpUtils.create(params, false, new ProgressRequestBody.Listener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength, long indexSize) {

            }
        });
        apiBaseSubscriber = new ApiBaseSubscriber<MsgBaseModel>() {
            @Override
            protected void onFail(NetError error) {
                toast(error.getMessage());
            }

            @Override
            protected void onStart() {
                super.onStart();
                showProgress();
            }

            @Override
            protected void onSuccess(MsgBaseModel data) {
                toast("上传成功");
                Intent intent = new Intent();
                intent.putExtra("path", path);
                setResult(RESULT_OK, intent);
                finish();
            }

        };

        RetrofitManager.getInstance().getMsgApiService().upLoadFile(
                body).compose(XApi.getApiTransformer())
                .compose(bindToLifecycle()).compose(XApi.getScheduler1())
                .flatMap(new Function<MsgBaseModel<String>, Publisher<MsgBaseModel>>() {
                    @Override
                    public Publisher<MsgBaseModel> apply(MsgBaseModel<String> data) throws Exception {
                        return RetrofitManager.getInstance().getMsgApiService().upLoadHeaderImage(new UpdateUserHeader(data.getData()))
                                .compose(XApi.getApiTransformer())
                                .compose(bindToLifecycle()).compose(XApi.getScheduler1());
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                    }
                })
                .subscribe(apiBaseSubscriber);
    }


    /**
     * A new dialog is built on each submit. It can be cancelled, and cancelling disposes the
     * upload.
     */
    private void showProgress() {
        tipDialog = new QMUITipDialog.Builder(context)
                .setTipWord("上传中")
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create();
        tipDialog.setCancelable(true);
        tipDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                apiBaseSubscriber.dispose();
            }
        });
        tipDialog.show();
    }

    @OnClick(R.id.img_header)
    public void onSelectImage(View view) {
        getSelectImageManager().selectHeaderImage(this, 100, new SelectImageManager.OnSelectData<List<String>>() {
            @Override
            public void onSelectData(List<String> strings) {
                // An empty or missing selection leaves any earlier path unchanged.
                if (!ListUtils.isHaveData(strings)) {
                    toast("请选择照片");
                    return;
                }
                // Only the first selected image is used; its file is shown in the header right
                // away as a preview.
                path = strings.get(0);
                ILFactory.getLoader().loadFile(imgHeader, new File(path), null);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_header;
    }

    /**
     * No presenter; the upload is driven from the activity itself.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("修改头像");
        String img = getIntent().getStringExtra("url");
        // The current image loads from the network only when a non-empty url was passed.
        if (!StringUtil.isEmpty(img)) {
            ILFactory.getLoader().loadNet(imgHeader, img, null);
        }

    }
}
