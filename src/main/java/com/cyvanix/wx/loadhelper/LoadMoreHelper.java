/*
 * Drives paged list loading: a refresh asks an ILoadDataAction for the start page, a load-more
 * asks for the next page, and the inner MyLoadResponse handles the result or the failure. The
 * start calls and that callback share loadingStatus, refresh, pageIndex and lastPageIndex. The
 * status check at the top of each start call keeps at most one request in flight. Arriving rows go
 * to an IConvertFullData if it takes them, else into allData; then the refresh and load-more
 * widgets, the optional LayoutSwitch and the IRefreshData adapter are updated. Setters are chained
 * and then build() is called, or one of the static factories does both.
 */
package com.cyvanix.wx.loadhelper;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.loadhelper.protocol.IConvertFullData;
import com.cyvanix.wx.loadhelper.protocol.ILoadDataAction;
import com.cyvanix.wx.loadhelper.protocol.ILoadMore;
import com.cyvanix.wx.loadhelper.protocol.ILoadSwitchShow;
import com.cyvanix.wx.loadhelper.protocol.IPullRefresh;
import com.cyvanix.wx.loadhelper.protocol.IRefreshData;
import com.cyvanix.wx.loadhelper.protocol.ListDataResponse;
import com.cyvanix.wx.loadhelper.protocol.LoadResponse;
import com.cyvanix.wx.utils.ListUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页加载帮助类，主要目的是规范页面的加载和更多
 */
public class LoadMoreHelper<T, R extends ListDataResponse<T>> {
  /**
   * Values of loadingStatus: idle, a load-more in flight, or a refresh in flight.
   */
  public static final int IDE_ING = 0;
  public static final int IS_LOAD_MORE_ING = 1;
  public static final int IS_REFRESH_ING = 2;
  /**
   * Set by the two start methods and put back to idle by both callback paths. While it is not
   * idle, every new start call is refused.
   */
  private int loadingStatus;
  /**
   * Kind of the request in flight. MyLoadResponse reads this outer field when the answer comes,
   * which holds only because a second request cannot start before then.
   */
  private boolean refresh;

  /**
   * 页面定义：初始状态(IDEIng)；刷新（IS_REFRESH_ING）；加载更多（IS_LOAD_MORE_ING）
   */
  public boolean isRefresh() {
    return IS_REFRESH_ING == loadingStatus;
  }

  public boolean isLoadMore() {
    return IS_LOAD_MORE_ING == loadingStatus;
  }

  public boolean isIDE() {
    return loadingStatus == IDE_ING;
  }

  /**
   * Optional source of loader and converter pairs. When it is set, load-more stays open after a
   * short page as long as haveNextLoad() is true.
   */
  private ILoadStrategy loadStrategy;

  public ILoadStrategy getLoadStrategy() {
    return loadStrategy;
  }

  public LoadMoreHelper setLoadStrategy(ILoadStrategy loadStrategy) {
    this.loadStrategy = loadStrategy;
    return this;
  }

  /**
   * Does nothing without a strategy. A refresh resets the strategy before taking the next
   * LoadWrap, so it starts again from its first pair; a load-more just takes the next pair.
   */
  public void loadWithStrategy(boolean refresh) {
    if (loadStrategy == null) {
      return;
    }
    if (refresh) {
      loadStrategy.reset();
      LoadWrap nextWrap = loadStrategy.getNextWrap();
      pullRefresh(nextWrap.loadDataAction, nextWrap.iConvertFullData);
    } else {
      LoadWrap nextWrap = loadStrategy.getNextWrap();
      loadMore(nextWrap.loadDataAction, nextWrap.iConvertFullData);
    }
  }
  /**
   * Uses defaultLoadDataAction with no per-call converter, so the default converter, if any,
   * receives the rows.
   */
  public void loadData(boolean refresh) {
    if (refresh) {
      pullRefresh(defaultLoadDataAction);
    } else {
      loadMore(defaultLoadDataAction);
    }
  }

  public void pullRefresh(ILoadDataAction<T, R> loadDataAction) {
    pullRefresh(loadDataAction, null);
  }

  public void loadMore(ILoadDataAction<T, R> loadDataAction) {
    loadMore(loadDataAction, null);
  }

