/*
 * Scales and raises cards in a ViewPager as the user swipes between them. The constructor
 * registers itself as the pager's page-change listener, and onPageScrolled works out from the
 * change in offset which card is leaving and which is arriving. It then interpolates both: the
 * leaving card goes from 1+mScale down to 1 and from eight times the base elevation down to the
 * base, while the arriving card does the reverse. setScale and setCanScale change the extra scale
 * and the switch and animate the current card straight away; transformPage does nothing.
 */
package com.garrinia.www.entity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

import com.garrinia.www.adapter.CardAdapter;

/**
 * 处理页面改变的动画
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private ViewPager mViewPager;
    /**
     * Offset from the previous scroll callback, starting at 0; a larger old value means the swipe
     * is going left.
     */
    private float mLastOffset;
    private boolean mScalingEnabled;
    /**
     * Extra scale above 1 for the focused card, e.g. 0.1 gives 1.1; at 0 scaling changes nothing
     * until setScale is called.
     */
    private float mScale = 0.0f;
    private float mAlpha = 1.0f ;
    private CardAdapter mAdapter;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;//卡片展示控件类
        mAdapter = adapter;//卡片类
        mViewPager.setOnPageChangeListener(this); // 监听邦定
    }

    public void setScale(float scale,boolean isScaling) {
        // Stored before setCanScale so the animation it starts already uses the new value.
        mScale = scale;
        setCanScale(isScaling);
    }

    // 设置效果开关
    public void setCanScale(boolean isCanScale) {
        if (!isCanScale) {// 还原为原始大小
            CardView currentCard = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
            if (currentCard != null) {
                currentCard.animate().scaleY(1);
                currentCard.animate().scaleX(1);
            }
        }else {// 放大当前卡片
            CardView currentCard = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
            if (currentCard != null) {
                currentCard.animate().scaleY(1+mScale);
                currentCard.animate().scaleX(1+mScale);
            }
        }
        // Set after the animation starts; onPageScrolled reads it on each callback to decide
        // whether to scale.
        mScalingEnabled = isCanScale;
    }

    /**
     * No per-page transform is applied; all of the visual change comes from onPageScrolled.
     */
    @Override
    public void transformPage(View page, float position) {
        // 如果你想在View接口中添加其他过渡,实现PageTransformer并在这里实现
    }

    /**
     *  根据回调函数 缩放大小，进行动画执行
     * @param position      选择的指引当前的位置
     * @param positionOffset  位置发送变化时的偏“0——1之间”当前滚动页面的偏移
     * @param positionOffsetPixels 位置发送变化时的偏移像素值，取值范围0-屏幕宽度
     */

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


        float baseElevation = mAdapter .getBaseElevation();

        boolean goingLeft = mLastOffset > positionOffset;// 判断卡片是往左滑还是往右滑
        int realCurrentPosition; // 当前卡片所在位置
        int nextPosition;//卡片接下来所在位置
        float realOffset;

        if (goingLeft) { // 如果是往左滑
            // Example going right: position 2, offset 0.3 gives current 2, next 3, realOffset 0.3;
            // going left with offset 0.3 gives current 3, next 2, realOffset 0.7.
            realCurrentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;
        } else {//如果是往右滑
            nextPosition = position + 1;
            realCurrentPosition = position;
            realOffset = positionOffset;
        }

        // 避免超出范围 .
        if (nextPosition > mAdapter.getCount() - 1|| realCurrentPosition > mAdapter.getCount() - 1) {
            // With 5 cards, a callback at position 4 that is not going left makes nextPosition 5,
            // so nothing changes and mLastOffset keeps its old value.
            return;
        }

        CardView currentCard = mAdapter.getCardViewAt(realCurrentPosition);//需要执行动画效果的card
        if (currentCard != null) {
            if (mScalingEnabled) {
               currentCard.setScaleX((1 + mScale * (1 - realOffset)));//设置缩放的大小
                currentCard.setScaleY((1 + mScale * (1 - realOffset)));//设置缩放的大小

            }
            // Elevation changes even when scaling is off; e.g. base 2 gives 16 at realOffset 0 and
            // 2 at realOffset 1.
            currentCard.setCardElevation((baseElevation + baseElevation * 7 * (1 - realOffset)));// 设置阴影大小

        }

        CardView nextCard = mAdapter.getCardViewAt(nextPosition);
        if (nextCard != null) {
            if (mScalingEnabled) {
                nextCard.setScaleX(1 + mScale * (realOffset));//设置缩放的大小
                nextCard.setScaleY(1 + mScale * (realOffset ));//设置缩放的大小

            }
            // Mirror of the current card, so the two elevations always add up to nine times the
            // base.
            nextCard.setCardElevation((baseElevation + baseElevation *7* (realOffset)));// 设置阴影大小
        }
        mLastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
