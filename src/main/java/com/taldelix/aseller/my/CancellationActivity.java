/*
 * Screen with a single submit button for account cancellation. Clicks go straight to the
 * presenter's clickSubmit, and after the request succeeds the presenter calls showSubmitSuccess,
 * whose OK button closes the screen.
 */
package com.taldelix.aseller.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.RoundTextView;

public class CancellationActivity extends BaseActivity  {

    private CancellationPresenter presenter;

    private RoundTextView rtvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancellation_activity);

        rtvSubmit = findViewById(R.id.rtv_submit);

        presenter = new CancellationPresenter(this);
        // The method reference hands the clicked view to the presenter, which shows the
        // confirmation dialog.
        rtvSubmit.setOnClickListener(presenter::clickSubmit);

    }

    public void showSubmitSuccess() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.Reminder)
                .setMessage(R.string.CancellationSuccess)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Closing the screen only after the user acknowledges the success dialog.
                        finish();
                    }
                }).show();
    }
}
