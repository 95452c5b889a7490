/*
 * A ViewFlipper that shows one child at a time and flips to the next every switchTime ms,
 * animating each change for scrollTime ms. The in and out animations are built once in the
 * constructor from the XML attributes. Each is a slide by one view height or width in the chosen
 * direction, optionally combined with a fade and a scale about the centre. setAdapter replaces the
 * children, and start begins flipping only when there is more than one.
 */
package com.garrinia.www.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.garrinia.www.adapter.MarqueeLayoutAdapter;
import com.oushangfeng.marqueelayout.R;

/**
 * 跑马灯：一次显示一项，每隔 switchTime 毫秒用 scrollTime 毫秒朝 orientation 方向滚到下一项
 * (XML 属性 switchTime、scrollTime、orientation、enableAlphaAnim、enableScaleAnim)
 */
public class MarqueeLayout extends ViewFlipper {

    /**
     * Compared against the int read from the orientation attribute; any value other than DOWN,
     * LEFT or RIGHT slides vertically like UP.
     */
    private static final int ORIENTATION_UP = 1;
    private static final int ORIENTATION_DOWN = 2;
    private static final int ORIENTATION_LEFT = 3;
    private static final int ORIENTATION_RIGHT = 4;

    private final int mScrollTime;
    private final int mOrientation;
    private final boolean mEnableAlpha;
    private final boolean mEnableScale;

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeLayout);
        int switchTime = a.getInt(R.styleable.MarqueeLayout_switchTime, 2500);
        mScrollTime = a.getInt(R.styleable.MarqueeLayout_scrollTime, 1000);
        mOrientation = a.getInt(R.styleable.MarqueeLayout_orientation, ORIENTATION_UP);
        mEnableAlpha = a.getBoolean(R.styleable.MarqueeLayout_enableAlphaAnim, false);
        mEnableScale = a.getBoolean(R.styleable.MarqueeLayout_enableScaleAnim, false);
        a.recycle();
        setFlipInterval(switchTime);
        // buildAnimation reads the fields assigned above, so the animations have to be built after
        // them.
        setInAnimation(buildAnimation(true));
        setOutAnimation(buildAnimation(false));
    }

    /**
     * 换成 adapter 的各项(停止正在进行的滚动)
     */
    public void setAdapter(MarqueeLayoutAdapter<?> adapter) {
        // Stopped first so flipping does not run while the children are replaced; it stays stopped
        // until start is called again.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i));
        }
    }

    /**
     * 开始轮换；只有一项时不动
     */
    public void start() {
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    /** 进场(in)或出场的动画 */
    private Animation buildAnimation(boolean in) {
        // Values are fractions of the view's own size. For UP, the incoming view moves from 1 (one
        // height below) to 0 and the outgoing one from 0 to -1 (one height above). DOWN and RIGHT
        // negate both, so the incoming view goes from -1 to 0.
        float from = in ? 1f : 0f;
        float to = in ? 0f : -1f;
        if (mOrientation == ORIENTATION_DOWN || mOrientation == ORIENTATION_RIGHT) {
            from = -from;
            to = -to;
        }
        TranslateAnimation translate;
        if (mOrientation == ORIENTATION_LEFT || mOrientation == ORIENTATION_RIGHT) {
            translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        } else {
            translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        }
        // true makes all animations in the set share one interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translate);
        if (mEnableAlpha) {
            set.addAnimation(in ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f));
        }
        if (mEnableScale) {
            // The scale runs from 0.5 to 1 when entering and from 1 to 0.5 when leaving, about the
            // view's centre.
            float s0 = in ? 0.5f : 1f;
            float s1 = in ? 1f : 0.5f;
            set.addAnimation(new ScaleAnimation(s0, s1, s0, s1,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        }
        // A duration set on the AnimationSet applies to every animation inside it.
        set.setDuration(mScrollTime);
        return set;
    }
}
