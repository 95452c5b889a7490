/*
 * Lets the user pick a notification ringtone from a list built by getSystemRingtone: a fixed
 * default entry at index 0, followed by each ringtone from RingtoneManager. Two parallel lists
 * hold the names and URIs at the same index. getIndex finds the stored name so the list can mark
 * it and scroll to it. Tapping an item plays it and records the selection. Save writes the name
 * and URI to SPUtils and returns the name to the caller.
 */
package com.garrinia.www.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrinia.www.R;
import com.garrinia.www.adapter.MsgToastRingtoneListAdapter;
import com.garrinia.www.utils.SPUtils;

import java.util.ArrayList;

public class MessageToastRingtoneActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.iv_follow_back)
    ImageView ivFollowBack;

    @Bind(R.id.tv_save_ringtone)
    TextView tvSaveRingtone;

    @Bind(R.id.lv_follow_ringtone)
    ListView lvFollowRingtone;

    /**
     * Kept as a field because item clicks fetch ringtones from this same cursor-backed manager by
     * index.
     */
    private RingtoneManager manager;
    /**
     * Index i in this list and in ringtoneUrlList describe the same entry, so both lists must grow
     * together.
     */
    private ArrayList<String> ringtoneNameList = new ArrayList<String>();
    private ArrayList<Uri> ringtoneUrlList = new ArrayList<Uri>();
    private MsgToastRingtoneListAdapter listAdapter;
    /**
     * Stays empty until an item is tapped, and save treats empty as no change.
     */
    private String selectedName = "";
    private Uri selectedUri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_toast_ringtone);
        ButterKnife.bind(this);

        // Must run before getIndex and before the adapter is built, since both read
        // ringtoneNameList.
        getSystemRingtone();
        ivFollowBack.setOnClickListener(this);
        tvSaveRingtone.setOnClickListener(this);
        listAdapter = new MsgToastRingtoneListAdapter(this, ringtoneNameList, getIndex());
        lvFollowRingtone.setAdapter(listAdapter);
        // Scrolls the list so that the stored ringtone is visible when the screen opens.
        lvFollowRingtone.setSelection(getIndex());
        lvFollowRingtone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, final int position, long id) {
                selectedName = ringtoneNameList.get(position);
                selectedUri = ringtoneUrlList.get(position);
                // Entry 0 is the system default; the rest are offset by one in the manager
                if (position == 0) {
                    Ringtone ringtone = RingtoneManager.getRingtone(MessageToastRingtoneActivity.this, selectedUri);
                    ringtone.play();
                }else{
                    Ringtone ringtone = manager.getRingtone(position-1);
                    ringtone.play();
                }
                // Moves the adapter's mark to the tapped row, and notifyDataSetChanged redraws the
                // list so the old mark clears.
                listAdapter.setIndex(position);
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getSystemRingtone(){
        manager = new RingtoneManager(this);
        // With the type limited to notification sounds, the cursor and getRingtone(i) index only
        // those entries.
        manager.setType(RingtoneManager.TYPE_NOTIFICATION);
        Cursor cursor = manager.getCursor();
        int count = cursor.getCount();
        // The default entry goes first, so list position p maps to manager index p-1 for p ≥ 1.
        // For example, with 3 notification sounds the list holds 4 entries, and tapping position 2
        // plays manager.getRingtone(1).
        ringtoneNameList.add("跟随系统");
        ringtoneUrlList.add(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        for (int i=0; i<count; i++) {
            Ringtone ringtone = manager.getRingtone(i);
            // This title is both the text shown in the list and the value later stored as
            // "ringtoneName".
            String ringtoneName = ringtone.getTitle(this);
            ringtoneNameList.add(ringtoneName);

            Uri ringUrl = manager.getRingtoneUri(i);
            ringtoneUrlList.add(ringUrl);
        }
    }

    /**
     * 判断用户选择的是哪个ringtone，已判断是否展示√
     */
    private int getIndex() {
        // Matching is by title, so when titles repeat the first match wins. An empty or unmatched
        // name falls back to 0, the default entry.
        String name = SPUtils.getString(getApplicationContext(), "ringtoneName", "");
        for (int i=0; i<ringtoneNameList.size(); i++){
            String ringName = ringtoneNameList.get(i);
            if (ringName.equals(name)){
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_follow_back:
                finish();
                break;

            case R.id.tv_save_ringtone:
                // If nothing was tapped since opening, selectedName is still empty, so the
                // activity closes without a result and the caller keeps its label.
                if (selectedName.equals("")){
                    finish();
                }else{
                    SPUtils.putString(getApplicationContext(), "ringtoneName", selectedName);
                    // A null URI is stored as an empty string, so "ringtoneUri" always holds a
                    // string.
                    if (selectedUri==null){
                        SPUtils.putString(getApplicationContext(), "ringtoneUri", "");
                    }else{
                        SPUtils.putString(getApplicationContext(), "ringtoneUri", selectedUri.toString());
                    }
                    Intent intent = new Intent();
                    intent.putExtra("ringtone", selectedName);
                    // MessageToastActivity reads this "ringtone" extra in onActivityResult to
                    // update its label.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
