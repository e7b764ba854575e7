/*
 * Shows a RecyclerView adapter's loading, error, no-data or content state by swapping the
 * adapter's empty view. Each state view is either supplied or inflated from a layout id on first
 * use, then cached in allView under its status. After each status except 3, a LayoutInfoParse
 * registered for that status may fill in the cached view using the error object. Builder gathers
 * views, layout ids and parsers, and createDefault wires QMUI empty views with an error-message
 * parser.
 */
package com.cyvanix.wx.loadhelper;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.R;
import com.cyvanix.wx.base.MyApp;
import com.cyvanix.wx.loadhelper.protocol.ILoadStatusShow;
import com.cyvanix.wx.loadhelper.protocol.ILoadSwitchShow;
import com.cyvanix.wx.loadhelper.protocol.LayoutInfoParse;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.HashMap;

/**
 * 主要管理整个加载情况的数据
 */
public class ListLoadStatusLayout implements ILoadSwitchShow {

    //当前状态
    private int currentStatus;

    private BaseQuickAdapter baseQuickAdapter;

    private  RecyclerView recyclerView;

    /**
     * Views cached per status by the show methods. Status 0 caches none, so a parser registered
     * for 0 receives a null view.
     */
    private HashMap<Integer,View> allView =new HashMap<>();

    /**
     * Keeps the map instance passed in, so Builder registrations and later
     * setLayoutInfoParseByStatus calls land in one map.
     */
    private HashMap<Integer, LayoutInfoParse> layoutInfoParseHashMap=new HashMap<>();

    private View loadingView;

    /**
     * Layout ids are inflated only when the matching view is null: netError for 1, pserionNoData
     * for 2, loadingNoData for 3.
     */
    private  int netError;

    private   int pserionNoData;

    private  int loadingNoData;

    private View noDataView;

    private View netErrorView;

    public ListLoadStatusLayout(BaseQuickAdapter baseQuickAdapter,
                                int netError,
                                int pserionNoData,
                                int loadingNoData,
                                View noDataView,
                                View netErrorView,
                                View loadingView,
                                HashMap<Integer, LayoutInfoParse> layoutInfoParseHashMap,
                                RecyclerView recyclerView) {
        this.baseQuickAdapter = baseQuickAdapter;
        this.recyclerView=recyclerView;
        this.layoutInfoParseHashMap = layoutInfoParseHashMap;
        this.netError = netError;
        this.pserionNoData = pserionNoData;
        this.noDataView = noDataView;
        this.netErrorView = netErrorView;
        this.loadingView = loadingView;
        this.loadingNoData = loadingNoData;
    }


    @Override
    public int getCurrentStatus() {
        return currentStatus;
    }

    @Override
    public void setCurrentStatus(int currentStatus) {
        setInnerStatus(currentStatus,null);
    }

    // 状态：0 有数据，1 错误，2 无数据，3 加载中
    private void setInnerStatus(int currentStatus,Object errorObject) {
        Log.i("statusChange",""+currentStatus);
        // Views are swapped and currentStatus is stored before parsers run, so a parser sees the
        // new status and its freshly cached view.
        switch (currentStatus) {
            case 2:
                setPersionNOdata();
                break;
            case 1:
                setErrorNoData();
                break;
            // Loading returns early, so no parser runs for status 3.
            case 3:
                baseQuickAdapter.isUseEmpty(true);
                setLoading();
                this.currentStatus = currentStatus;
                return;
            case 0:
                // Content state removes the empty container's children. setLoading installs the
                // loading view only into an empty container, so the next load shows the spinner
                // again.
                baseQuickAdapter.isUseEmpty(false);
                ViewGroup   emptyView = (ViewGroup) baseQuickAdapter.getEmptyView();
                if (emptyView != null) {
                    emptyView.removeAllViews();
                    baseQuickAdapter.notifyDataSetChanged();
                }
                break;
            // Unknown codes change no views, but they are still stored and dispatched to any
            // parser registered for them.
            default:
                break;
        }
        this.currentStatus = currentStatus;
        dispatchParse(currentStatus,errorObject);
    }

    @Override
    public void setCurrentStatus(int currentStatus, Object object) {
        setInnerStatus(currentStatus,object);
    }

    @Override
    public <T> void setLayoutInfoParseByStatus(int status, LayoutInfoParse<T> layoutInfoParse) {
        layoutInfoParseHashMap.put(status,layoutInfoParse);
    }

    /**
     * Caches the loading view under 3 but installs it only if the empty container is missing or
     * childless. If an error or no-data view is still showing, that view stays up during the
     * reload.
     */
    private void setLoading() {
        if(loadingView==null){
            loadingView = LayoutInflater.from(MyApp.getContext()).inflate(loadingNoData, recyclerView, false);
        }
        allView.put(3,loadingView);
        View emptyView = baseQuickAdapter.getEmptyView();
        if (emptyView==null||((ViewGroup) emptyView).getChildCount()==0){
            baseQuickAdapter.setEmptyView(loadingView);
        }
    }

