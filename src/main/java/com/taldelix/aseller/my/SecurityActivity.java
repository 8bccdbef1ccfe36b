/*
 * Shows the account's email and a masked phone number, and opens the phone-binding, password and
 * cancellation screens. The phone row uses a result launcher: when the binding screen returns
 * RESULT_OK, this activity closes itself. The other two rows start plain activities. The phone
 * number is read again in onResume so it reflects changes made on screens opened from here.
 */
package com.taldelix.aseller.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.UserInfo;

public class SecurityActivity extends BaseActivity {
	private ViewGroup vgPhoneNumber, vgPassword, vgCancellation;
	private TextView tvEmail, tvPhoneNumber;
	private ActivityResultLauncher launcher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.security_activity);

		tvEmail = (TextView) findViewById(R.id.tv_email);
		tvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
		vgPhoneNumber = (ViewGroup) findViewById(R.id.vg_phone_number);
		vgPassword = (ViewGroup) findViewById(R.id.vg_password);
		vgCancellation = (ViewGroup) findViewById(R.id.vg_cancellation);

		vgPhoneNumber.setOnClickListener(this::onClick);
		vgPassword.setOnClickListener(this::onClick);
		vgCancellation.setOnClickListener(this::onClick);

		tvEmail.setText(UserInfo.getEmail());

		// Registered during onCreate, because the Activity Result API requires registration before
		// the activity is started.
		launcher = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				new ActivityResultCallback<ActivityResult>() {
					@Override
					public void onActivityResult(ActivityResult result) {
						if (result.getResultCode() == Activity.RESULT_OK) {
							SecurityActivity.this.finish();
						}
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 取得手機號碼
		String phoneNumber = UserInfo.getPhoneNumber();
		// An empty number leaves the layout's text unchanged. Characters at index 3 to 6 are
		// masked, so 0912345678 becomes 091****678. replace swaps every occurrence of those four
		// characters, not only the one at index 3.
		if (phoneNumber.length() != 0) {
			String replace = phoneNumber.substring(3, 7);
			tvPhoneNumber.setText(phoneNumber.replace(replace, "****"));
		}
	}

	public void onClick(View view) {
		if (view == vgPhoneNumber) {
			Intent intent = new Intent(SecurityActivity.this, BindPhoneNumberActivity.class);
			launcher.launch(intent);
		}
		else if (view == vgPassword) {
			Intent intent = new Intent(SecurityActivity.this, PasswordActivity.class);
			startActivity(intent);
		}
		else if (view == vgCancellation) {
			Intent intent = new Intent(SecurityActivity.this, CancellationActivity.class);
			startActivity(intent);
		}
	}
}
