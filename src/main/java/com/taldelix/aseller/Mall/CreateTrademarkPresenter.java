/*
 * Drives the create-trademark screen: it fills the activity's fields through selectors and date
 * pickers, checks them, and runs a two-step submit. clickSubmit validates every field, compresses
 * the chosen image into an in-memory stream and hands it to the model for upload. The upload
 * success callback closes that stream and sends the creation request, with the returned file id as
 * its attachment. Error, failure and creation-success callbacks are posted to the UI thread to
 * show messages. A successful creation broadcasts the server's info map over EventBus and then
 * closes the screen. Selectors and pickers are built on first use and reused afterwards.
 */
package com.taldelix.aseller.Mall;

import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.taldelix.aseller.CompressImage.CompressImageEngine;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMultipleSelectorView;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.other.GlideEngine;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateTrademarkPresenter {
    private CreateTrademarkActivity activity;
    private CreateTrademarkModel model;

    /**
     * Built on first use and reused on every later opening.
     */
    private PopupMultipleSelectorView kindsSelectorView, areaSelectorView;
    private DatePicker applyDatePicker, registerDatePicker;
    /**
     * Comma-joined ids of the chosen categories, filled by the category selector and sent as
     * category; it stays empty until a non-empty selection is submitted.
     */
    private String selectedKindIds = "";
    /**
     * Image picked from the gallery; checkInput requires it and clickSubmit compresses it. A later
     * pick replaces it.
     */
    private LocalMedia media;

    public CreateTrademarkPresenter(CreateTrademarkActivity a) {
        activity = a;
        model = new CreateTrademarkModel(this);
    }

    /*-------------------*
     *    界面命令响应    *
     *-------------------*/
    // 选择类别
    public void showKindsSelector() {
        if (kindsSelectorView == null) {
            // 初始化
            List<String> kindsIds = new ArrayList<>(UserInfo.getTrademarkKindInfo().keySet());
            // List.sort needs API 24; on older devices the ids keep the key-set order of the map.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                kindsIds.sort(new Comparator<String>() {
                    @Override
                    public int compare(String a1, String a2) {
                        // Numeric comparison, so 2 sorts before 10, which a string comparison
                        // would not do.
                        return ObjectUtil.getInt(a1) - ObjectUtil.getInt(a2);
                    }
                });
            }
            ArrayList<String> kinds = new ArrayList<>();
            // Each entry is id, dash, name, so id 25 with name N becomes 25-N; onSubmit splits it
            // back at the first dash.
            for (String id : kindsIds) kinds.add(id + "-" + ObjectUtil.getString(UserInfo.getTrademarkKindInfo(), id));
            kindsSelectorView = new PopupMultipleSelectorView(this.activity);
            kindsSelectorView.setDataList("请选择类别", kinds, null, 1);
            // Between one category and all but two may be chosen; with 45 entries the maximum is
            // 43.
            kindsSelectorView.setMax(kinds.size() - 2);
            kindsSelectorView.setMin(1);
            // 设置事件
            kindsSelectorView.setSubmitListener(new PopupMultipleSelectorView.PopupMultipleSelectorViewListener() {
                @Override
                public void onSubmit(ArrayList<Object> selectedList) {
                    // Reset first so that a new submission replaces the previous id list rather
                    // than extending it.
                    selectedKindIds = "";
                    if (selectedList.size() != 0) {
                        String t = "", kindId, kind;
                        for (Object j : selectedList) {
                            kind = ObjectUtil.getString(j);
                            // Both strings gain a leading comma per entry, which substring(1)
                            // removes below; for entries 3-A and 25-B the ids become 3,25 and the
                            // text becomes 3-A,25-B.
                            t = t + "," + kind;
                            // Every entry built above contains a dash, so indexOf finds one, and
                            // dashes inside the name do not affect the id.
                            kindId = kind.substring(0, kind.indexOf("-"));
                            selectedKindIds = selectedKindIds + "," + kindId;
                        }
                        selectedKindIds = selectedKindIds.substring(1);
                        activity.tvKinds.setText(t.substring(1));
                    }
                }
            });
        }

        // 显示
        kindsSelectorView.showOnScreenCenter(activity);
    }

    /**
     * 选择地区
     */
    public void showAreaSelector() {
        if (areaSelectorView == null) {
            areaSelectorView = new PopupMultipleSelectorView(activity);
            areaSelectorView.setDataList("请选择地区", UserInfo.getTrademarkLocationList(), null, 0);
            // 设置事件
            areaSelectorView.setSubmitListener(new PopupMultipleSelectorView.PopupMultipleSelectorViewListener() {
                @Override
                public void onSubmit(ArrayList<Object> selectedList) {
                    // Only the first selected entry becomes the location text.
                    activity.tvLocation.setText(ObjectUtil.getString(selectedList.get(0)));
                }
            });
        }
        // Shown as a dropdown anchored under the location field, unlike the centred category
        // popup.
        areaSelectorView.showAsDropDown(activity.tvLocation, 0, 0);
    }

    // 选择申请日期
    public void showApplyDateSelector() {
        if (applyDatePicker == null) {
            applyDatePicker = new DatePicker(activity);
            DateWheelLayout wheelLayout = applyDatePicker.getWheelLayout();
            wheelLayout.setDateMode(0);
            wheelLayout.setDateFormatter(new UnitDateFormatter());
            // The range runs from 100 years back to today, with today preselected, so no future
            // date can be picked.
            wheelLayout.setRange(DateEntity.yearOnFuture(-100), DateEntity.today(), DateEntity.today());
            wheelLayout.setCurtainEnabled(true);
            wheelLayout.setIndicatorEnabled(true);

            applyDatePicker.setOnDatePickedListener(new OnDatePickedListener() {
                @Override
                public void onDatePicked(int year, int month, int day) {
                    // Month and day are joined without zero padding, and this text is sent
                    // unchanged as applicationDate.
                    activity.tvApplyDate.setText(year + "-" + month + "-" + day);
                }
            });
            applyDatePicker.getWheelLayout().setResetWhenLinkage(false);
        }
        applyDatePicker.show();
    }

    // 选择注册日期
    public void showRegisterDateSelector() {
        if (registerDatePicker == null) {
            registerDatePicker = new DatePicker(activity);
            DateWheelLayout wheelLayout = registerDatePicker.getWheelLayout();
            wheelLayout.setDateMode(0);
            wheelLayout.setDateFormatter(new UnitDateFormatter());
            // Same setup as the application date picker; the picked text is sent as registerDate.
            wheelLayout.setRange(DateEntity.yearOnFuture(-100), DateEntity.today(), DateEntity.today());
            wheelLayout.setCurtainEnabled(true);
            wheelLayout.setIndicatorEnabled(true);

            registerDatePicker.setOnDatePickedListener(new OnDatePickedListener() {
                @Override
                public void onDatePicked(int year, int month, int day) {
                    activity.tvRegisterDate.setText(year + "-" + month + "-" + day);
                }
            });
            registerDatePicker.getWheelLayout().setResetWhenLinkage(false);
        }
        registerDatePicker.show();
    }

    /**
     * Opens the gallery for a single image; a non-empty result replaces media and previews it,
     * while cancelling keeps any earlier pick.
     */
    public void showImageSelector() {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setPermissionDeniedListener(null)
                .forResult(new OnResultCallbackListener<LocalMedia>() {

                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty or missing result leaves media and the preview as they were.
                        if (result == null || result.size() <= 0) return;
                        media = result.get(0);
                        activity.ivTrademark.setImageURI(Uri.parse(media.getRealPath()));
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    // 判断数据是否输入
    private boolean checkInput() {
        // Fields are checked in form order, and the first empty one stops validation with a toast
        // built from its hint; the image is checked last.
        if (EmptyUtil.isEmpty(activity.etTrademarkName)) {
            Toast.makeText(activity, activity.getString(R.string.PleaseEnter) + activity.etTrademarkName.getHint(), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (EmptyUtil.isEmpty(activity.etTrademarkNameEn)) {
            Toast.makeText(activity, activity.getString(R.string.PleaseEnter) + activity.etTrademarkNameEn.getHint(), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (EmptyUtil.isEmpty(activity.tvKinds)) {
            // The category hint is shown on its own, without the Please-select prefix that the
            // other selectors add.
            Toast.makeText(activity, activity.tvKinds.getHint().toString(), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (EmptyUtil.isEmpty(activity.tvLocation)) {
            Toast.makeText(activity, activity.getString(R.string.PleaseSelect) + activity.tvLocation.getHint(), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (EmptyUtil.isEmpty(activity.tvApplyDate)) {
            Toast.makeText(activity, activity.getString(R.string.PleaseSelect) + activity.tvApplyDate.getHint(), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (EmptyUtil.isEmpty(activity.etApplyId)) {
            Toast.makeText(activity, activity.getString(R.string.PleaseEnter) + activity.etApplyId.getHint(), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (EmptyUtil.isEmpty(activity.tvRegisterDate)) {
            Toast.makeText(activity, activity.getString(R.string.PleaseSelect) + activity.tvRegisterDate.getHint(), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (EmptyUtil.isEmpty(activity.etRegisterId)) {
            Toast.makeText(activity, activity.getString(R.string.PleaseEnter) + activity.etRegisterId.getHint(), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (EmptyUtil.isEmpty(activity.etApplicant)) {
            Toast.makeText(activity, activity.getString(R.string.PleaseEnter) + activity.etApplicant.getHint(), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (EmptyUtil.isEmpty(activity.etLawyer)) {
            Toast.makeText(activity, activity.getString(R.string.PleaseEnter) + activity.etLawyer.getHint(), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (EmptyUtil.isEmpty(activity.etPhone)) {
            Toast.makeText(activity, activity.getString(R.string.PleaseEnter) + activity.etPhone.getHint(), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (EmptyUtil.isEmpty(activity.etEmail)) {
            Toast.makeText(activity, activity.getString(R.string.PleaseEnter) + activity.etEmail.getHint(), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (EmptyUtil.isEmpty(activity.etWebsite)) {
            Toast.makeText(activity, activity.getString(R.string.PleaseEnter) + activity.etWebsite.getHint(), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (media == null) {
            Toast.makeText(activity, activity.getString(R.string.PleaseSelect) + "商标图片", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Holds the compressed image from compression until upload success closes it in closeImg.
     */
    public ByteArrayOutputStream tmpImgStream;

    // 点击提交按键
    public void clickSubmit() {
        // If any field is missing, nothing is sent and no loading is shown.
        if (!checkInput()) return;
        // 上载图片
        activity.showLoading();
        try {
            // Compression reads the picked file through its real path; an IOException shows the
            // error text and skips the upload.
            CompressImageEngine imgCompressEngine = new CompressImageEngine(this.activity, media.getRealPath());
            tmpImgStream = imgCompressEngine.compress2OutStream();
            updateFile(tmpImgStream);
        } catch (IOException e) {
            activity.showMessage("CompressEngine: " + e);
        }
    }

    // 上载图片
    public void updateFile(Object imgStream) {
        activity.showLoading();
        // fileType license gives the uploaded file a name ending in _license.jpg, as the model
        // builds it.
        model.doUploadFile(MyMask.getMaskId(), imgStream, "license");
    }

    private void closeImg() {
        // The field is set to null only after a successful close, so a later call does not close
        // it again; if close throws, the field keeps the stream.
        if (tmpImgStream != null) {
            try {
                tmpImgStream.close();
                tmpImgStream = null;
            } catch (Exception ignored) {
            }
        }
    }

    /*-------------------*
     *  doCreateTrademark *
     *-------------------*/
    // Success
    @SuppressWarnings("unchecked")
    public void createTrademarkSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.createTrademark_msg(), 2000, new Runnable() {
                    @Override
                    public void run() {
                        // The info entry of data is copied into a new HashMap and sent as the
                        // payload of a NotifyCreateTrademarkSuccess event before the screen
                        // finishes.
                        HashMap<String, Object> result = new HashMap<>(ObjectUtil.getMap(model.createTrademark_data(), "info"));
                        EventBus.getDefault().post(new MessageEvent("NotifyCreateTrademarkSuccess", "", result));
                        activity.finish();
                    }
                });
            }
        });
    }

    // Error
    public void createTrademarkError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Server error: shows the msg that the model stored from the error response.
                activity.showMessage(model.createTrademark_msg());
            }
        });
    }

    // Failure
    public void createTrademarkFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A transport failure carries no server msg, so a generic network-error string is
                // shown instead.
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }


    /*----------------*
     *   uploadFile   *
     *----------------*/
    // Success
    public void uploadFileSuccess() {
        // Unlike the other callbacks, this one is not posted to the UI thread; the upload has
        // already finished, so its stream is closed before the second request.
        closeImg();
        // Chains the creation request: brandType is 1 when rb is checked and 2 otherwise, category
        // is the comma-joined id list, and attachments is the id from the upload response data.
        model.doCreateTrademark(MyMask.getMaskId(), activity.rb.isChecked() ? "1" : "2",
                selectedKindIds, activity.etTrademarkName.getText().toString(), activity.etTrademarkNameEn.getText().toString(),
                activity.tvApplyDate.getText().toString(), activity.etApplyId.getText().toString()
                , activity.tvRegisterDate.getText().toString(), activity.etRegisterId.getText().toString()
                , activity.etApplicant.getText().toString(), activity.etLawyer.getText().toString(),
                activity.tvLocation.getText().toString(), activity.etPhone.getText().toString(),
                activity.etEmail.getText().toString(), activity.etWebsite.getText().toString(), ObjectUtil.getString(model.uploadFile_data(), "id"));
    }

    // Error
    public void uploadFileError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.uploadFile_msg());
            }
        });
    }

    // Failure
    public void uploadFileFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void completeCreate() {

    }
}
