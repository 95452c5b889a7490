package com.garrinia.www.holder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrinia.www.MyApplication;
import com.garrinia.www.R;
import com.garrinia.www.activity.MoreVideoActivity;
import com.garrinia.www.utils.UIUtils;

/**
 * Builds the home screen's four category buttons and opens the video list that matches the tapped
 * one. createrHomeView inflates home_button, binds the four TextViews through Butter Knife and
 * then registers this holder as their click listener; the binding has to come first, because the
 * fields are null before it. onClick builds an Intent for MoreVideoActivity with a "video" extra
 * picked by view id and starts it from the application-wide context.
 */
public class HomeButtonHold implements View.OnClickListener {

    @Bind(R.id.save_love)
    TextView saveLove;
    @Bind(R.id.marriage)
    TextView marriage;
    @Bind(R.id.love_skills)
    TextView loveSkills;
    @Bind(R.id.charm)
    TextView charm;
    /**
     * Reused across taps; each click replaces it with a fresh Intent.
     */
    private Intent intent=null;
    public View createrHomeView() {

        View homeButtonView=View.inflate(MyApplication.getContext(), R.layout.home_button,null);
        ButterKnife.bind(this,homeButtonView);
        initListener();
        return homeButtonView;
    }

    public void initData() {

    }

    private void initListener() {
        saveLove.setOnClickListener(this);
        marriage.setOnClickListener(this);
        loveSkills.setOnClickListener(this);
        charm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than these four fall through without starting anything.
        switch (v.getId()){
            // save_love sends "4", marriage "2", love_skills "3" and charm "5" as the video extra.
            case R.id.save_love:
                intent=new Intent(UIUtils.getContext(), MoreVideoActivity.class);
                intent.putExtra("video","4");
                // Needed because the activity is started from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UIUtils.getContext().startActivity(intent);
                break;
            case R.id.marriage:
                intent=new Intent(UIUtils.getContext(), MoreVideoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video","2");
                UIUtils.getContext().startActivity(intent);
                break;
            case R.id.love_skills:
                intent=new Intent(UIUtils.getContext(), MoreVideoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video","3");
                UIUtils.getContext().startActivity(intent);
                break;
            case R.id.charm:
                intent=new Intent(UIUtils.getContext(), MoreVideoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video","5");
                UIUtils.getContext().startActivity(intent);
                break;
        }
    }
}
