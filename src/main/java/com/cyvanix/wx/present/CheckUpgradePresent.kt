/*
 * Asks the server for the latest version and tells the view to show an upgrade dialog when that
 * version number is higher than the installed one. Both entry points run the same request pipeline
 * and differ only in how they report results. checkUpgrade stays silent unless an upgrade exists.
 * checkUpgradeOnSet also toasts when the app is current or when the request fails.
 */
package com.cyvanix.wx.present

import cn.droidlover.xdroidmvp.mvp.IView
import cn.droidlover.xdroidmvp.net.XApi

import com.cyvanix.wx.base.BasePresent
import com.cyvanix.wx.http.ApiService
import com.cyvanix.wx.model.UpGradleModel
import com.cyvanix.wx.model.request.WithPhoneTypeRequest

class CheckUpgradePresent(view: CallBackView, var api: ApiService) : BasePresent<CheckUpgradePresent.CallBackView>(view) {
    fun checkUpgrade(currentVersion: Int) {
        val request = WithPhoneTypeRequest()
        api.checkoutUpgrade(request)
                .compose(XApi.getApiTransformer())
                .compose(v.mBindToLifecycle())
                .compose(XApi.getScheduler1())
                .subscribe({ model ->
                    val upgrade = model.data as UpGradleModel
                    // Errors and up-to-date results are ignored here, so the user sees nothing
                    // unless an upgrade exists.
                    if (isNeedUpgrade(currentVersion, upgrade.version)) v.showDialog(model.data as UpGradleModel)
                }, { })
    }

    fun checkUpgradeOnSet(currentVersion: Int) {
        val request = WithPhoneTypeRequest()
        api.checkoutUpgrade(request)
                .compose(XApi.getApiTransformer())
                .compose(v.mBindToLifecycle())
                .compose(XApi.getScheduler1())
                .subscribe({ model ->
                    val upgrade = model.data as UpGradleModel
                    if (isNeedUpgrade(currentVersion, upgrade.version)) {
                        v.showDialog(model.data as UpGradleModel)
                    } else {
                        v.toast("当前已是最新版本")
                    }
                }, { error ->
                    v.toast(error.message)
                })
    }

    /**
     * newVersion must be a decimal integer string or toInt throws; for example, "12" against 11
     * gives true, and "11" against 11 gives false.
     */
    fun isNeedUpgrade(olderVersion: Int, newVersion: String): Boolean {
        return newVersion.toInt() > olderVersion
    }

    interface CallBackView : IView<CheckUpgradePresent> {

        fun showDialog(upgrade: UpGradleModel)
    }

}
