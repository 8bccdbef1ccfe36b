/*
 * Shows a dialog-style screen for editing one store's label and tracking switch, filled from a
 * JSON map passed in the launching intent. Taps on the remove icon and the save card go to a
 * StoreDialogPresenter built from the same map, which drives the view through the public status
 * and message methods. showMessage swaps the content for a message and, after a delay on a shared
 * timer, runs a given action on the main thread. The timer is cancelled when the activity is
 * destroyed.
 */
package com.taldelix.aseller.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class StoreDialogActivity extends Activity implements View.OnClickListener {
    public EditText etStoreName;
    private TextView tvMsg;
    private ImageView ivRemove;
    private CardView cvSave;
    private ProgressBar pbDelete;
    private ProgressBar pbSave;
    private TextView tvSave;
    public Switch switchTracking;
    private ViewGroup vgContent;

    private Timer msgTimer;
    private StoreDialogPresenter presenter;
    /**
     * Values as they were when the screen opened, kept public alongside the editable fields.
     */
    public String originalStoreLabel;
    public int originalTrackingStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_dialog_activity);

        this.vgContent = (ViewGroup) findViewById(R.id.vg_content);

        this.etStoreName = (EditText) findViewById(R.id.et_store_label);
        this.tvMsg = (TextView) findViewById(R.id.tv_msg);
        this.ivRemove = (ImageView) findViewById(R.id.iv_remove);
        this.cvSave = (CardView) findViewById(R.id.cv_save);
        this.pbDelete = (ProgressBar) findViewById(R.id.pb_delete);
        this.pbSave = (ProgressBar) findViewById(R.id.pb_save);
        this.tvSave = (TextView) findViewById(R.id.tv_save);
        this.switchTracking = (Switch) findViewById(R.id.switch_tracking);

        this.ivRemove.setOnClickListener(this);
        this.cvSave.setOnClickListener(this);

        Intent intent = this.getIntent();
        String jsonStoreInfo = intent.getStringExtra("jsonStoreInfo");
        Gson gson = new Gson();
        // The "jsonStoreInfo" extra is parsed by Gson into a map of field names to values.
        Map<String, Object> storeInfo = gson.fromJson(jsonStoreInfo, new TypeToken<Map<String, Object>>(){} .getType());
        originalStoreLabel = ObjectUtil.getString(storeInfo, "label");
        originalTrackingStatus = ObjectUtil.getInt(storeInfo, "actived");
        this.etStoreName.setText(originalStoreLabel);
        // Only an "actived" value of 1 checks the switch; otherwise the switch keeps its layout
        // state.
        if (originalTrackingStatus == 1) {
            switchTracking.setChecked(true);
        }

        // Built last, after the fields and original values are set.
        this.presenter = new StoreDialogPresenter(this, storeInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling discards scheduled message tasks so their actions do not run after the
        // activity is gone; clearing the field lets getMsgTimer make a new timer if one is needed.
        if(msgTimer != null){
            msgTimer.cancel();
            msgTimer = null;
        }
    }

    /**
     * Created on first use; all messages share this one timer, whose tasks run on its single
     * background thread in order of their scheduled times.
     */
    private Timer getMsgTimer(){
        if(msgTimer == null){
            msgTimer = new Timer();
        }
        return msgTimer;
    }

    @Override
    public void onClick(View view) {
        if (view == ivRemove) {
            this.presenter.clickRemove();
        } else if (view == cvSave) {
            this.presenter.clickSave();
        }
    }

    public void showEtError(String msg) {
        this.etStoreName.setError(msg);
    }

    public void setDeletingStatus(boolean deleting) {
        if (deleting) {
            ivRemove.setVisibility(View.GONE);
            pbDelete.setVisibility(View.VISIBLE);
        } else {
            ivRemove.setVisibility(View.VISIBLE);
            pbDelete.setVisibility(View.GONE);
        }
    }

    public void setSavingStatus(boolean saving) {
        // The grey background and "Saving" label show that a save is in progress.
        if (saving) {
            tvSave.setText("Saving");
            pbSave.setVisibility(View.VISIBLE);
            cvSave.setCardBackgroundColor(ContextCompat.getColor(this,R.color.gray80));
        } else {
            tvSave.setText("Save");
            pbSave.setVisibility(View.GONE);
            cvSave.setCardBackgroundColor(ContextCompat.getColor(this,R.color.nav_blue));
        }
    }

    /**
     * Undoes showMessage by hiding the message and showing the editing content again.
     */
    public void resetStatus() {
        this.setSavingStatus(false);
        this.setDeletingStatus(false);

        this.tvMsg.setVisibility(View.GONE);
        this.vgContent.setVisibility(View.VISIBLE);
    }

    /**
     * duration is in milliseconds; afterRun may be null, in which case the message stays until
     * something else changes the view.
     */
    public void showMessage(String msg, int duration, Runnable afterRun) {
        this.setSavingStatus(false);
        this.setDeletingStatus(false);

        this.vgContent.setVisibility(View.GONE);

        this.tvMsg.setText(msg);
        this.tvMsg.setVisibility(View.VISIBLE);

        getMsgTimer().schedule(new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the timer's own thread, so the action is posted to the main
                // thread, where views may be touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (afterRun != null) {
                            afterRun.run();
                        }
                    }
                });
            }
        }, duration);
    }
}
