// Stand-in for SmartRefreshLayout: wraps its content, calls the refresh listener on a pull down or autoRefresh and the load-more listener on a pull up or when a RecyclerView content is scrolled to its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private View mHeader;
    private TextView mFooter;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    /**
     * Only None, Refreshing and Loading are set here; the library also passes through pull,
     * release and finish states.
     */
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mNoMoreData;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        TextView header = new TextView(context);
        header.setText("正在刷新...");
        mHeader = header;
        mFooter = new TextView(context);
        mFooter.setText("正在加载...");
        for (TextView view : new TextView[]{header, mFooter}) {
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setGravity(Gravity.CENTER);
            view.setVisibility(GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() && mContent == null; i++) {
            if (!(getChildAt(i) instanceof RefreshHeader)) {
                mContent = getChildAt(i);
            }
        }
        if (mContent != null) {
            LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
        }
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && canLoadMore()) {
                        startLoadMore();
                    }
                }
            });
        }
        addView(mHeader, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mFooter, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = e.getY() - mDownY;
            return Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop() && (dy > 0 ? canRefresh() : canLoadMore());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The gesture is judged only on release, at more than 60 dp, and nothing moves during the
        // drag; the library drags the header and content along with the finger.
        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = e.getY() - mDownY;
            float threshold = 60 * getResources().getDisplayMetrics().density;
            if (dy > threshold && canRefresh()) {
                startRefresh();
            } else if (dy < -threshold && canLoadMore()) {
                startLoadMore();
            }
        }
        return true;
    }

    private boolean canRefresh() {
        return mEnableRefresh && mState == RefreshState.None && (mContent == null || !mContent.canScrollVertically(-1));
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && mState == RefreshState.None && (mContent == null || !mContent.canScrollVertically(1));
    }

    private void startRefresh() {
        mState = RefreshState.Refreshing;
        mHeader.setVisibility(VISIBLE);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = RefreshState.Loading;
        mFooter.setVisibility(VISIBLE);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = true;
    }

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        setOnLoadMoreListener(listener);
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    /**
     * Changes only the content's own over-scroll mode, and only once the content has been found
     * after inflation; the library switches its own bounce.
     */
    public void setEnableOverScrollBounce(boolean enabled) {
        if (mContent != null) {
            mContent.setOverScrollMode(enabled ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
        }
    }

    /**
     * Same as the bounce setting here; the library treats drag and bounce separately.
     */
    public void setEnableOverScrollDrag(boolean enabled) {
        setEnableOverScrollBounce(enabled);
    }

    @Override
    public void setPrimaryColorsId(int... colorIds) {
        // Only the first colour is used, as a background; the library also uses a second one as
        // the accent.
        if (colorIds.length > 0) {
            int color = ContextCompat.getColor(getContext(), colorIds[0]);
            mHeader.setBackgroundColor(color);
            mFooter.setBackgroundColor(color);
        }
    }

    public void setRefreshHeader(RefreshHeader header) {
        int index = indexOfChild(mHeader);
        View view = header.getView();
        view.setVisibility(mHeader.getVisibility());
        if (index >= 0) {
            removeViewAt(index);
            addView(view, index, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeader = view;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mEnableRefresh && mState == RefreshState.None) {
                    startRefresh();
                }
            }
        }, delayed);
        return true;
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0, true);
    }

    @Override
    public void finishRefresh(int delayed) {
        finishRefresh(delayed, true);
    }

    @Override
    public void finishRefresh(boolean success) {
        finishRefresh(0, success);
    }

    /**
     * The success flag is ignored here; the library passes it to the header to show the outcome.
     */
    @Override
    public void finishRefresh(int delayed, boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing) {
                    mState = RefreshState.None;
                    mHeader.setVisibility(GONE);
                    mNoMoreData = false;
                }
            }
        }, delayed);
    }

    @Override
    public void finishLoadMore() {
        finishLoadMore(0, true, false);
    }

    @Override
    public void finishLoadMore(int delayed) {
        finishLoadMore(delayed, true, false);
    }

    @Override
    public void finishLoadMore(boolean success) {
        finishLoadMore(0, success, false);
    }

    /**
     * The success flag is ignored here too.
     */
    @Override
    public void finishLoadMore(int delayed, boolean success, final boolean noMoreData) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Loading) {
                    mState = RefreshState.None;
                    mFooter.setVisibility(GONE);
                }
                mNoMoreData = noMoreData;
            }
        }, delayed);
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore(0, true, true);
    }

    @Override
    public RefreshState getState() {
        return mState;
    }
}
