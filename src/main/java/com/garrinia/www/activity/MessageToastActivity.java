/*
 * Settings screen for message alerts, with a sound toggle backed by the stored "ringtoneName"
 * preference and a vibrate toggle backed by "vibrate". onCreate restores both toggles from SPUtils
 * and then wires the listeners. The ringtone row opens MessageToastRingtoneActivity, whose result
 * only updates the row's label; the sound listener writes that label text back as the stored name.
 * An empty stored name means sound is off.
 */
package com.garrinia.www.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrinia.www.R;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.view.ToggleButton;

public class MessageToastActivity extends Activity implements View.OnClickListener{

    /**
     * Request code that links startActivityForResult to the check in onActivityResult.
     */
    private static final int REQUEST_RINGTONE = 300;

    @Bind(R.id.iv_msg_back)
    ImageView ivMsgBack;

    @Bind(R.id.tb_voice)
    ToggleButton tbVoice;

    @Bind(R.id.tb_shock)
    ToggleButton tbShock;

    @Bind(R.id.rl_voice_system)
    RelativeLayout rlVoiceSystem;

    @Bind(R.id.v_divider)
    View vDivider;

    @Bind(R.id.tv_select_ringtone)
    TextView tvSelectRingtone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_toast);
        ButterKnife.bind(this);
        // An empty string, whether never saved or cleared by the sound toggle, is read as sound
        // off. Any other value is shown as the current ringtone.
        String ringtoneName = SPUtils.getString(getApplicationContext(),"ringtoneName","");
        if(ringtoneName.equals("")){
            tbVoice.setToggleOff();
            rlVoiceSystem.setVisibility(View.GONE);
        }else{
            tbVoice.setToggleOn();
            rlVoiceSystem.setVisibility(View.VISIBLE);
            tvSelectRingtone.setText(ringtoneName);
        }
        // Vibrate defaults to false, so the toggle is only switched on when true was stored.
        if (SPUtils.getBoolean(getApplicationContext(), "vibrate", false)) {
            tbShock.setToggleOn();
        }
        // Declared final so that both toggle listeners below can use it.
        final Vibrator vibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);
        ivMsgBack.setOnClickListener(this);
        rlVoiceSystem.setOnClickListener(this);
        tbVoice.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                //关闭声音时清空保存的提示音，打开时保存当前显示的提示音
                SPUtils.putString(getApplicationContext(), "ringtoneName", on ? tvSelectRingtone.getText().toString() : "");
                // The ringtone row and its divider are shown or hidden together with the sound
                // state.
                if (on) {
                    rlVoiceSystem.setVisibility(View.VISIBLE);
                    vDivider.setVisibility(View.VISIBLE);
                } else {
                    rlVoiceSystem.setVisibility(View.GONE);
                    vDivider.setVisibility(View.GONE);
                }
            }
        });
        tbShock.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                SPUtils.putBoolean(getApplicationContext(), "vibrate", on);
                if (on){
                    // Turning vibrate on plays a one-second (1000 ms) sample vibration, and
                    // turning it off cancels any running vibration.
                    vibrator.vibrate(1000);
                }else{
                    vibrator.cancel();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_msg_back:
                finish();
                break;

            case R.id.rl_voice_system:
                Intent intent = new Intent(MessageToastActivity.this, MessageToastRingtoneActivity.class);
                startActivityForResult(intent,REQUEST_RINGTONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to this request carries the "ringtone" extra, so backing out of
        // the picker leaves the label unchanged. The picker writes the preference itself.
        if (requestCode == REQUEST_RINGTONE && resultCode == RESULT_OK){
            String ringtone = data.getStringExtra("ringtone");
            tvSelectRingtone.setText(ringtone);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields after the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
