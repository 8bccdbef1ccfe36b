/*
 * Drives the address edit screen: it reads an optional address map from the launching intent,
 * fills the activity's fields from it, lets the user pick a region, and checks the form before
 * handing it to the model. A null address map means a new address is being created, so saving goes
 * to the add call. Otherwise saving goes to the update call, keyed by the map's "address_id". The
 * model reports back through the add and update success, error and failure methods, which run
 * their work on the UI thread. A success alert posts an EventBus event and closes the screen once
 * the user confirms.
 */
package com.taldelix.aseller.Mall;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddressDetailPresenter {
    private AddressDetailActivity activity;
    /**
     * The model is given this presenter and reports its results by calling the public callback
     * methods below.
     */
    private AddressDetailModel model;

    private Map addressInfo;    //进入页面时传入的addressInfo，为空时表示新增地址
    /**
     * Built on the first call to showAreaSelector and reused after that, so its region data is set
     * up only once.
     */
    private AddressPicker addressPicker;

    public AddressDetailPresenter(AddressDetailActivity activity) {
        this.activity = activity;
        model = new AddressDetailModel(this);

        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null){
            // Left null when the intent carries no extras, which puts the screen in new-address
            // mode.
            addressInfo = ObjectUtil.getMap(bundle.get("addressInfo"));
        }
    }
    /**
     * Writes straight into the activity's view fields, so those must already be bound.
     */
    public void completeCreate(){
        if (addressInfo != null){
            activity.etContactName.setText(ObjectUtil.getString(addressInfo, "contacts"));
            activity.etContactPhone.setText(ObjectUtil.getString(addressInfo, "phone"));

            // The stored address is the area and the street part joined by "/", as saveAddress
            // builds it; splitting at the last "/" turns "P/C/D/Room 5" into area "P/C/D" and
            // street "Room 5".
            String address = ObjectUtil.getString(addressInfo, "address");
            int i = address.lastIndexOf("/");
            activity.tvArea.setText(address.substring(0, i));
            activity.etAddress.setText(address.substring(i+1));

            activity.tvActivityTitle.setText("地址详情");
        }else {
            activity.tvActivityTitle.setText("新增地址");
        }
    }

    public void showAreaSelector(){
        if (addressPicker == null){
            addressPicker = new AddressPicker(activity);
            // Region data comes from the named JSON file, and the picker opens preset to a default
            // province, city and county.
            addressPicker.setAddressMode("china_address.json", 0);
            addressPicker.setDefaultValue("广东省", "深圳市", "龙岗区");
            addressPicker.setOnAddressPickedListener(new OnAddressPickedListener() {
                @Override
                public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                    // Joined with "/" so that completeCreate can later split the area off again at
                    // the last slash.
                    activity.tvArea.setText(province.getName()+"/"+city.getName()+"/"+county.getName());
                }
            });
        }
        addressPicker.show();
    }

    /**
     * Checks the fields in screen order and stops at the first empty one, showing a prompt built
     * from that field's hint; only the text length is checked, so whitespace alone passes.
     */
    public void saveAddress(){
        if (activity.etContactName.getText().toString().length() == 0){
            activity.showMessage("请输入 " + activity.etContactName.getHint());
            return;
        }
        if (activity.etContactPhone.getText().toString().length() == 0){
            activity.showMessage("请输入 " + activity.etContactPhone.getHint());
            return;
        }
        if (activity.tvArea.getText().toString().length() == 0){
            activity.showMessage("请选择 " + activity.tvArea.getHint());
            return;
        }
        if (activity.etAddress.getText().toString().length() == 0){
            activity.showMessage("请输入 " + activity.etAddress.getHint());
            return;
        }

        // Only the two success callbacks hide this loading indicator.
        activity.showLoading();
        // Example: area "P/C/D" and street "Room 5" give "P/C/D/Room 5".
        String addr = activity.tvArea.getText().toString()+"/"+activity.etAddress.getText().toString();
        // With no address passed in, a new record is added; otherwise the original "address_id"
        // selects the record to update.
        if (addressInfo == null) {
            model.doAddLogiAddr(MyMask.getMaskId(), activity.etContactName.getText().toString(), activity.etContactPhone.getText().toString(), addr);
        }else {
            model.doUpdateLogiAddr(MyMask.getMaskId(), ObjectUtil.getString(addressInfo, "address_id"), activity.etContactName.getText().toString(), activity.etContactPhone.getText().toString(), addr);
        }
    }

    /**
     * The event is posted and the screen finished only when the positive button is tapped; closing
     * the dialog any other way does neither.
     */
    private void showSuccessAlert(String alertText, String eventName, Map info){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(alertText).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The event name tells subscribers whether an address was added or updated; info
                // is the "info" map taken from the server response.
                EventBus.getDefault().post(new MessageEvent(eventName, "", info));
                activity.finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void addLogiAddrSuccess() {
        // Wrapped in runOnUiThread so the view work runs on the UI thread, whichever thread the
        // model calls from.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                // Pulls the "info" map out of the add response to use as the event payload.
                Map data_info = ObjectUtil.getMap(model.addLogiAddr_data(), "info");
                showSuccessAlert("新增地址成功", "NotifyAddAddress", data_info);
            }
        });
    }
    /**
     * An error shows the server's own message text, while a failure shows the generic network
     * error string.
     */
    public void addLogiAddrError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.addLogiAddr_msg());
            }
        });
    }
    public void addLogiAddrFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * Same flow as addLogiAddrSuccess, but it reads the update response and posts the update
     * event.
     */
    public void updateLogiAddrSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                Map data_info = ObjectUtil.getMap(model.updateLogiAddr_data(), "info");
                showSuccessAlert("修改地址成功。", "NotifyUpdateAddress", data_info);
            }
        });
    }
    public void updateLogiAddrError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.updateLogiAddr_msg());
            }
        });
    }
    public void updateLogiAddrFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
