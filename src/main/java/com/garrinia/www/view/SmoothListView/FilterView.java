/*
 * Builds the filter bar in code: a row of two tabs, a divider and a hidden panel that holds either
 * two side-by-side category lists or one sort list. A tab click only reports the tab index through
 * OnFilterClickListener; a list opens only when showFilterLayout is called. setFilterData has to
 * run first, because showFilterLayout does nothing while mFilterData is null. Choosing an item
 * sets the selected flags directly on the model objects, refreshes the adapters, relabels the tab
 * and closes the panel through resetAllStatus.
 */
package com.garrinia.www.view.SmoothListView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garrinia.www.model.FilterData;
import com.garrinia.www.model.FilterEntity;
import com.garrinia.www.model.FilterTwoEntity;

import java.util.List;

/**
 * 筛选栏：两个标签("擅长领域"、"排序")，点标签回调 onFilterClick；
 * showFilterLayout 在栏下展开对应的列表：领域是左一级(FilterTwoEntity)、右二级(FilterEntity)，排序是一列 FilterEntity。
 * 选定领域(二级项，或没有二级的一级项)时回调 onItemCategoryClick(所属的一级，选中的二级 isSelected)；
 * 选定后标签显示所选项并收起。
 */
public class FilterView extends LinearLayout {

    /**
     * Tab indices, used both as positions in mTabs and as the value passed to onFilterClick.
     */
    private static final int POSITION_CATEGORY = 0;
    private static final int POSITION_SORT = 1;

    /**
     * Text colours for normal and selected tabs and rows; selected rows in the left list also get
     * a white background.
     */
    private static final int COLOR_NORMAL = 0xFF333333;
    private static final int COLOR_SELECTED = 0xFFC51085;

    private final TextView[] mTabs = new TextView[2];
    /**
     * Shown or hidden as a whole; isShowing reads its visibility.
     */
    private final LinearLayout mPanel;
    private final LinearLayout mCategoryPanel;
    private final ListView mCategoryLeft;
    private final ListView mCategoryRight;
    private final ListView mSortList;
    /**
     * 44dp in px, the height of each list row; a third of it is used as the row's side padding.
     */
    private final int mRowHeight;

    private FilterData mFilterData;
    /**
     * Index of the tab whose list is open, or -1 when the panel is closed. showFilterLayout and
     * resetAllStatus keep it in step with mPanel's visibility.
     */
    private int mShowingPosition = -1;
    private OnFilterClickListener mOnFilterClickListener;
    private OnItemCategoryClickListener mOnItemCategoryClickListener;

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        mRowHeight = (int) (44 * density);

