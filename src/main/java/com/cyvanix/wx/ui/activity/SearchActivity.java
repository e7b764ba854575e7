/*
 * Keeps a local search history and starts searches from this screen. Typed or tapped terms are
 * saved through the SearchPresent, then a course search for the term opens in SearchItemActivity.
 * The history list is reloaded from the presenter's Realm store into historyList, newest first,
 * whenever the screen resumes. The Realm instance opened in initData is shared with the presenter
 * and closed in onDestroy. Clearing the input brings back the history header and hides the clear
 * button.
 */
package com.cyvanix.wx.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.HistoryAdapter;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.model.CourseTableListData;
import com.cyvanix.wx.model.CourseTableMsgBody;
import com.cyvanix.wx.model.RealmHistoryBean;
import com.cyvanix.wx.present.SearchPresent;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.header.DropBoxHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresent> {

    /**
     * Opened in initData and closed in onDestroy; newP hands this same instance to SearchPresent,
     * so the presenter's database calls depend on it staying open until the activity is destroyed.
     */
    private Realm realm;
    /**
     * Backing list of historyAdapter; addItem replaces its whole contents, so the adapter must be
     * notified after every change.
     */
    ArrayList<RealmHistoryBean> historyList = new ArrayList<>();
    List<CourseTableListData> dataList = new ArrayList<>();
    /**
     * setData dismisses this when it is non-null; any dialog put here is expected to close once
     * results arrive.
     */
    public QMUITipDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    private HistoryAdapter historyAdapter;

    @Override
    public void bindEvent() {
        // Views are looked up by id here because these fields carry no binding annotations.
        btn_back = ((Button) findViewById(R.id.button_search_back));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btn_search = ((Button) findViewById(R.id.button_search));
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertData();
            }
        });
        btn_del = (Button) findViewById(R.id.button_searchhistory_delete);
        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored history first, then empties the in-memory copy and redraws, so
                // the list and the database agree without a reload.
                getP().deleteRealmData();
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
            }
        });
        btn_textDel = (Button) findViewById(R.id.seach_textdel);
        // Starts hidden; afterTextChanged shows it only while the input holds text.
        btn_textDel.setVisibility(View.GONE);
        //清空搜索文本框内容
        btn_textDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_search.setText("");
            }
        });
        text_search = ((EditText) findViewById(R.id.et_search_text));
        rvSeachHistory = (RecyclerView) findViewById(R.id.rv_seach_history);
        refreshSearch = (SmartRefreshLayout) findViewById(R.id.refresh_seach_history);
        refreshSearch.setRefreshHeader(new DropBoxHeader(context));
        // Both pull gestures are turned off, so onRefresh only runs if refresh is enabled
        // elsewhere; history reloads come from onResume instead.
        refreshSearch.setEnableLoadMore(false);
        refreshSearch.setEnableRefresh(false);
        refreshSearch.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getNetData();
            }
        });
        llSeachHead = (LinearLayout) findViewById(R.id.ll_seach_head);
    }

    EditText text_search;
    Button btn_search, btn_del, btn_textDel, btn_back;
    RecyclerView rvSeachHistory;
    SmartRefreshLayout refreshSearch;
    LinearLayout llSeachHead;

    /**
     * 操作数据库
     */
    private void insertData() {
        // Nothing is saved or launched for an empty input; the user only gets a toast.
        String title = text_search.getText().toString();
        if (!TextUtils.isEmpty(title)) {
            //添加数据到本地
            getP().addDataToDb(title);
            List<RealmHistoryBean> realmData = getP().getRealmData();
            addItem(realmData);
            // Hides the history header while the search runs; onResume clears the text, which
            // makes afterTextChanged show it again.
            llSeachHead.setVisibility(View.GONE);
            // Builds the search request with only the typed term set; the same request shape is
            // built when a history item is tapped.
            CourseTableMsgBody request = new CourseTableMsgBody(
                    null, title, 0, 0
            );
            SearchItemActivity.start(context, request, "搜索");
        } else {
            getvDelegate().toastShort("请输入查询内容");
        }
    }

    /**
     * Replaces dataList with the results; null or an empty list leaves it empty and shows a "not
     * found" toast. In both cases the dialog is dismissed if one is set.
     */
    public void setData(List<CourseTableListData> data) {
        dataList.clear();
        if (data != null && data.size() > 0) {
            dataList.addAll(data);
        } else {
            getvDelegate().toastShort("客官，木有找到啊");
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void getNetData() {
        // Reloads the full history from the presenter and redraws it, newest first.
        List<RealmHistoryBean> realmData = getP().getRealmData();
        addItem(realmData);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Realm must be initialised before getDefaultInstance is called.
        Realm.init(this);
        realm = Realm.getDefaultInstance();
        // Flexbox rows with items packed to the start let history terms wrap across lines like
        // tags.
        FlexboxLayoutManager mLayoutManagerLeft = new FlexboxLayoutManager(context);
        mLayoutManagerLeft.setFlexDirection(FlexDirection.ROW);
        mLayoutManagerLeft.setJustifyContent(JustifyContent.FLEX_START);
        rvSeachHistory.setLayoutManager(mLayoutManagerLeft);
        historyAdapter = new HistoryAdapter(
                R.layout.item_search_history_layout, historyList);
        rvSeachHistory.setAdapter(historyAdapter);
        initListener();
    }

    private void initListener() {
        text_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String title = s.toString();
                // An empty box hides the clear button and shows the history header again; typing
                // only shows the button and leaves the header as it is.
                if (TextUtils.isEmpty(title)) {
                    btn_textDel.setVisibility(View.GONE);
                    llSeachHead.setVisibility(View.VISIBLE);
                } else {
                    btn_textDel.setVisibility(View.VISIBLE);
                }
            }
        });
        text_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_UNSPECIFIED starts a search, so an editor action sent with any
                // other id does nothing here.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    insertData();
                    //得到InputMethodManager的实例
                    InputMethodManager imm = (InputMethodManager) getSystemService(context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                }
                // Returning false leaves the event unconsumed, so the system's default editor
                // handling still runs.
                return false;
            }
        });
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped term is shown in the box with the cursor at its end, saved again, and
                // searched. The visible list is not redrawn here; onResume reloads it when the
                // user comes back.
                String title = historyList.get(position).getName();
                text_search.setText(title);
                text_search.setSelection(title.length());
                llSeachHead.setVisibility(View.GONE);
                getP().addDataToDb(title);
                CourseTableMsgBody request = new CourseTableMsgBody(
                        null, title, 0, 0
                );
                SearchItemActivity.start(context, request, "搜索");
            }
        });
    }

    /**
     * Collections.reverse flips the caller's list in place before copying it. For example, stored
     * [a, b, c] is shown as [c, b, a], so the last entry returned comes first.
     */
    private void addItem(List<RealmHistoryBean> realmData) {
        historyList.clear();
        Collections.reverse(realmData);
        historyList.addAll(realmData);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public SearchPresent newP() {
        // Whatever realm holds when the base class calls this is what SearchPresent receives.
        return new SearchPresent(realm);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in initData; the presenter must not touch the database after
        // this.
        realm.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads history on every return to this screen, picking up terms saved by item taps.
        getNetData();
        // Clearing the text fires afterTextChanged, which hides the clear button and shows the
        // history header again.
        text_search.setText("");
        getvDelegate().resume();
    }
}
