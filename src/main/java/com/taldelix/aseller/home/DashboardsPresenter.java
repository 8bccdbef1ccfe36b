/*
 * Connects the dashboard fragment to its model. Creation and every resume trigger a profile
 * request. On success, the presenter picks one banner for the top tip: first a plan-status banner,
 * and only if none applies, an expiry-count banner. It then copies the profile sections into
 * UserInfo and sets the unread-message badge. Every view update is wrapped in
 * fragment.runOnUiThread because the calls arrive from the model's network callbacks.
 */
package com.taldelix.aseller.home;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.plan.PlanActivity;

import java.util.Map;

public class DashboardsPresenter {
    private DashboardsFragment fragment;
    private DashboardsModel model;

    public DashboardsPresenter(DashboardsFragment fragment) {
        this.fragment = fragment;
        this.model = new DashboardsModel(this);
    }

    public void completeCreate() {
        model.doGetProfile();
    }

    public void didAppear() {
        model.doGetProfile();
    }

    /**
     * A positive count is shown as text; zero or a negative count hides the badge.
     */
    private void setupSysMsgUnread(int unreadCount) {
        if (unreadCount > 0) {
            fragment.rtvSysMsg.setText(unreadCount + "");
            fragment.rtvSysMsg.setVisibility(View.VISIBLE);
        } else {
            fragment.rtvSysMsg.setVisibility(View.GONE);
        }
    }

    /**
     * An ali_plan_expired of 1 uses the singular text. A larger value, for example 3, replaces
     * every "_" in the plural text with "3". Zero or less hides the tip.
     */
    private void setupTopTip(int ali_plan_expired) {
        if (ali_plan_expired > 0) {
            String tip = fragment.getString(R.string.AliPlanExpireTip1);
            if (ali_plan_expired > 1) {
                tip = fragment.getString(R.string.AliPlanExpireTip).replace("_", ali_plan_expired + "");
            }
            String action = fragment.getString(R.string.Renew);
            SpannableString spannableString = new SpannableString(tip + " " + action);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(fragment.getContext(), PlanActivity.class);
                    fragment.startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(true);
                    ds.setColor(Color.parseColor("#ff5469D4"));
                }
            };
            // The span starts at tip.length(), which is the separating space. So the clickable,
            // underlined range is that space plus the action text.
            spannableString.setSpan(clickableSpan, tip.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            fragment.tvTopTip.setText(spannableString);
            fragment.tvTopTip.setVisibility(View.VISIBLE);
        } else {
            fragment.tvTopTip.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when it has shown a banner for "probation_period" or "package_expired".
     * Any other plan_id hides the tip and returns false, which lets the caller fall back to the
     * expiry banner.
     */
    private boolean setupTopTip(String plan_id, int is_popup) {
        if (plan_id.equals("probation_period")) {
            String tip = fragment.getString(R.string.PlanExpireTipToday);
            // An is_popup of 1 uses the single-day text. A larger value, for example 5, replaces
            // "_" with "5". Zero or a negative value keeps the "today" text.
            if (is_popup == 1) {
                tip = fragment.getString(R.string.PlanExpireTip1);
            } else if (is_popup > 1) {
                tip = fragment.getString(R.string.PlanExpireTip).replace("_", is_popup + "");
            }
            String action = fragment.getString(R.string.UpgradeNow);
            SpannableString spannableString = new SpannableString(tip + " " + action);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(fragment.getContext(), PlanActivity.class);
                    fragment.startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(true);
                    ds.setColor(Color.parseColor("#ff5469D4"));
                }
            };
            spannableString.setSpan(clickableSpan, tip.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            fragment.tvTopTip.setText(spannableString);
            fragment.tvTopTip.setVisibility(View.VISIBLE);

            return true;
        } else if (plan_id.equals("package_expired")) {
            String tip = fragment.getString(R.string.PlanExpired);
            String action = fragment.getString(R.string.Reactivate);
            SpannableString spannableString = new SpannableString(tip + " " + action);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(fragment.getContext(), PlanActivity.class);
                    fragment.startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(true);
                    ds.setColor(Color.parseColor("#ff5469D4"));
                }
            };
            spannableString.setSpan(clickableSpan, tip.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            fragment.tvTopTip.setText(spannableString);
            fragment.tvTopTip.setVisibility(View.VISIBLE);

            return true;
        } else {
            fragment.tvTopTip.setVisibility(View.GONE);

            return false;
        }
    }

    public void getProfileSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map userPlan = ObjectUtil.getMap(model.getProfile_data(), "user_plan");
                // The plan-status banner takes priority. plan_ali_expiry is only read when
                // setupTopTip(String, int) showed nothing.
                if (!setupTopTip(ObjectUtil.getString(userPlan, "plan_id"), ObjectUtil.getInt(model.getProfile_data(), "is_popup"))) {
                    setupTopTip(ObjectUtil.getInt(model.getProfile_data(), "plan_ali_expiry"));
                }
                // The profile sections are saved into UserInfo after the tip is decided. The badge
                // is set last from unreadCount.
                UserInfo.setMyPlan(userPlan);
                UserInfo.setMyInfo(ObjectUtil.getMap(model.getProfile_data(), "info"));
                UserInfo.setPlanUse(ObjectUtil.getMap(model.getProfile_data(), "plan_use"));
                UserInfo.setPushInfo(ObjectUtil.getMap(model.getProfile_data(), "info_push"));
                UserInfo.setIsMain(ObjectUtil.getString(model.getProfile_data(), "is_main"));
                UserInfo.setFlagInfo(ObjectUtil.getMap(model.getProfile_data(), "flag"));

                setupSysMsgUnread(ObjectUtil.getInt(model.getProfile_data(), "unreadCount"));
            }
        });
    }

    public void getProfileError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the msg field taken from the error response the model stored.
                fragment.showMessage(model.getProfile_msg());
            }
        });
    }

    public void getProfileFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A network failure has no response body, so a generic network-error text is shown
                // instead.
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
