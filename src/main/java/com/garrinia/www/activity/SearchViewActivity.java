/*
 * Shows a search box over either a saved-history list or a default panel. On each resume it clears
 * the input and reloads the history from SearchHistoryRecordDB. If that list has entries, contain1
 * shows the list; otherwise contain2 shows the default panel. A search can come from the IME
 * search key, the search icon or a tapped history row. Each one stores the text in the database
 * without a duplicate and opens SearchComprehensiveActivity with it under the "search" extra.
 * Deleting a row or clearing the history updates both the database and historyRecordList, which
 * the adapter shows.
 */
package com.garrinia.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrinia.www.R;
import com.garrinia.www.adapter.SearchHistoryAdapter;
import com.garrinia.www.database.SearchHistoryRecordDB;

import java.util.ArrayList;
import java.util.List;

public class SearchViewActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher {
    @Bind(R.id.tv_cancel_search)
    TextView tvCancel;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.edit_input)
    EditText editInput;
    @Bind(R.id.contain1)
    LinearLayout contain1;
    @Bind(R.id.lv_search_list)
    ListView lvSearchList;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.contain2)
    LinearLayout contain2;

    /**
     * This is null until onResume loads it. The adapter and search() both read this same list.
     */
    private List<String> historyRecordList;
    private SearchHistoryAdapter searchHistoryAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_searchview);
        ButterKnife.bind(this);
        tvEmpty.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        editInput.addTextChangedListener(this);
        // The listener returns true only for the IME search action, so other editor actions keep
        // their default handling.
        editInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // 修改回车键功能
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(editInput.getText().toString().trim());
                    flag = true;
                }
                return flag;
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the text also fires afterTextChanged, which resets the cancel label to its grey
        // colour.
        editInput.setText("");
        // History is reloaded on every resume, so entries that search() saved before opening the
        // results page appear when the user comes back.
        historyRecordList = SearchHistoryRecordDB.getInstance(this).getHistoryRecord();
        if (historyRecordList != null && historyRecordList.size() > 0) {
            showHistoryView();
        } else {
            showDefaultView();
        }
    }

    /**
     * A new adapter is built over historyRecordList each time the history view is shown. Row
     * callbacks use the position into that same list.
     */
    private void initHistory() {
        searchHistoryAdapter = new SearchHistoryAdapter(this, historyRecordList, new SearchHistoryAdapter.onSearchItemClickListener() {
            @Override
            public void searchListener(int position) {
                search(historyRecordList.get(position));
            }

            @Override
            public void deleteListener(int position) {
                // The entry is removed from the database first, then from the in-memory list at
                // that position, then the adapter is told to redraw. When the last row goes, the
                // default panel replaces the list.
                SearchHistoryRecordDB.getInstance(SearchViewActivity.this).deleteHistoryRecord(historyRecordList.get(position));
                historyRecordList.remove(position);
                searchHistoryAdapter.notifyDataSetChanged();
                if (historyRecordList.size() <= 0) {
                    showDefaultView();
                }
            }
        });
        lvSearchList.setAdapter(searchHistoryAdapter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The cancel label is grey (0xff9e9e9e) while the trimmed input is empty and near-black
        // (0xff191919) otherwise.
        String edit = editInput.getText().toString().trim();
        if (edit.isEmpty()) {
            tvCancel.setTextColor(0xff9e9e9e);
        } else {
            tvCancel.setTextColor(0xff191919);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                String content = editInput.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    search(content);
                }
                break;
            case R.id.tv_cancel_search:
                finish();
                break;
            case R.id.tv_empty:
                // After the table is cleared, the list is replaced by a new empty one, so later
                // contains checks in search() do not match old entries.
                SearchHistoryRecordDB.getInstance(this).cleanTable();
                historyRecordList = new ArrayList<>();
                showDefaultView();
                break;
        }
    }

    /**
     * 首页搜索界面：历史记录界面
     */
    private void showHistoryView() {
        contain1.setVisibility(View.VISIBLE);
        contain2.setVisibility(View.GONE);
        initHistory();
    }

    /**
     * 首页搜索界面：默认搜索界面
     */
    private void showDefaultView() {
        contain1.setVisibility(View.GONE);
        contain2.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before super.onDestroy, which leaves the bound fields null afterwards.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * 首页搜索：
     * <p>
     * 参数说明：
     *
     * @param searchContent 搜索的课程或机构名字
     */
    private void search(String searchContent) {
        // Blank or whitespace-only text does nothing, because callers pass trimmed input.
        if (!TextUtils.isEmpty(searchContent)) {
            // An existing copy of the text is deleted before it is saved again, so the same query
            // is never stored twice.
            if (historyRecordList.contains(searchContent)) {
                //删除相同的数据
                SearchHistoryRecordDB.getInstance(this).deleteHistoryRecord(searchContent);
            }
            //保存数据
            SearchHistoryRecordDB.getInstance(this).saveHistoryRecord(searchContent);

            Intent intent = new Intent(this, SearchComprehensiveActivity.class);
            intent.putExtra("search", searchContent);
            startActivity(intent);
        }
    }

}
