/*
 * Gives developers buttons to store or clear a "proxy_url" preference, open the PDF, live course
 * and live list screens, and show test toasts. Two buttons try out RxLifecycle: testRxLife starts
 * a slow background stream bound to a lifecycle subject, and sendLife emits events into that
 * subject. There is no presenter, since newP returns null.
 */
package com.cyvanix.wx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.RxSchedule;
import cn.droidlover.xdroidmvp.cache.Sp;
import cn.droidlover.xdroidmvp.log.XLog;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.manager.UserInfoManager;
import com.cyvanix.wx.model.LiveModel;
import com.cyvanix.wx.utils.StringUtils;
import com.cyvanix.wx.utils.ToastUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public class DebugActivity extends BaseActivity {


    @BindView(R.id.edt_proxy)
    EditText editText;

    @BindView(R.id.imageView6)
    ImageView imageView6;


    @OnClick(R.id.btn_submit)
    public void submit() {
        // Empty input removes the key instead of storing an empty string.
        String url = editText.getText().toString();
        if (StringUtils.isEmpty(url)) {
            Sp.getInstance(this).remove("proxy_url");
        } else {
            Sp.getInstance(this).putString("proxy_url", url);
        }
    }

    @OnClick(R.id.btn_clear)
    public void clear() {

        // Removes the key just as submitting empty input does.
        Sp.getInstance(this).remove("proxy_url");


    }

    @OnClick(R.id.btn_skipFdf)
    public void skipFdf() {
        PDFActivity.start(this, "测试", "fdf");

        ToastUtil.showCourseFinish(5,"恭喜你完成本次培训！");
    }

    @OnClick(R.id.btn_skipLive)
    public void skipLive() {



        UserInfoManager.getInstance().getStudentInfo();
        Sp.getInstance(context).getString("login_uid","uid");





        // Only the id (1) reaches the live screen; the other fields set here are not passed on.
        LiveModel liveModel = new LiveModel();
        liveModel.setId(1);
        liveModel.setLiveName("测试课程");
        liveModel.setPlayUrl("http://liveplay.example/live/test_stream.flv?auth_key=AUTH_KEY_PLACEHOLDER");


        LiveVideoCourseActivity.Companion.start(DebugActivity.this, liveModel.getId());

    }

    @OnClick(R.id.btn_skipLiveList)
    public void skipLiveList() {
        Intent intent = new Intent(this,LiveCourseTabListActivity.class);
        startActivity(intent);


    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.btn_toast)
    public void toast() {
        // The counter makes each toast's text differ; the first tap appends 1, the next 2.
        ToastUtil.showToast("恭喜你完成本次培训fd成本次培训fdfd" + (++i));

    }

    int i = 0;

    /**
     * A BehaviorSubject replays its latest event to each new subscriber, which bindFragment uses
     * to pick the event that ends the stream.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject1 = BehaviorSubject.create();

    @OnClick(R.id.btn_rxLife)
    public void testRxLife() {

        // Because DESTROY_VIEW is replayed when the stream subscribes, bindFragment treats DESTROY
        // as the ending event. A later PAUSE from sendLife does not end the stream.
        lifecycleSubject1.onNext(FragmentEvent.DESTROY_VIEW);

        // Emits on the io scheduler and delivers on the main thread, with BUFFER keeping every
        // item while the consumer lags.
        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> e) throws Exception {
                // Up to 10 items 2 seconds apart, about 20 seconds in all. The isCancelled check
                // stops the loop once the subscription ends.
                for (int i = 0; i < 10 && !e.isCancelled(); i++) {
                    e.onNext("数据：");
                    Thread.sleep(2000);
                }
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(RxSchedule.io())
                .observeOn(RxSchedule.main())
                .compose(RxLifecycleAndroid.bindFragment(lifecycleSubject1))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        XLog.d("message", "onNext:" + s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.d("message", "onError:" + throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        XLog.d("message", "onComplete");
                    }
                });
    }

    @OnClick(R.id.btn_sendLife)
    public void sendLife() {

        // Shows that a non-matching event leaves the running stream alive.
        lifecycleSubject1.onNext(FragmentEvent.PAUSE);
    }


    @Override
    public void getNetData() {


    }

    @Override
    public Object newP() {
        // getP() is never called in this class, so no presenter is needed.
        return null;
    }
}