  public void pullRefresh(ILoadDataAction<T, R> loadDataAction, IConvertFullData<T> iConvertFullData) {
    // A refused refresh still stops the refresh indicator, so it does not stay shown for a request
    // that never started.
    if (isLoadMore()) {
      iToast.toast("正在加载更多中");
      iPullRefresh.setRefreshStatus(IPullRefresh.StatusBean.stop());
      return;
    }
    if (isRefresh()) {
      iToast.toast("正在刷新中");
      iPullRefresh.setRefreshStatus(IPullRefresh.StatusBean.stop());
      return;
    }
    /***  刷新时将页码重置为起始页码*/
    refresh = true;
    loadingStatus = IS_REFRESH_ING;
    // The current page is kept so onError can put it back. Example: on page 3 with start page 1,
    // the request is for page 1; a failure returns pageIndex to 3, so the next load-more asks for
    // page 4.
    lastPageIndex = pageIndex;
    pageIndex = startPageIndex;
    // Load-more is closed while refreshing so both cannot run together. onDataResponse opens it
    // again, and so does onError when old rows are still shown.
    iLoadMore.setLoadMoreStatus(ILoadMore.LoadMoreStatusBean.close());
    if (layoutSwitch != null) {
      layoutSwitch.startLoad();
    }
    loadDataAction.loadData(pageIndex, pageSize, new MyLoadResponse<T, R>(iConvertFullData, defaultIConvertFullData));
  }


  public void loadMore(ILoadDataAction<T, R> loadDataAction, IConvertFullData<T> iConvertFullData) {
    // Unlike a refused refresh, a refused load-more changes nothing in the widgets.
    if (isLoadMore()) {
      iToast.toast("正在加载更多中");
      return;
    }
    if (isRefresh()) {
      iToast.toast("正在刷新中");
      return;
    }
    refresh = false;
    loadingStatus = IS_LOAD_MORE_ING;
    // Example: after page 2 the request is for page 3. If it fails, onError sets pageIndex back to
    // 2, and a retry asks for page 3 again.
    lastPageIndex = pageIndex;
    pageIndex = lastPageIndex + 1;
    if (layoutSwitch != null) {
      layoutSwitch.startLoad();
    }
    loadDataAction.loadData(pageIndex, pageSize, new MyLoadResponse<T, R>(iConvertFullData, defaultIConvertFullData));
  }

  /**
   * Inner class, so it writes the helper's own fields; its T and R hide the outer ones. The
   * per-call converter takes precedence over the default one. The no-argument constructor leaves
   * both null, so every page then goes into allData.
   */
  private class MyLoadResponse<T, R extends ListDataResponse<T>> implements LoadResponse<T, R> {
    public MyLoadResponse(IConvertFullData<T> iConvertFullData, IConvertFullData<T> defaultIConvertFullData) {
      this.iConvertFullData = iConvertFullData;
      this.defaultIConvertFullData = defaultIConvertFullData;
    }

    private IConvertFullData<T> iConvertFullData;
    private IConvertFullData<T> defaultIConvertFullData;

    public MyLoadResponse() {
    }

