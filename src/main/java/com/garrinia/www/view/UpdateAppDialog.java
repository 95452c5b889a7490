/*
 * Shows an update prompt as a dialog whose text and forced mode are fixed at construction and
 * applied in onCreate. A forced prompt hides the later button and its divider. The update button
 * calls the listener and then closes the dialog, while later only closes it.
 */
package com.garrinia.www.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrinia.www.R;

/**
 * 版本更新dialog
 * 
 * 
 */
public class UpdateAppDialog extends Dialog {
	private Context mContext;
	private TextView tvUpdateInfo, tvUpdateNow, tvUpdateLate;
	private LinearLayout llDivider;
	private String updateInfo;
	// 是否强制升级
	private boolean forceFlag = false;
	private OnUpdateAppListener listener;

	public UpdateAppDialog(Context context, String updateInfo,
			boolean forceFlag, OnUpdateAppListener listener) {
		super(context);
		this.mContext = context;
		this.updateInfo = updateInfo;
		this.forceFlag = forceFlag;
		this.listener = listener;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views exist only after setContentView, so the lookups must follow it.
		setContentView(R.layout.dialog_update_app);
		tvUpdateInfo = (TextView) findViewById(R.id.tv_update_app_info);
		tvUpdateNow = (TextView) findViewById(R.id.tv_update_now);
		tvUpdateLate = (TextView) findViewById(R.id.tv_update_later);
		llDivider = (LinearLayout) findViewById(R.id.ll_update_divider);
		// 更新信息文本
		tvUpdateInfo.setText(updateInfo);
		// In forced mode, update is the only button left.
		if (forceFlag) {
			tvUpdateLate.setVisibility(View.GONE);
			llDivider.setVisibility(View.GONE);
		} else {
			tvUpdateLate.setVisibility(View.VISIBLE);
			llDivider.setVisibility(View.VISIBLE);
		}

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = mContext.getResources().getDisplayMetrics();

		// The width is 80% of the screen width, truncated, so 1080 pixels gives 864.
		lp.width = (int) (d.widthPixels * 0.8);
		dialogWindow.setAttributes(lp);

		tvUpdateNow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a null listener, the tap neither updates nor dismisses.
				if (listener != null) {
					listener.updateApp();
					dismiss();
				}
			}
		});

		tvUpdateLate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * 更新app监听
	 *
	 */
	public interface OnUpdateAppListener {
		void updateApp();
	}
}
