/*
 * A settings menu that opens the account, auto-message, currency, notification and about screens.
 * It also toggles the AI tool flag kept in UserInfo and asks for confirmation before going to the
 * login screen. Every row and the logout button route through onClick, which compares the clicked
 * view with each stored field.
 */
package com.taldelix.aseller.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.login.LoginActivity;

public class SettingActivity extends BaseActivity {
	private ViewGroup vgAccount, vgAutoMsg, vgCurrency, vgNotification, vgAbout;
	private RoundTextView rtvLogout;
	public SwitchCompat swhAI;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		
        // 源件鏈接
        vgAccount = (ViewGroup) findViewById(R.id.vg_account);
        vgAutoMsg = (ViewGroup) findViewById(R.id.vg_setting_auto_message);
        vgCurrency = (ViewGroup) findViewById(R.id.vg_setting_currency);
        vgNotification = (ViewGroup) findViewById(R.id.vg_setting_notification);
        vgAbout = (ViewGroup) findViewById(R.id.vg_setting_about);
		rtvLogout = (RoundTextView) findViewById(R.id.rtv_logout);
		swhAI = (SwitchCompat) findViewById(R.id.switch_ai);

		// 監聽事件
		vgAccount.setOnClickListener(this::onClick);
		vgAutoMsg.setOnClickListener(this::onClick);
		vgCurrency.setOnClickListener(this::onClick);
		vgNotification.setOnClickListener(this::onClick);
		vgAbout.setOnClickListener(this::onClick);
		rtvLogout.setOnClickListener(this::onClick);
		// The switch gets its stored state before the listener is attached, so this first
		// setChecked does not write back to UserInfo.
		swhAI.setChecked(UserInfo.getAiToolVisible());
		swhAI.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The value is saved as soon as the switch changes; there is no separate save
				// step.
				UserInfo.setAiToolVisible(isChecked);
			}
		});
    }

	public void onClick(View view) {
		// Views are matched by identity, so a clickable row only works if it is one of the fields
		// assigned in onCreate.
		if (view == vgAccount) {
			Intent intent = new Intent(SettingActivity.this, SecurityActivity.class);
			startActivity(intent);
		}
		else if (view == vgAutoMsg) {
			Intent intent = new Intent(SettingActivity.this, AutoMsgActivity.class);
			startActivity(intent);
		}
		else if (view == vgCurrency) {
			Intent intent = new Intent(SettingActivity.this, CurrencyActivity.class);
			startActivity(intent);
		}
		else if (view == vgNotification) {
			Intent intent = new Intent(SettingActivity.this, NotificationSettingActivity.class);
			startActivity(intent);
		}
		else if (view == vgAbout) {
			Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
			startActivity(intent);
		}
		else if (view == rtvLogout) {
			// The dialog shows the current email. Only the Yes button leads to goLoginView; No has
			// no listener and just closes the dialog.
			new AlertDialog.Builder(this)
				.setTitle(R.string.LogoutMsg)
				.setMessage(getString(R.string.CurrentLoginAccount) + ":\n" + UserInfo.getEmail())
				.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						goLoginView();
					}
				})
				.setNegativeButton(R.string.No, null)
				.create()
				.show();
		}
	}

	/**
	 * With FLAG_ACTIVITY_CLEAR_TOP, if a LoginActivity is already in the task, the activities
	 * above it are closed and it comes to the front. Otherwise a new one starts on top.
	 */
	public void goLoginView() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
