/*
 * Feedback entry screen with a text field and a submit button. The field is public so code outside
 * the class can read the text. The click goes to the presenter's clickSubmit, and
 * showFeedbackSuccess shows a dialog whose OK button closes the screen.
 */
package com.taldelix.aseller.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.RoundTextView;

public class FeedbackActivity extends BaseActivity {

    private FeedbackPresenter presenter;

    public EditText etFeedback;
    private RoundTextView rtvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);

        etFeedback = findViewById(R.id.et_feedback);
        rtvSubmit = findViewById(R.id.rtv_submit);

        presenter = new FeedbackPresenter(this);
        // The method reference passes the clicked view to the presenter.
        rtvSubmit.setOnClickListener(presenter::clickSubmit);

    }

    public void showFeedbackSuccess() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.FeedbackSuccess)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The screen closes only after the success dialog is acknowledged.
                        finish();
                    }
                }).show();
    }
}