    @Override
    public void onDataResponse(R r) {
      List<T> listData = r.getListData();
      // Back to idle before any widget or converter call, so a new load may be started from within
      // them.
      loadingStatus = IDE_ING;
      if (refresh) {
        iPullRefresh.setRefreshStatus(IPullRefresh.StatusBean.stop());
        if (loadStrategy == null) {
          // After a refresh, a short page ends paging. Otherwise load-more is started and marked
          // not complete, so the next scroll may ask for more.
          if (isNoMoreData(listData, pageSize)) {
            iLoadMore.setLoadMoreStatus(ILoadMore.LoadMoreStatusBean.completeYet());
          } else {
            iLoadMore.setLoadMoreStatus(ILoadMore.LoadMoreStatusBean.start());
            iLoadMore.setLoadMoreStatus(ILoadMore.LoadMoreStatusBean.completeNot());
          }
        } else {
          // With a strategy, paging ends only when the page is short and the strategy has no
          // further loader. A short page from a loader that has a successor keeps load-more open.
          if (isNoMoreData(listData, pageSize) && !loadStrategy.haveNextLoad()) {
            iLoadMore.setLoadMoreStatus(ILoadMore.LoadMoreStatusBean.completeYet());
          } else {
            iLoadMore.setLoadMoreStatus(ILoadMore.LoadMoreStatusBean.start());
            iLoadMore.setLoadMoreStatus(ILoadMore.LoadMoreStatusBean.completeNot());
          }
        }
      } else {
        if (loadStrategy == null) {
          if (isNoMoreData(listData, pageSize)) {
            iLoadMore.setLoadMoreStatus(ILoadMore.LoadMoreStatusBean.completeYet());
          } else {
            iLoadMore.setLoadMoreStatus(ILoadMore.LoadMoreStatusBean.stop());
          }
        } else {
          if (isNoMoreData(listData, pageSize) && !loadStrategy.haveNextLoad()) {
            iLoadMore.setLoadMoreStatus(ILoadMore.LoadMoreStatusBean.completeYet());
          } else {
            iLoadMore.setLoadMoreStatus(ILoadMore.LoadMoreStatusBean.stop());
          }
        }
      }

      // A converter that returns true has placed the rows itself, and allData is left alone.
      // Otherwise a refresh clears allData before adding, and a load-more appends. Null or empty
      // listData adds nothing.
      boolean isDeal = false;
      if (iConvertFullData != null) {
        isDeal = iConvertFullData.onResponse(listData, refresh);
      } else {
        if (defaultIConvertFullData != null) {
          isDeal = defaultIConvertFullData.onResponse(listData, refresh);
        }
      }
      if (!isDeal) {
        if (refresh) {
          allData.clear();
          if (ListUtils.isHaveData(listData)) {
            allData.addAll(listData);
          }
        } else {
          if (ListUtils.isHaveData(listData)) {
            allData.addAll(listData);
          }
        }
      }

      // A refresh that already ends paging also closes load-more, so a single short first page
      // shows no load-more footer.
      if (refresh) {
        if (loadStrategy == null) {
          if (isNoMoreData(listData, pageSize)) {
            iLoadMore.setLoadMoreStatus(ILoadMore.LoadMoreStatusBean.close());
          }
        } else {
          if (isNoMoreData(listData, pageSize) && !loadStrategy.haveNextLoad()) {
            iLoadMore.setLoadMoreStatus(ILoadMore.LoadMoreStatusBean.close());
          }
        }
      }
      if (layoutSwitch != null) {
        layoutSwitch.onResponse();
      }
      // adapter must be set before a response arrives, because it is called without a null check.
      adapter.refresh();
    }

    @Override
    public void onError(Throwable th) {
      // Undoes the page change made by the start method.
      pageIndex = lastPageIndex;
      loadingStatus = IDE_ING;
      // A failed refresh with no rows on screen leaves load-more closed, as pullRefresh set it.
      if (refresh) {
        iPullRefresh.setRefreshStatus(IPullRefresh.StatusBean.stop());
        // Load-more was closed when the refresh began, so it is opened again for the old pages.
        if (ListUtils.isHaveData(allData)) {
          iLoadMore.setLoadMoreStatus(ILoadMore.LoadMoreStatusBean.start());
          iLoadMore.setLoadMoreStatus(ILoadMore.LoadMoreStatusBean.completeNot());
        }
      } else {
        // A failed load-more is stopped and shown as failed rather than ended.
        iLoadMore.setLoadMoreStatus(ILoadMore.LoadMoreStatusBean.stop());
        iLoadMore.setLoadMoreStatus(ILoadMore.LoadMoreStatusBean.fail());
      }
      if (layoutSwitch != null) {
        layoutSwitch.onError();
      }
    }
  }

  /**
   * 判断是否有更多数据
   *
   * @param listData 集合数据
   * @param pageSize 每页条数
   */
  private static boolean isNoMoreData(List listData, int pageSize) {
    // Example with pageSize 15: 12 rows, or none, means no more pages. Exactly 15 rows means
    // another page is asked for, even if that page turns out empty.
    if (!ListUtils.isHaveData(listData) || listData.size() < pageSize) {
      return true;
    } else {
      return false;
    }
  }


  /**
   * 页码参数
   */
  public int startPageIndex = 1;
  /**
   * Both take startPageIndex when the object is created. Calling setStartPageIndex later only
   * changes where the next refresh begins.
   */
  private int lastPageIndex = startPageIndex;
  private int pageIndex = startPageIndex;
  /**
   * Rows expected per page; a shorter page is read as the last one.
   */
  private int pageSize = 15;

  public int getPageIndex() {
    return pageIndex;
  }

  public LoadMoreHelper setPageIndex(int pageIndex) {
    this.pageIndex = pageIndex;
    return this;
  }

  public int getPageSize() {
    return pageSize;
  }

  public LoadMoreHelper setPageSize(int pageSize) {
    this.pageSize = pageSize;
    return this;
  }