    /**
     * The no-data view always replaces the current empty view, unlike the loading view.
     */
    private void setPersionNOdata() {
        if(noDataView==null){
            noDataView = LayoutInflater.from(MyApp.getContext()).inflate(pserionNoData, recyclerView, false);
        }
        allView.put(2,noDataView);
        baseQuickAdapter.setEmptyView(noDataView);
    }

    /**
     * The reload listener argument is always null.
     */
    private void dispatchParse(int status,Object object) {
        LayoutInfoParse layoutInfoParse = layoutInfoParseHashMap.get(status);
        if(layoutInfoParse!=null){
            layoutInfoParse.parseLayoutInfo(
                    object,
                    ListLoadStatusLayout.this,
                    null,
                    allView.get(status));
        }
    }

    /**
     * Public, so callers can show the error view directly; doing so neither changes currentStatus
     * nor runs the status 1 parser.
     */
    public  void setErrorNoData() {
        if(netErrorView==null){
            netErrorView = LayoutInflater.from(MyApp.getContext()).inflate(netError, recyclerView, false);
        }
        allView.put(1,netErrorView);
        baseQuickAdapter.setEmptyView(netErrorView);
    }


    /**
     * Uses a QMUI empty view with progress shown as the loading view and a blank one as the error
     * view. No-data inflates the bundled layout. The loading and error layout ids stay unset
     * because both views are supplied.
     */
    public static ListLoadStatusLayout createDefault(BaseQuickAdapter baseQuickAdapter,RecyclerView recyclerView,Context context){
          QMUIEmptyView loading=new QMUIEmptyView(context);
         loading.show(true);

        QMUIEmptyView error=new QMUIEmptyView(context);
        error.show(false);


        return (ListLoadStatusLayout)
                new ListLoadStatusLayout.Builder()
                .setBaseQuickAdapter(baseQuickAdapter)
                .setLoadingView(loading)
                .setLayoutInfoParseByStatus(1, new LayoutInfoParse<NetError>() {
                    @Override
                    public void parseLayoutInfo(NetError error, ILoadSwitchShow loadSwitchShow, ILoadStatusShow.OnReloadListener onReloadListener,View netErrorView) {
                        if(netErrorView==null){
                            return ;
                        }
                        if(netErrorView instanceof  QMUIEmptyView){
                            QMUIEmptyView error1 = (QMUIEmptyView) netErrorView;
                            // A null NetError, as passed by setCurrentStatus(1) without an error
                            // object, falls back to a fixed network-error title. The second line
                            // always asks the user to pull down to refresh.
                            String title = error != null ? error.getMessage() : "网络异常";
                            String otherTitle="请下拉刷新";
                            error1.show(title, otherTitle);
                        }

                    }
                })
                .setNetErrorView(error)
                .setPserionNoData(R.layout.normal_no_data_empty_layout)
                .builder();
    }

    /**
     * Collects constructor arguments; unset views stay null, and the parser map is passed on
     * without copying.
     */
    public static class Builder {

        private  BaseQuickAdapter baseQuickAdapter;

        private  RecyclerView recyclerView;

        private HashMap<Integer, LayoutInfoParse> layoutInfoParseHashMap=new HashMap<>();

        private View loadingView;

        private  int netError;

        private   int pserionNoData;

        private  int loadingNoData;

        private View noDataView;

        private View netErrorView;

        public Builder setNoDataView(View noDataView){
            this.noDataView=noDataView;
            return this;
        }

        /**
         * This overload stores the RecyclerView exactly as setRecyclerView does and leaves
         * noDataView untouched.
         */
        public  Builder setNoDataView(RecyclerView recyclerView){
            this.recyclerView=recyclerView;
            return  this;
        }

        public Builder setRecyclerView(RecyclerView recyclerView){
            this.recyclerView=recyclerView;
            return this;
        }

        public <T>   Builder setLayoutInfoParseByStatus(int status, LayoutInfoParse<T>  layoutInfoParse ){
            layoutInfoParseHashMap.put(status,layoutInfoParse);
            return this;
        }

        public Builder setNetErrorView(View netErrorView){
            this.netErrorView=netErrorView;
            return this;
        }

        public Builder setLoadingView(View loadingView){
            this.loadingView=loadingView;
            return this;
        }

        public  Builder setNetError(int netError ){
            this.netError=netError;
            return this;
        }

        public Builder setPserionNoData(int pserionNoData){
            this.pserionNoData=pserionNoData;
            return this;
        }

        public Builder setLoadingNoData(int loadingNoData){
            this.loadingNoData=loadingNoData;
            return this;
        }

        /**
         * Each layout built from this builder shares its parser map, so a registration made
         * through one reaches all of them.
         */
        public ILoadSwitchShow builder(){
            return  new ListLoadStatusLayout(baseQuickAdapter,
                    netError,
                    pserionNoData,
                    loadingNoData,
                    noDataView,
                    netErrorView,
                    loadingView,
                   layoutInfoParseHashMap,
                    recyclerView);
        }

        /**
         * Needed before statuses 0 to 3 are set, since each of them calls into the adapter.
         */
        public Builder setBaseQuickAdapter(BaseQuickAdapter adapter){
            this.baseQuickAdapter=adapter;
            return this;
        }

    }
}
