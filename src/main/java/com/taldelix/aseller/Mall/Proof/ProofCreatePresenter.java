/*
 * Runs the form for creating a proof request. It saves and restores typed input through UserInfo,
 * fills the choice fields from popup selectors and a date-time picker, checks the form, and then
 * uploads the chosen images before submitting. Submitting is a loop: uploadAndSubmit compresses
 * the next image not yet uploaded and hands it to the model. The model's callback
 * uploadFileSuccess records the result and calls uploadAndSubmit again. When both image groups are
 * fully uploaded, it sends one create request. The model reports back through the createProof* and
 * uploadFile* callbacks, and each one moves its UI work onto the activity's UI thread.
 */
package com.taldelix.aseller.Mall.Proof;

import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import com.taldelix.aseller.CompressImage.CompressImageEngine;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMultipleSelectorView;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.other.GlideEngine;
import com.github.gzuliyujiang.wheelpicker.DatimePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatimePickedListener;
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter;
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;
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

public class ProofCreatePresenter {

    private ProofCreateActivity activity;
    private ProofCreateModel model;
    private PopupMultipleSelectorView countrySelectorView, platformSelectorView;
    /**
     * Raw lists of the items picked in the two popups. They are set only by the selectors' submit
     * callbacks, so they stay null until the user confirms a selection, even when fillInput has
     * restored the text.
     */
    private ArrayList selectedCountryList, selectedPlatformList;
    private DatimePicker endDatePicker;
    /**
     * Current picks from the gallery for the two image groups (1 and 2). Each is replaced as a
     * whole on every new pick.
     */
    private ArrayList<LocalMedia> mediaList1, mediaList2;
    /**
     * Upload results, one per item of mediaList1 or mediaList2, in the same order. The size of
     * each list is the index of the next item to upload, and each entry's "id" goes into the
     * submit parameters.
     */
    private ArrayList uploadedList1 = new ArrayList(), uploadedList2 = new ArrayList();
    public ByteArrayOutputStream tmpImgStream; // 本地文件流
    /**
     * Set only after a successful create. From then on, cacheInput stores an empty map, so the
     * next fillInput restores nothing.
     */
    private boolean needClear = false; // 是否需要清除缓存

    //构造方法，初始化,
    public ProofCreatePresenter(ProofCreateActivity activity) {
        this.activity = activity;
        model = new ProofCreateModel(this);
    }

    // 自动补全
    public void completeCreate() {
        fillInput();
    }

    // 缓存输入
    public void cacheInput() {
        // The map is created before the needClear check, so clearing the cache simply means saving
        // this empty map.
        HashMap<String, Object> infos = new HashMap<>();
        if (needClear) {
            UserInfo.setProofInput(infos);
            return;
        }

        infos.put("etName1", activity.etName1.getText().toString());
        infos.put("etPhone1", activity.etPhone1.getText().toString());
        infos.put("etEmail1", activity.etEmail1.getText().toString());
        infos.put("etCompanyCn1", activity.etCompanyCn1.getText().toString());
        infos.put("etCompanyEn1", activity.etCompanyEn1.getText().toString());
        infos.put("etAddressCn1", activity.etAddressCn1.getText().toString());
        infos.put("etAddressEn1", activity.etAddressEn1.getText().toString());
        infos.put("etName2", activity.etName2.getText().toString());
        infos.put("etPhone2", activity.etPhone2.getText().toString());
        infos.put("etEmail2", activity.etEmail2.getText().toString());
        infos.put("etCompanyCn2", activity.etCompanyCn2.getText().toString());
        infos.put("etCompanyEn2", activity.etCompanyEn2.getText().toString());
        infos.put("etAddressCn2", activity.etAddressCn2.getText().toString());
        infos.put("etAddressEn2", activity.etAddressEn2.getText().toString());
        infos.put("etProductNameCn", activity.etProductNameCn.getText().toString());
        infos.put("etProductNameEn", activity.etProductNameEn.getText().toString());
        infos.put("etBrand", activity.etBrand.getText().toString());
        infos.put("etMainModel", activity.etMainModel.getText().toString());
        infos.put("etSeries", activity.etSeries.getText().toString());
        infos.put("etMaterial", activity.etMaterial.getText().toString());
        infos.put("etPurpose", activity.etPurpose.getText().toString());
        infos.put("etNote", activity.etNote.getText().toString());

        // Only the display text of the two choice fields is cached. The selected lists behind it
        // are not, so after a restore the user still has to reopen the selectors before
        // clickSubmit accepts the form.
        infos.put("tvCountry", activity.tvCountry.getText().toString());
        infos.put("tvPlatform", activity.tvPlatform.getText().toString());
        UserInfo.setProofInput(infos);
    }

