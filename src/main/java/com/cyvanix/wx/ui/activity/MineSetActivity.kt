/*
 * Drives the settings screen. It shows the app version and the avatar, and sends each row to
 * password change, unit change, an upgrade check, avatar selection or logout. The upgrade
 * presenter is registered with addPFactory and looked up on each tap, and its callback view turns
 * an upgrade result into a dialog. Avatar selection runs with request code 100. The returned image
 * path is shown here and also passed back to this activity's own caller.
 */
package com.cyvanix.wx.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.mvp.IPresent
import cn.droidlover.xdroidmvp.router.Router
import com.cyvanix.wx.R
import com.cyvanix.wx.base.BaseActivity
import com.cyvanix.wx.base.BaseActivityProxyViewImp
import com.cyvanix.wx.company.activity.ChangeUnitActivity
import com.cyvanix.wx.http.RetrofitManager
import com.cyvanix.wx.manager.UserInfoManager
import com.cyvanix.wx.model.UpGradleModel
import com.cyvanix.wx.present.CheckUpgradePresent
import com.cyvanix.wx.utils.AppManager
import com.cyvanix.wx.utils.DeviceUtils
import com.cyvanix.wx.utils.DialogUtil
import kotlinx.android.synthetic.main.activity_mine_set.*
import java.io.File

class MineSetActivity : BaseActivity<IPresent<*>>() {

    var checkoutCallBackView = CheckCallbackView(this)
    var headerUrl: String? = null
    override fun initData(savedInstanceState: Bundle?) {
        topBar.visibility= View.VISIBLE
        topBar.setTitle("设置")
        // Read from the caller's extras and may be null, in which case bindData skips the avatar
        // load.
        headerUrl = intent.getStringExtra("headerUrl")
        bindData()
        initListener()
        // Registered after the listeners are attached. This works because the factory is only
        // needed once re_update is tapped.
        addPFactory(CheckUpgradePresent::class.java) { CheckUpgradePresent(checkoutCallBackView,
            RetrofitManager.getInstance().msgApiService) }
    }

    private fun bindData() {
        // Shows "v" plus the version name, so 2.3.0 appears as v2.3.0.
        tv_info.text = "v" + DeviceUtils.getVersionName(context)
        if (headerUrl != null) {
            ILFactory.getLoader().loadNet(imageView_my_photo, headerUrl, null)
        }
    }

    private fun initListener() {

        re_modifyPassword.setOnClickListener {
            val intent = Intent(context, ChangePasswordActivity::class.java)
            startActivity(intent)
        }

        re_unit.setOnClickListener {
            val intent = Intent(context, ChangeUnitActivity::class.java)
            startActivity(intent)
        }

        re_update.setOnClickListener { (getSingleP(CheckUpgradePresent::class.java) as CheckUpgradePresent).checkUpgradeOnSet(DeviceUtils.getVersionCode(context)) }

        button_myinfo_quit.setOnClickListener { quitFun() }

        // Uses request code 100, which onActivityResult checks for.
        re_header.setOnClickListener { SelectUserHeadActivity.start(context, headerUrl, 100) }
    }

    /**
     * Receives upgrade results from CheckUpgradePresent and shows them with DialogUtil in the
     * activity's context.
     */
    inner class CheckCallbackView(baseActivity: BaseActivity<*>) : BaseActivityProxyViewImp<CheckUpgradePresent>(baseActivity), CheckUpgradePresent.CallBackView {
        override fun showDialog(upgrade: UpGradleModel) {
            DialogUtil.showUpgradeDialog(upgrade, this@MineSetActivity.context)
        }
    }

    private fun quitFun() {
        val builder = AlertDialog.Builder(context)
        builder.setMessage("确定要退出程序吗？")
        // Confirming clears the login state, opens eastLoginActivity and then calls
        // finishAllActivity; cancelling only closes the dialog.
        builder.setPositiveButton("确定") { dialog, which ->
            UserInfoManager.getInstance().loginOut()
            Router.newIntent(context).to(eastLoginActivity::class.java).launch()
            AppManager.getAppManager().finishAllActivity()
        }
        builder.setNegativeButton("取消") { dialog, whichButton -> dialog.cancel() }
        val dialog = builder.create()
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores other request codes, results other than RESULT_OK and a missing Intent.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data == null) return
            val path = data.getStringExtra("path")
            val intent = Intent()
            intent.putExtra("path", data.getStringExtra("path"))
            // The result is set even when path is null, so the caller still gets RESULT_OK; only
            // the local preview is skipped.
            setResult(Activity.RESULT_OK, intent)
            if (path != null) {
                ILFactory.getLoader().loadFile(imageView_my_photo, File(path), null)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_set
    }

    override fun newP(): IPresent<*>? {
        return null
    }

    override fun getNetData() {

    }
}
