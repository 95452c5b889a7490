/*
 * Shows an "about" screen as a list of label/value rows, holding the app name and the "V"-prefixed
 * version name, with a back button that closes the screen.
 */
package com.garrinia.www.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.garrinia.www.R;
import com.garrinia.www.adapter.AboutListAdapter;
import com.garrinia.www.base.BaseActivity;
import com.garrinia.www.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.back_iv).setOnClickListener(this);

        // Each row is its own map with a single key, the label, so the adapter gets one
        // label/value pair per row.
        List<Map<String, Object>> itemList = new ArrayList<>();
        Map<String, Object> name = new HashMap<>();
        name.put("应用名称", getString(R.string.app_name));
        itemList.add(name);
        Map<String, Object> version = new HashMap<>();
        // The version name gets a "V" prefix, so a version name of 1.2 is shown as "V1.2".
        version.put("当前版本", "V" + CommonUtils.getVersionName(this, getPackageName()));
        itemList.add(version);
        ListView listView = (ListView) findViewById(R.id.lv_about);
        listView.setAdapter(new AboutListAdapter(itemList, this));
    }

    /**
     * Only the back button uses this listener, so any click here closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
