/*
 * Wraps dialog creation. One method gives a cancelable QMUI loading tip that the caller must
 * dismiss. Another gives an upgrade prompt whose confirm button opens the upgrade link through an
 * ACTION_VIEW intent. CancelRequestListener can be attached to a dialog as its cancel listener, so
 * that cancelling it disposes the Rx subscription it was given.
 */
package com.cyvanix.wx.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.droidlover.xdroidmvp.RxSchedule;

import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.ServiceModel;
import com.cyvanix.wx.model.UpGradleModel;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.FlowableTransformer;
import io.reactivex.disposables.Disposable;

/**
 * 二次封装 dialog
 **/

public class DialogUtil {

    public static QMUITipDialog showDialog(Context mContext) {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(mContext)
                .setTipWord("加载中")
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create();
        // Being cancelable lets the user dismiss the loading tip. The cancel then reaches any
        // OnCancelListener the caller sets, such as CancelRequestListener.
        tipDialog.setCancelable(true);
        tipDialog.show();
        return tipDialog;
    }

    /**
     * When forceUpGrade() is true, the dialog cannot be cancelled and has no cancel button, so the
     * confirm button is the only way to close it.
     */
    public static void showUpgradeDialog(UpGradleModel upgrade, Activity activity) {
        AlertDialog.Builder builder = new AlertDialog
                .Builder(activity)
                .setTitle("有新版本升级")
                .setCancelable(!upgrade.forceUpGrade())
                .setMessage(upgrade.getUpgradeDesc());
        //非强制升级时才显示取消按钮
        if (!upgrade.forceUpGrade()) {
            // The empty handler works because an AlertDialog button click dismisses the dialog by
            // default.
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // ACTION_VIEW with the parsed link lets the system choose an app for the Uri.
                // startActivity throws ActivityNotFoundException if no activity can handle it.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(upgrade.getAppLink());
                intent.setData(content_url);
                activity.startActivity(intent);
            }
        });
        builder.create().show();
    }


    private static void getProgressDialog() {
        // 链式调用的结果被丢弃，返回原始的 flowable
        FlowableTransformer<MsgBaseModel<ServiceModel>, MsgBaseModel<ServiceModel>> transformer = listFlowable -> {
            listFlowable
                    .observeOn(RxSchedule.main())
                    .doOnSubscribe(s -> {

                    })
                    .observeOn(RxSchedule.main())
                    .doOnComplete(() -> {

                    });
            return listFlowable;
        };
    }

    /**
     * Holds one Rx Disposable and disposes it when the dialog it is attached to is cancelled.
     */
    public static class CancelRequestListener implements DialogInterface.OnCancelListener {
        private Disposable disposable;

        public CancelRequestListener(Disposable disposable) {
            this.disposable = disposable;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // A null disposable, or one that is already disposed, is left untouched, so repeated
            // cancels are harmless.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

}