    // 补全输入
    public void fillInput() {
        Map<String, Object> infos = UserInfo.getProofInput();
        // An empty cache leaves every field as the layout set it.
        if (infos.size() == 0) return;
        activity.etName1.setText(ObjectUtil.getString(infos, "etName1"));
        activity.etPhone1.setText(ObjectUtil.getString(infos, "etPhone1"));
        activity.etEmail1.setText(ObjectUtil.getString(infos, "etEmail1"));
        activity.etCompanyCn1.setText(ObjectUtil.getString(infos, "etCompanyCn1"));
        activity.etCompanyEn1.setText(ObjectUtil.getString(infos, "etCompanyEn1"));
        activity.etAddressCn1.setText(ObjectUtil.getString(infos, "etAddressCn1"));
        activity.etAddressEn1.setText(ObjectUtil.getString(infos, "etAddressEn1"));
        activity.etName2.setText(ObjectUtil.getString(infos, "etName2"));
        activity.etPhone2.setText(ObjectUtil.getString(infos, "etPhone2"));
        activity.etEmail2.setText(ObjectUtil.getString(infos, "etEmail2"));
        activity.etCompanyCn2.setText(ObjectUtil.getString(infos, "etCompanyCn2"));
        activity.etCompanyEn2.setText(ObjectUtil.getString(infos, "etCompanyEn2"));
        activity.etAddressCn2.setText(ObjectUtil.getString(infos, "etAddressCn2"));
        activity.etAddressEn2.setText(ObjectUtil.getString(infos, "etAddressEn2"));
        activity.etProductNameCn.setText(ObjectUtil.getString(infos, "etProductNameCn"));
        activity.etProductNameEn.setText(ObjectUtil.getString(infos, "etProductNameEn"));
        activity.etBrand.setText(ObjectUtil.getString(infos, "etBrand"));
        activity.etMainModel.setText(ObjectUtil.getString(infos, "etMainModel"));
        activity.etSeries.setText(ObjectUtil.getString(infos, "etSeries"));
        activity.etMaterial.setText(ObjectUtil.getString(infos, "etMaterial"));
        activity.etPurpose.setText(ObjectUtil.getString(infos, "etPurpose"));
        activity.etNote.setText(ObjectUtil.getString(infos, "etNote"));

        activity.tvCountry.setText(ObjectUtil.getString(infos, "tvCountry"));
        activity.tvPlatform.setText(ObjectUtil.getString(infos, "tvPlatform"));
    }

    // 设置制造商信息与申请人一致
    public void setSame12() {
        // Copies the current text of the first contact block into the second, field by field.
        // Later edits to either block do not stay linked.
        activity.etName2.setText(activity.etName1.getText());
        activity.etPhone2.setText(activity.etPhone1.getText());
        activity.etEmail2.setText(activity.etEmail1.getText());
        activity.etCompanyCn2.setText(activity.etCompanyCn1.getText());
        activity.etCompanyEn2.setText(activity.etCompanyEn1.getText());
        activity.etAddressCn2.setText(activity.etAddressCn1.getText());
        activity.etAddressEn2.setText(activity.etAddressEn1.getText());
    }

    // 检测目的地多选
    public void showCountrySelector() {
        // The popup is built once and reused on later taps, so the data is read and sorted only
        // the first time.
        if (countrySelectorView == null) {
            // Arrays.asList gives a fixed-size list backed by the array, which still allows the
            // in-place sort below. It is then copied into an ArrayList for the selector.
            List<Object> valueList = Arrays.asList(UserInfo.getTestProofCountryInfo().values().toArray());
            Collections.sort(valueList, new Comparator<Object>() {
                @Override
                public int compare(Object m1, Object m2) {
                    int i1 = ObjectUtil.getInt(ObjectUtil.getMap(m1), "num");
                    int i2 = ObjectUtil.getInt(ObjectUtil.getMap(m2), "num");
                    // Sorts ascending by each entry's "num". For example, entries with num 3, 1
                    // and 2 are listed in the order 1, 2, 3.
                    return i1 - i2;
                }
            });
            countrySelectorView = new PopupMultipleSelectorView(activity);
            // The "cn" or "en" key picks which field of each entry is shown, following the app
            // language.
            countrySelectorView.setDataList("请选择地区", new ArrayList<>(valueList), UserInfo.isChinese() ? "cn" : "en", 1);
            countrySelectorView.setSubmitListener(new PopupMultipleSelectorView.PopupMultipleSelectorViewListener() {
                @Override
                public void onSubmit(ArrayList<Object> selectedList) {
                    selectedCountryList = selectedList;
                    // The label shows the picked names joined by commas in the current language,
                    // while submit later joins the "num" values of the same list.
                    activity.tvCountry.setText(CommonUtils.joinList(selectedList, UserInfo.isChinese() ? "cn" : "en", ","));
                }
            });
        }
        countrySelectorView.showAsDropDown(activity.ivArrowCountry, 0, 0);
    }

