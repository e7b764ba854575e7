/*
 * Loads e-book data for one tab of an e-book listing fragment and sends it back to that fragment.
 * One method fetches the sub-category tabs under a parent id. Three others each fetch one page of
 * 15 e-books and pass the page's list to setListData: all e-books, those under a top category, or
 * those under a parent and child category. The three page loads share the isLoad flag and
 * currentDisposable, so cancel() can stop only the most recent page request.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.CourseTableData;
import com.cyvanix.wx.model.EbookResponse;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.ui.fragment.EbookTableItemFragment;
import com.cyvanix.wx.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class EbookTableItemPresent extends BasePresent<EbookTableItemFragment> {
    /**
     * Page size sent with every e-book page request; the page number comes from the caller as
     * index.
     */
    public static final int pageSize = 15;
    /**
     * Each page load replaces this, so cancel() can reach only the newest page request.
     */
    private Disposable currentDisposable;
    /**
     * Read through isLoading(); a finished request, successful or failed, does not reset it here.
     */
    private boolean isLoad;

    public boolean isLoading() {
        return isLoad;
    }

    /**
     * Set by the caller and by each list load below. Within this class, only cancel() clears the flag.
     */
    public void setLoad(boolean load) {
        isLoad = load;
    }

    private int originClassifyId;

    /**
     * Only stores the id; no request starts until one of the load methods is called.
     */
    public EbookTableItemPresent(int originClassifyId) {
        this.originClassifyId = originClassifyId;
    }

    /**
     * Requests the tab list under parentId. A 200 result code sends the list to setChildTab, any
     * other code toasts the server's message, and a network failure shows the retry view. This
     * subscription is not stored, so cancel() has no effect on it and isLoad is untouched.
     */
    public void getsubCategroyListData(String tel, Number parentId) {
        RetrofitManager.getInstance().getMsgApiService()
                .getEbookTableList(parentId)
                .compose(XApi.<MsgBaseModel<List<CourseTableData>>>getScheduler())
                .compose((getV()).bindToLifecycle())
                .compose(XApi.<MsgBaseModel<List<CourseTableData>>>getApiTransformer())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<CourseTableData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<CourseTableData>> tableData) {
                        if (tableData.getResultCode() == 200) {
                            List<CourseTableData> data = tableData.getData();
                            getV().setChildTab(data);
                        } else {
                            ToastUtil.showToast(tableData.getMessage());
                        }
                    }
                });
    }

    public void getAllEbooksListData(String token, int index) {
        // Set before subscribing so isLoading() already reports true while the request is in
        // flight.
        isLoad = true;
        // subscribeWith returns the subscriber itself, which is kept as the Disposable that
        // cancel() uses.
        currentDisposable = RetrofitManager.getInstance().getMsgApiService()
                .getAllEbooks(index, pageSize)
                .compose(XApi.<MsgBaseModel<EbookResponse>>getScheduler())
                .compose((getV()).bindToLifecycle())
                .compose(XApi.<MsgBaseModel<EbookResponse>>getApiTransformer())
                .subscribeWith(new ApiSubscriber<MsgBaseModel<EbookResponse>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<EbookResponse> tableData) {
                        // Only result code 200 counts as success; the list inside the response
                        // goes to setListData, and any other code shows the server message as a
                        // toast.
                        if (tableData.getResultCode() == 200) {
                            EbookResponse data = tableData.getData();
                            getV().setListData(data.list);
                        } else {
                            ToastUtil.showToast(tableData.getMessage());
                        }
                    }
                });
    }

    /**
     * Same flow as getAllEbooksListData but filtered by topCgyId; the request takes topCgyId, then
     * index, then pageSize.
     */
    public void getsubAllEbooksListData(String token, int index, int topCgyId) {
        isLoad = true;
        currentDisposable = RetrofitManager.getInstance().getMsgApiService()
                .getEbooksByTopCgyId(topCgyId, index, pageSize)
                .compose(XApi.<MsgBaseModel<EbookResponse>>getScheduler())
                .compose((getV()).bindToLifecycle())
                .compose(XApi.<MsgBaseModel<EbookResponse>>getApiTransformer())
                .subscribeWith(new ApiSubscriber<MsgBaseModel<EbookResponse>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<EbookResponse> tableData) {
                        if (tableData.getResultCode() == 200) {
                            EbookResponse data = tableData.getData();
                            getV().setListData(data.list);
                        } else {
                            ToastUtil.showToast(tableData.getMessage());
                        }
                    }
                });
    }

    /**
     * Same flow again, filtered by both parentId and cgyId, sent in that order before index and
     * pageSize.
     */
    public void getEbooksListData(String token, int index, int parentId, int cgyId) {
        isLoad = true;
        currentDisposable = RetrofitManager.getInstance().getMsgApiService()
                .getEbooksByCgyId(parentId, cgyId, index, pageSize)
                .compose(XApi.<MsgBaseModel<EbookResponse>>getScheduler())
                .compose((getV()).bindToLifecycle())
                .compose(XApi.<MsgBaseModel<EbookResponse>>getApiTransformer())
                .subscribeWith(new ApiSubscriber<MsgBaseModel<EbookResponse>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<EbookResponse> tableData) {
                        if (tableData.getResultCode() == 200) {
                            EbookResponse data = tableData.getData();
                            getV().setListData(data.list);
                        } else {
                            ToastUtil.showToast(tableData.getMessage());
                        }
                    }
                });
    }


    /**
     * Disposes the newest page request only if it is still live, and only then clears isLoad. If
     * that request already finished or was disposed, isLoad keeps its value. If no page load has
     * started yet, the method does nothing.
     */
    public void cancel() {
        if (currentDisposable != null && !currentDisposable.isDisposed()) {
            currentDisposable.dispose();
            isLoad = false;
        }
    }
}