  /**
   * 自动加载切换页面接口
   */
  private ILoadSwitchShow fr_status;

  public ILoadSwitchShow getFr_status() {
    return fr_status;
  }

  /**
   * Only read by build(), so it must be set before build() for a LayoutSwitch to be made from it.
   */
  public LoadMoreHelper setFr_status(ILoadSwitchShow fr_status) {
    this.fr_status = fr_status;
    return this;
  }

  private Activity activity;

  public Activity getActivity() {
    return activity;
  }

  public LoadMoreHelper setActivity(Activity activity) {
    this.activity = activity;
    return this;
  }

  /***
   * 刷新接口
   */
  private IRefreshData adapter;


  public IRefreshData getAdapter() {
    return adapter;
  }

  public LoadMoreHelper setAdapter(IRefreshData adapter) {
    this.adapter = adapter;
    return this;
  }


  /**
   * 提示类
   */
  private IToast iToast = new IToast() {
    // The default does nothing, so refused start calls stay silent until setIToast is called.
    @Override
    public void toast(String msg) {

    }
  };

  public LoadMoreHelper setIToast(IToast iToast) {
    this.iToast = iToast;
    return this;
  }


  /**
   * 默认的数据加载类
   */
  private ILoadDataAction<T, R> defaultLoadDataAction;

  public ILoadDataAction<T, R> getDefaultLoadDataAction() {
    return defaultLoadDataAction;
  }

  public LoadMoreHelper setDefaultLoadDataAction(ILoadDataAction<T, R> defaultLoadDataAction) {
    this.defaultLoadDataAction = defaultLoadDataAction;
    return this;
  }

  /**
   * Raw list of all loaded rows. setAllData stores the caller's list itself, so rows are added to
   * and cleared from that same list.
   */
  private List allData = new ArrayList();

  public List getAllData() {
    return allData;
  }

  public void setAllData(List allData) {
    this.allData = allData;
  }

  /**
   * Makes a LayoutSwitch only when none was set and fr_status is present. ListHaveData is given
   * the allData list held at this moment, so setAllData must come before build().
   */
  public LoadMoreHelper<T, R> build() {
    if (layoutSwitch == null && fr_status != null) {
      layoutSwitch = new LayoutSwitch(fr_status, new ListHaveData(allData));
    }
    return this;
  }

  private LayoutSwitch layoutSwitch = null;

  public LoadMoreHelper<T, R> setLayoutSwitch(LayoutSwitch layoutSwitch) {
    this.layoutSwitch = layoutSwitch;
    return this;
  }

  public LoadMoreHelper<T, R> setStartPageIndex(int startPageIndex) {
    this.startPageIndex = startPageIndex;
    return this;
  }

  public LayoutSwitch getLayoutSwitch() {
    return layoutSwitch;
  }

  private IPullRefresh realPullRefresh;
  private ILoadMore realLoadMore;

  /**
   * The default forwards to realPullRefresh and does nothing while that is null; setPullRefresh
   * replaces the whole wrapper.
   */
  private IPullRefresh iPullRefresh = new IPullRefresh() {
    @Override
    public void setRefreshView(Object o) {
      if (realPullRefresh != null) {
        realPullRefresh.setRefreshView(o);
      }
    }

    @Override
    public void setRefreshStatus(StatusBean statusBean) {
      if (realPullRefresh != null) {
        realPullRefresh.setRefreshStatus(statusBean);
      }
    }

    @Override
    public void setRefreshListener(RefreshListener refreshListener) {
      if (realPullRefresh != null) {
        realPullRefresh.setRefreshListener(refreshListener);
      }
    }
  };
  /**
   * The same forwarding default, for load-more; setLoadMore replaces it.
   */
  private ILoadMore iLoadMore = new ILoadMore() {
    @Override
    public void setLoadMoreView(Object o) {
      if (realLoadMore != null) {
        realLoadMore.setLoadMoreView(o);
      }
    }

    @Override
    public void setLoadMoreStatus(LoadMoreStatusBean status) {
      if (realLoadMore != null) {
        realLoadMore.setLoadMoreStatus(status);
      }
    }

    @Override
    public void setLoadMoreListener(ILoadMoreListener iLoadMoreListener) {
      if (realLoadMore != null) {
        realLoadMore.setLoadMoreListener(iLoadMoreListener);
      }
    }
  };

  public LoadMoreHelper<T, R> setPullRefresh(IPullRefresh iPullRefresh) {
    this.iPullRefresh = iPullRefresh;
    return this;
  }

