/*
 * Screen shown after registration: tapping the start text opens the plan screen marked as coming
 * from registration. When that screen returns under request code 10, the user is sent on to the
 * main navigation screen.
 */
package com.taldelix.aseller.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.plan.PlanActivity;

public class CongratulationsActivity extends BaseActivity implements View.OnClickListener {
    public TextView tvStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.congratulations_activity);

        tvStart = findViewById(R.id.tv_start);

        tvStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == tvStart) {
            Intent intent = new Intent(this, PlanActivity.class);
            intent.putExtra("isFromRegister", true);
            // Request code 10 is the value onActivityResult matches on. startActivityIfNeeded may
            // decline to launch, and then no result ever arrives.
            startActivityIfNeeded(intent, 10);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for request 10 moves on to navigation, a cancel included. CLEAR_TOP
        // drops the activities above an existing navigation instance.
        if (requestCode == 10) {
            Intent intent = new Intent(this, NavigationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
