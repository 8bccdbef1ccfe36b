/*
 * Lists the user's teammates and hosts an inline invite form: an email field, a collapsible store
 * selector and a save button. It shows plan usage, passes the save click to TeammateListPresenter,
 * and opens TeammateDialogActivity to add or edit a teammate. It is registered with EventBus from
 * onCreate until onDestroy. An "updateTeammates" event from the dialog makes the presenter reload
 * the list.
 */
package com.taldelix.aseller.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;
import com.google.android.flexbox.FlexboxLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeammateListActivity extends BaseActivity {
    public TextView tvUsage;
    public ViewGroup vgSubAccounts;
    public TextView tvNoData;
    public EditText etInviteEmail;
    private ViewGroup vgChoice;
    public TextView tvChoiceStores;
    private ImageView ivArrow;
    private ViewGroup vgSelector;
    public FlexboxLayout vgStoreItems;
    private CardView cvSave;
    public ProgressBar pbSave;
    public ProgressBar pbSub;
    private TeammateListPresenter presenter;

    /**
     * Starts false, so the first tap on vgChoice shows the selector.
     */
    private boolean selectorVisibility = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teammate_list_activity);

        tvUsage = (TextView) findViewById(R.id.tv_usage);
        vgSubAccounts = (ViewGroup) findViewById(R.id.vg_sub_accounts);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        etInviteEmail = (EditText) findViewById(R.id.et_invite_email);
        tvChoiceStores = (TextView) findViewById(R.id.tv_choice_stores);
        vgChoice = (ViewGroup) findViewById(R.id.vg_choice);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
        vgSelector = (ViewGroup) findViewById(R.id.vg_selector);
        vgStoreItems = (FlexboxLayout) findViewById(R.id.vg_store_items);
        cvSave = (CardView) findViewById(R.id.cv_save);
        pbSave = (ProgressBar) findViewById(R.id.pb_save);
        pbSub = (ProgressBar) findViewById(R.id.pb_sub);

        // Shows used over allowed sub-accounts; e.g. 2 used on a plan allowing 5 gives "2/5".
        tvUsage.setText(ObjectUtil.getIntString(UserInfo.getPlanUse(), "sub_use") + "/" + ObjectUtil.getIntString(UserInfo.getMyPlan(), "sub_account"));
        vgChoice.setOnClickListener(this::onClick);
        cvSave.setOnClickListener(this::onClick);
        // Registered before the presenter is created and unregistered in onDestroy; without the
        // unregister, events would still reach a destroyed activity.
        EventBus.getDefault().register(this);

        presenter = new TeammateListPresenter(this);
        presenter.completeCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread whatever thread posts the event, so the presenter can refresh
     * views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMsgText().equals("updateTeammates")) {
            presenter.refresh();
        }
    }

    private void onClick(View view) {
        // Toggles the selector and swaps the arrow icon to match its new state.
        if (view == vgChoice) {
            selectorVisibility = !selectorVisibility;
            if (selectorVisibility) {
                vgSelector.setVisibility(View.VISIBLE);
                ivArrow.setImageResource(R.mipmap.arrow_up);
            } else {
                vgSelector.setVisibility(View.GONE);
                ivArrow.setImageResource(R.mipmap.arrow_down);
            }
        } else if (view == cvSave) {
            presenter.clickSave();
        }
    }

    public void removeAllTeammateView() {
        vgSubAccounts.removeAllViews();
    }

    public void showEtEmailError(String errorMsg) {
        etInviteEmail.setError(errorMsg);
    }

    /**
     * A null or empty string adds no "jsonTeammateInfo" extra, so the dialog opens without
     * teammate data.
     */
    public void showTeammateOperation(String jsonInfo) {
        Intent intent = new Intent(this, TeammateDialogActivity.class);
        if (EmptyUtil.isNotEmpty(jsonInfo)) {
            intent.putExtra("jsonTeammateInfo", jsonInfo);
        }
        startActivity(intent);
    }
}
