/*
 * Drives the account screen held by MyFragment. On creation it paints cached profile, plan and
 * usage maps from UserInfo, and on refresh it asks MyModel for fresh plan, store and reward data.
 * MyModel reports back through the getXxxSuccess, Error and Failure callbacks below; those that
 * touch views move onto the UI thread through fragment.runOnUiThread, repaint through setupInfo,
 * and store the new maps back in UserInfo so the next completeCreate starts from them. The last
 * plan and usage maps are kept in fields so the usage click handlers can pass limit and used
 * counts to detail screens as JSON.
 */
package com.taldelix.aseller.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.QRCodeUtil;
import com.taldelix.aseller.common.UserInfo;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyPresenter {

    private MyFragment fragment;
    private MyModel model;
    /**
     * Whether the profile section is expanded; it starts collapsed and only switchExpand flips it.
     */
    private boolean expand = false;

    //我的
    private Map<String, Object> myInfo;
    /**
     * Last plan limits and usage counts given to setupInfo; the usage click handlers read them, so
     * completeCreate must have run before any of those handlers.
     */
    private Map<String, Object> myPlan;
    private Map<String, Object> planUse;


    public MyPresenter(MyFragment fragment) {
        this.fragment = fragment;
        // The model keeps a back reference to this presenter so it can deliver its results through
        // the callbacks below.
        model = new MyModel(this);
    }

    public void completeCreate() {
        String isMain = UserInfo.getIsMain();
        // Usage sections are hidden for any value other than "1". switchExpand later copies the
        // usage title's visibility, so the account info row also stays hidden in that case.
        if (!isMain.equals("1")) {
            fragment.vgTitleUsage.setVisibility(View.GONE);
            fragment.vgSectionUsage.setVisibility(View.GONE);
        }


        // Paints from cached values first, so the screen is filled before refresh brings back
        // network data.
        Map<String, Object> info = UserInfo.getMyInfo();
        Map<String, Object> plan = UserInfo.getMyPlan();
        Map<String, Object> use = UserInfo.getPlanUse();
        setupInfo(info, plan, use);

        setupRewardInfo();
    }


    public void switchExpand() {
        expand = !expand;

        if (expand) {
            fragment.tvAffiliateRecord.setVisibility(View.VISIBLE);
            // Copies the usage title's visibility instead of using VISIBLE, so the row appears
            // only when completeCreate left the usage sections shown.
            fragment.vgAccountInfo.setVisibility((fragment.vgTitleUsage.getVisibility()));
            fragment.ivProfileArrow.setImageResource(R.mipmap.arrow_up);
        } else {
            fragment.tvAffiliateRecord.setVisibility(View.GONE);
            fragment.vgAccountInfo.setVisibility((View.GONE));
            fragment.ivProfileArrow.setImageResource(R.mipmap.arrow_down);
        }
    }

    /**
     * Starts three separate requests; their results can arrive in any order through the matching
     * callbacks.
     */
    public void refresh() {
        //获取套餐信息
        model.doGetPlan();
        //获取店铺
        model.doGetStores();

        // Reward info is requested only when MyMask holds data, because the request takes its mask
        // id; otherwise setupRewardInfo keeps its placeholders.
        if (MyMask.getInfo().size() != 0)
            model.doGetRewardInfo(MyMask.getMaskId());
    }

    //设置我的页面

    private void setupInfo(Map<String, Object> info, Map<String, Object> plan, Map<String, Object> use) {
        // The fields are replaced before the size checks, so even empty maps overwrite the ones
        // the click handlers read.
        myInfo = info;
        planUse = use;
        myPlan = plan;
        // An empty info map leaves the profile views unchanged.
        if (myInfo.size() != 0) {
            fragment.tvAccount.setText(ObjectUtil.getString(info, "email"));
            fragment.tvSince.setText(CommonUtils.formatDateString(ObjectUtil.getString(info, "join_date")));
            String coupon_code = ObjectUtil.getString(info, "coupon_code");
            fragment.tvAffiliateCode.setText(coupon_code);
            //二维码
            String content = "https://m.app.example/register?pap=" + coupon_code;
            // The QR image encodes the affiliate code appended to a fixed address, drawn at 500 by
            // 500 pixels with the white logo passed in.
            Bitmap logo = BitmapFactory.decodeResource(fragment.getResources(), R.mipmap.icon_logo_white);
            fragment.ivAvatar.setImageBitmap(
                    QRCodeUtil.createQRImage(content, 500, 500, logo));
        }

        // Plan and usage are painted only when both maps are non-empty; otherwise the plan text,
        // bill date and progress bars keep their earlier values.
        if (myPlan.size() != 0 && planUse.size() != 0) {
            String planName = ObjectUtil.getString(plan, "plan_name");
            String planInterval = ObjectUtil.getString(plan, "plan_interval");
            // plan_amount is divided by 100.0 and the double is joined into the text as is, so
            // 2999 shows as $29.99 and 3000 as $30.0.
            double planPrice = ObjectUtil.getDouble(plan, "plan_amount") / 100.0;
            //试用期
            if (planName.equals("probation period")) {
                //缺乏多语言版本
                if (CommonUtils.isChinese()) planName = ObjectUtil.getString(plan, "plan_name_cn");
                // The probation plan shows only its name, using plan_name_cn on a Chinese device;
                // every other plan shows price, interval and name.
                fragment.tvPlan.setText(planName);
            } else fragment.tvPlan.setText("$" + planPrice + "/" + planInterval + "(" + planName + ")");
            //计费日
            String out_time = ObjectUtil.getString(plan, "plan_expiry");
            fragment.tvBillDate.setText(CommonUtils.formatDateString(out_time));

            //账号数量
            int account_tracking = ObjectUtil.getInt(plan, "account_tracking");
            // A zero limit skips the bar and so avoids division by zero. Integer math truncates: 7
            // used of 9 gives 700 / 9 = 77, which picks the middle color, and usage above the
            // limit gives more than 100.
            if (account_tracking != 0) {
                int account_use = ObjectUtil.getInt(use, "account_use");
                int account_use_percent = account_use * 100 / account_tracking;
                fragment.rpb1.setFrontColor(getProgressColor(account_use_percent));
                fragment.rpb1.setValue(account_use_percent);
            }
            //子账号数量
            int sub_account = ObjectUtil.getInt(plan, "sub_account");
            // Sub account bar, with the same zero guard and truncating percentage as the store
            // bar.
            if (sub_account != 0) {
                int sub_use = ObjectUtil.getInt(use, "sub_use");
                int sub_use_percent = sub_use * 100 / sub_account;
                fragment.rpb2.setFrontColor(getProgressColor(sub_use_percent));
                fragment.rpb2.setValue(sub_use_percent);
            }

            //消息数量
            int message_receive = ObjectUtil.getInt(plan, "message_receive");
            // Message bar, computed the same way from message_use and message_receive.
            if (message_receive != 0) {
                int message_use = ObjectUtil.getInt(use, "message_use");
                int message_use_percent = message_use * 100 / message_receive;
                fragment.rpb3.setFrontColor(getProgressColor(message_use_percent));
                fragment.rpb3.setValue(message_use_percent);
            }

            //报表数量
            int statement_download = ObjectUtil.getInt(plan, "statement_download");
            // Statement bar, computed the same way from statement_use and statement_download.
            if (statement_download != 0) {
                int statement_use = ObjectUtil.getInt(use, "statement_use");
                int statement_use_percent = statement_use * 100 / statement_download;
                fragment.rpb4.setFrontColor(getProgressColor(statement_use_percent));
                fragment.rpb4.setValue(statement_use_percent);
            }
        }
    }

    //设置AI奖励
    public void setupRewardInfo() {
        // Only the available count is filled here; the received and sent counts come from
        // getRewardInfoSuccess after refresh.
        if (MyMask.getInfo().size() != 0) {
            int available_integral = ObjectUtil.getInt(MyMask.getInfo(), "available_integral");
            fragment.tvRewardAvailable.setText(available_integral + "");

        } else {
            fragment.tvRewardReceived.setText("--");
            fragment.tvRewardSent.setText("--");
            fragment.tvRewardAvailable.setText("--");
        }
    }


    /**
     * Maps a percentage to one of three colors: below 60, 60 to 84, and 85 or more. For example,
     * 59 picks the first and 85 the last.
     */
    private int getProgressColor(int percent) {
        int color;
        if (percent < 60) {
            color = Color.parseColor("#339DFB");
        } else if (percent < 85) {
            color = Color.parseColor("#FF7C00");
        } else {
            color = Color.parseColor("#E41403");
        }
        return color;
    }


    public void clickStoresUsageView() {
        // Reads the store limit and used count from the fields saved by setupInfo and sends them
        // as a JSON object with progressFull and progressValue under the jsonInitInfo extra, for
        // example with values 5 and 3.
        Map<String, Integer> info = new HashMap<>();

        int account_tracking = ObjectUtil.getInt(myPlan, "account_tracking");
        info.put("progressFull", account_tracking);

        int account_use = ObjectUtil.getInt(planUse, "account_use");
        info.put("progressValue", account_use);

        Intent intent = new Intent(fragment.getActivity(), BoundStoresActivity.class);
        String jsonInitInfo = new GsonBuilder().create().toJson(info);
        intent.putExtra("jsonInitInfo", jsonInitInfo);
        fragment.startActivity(intent);
    }


    /**
     * Same payload shape as the store view, filled with the sub account limit and usage for the
     * teammate list.
     */
    public void clickTeammatesUsageView() {
        Map<String, Integer> info = new HashMap<>();

        int sub_account = ObjectUtil.getInt(myPlan, "sub_account");
        info.put("progressFull", sub_account);

        int sub_use = ObjectUtil.getInt(planUse, "sub_use");
        info.put("progressValue", sub_use);

        Intent intent = new Intent(fragment.getActivity(), TeammateListActivity.class);
        String jsonInitInfo = new GsonBuilder().create().toJson(info);
        intent.putExtra("jsonInitInfo", jsonInitInfo);
        fragment.startActivity(intent);
    }


    /**
     * Opens the auto message screen without the progress payload that the other usage views send.
     */
    public void clickMessagesUsageView() {
        Intent intent = new Intent(fragment.getActivity(), AutoMsgActivity.class);
        fragment.startActivity(intent);

    }

    /**
     * Same payload shape as the store view, filled with the statement download limit and usage.
     */
    public void clickStatementUsageView() {
        Map<String, Integer> info = new HashMap<>();

        int statement_download = ObjectUtil.getInt(myPlan, "statement_download");
        info.put("progressFull", statement_download);

        int statement_use = ObjectUtil.getInt(planUse, "statement_use");
        info.put("progressValue", statement_use);

        Intent intent = new Intent(fragment.getActivity(), StatementActivity.class);
        String jsonInitInfo = new GsonBuilder().create().toJson(info);
        intent.putExtra("jsonInitInfo", jsonInitInfo);
        fragment.startActivity(intent);
    }

    /**
     * Logout runs only after confirmation; the negative button has no listener, so it just closes
     * the dialog.
     */
    public void clickLogout() {
        new AlertDialog
                .Builder(fragment.getContext())
                .setMessage(R.string.LogoutMsg)
                .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fragment.goLoginView();
                    }
                })
                .setNegativeButton(R.string.No, null)
                .create()
                .show();
    }


    //获取套餐信息
    public void getPlanSuccess() {
        // Moves onto the UI thread before touching views; all five maps come from the same plan
        // result.
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> info = ObjectUtil.getMap(model.getPlanResultData(), "info");
                Map<String, Object> user_plan = ObjectUtil.getMap(model.getPlanResultData(), "user_plan");
                Map<String, Object> plan_use = ObjectUtil.getMap(model.getPlanResultData(), "plan_use");
                Map<String, Object> time_zone = ObjectUtil.getMap(model.getPlanResultData(), "time_zone");
                // Views are repainted first, then the same maps are cached in UserInfo so the next
                // completeCreate shows them.
                setupInfo(info, user_plan, plan_use);
                UserInfo.setMyInfo(info);
                UserInfo.setMyPlan(user_plan);
                UserInfo.setPlanUse(plan_use);


                // info_push is cached for NotificationSettingPresenter, which reads it to preset
                // its switches.
                Map<String, Object> pushInfo = ObjectUtil.getMap(model.getPlanResultData(), "info_push");
                UserInfo.setPushInfo(pushInfo);


                UserInfo.setTimezoneInfo(time_zone);
                // The time zone's country_code is the value saved as the currency.
                String timezone = ObjectUtil.getString(time_zone, "country_code");
                UserInfo.setCurrency(timezone);
                // is_main is only stored here; completeCreate reads it at creation, so the
                // visibility of the usage sections is not updated by this callback.
                String is_main = ObjectUtil.getString(model.getPlanResultData(), "is_main");
                UserInfo.setIsMain(is_main);
                UserInfo.setFlagInfo(ObjectUtil.getMap(model.getPlanResultData(), "flag"));
            }
        });

    }

    public void getPlanError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the server-supplied message from the plan result.
                fragment.showMessage(model.getPlanResultMsg());
            }
        });
    }

    public void getPlanFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A request failure has no server message, so a generic network error is shown.
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    //获取店铺
    public void getStoresSuccess() {
        // Touches no views, so it does not post to the UI thread; the result is cast to a list of
        // maps and cached for other screens.
        ArrayList<Map<String, Object>> storeList = (ArrayList<Map<String, Object>>) model.getStoresResultData();
        UserInfo.setStoreList((ArrayList) storeList);
    }

    public void getStoresError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(model.getStoresResultMessage());
            }
        });
    }

    public void getStoresFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    //获取AI奖励
    public void getRewardInfoSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Fills the received and sent counts; the received text takes availableReward,
                // while setupRewardInfo fills the available text from available_integral.
                Map<String, Object> num = ObjectUtil.getMap(model.getRewardInfo_data(), "num");

                int availableReward = ObjectUtil.getInt(num, "availableReward");
                fragment.tvRewardReceived.setText(availableReward + "");


                int sendOut = ObjectUtil.getInt(num, "sendOut");
                fragment.tvRewardSent.setText(sendOut + "");

            }
        });
    }

    public void getRewardInfoError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public void getRewardInfoFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }


}
