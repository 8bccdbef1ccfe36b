/*
 * Shows a dialog-style screen for either editing an existing teammate or inviting a new one,
 * chosen by whether the intent carries a jsonTeammateInfo extra. Clicks on the remove icon and the
 * save card go to TeammateDialogPresenter, which calls back into the status and message methods
 * here. showMessage hides the form and shows a text for a given number of milliseconds, then runs
 * a follow-up on the UI thread. A lazily created Timer holds these pending tasks and is cancelled
 * in onDestroy.
 */
package com.taldelix.aseller.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TeammateDialogActivity extends Activity implements View.OnClickListener {

    private TeammateDialogPresenter presenter;
    private ViewGroup vgContent;
    private TextView tvMsg;
    /**
     * Created on first use by getMsgTimer and cancelled in onDestroy, which also drops any message
     * follow-up still waiting to run.
     */
    private Timer msgTimer;
    private TextView tvTitle;
    private CardView cvSave;
    private ImageView ivRemove;
    private ProgressBar pbDelete;
    private ProgressBar pbSave;
    private TextView tvSave;
    public EditText etEmail;
    public TextView tvChoose;
    private CardView cvSelector;
    public FlexboxLayout vgStoreItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teammate_dialog_activity);

        vgContent = findViewById(R.id.vg_content);
        tvMsg = findViewById(R.id.tv_msg);
        tvTitle = findViewById(R.id.tv_title);
        ivRemove = findViewById(R.id.iv_remove);
        etEmail = findViewById(R.id.et_email);
        cvSelector = findViewById(R.id.cv_selector);
        tvChoose = findViewById(R.id.tv_choose);
        cvSave = findViewById(R.id.cv_save);
        vgStoreItems = findViewById(R.id.vg_store_items);
        pbDelete = findViewById(R.id.pb_delete);
        pbSave = findViewById(R.id.pb_save);
        tvSave = findViewById(R.id.tv_save);

        cvSelector.setOnClickListener(this);
        ivRemove.setOnClickListener(this);
        cvSave.setOnClickListener(this);

        String jsonTeammateInfo = getIntent().getStringExtra("jsonTeammateInfo");

        if(jsonTeammateInfo != null) {
            // Edit mode: the JSON is parsed with Gson into a generic map, the email is filled in
            // and locked, and the same map goes to the presenter.
            Map<String,Object> recordData = new Gson().fromJson(jsonTeammateInfo, new TypeToken<Map<String, Object>>(){}.getType());
            etEmail.setText(ObjectUtil.getString(recordData,"email"));
            tvTitle.setText(R.string.Teammate);
            etEmail.setEnabled(false);
            ivRemove.setVisibility(View.VISIBLE);
            presenter = new TeammateDialogPresenter(TeammateDialogActivity.this, recordData);
        } else {
            etEmail.setEnabled(true);
            tvTitle.setText("Invite more...");
            ivRemove.setVisibility(View.GONE);
            // Invite mode hands the presenter a null record instead of a parsed map.
            presenter = new TeammateDialogPresenter(TeammateDialogActivity.this, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(msgTimer != null) {
            msgTimer.cancel();
            msgTimer = null;
        }
    }

    private Timer getMsgTimer() {
        if(msgTimer == null) {
            msgTimer = new Timer();
        }

        return msgTimer;
    }

    @Override
    public void onClick(View view) {
        if(view == ivRemove) {
            presenter.clickRemove();
        } else if(view == cvSave) {
            presenter.clickSave();
        } else if(view == cvSelector) {
            // Only reveals the store list; nothing in this class hides it again.
            vgStoreItems.setVisibility(View.VISIBLE);
        }
    }

    public void showEtEmailError(String msg) {
        etEmail.setError(msg);
    }

    public void setDeletingStatus(boolean isDeleting) {
        // Re-reads the extra instead of keeping a flag, so in invite mode the remove icon and its
        // spinner stay hidden even when resetStatus calls this with false.
        String jsonTeammateInfo = getIntent().getStringExtra("jsonTeammateInfo");

        if(jsonTeammateInfo != null) {
            if(isDeleting) {
                ivRemove.setVisibility(View.GONE);
                pbDelete.setVisibility(View.VISIBLE);
            } else {
                ivRemove.setVisibility(View.VISIBLE);
                pbDelete.setVisibility(View.GONE);
            }
        }
    }

    public void setSavingStatus(boolean isSaving) {
        if(isSaving) {
            tvSave.setText(R.string.Saving);
            pbSave.setVisibility(View.VISIBLE);
            // Grey while saving, switched back to nav_blue when saving ends.
            cvSave.setCardBackgroundColor(ContextCompat.getColor(TeammateDialogActivity.this, R.color.gray80));
        } else {
            tvSave.setText(R.string.Save);
            pbSave.setVisibility(View.GONE);
            cvSave.setCardBackgroundColor(ContextCompat.getColor(TeammateDialogActivity.this, R.color.nav_blue));
        }
    }

    public void resetStatus() {
        setSavingStatus(false);
        setDeletingStatus(false);
        tvMsg.setVisibility(View.GONE);
        vgContent.setVisibility(View.VISIBLE);
    }

    /**
     * Clears both busy states first, so callers need not reset them before showing a result.
     */
    public void showMessage(String msg, int showingLength, Runnable afterRun) {
        setSavingStatus(false);
        setDeletingStatus(false);
        vgContent.setVisibility(View.GONE);
        tvMsg.setText(msg);
        tvMsg.setVisibility(View.VISIBLE);

        // java.util.Timer runs the task on its own background thread, so afterRun is posted back
        // with runOnUiThread; showingLength is the delay in milliseconds, such as 2000.
        getMsgTimer().schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // afterRun may be null, in which case the message simply stays on screen.
                        if(afterRun != null) {
                            afterRun.run();
                        }
                    }
                });
            }
        }, showingLength);
    }
}
