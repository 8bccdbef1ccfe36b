/*
 * Drives the inventory detail screen. It parses the JSON passed to the activity into store info,
 * inventory info and an initial time range, fills the activity's public views from those maps, and
 * asks the model to reload the inventory figures for the chosen range. completeCreate does the
 * first fill and the first request, and onTimeRangeChange replaces the range and requests again.
 * Each model callback posts to the UI thread. There, a success replaces inventoryInfo with the
 * response's data and refills the views, while an error or failure shows a message.
 */
package com.taldelix.aseller.home;

import android.util.Log;
import android.view.View;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class InventoryDetailPresenter {
    //--------- MVP模型 ---------
    private InventoryDetailActivity activity;
    private InventoryDetailModel model;

    //--------- 控制器属性 ----------
    private String TAG = "InventoryDetailPresenter";
    /**
     * Raw maps from the init JSON. inventoryInfo is replaced by each successful response, and its
     * asin and sku are sent with the next request.
     */
    private Map storeInfo;
    private Map inventoryInfo;
    private String timeRangeType;
    private Date startDate;

    public InventoryDetailPresenter(InventoryDetailActivity activity, String jsonInitInfo) {
        this.activity = activity;
        this.model = new InventoryDetailModel(this);

        Map initInfo = new Gson().fromJson(jsonInitInfo, new TypeToken<Map<String, Object>>() {
        }.getType());
        storeInfo = ObjectUtil.getMap(initInfo, "storeInfo");
        inventoryInfo = ObjectUtil.getMap(initInfo, "inventoryInfo");
        setSelectTimeRange(ObjectUtil.getString(initInfo, "timeRangeType"), ObjectUtil.getString(initInfo, "startDate"));
    }

    public void completeCreate(){
        // The account timezone is applied first, and setupStoreInfo overrides it when the store
        // carries its own time_zone map.
        setupTimezoneInfo(UserInfo.getTimezoneSimpleName(), UserInfo.getTimezoneUtcDiff());

        setupStoreInfo();
        setupInventoryInfo();

        refresh();
    }

    private void setupTimezoneInfo(String timezone, int utcDiff){
        // Builds an offset id from the whole-hour difference: 8 gives "GMT+8", -5 gives "GMT-5"
        // and 0 gives "GMT0".
        activity.tcDateTime.setTimeZone("GMT" + (utcDiff > 0 ? "+" : "") + utcDiff);
        activity.tvTimezone.setText("("+timezone+")");
    }

    private void setSelectTimeRange(String type, String dateString){
        // A type of "0" is stored as "1"; any other value is kept as given.
        this.timeRangeType =  type.equals("0") ? "1" : type;

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // An empty date string leaves startDate unset, and a parse error sets it to null. In
            // both cases refresh sends an empty start_time.
            if (dateString.length() != 0) {
                this.startDate = formatter.parse(dateString);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            this.startDate = null;
        }
    }

    private void setupStoreInfo() {
        if (storeInfo.size() != 0) {
            Map timeZoneInfo = ObjectUtil.getMap(storeInfo, "time_zone");
            if (timeZoneInfo.size() != 0) {
                setupTimezoneInfo(ObjectUtil.getString(timeZoneInfo, "area_name"), ObjectUtil.getInt(timeZoneInfo, "utc_area"));
            }
            //--subtitle-------
            String subtitle = ObjectUtil.getString(storeInfo, "label");
            // Falls back to the "lable" key when "label" is empty or absent.
            if (subtitle.length() == 0){
                subtitle = ObjectUtil.getString(storeInfo, "lable");
            }
            if (subtitle.length() != 0) {
                // The label is inserted into the InStore string resource through String.format.
                activity.tvSubTitle.setText(String.format(activity.getResources().getString(R.string.InStore), subtitle));
                activity.tvSubTitle.setVisibility(View.VISIBLE);
            }else{
                activity.tvSubTitle.setVisibility(View.GONE);
            }
        }
    }

    private void setupInventoryInfo() {
        // An empty map, such as a response without data, leaves every view as it was.
        if (inventoryInfo.size() != 0) {
            activity.tvProductTitle.setText(ObjectUtil.getString(inventoryInfo, "title"));
            activity.tvASIN.setText(ObjectUtil.getString(inventoryInfo, "asin"));

            String sku = ObjectUtil.getString(inventoryInfo, "sku");
            if (sku.length() == 0){
                activity.vgSku.setVisibility(View.GONE);
            }else{
                activity.vgSku.setVisibility(View.VISIBLE);
                activity.tvSKU.setText(sku);
            }
            // The price text is the "code" value followed directly by the formatted price.
            activity.tvPrice.setText(ObjectUtil.getString(inventoryInfo, "code") + ObjectUtil.getFloatString(inventoryInfo, "price"));
            // Any exception from starting the image load is swallowed; the default product image
            // is the placeholder.
            try {
                Glide.with(activity)
                        .load(ObjectUtil.getString(inventoryInfo, "img"))
                        .placeholder(R.mipmap.default_product)
                        .into(activity.ivProduct);
            } catch (Exception ignored) {
            }

            activity.tvValue0.setText(ObjectUtil.getIntString(inventoryInfo, "TotalSupplyQuantity"));
            activity.tvValue1.setText(ObjectUtil.getIntString(inventoryInfo, "inboundShipped"));
            activity.tvValue2.setText(ObjectUtil.getIntString(inventoryInfo, "inboundReceiving"));
            activity.tvValue3.setText(ObjectUtil.getIntString(inventoryInfo, "RecommendedReplenishmentQty"));
            activity.tvValue4.setText(ObjectUtil.getIntString(inventoryInfo, "unfulfillableTotal"));
            activity.tvValue5.setText(ObjectUtil.getIntString(inventoryInfo, "reservedTotal"));

            // Values 40 to 44 break down unfulfillable stock and 50 to 52 break down reserved
            // stock, matching the activity's expandable groups vg400 and vg500.
            activity.tvValue40.setText(ObjectUtil.getIntString(inventoryInfo, "unfulfillableCustomer"));
            activity.tvValue41.setText(ObjectUtil.getIntString(inventoryInfo, "unfulfillableWarehouse"));
            activity.tvValue42.setText(ObjectUtil.getIntString(inventoryInfo, "unfulfillableCarrier"));
            activity.tvValue43.setText(ObjectUtil.getIntString(inventoryInfo, "unfulfillableDefective"));
            activity.tvValue44.setText(ObjectUtil.getIntString(inventoryInfo, "unfulfillableDistributor"));

            activity.tvValue50.setText(ObjectUtil.getIntString(inventoryInfo, "reservedCustomer"));
            activity.tvValue51.setText(ObjectUtil.getIntString(inventoryInfo, "reservedTransshipment"));
            activity.tvValue52.setText(ObjectUtil.getIntString(inventoryInfo, "reservedFc"));
        }
    }

    //----日期筛选事件----
    public void onTimeRangeChange(String timeType, Date startDate) {
        // Both values come from the date header and are stored unchecked before reloading.
        this.timeRangeType = timeType;
        this.startDate = startDate;
        this.refresh();
    }

    //=============== Model调用事件 ================

    public void refresh() {
        // The success handler hides this loading indicator once the views are refilled.
        activity.showLoading();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        // A null storeInfo sends an empty sellerId; a null startDate sends an empty start_time.
        this.model.doGetInventoryDetail(
                this.storeInfo == null ? "" : ObjectUtil.getString(this.storeInfo, "id"),
                this.timeRangeType,
                this.startDate == null ? "" : formatter.format(this.startDate),
                ObjectUtil.getString(inventoryInfo, "asin"),
                ObjectUtil.getString(inventoryInfo, "sku"));
    }

    /**
     * View updates must run on the UI thread, so the whole refill is posted there.
     */
    public void getInventoryDetailSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                inventoryInfo = model.getInventoryDetail_resultData();
                setupInventoryInfo();
                activity.hideLoading();
            }
        });
    }

    public void getInventoryDetailError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the server's own msg from the stored error response.
                activity.showMessage(model.getInventoryDetail_resultMsg());
            }
        });
    }

    public void getInventoryDetailFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

}
