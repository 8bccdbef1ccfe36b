/*
 * Presenter behind the create-trademark form. It builds each picker (trademark kinds, country or
 * region, apply date, register date) the first time it is opened, then reuses it, and writes the
 * choices into the activity's views and into the fields selectedKindIds, selectedLocation and
 * tmpImg. On submit it checks every field, compresses the chosen image into tmpImgStream and asks
 * the model to upload it. uploadFileSuccess then sends the upload's "id" together with all form
 * values to doCreateTrademark. The success, error and failure handlers update the activity on the
 * UI thread.
 */
package com.taldelix.aseller.Mall.Trademark;

import android.net.Uri;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CreateTrademarkPresenter {
    private CreateTrademarkActivity activity;
    private CreateTrademarkModel model;
    private PopupMultipleSelectorView kindsSelectorView;
    /**
     * Comma-joined kind numbers such as "3,5", built in the kinds submit listener and sent
     * unchanged as the kinds argument of doCreateTrademark; stays "" until a non-empty selection
     * is submitted.
     */
    private String selectedKindIds = "";
    private PopupMultipleSelectorView areaSelectorView;                         // 地区
    /**
     * Map of the chosen location entry; only its "num" value is sent. Set only by the area
     * selector's submit listener.
     */
    private Map<String, Object> selectedLocation;
    /**
     * Each date picker is created on first use and kept, so reopening it keeps the wheel where the
     * user left it.
     */
    private DatePicker applyDatePicker;
    private DatePicker registerDatePicker;
    /**
     * Picked gallery image; checkInput refuses to submit while it is null, and clickSubmit
     * compresses it from its real path.
     */
    private LocalMedia tmpImg;
    /**
     * Compressed bytes of tmpImg, set in clickSubmit and closed and nulled by closeImg once the
     * upload succeeds.
     */
    public ByteArrayOutputStream tmpImgStream;

    public CreateTrademarkPresenter(CreateTrademarkActivity activity) {
        this.activity = activity;
        // The model is given this presenter, which gives it a path back to the handler methods
        // below.
        model = new CreateTrademarkModel(this);
    }

    /**
     * 商标类别
     */
    public void showKindsSelector() {
        // Built only once, so the sorted list and labels reflect the kind info available at the
        // first call.
        if (kindsSelectorView == null) {
            // The values are copied into a new ArrayList because the map's values view cannot be
            // sorted in place.
            List<Object> dictList = new ArrayList<>(Arrays.asList(UserInfo.getTrademarkKindInfo().values().toArray()));
            // 排序
            Collections.sort(dictList, new Comparator<Object>() {
                @Override
                public int compare(Object o1, Object o2) {
                    Map<String, Object> a = ObjectUtil.getMap(o1);
                    Map<String, Object> b = ObjectUtil.getMap(o2);
                    // Ascending order by the numeric "num" field, for example 3 before 25, which a
                    // string sort would reverse.
                    return ObjectUtil.getInt(a, "num") - ObjectUtil.getInt(b, "num");
                }
            });

            ArrayList<Object> kinds = new ArrayList<>();
            // Chooses the map key that holds the label in the current UI language.
            String cn_en = UserInfo.isChinese() ? "cn" : "en";
            for (Object obj : dictList) {
                Map<String, Object> tmp = ObjectUtil.getMap(obj);
                // Each label is "num-name", for example "3-name". The submit listener below
                // recovers the number by cutting at the first "-".
                kinds.add(ObjectUtil.getString(tmp, "num") + "-" + ObjectUtil.getString(tmp, cn_en));
            }

            kindsSelectorView = new PopupMultipleSelectorView(activity);
            kindsSelectorView.setDataList("请选择类别", kinds, null, 1);
            // Allows at most two fewer kinds than the list holds, for example 43 out of 45, and at
            // least one.
            kindsSelectorView.setMax(kinds.size() - 2);
            kindsSelectorView.setMin(1);
            kindsSelectorView.setSubmitListener(new PopupMultipleSelectorView.PopupMultipleSelectorViewListener() {
                @Override
                public void onSubmit(ArrayList<Object> objects) {
                    String kindsString = "";
                    // Cleared on every submit so that a new selection replaces the earlier one
                    // instead of adding to it.
                    selectedKindIds = "";
                    if (objects.size() != 0) {
                        for (Object obj : objects) {
                            String tmp = ObjectUtil.getString(obj);
                            kindsString += "," +  tmp;
                            // Keeps the text before the first "-", so "3-name" becomes "3". This
                            // relies on the label format built above.
                            tmp = tmp.substring(0, tmp.indexOf("-"));
                            selectedKindIds += "," +  tmp;
                        }
                        // Each entry was prefixed with ",", so ",3,5" loses its leading comma and
                        // becomes "3,5"; the label text is trimmed the same way.
                        selectedKindIds = selectedKindIds.substring(1);
                        activity.tvKinds.setText(kindsString.substring(1));
                    }
                }
            });
        }
        kindsSelectorView.showOnScreenCenter(activity);
    }

    /**
     * 国别/地区
     */
    public void showAreaSelector() {
        if (areaSelectorView == null) {
            List<Object> dictList = new ArrayList<>(Arrays.asList(UserInfo.getTrademarkLocationInfo().values().toArray()));
            // 排序
            Collections.sort(dictList, new Comparator<Object>() {
                @Override
                public int compare(Object o1, Object o2) {
                    Map<String, Object> a = ObjectUtil.getMap(o1);
                    Map<String, Object> b = ObjectUtil.getMap(o2);
                    return ObjectUtil.getInt(a, "num") - ObjectUtil.getInt(b, "num");
                }
            });

            areaSelectorView = new PopupMultipleSelectorView(activity);
            // The raw location maps are handed to the view along with the language key used to
            // display them, so the submitted objects are those maps and not strings.
            areaSelectorView.setDataList("请选择地区", new ArrayList<Object>(dictList), UserInfo.isChinese() ? "cn" : "en", 0);
            areaSelectorView.setSubmitListener(new PopupMultipleSelectorView.PopupMultipleSelectorViewListener() {
                @Override
                public void onSubmit(ArrayList<Object> objects) {
                    // Only the first submitted entry is used, as a single location.
                    selectedLocation = ObjectUtil.getMap(objects.get(0));
                    activity.tvLocation.setText(ObjectUtil.getString(selectedLocation, UserInfo.isChinese() ? "cn" : "en"));
                }
            });
        }
        areaSelectorView.showAsDropDown(activity.tvLocation, 0, 0);
    }

    /**
     * 选择申请时间
     */
    public void showApplyDateSelector() {
        if (applyDatePicker == null) {
            applyDatePicker =  new DatePicker(activity);
            DateWheelLayout wheelLayout = applyDatePicker.getWheelLayout();
            wheelLayout.setDateMode(0);                                 // 年月日
            wheelLayout.setDateFormatter(new UnitDateFormatter());
            // The selectable range runs from 100 years back to today, with today preselected, so
            // future dates cannot be picked.
            wheelLayout.setRange(DateEntity.yearOnFuture(-100),         // 起始时间(100年前)
                    DateEntity.today(),                                 // 终止时间(今天)
                    DateEntity.today()                                  // 选中时间
            );
            wheelLayout.setCurtainEnabled(true);                        // 显示阴影
            wheelLayout.setIndicatorEnabled(true);                      // 高亮行

            applyDatePicker.setOnDatePickedListener(new OnDatePickedListener() {
                @Override
                public void onDatePicked(int year, int month, int day) {
                    // Written as year-month-day with no zero padding. This text is later sent as
                    // the apply date.
                    activity.tvApplyDate.setText(year + "-" + month + "-" + day);
                }
            });
            applyDatePicker.getWheelLayout().setResetWhenLinkage(false);
        }
        applyDatePicker.show();
    }

    /**
     * 选择注册时间
     */
    public void showRegisterDateSelector() {
        if (registerDatePicker == null) {
            // Set up the same way as the apply-date picker; only the target view differs.
            registerDatePicker = new DatePicker(activity);
            DateWheelLayout wheelLayout = registerDatePicker.getWheelLayout();
            wheelLayout.setDateMode(0);
            wheelLayout.setDateFormatter(new UnitDateFormatter());
            wheelLayout.setRange(DateEntity.yearOnFuture(-100),
                    DateEntity.today(),
                    DateEntity.today()                                  // 选中时间
            );
            wheelLayout.setCurtainEnabled(true);
            wheelLayout.setIndicatorEnabled(true);

            registerDatePicker.setOnDatePickedListener(new OnDatePickedListener() {
                @Override
                public void onDatePicked(int year, int month, int day) {
                    // Same unpadded year-month-day text; it is sent as the register date.
                    activity.tvRegisterDate.setText(year + "-" + month + "-" + day);
                }
            });
            registerDatePicker.getWheelLayout().setResetWhenLinkage(false);
        }
        registerDatePicker.show();
    }

    /**
     * 选择商标图片
     */
    public void showImageSelector() {
        // Opens the gallery for images only, with a single pick allowed; the callback stores the
        // pick and previews it.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setPermissionDeniedListener(null)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty or null result keeps any image picked earlier.
                        if (result == null || result.size() <= 0) {
                            return;
                        }
                        tmpImg = result.get(0);
                        activity.ivTrademark.setImageURI(Uri.parse(tmpImg.getRealPath()));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Checks fields in form order and stops at the first missing one, showing a toast built from
     * the "please enter/select" string plus that field's hint. Returns true only when every field
     * is filled and an image has been picked.
     */
    private boolean checkInput() {
        if (EmptyUtil.isEmpty(activity.etTrademarkName)) {
            Toast.makeText(activity, activity.getString(R.string.PleaseEnter) + activity.etTrademarkName.getHint(), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (EmptyUtil.isEmpty(activity.etTrademarkNameEn)) {
            Toast.makeText(activity, activity.getString(R.string.PleaseEnter) + activity.etTrademarkNameEn.getHint(), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (EmptyUtil.isEmpty(activity.tvKinds)) {
            // For kinds the hint alone forms the whole message.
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

        // The image is checked last, against tmpImg, because it is not a text view.
        if (tmpImg == null) {
            Toast.makeText(activity, activity.getString(R.string.PleaseSelect) + "商标图片", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    public void clickSubmit() {
        if (checkInput()) {
            // 提交
            activity.showLoading();
            try {
                // Compresses the picked file into memory before upload; the stream is kept in
                // tmpImgStream so that closeImg can release it later.
                CompressImageEngine compressEngine = new CompressImageEngine(activity, tmpImg.getRealPath());
                tmpImgStream = compressEngine.compress2OutStream();
                updateFile(tmpImgStream);
            } catch (IOException e) {
                // On a compression failure the error text is shown and no upload starts.
                activity.showMessage("CompressEngine: " + e);
            }
        }
    }

    // 上传商标图片
    public void updateFile(Object file) {
        activity.showLoading();
        // Uploads under the current mask id with the "license" type; the file's result is later
        // read through model.uploadFile_data().
        model.doUploadFile(MyMask.getMaskId(), file, "license");
    }

    // 上传成功后释放图片流
    private void closeImg() {
        // The null check and the reset to null make a second call do nothing.
        if (tmpImgStream != null) {
            try {
                tmpImgStream.close();
                tmpImgStream = null;
            } catch (Exception e) {

            }
        }
    }

    public void createTrademarkSuccess() {
        // Wrapped in runOnUiThread so that view and toast calls run on the main thread whatever
        // thread calls this handler.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.createTrademark_msg(), 2000, new Runnable() {
                    @Override
                    public void run() {
                        // After the message has shown (2000 is passed with it), the response's
                        // "info" map is copied into a HashMap, posted as a
                        // "NotifyCreateTrademarkSuccess" event, and the screen closes.
                        HashMap<String, Object> info = new HashMap<>(ObjectUtil.getMap(model.createTrademark_data(), "info"));
                        MessageEvent eventMsg = new MessageEvent("NotifyCreateTrademarkSuccess", "", info);
                        EventBus.getDefault().post(eventMsg);
                        activity.finish();
                    }
                });
            }
        });
    }

    public void createTrademarkError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the server's message for a rejected create request; the form stays open so
                // it can be resubmitted.
                activity.showMessage(model.createTrademark_msg());
            }
        });
    }

    public void createTrademarkFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void completeCreate() {
    }

    // ======================================= UPLOAD FILE ===============================================

    public void uploadFileSuccess() {
        // The compressed stream is released before the create request, since the upload no longer
        // needs it.
        closeImg();

        // The radio button maps to "1" when checked and "2" otherwise. The location is sent as its
        // "num" and the image as the uploaded file's "id". Text fields are read again here, so
        // edits made during the upload are included.
        model.doCreateTrademark(
                MyMask.getMaskId(),
                activity.rb.isChecked() ? "1" : "2",
                selectedKindIds,
                activity.etTrademarkName.getText().toString(),
                activity.etTrademarkNameEn.getText().toString(),
                activity.tvApplyDate.getText().toString(),
                activity.etApplyId.getText().toString(),
                activity.tvRegisterDate.getText().toString(),
                activity.etRegisterId.getText().toString(),
                activity.etApplicant.getText().toString(),
                activity.etLawyer.getText().toString(),
                ObjectUtil.getString(selectedLocation, "num"),
                activity.etPhone.getText().toString(),
                activity.etEmail.getText().toString(),
                activity.etWebsite.getText().toString(),
                ObjectUtil.getString(model.uploadFile_data(), "id")
        );
    }

    public void uploadFileError() {
        // Shows the server's upload message on the UI thread; no create request is sent.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.uploadFile_msg());
            }
        });
    }

    public void uploadFileFailure() {
        // A network-level upload failure shows the generic network error string.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
