/*
 * Runs a course screen that plays a course video in a player view and, while the course is not
 * finished, joins a classroom chat through TICManager. On start, initData reads the user id and
 * liveId and attaches the chat fragment, then asks the presenter for course detail. The presenter
 * answers through LiveVideoView, which stores the sig, app id, room id and teacher id in the
 * activity's fields. It then sets up the player, and for an unfinished course it also starts the
 * init, login and join chain that binds ChatFragment. While the course is live, a handler loop
 * uploads progress every five minutes until playback completes or the screen is destroyed.
 */
package com.cyvanix.wx.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.cache.Sp
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.NetError

import com.aliyun.player.IPlayer
import com.aliyun.player.source.UrlSource
import com.aliyun.vodplayerview.utils.ScreenUtils
import com.aliyun.vodplayerview.widget.AliyunScreenMode
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.cyvanix.wx.R
import com.cyvanix.wx.base.BaseActivity
import com.cyvanix.wx.chat.bean.liveUserInfo
import com.cyvanix.wx.chat.expression.ChatResource
import com.cyvanix.wx.loadhelper.SwitchLayoutHelper
import com.cyvanix.wx.manager.UserInfoManager
import com.cyvanix.wx.model.LiveModelDetail
import com.cyvanix.wx.model.StudentInfoData
import com.cyvanix.wx.model.TimSiginBean
import com.cyvanix.wx.present.LiveVideoCoursePresent
import com.cyvanix.wx.tencent.tic.core.TICClassroomOption
import com.cyvanix.wx.tencent.tic.core.TICManager
import com.cyvanix.wx.tencent.tic.core.TICMessageListenerAdapter
import com.cyvanix.wx.ui.fragment.ChatFragment
import com.cyvanix.wx.ui.view.imp.ActivityView
import com.cyvanix.wx.utils.AlertUtil
import com.cyvanix.wx.widget.CoverView
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMUserProfile

import java.util.ArrayList
import java.util.HashMap

class LiveVideoCourseActivity : BaseActivity<LiveVideoCoursePresent>() {
    /**
     * Course detail from the presenter; null until LiveVideoView stores it, and read by the player
     * setup, the back handling and the progress loop.
     */
    private var livemodeldetail: LiveModelDetail? = null
    /**
     * Taken from the "liveId" intent extra that start() writes; it is 0 when the extra is missing.
     */
    private var liveId = 0
    private lateinit var mAliyunVodPlayerView: AliyunVodPlayerView
    private lateinit var coverView: CoverView


    /**
     * Created only inside initPlayer, so onDestroy checks isInitialized before stopping it.
     */
    private lateinit var mScreenStatusController: ScreenStatusController


    private var zj_userID: String? = null
    private var mUserNickName: String = ""              //用户昵称
    private var mUserFaceUrl = "http://"                  //用户头像url
    var mUserID: String = ""                            //用户id
    var mUserSig: String = ""                           //用户签名
    /**
     * Profiles keyed by user id; setMySelfProfile adds the user's own entry and quitClass clears
     * the map.
     */
    var mProfileMap: HashMap<String, liveUserInfo> = HashMap()              //个人资料
    private var mRoomId: Int = 0                                 //课堂id
    /**
     * Incoming senders are compared with this id ignoring case, to skip the profile lookup for the
     * teacher.
     */
    private var mTeacherID = ""
    /**
     * App id passed to mTicManager.init; startPlay keeps the old value when the detail carries no
     * appId.
     */
    private var apiId = 0

    internal var mRevcMsg = ""                             //收到的消息

    private lateinit var chatSwitchLayout: SwitchLayoutHelper
    /**
     * Callback view handed to the presenter in newP; its methods write into this activity's
     * fields.
     */
    private val liveVideoView = LiveVideoView(this)

    internal lateinit var chatFragment: ChatFragment

    override fun getNetData() {
        // Asks the presenter for the detail of liveId; the answer comes back through
        // LiveVideoView.
        p.getLiveVideoDetail(liveId)
    }

    override fun getLayoutId() = R.layout.activity_live_video_course


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        // Keeps the keyboard hidden at start and stops it from resizing the layout, so the player
        // area does not move when chat input opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun initData(savedInstanceState: Bundle?) {
        chatSwitchLayout = SwitchLayoutHelper(findViewById<QMUIEmptyView>(R.id.chat_empty_loading_layout))
        mAliyunVodPlayerView = findViewById(R.id.video_view)

