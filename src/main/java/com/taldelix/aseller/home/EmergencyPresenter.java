/*
 * Runs the delete-listing flow for one store: clickNext checks that a SKU was typed and opens a
 * dialog asking for a password, and clickAgreeBtn sends the store id, SKU and password to the
 * model. The model answers through one of the three deleteListing callbacks. Each callback posts
 * its message through runOnUiThread, since it may be called off the main thread. The store map
 * read in the constructor supplies both the subtitle and the id sent with the request.
 */
package com.taldelix.aseller.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;

import java.util.Map;

public class EmergencyPresenter {
    private String TAG = "EmergencyPresenter";
    private EmergencyActivity activity;
    private EmergencyModel model;
    /**
     * Sub-map under "storeInfo" in the constructor's map; its "lable" becomes the subtitle and its
     * "id" is sent with each delete.
     */
    private Map storeInfo;

    private AlertDialog dialog; // 确定删除的时候弹出对话
    private EditText etPwd;
    private RoundTextView rtvAgreeDelete;
    private RoundTextView rtvCancel;

    public EmergencyPresenter(EmergencyActivity activity, Map<String, Object> map) {
        this.activity = activity;
        storeInfo = ObjectUtil.getMap(map, "storeInfo");
        this.activity.tvSubTitle.setText(ObjectUtil.getString(storeInfo, "lable"));
        model = new EmergencyModel(this);
    }

    // 显示 agree_delete_view
    private View getAgreeView(){
        // Inflated anew on each clickNext, so etPwd and both buttons always refer to the widgets
        // of the dialog now showing.
        View agreeView = LayoutInflater.from(activity).inflate(R.layout.agree_delete_view, null);
        etPwd = (EditText) agreeView.findViewById(R.id.et_pwd);
        rtvAgreeDelete = (RoundTextView) agreeView.findViewById(R.id.rtv_agree_delete);
        rtvCancel = (RoundTextView) agreeView.findViewById(R.id.rtv_cancel);
        rtvAgreeDelete.setOnClickListener(view-> clickAgreeBtn(view));
        rtvCancel.setOnClickListener(view-> clickAgreeBtn(view));
        return agreeView;
    }

    // 点击确定按钮弹出的View点击事件
    public void clickAgreeBtn(View view){
        // The dialog closes before the password check, so after the empty-password message the
        // user must tap delete again to retype it.
        dialog.dismiss();
        if (view == rtvCancel) return;
        if (etPwd.getText().toString().length() == 0){
            activity.showMessage(activity.getResources().getString(R.string.PleaseEnterPwd));
            return;
        }
        activity.showLoading();
        model.doDeleteListing(ObjectUtil.getString(storeInfo, "id"), activity.etSku.getText().toString(), etPwd.getText().toString());
    }

    // 点击删除按钮
    public void clickNext() {
        if (activity.etSku.length() == 0) {
            activity.showMessage(activity.getResources().getString(R.string.PleaseEnterSku));
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // dialog must be assigned before its buttons can be tapped, since clickAgreeBtn dismisses
        // it first thing.
        dialog = builder.setView(getAgreeView()).create();
        dialog.show();
    }

    // 删除成功
    public void deleteListingSuccess() {
        // Success and error both show the text the model holds; only deleteListingFailure shows a
        // fixed string.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.deleteListing_msg());
            }
        });
    }

    // 删除失败
    public void deleteListingError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.deleteListing_msg());
            }
        });
    }

    // Network error
    public void deleteListingFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
