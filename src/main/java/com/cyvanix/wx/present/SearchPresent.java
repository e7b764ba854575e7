package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.CourseTableListData;
import com.cyvanix.wx.model.CourseTableMsgBody;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.RealmHistoryBean;
import com.cyvanix.wx.ui.activity.SearchActivity;
import com.cyvanix.wx.utils.ToastUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * Keeps a local search history in Realm and runs keyword searches against the course service. Each
 * history row uses the keyword as both id and name. Adding a keyword first removes any row with
 * that id, so each keyword is stored once. The Realm instance is supplied through the constructor.
 * Search results reach the view's setData only when the server returns code 200.
 */
public class SearchPresent extends BasePresent<SearchActivity> {
    private Realm realm;
    public SearchPresent(Realm realm){
        this.realm = realm;
    }
    /**
     * 拿到本地数据库的数据
     * 1.把realm的查询结果赋给results
     * 2.调用copyFromRealm（）方法把查询结果复制给beans
     * @return
     */
    public List<RealmHistoryBean> getRealmData() {
        //根据条件循环遍历查询数据
        RealmResults<RealmHistoryBean> results =
                realm.where(RealmHistoryBean.class).findAll();
        // copyFromRealm returns unmanaged copies, so the list can be kept and read apart from the
        // live query results.
        return realm.copyFromRealm(results);
    }

    /**
     * 把关键字添加到本地数据库
     */
    public void addDataToDb(String keyWorld) {
        //每次都是先删再插入
        realm.beginTransaction();
        //1查询数据库
        RealmHistoryBean bean  = realm.where(RealmHistoryBean.class).equalTo("id", keyWorld).findFirst();
        //2.如果查到了，删除之前的数据
        if (bean != null) {
            // The delete and the insert run as two separate transactions. For example, adding
            // "java" when a "java" row exists removes that row, commits, then writes a fresh row
            // with id and name "java".
            bean.deleteFromRealm();
        }
        //3提交事务
        realm.commitTransaction();
        //增加数据到数据库
        //1开启事务
        realm.beginTransaction();
        //2新建实体类
        RealmHistoryBean newBean = new RealmHistoryBean();
        //3设置Realm_object
        newBean.setId(keyWorld);
        newBean.setName(keyWorld);
        //4拷贝数据库
        realm.copyToRealmOrUpdate(newBean);
        //5提交事务
        realm.commitTransaction();
    }

    /**
     * 从网络请求获取数据
     * @param token
     * @param keyWorld
     */

    public void getSeachData(String token,String keyWorld) {
        // The keyword goes in the second argument, and the last two are page 1 and size 20, so
        // only the first twenty matches are requested.
        CourseTableMsgBody body = new CourseTableMsgBody(null,keyWorld,1,20);//param,pagenum,pagesize
        RetrofitManager.getInstance().getMsgApiService()
                .getCourseMsgList(token,body)
                .compose(XApi.<MsgBaseModel<List<CourseTableListData>>>getScheduler())
                .compose(XApi.<MsgBaseModel<List<CourseTableListData>>>getApiTransformer())
                .compose(getV().<MsgBaseModel<List<CourseTableListData>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<CourseTableListData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                    }
                    @Override
                    protected void onSuccess(MsgBaseModel<List<CourseTableListData>> data) {
                        // Loading is hidden before the code check, so it clears whether the server
                        // accepts or rejects the search.
                        getV().hideLoading();
                        if (data.getResultCode() == 200) {
                            List<CourseTableListData> tableDatas = data.getData();
                            getV().setData(tableDatas);
                        } else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });
    }

    /**
     * 清楚搜索记录
     */

    public void deleteRealmData() {
        // The query runs outside the transaction, and its live results are deleted inside
        // executeTransaction. executeTransaction commits when execute returns and cancels if it
        // throws.
        final RealmResults<RealmHistoryBean> histories = realm.where(RealmHistoryBean.class).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                histories.deleteAllFromRealm();
            }
        });
    }
}
