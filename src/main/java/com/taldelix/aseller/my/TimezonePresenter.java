/*
 * Connects the region screen to its model. completeCreate turns the stored setting into a row
 * selection. showSwitchTip confirms before any request is sent. The three callbacks show the
 * outcome on the UI thread.
 */
package com.taldelix.aseller.my;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

public class TimezonePresenter {
	private TimezoneActivity activity;
	private TimezoneModel model;

	public TimezonePresenter(TimezoneActivity activity){
		this.activity = activity;
		this.model = new TimezoneModel(this);
	}

	public void completeCreate(){
		// The stored "bi_display_currency" value is matched against the seven region codes; any
		// other value, such as an empty one, selects nothing and keeps submit hidden.
		String tz = ObjectUtil.getString(UserInfo.getMyInfo(), "bi_display_currency");
		if(tz.equals("com")){
			activity.onClickVg(activity.vg1);
		} else if(tz.equals("cn")){
			activity.onClickVg(activity.vg2);
		} else if(tz.equals("co.uk")){
			activity.onClickVg(activity.vg3);
		} else if(tz.equals("de")){
			activity.onClickVg(activity.vg4);
		} else if(tz.equals("es")){
			activity.onClickVg(activity.vg5);
		} else if(tz.equals("com.au")){
			activity.onClickVg(activity.vg6);
		} else if(tz.equals("co.jp")){
			activity.onClickVg(activity.vg7);
		}
	}

	public void showSwitchTip() {
		new AlertDialog.Builder(activity).setTitle(R.string.TimezoneConvertedWarning).setMessage(R.string.TimezoneConvertedTip)
				.setNegativeButton(R.string.Cancel, null)
				.setPositiveButton(R.string.Convert, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The loading indicator is shown before the request and is hidden in the
						// success callback.
						activity.showLoading();
						model.doSetupTimezone(activity.selectType);
					}
				}).show();
	}

	public void setupTimezoneSuccess() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.hideLoading();
				// Shows the "msg" field of the success response.
				activity.showMessage(model.setupTimezone_msg());
			}
		});
	}

	public void setupTimezoneError(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Shows the "msg" field of the error response body.
				activity.showMessage(model.setupTimezone_msg());
			}
		});
	}
	public void setupTimezoneFailure(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A request that failed outright has no response body, so a generic network error
				// string is shown.
				activity.showMessage(activity.getResources().getString(R.string.NetworkError));
			}
		});
	}
}