    // 平台多选
    public void showPlatformSelector() {
        if (platformSelectorView == null) {
            List<Object> valueList = Arrays.asList(UserInfo.getTestProofPlatformInfo().values().toArray());
            Collections.sort(valueList, new Comparator<Object>() {
                @Override
                public int compare(Object m1, Object m2) {
                    int i1 = ObjectUtil.getInt(ObjectUtil.getMap(m1), "num");
                    int i2 = ObjectUtil.getInt(ObjectUtil.getMap(m2), "num");
                    return i1 - i2;
                }
            });
            platformSelectorView = new PopupMultipleSelectorView(activity);
            // Built the same way as the country popup, over platform entries sorted by "num".
            platformSelectorView.setDataList("请选择地区", new ArrayList<>(valueList), UserInfo.isChinese() ? "cn" : "en", 1);
            platformSelectorView.setSubmitListener(new PopupMultipleSelectorView.PopupMultipleSelectorViewListener() {
                @Override
                public void onSubmit(ArrayList<Object> selectedList) {
                    selectedPlatformList = selectedList;
                    activity.tvPlatform.setText(CommonUtils.joinList(selectedList, UserInfo.isChinese() ? "cn" : "en", ","));
                }
            });
        }
        platformSelectorView.showAsDropDown(activity.ivArrowPlatform, 0, 0);
    }

    // 选择时间（年月日时分）
    public void showEndDateSelector() {
        // The picker and its listener are created only on first use and then shown again with the
        // same instance.
        if (endDatePicker == null) {
            endDatePicker = new DatimePicker(activity);
            DatimeWheelLayout wheelLayout = endDatePicker.getWheelLayout();
            wheelLayout.setDateFormatter(new UnitDateFormatter());
            wheelLayout.setCurtainEnabled(true);
            wheelLayout.setIndicatorEnabled(true);
            endDatePicker.setOnDatimePickedListener(new OnDatimePickedListener() {
                @Override
                public void onDatimePicked(int year, int month, int day, int hour, int minute, int second) {
                    // Month, day, hour and minute are zero-padded to two digits, so minute 7
                    // becomes "07". The seconds part is always written as 00, whatever second is
                    // passed in.
                    activity.tvEndTime.setText(String.format("%d-%02d-%02d %02d:%02d:00", year, month, day, hour, minute));
                }
            });
            wheelLayout.setResetWhenLinkage(false, false);
        }
        endDatePicker.show();
    }