        mUserID = Sp.getInstance(context).getString("login_user", "")
        liveId = this.intent.getIntExtra("liveId", 0)
        ChatResource.initChatResource(this)


        // On a fresh start a new chat fragment is added under the tag "Chat". After recreation,
        // the fragment the FragmentManager restored is looked up by that tag so that no second
        // copy is added.
        if (savedInstanceState == null) {
            chatFragment = ChatFragment.newInstance()
            supportFragmentManager.beginTransaction()
                    .add(R.id.fr_chat, chatFragment, "Chat")
                    .commit()
        } else {
            chatFragment = supportFragmentManager.findFragmentByTag("Chat") as ChatFragment
        }
        getNetData()
    }

    fun showCourseDetail(data: LiveModelDetail) {
        // Uses coverView, which exists only after initPlayer, so this must run after it, as
        // LiveVideoView.startPlay does. Because it runs second, this drag setting is the one left
        // in effect.
        mAliyunVodPlayerView.controlView.setUnableDrag(false)
        coverView.bindCover(0, "http://")
        coverView.hideScore()
        findViewById<TextView>(R.id.tv_task_title).text = data.liveName
    }

    override fun newP() = LiveVideoCoursePresent(liveVideoView, UserInfoManager.getInstance())


    fun init_TICRoom() {
        // Needs apiId, mUserID and mUserSig to be set first; LiveVideoView sets them before
        // calling this. The chat area shows loading until joinClass succeeds or a retry view
        // replaces it.
        chatSwitchLayout.showLoading()
        mTicManager.init(this, apiId)
        mTicManager.addIMMessageListener(imMessageListener)
        mTicManager.addIMStatusListener(ticStatusListenr)

        loginTIC()
    }

    private fun handleTimElement(message: TIMMessage) {
        //获取消息中的第i个元素,每条消息可有多个元素
        var type: TIMElemType?
        for (i in 0 until message.elementCount) {
            // Goes over every element index and toasts a label for Text, GroupTips, Custom or any
            // other type.
            type = message.getElement(i).type
            when (type) {
                TIMElemType.Text -> toast("This is Text message.")
                TIMElemType.GroupTips -> toast("This is GroupTips message.")
                TIMElemType.Custom -> toast("This is Custom message.")
                else -> toast("This is other message")
            }
        }
    }


    fun loginTIC() {
        // On success it moves on to joinClass. On failure the chat area shows a retry view whose
        // action calls loginTIC again, so each retry makes a new login attempt.
        mTicManager.login(mUserID, mUserSig, object : TICManager.TICCallback<Any> {
            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                chatSwitchLayout.setRetryView(NetError(RuntimeException("直播间登录失败请重试$errMsg"), 5)) {
                    loginTIC()
                }
            }

            override fun onSuccess(data: Any?) {
                joinClass()
            }

        })
    }

    fun Logout() {
        // Both outcomes of the logout are ignored.
        mTicManager?.logout(object : TICManager.TICCallback<Any> {
            override fun onError(module: String?, errCode: Int, errMsg: String?) {
            }

            override fun onSuccess(data: Any?) {
            }
        })
    }

    //进入课堂
    internal fun joinClass() {
        // Joins the classroom whose id is mRoomId. On success it binds the chat fragment to the
        // manager and the teacher id, and on failure it offers a retry that calls joinClass again.
        val option = TICClassroomOption()
        option.classId = mRoomId
        mTicManager.joinClassroom(option, object : TICManager.TICCallback<Any> {
            override fun onSuccess(data: Any?) {
                chatSwitchLayout.hideLoading()
                chatFragment.setChatView(mTicManager, mTeacherID)
                p.setSelfNickAndHeader()
                toast("进入课堂成功")
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                chatSwitchLayout.setRetryView(NetError(RuntimeException("直播尚未开始，请稍后进入！$errMsg"), 5)) {
                    joinClass()
                }
            }
        })
    }

    private fun quitClass() {
        // Both callbacks finish the activity, so the screen closes whether or not leaving the
        // classroom succeeds. The listeners are removed right after the request, without waiting
        // for its result.
        mProfileMap.clear()
        if (mTicManager != null) {
            mTicManager.quitClassroom(true, object : TICManager.TICCallback<Any> {
                override fun onSuccess(data: Any?) {
                    finish()
                }

                override fun onError(module: String?, errCode: Int, errMsg: String) {
                    finish()
                }
            })
            mTicManager.removeIMMessageListener(imMessageListener)
            mTicManager.removeIMStatusListener(ticStatusListenr)
        }
    }

    /**
     * One instance of each listener is kept so that the remove calls in quitClass and onDestroy
     * target the same objects that init_TICRoom added.
     */
    private val ticStatusListenr = TICIMStatusListenerImp()
    private val imMessageListener = IMMessageListenerImp()
    private val mTicManager = TICManager.getInstance()

    inner class TICIMStatusListenerImp : TICManager.TICIMStatusListener {

        override fun onTICForceOffline() {
            // On forced offline it leaves the classroom, then shows the same notice on either
            // outcome; confirming the dialog finishes the activity.
            mTicManager.quitClassroom(false, object : TICManager.TICCallback<Any> {
                override fun onSuccess(data: Any?) {
                    AlertUtil.showDialog(context, "有相同账号进入，您被迫退出！", DialogInterface.OnClickListener { dialog, which -> finish() }, null)
                }

                override fun onError(module: String?, errCode: Int, errMsg: String) {
                    AlertUtil.showDialog(context, "有相同账号进入，您被迫退出！", DialogInterface.OnClickListener { dialog, which -> finish() }, null)
                    toast("onForceOffline##quitClassroom#onError: errCode = $errCode  description $errMsg")
                }
            })
        }

        override fun onTICUserSigExpired() {
            toast("用户签名已过期！")
        }
    }

    inner class IMMessageListenerImp : TICMessageListenerAdapter() {

        override fun onTICRecvMessage(message: TIMMessage) {
        }

        override fun onTICRecvTextMessage(fromId: String, text: String) {
            // Texts from the teacher, or from zj_userID, are shown with the sender id as the name.
            // For any other sender, the first profile returned by a one-id lookup supplies the
            // nickname.
            mRevcMsg = text

            if (fromId.equals(mTeacherID, ignoreCase = true) || fromId.equals(zj_userID, ignoreCase = true)) {
                chatFragment.onChatWithPublic(fromId, fromId, text, text)
            } else {
                val list = ArrayList<String>()
                list.add(fromId)
                TICManager.getInstance().getUsersProfile(list, object : TICManager.TICCallback<Any> {
                    override fun onSuccess(data: Any) {
                        val userProfilelist = data as List<TIMUserProfile>

                        // Same as checking that the list is not empty. If the lookup returns no
                        // profile or fails, the message is not shown.
                        if (userProfilelist.size - 1 >= 0) {
                            val nickName = userProfilelist[0].nickName
                            val userID = userProfilelist[0].identifier
                            toast("收到文本消息，获取到用户昵称： $nickName : $userID")
                            chatFragment.onChatWithPublic(fromId, nickName, text, text)
                        }
                    }

                    override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    }
                })
            }
        }

        override fun onTICRecvGroupTextMessage(fromId: String, text: String) {
            // Group texts follow the same routing as private texts, but without the debug toast.
            mRevcMsg = text

            if (fromId.equals(mTeacherID, ignoreCase = true) || fromId.equals(zj_userID, ignoreCase = true)) {
                chatFragment.onChatWithPublic(fromId, fromId, text, text)
            } else {
                val list = ArrayList<String>()
                list.add(fromId)
                TICManager.getInstance().getUsersProfile(list, object : TICManager.TICCallback<Any> {
                    override fun onSuccess(data: Any) {
                        val userProfilelist = data as List<TIMUserProfile>

                        if (userProfilelist.size - 1 >= 0) {
                            val nickName = userProfilelist[0].nickName
                            val userID = userProfilelist[0].identifier

                            chatFragment.onChatWithPublic(fromId, nickName, text, text)
                        }
                    }

                    override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    }
                })
            }
        }
    }


    /*******更新并设置个人资料  */
    private fun setMySelfProfile() {
        // Pushes the nickname and avatar to the IM profile. Only on success is the user's own
        // entry recorded in mProfileMap; failures are ignored.
        TICManager.getInstance().setSelfProfile(mUserNickName, mUserFaceUrl, object : TICManager.TICCallback<Any> {
            override fun onSuccess(data: Any?) {
                val userInfo = liveUserInfo()
                userInfo.userId = mUserID
                userInfo.userName = mUserNickName
                userInfo.avatarURL = mUserFaceUrl
                mProfileMap[mUserID] = userInfo
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {

            }
        })
    }

    override fun onBackPressedSupport() {
        // With a user id present, back press asks for confirmation through leaveCast instead of
        // closing at once.
        if (mUserID == null) {
            super.onBackPressedSupport()
        } else {
            leaveCast()
        }
    }

    private fun leaveCast() {
        // Only the positive button acts, by calling quitClass, which finishes the activity once
        // leaving completes; the negative button just closes the dialog.
        AlertUtil.showDialog(
                this@LiveVideoCourseActivity,
                "确定退出直播？",
                DialogInterface.OnClickListener { dialog, which -> quitClass() },
                DialogInterface.OnClickListener { dialog, which -> }
        )
    }


    /**
     * 初始化播放器
     */
    private fun initPlayer() {
        // Wraps the player's cover container and fills it, so the cover is ready for
        // showCourseDetail.
        coverView =CoverView(this@LiveVideoCourseActivity,mAliyunVodPlayerView.coverView)
        mAliyunVodPlayerView.coverView.addView(coverView.coverView,FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        mAliyunVodPlayerView.setForbidOrientationWatchDog(true)
        mAliyunVodPlayerView.controlView.show()
        mAliyunVodPlayerView.controlView.setCoverModel(false)
        mAliyunVodPlayerView.setKeepScreenOn(true) //保持屏幕常亮
        // 设置是否开启边播边缓存
        val path = Environment.getExternalStorageDirectory().absolutePath + "/test_save_cache"
        // Enables caching while playing, with the limits that the inline comments give as one hour
        // and 300 MB.
        mAliyunVodPlayerView.setPlayingCache(true, path, 60 * 60 /*时长, s */, 300L /*大小，MB*/)
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Green)

        mAliyunVodPlayerView.setCirclePlay(false)
        mAliyunVodPlayerView.setOnPreparedListener(MyPreparedListener())

        mAliyunVodPlayerView.setOnCompletionListener(MyCompletionListener())

        // A course that is live switches the controls to live mode, disables seeking and starts
        // the progress loop. Any other course makes sure no upload is pending.
        if (livemodeldetail?.isPlaying == true) {
            mAliyunVodPlayerView.controlView.switchToLiveModel()
            mAliyunVodPlayerView.controlView.setUnableDrag(true)
            upProgreeContorl.startTimerUpProgress()
        } else {
            upProgreeContorl.stopTimerUpProgress()
        }

        mAliyunVodPlayerView.setOnBackCliListener(object : AliyunVodPlayerView.OnBackCliListener {
            override fun onBackEvnet(): Boolean {
                // A missing detail counts as finished and simply closes the screen. A live course
                // in small screen asks for confirmation first. Returning false leaves the event
                // unhandled by this listener.
                if (livemodeldetail?.isLiveFinish ?: true) {
                    this@LiveVideoCourseActivity.finish()
                    return true
                } else if (livemodeldetail?.isPlaying == true && mAliyunVodPlayerView.screenMode == AliyunScreenMode.Small) {
                    leaveCast()
                    return true
                }
                return false
            }

        })

        mAliyunVodPlayerView.disableNativeLog()

        mScreenStatusController = ScreenStatusController(this)
        //屏幕状态回调实例，可选。一般可用于低功耗时暂停视频或者从后台返回时恢复播放
        mScreenStatusController.setScreenStatusListener(object : ScreenStatusController.ScreenStatusListener {
            override fun onScreenOn() {
                //屏幕点亮时的回调
            }

            override fun onScreenOff() {
                //屏幕熄灭时的回调
            }
        })
        mScreenStatusController.startListen()

        // Hidden here, but startPlay, called through play(), enables it again once the source is
        // set.
        mAliyunVodPlayerView.setControlBarCanShow(false)
        play()

    }

    inner class MyPreparedListener : IPlayer.OnPreparedListener {
        override fun onPrepared() {

        }
    }

    inner class MyCompletionListener : IPlayer.OnCompletionListener {
        override fun onCompletion() {
            // Stops the progress uploads once playback reaches its end.
            upProgreeContorl.stopTimerUpProgress()
        }
    }


    inner class ProgressUploadControl : Runnable {
        /**
         * Each run first reposts itself after interval, then uploads progress for the room of the
         * stored detail. Because needUpProgress returns true, the loop continues until
         * stopTimerUpProgress clears the handler.
         */
        override fun run() {
            XLog.d("life", "循环")
            if (needUpProgress()) {
                lifeHandler.postDelayed(this, interval)
                livemodeldetail?.let {
                    XLog.d("life", "上传${System.currentTimeMillis() / 1000}")
                    p.saveProgress(it.roomId)
                }
            }
        }

        /**
         * Five minutes: 5 × 60 × 1000 = 300000 ms between uploads.
         */
        val interval = 5 * 60 * 1000L

        private fun needUpProgress() = true

        fun startTimerUpProgress() {
            // The first run uploads at once and queues a repost. Clearing the handler afterwards
            // drops that repost, and everything else on lifeHandler, so exactly one post is
            // pending. For example, uploads happen at 0, 5 and 10 minutes.
            run()

            lifeHandler.removeCallbacksAndMessages(null)
            lifeHandler.postDelayed(this, interval)
        }

        fun stopTimerUpProgress() {
            lifeHandler.removeCallbacksAndMessages(null)
        }
    }

    private val upProgreeContorl by lazy { ProgressUploadControl() }

    fun play() {

        // Toggles between start and pause only when the view already reports playing; startPlay
        // then sets the source again in every case.
        if (mAliyunVodPlayerView.isPlaying) {
            // 4：暂停状态
            if (mAliyunVodPlayerView.playerState == 4) {
                mAliyunVodPlayerView.start()
            } else {
                mAliyunVodPlayerView.pause()
            }
        }

        startPlay()
    }


    private fun startPlay() {
        mAliyunVodPlayerView.setControlBarCanShow(true)
        mAliyunVodPlayerView.setPlayAudio(false)
        mAliyunVodPlayerView.controlView.setCoverModel(false)

        // A null play URL toasts and returns before any source is set, so nothing plays.
        var url = if (livemodeldetail?.calculatePlayUrl() == null) {
            toast("课程url异常")
            return
        } else {
            livemodeldetail?.calculatePlayUrl()
        }

        val urlSource = UrlSource()
        urlSource.uri = url
        urlSource.title = livemodeldetail?.liveName

        // Auto-play is turned on after the source is set, so the player starts once the source is
        // ready.
        mAliyunVodPlayerView.setLocalSource(urlSource)
        mAliyunVodPlayerView.setAutoPlay(true)
    }


    private fun updatePlayerViewMode() {
        val orientation = resources.configuration.orientation
        // In portrait the container gets a 16:9 height from the screen width. For example, a width
        // of 1080 gives 1080 × 9 / 16 = 607.5, which is truncated to 607.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            val params = findViewById<FrameLayout>(R.id.fr_container).layoutParams as LinearLayout.LayoutParams
            params.height = (ScreenUtils.getWidth(this) * 9.0f / 16).toInt()
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE)
            this@LiveVideoCourseActivity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

            // On the devices that isStrangePhone matches, the window and immersive flags are
            // skipped, and only the container is made to fill the screen.
            if (!isStrangePhone) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN)
                mAliyunVodPlayerView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
            val params = findViewById<FrameLayout>(R.id.fr_container).layoutParams as LinearLayout.LayoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d("PlayerMode", " orientation = " + resources.configuration.orientation)
        // Reapplies the container size and system UI flags for the new orientation.
        updatePlayerViewMode()
    }

    private val isStrangePhone: Boolean
        get() = (Build.DEVICE.equals("mx5", ignoreCase = true)
                || Build.DEVICE.equals("Redmi Note2", ignoreCase = true) || Build.DEVICE.equals("Z00A_1", ignoreCase = true) || Build.DEVICE
                .equals("hwH60-L02", ignoreCase = true) || Build.DEVICE.equals("hermes", ignoreCase = true) || Build.DEVICE
                .equals("V4", ignoreCase = true) && Build.MANUFACTURER.equals("Meitu", ignoreCase = true)
                || Build.DEVICE.equals("m1metal", ignoreCase = true) && Build.MANUFACTURER.equals("Meizu", ignoreCase = true))

    override fun onPause() {
        super.onPause()
        // Pauses playback while the screen is not in front; onResume updates the layout and
        // resumes.
        mAliyunVodPlayerView.pause()
        Log.e("MainActivity", "onPause")
    }

    override fun onResume() {
        super.onResume()
        updatePlayerViewMode()
        mAliyunVodPlayerView.onResume()
    }

    override fun onStop() {
        super.onStop()
        mAliyunVodPlayerView.onStop()
    }


    override fun onDestroy() {
        super.onDestroy()
        // 结束上传进度的循环，释放播放器资源
        upProgreeContorl.stopTimerUpProgress()
        mAliyunVodPlayerView.onDestroy()
        mTicManager.removeIMMessageListener(imMessageListener)
        mTicManager.removeIMStatusListener(ticStatusListenr)
        if (::mScreenStatusController.isInitialized) {
            mScreenStatusController.stopListen()
        }

    }


    inner class LiveVideoView(act: BaseActivity<*>) : ActivityView<LiveVideoCoursePresent>(act) {

        fun getSignSuccessAndUserInfo(userSing: TimSiginBean, studentInfo: StudentInfoData, livemodeldetail: LiveModelDetail) {
            // Both the app id and the token must be present; otherwise getSignError shows the
            // message and a retry view instead of starting the chat.
            if (userSing.sdk_appid != null && userSing.userToken != null) {
                this@LiveVideoCourseActivity.livemodeldetail = livemodeldetail
                mUserNickName = studentInfo.realName
                mUserFaceUrl = studentInfo.userImage
                this@LiveVideoCourseActivity.mUserSig = userSing.userToken ?: ""
                this@LiveVideoCourseActivity.apiId = userSing.sdk_appid ?: 0
                this@LiveVideoCourseActivity.mRoomId = livemodeldetail.roomId
                this@LiveVideoCourseActivity.mTeacherID = livemodeldetail.teacherAccount
                init_TICRoom()
            } else {
                getSignError(Throwable("appid或userToken 为null"))

            }

        }

        fun getSignError(e: Throwable) {
            toast(e.message)
            setRetryView(NetError(e, 5))
        }

        fun startPlay(data: LiveModelDetail) {
            this@LiveVideoCourseActivity.livemodeldetail = data
            this@LiveVideoCourseActivity.mUserSig = data.userSig ?: ""
            // A null appId keeps the previous apiId; any other value replaces it after conversion
            // with toInt.
            this@LiveVideoCourseActivity.apiId = if (data.appId == null) this@LiveVideoCourseActivity.apiId else data.appId.toInt()
            this@LiveVideoCourseActivity.mRoomId = data.roomId
            this@LiveVideoCourseActivity.mTeacherID = data.teacherAccount
            // initPlayer must come before showCourseDetail because it creates coverView.
            initPlayer()
            showCourseDetail(data)
            // A finished course hides the screen-mode button, goes full screen and never joins the
            // classroom; any other course starts the chat chain.
            if (data.isLiveFinish) {
                mAliyunVodPlayerView.controlView.setScreenBtnVisibile(View.GONE)
                mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Full, false)
            } else {
                init_TICRoom()

            }
        }

        fun setSelfNickAndHeader(realName: String, userImage: String?) {
            mUserNickName = realName
            // A null image keeps the previous avatar URL, and the profile is then pushed through
            // setMySelfProfile.
            mUserFaceUrl = userImage ?: mUserFaceUrl
            setMySelfProfile()
        }
    }

    companion object {
        fun start(act: Activity, liveId: Int) {
            val intent = Intent(act, LiveVideoCourseActivity::class.java)
            // Writes the extra that initData reads back into liveId.
            intent.putExtra("liveId", liveId)
            act.startActivity(intent)
        }
    }

}
