/*
 * Builds the home page strip that scrolls through recent purchase records. createrHomeView
 * inflates the layout, binds vf and sends a request. The reply is parsed into
 * HomeScalBarHolderBean: with no data the whole strip is hidden, otherwise its rows go to a
 * MarqueeLayoutAdapter. Each adapter item shows two records, the current row and the one before
 * it, and vf starts scrolling once the adapter is set.
 */
package com.garrinia.www.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garrinia.www.MyApplication;
import com.garrinia.www.R;
import com.garrinia.www.adapter.MarqueeLayoutAdapter;
import com.garrinia.www.base.BasePost;
import com.garrinia.www.bean.HomeScalBarHolderBean;
import com.garrinia.www.view.MarqueeLayout;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 首页购买记录滚动栏holder
 */

public class HomeScalBarHolder implements BasePost.CallBack {

    @Bind(R.id.vf)
    MarqueeLayout vf;
    private View contentView;
    private List<HomeScalBarHolderBean.DataBean.RowsBean> mSrcList;

    public View createrHomeView() {
        //加载view
        contentView = View.inflate(MyApplication.getContext(), R.layout.home_scal_bar, null);
        // vf is bound here, before any reply can reach initMarqueel, which dereferences it.
        ButterKnife.bind(this, contentView);
        initData();

        return contentView;
    }

    public void initData() {
        BasePost basePost = new BasePost();
        HashMap<String, Object> map = new HashMap<>();
        // The request sends an empty parameter map and answers through onResponse or onError on
        // this object. HomeTopHold.initData calls this again after creation, so the strip can be
        // reloaded.
        basePost.loadData("http://api.learning.example/interface/rest/app/home/mainRoll", map, this);

    }

    /**
     * A failed request is ignored, and the strip keeps its current visibility and contents.
     */
    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(String response, int id) {
        Gson gson = new Gson();
        HomeScalBarHolderBean homeScalBarHolderBean = gson.fromJson(response, HomeScalBarHolderBean.class);
        // Only a null data object hides the strip; non-null data with an empty rows list still
        // reaches initMarqueel.
        if (homeScalBarHolderBean.getData() != null) {
            contentView.setVisibility(View.VISIBLE);
            mSrcList = homeScalBarHolderBean.getData().getRows();
            initMarqueel(mSrcList);
        } else {
            contentView.setVisibility(View.GONE);

        }
    }

    private void initMarqueel(final List<HomeScalBarHolderBean.DataBean.RowsBean> mSrcList) {

        vf.setAdapter(new MarqueeLayoutAdapter<HomeScalBarHolderBean.DataBean.RowsBean>(mSrcList) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.item_simple_text;
            }

            @Override
            protected void initView(View view, final int position, HomeScalBarHolderBean.DataBean.RowsBean item) {
                // i is the index of the previous record and wraps around. With 4 rows, position 2
                // gives i = 1 and position 0 gives i = 3.
                int i = 0;
                if (position - 1 >= 0) {
                    i = position - 1;
                } else {
                    i = mSrcList.size() - 1;
                }
                TextView tv1 = (TextView) view.findViewById(R.id.tv1);
                TextView tv2 = (TextView) view.findViewById(R.id.tv2);
                TextView tv3 = (TextView) view.findViewById(R.id.tv3);
                TextView tv4 = (TextView) view.findViewById(R.id.tv4);

                TextView tv5 = (TextView) view.findViewById(R.id.tv5);
                TextView tv6 = (TextView) view.findViewById(R.id.tv6);
                TextView tv7 = (TextView) view.findViewById(R.id.tv7);
                TextView tv8 = (TextView) view.findViewById(R.id.tv8);
                {
                    tv1.setText(mSrcList.get(position).getTimeBuy());
                    String nickName = mSrcList.get(position).getNickName();
                    if (nickName == null) {
                        nickName = "";
                    }
                    // Names of up to five characters are shown whole before the suffix, and longer
                    // ones are cut to their first two characters, so "abcdefg" becomes "ab***购买了";
                    // a null name counts as empty.
                    if (nickName.length() <= 5) {
                        tv2.setText(nickName + "***购买了");
                    } else {
                        tv2.setText(nickName.substring(0, 2) + "***购买了");
                    }
                    tv3.setText(mSrcList.get(position).getTitle());
                    tv4.setText(mSrcList.get(position).getOrderTypeName());
                }
                {
                    // The same formatting is applied to record i, filling tv5 to tv8.
                    tv5.setText(mSrcList.get(i).getTimeBuy());
                    String nickName = mSrcList.get(i).getNickName();
                    if (nickName == null) {
                        nickName = "";
                    }
                    if (nickName.length() <= 5) {
                        tv6.setText(nickName + "***购买了");
                    } else {
                        tv6.setText(nickName.substring(0, 2) + "***购买了");
                    }
                    tv7.setText(mSrcList.get(i).getTitle());
                    tv8.setText(mSrcList.get(i).getOrderTypeName());
                }
            }
        });
        vf.start();
    }
}
