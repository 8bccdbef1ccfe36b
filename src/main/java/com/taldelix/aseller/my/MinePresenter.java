/*
 * Connects the profile page to its data: it fills MineFragment's widgets from cached UserInfo and
 * MyMask values, asks MineModel for fresh data, and applies the responses when MineModel calls
 * back. completeCreate must run once after the fragment has bound its widgets, and refresh is then
 * called on each resume. Plan responses update both the widgets and the UserInfo cache, so the
 * next completeCreate starts from the latest known values. Each callback that touches widgets does
 * so inside fragment.runOnUiThread, and those runnables read MineModel's stored response at the
 * moment they run.
 */
package com.taldelix.aseller.my;

import android.view.View;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.GetterUtil;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MinePresenter {
    private MineFragment fragment;
    private MineModel model;
    /**
     * The last plan data handed to setupInfo; loadPlanInfo reads myInfo and myPlan from here.
     */
    private Map<String, Object> myInfo;
    private Map<String, Object> myPlan;
    private Map<String, Object> planUse;
    private boolean expand = false;

    public MinePresenter(MineFragment fragment) {
        this.fragment = fragment;
        this.model = new MineModel(this);
    }

    /**
     * Works in order: the plan card is shown only when UserInfo's is_main value is "1", cached
     * info fills the page without waiting for the network, the current mask is drawn, and a mask
     * info request is sent whose callback redraws it.
     */
    public void completeCreate() {
        // 订阅
        fragment.cvMyPlan.setVisibility(UserInfo.getIsMain().equals("1") ? View.VISIBLE : View.GONE);
        // 数据
        setupInfo(UserInfo.getMyInfo(), UserInfo.getMyPlan(), UserInfo.getPlanUse());
        // 面具
        loadMaskInfo();
        // 面具
        MyMask.requestMaskInfo(this::maskCallback);
    }

    public void refresh() {
        // Plan and store data are always requested; the reward and order requests need a mask id,
        // so they and the mask refresh run only when MyMask already holds mask info.
        model.doGetPlan();
        model.doGetStores();
        if (MyMask.getInfo().size() != 0) {
            MyMask.requestMaskInfo(this::maskCallback);
            model.doGetRewardInfo(MyMask.getMaskId());
            model.doGetMallData(MyMask.getMaskId());
        }
    }

    /**
     * Ignores all its arguments, including any exception, and simply redraws the mask data on the
     * UI thread from whatever MyMask now holds.
     */
    public void maskCallback(Map result, String action, final Exception e) {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadMaskInfo();
            }
        });
    }

    /**
     * Keeps the three maps for loadPlanInfo and redraws the plan section at once.
     */
    private void setupInfo(Map<String, Object> myUserInfo, Map<String, Object> myPlanInfo, Map<String, Object> planUseInfo) {
        myInfo = myUserInfo;
        planUse = planUseInfo;
        myPlan = myPlanInfo;
        loadPlanInfo();
    }

    /**
     * 加载当前面具信息
     */
    public void loadMaskInfo() {
        // 面具名
        fragment.tvNickname.setText(MyMask.getMaskName());
        // 国旗
        String areaFlag = GetterUtil.getAreaFlag(ObjectUtil.getString(MyMask.getInfo(), "global"));
        // The flag text comes from the mask's global field through GetterUtil; text that contains
        // "Taiwan" is drawn at size 12 and any other text at 16.
        fragment.tvAreaFlag.setText(areaFlag);
        if (areaFlag.contains("Taiwan")) {
            fragment.tvAreaFlag.setTextSize(12);
        } else {
            fragment.tvAreaFlag.setTextSize(16);
        }
        // 默认头像
        int defaultResId = R.mipmap.default_moment;
        // Gender "1" picks the male avatar and "2" the female one; any other value keeps
        // default_moment as the placeholder passed to ImageUtil.
        if (MyMask.getGender().equals("1")) {
            defaultResId = R.mipmap.avatar_male;
        } else if (MyMask.getGender().equals("2")) {
            defaultResId = R.mipmap.avatar_female;
        }
        // 头像
        ImageUtil.loadImage(fragment.ivAvatar, defaultResId, MyMask.getPortrait());
        // 商家标签
        String sellerTagName = MyMask.getSellerTag() + "";
        // The label falls back to the raw tag number: with seller tag 3 and no UserInfo mask tag
        // whose key is 3, it reads "3"; a match shows its event_type_cn or event_type text
        // depending on CommonUtils.isChinese().
        List list = UserInfo.getMaskTags();
        for (Object obj : list) {
            Map map = ObjectUtil.getMap(obj);
            if (ObjectUtil.getInt(map, "key") == MyMask.getSellerTag()) {
                sellerTagName = ObjectUtil.getString(map, CommonUtils.isChinese() ? "event_type_cn" : "event_type");
                break;
            }
        }
        fragment.rtvSellerTag.setText(sellerTagName);
        // 公司
        final String company = ObjectUtil.getString(MyMask.getInfo(), "company");
        // An empty company hides the auth icon and the company name and shows the apply link,
        // which onClick turns into MoreInfoActivity; a non-empty company does the reverse.
        if (company.length() == 0) {
            fragment.ivAuth.setVisibility(View.GONE);
            fragment.tvCompany.setVisibility(View.GONE);
            fragment.tvApply.setVisibility(View.VISIBLE);
        } else {
            fragment.tvCompany.setText(company);
            fragment.ivAuth.setVisibility(View.VISIBLE);
            fragment.tvCompany.setVisibility(View.VISIBLE);
            fragment.tvApply.setVisibility(View.GONE);
        }
        // 关注数
        String text1 = fragment.getContext().getString(R.string.Following) + ": " + ObjectUtil.getIntString(MyMask.getInfo(), "follow_count");
        String text2 = fragment.getContext().getString(R.string.Followers) + ": " + ObjectUtil.getIntString(MyMask.getInfo(), "f_follow_count");
        // Both counts go on one line separated by four spaces, e.g. the Following label, ": 12",
        // four spaces, then the Followers label and ": 30" for counts 12 and 30.
        fragment.tvNums.setText(text1 + "    " + text2);

        // With mask info only the available points are set here, because the received and sent
        // totals come from getRewardInfoSuccess; with no mask info all three show "--", since
        // refresh then sends no reward request.
        if (MyMask.getInfo().size() != 0) {
            // 积分
            int integral = ObjectUtil.getInt(MyMask.getInfo(), "available_integral");
            fragment.tvRewardAvailable.setText(integral + "");
        } else {
            fragment.tvRewardReceived.setText("--");
            fragment.tvRewardSent.setText("--");
            fragment.tvRewardAvailable.setText("--");
        }
    }

    /**
     * 加载订阅单信息
     */
    public void loadPlanInfo() {
        // Only main accounts get plan details, and nothing is drawn while the plan map is empty.
        if (!UserInfo.getIsMain().equals("1")) return;
        if (myPlan.size() == 0) return;
        // 名字
        String plan_id = ObjectUtil.getString(myPlan, "plan_id");
        String plan_name = ObjectUtil.getString(myPlan, CommonUtils.isChinese() ? "plan_name_cn" : "plan_name");
        // A probation_period plan shows just its name; any other plan shows price, interval and
        // name.
        if (plan_id.equals("probation_period")) {
            fragment.tvPlan.setText(plan_name);
        } else {
            // 总金额
            String plan_interval = ObjectUtil.getString(myPlan, "plan_interval");
            String interval = fragment.getString(plan_interval.equals("month") ? R.string.Month : R.string.Year);
            // The currency sign is ¥ when card_last4 equals "alipay" and $ otherwise.
            String unit = ObjectUtil.getString(myInfo, "card_last4").equals("alipay") ? "¥" : "$";
            // plan_amount is divided by 100, so 1999 gives 19.99 and 1000 gives 10.0, and the text
            // reads e.g. $19.99/ followed by the Month or Year string and the plan name in
            // brackets.
            double plan_amount = ObjectUtil.getDouble(myPlan, "plan_amount") / 100;
            fragment.tvPlan.setText(unit + plan_amount + "/" + interval + "(" + plan_name + ")");
        }
        // 期限
        String plan_expiry = ObjectUtil.getString(myPlan, "plan_expiry");
        // The raw expiry string is reformatted by CommonUtils.formatDateString before display.
        plan_expiry = CommonUtils.formatDateString(plan_expiry);
        fragment.tvBillDate.setText(plan_expiry);
    }

    public void getPlanSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> info = ObjectUtil.getMap(model.getPlanResultData(), "info");
                Map<String, Object> myPlan = ObjectUtil.getMap(model.getPlanResultData(), "user_plan");
                Map<String, Object> planUse = ObjectUtil.getMap(model.getPlanResultData(), "plan_use");
                Map<String, Object> time_zone = ObjectUtil.getMap(model.getPlanResultData(), "time_zone");
                // setupInfo runs before UserInfo.setIsMain below, so loadPlanInfo here checks the
                // is_main value already cached, not the one in this response; the rest of the
                // response is then written to UserInfo for later reads without a request.
                setupInfo(info, myPlan, planUse);
                UserInfo.setMyInfo(info);
                UserInfo.setMyPlan(myPlan);
                UserInfo.setPlanUse(planUse);
                UserInfo.setPushInfo(ObjectUtil.getMap(model.getPlanResultData(), "info_push"));
                UserInfo.setTimezoneInfo(time_zone);
                // The currency code comes from the country_code field of the time_zone map.
                UserInfo.setCurrency(ObjectUtil.getString(time_zone, "country_code"));
                UserInfo.setIsMain(ObjectUtil.getString(model.getPlanResultData(), "is_main"));
                UserInfo.setFlagInfo(ObjectUtil.getMap(model.getPlanResultData(),"flag"));
            }
        });
    }

    public void getPlanError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(model.getPlanResultMsg());
            }
        });
    }

    public void getPlanFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * 店铺列表
     */
    public void getStoresSuccess() {
        // Touches no widgets, so it stores the list in UserInfo straight from the callback without
        // runOnUiThread.
        ArrayList list = (ArrayList) model.getStoresResultData();
        UserInfo.setStoreList(list);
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

    /**
     * 积分信息
     */
    public void getRewardInfoSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both totals come from the num map inside data: availableReward fills the
                // received field and sendOut the sent field.
                Map map = ObjectUtil.getMap(model.getRewardInfo_data(), "num");
                // 累积获得
                int received = ObjectUtil.getInt(map, "availableReward");
                fragment.tvRewardReceived.setText(received + "");
                // 累计赠送
                int send = ObjectUtil.getInt(map, "sendOut");
                fragment.tvRewardSent.setText(send + "");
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

    /**
     * 订单信息
     */
    public void getMallDataSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reads the info map inside data; the three order counts are shown as integer
                // strings and the three amounts through getFloatString with a ¥ sign.
                Map info = ObjectUtil.getMap(model.getMallData_data(), "info");
                fragment.tvUnpaid.setText(ObjectUtil.getIntString(info, "obligation"));
                fragment.tvProgressing.setText(ObjectUtil.getIntString(info, "in_progress"));
                fragment.tvAllOrders.setText(ObjectUtil.getIntString(info, "all_orders"));
                fragment.tvPending.setText(ObjectUtil.getFloatString(info, "invoicing", "¥"));
                fragment.tvReceived.setText(ObjectUtil.getFloatString(info, "received", "¥"));
                fragment.tvRefund.setText(ObjectUtil.getFloatString(info, "refund", "¥"));
            }
        });
    }

    public void getMallDataError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public void getMallDataFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }
}