    // 选择图片
    public void showImageSelector(int type) {
        // type 1 selects the design-image group, and any other value preselects mediaList2. Up to
        // 9 images can be picked, and the group's current list is passed in so the gallery opens
        // with it already selected.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(9)
                .setSelectedData(type == 1 ? mediaList1 : mediaList2)
                .setPermissionDeniedListener(null)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty or null result leaves the previous selection and its uploads
                        // unchanged.
                        if (result != null && result.size() > 0) {
                            if (type == 1) {
                                mediaList1 = result;
                                // A new selection replaces the old one entirely. Earlier uploads
                                // for this group are dropped, so every image in it is uploaded
                                // again on the next submit.
                                uploadedList1.clear();
                                // The preview shows only the first picked image. The counter shows
                                // how many were picked.
                                activity.iv1.setImageURI(Uri.parse(result.get(0).getRealPath()));
                                activity.tvImgNum1.setText("已选" + result.size());
                            } else if (type == 2) {
                                mediaList2 = result;
                                uploadedList2.clear();
                                activity.iv2.setImageURI(Uri.parse(result.get(0).getRealPath()));
                                activity.tvImgNum2.setText("已选" + result.size());
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    // 判断输入
    private boolean checkInput(TextView tv) {
        // Shows one short toast built from the localized prompt plus the field's hint, then
        // returns false.
        if (EmptyUtil.isEmpty(tv)) {
            Toast.makeText(activity, activity.getString(R.string.PleaseEnter) + tv.getHint(), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    // 判断选择
    private boolean checkSelect(TextView tv) {
        if (EmptyUtil.isEmpty(tv)) {
            Toast.makeText(activity, activity.getString(R.string.PleaseSelect) + tv.getHint(), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    // 判断选择
    private boolean checkSelect(Object list, String hint) {
        // This overload checks a list, not a text field, so the caller supplies the name to show
        // in the toast.
        if (EmptyUtil.isEmpty(list)) {
            Toast.makeText(activity, activity.getString(R.string.PleaseSelect) + hint, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    // 点击完成，创建申请
    public void clickSubmit() {
        // The && chain stops at the first failed check, so only one toast appears, for the first
        // problem in form order. The country and platform fields are each checked twice: once for
        // their text and once for the list behind it.
        if (checkInput(activity.etName1)
                && checkInput(activity.etPhone1)
                && checkInput(activity.etEmail1)
                && checkInput(activity.etCompanyCn1)
                && checkInput(activity.etCompanyEn1)
                && checkInput(activity.etAddressCn1)
                && checkInput(activity.etAddressEn1)
                && checkInput(activity.etName2)
                && checkInput(activity.etPhone2)
                && checkInput(activity.etEmail2)
                && checkInput(activity.etCompanyCn2)
                && checkInput(activity.etCompanyEn2)
                && checkInput(activity.etAddressCn2)
                && checkInput(activity.etAddressEn2)
                && checkInput(activity.etProductNameCn)
                && checkInput(activity.etProductNameEn)
                && checkInput(activity.etBrand)
                && checkInput(activity.etMainModel)
                && checkInput(activity.etSeries)
                && checkInput(activity.etMaterial)
                && checkInput(activity.etPurpose)
                && checkInput(activity.etNote)
                && checkSelect(activity.tvCountry)
                && checkSelect(selectedCountryList, String.valueOf(activity.tvCountry.getHint()))
                && checkSelect(activity.tvPlatform)
                && checkSelect(selectedPlatformList, String.valueOf(activity.tvPlatform.getHint()))
                && checkSelect(mediaList1, "产品设计图片")
                && checkSelect(mediaList2, "产品操作手册")
                && checkSelect(activity.tvEndTime)) {
            activity.showLoading();
            // Uploads begin from whatever uploadedList1 and uploadedList2 already hold. After a
            // failed upload, a second submit resumes at the first image not yet uploaded instead
            // of starting over.
            uploadAndSubmit();
        }
    }

    // 逐个上传图片，全部上传后提交
    private void uploadAndSubmit() {
        LocalMedia fd = null;
        // Group 1 is finished before group 2 starts. For example, with 3 images in group 1 and 2
        // in group 2, the uploads run in the order 1[0], 1[1], 1[2], 2[0], 2[1], and then the
        // create request is sent once.
        if (uploadedList1.size() != mediaList1.size()) {
            fd = mediaList1.get(uploadedList1.size());
        } else if (uploadedList2.size() != mediaList2.size()) {
            fd = mediaList2.get(uploadedList2.size());
        }

        if (fd != null) {
            try {
                CompressImageEngine compress = new CompressImageEngine(activity, fd.getRealPath());
                // The compressed bytes are kept in tmpImgStream so closeImg can release them after
                // the upload succeeds.
                tmpImgStream = compress.compress2OutStream();
                updateFile(tmpImgStream);
            } catch (IOException e) {
                // If compression fails, no upload starts, so the loop stops here. The next submit
                // retries the same image.
                activity.showMessage("CompressEngine: " + e.toString());
            }
            // Returns after starting a single upload. The loop continues only when
            // uploadFileSuccess calls uploadAndSubmit again.
            return;
        }

        // Reached only when both uploaded lists match their media lists in size, so every picked
        // image has an upload entry.
        Map<String, String> params = new HashMap<>();
        params.put("maskId", MyMask.getMaskId());
        params.put("a_contacts", activity.etName1.getText().toString());
        params.put("a_phone", activity.etPhone1.getText().toString());
        params.put("a_email", activity.etEmail1.getText().toString());
        params.put("a_corporate", activity.etCompanyCn1.getText().toString());
        params.put("a_corporate_en", activity.etCompanyEn1.getText().toString());
        params.put("a_address", activity.etAddressCn1.getText().toString());
        params.put("a_address_en", activity.etAddressEn1.getText().toString());
        params.put("m_contacts", activity.etName2.getText().toString());
        params.put("m_phone", activity.etPhone2.getText().toString());
        params.put("m_email", activity.etEmail2.getText().toString());
        params.put("m_corporate", activity.etCompanyCn2.getText().toString());
        params.put("m_corporate_en", activity.etCompanyEn2.getText().toString());
        params.put("m_address", activity.etAddressCn2.getText().toString());
        params.put("m_address_en", activity.etAddressEn2.getText().toString());
        params.put("product_name", activity.etProductNameCn.getText().toString());
        params.put("product_name_en", activity.etProductNameEn.getText().toString());
        params.put("trademark", activity.etBrand.getText().toString());
        params.put("main_model", activity.etMainModel.getText().toString());
        params.put("series_model", activity.etSeries.getText().toString());
        params.put("material_quality", activity.etMaterial.getText().toString());
        params.put("test_purpose", activity.etPurpose.getText().toString());
        // Countries and platforms are sent as the comma-joined "num" fields of the selected
        // entries, not as the names shown on screen.
        params.put("country", CommonUtils.joinList(selectedCountryList, "num", ","));
        params.put("platform", CommonUtils.joinList(selectedPlatformList, "num", ","));
        params.put("testing_certificate", activity.etNote.getText().toString());
        params.put("application_date", activity.tvEndTime.getText().toString());
        // The ids follow the order the images were picked, because the uploads run in that order.
        params.put("product_image", CommonUtils.joinList(uploadedList1, "id", ","));
        params.put("attachments", CommonUtils.joinList(uploadedList2, "id", ","));

        model.doCreateProof(params);
    }

    // 上传单个文件
    public void updateFile(Object stream) {
        // Called once for each image, so the loading indicator is shown again before every upload.
        activity.showLoading();
        // The result arrives later through uploadFileSuccess, uploadFileError or
        // uploadFileFailure.
        model.doUploadFile(MyMask.getMaskId(), stream, "license");
    }

    private void closeImg() {
        // Frees the compressed bytes of the last upload. Any error while closing is ignored, and
        // the field is nulled only when close returns normally.
        if (tmpImgStream != null) {
            try {
                tmpImgStream.close();
                tmpImgStream = null;
            } catch (Exception e) {
                // Do nothing
            }
        }
    }

    // 创建打样请求成功
    public void createProofSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The message stays up for 2000 ms before the Runnable runs. Then the screen
                // announces the new request and closes.
                activity.showMessage(model.createProof_msg(), 2000, new Runnable() {
                    @Override
                    public void run() {
                        Map data = ObjectUtil.getMap(model.createProof_data(), "info");
                        // The "info" part of the create response is copied into a HashMap for the
                        // event, so receivers get a separate map.
                        HashMap infos = new HashMap(data);
                        EventBus.getDefault().post(new MessageEvent("NotifyCreateProofSuccess", "", infos));
                        // Set just before finishing, so the cacheInput that follows saves an empty
                        // map instead of the submitted form.
                        needClear = true;
                        activity.finish();
                    }
                });
            }
        });
    }

    // 创建打样请求失败
    public void createProofError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Error shows the message the model holds from the request, while Failure below
                // shows the fixed network-error text.
                activity.showMessage(model.createProof_msg());
            }
        });
    }

    // 创建打样请求失败
    public void createProofFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    // 上传文件成功
    public void uploadFileSuccess() {
        // Closes the stream of the image that was just uploaded before the next one is compressed.
        closeImg();
        // Uses the same group order as uploadAndSubmit, so the result lands in the list whose item
        // was just sent.
        if (uploadedList1.size() != mediaList1.size()) {
            uploadedList1.add(model.uploadFile_data());
        } else if (uploadedList2.size() != mediaList2.size()) {
            uploadedList2.add(model.uploadFile_data());
        }

        // The list update runs on the caller's thread. The next loop step is moved to the UI
        // thread because uploadAndSubmit reads views.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uploadAndSubmit();
            }
        });
    }

    // 上传文件失败
    public void uploadFileError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After an upload error or failure, the loop stops. The uploaded lists keep what
                // already succeeded, for a later submit to resume from.
                activity.showMessage(model.uploadFile_msg());
            }
        });
    }

    // 上传文件失败
    public void uploadFileFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