        LinearLayout tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        tabRow.setBackgroundColor(0xFFFFFFFF);
        String[] titles = {"擅长领域", "排序"};
        for (int i = 0; i < mTabs.length; i++) {
            // Copied into a final local so each click listener reports its own tab index.
            final int position = i;
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            tab.setTextColor(COLOR_NORMAL);
            tab.setText(titles[i]);
            tab.setSingleLine(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFilterClickListener != null) {
                        mOnFilterClickListener.onFilterClick(position);
                    }
                }
            });
            // Zero width with weight 1 splits the row evenly between the two tabs, each 45dp high.
            tabRow.addView(tab, new LayoutParams(0, (int) (45 * density), 1));
            mTabs[i] = tab;
        }
        addView(tabRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View divider = new View(context);
        divider.setBackgroundColor(0xFFDDDDDD);
        addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mPanel = new LinearLayout(context);
        mPanel.setOrientation(VERTICAL);
        mPanel.setBackgroundColor(0xFFFFFFFF);
        // Starts hidden; only showFilterLayout makes it visible.
        mPanel.setVisibility(GONE);
        addView(mPanel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mCategoryPanel = new LinearLayout(context);
        mCategoryPanel.setOrientation(HORIZONTAL);
        mCategoryLeft = new ListView(context);
        mCategoryLeft.setBackgroundColor(0xFFF2F2F2);
        mCategoryRight = new ListView(context);
        // The left and right lists each take half the width.
        mCategoryPanel.addView(mCategoryLeft, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mCategoryPanel.addView(mCategoryRight, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mPanel.addView(mCategoryPanel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mSortList = new ListView(context);
        mPanel.addView(mSortList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置领域和排序的数据
     */
    public void setFilterData(Activity activity, final FilterData filterData) {
        mFilterData = filterData;
        // The adapters and the click handlers share the same model lists, so the selection flags
        // set on items are what getView reads afterwards.
        final FilterAdapter leftAdapter = new FilterAdapter(activity, filterData.getCategory(), true);
        // The right list starts with the items of the category marked selected, or of the first
        // category.
        final FilterAdapter rightAdapter = new FilterAdapter(activity, selectedList(filterData.getCategory()), false);
        final FilterAdapter sortAdapter = new FilterAdapter(activity, filterData.getSorts(), false);
        mCategoryLeft.setAdapter(leftAdapter);
        mCategoryRight.setAdapter(rightAdapter);
        mSortList.setAdapter(sortAdapter);

        mCategoryLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A left-list position indexes the category list directly, because the left
                // adapter shows that list unchanged.
                FilterTwoEntity entity = filterData.getCategory().get(position);
                for (FilterTwoEntity e : filterData.getCategory()) {
                    e.setSelected(e == entity);
                }
                leftAdapter.notifyDataSetChanged();
                // The right list switches to the clicked category's items, which may be none.
                rightAdapter.setItems(entity.getList());
                // 没有二级时选一级即选定
                if (entity.getList() == null || entity.getList().isEmpty()) {
                    onCategoryChosen(entity, entity.getType());
                }
            }
        });
        mCategoryRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read from the adapter, because the right list shows whichever category was
                // clicked last.
                FilterEntity chosen = (FilterEntity) rightAdapter.getItem(position);
                FilterTwoEntity owner = null;
                // 二级在全部领域里单选，所属的一级也选中
                for (FilterTwoEntity e : filterData.getCategory()) {
                    if (e.getList() != null) {
                        for (FilterEntity item : e.getList()) {
                            // Clears the flag on every other item, so only one second-level item
                            // stays selected across all categories, and finds the category that
                            // holds the chosen one.
                            item.setSelected(item == chosen);
                            if (item == chosen) {
                                owner = e;
                            }
                        }
                    }
                }
                rightAdapter.notifyDataSetChanged();
                // The tab shows the chosen item's key, and owner is the category whose list
                // contains that item.
                onCategoryChosen(owner, chosen.getKey());
            }
        });
        mSortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sort list is single-choice: selectOne marks one item, the sort tab shows its
                // key and the panel closes. No listener is called for a sort choice.
                FilterEntity entity = selectOne(sortAdapter, position);
                mTabs[POSITION_SORT].setText(entity.getKey());
                resetAllStatus();
            }
        });
    }

    /** 右侧起初显示的二级列表：选中的一级的，没有选中的就是第一个一级的 */
    private static List<?> selectedList(List<FilterTwoEntity> category) {
        // A null result leaves the right adapter empty, since getCount treats a null list as zero
        // rows.
        if (category == null || category.isEmpty()) {
            return null;
        }
        for (FilterTwoEntity e : category) {
            if (e.isSelected()) {
                return e.getList();
            }
        }
        // When no category is marked, the first category's items are shown.
        return category.get(0).getList();
    }

    /** 选定了领域：标签显示 label，回调并收起 */
    private void onCategoryChosen(FilterTwoEntity entity, String label) {
        // The panel closes after the callback, whether or not a listener is set.
        mTabs[POSITION_CATEGORY].setText(label);
        if (mOnItemCategoryClickListener != null) {
            mOnItemCategoryClickListener.onItemCategoryClick(entity);
        }
        resetAllStatus();
    }

    /** 在单选的 FilterEntity 列表里选中第 position 项 */
    private static FilterEntity selectOne(FilterAdapter adapter, int position) {
        // Flags are reset across the whole adapter by identity, so entries with equal text are
        // still kept apart.
        FilterEntity selected = (FilterEntity) adapter.getItem(position);
        for (int i = 0; i < adapter.getCount(); i++) {
            FilterEntity e = (FilterEntity) adapter.getItem(i);
            e.setSelected(e == selected);
        }
        adapter.notifyDataSetChanged();
        return selected;
    }

    /**
     * 展开第 position 个标签的列表；再点已展开的那个则收起
     */
    public void showFilterLayout(int position) {
        // Ignored until setFilterData has run, and for indices outside the two tabs.
        if (mFilterData == null || position < 0 || position >= mTabs.length) {
            return;
        }
        // Clicking the tab that is already open closes it; clicking the other tab switches lists
        // without closing.
        if (isShowing() && mShowingPosition == position) {
            resetAllStatus();
            return;
        }
        mShowingPosition = position;
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // Only one of the two lists is visible inside the panel at a time.
        mCategoryPanel.setVisibility(position == POSITION_CATEGORY ? VISIBLE : GONE);
        mSortList.setVisibility(position == POSITION_SORT ? VISIBLE : GONE);
        mPanel.setVisibility(VISIBLE);
    }

    /**
     * 是否吸顶；不再吸顶时收起展开的列表
     */
    public void setStickyTop(boolean stickyTop) {
        // Becoming sticky changes nothing; leaving the sticky position closes an open list.
        if (!stickyTop && isShowing()) {
            resetAllStatus();
        }
    }

    /**
     * 是否有列表展开着
     */
    public boolean isShowing() {
        return mPanel.getVisibility() == VISIBLE;
    }

    /**
     * 收起列表，标签恢复常态
     */
    public void resetAllStatus() {
        mPanel.setVisibility(GONE);
        // With -1, the next showFilterLayout call for either tab opens the panel instead of
        // toggling it shut.
        mShowingPosition = -1;
        for (TextView tab : mTabs) {
            tab.setTextColor(COLOR_NORMAL);
        }
    }

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        mOnFilterClickListener = listener;
    }

    public void setOnItemCategoryClickListener(OnItemCategoryClickListener listener) {
        mOnItemCategoryClickListener = listener;
    }

    public interface OnFilterClickListener {
        void onFilterClick(int position);
    }

    public interface OnItemCategoryClickListener {
        void onItemCategoryClick(FilterTwoEntity entity);
    }

    /**
     * 筛选项列表：FilterTwoEntity 显示 type，FilterEntity 显示 key；选中的项高亮
     */
    private class FilterAdapter extends BaseAdapter {
        private final Context mContext;
        /**
         * True only for the category list on the left, the only list that changes row background
         * for selected items.
         */
        private final boolean mLeft;
        /**
         * Untyped because it holds either FilterTwoEntity or FilterEntity; setItems replaces it
         * when another category is clicked.
         */
        private List<?> mItems;

        FilterAdapter(Context context, List<?> items, boolean left) {
            mContext = context;
            mItems = items;
            mLeft = left;
        }

        void setItems(List<?> items) {
            mItems = items;
            // Refreshes at once so the list redraws with the new items.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list, such as a category without items, shows no rows.
            return mItems == null ? 0 : mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row can be cast to TextView because this adapter creates no other kind of
            // view.
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(mContext);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setPadding(mRowHeight / 3, 0, mRowHeight / 3, 0);
                tv.setTextSize(14);
                tv.setSingleLine(true);
                tv.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mRowHeight));
            }
            Object item = mItems.get(position);
            boolean selected;
            // The item type decides the label: type for categories, key for options.
            if (item instanceof FilterTwoEntity) {
                tv.setText(((FilterTwoEntity) item).getType());
                selected = ((FilterTwoEntity) item).isSelected();
            } else {
                tv.setText(((FilterEntity) item).getKey());
                selected = ((FilterEntity) item).isSelected();
            }
            tv.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            // Set on every bind in the left list, so a recycled row never keeps another row's
            // highlight.
            if (mLeft) {
                tv.setBackgroundColor(selected ? 0xFFFFFFFF : 0xFFF2F2F2);
            }
            return tv;
        }
    }
}
