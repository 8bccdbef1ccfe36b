/*
 * Drives a three-step form for creating a logistics order: step 0 picks origin, destination,
 * channel, means and shipping method, step 1 collects cargo rows, and step 2 collects pickup time,
 * address, price and extra options. Draft input is restored from UserInfo when the screen opens
 * and saved back there when the user backs out of the first step; after a successful creation the
 * draft is cleared instead. getParams builds a single request map that is used for both the
 * suggested-price request and the create request sent through the model. The model reports results
 * through the success, error and failure callbacks, which switch to the UI thread before touching
 * views.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.taldelix.aseller.Mall.Provider.LogiFromProvider;
import com.taldelix.aseller.Mall.Provider.LogiPickTimeProvider;
import com.taldelix.aseller.Mall.Provider.LogiToProvider;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.ASRecorder;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMenuView;
import com.taldelix.aseller.common.PopupMultipleSelectorView;
import com.taldelix.aseller.common.UserInfo;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.LinkagePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkagePickedListener;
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
     * Raw maps chosen from UserInfo lists; their "num" entries become request values, and their
     * "cn"/"en" or "describe"/"describe_en" entries are displayed.
     */
    private Map selectedChannel;
    private Map selectedMean;
    private PopupMultipleSelectorView shippingMethodSelector;
    private Map selectedDistribution;
    private Map addressInfo;
    /**
     * Current form page, 0 to 2; setStep keeps it in sync with which container is visible.
     */
    private int step = 0;
    /**
     * One checkbox per additional-service option, with the option map as its tag; getParams reads
     * the checked ones from here.
     */
    private ArrayList<CheckBox> cbList = new ArrayList<>();
    /**
     * Every cargo row added and not deleted, in display order; the delete listener removes rows
     * from both this list and the container.
     */
    private ArrayList<CargoView> cargoViewList = new ArrayList<>();

    private LinkagePicker fromPicker;
    private LinkagePicker toPicker;
    private DatePicker datePicker;
    /**
     * Sent as the "type" request value; it is public so it can be set from outside the presenter.
     */
    public String takeType = "1";
    /**
     * Set only after a successful creation, so that onStepBack clears the saved draft instead of
     * saving it.
     */
    private boolean createSuccess = false;

    public CreateLogiOrderPresenter(CreateLogiOrderActivity activity) {
        this.activity = activity;
        this.model = new CreateLogiOrderModel(this);
    }

    /**
     * Restores all three steps from stored data and shows the city reminder in the current
     * language.
     */
    public void completeCreate() {
        setupInput1();
        setupInput2();
        setupInput3();
        activity.tvReminder.setText(ObjectUtil.getString(UserInfo.getLogiCityReminder(), UserInfo.isChinese() ? "cn" : "en"));
    }

    private void setupInput1() {
        // Restores the destination, channel and means from the draft that saveInput stored; the
        // origin text is not restored here.
        Map input1 = UserInfo.getCreateLogiInput1();
        activity.tvTo.setText(ObjectUtil.getString(input1, "tvTo"));
        setSelectedChannel(ObjectUtil.getMap(input1, "selectedChannel"));
        setSelectedMean(ObjectUtil.getMap(input1, "selectedMean"));
    }

    public void setupInput2() {
        List list = UserInfo.getCreateLogiInput2();
        for (Object o : list) {
            Map item = ObjectUtil.getMap(o);
            addCargoView(item);
        }
        // Guarantees at least one cargo row, so step 1 is never empty even without a saved draft.
        if (cargoViewList.size() == 0) {
            addCargoView(null);
        }
        setupCargoViewDeletable();
    }

    public void setupInput3() {
        activity.vgCoupon.setVisibility(UserInfo.logiCouponVisible() ? View.VISIBLE : View.GONE);
        // Preselects the first distribution option, so this expects a non-empty distribution list.
        setSelectedDistribution(ObjectUtil.getMap(UserInfo.getLogiDistributionList().get(0)));
        List list = UserInfo.getLogiAdditionalList();
        for (Object o : list) {
            Map item = ObjectUtil.getMap(o);
            CheckBox checkBox = new CheckBox(activity);
            checkBox.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            checkBox.setLines(1);
            checkBox.setText(ObjectUtil.getString(item, UserInfo.isChinese() ? "cn" : "en"));
            checkBox.setTag(item);
            // Any toggle re-requests the suggested price with the full current parameters, because
            // the selected extras change the "additional" value.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    model.doGetSuggestLogicAmount(getParams());
                }
            });
            activity.flOther.addView(checkBox);
            cbList.add(checkBox);
        }
    }

    /**
     * Stores the draft that setupInput1 and setupInput2 read back on the next visit.
     */
    public void saveInput() {
        Map input1 = new HashMap();
        input1.put("tvFrom", activity.tvFrom.getText().toString());
        input1.put("tvTo", activity.tvTo.getText().toString());
        input1.put("selectedChannel", selectedChannel);
        input1.put("selectedMean", selectedMean);
        UserInfo.setCreateLogiInput1(input1);

        List input2 = new ArrayList();
        for(CargoView view : cargoViewList) {
            // Only visible cargo rows are saved; hidden rows are dropped from the draft.
            if(view.getVisibility() == View.VISIBLE) {
                input2.add(view.getInputInfo());
            }
        }
        UserInfo.setCreateLogiInput2(input2);
    }

    private void clearInput() {
        UserInfo.setCreateLogiInput1(new HashMap());
        UserInfo.setCreateLogiInput2(new ArrayList());
    }

    private void setSelectedMean(Map item) {
        selectedMean = item;
        activity.tvMeans.setText(ObjectUtil.getString(selectedMean, UserInfo.isChinese() ? "cn" : "en"));
    }

    private void setSelectedChannel(Map item) {
        selectedChannel = item;
        activity.tvChannel.setText(ObjectUtil.getString(selectedChannel, UserInfo.isChinese() ? "describe" : "describe_en"));
    }

    private void setSelectedDistribution(Map item) {
        selectedDistribution = item;
        activity.tvShippingMethod.setText(ObjectUtil.getString(selectedDistribution, UserInfo.isChinese() ? "cn" : "en"));
    }

    private void setStep(int s) {
        step = s;
        // Exactly one container is shown per step, and the Next button is hidden on the last step,
        // where submission goes through onClickCreate instead.
        switch (step) {
            case 0:
                activity.tvNext.setVisibility(View.VISIBLE);
                activity.vgContainer1.setVisibility(View.VISIBLE);
                activity.vgContainer2.setVisibility(View.GONE);
                activity.vgContainer3.setVisibility(View.GONE);
                break;
            case 1:
                activity.tvNext.setVisibility(View.VISIBLE);
                activity.vgContainer1.setVisibility(View.GONE);
                activity.vgContainer2.setVisibility(View.VISIBLE);
                activity.vgContainer3.setVisibility(View.GONE);
                break;
            case 2:
                activity.tvNext.setVisibility(View.GONE);
                activity.vgContainer1.setVisibility(View.GONE);
                activity.vgContainer2.setVisibility(View.GONE);
                activity.vgContainer3.setVisibility(View.VISIBLE);
                // Entering step 2 copies the channel text into the summary and fetches a price
                // suggestion for the bid check in onClickCreate.
                activity.tvGiveDay.setText(activity.tvChannel.getText());
                model.doGetSuggestLogicAmount(getParams());
                break;
        }
    }

    /**
     * Returns true when it handled back by moving to the previous step, and false when there is no
     * earlier step or the order was already created.
     */
    public boolean onStepBack() {
        activity.hideKeyboard();
        if(createSuccess) {
            clearInput();
            return false;
        }
        if (step == 0) {
            saveInput();
            return false;
        } else {
            setStep(step - 1);
            return true;
        }
    }

    /**
     * Validates the visible step before advancing; the first failing check shows its message and
     * stops, and step 2 is never advanced from here.
     */
    public void onStepNext() {
        activity.hideKeyboard();
        if (step == 0) {
            // step 1
            if (activity.tvFrom.getText().toString().length() == 0) {
                // The message combines the localized prompt with the empty field's hint.
                activity.showMessage(activity.getString(R.string.PleaseSelect) + " " + activity.tvFrom.getHint());
                return;
            }
            if (activity.tvTo.getText().toString().length() == 0) {
                activity.showMessage(activity.getString(R.string.PleaseSelect) + " " + activity.tvTo.getHint());
                return;
            }
            if (activity.tvChannel.getText().toString().length() == 0) {
                activity.showMessage(activity.getString(R.string.PleaseSelect) + " " + activity.tvChannel.getHint());
                return;
            }
            if (activity.tvShippingMethod.getText().toString().length() == 0) {
                activity.showMessage(activity.getString(R.string.PleaseSelect) + " " + activity.tvShippingMethod.getHint());
                return;
            }
            ASRecorder.logEvent("App_Event_ClickLogiNext1", "我要发货-下一步1");
            setStep(1);
        } else if (step == 1) {
            // step 2
            for(CargoView view : cargoViewList) {
                String error = view.checkInput();
                if(error.length() != 0) {
                    activity.showMessage(error);
                    return;
                }
            }
            ASRecorder.logEvent("App_Event_ClickLogiNext2", "我要发货-下一步2");
            setStep(2);
        }
    }

    public void showShippingMethodSelector() {
        PopupMenuView view = new PopupMenuView(activity);
        view.setMenuTitle(activity.tvShippingMethod.getHint().toString());
        view.setMenuList(UserInfo.getLogiDistributionList(), UserInfo.isChinese() ? "cn" : "en");
        view.setListener(new PopupMenuView.PopupMenuViewListener() {
            @Override
            public void popupMenuView_didSelected(PopupMenuView popupMenuView, int position, Object item) {
                setSelectedDistribution(ObjectUtil.getMap(item));
            }
        });
        view.showAsDropDown(activity.ivShipping);
    }

    /**
     * Checks pickup time, address and price in that order, then rejects a price below the
     * suggested "bid" before sending the create request.
     */
    public void onClickCreate() {
        if (activity.tvWhen.getText().toString().length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseSelect) + activity.tvWhen.getHint());
            return;
        }
        if (addressInfo == null || addressInfo.size() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseSelect) + activity.tvAddress.getHint());
            return;
        }
        if (activity.etPrice.getText().toString().length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseSelect) + activity.etPrice.getHint());
            return;
        }
        // Compares against the most recent suggestion from setStep(2) or a checkbox toggle; for
        // example, a typed 80 against a bid of 95 shows PriceLowerTip.
        if ((ObjectUtil.getFloat(activity.etPrice.getText().toString())) < (ObjectUtil.getFloat(model.getSuggestLogicAmount_data(), "bid"))) {
            activity.showMessage(R.string.PriceLowerTip);
            return;
        }

        ASRecorder.logEvent("App_Event_ClickCreateLogiOrder", "我要发货-点击生成订单");
        activity.showLoading();
        model.doCreateLogiOrder(getParams());
    }

    /**
     * Builds the request map from the current screen state; it is shared by the suggestion request
     * and the create request.
     */
    private Map<String, String> getParams() {
        String additional = "";
        for(CheckBox checkBox : cbList) {
            if(checkBox.isChecked()) {
                // Joins the "num" of each checked option with a leading comma; for example, nums 2
                // and 5 give ",2,5", which is trimmed to "2,5" below.
                additional += "," + ObjectUtil.getString(ObjectUtil.getMap(checkBox.getTag()), "num");
            }
        }
        if(additional.length() > 0) {
            additional = additional.substring(1);
        }
        // The destination text is expected in the form "First / Second", as written by
        // showToSelector, with the country code in parentheses; for example, "X (US) / Y" gives a
        // marketplace_country of "US" and a destination of "Y".
        String tvTo = activity.tvTo.getText().toString();
        String marketplace_country = tvTo.substring(tvTo.indexOf("(") + 1, tvTo.indexOf(")"));
        String destination = tvTo.substring(tvTo.indexOf(" / ") + 3);
        String tvFrom = activity.tvFrom.getText().toString();
        // map the displayed English departure name back to its key
        if(!UserInfo.isChinese()) {
            for(String key : UserInfo.getLogiDepartureList_enMap().keySet()) {
                if(ObjectUtil.getString(UserInfo.getLogiDepartureList_enMap(), key).equals(tvFrom)) {
                    tvFrom = key;
                    break;
                }
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("maskId", MyMask.getMaskId());
        params.put("target_price", activity.etPrice.getText().toString());
        params.put("departure", tvFrom);
        params.put("marketplace_country", marketplace_country);
        params.put("destination", destination);
        params.put("channel", ObjectUtil.getString(selectedChannel, "num"));
        params.put("means", ObjectUtil.getString(selectedMean, "num"));
        params.put("type", takeType);
        params.put("pick_up_time", activity.tvWhen.getText().toString());
        params.put("address_id", ObjectUtil.getString(addressInfo, "address_id"));
        params.put("additional", additional);
        params.put("distribution", ObjectUtil.getString(selectedDistribution, "num"));
        // Includes every cargo row in cargoViewList, serialized as a JSON array of each row's
        // request params.
        params.put("cargo_info", new Gson().toJson(getCargoInfoListRequestParams()));
        params.put("notes", activity.etPostscript.getText().toString());
        // The coupon is sent only while the coupon section is shown, matching the visibility set
        // in setupInput3.
        if(UserInfo.logiCouponVisible()) {
            params.put("coupon", activity.etCouponCode.getText().toString());
        }
        return params;
    }

    private List getCargoInfoListRequestParams() {
        List list = new ArrayList();
        for(CargoView view : cargoViewList) {
            list.add(view.getRequestParams());
        }
        return list;
    }

    public void showFromSelector() {
        // The picker is built once and reused on later calls; the selected second-level item
        // becomes the origin text.
        if (fromPicker == null) {
            fromPicker = new LinkagePicker(activity);
            fromPicker.setData(new LogiFromProvider());
            fromPicker.setOnLinkagePickedListener(new OnLinkagePickedListener() {
                @Override
                public void onLinkagePicked(Object firstItem, Object secondItem, Object thirdItem) {
                    activity.tvFrom.setText("" + secondItem);
                }
            });
        }
        fromPicker.show();
    }

    public void showToSelector() {
        if (toPicker == null) {
            toPicker = new LinkagePicker(activity);
            toPicker.setData(new LogiToProvider());
            toPicker.setOnLinkagePickedListener(new OnLinkagePickedListener() {
                @Override
                public void onLinkagePicked(Object firstItem, Object secondItem, Object thirdItem) {
                    // The channel is cleared because showChannelSelector filters channels by the
                    // destination's country code, so a channel chosen earlier may no longer apply.
                    activity.tvTo.setText(firstItem + " / " + secondItem);
                    activity.tvChannel.setText("");
                }
            });
        }
        toPicker.show();
    }

    public void showChannelSelector() {
        String destination = activity.tvTo.getText().toString();
        if(destination.length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseSelect) + " " + activity.tvTo.getHint());
            return;
        }
        // Keeps only the text inside the parentheses, the country code that channels are matched
        // against.
        destination = destination.substring(destination.indexOf("(") + 1, destination.indexOf(")"));

        List sourceList = UserInfo.getLogiChannelList();
        List newList = new ArrayList();
        for(Object obj : sourceList) {
            Map map = ObjectUtil.getMap(obj);
            // Keeps only channels whose "destination" equals that code; if none match, the menu
            // opens empty.
            if(ObjectUtil.getString(map, "destination").equals(destination)) {
                newList.add(obj);
            }
        }

        PopupMenuView view = new PopupMenuView(activity);
        view.setMenuTitle(activity.tvChannel.getHint().toString());
        view.setMenuList((ArrayList) newList, UserInfo.isChinese() ? "describe" : "describe_en");
        view.setListener(new PopupMenuView.PopupMenuViewListener() {
            @Override
            public void popupMenuView_didSelected(PopupMenuView popupMenuView, int position, Object item) {
                setSelectedChannel(ObjectUtil.getMap(item));
            }
        });
        view.showAsDropDown(activity.tvChannel);
    }

    public void showMeansSelector() {
        PopupMenuView view = new PopupMenuView(activity);
        view.setMenuTitle(activity.tvMeans.getHint().toString());
        view.setMenuList(UserInfo.getLogiMeansList(), UserInfo.isChinese() ? "cn" : "en");
        view.setListener(new PopupMenuView.PopupMenuViewListener() {
            @Override
            public void popupMenuView_didSelected(PopupMenuView popupMenuView, int position, Object item) {
                setSelectedMean(ObjectUtil.getMap(item));
            }
        });
        view.showAsDropDown(activity.tvMeans);
    }

    public void setupCargoViewDeletable() {
        // Delete icons are shown only while there are two or more rows, so the last remaining row
        // cannot be removed.
        int visibility = cargoViewList.size() > 1 ? View.VISIBLE : View.GONE;
        for(CargoView view : cargoViewList) {
            view.ivRemove.setVisibility(visibility);
        }
    }

    public void addCargoView(Map info) {
        activity.hideKeyboard();
        CargoView view = new CargoView(activity);
        view.setInputInfo(info);
        view.setListener(new CargoView.CargoViewListener() {
            @Override
            public void cargoViewListener_onClickDelete(CargoView view) {
                activity.hideKeyboard();
                // Removes the row from both the list and the layout, then refreshes the delete
                // icons for the remaining rows.
                cargoViewList.remove(view);
                activity.vgCargoContainer.removeView(view);
                setupCargoViewDeletable();
            }
        });
        cargoViewList.add(view);
        activity.vgCargoContainer.addView(view);
    }

    public void showDateSelector() {
        // Unlike the origin and destination pickers, a new picker is built on every call.
        LinkagePicker picker = new LinkagePicker(activity);
        picker.setData(new LogiPickTimeProvider(activity));
        picker.setOnLinkagePickedListener(new OnLinkagePickedListener() {
            @Override
            public void onLinkagePicked(Object firstItem, Object secondItem, Object thirdItem) {
                String date = ObjectUtil.getString(firstItem);
                // Keeps the first 10 characters of the first item's string and appends the second
                // item after a space.
                activity.tvWhen.setText(date.substring(0, 10) + " " + secondItem);
            }
        });
        picker.show();
    }

    /**
     * The address map's "address_id" is what gets sent; its contacts, phone and address fields are
     * only displayed.
     */
    public void didSelectedAddressInfo(Map map) {
        addressInfo = map;
        activity.tvContactName.setText(ObjectUtil.getString(map, "contacts"));
        activity.tvContactPhone.setText(ObjectUtil.getString(map, "phone"));
        activity.tvAddress.setText(ObjectUtil.getString(map, "address"));
    }



    public void createLogiOrderSuccess() {
        // Model callbacks may arrive off the UI thread, so every view update is posted through
        // runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage("发货订单已创建，准备跳转支付", 1000, new Runnable() {
                    @Override
                    public void run() {
                        // After the one-second message, the event carrying the created order's
                        // "info" is posted, then the draft is marked for clearing and the screen
                        // closes.
                        EventBus.getDefault().post(new MessageEvent("NotifyCreatedLogiOrderSuccess", "", ObjectUtil.getMap(model.createLogiOrder_data(), "info")));
                        createSuccess = true;
                        activity.finish();
                    }
                });

            }
        });
    }

    /**
     * Error shows the model's message for the request; Failure below shows the generic network
     * error.
     */
    public void createLogiOrderError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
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

    public void getSuggestLogicAmountSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the range from bid to bid_big; the lower bound is the same "bid" that
                // onClickCreate enforces.
                String bid = ObjectUtil.getFloatString(model.getSuggestLogicAmount_data(), "bid");
                String bid_big = ObjectUtil.getFloatString(model.getSuggestLogicAmount_data(), "bid_big");
                activity.tvSuggest.setText(activity.getText(R.string.SuggestQuotation) + ": ¥ " + bid + " ~ ¥ " + bid_big);
            }
        });
    }

    /**
     * Same split as the create callbacks: the server message here, and the network error text in
     * the Failure callback.
     */
    public void getSuggestLogicAmountError() {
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
