/*
 * Loads the mask list, filters it and switches the active mask. completeCreate fetches the list
 * once. clickSearch filters the model's stored list without a new request. A row tap sends that
 * row's mask_id to the model. On a successful switch, the id returned by the server is saved to
 * UserInfo and MyMask is updated before the confirmation dialog is shown. All UI work from the
 * response methods is posted with runOnUiThread.
 */
package com.taldelix.aseller.my;

import android.app.AlertDialog;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public class ChangeMaskPresenter {

    private String TAG = "ChangeMaskPresenter";

    private ChangeMaskActivity activity;
    private ChangeMaskModel model;

    public ChangeMaskPresenter(ChangeMaskActivity activity) {
        this.activity = activity;
        this.model = new ChangeMaskModel(this);
    }

    public void completeCreate() {
        activity.showLoading();
        model.doGetMaskList();
    }

    public void clickSearch() {
        String etSearchStr = activity.etSearch.getText().toString();
        // Empty or whitespace-only input shows a prompt and leaves the current list unchanged.
        if (etSearchStr.trim().length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseEnterSearchContent));
        } else {
            // Locale.ROOT keeps case folding from depending on the device language. Only the case
            // is changed, not the spacing, so leading or trailing spaces must also match.
            etSearchStr = etSearchStr.toLowerCase(Locale.ROOT);
            ArrayList<Object> searchrResult = new ArrayList<>();
            ArrayList<Map<String, Object>> maskList = ObjectUtil.getArrayList(model.getMaskList_data(), "info");
            for (Object object : maskList) {
                Map<String, Object> map = (Map<String, Object>) object;
                String mask_name = ObjectUtil.getString(map, "mask_name").toLowerCase(Locale.ROOT);
                String mask_id = ObjectUtil.getString(map, "mask_id").toLowerCase(Locale.ROOT);
                // This is a substring match on either field. For example, input "Ab" becomes "ab"
                // and matches the name "CAB" or the id "1ab2".
                if (mask_name.contains(etSearchStr) || mask_id.contains(etSearchStr)) {
                    searchrResult.add(object);
                }
            }
            // The results replace the displayed list; the full list returns only when it is
            // reloaded.
            activity.reloadRecyclerView(searchrResult);
        }
    }

    /*********************************************** RECYCLER VIEW ITEM ************************************************/

    private MaskInfoViewItemTool.OnItemViewEventListener itemViewEventListener;
    public MaskInfoViewItemTool.OnItemViewEventListener getItemViewEventListener() {
        if (itemViewEventListener == null) {
            itemViewEventListener = new MaskInfoViewItemTool.OnItemViewEventListener() {
                @Override
                public void onClickItemView(MaskInfoViewItemTool.MaskInfoItemViewHolder holder, Map<String, Object> object) {
                    // Shows loading until switchMaskSuccess hides it.
                    activity.showLoading();
                    model.doSwitchMask(ObjectUtil.getString(object, "mask_id"));
                }
            };
        }
        return itemViewEventListener;
    }

    /*********************************************** DIALOG ******************************************/

    private void showSwitchSuccess() {
        // Dialog with fixed text and a button that only dismisses it.
        new AlertDialog.Builder(activity)
                .setTitle("切换成功，请重启APP后生效")
                .setPositiveButton("确定", null)
                .create().show();
    }

    /*********************************************** MODEL RESPONSE ************************************************/

    public void getMaskListSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                // Reads the list inside the posted task, from the response the model stored.
                ArrayList<Map<String, Object>> maskList = ObjectUtil.getArrayList(model.getMaskList_data(), "info");
                activity.reloadRecyclerView(maskList);
            }
        });
    }

    public void getMaskListError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getMaskList_msg());
            }
        });
    }

    public void getMaskListFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }

    public void switchMaskSuccess() {
        // The shared state is updated before the UI task is posted, so it is already set when the
        // dialog appears.
        Map<String,Object> dataMap = model.switchMask_data();
        Map<String,Object> infoMap = ObjectUtil.getMap(dataMap, "info");
        // The stored id comes from the response's info map, not from the tapped row.
        UserInfo.setSwitchMaskId(ObjectUtil.getString(infoMap, "mask_id"));
        MyMask.updateMaskInfo(infoMap);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                showSwitchSuccess();
            }
        });
    }

    public void switchMaskError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.switchMask_msg());
            }
        });
    }

    public void switchMaskFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }

}
