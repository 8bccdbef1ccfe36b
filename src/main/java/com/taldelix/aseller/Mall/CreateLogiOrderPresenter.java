/*
 * Drives a three-step form for creating a shipping (logistics) order. Step 0 picks the origin,
 * destination, channel and means. Step 1 collects one or more cargo rows. Step 2 picks the pickup
 * date, the address, extra services and a target price. setStep shows one step's container at a
 * time, and onStepNext and onStepBack move between them. Drafts are restored from UserInfo on
 * start and saved back when leaving from step 0. They are cleared once creation succeeds.
 * getParams builds the request map that is used both for the suggested-price query and for order
 * creation, and the model reports back through the success/error/failure callbacks.
 */
package com.taldelix.aseller.Mall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.taldelix.aseller.Mall.Provider.LogiChannelProvider;
import com.taldelix.aseller.Mall.Provider.LogiFromProvider;
import com.taldelix.aseller.Mall.Provider.LogiMeansProvider;
import com.taldelix.aseller.Mall.Provider.LogiToProvider;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.ASRecorder;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMultipleSelectorView;
import com.taldelix.aseller.common.UserInfo;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.LinkagePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkagePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CreateLogiOrderPresenter implements LogiOrderOperViewHelper.LogiOrderOperViewHelperActionListener {
    private CreateLogiOrderActivity activity;
    private CreateLogiOrderModel model;
    /**
     * Current form step, 0 to 2. It decides which container setStep shows and which checks
     * onStepNext runs.
     */
    private int step = 0;
    private LinkagePicker fromPicker, toPicker, channelPicker, meansPicker;
    private DatePicker datePicker;
    private PopupMultipleSelectorView shippingMethodSelector;
    /**
     * One checkbox per extra-service entry, built in setupInput3. getParams maps the checked
     * labels back to their keys.
     */
    private ArrayList<CheckBox> cbList = new ArrayList<CheckBox>();
    private ArrayList<CargoView> cargoViewList = new ArrayList<CargoView>();
    /**
     * Selected address map, read for "contacts", "phone", "address" and "address_id". If it is
     * null or empty, onClickCreate blocks creation.
     */
    private Map addressInfo;
    /**
     * Sent unchanged as the "type" request parameter.
     */
    public String takeType = "1";
    /**
     * Set just before the activity finishes after a successful create, so that onStepBack clears
     * the saved drafts instead of saving them.
     */
    private boolean createSuccess = false;

    public CreateLogiOrderPresenter(CreateLogiOrderActivity activity){
        this.activity = activity;
        this.model = new CreateLogiOrderModel(this);
    }

    /**
     * Restores all three steps from the drafts kept in UserInfo. It is meant to run once, because
     * setupInput3 appends a new checkbox for every extra-service entry on each call.
     */
    public void completeCreate(){
        setupInput1();
        setupInput2();
        setupInput3();
    }

    private void setupInput1(){
        Map<String, Object> map = UserInfo.getCreateLogiInput1();
        activity.tvFrom.setText(ObjectUtil.getString(map,"tvFrom"));
        activity.tvTo.setText(ObjectUtil.getString(map,"tvTo"));
        activity.tvChannel.setText(ObjectUtil.getString(map,"tvChannel"));
        activity.tvMeans.setText(ObjectUtil.getString(map,"tvMeans"));
    }

    public void setupInput2(){
        for (Object o : UserInfo.getCreateLogiInput2()) {
            addCargoView(ObjectUtil.getMap(o));
        }
        // Guarantees at least one cargo row when no draft rows exist.
        if (cargoViewList.size() == 0) { addCargoView(null); }
        setupCargoViewDeletable();
    }

    public void setupInput3(){

        activity.tvGiveDay.setText(UserInfo.getLogiTimeliness());
        // Shows the first value of the distribution map as the initial shipping method. getParams
        // later converts the displayed label back to its key.
        activity.tvShippingMethod.setText(ObjectUtil.getString(UserInfo.getLogiDistributionInfo().values().toArray()[0]));

        for (Object am : UserInfo.getLogiAdditionalInfo().values()) {

            CheckBox cb = new CheckBox(activity);
            ViewGroup.LayoutParams lpProduct = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cb.setLayoutParams(lpProduct);
            cb.setLines(1);
            cb.setText(ObjectUtil.getString(am));
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking or unchecking an extra service changes the "additional" parameter,
                    // so the suggested price is requested again with the current inputs.
                    model.doGetSuggestLogicAmount(getParams());
                }
            });
            activity.flOther.addView(cb);
            cbList.add(cb);
        }

        Map<String, Object> map = UserInfo.getCreateLogiInput3();
        activity.tvWhen.setText(ObjectUtil.getString(map,"tvWhen"));
        this.addressInfo = ObjectUtil.getMap(map,"addressInfo");
        activity.tvContactName.setText(ObjectUtil.getString(this.addressInfo,"contacts"));
        activity.tvContactPhone.setText(ObjectUtil.getString(this.addressInfo,"phone"));
        activity.tvAddress.setText(ObjectUtil.getString(this.addressInfo,"address"));
    }

    /**
     * Persists the current inputs as drafts in UserInfo, in the same three groups and with the
     * same keys that setupInput1/2/3 read back.
     */
    public void saveInput(){
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.put("tvFrom", activity.tvFrom.getText().toString());
        map1.put("tvTo",activity.tvTo.getText().toString());
        map1.put("tvChannel",activity.tvChannel.getText().toString());
        map1.put("tvMeans",activity.tvMeans.getText().toString());
        UserInfo.setCreateLogiInput1(map1);

        ArrayList<Object> array = new ArrayList<Object>();
        for (CargoView cv : cargoViewList) {
            // Only visible cargo rows are stored as drafts.
            if (cv.getVisibility() == View.VISIBLE) {
                array.add(cv.getInputInfo());
            }
        }
        UserInfo.setCreateLogiInput2(array);

        Map<String, Object> map3 = new HashMap<String, Object>();
        map3.put("tvWhen", activity.tvWhen.getText().toString());
        // The "addressInfo" key is left out when no address was chosen.
        if (this.addressInfo != null) {
            map3.put("addressInfo", addressInfo);
        }
        UserInfo.setCreateLogiInput3(map3);

    }

    private void clearInput(){
        UserInfo.setCreateLogiInput1(new HashMap<String, Object>());
        UserInfo.setCreateLogiInput2(new ArrayList<Object>());
        UserInfo.setCreateLogiInput3(new HashMap<String, Object>());
    }

    /**
     * Shows only the container for the given step. The Next button is hidden on the last step,
     * where creation is triggered elsewhere. Values outside 0 to 2 change only the stored step.
     */
    private void setStep(int step){
        this.step = step;
        switch (step){
            case 0: {
                activity.tvNext.setVisibility(View.VISIBLE);
                activity.vgContainer1.setVisibility(View.VISIBLE);
                activity.vgContainer2.setVisibility(View.GONE);
                activity.vgContainer3.setVisibility(View.GONE);
            } break;

            case 1 :{
                activity.tvNext.setVisibility(View.VISIBLE);
                activity.vgContainer1.setVisibility(View.GONE);
                activity.vgContainer2.setVisibility(View.VISIBLE);
                activity.vgContainer3.setVisibility(View.GONE);
            }break;

            case 2: {
                activity.tvNext.setVisibility(View.GONE);
                activity.vgContainer1.setVisibility(View.GONE);
                activity.vgContainer2.setVisibility(View.GONE);
                activity.vgContainer3.setVisibility(View.VISIBLE);

                // Entering step 2 requests the suggested price. The reply fills tvSuggest, and its
                // "bid" becomes the minimum price that onClickCreate enforces.
                model.doGetSuggestLogicAmount(getParams());
            } break;

            default:break;
        }
    }

    /**
     * true 表示已经拦截了回退操作
     * @return
     */
    public boolean onStepBack(){
        // Three outcomes. After a successful create, drafts are cleared and the back action
        // proceeds. On step 0, drafts are saved and the back action proceeds. Otherwise the form
        // moves back one step and the back action is consumed.
        activity.hideKeyboard();
        if (createSuccess)
        {
            clearInput();
            return false;
        }
        if (step == 0)
        {
            saveInput();
            return false;
        }
        else
        {
            setStep(step -1 );
            return true;
        }
    }

    /**
     * Validates only the current step's fields. The first missing value shows a message and stops
     * without advancing. Step 2 has no case here, so nothing happens if this is called on the last
     * step.
     */
    public void onStepNext(){
        activity.hideKeyboard();

        switch (step){
            case 0 :{

                if (activity.tvTo.getText().toString().length() == 0)
                {
                    activity.showMessage("请选择收货仓库。");
                    return;
                }

                if (activity.tvChannel.getText().toString().length() == 0)
                {
                    activity.showMessage("请选择渠道");

                    return;
                }

                if (activity.tvMeans.getText().toString().length() == 0)
                {
                    activity.showMessage("请选择方式");
                    return;
                }

                ASRecorder.logEvent("App_Event_ClickLogiNext1","我要发货-下一步1");

                setStep(1);

            } break;

            case 1 :{

                for (CargoView cv : cargoViewList) {

                    // checkInput returns an empty string when a row is valid. Rows are checked in
                    // order, and only the first error message is shown.
                    String str = cv.checkInput();
                    if (str.length() != 0)
                    {
                        activity.showMessage(str);
                        return;
                    }
                }

                ASRecorder.logEvent("App_Event_ClickLogiNext2","我要发货-下一步2");

                setStep(2);

            }break;
        }

    }

    /**
     * Created lazily and reused, so the previous choice persists between openings. With max and
     * min both set to 1, exactly one entry is submitted, which is why onSubmit reads index 0.
     */
    public void showShippingMethodSelector(){
        if (this.shippingMethodSelector == null) {
            this.shippingMethodSelector = new PopupMultipleSelectorView(activity);
            this.shippingMethodSelector.setDataList(activity.tvShippingMethod.getHint().toString(), new ArrayList<Object>(UserInfo.getLogiDistributionInfo().values()), null, 0);
            this.shippingMethodSelector.setMax(1);
            this.shippingMethodSelector.setMin(1);
            this.shippingMethodSelector.setSubmitListener(new PopupMultipleSelectorView.PopupMultipleSelectorViewListener() {
                @Override
                public void onSubmit(ArrayList<Object> selectedList) {
                    activity.tvShippingMethod.setText(ObjectUtil.getString(selectedList.get(0)));
                }
            });
        }
        this.shippingMethodSelector.showAsDropDown(activity.ivShipping,0,0);
    }

    public void onClickCreate(){

        if (activity.tvWhen.getText().toString().length() == 0)
        {
            activity.showMessage("请选择取件时间");
            return;
        }

        if (this.addressInfo == null || this.addressInfo.size() == 0)
        {
            activity.showMessage("请完善地址信息");
            return;
        }

        if (activity.etPrice.getText().toString().length() == 0)
        {
            activity.showMessage("请输入目标价格。");
            return;
        }

        // The entered price is compared as a float with the suggested "bid". For example, if bid
        // is 120 and the input is "100", creation is rejected. Input "120" passes.
        if (ObjectUtil.getFloat(activity.etPrice.getText().toString()) < ObjectUtil.getFloat(model.getSuggestLogicAmount_data(),"bid"))
        {
            activity.showMessage("目标价格不能低于最低建议价格");
            return;
        }

        ASRecorder.logEvent("App_Event_ClickCreateLogiOrder","我要发货-点击生成订单");

        // The loading indicator stays up until the model calls one of the createLogiOrder
        // callbacks.
        activity.showLoading();
        model.doCreateLogiOrder(getParams());
    }

    // 创建订单的参数封装逻辑
    private Map<String, String> getParams(){

        ArrayList<String> valuearray = new ArrayList<String>();
        for (CheckBox cb : this.cbList) {
            if (cb.isChecked()) {
                valuearray.add(cb.getText().toString());
            }
        }

        // Reverse lookup: each extra-service key whose value matches a checked label is collected.
        // For example, if keys k1 and k2 are checked, "additional" becomes "k1,k2", in the map's
        // key order.
        ArrayList<String> keyArray = new ArrayList<String>();
        for (Object key : UserInfo.getLogiAdditionalInfo().keySet()) {
            if (valuearray.contains(ObjectUtil.getString(UserInfo.getLogiAdditionalInfo(),key)) == true) {
                keyArray.add((String)key);
            }
        }
        String distribution = activity.tvShippingMethod.getText().toString();
        // Replaces the displayed shipping label with its key. If no value matches, the label text
        // itself is sent.
        for (Object key : UserInfo.getLogiDistributionInfo().keySet()) {
            if (distribution.equals(ObjectUtil.getString(UserInfo.getLogiDistributionInfo(),key))) {
                distribution = (String)key;
            }
        }

        // tvTo holds "first / second" as written by showToSelector. For example, "A / B" splits
        // into ["A", "B"]. The first part is converted to a country code, and the second is sent
        // as the destination.
        String targe[] = activity.tvTo.getText().toString().split(" / ");

        Map<String, String> params = new HashMap<String, String>();
        params.put("maskId", MyMask.getMaskId());
        params.put("target_price",activity.etPrice.getText().toString());

        params.put("departure",activity.tvFrom.getText().toString());
        params.put("marketplace_country", LogiToProvider.getCountryCode(targe[0]));
        params.put("destination",targe[1]);

        // Channel and means are shown as labels and sent as the matching keys from the UserInfo
        // maps.
        params.put("channel",CommonUtils.getKeyFromMapWithValue(UserInfo.getLogiChannelInfo(),activity.tvChannel.getText().toString()) );
        params.put("means",CommonUtils.getKeyFromMapWithValue(UserInfo.getLogiMeansInfo(), activity.tvMeans.getText().toString()));
        params.put("type",this.takeType);
        params.put("pick_up_time", activity.tvWhen.getText().toString());
        params.put("address_id", ObjectUtil.getString(this.addressInfo,"address_id"));
        params.put("additional", CommonUtils.joinList(keyArray,null,","));
        params.put("distribution", distribution);
        // Cargo rows are serialized with Gson into a JSON array, one entry per row from
        // getRequestParams.
        params.put("cargo_info",(new Gson()).toJson(getCargoInfoListRequestParams()));
        params.put("notes", activity.etPostscript.getText().toString());

        return params;
    }

    /**
     * Collects request parameters from every cargo row in the list.
     */
    private List getCargoInfoListRequestParams(){

        ArrayList array = new ArrayList();
        for (CargoView cv : cargoViewList) {
            array.add(cv.getRequestParams());
        }
        return array;
    }

    ///////////////////////////////////////////////////////////////////
    /// 选择方式 渠道

    public void showFromSelector(){
        if (this.fromPicker == null) {
            this.fromPicker = new LinkagePicker(activity);
            this.fromPicker.setData(new LogiFromProvider());
            this.fromPicker.setOnLinkagePickedListener(new OnLinkagePickedListener() {
                @Override
                public void onLinkagePicked(Object first, Object second, Object third) {
                    // Only the second-level item is shown and later sent as "departure".
                    activity.tvFrom.setText(""+second);
                }
            });
        }
        this.fromPicker.show();
    }

    public void showToSelector(){
        if (this.toPicker == null) {
            this.toPicker = new LinkagePicker(activity);
            this.toPicker.setData(new LogiToProvider());
            this.toPicker.setOnLinkagePickedListener(new OnLinkagePickedListener() {
                @Override
                public void onLinkagePicked(Object first, Object second, Object third) {
                    // Both levels are joined with " / ", which is the exact separator getParams
                    // splits on.
                    activity.tvTo.setText(first + " / " + second);
                }
            });
        }
        this.toPicker.show();
    }

    public void showChannelSelector(){
        if (this.channelPicker == null) {
            this.channelPicker = new LinkagePicker(activity);
            this.channelPicker.setData(new LogiChannelProvider());
            this.channelPicker.setOnLinkagePickedListener(new OnLinkagePickedListener() {
                @Override
                public void onLinkagePicked(Object first, Object second, Object third) {
                    activity.tvChannel.setText(""+second);
                }
            });
        }
        this.channelPicker.show();
    }

    public void showMeansSelector(){
        if (this.meansPicker == null) {
            this.meansPicker = new LinkagePicker(activity);
            this.meansPicker.setData(new LogiMeansProvider());
            this.meansPicker.setOnLinkagePickedListener(new OnLinkagePickedListener() {
                @Override
                public void onLinkagePicked(Object first, Object second, Object third) {
                    activity.tvMeans.setText(""+second);
                }
            });
        }
        this.meansPicker.show();
    }

    ///////////////////////////////////////////////////////////////////
    /// CargoView  实现动态添加一组货物信息。以及 信息的封装。

    public void setupCargoViewDeletable(){
        // The remove icon is shown only when there is more than one row, so the last row cannot be
        // deleted.
        int visible = cargoViewList.size() > 1 ? View.VISIBLE : View.GONE;
        for (CargoView cv : cargoViewList) {
            cv.ivRemove.setVisibility(visible);
        }
    }

    /**
     * Appends a cargo row pre-filled from info (null gives an empty row). The row is added to both
     * cargoViewList and vgCargoContainer, and the delete listener removes it from both so they
     * stay in step.
     */
    public void addCargoView(Map info){
        activity.hideKeyboard();
        CargoView cv = new CargoView(activity);
        cv.setInputInfo(info);
        cv.setListener(new CargoView.CargoViewListener() {
            @Override
            public void cargoViewListener_onClickDelete(CargoView cargoView) {
                activity.hideKeyboard();
                cargoViewList.remove(cargoView);
                activity.vgCargoContainer.removeView(cargoView);
                // After a removal the row count may drop to one, so the remove icons are
                // re-evaluated.
                setupCargoViewDeletable();
            }
        });
        cargoViewList.add(cv);
        this.activity.vgCargoContainer.addView(cv);
    }

    ///////////////////////////////////////////////////////////////////
    /// 取件时间

    public void showDateSelector(){
        if (this.datePicker == null) {
            this.datePicker = new DatePicker(activity);

            DateWheelLayout layout = this.datePicker.getWheelLayout();
            layout.setDateMode(0);
            layout.setDateFormatter(new UnitDateFormatter());
            // Selectable dates run from today to three months ahead.
            layout.setRange(DateEntity.today(), DateEntity.monthOnFuture(3));
            layout.setCurtainEnabled(true);
            layout.setIndicatorEnabled(true);

            this.datePicker.setOnDatePickedListener(new OnDatePickedListener() {
                @Override
                public void onDatePicked(int year, int month, int day) {
                    // Produces "year-month-day" without zero padding, so single-digit months and
                    // days appear as one digit. The value is sent as "pick_up_time".
                    activity.tvWhen.setText(""+year+"-"+month+"-"+day);
                }
            });
            this.datePicker.getWheelLayout().setResetWhenLinkage(false);
        }
        this.datePicker.show();
    }

    ///////////////////////////////////////////////////////////////////
    /// 地址处理

    public void didSelectedAddressInfo(Map info){
        // Replaces the stored address. This map is what saveInput persists and what getParams
        // reads "address_id" from.
        this.addressInfo = info;
        this.activity.tvContactName.setText(ObjectUtil.getString(info,"contacts"));
        this.activity.tvContactPhone.setText(ObjectUtil.getString(info,"phone"));
        this.activity.tvAddress.setText(ObjectUtil.getString(info,"address"));
    }

    public void createLogiOrderSuccess() {
        // Each model callback switches to the UI thread before touching views.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage("发货订单已创建，准备跳转支付", 1000, new Runnable() {
                    @Override
                    public void run() {
                        // After the 1000 ms message, the "info" map from the create response is
                        // posted on EventBus under "NotifyCreatedLogiOrderSuccess", the flag is
                        // set, and the screen closes.
                        EventBus.getDefault().post(new MessageEvent("NotifyCreatedLogiOrderSuccess","",ObjectUtil.getMap(model.createLogiOrder_data(),"info")));
                        createSuccess = true;
                        activity.finish();
                    }
                });

            }
        });
    }

    public void createLogiOrderError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the server-provided message for a rejected create. Failure shows the
                // generic network error string instead.
                activity.showMessage(model.createLogiOrder_msg());
            }
        });
    }

    public void createLogiOrderFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }


    public void getSuggestLogicAmountSuccess(){

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Formats the suggested range from "bid" to "bid_big".
                String bid = ObjectUtil.getFloatString(model.getSuggestLogicAmount_data(),"bid");
                String bid_big = ObjectUtil.getFloatString(model.getSuggestLogicAmount_data(),"bid_big");
                activity.tvSuggest.setText("建议价格: ¥ " + bid + " ~ ¥ " + bid_big );
            }
        });

    }

    public void getSuggestLogicAmountError(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getSuggestLogicAmount_msg());
            }
        });
    }

    public void getSuggestLogicAmountFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
