/*
 * Runs the add/edit address screen and its save flow. The optional "addressInfo" extra decides the
 * mode: when present the form is prefilled, the title reads as address detail and saving calls the
 * model's update request; when absent the form starts empty and saving calls the add request. The
 * area text is kept as "province/city/county" and joined with the street detail by a slash when
 * saved. The public success, error and failure methods receive the request results and wrap their
 * UI work in runOnUiThread, so they can be called from a background thread. On success a dialog's
 * OK button posts an EventBus event and closes the screen.
 */
package com.taldelix.aseller.Mall.Logistics;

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
    private AddressDetailModel model;
    /**
     * Null means add mode and non-null means edit mode; completeCreate and saveAddress both branch
     * on it.
     */
    private Map addressInfo;
    /**
     * Created on first use and then reused, so the wheels keep the last selection between
     * openings.
     */
    private AddressPicker addressPicker;

    public AddressDetailPresenter(AddressDetailActivity activity) {
        this.activity = activity;
        model = new AddressDetailModel(this);
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            // Only an edit launch carries this extra; without a bundle the field stays null and
            // the screen works in add mode.
            addressInfo = ObjectUtil.getMap(bundle.get("addressInfo"));
        }

    }

    public void completeCreate() {
        if (addressInfo != null) {
            activity.etContactName.setText(ObjectUtil.getString(addressInfo, "contacts"));
            activity.etContactPhone.setText(ObjectUtil.getString(addressInfo, "phone"));
            // Stored address is "area/detail"; the area part itself is "province/city/county"
            String address = ObjectUtil.getString(addressInfo, "address");
            // Splitting at the last slash separates the detail from the area, e.g. "GD/SZ/LG/No. 1
            // Road" gives tvArea "GD/SZ/LG" and etAddress "No. 1 Road".
            int index = address.lastIndexOf("/");
            activity.tvArea.setText(address.substring(0, index));
            activity.etAddress.setText(address.substring(index + 1));
            activity.tvActivityTitle.setText(R.string.AddressDetail);
        } else {
            activity.tvActivityTitle.setText(R.string.AddNewAddress);
        }
    }

    public void showAreaSelector() {
        if (addressPicker == null) {
            addressPicker = new AddressPicker(activity);
            addressPicker.setAddressMode("china_address.json", 0);
            // Preselects a starting province, city and county the first time the picker opens.
            addressPicker.setDefaultValue("广东省", "深圳市", "龙岗区");
            addressPicker.setOnAddressPickedListener(new OnAddressPickedListener() {
                @Override
                public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                    // Writes the same slash-joined form that completeCreate reads back and
                    // saveAddress extends with the detail.
                    activity.tvArea.setText(province.getName() + "/" + city.getName() + "/" + county.getName());
                }
            });
        }
        addressPicker.show();
    }

    /**
     * Checks the fields in screen order and stops at the first empty one, showing the "please
     * enter" text followed by that field's hint. Only when all four are filled does it show the
     * loading indicator and send a request.
     */
    public void saveAddress() {
        if (activity.etContactName.getText().toString().length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseEnter) + activity.etContactName.getHint());
            return;
        } else if (activity.etContactPhone.getText().toString().length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseEnter) + activity.etContactPhone.getHint());
            return;
        } else if (activity.tvArea.getText().toString().length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseEnter) + activity.tvArea.getHint());
            return;
        } else if (activity.etAddress.getText().toString().length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseEnter) + activity.etAddress.getHint());
            return;
        }
        activity.showLoading();
        // E.g. area "GD/SZ/LG" and detail "Room 5" are sent as "GD/SZ/LG/Room 5", the format
        // completeCreate splits.
        String area = activity.tvArea.getText().toString() + "/" + activity.etAddress.getText().toString();
        if (addressInfo == null) {
            model.doAddLogiAddr(MyMask.getMaskId(), activity.etContactName.getText().toString(), activity.etContactPhone.getText().toString(), area);
        } else {
            // An update also sends the "address_id" from the map the screen was opened with, so
            // the existing record is changed.
            model.doUpdateLogiAddr(MyMask.getMaskId(), ObjectUtil.getString(addressInfo, "address_id"), activity.etContactName.getText().toString(), activity.etContactPhone.getText().toString(), area);
        }
    }

    /**
     * The event is posted only when OK is pressed, just before the screen closes. Listeners
     * receive the given tag and the "info" map from the response.
     */
    private void showSuccessAlert(String title, String eventTag, Map infoMap) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new MessageEvent(eventTag, "", infoMap));
                        activity.finish();
                    }
                })
                .create().show();
    }

    public void addLogiAddrSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                // The loading indicator is hidden before the dialog appears, and the "info" map is
                // taken from the model's add response.
                showSuccessAlert(activity.getString(R.string.AddAddressSuc), "NotifyAddAddress", ObjectUtil.getMap(model.addLogiAddr_data(), "info"));
            }
        });
    }

    public void addLogiAddrError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the message text kept by the model for the rejected add request.
                activity.showMessage(model.addLogiAddr_msg());
            }
        });
    }

    public void addLogiAddrFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Used when the request itself failed, so a fixed network-error string is shown
                // instead of a server message.
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void updateLogiAddrSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                // Same flow as the add case, but with the update title, the "NotifyUpdateAddress"
                // tag and the update response's "info" map.
                showSuccessAlert(activity.getString(R.string.UpdateAddressSuc), "NotifyUpdateAddress", ObjectUtil.getMap(model.updateLogiAddr_data(), "info"));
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
