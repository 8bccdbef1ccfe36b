/*
 * Drives a verification form: it fills the fee notes, lets the user pick one or two categories and
 * images for four slots, validates the inputs, uploads the images one at a time, and then sends
 * the whole form through MoreInfoModel. The upload is a chain. uploadAndSubmit finds the first
 * image that has no stored upload reply, sets optingImgType and calls compressAndUpload, which
 * sends that image on a serial background executor. The model then calls uploadFileSuccess, which
 * stores the reply under optingImgType and calls uploadAndSubmit again. optingImgType is shared
 * between picking and uploading, so a pick must not happen while an upload is in flight. Results
 * of the final request come back through the authMask callbacks, which post their work to the UI
 * thread.
 */
package com.taldelix.aseller.moment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.taldelix.aseller.CompressImage.CompressImageEngine;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.APKVersionInfoUtils;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMultipleSelectorView;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.other.GlideEngine;
import com.taldelix.aseller.other.OtherUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MoreInfoPresenter {
    /**
     * Form type, 993 by default. Any value other than 993 also requires the category and bank
     * fields on submit. 991 draws its categories from the service list, and 992 adds certificate
     * uploads.
     */
    public int imType;

    private MoreInfoActivity activity;
    private MoreInfoModel model;
    /**
     * Compressed bytes of the image being uploaded. It is set on the executor thread and closed in
     * uploadFileSuccess.
     */
    public ByteArrayOutputStream tmpImgStream;
    public PopupMultipleSelectorView categorySelector;

    /**
     * Comma-joined ids of the chosen categories, for example "3,7". It is cleared whenever the
     * form type changes.
     */
    private String categoriesIds;
    private LocalMedia media_license,media_id1,media_id2;
    private List<LocalMedia> mediaList_certificate;
    private int optingImgType;      //可选的类型，0 营业执照、1 身份证正面、2 身份证反面、3 行业资质

    /**
     * Upload replies per slot. Null means the image has not been uploaded yet, which is how
     * uploadAndSubmit finds the next one to send. They are never reset, so a second submit after a
     * failure skips the images already uploaded.
     */
    private Map uploadedLicense_info;
    private Map uploadedId1_info;
    private Map uploadedId2_info;
    /**
     * One reply per uploaded certificate, in the same order as mediaList_certificate. Its size is
     * the index of the next certificate to send.
     */
    private List uploadedCertificate_infoList;

    /**
     * Set once the user accepts the photo dialog, so the device check in clickSelectImage stops
     * showing it for this presenter.
     */
    private boolean hwAgree=false;

    public MoreInfoPresenter(MoreInfoActivity activity){
        uploadedLicense_info = uploadedId1_info = uploadedId2_info = null;
        uploadedCertificate_infoList = null;

        imType = 993;
        this.activity =activity;
        model = new MoreInfoModel(this);
    }

    public void completeCreate(){
        Map paramInfo = UserInfo.getParamInfo();
        // Each of the three notes is followed by a separator line, and the fail tip is appended
        // last.
        String s0 = ObjectUtil.getString(paramInfo,"certification_1")+"\n————————————————————————\n";
        String s1 = ObjectUtil.getString(paramInfo,"certification_2")+"\n————————————————————————\n";
        String s2 = ObjectUtil.getString(paramInfo,"certification_3")+"\n————————————————————————\n";
        String s5 = activity.getString(R.string.AuthFailTip);
        activity.tvAuthFeeNote.setText(s0+s1+s2+s5);

        // The progress line appears only when unCount is nonzero, with "_" in the template
        // replaced by that count.
        if(ObjectUtil.getInt(MyMask.getInfo(),"unCount")!=0){
            activity.tvProgress.setText(activity.getString(R.string.AuthNumProgress).replace("_",ObjectUtil.getString(MyMask.getInfo(),"unCount")));
            activity.tvProgress.setVisibility(View.VISIBLE);
            activity.tvHistory.setText(R.string.ClickToView);
        }
    }

    /**
     * Changing the type drops the chosen categories, because 991 uses a different category list.
     */
    public void setImType(int imType){
        this.imType = imType;
        categoriesIds = "";
        activity.tvCategory.setText("");
    }

    public void showCategorySelector(){
        // The selector is built once and reused, allowing one or two picks.
        if(categorySelector == null){
            categorySelector = new PopupMultipleSelectorView(activity);
            categorySelector.setMin(1);
            categorySelector.setMax(2);
            categorySelector.setSubmitListener(new PopupMultipleSelectorView.PopupMultipleSelectorViewListener() {
                @Override
                public void onSubmit(ArrayList<Object> chooseItems) {
                    if(chooseItems ==null || chooseItems.size()==0)
                        return;
                    categoriesIds = "";
                    String cateStr = "";
                    // Reads back the selector's own selected list rather than chooseItems; each
                    // entry is a map with "id" and "describe".
                    ArrayList<Map> categories = (ArrayList<Map>)(ArrayList)categorySelector.getSelectedDataList();
                    for (Map category:categories) {
                        // Every value is prefixed with a comma and substring(1) drops the first
                        // one, so ids 3 and 7 build ",3,7" and then "3,7".
                        categoriesIds = categoriesIds +","+ ObjectUtil.getString(category,"id");
                        cateStr = cateStr+","+ ObjectUtil.getString(category,"describe");
                    }
                    categoriesIds = categoriesIds.substring(1);
                    activity.tvCategory.setText(cateStr.substring(1));
                }
            });
        }

        // The data is reloaded only while nothing is chosen, so reopening after a pick keeps the
        // earlier selection.
        if(categoriesIds.length() ==0) {
            categorySelector.setDataList(activity.getString(R.string.ChooseCategory), imType == 991 ? UserInfo.getServiceCategories() : UserInfo.getCategories(), "describe", 1);
        }
        categorySelector.showOnScreenCenter(activity);
    }

    public void clickSelectImage(View requester){
        // Records which image view asked, so the picker and its result go to the right slot. A
        // view that matches none of the four keeps the previous slot.
        if(requester == activity.ivLicense)
            optingImgType = 0;
        else if(requester == activity.ivId1)
            optingImgType = 1;
        else if(requester == activity.ivId2)
            optingImgType = 2;
        else if(requester == activity.ivCertificate)
            optingImgType = 3;

        //华为审核时
        if(!hwAgree && OtherUtils.getDeviceDesc().toLowerCase().contains("huawei") && OtherUtils.isInReviewingWeek()){
            // On a device whose description contains "huawei" during the reviewing week, the
            // consent dialog shows on every pick until it has been accepted once.
            agreeAddPicture();
            return;
        }

        // Otherwise the dialog shows whenever OtherUtils asks for photo consent.
        if(OtherUtils.shouldAskPhotoAgree()) {
            agreeAddPicture();
            return;
        }

        addPicture();
    }

    private void agreeAddPicture(){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.PhotoPermissionTitle)
                .setMessage(R.string.PhotoPermissionDesc)
                .setNegativeButton(R.string.Cancel,null)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hwAgree = true;
                        // Stores the current version code as the agreed version before opening the
                        // gallery.
                        UserInfo.setPhotoAgreeVersion(""+APKVersionInfoUtils.getVersionCode(activity));
                        addPicture();
                    }
                });
        builder.show();
    }

    private void addPicture(){
        // Single-image slots need exactly one pick, while certificates allow zero to nine.
        int selectionMin = 1;
        int selectionMax = 1;
        List<LocalMedia> selectedMedia = new ArrayList<>();

        if(optingImgType == 0){
            if(media_license != null)
                selectedMedia.add(media_license);
        }else if(optingImgType == 1){
            if(media_id1 != null)
                selectedMedia.add(media_id1);
        }else if(optingImgType == 2){
            if(media_id2 != null)
                selectedMedia.add(media_id2);
        }else if(optingImgType == 3){
            selectionMin = 0;
            selectionMax = 9;
            if(mediaList_certificate != null)
                selectedMedia.addAll(mediaList_certificate);
        }

        // Earlier picks for the slot are passed in, so the gallery opens with them already marked.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMinSelectNum(selectionMin)
                .setMaxSelectNum(selectionMax)
                .setSelectedData(selectedMedia)
                .setPermissionDeniedListener(null)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty result leaves the existing pick untouched.
                        if(result == null || result.size()<=0)
                            return;

                        if(optingImgType == 0){
                            media_license = result.get(0);
                            activity.ivLicense.setImageURI(Uri.parse(media_license.getRealPath()));
                        }else if(optingImgType == 1){
                            media_id1 = result.get(0);
                            activity.ivId1.setImageURI(Uri.parse(media_id1.getRealPath()));
                        }else if(optingImgType == 2){
                            media_id2 = result.get(0);
                            activity.ivId2.setImageURI(Uri.parse(media_id2.getRealPath()));
                        }else if(optingImgType == 3){
                            // The new list replaces all earlier certificates, and only the first
                            // one is shown as the preview.
                            mediaList_certificate = result;
                            activity.ivCertificate.setImageURI(Uri.parse(mediaList_certificate.get(0).getRealPath()));
                        }
                    }
                    @Override
                    public void onCancel() {
                    }
                });
    }

    public void clickSubmit(){
        // Checks run in order and stop at the first gap, showing one toast that names the missing
        // field.
        if(checkEmpty(activity.etCompanyName))
            return;
        if(checkEmpty(activity.etAddress))
            return;
        if(checkEmpty(activity.etPhoneNum))
            return;

        if(checkEmpty(media_license,activity.getString(R.string.BusinessLicense)))
            return;
        if(checkEmpty(media_id1,activity.getString(R.string.FrontIdCard)))
            return;
        if(checkEmpty(media_id2,activity.getString(R.string.BackIdCard)))
            return;

        if(imType != 993) { //不是卖家，判断服务商的数据
            if (checkEmpty(activity.tvCategory))
                return;
            if (checkEmpty(activity.etBank))
                return;
            if (checkEmpty(activity.etAccountName))
                return;
            if (checkEmpty(activity.etAccountNumber))
                return;
        }

        if(!activity.checkbox.isChecked()){
            ToastUtil.toastShortMessage(activity.getString(R.string.PleaseCheckedBox).replace("_","《服务和隐私协议》"));
            return ;
        }

        // The loading view is shown before the upload chain starts.
        activity.showLoading();
        uploadAndSubmit();
    }

    private boolean checkEmpty(TextView tv){
        // Text made only of whitespace counts as empty, and the toast names the field by its hint.
        if(tv.getText().toString().trim().length() == 0){
            ToastUtil.toastShortMessage(activity.getString(R.string.PleaseEnter) + tv.getHint());
            return true;
        }
        return false;
    }

    private boolean checkEmpty(Object obj,String hint){
        if(obj == null){
            ToastUtil.toastShortMessage(activity.getString(R.string.PleaseSelect) + hint);
            return true;
        }
        return false;
    }

    private void uploadAndSubmit(){
        // Uploads go in the order license, front ID, back ID, then certificates. Each call starts
        // just one upload and returns, and the next step runs from uploadFileSuccess.
        if(uploadedLicense_info ==null) {
            optingImgType = 0;
            compressAndUpload(media_license);
            return ;
        }else if(uploadedId1_info ==null){
            optingImgType = 1;
            compressAndUpload(media_id1);
            return ;
        }else if(uploadedId2_info ==null){
            optingImgType = 2;
            compressAndUpload(media_id2);
            return ;
        }
        // Certificates are sent only for type 992, and only while there are fewer replies than
        // picks. For example, three picks with one reply upload index 1 next.
        if(imType ==992){
            if(mediaList_certificate!=null
                    && mediaList_certificate.size()!=0
                    && (uploadedCertificate_infoList == null || uploadedCertificate_infoList.size() != mediaList_certificate.size()) ) {
                optingImgType = 3;
                int count = 0;
                if (uploadedCertificate_infoList != null)
                    count = uploadedCertificate_infoList.size();

                compressAndUpload(mediaList_certificate.get(count));
                return ;
            }
        }

        // Once every upload is done the form is gathered. Optional fields left blank are sent as
        // empty text, and the image URLs come from the "file_url" of each reply.
        String maskId = MyMask.getMaskId();
        String type = ""+imType;
        String companyName = activity.etCompanyName.getText().toString();
        String address = activity.etAddress.getText().toString();
        String licenseUrl = ObjectUtil.getString(uploadedLicense_info,"file_url");
        String id1Url = ObjectUtil.getString(uploadedId1_info,"file_url");
        String id2Url = ObjectUtil.getString(uploadedId2_info,"file_url");
        String website = activity.etWebsite.getText().toString();
        String bank = activity.etBank.getText().toString();
        String accountName = activity.etAccountName.getText().toString();
        String accountNumber = activity.etAccountNumber.getText().toString();
        String certificateIds = ObjectUtil.joinValues(uploadedCertificate_infoList,"id",",");   //过滤得id串
        String phone = activity.etPhoneNum.getText().toString();
        String brand = activity.etBrand.getText().toString();
        model.doAuthMask(maskId,type,companyName,address,licenseUrl,id1Url,id2Url,categoriesIds,website,bank,accountName,accountNumber,certificateIds,phone,brand);
    }

    private void compressAndUpload(LocalMedia media){
        // The path is read on the calling thread. Compression and upload run on AsyncTask's serial
        // executor, so queued uploads run one after another.
        String path = media.getRealPath();
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CompressImageEngine dealer = new CompressImageEngine(activity,path);
                    tmpImgStream = dealer.compress2OutStream();
                    String status1 = MyMask.getMaskId();
                    model.doUploadFile(status1,tmpImgStream);
                }catch (IOException ioException){
                    // If compression fails with an IOException, an error event is posted and the
                    // model is never called.
                    EventBus.getDefault().post(new MessageEvent("PostMoment_Error","图片解析出错。",null));
                }
            }
        });
    }

    private void closeImg(){
        // Releases the stream of the image that has just been uploaded. Errors from close are
        // ignored.
        if(tmpImgStream != null) {
            try {
                tmpImgStream.close();
                tmpImgStream = null;
            } catch (Exception e) {

            }
        }
    }

    public void authMaskSuccess(){
        // The result handlers touch views, so their work is posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This action is handed to showMessage along with 2000. It opens the records and
                // pay screen with the "order" map from the reply and then closes this screen.
                Runnable action = new Runnable() {
                    @Override
                    public void run() {
                        activity.toAuthRecordsAndPayActivity(ObjectUtil.getMap(model.authMask_data(),"order"));
                        activity.finish();
                    }
                };
                activity.showMessage(model.authMask_msg(),2000,action);
            }
        });
    }

    public void authMaskError(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.authMask_msg());
            }
        });
    }

    public void authMaskFailure(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * Saves the reply into the slot given by optingImgType and resumes the chain. For example,
     * slot 3 appends to the certificate list, which moves the next certificate index forward by
     * one.
     */
    public void uploadFileSuccess(){
        closeImg();     //关闭
        switch (optingImgType){
            case 0:
                uploadedLicense_info = model.uploadFile_data();
                break;
            case 1:
                uploadedId1_info = model.uploadFile_data();
                break;
            case 2:
                uploadedId2_info = model.uploadFile_data();
                break;
            case 3:
                if(uploadedCertificate_infoList == null)
                    uploadedCertificate_infoList = new ArrayList();
                uploadedCertificate_infoList.add(model.uploadFile_data());
                break;
        }
        uploadAndSubmit();
    }

    /**
     * Shows the server message and stops the chain. Replies already stored are kept, so a later
     * submit resumes from the image that failed.
     */
    public void uploadFileError(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.uploadFile_msg());
            }
        });
    }

    public void uploadFileFailure(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

}
