/*
 * A small working replacement of the DropDownMenu library (com.yyydjk.library): a row of tabs
 * over a content view; tapping a tab opens its popup view over the content (a dimmed mask
 * behind it), tapping it again, the mask or closeMenu() closes it.
 */
package com.yyydjk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stacks a tab row, a one-pixel divider and a container. setDropDownMenu fills the container with
 * the content, then a hidden dimming mask, then each hidden popup, so the mask draws above the
 * content and the popups above the mask. current holds the open tab index or -1. openMenu first
 * closes any open tab, so at most one popup shows at a time.
 */
public class DropDownMenu extends LinearLayout {
    private static final int TAB_COLOR = Color.parseColor("#191919");
    private static final int TAB_SELECTED_COLOR = Color.parseColor("#c61186");

    private final LinearLayout tabRow;
    private final FrameLayout container;
    private final List<View> popups = new ArrayList<>();
    private View mask;
    // 打开的 tab，-1 表示都关着
    private int current = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        tabRow.setBackgroundColor(Color.WHITE);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#dbdbdb"));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** tabs 与 popups 一一对应，content 是菜单下面的内容 */
    public void setDropDownMenu(List<String> tabs, List<View> popupViews, View content) {
        if (tabs.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabs and popupViews differ in size");
        }
        tabRow.removeAllViews();
        container.removeAllViews();
        popups.clear();
        current = -1;
        container.addView(content, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mask = new View(getContext());
        mask.setBackgroundColor(0x88000000);
        mask.setVisibility(GONE);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        container.addView(mask, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(TAB_COLOR);
            tab.setSingleLine(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (current == index) {
                        closeMenu();
                    } else {
                        openMenu(index);
                    }
                }
            });
            tabRow.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            View popup = popupViews.get(i);
            popup.setVisibility(GONE);
            popups.add(popup);
            container.addView(popup, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /** 改打开的 tab 的文字 */
    public void setTabText(String text) {
        if (current >= 0) {
            ((TextView) tabRow.getChildAt(current)).setText(text);
        }
    }

    public void closeMenu() {
        if (current < 0) {
            return;
        }
        popups.get(current).setVisibility(GONE);
        ((TextView) tabRow.getChildAt(current)).setTextColor(TAB_COLOR);
        mask.setVisibility(GONE);
        current = -1;
    }

    private void openMenu(int index) {
        closeMenu();
        current = index;
        ((TextView) tabRow.getChildAt(index)).setTextColor(TAB_SELECTED_COLOR);
        mask.setVisibility(VISIBLE);
        popups.get(index).setVisibility(VISIBLE);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