  public LoadMoreHelper<T, R> setLoadMore(ILoadMore iLoadMore) {
    this.iLoadMore = iLoadMore;
    return this;
  }

  /**
   * Used when a start call passes no converter of its own.
   */
  private IConvertFullData<T> defaultIConvertFullData;

  public LoadMoreHelper<T, R> setDefaultIConvertFullData(IConvertFullData<T> defaultIConvertFullData) {
    this.defaultIConvertFullData = defaultIConvertFullData;
    return this;
  }

  public static <T, R extends ListDataResponse<T>, D> LoadMoreHelper<T, R> createNoLayoutSwitchGeneral(Activity activity, BaseQuickAdapter baseQuickAdapter,
                                                                                                       List allData,
                                                                                                       RecyclerView recyclerView,
                                                                                                       SwipeRefreshLayout refreshLayout,
                                                                                                       ILoadDataAction<T, R> loadDataAction,
                                                                                                       ConvertDataImp<T, D> convertDataImp) {
    LoadMoreHelper<T, R> loadMoreHelper = new LoadMoreHelper<>();
    if (baseQuickAdapter != null) {
      // Keeps the adapter's own load-more from starting when the first page does not fill the
      // screen.
      baseQuickAdapter.disableLoadMoreIfNotFullPage();
    }
    loadMoreHelper.setAllData(allData);
    // fr_status is null, so build() makes no LayoutSwitch here.
    loadMoreHelper.setActivity(activity).setFr_status(null)
            .setLoadMore(new LoadMoreImp(baseQuickAdapter, recyclerView))
            .setPullRefresh(new PullRefreshSystemImp(refreshLayout))
            .setAdapter(new RefreshAction(baseQuickAdapter))
            .setDefaultLoadDataAction(loadDataAction)
            .setDefaultIConvertFullData(convertDataImp)
            .build();
    return loadMoreHelper;
  }


  public static <T, R extends ListDataResponse<T>, D> LoadMoreHelper<T, R> createGeneral1(Activity activity, BaseQuickAdapter baseQuickAdapter,
                                                                                          List allData,
                                                                                          ILoadSwitchShow loadSwitchShow,
                                                                                          SmartRefreshLayout smartRefreshLayout,
                                                                                          ILoadDataAction<T, R> loadDataAction,
                                                                                          ConvertDataImp<T, D> convertDataImp) {
    LoadMoreHelper<T, R> loadMoreHelper = new LoadMoreHelper<>();
    loadMoreHelper.setAllData(allData);
    // SmartRefreshLayout drives both refresh and load-more, and build() makes a LayoutSwitch from
    // loadSwitchShow when it is non-null.
    loadMoreHelper.setActivity(activity).setFr_status(loadSwitchShow)
            .setLoadMore(new SmarkLoadMoreImp(smartRefreshLayout))
            .setPullRefresh(new SmartRefreshSystemImp(smartRefreshLayout))
            .setAdapter(new RefreshAction(baseQuickAdapter))
            .setDefaultLoadDataAction(loadDataAction)
            .setDefaultIConvertFullData(convertDataImp)
            .build();
    return loadMoreHelper;
  }

  public static <T, R extends ListDataResponse<T>> LoadMoreHelper<T, R> createGeneral2(Activity activity, BaseQuickAdapter baseQuickAdapter,
                                                                                       List allData,
                                                                                       ILoadSwitchShow loadSwitchShow,
                                                                                       SmartRefreshLayout smartRefreshLayout,
                                                                                       ILoadDataAction<T, R> loadDataAction) {
    LoadMoreHelper<T, R> loadMoreHelper = new LoadMoreHelper<>();
    loadMoreHelper.setAllData(allData);
    // Same as createGeneral1, except that the default converter is built from the adapter.
    loadMoreHelper.setActivity(activity).setFr_status(loadSwitchShow)
            .setLoadMore(new SmarkLoadMoreImp(smartRefreshLayout))
            .setPullRefresh(new SmartRefreshSystemImp(smartRefreshLayout))
            .setAdapter(new RefreshAction(baseQuickAdapter))
            .setDefaultLoadDataAction(loadDataAction)
            .setDefaultIConvertFullData(new ConvertDataImp<>(baseQuickAdapter))
            .build();
    return loadMoreHelper;
  }

  /**
   * Receives the messages of refused start calls.
   */
  public interface IToast {
    void toast(String msg);
  }
}
