/*
 * Drives the mask profile screen: it fills the activity's views from the cached mask in MyMask,
 * turns user edits into model requests and handles the model's callbacks. Most edits follow the
 * same loop: showLoading, a model request, then a success callback that asks MyMask to re-fetch
 * the mask. The fetch ends in maskCallback, which hides the loading view, posts an "UpdatedMask"
 * event and redraws through setupMaskInfo. Image changes add a step in front: the file is uploaded
 * first, and its returned URL is then saved under the chosen photo type. Callbacks post their UI
 * work with runOnUiThread.
 */
package com.taldelix.aseller.moment;

import android.view.View;
import android.widget.ImageView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommunityProfilePresenter implements MyMask.RequestMaskInfoCallbackListener {
    private CommunityProfileActivity activity;
    private CommunityProfileModel model;
    /**
     * Set by setChoosePhotoType before an upload and read again when the upload reply arrives. It
     * is both part of the upload filename and the field name saved with the URL, so it must not
     * change in between.
     */
    private String choosePhotoType;
    /**
     * Values for choosePhotoType; they also serve as server field names.
     */
    public final String ChoosePhoto_Avatar = "portrait";
    public final String ChoosePhoto_License = "license";

    public CommunityProfilePresenter(CommunityProfileActivity activity) {
        this.activity = activity;
        model = new CommunityProfileModel(this);
    }

    public void completeCreate() {
        // Draws the cached mask first so the screen fills at once; the fresh info requested at the
        // end redraws it through maskCallback.
        setupMaskInfo();
        // Tag 99 hides level, license and website; any other tag above 5 shows license and
        // website; the rest show only level. A tag of 991, for example, falls in the second case.
        final int sellerTag = MyMask.getSellerTag();
        if (sellerTag == 99) {
            activity.vgLevel.setVisibility(View.GONE);
            activity.vgLicense.setVisibility(View.GONE);
            activity.vgWebsite.setVisibility(View.GONE);
        } else if (sellerTag > 5) {
            activity.vgLevel.setVisibility(View.GONE);
            activity.vgLicense.setVisibility(View.VISIBLE);
            activity.vgWebsite.setVisibility(View.VISIBLE);
        } else {
            activity.vgLevel.setVisibility(View.VISIBLE);
            activity.vgLicense.setVisibility(View.GONE);
            activity.vgWebsite.setVisibility(View.GONE);
        }

        MyMask.requestMaskInfo(this);
    }

    @Override
    public void maskCallback(Map data, String msg, Exception e) {
        // The error branches only show a message; only the data branch hides the loading view,
        // notifies other screens through EventBus and redraws.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (e != null) {
                    activity.showMessage(activity.getResources().getString(R.string.NetworkError));
                } else if (data == null) {
                    activity.showMessage(msg);
                } else {
                    activity.hideLoading();
                    EventBus.getDefault().post(new MessageEvent("UpdatedMask", "", data));
                    setupMaskInfo();
                }
            }
        });
    }

    public void clickImgView(ImageView imgView) {
        // The license image view maps to the "business_license" field and any other view to
        // "portrait"; the pager gets a one-item list opened at index 0.
        String filename = imgView == activity.ivLicense ? "business_license" : "portrait";
        String url = ObjectUtil.getString(MyMask.getInfo(), filename);

        ArrayList<String> imgList = new ArrayList();
        imgList.add(url);
        activity.toPhotoPagerActivity(imgList, 0);
    }

    private void setupMaskInfo() {
        activity.tvUsername.setText(MyMask.getMaskName());

        String id = MyMask.getMaskId();
        // The displayed id is the mask id prefixed by characters 3 to 6 of its MD5 string, so an
        // id of n characters shows as n+4.
        id = NetworkRequest.md5(id).substring(3, 7) + id;
        activity.tvId.setText(id);

        activity.tvPhone.setText(MyMask.getPhone());

        int sellerTag = MyMask.getSellerTag();
        // Falls back to the tag number as text, such as "7", when no mask tag has a matching
        // "key"; otherwise it takes the Chinese or the default label depending on the locale.
        String maskRole = sellerTag + "";
        for (Object tmpRole : UserInfo.getMaskTags()) {
            Map role = ObjectUtil.getMap(tmpRole);
            int key = ObjectUtil.getInt(role, "key");
            if (key == sellerTag) {
                String dataInd = CommonUtils.isChinese() ? "event_type_cn" : "event_type";
                maskRole = ObjectUtil.getString(role, dataInd);
                break;
            }
        }
        activity.tvLevel.setText(maskRole);

        String gender = MyMask.getGender();

        // Gender "1" or "2" picks the male or female avatar and label; any other value keeps the
        // private label and the default avatar, which also serves as the placeholder while the
        // portrait URL loads.
        int avatar = R.mipmap.default_moment;
        activity.tvGender.setText(R.string.GenderPrivate);
        if (gender.equals("1")) {
            avatar = R.mipmap.avatar_male;
            activity.tvGender.setText(R.string.GenderMale);
        } else if (gender.equals("2")) {
            avatar = R.mipmap.avatar_female;
            activity.tvGender.setText(R.string.GenderFemale);
        }
        ImageUtil.loadImage(activity.ivAvatar, avatar, MyMask.getPortrait());

        /*########## Categories ###########*/
        ArrayList<Map<String, Object>> categories;
        // Tag 991 resolves categories against the service category list instead of the general
        // one.
        if (sellerTag == 991) {
            categories = UserInfo.getServiceCategories();
        } else {
            categories = UserInfo.getCategories();
        }

        String sellerCategory = MyMask.getSellerCategory();
        // The stored category is a comma-separated id list: "3,7" builds ", A, B" in the loop, and
        // substring(2) drops the leading separator to give "A, B". An id missing from the list
        // contributes an empty name.
        if (sellerCategory.length() == 0) {
            activity.tvCategory.setText(R.string.CategoryNone);
        } else if (!sellerCategory.contains(",")) {
            activity.tvCategory.setText(getCategoryText(categories, sellerCategory));
        } else {
            String str = "";
            String[] tmpCategories = sellerCategory.split(",");
            for (String category : tmpCategories) {
                str += ", " + getCategoryText(categories, category);
            }
            activity.tvCategory.setText(str.substring(2));
        }

        /*########## Website ###########*/
        String website = MyMask.getWww();
        activity.tvWebsite.setText(website);

        /*########## License ###########*/
        activity.tvMaskStatus.setVisibility(View.GONE);
        // License image and review status apply only to tags 991 and 992; for other tags the
        // status label stays hidden.
        if (sellerTag == 991 || sellerTag == 992) {
            String licenseUrl = MyMask.getBusinessLicense();
            ImageUtil.loadImage(activity.ivLicense, R.mipmap.default_product, licenseUrl);

            // 審核狀態: 0: 審核中, -1: 失敗
            int status = ObjectUtil.getInt(MyMask.getInfo(), "status");
            if (status == 0) { // 審核中
                activity.tvMaskStatus.setText(R.string.Reviewing);
                activity.tvMaskStatus.setVisibility(View.VISIBLE);
            } else if (status == -1) { // 失敗
                activity.tvMaskStatus.setText(R.string.Rejected);
                activity.tvMaskStatus.setVisibility(View.VISIBLE);
            }
        }

        // The improve section appears only for tag 99, the same tag that hides level, license and
        // website.
        if (sellerTag != 99) {
            activity.vgImprove.setVisibility(View.GONE);
        } else {
            activity.vgImprove.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Linear search comparing ids as strings; returns an empty string when no id matches.
     */
    private String getCategoryText(ArrayList<Map<String, Object>> categories, String id) {
        for (Map<String, Object> category : categories) {
            String tmpId = ObjectUtil.getString(category, "id");
            if (tmpId.equals(id)) {
                return ObjectUtil.getString(category, "describe");
            }
        }

        return "";
    }

    public int getGenderCode() {
        // Values above 2 collapse to 0, so "3" gives 0 while "1" and "2" pass through.
        int gender = Integer.parseInt(MyMask.getGender());
        if (gender > 2) {
            gender = 0;
        }
        return gender;
    }

    public void updateUsername(String username) {
        activity.showLoading();
        model.doUpdateMaskInfo(MyMask.getMaskId(), "mask_name", username);
    }

    public void updateWebsite(String website) {
        activity.showLoading();
        model.doUpdateMaskInfo(MyMask.getMaskId(), "www", website);
    }

    public void updateGender(String gender) {
        activity.showLoading();
        model.doUpdateMaskInfo(MyMask.getMaskId(), "gender", gender);
    }

    public void sendVerifyCode(String phoneNumber, String global) {
        model.doSendVerifyCode(phoneNumber, global);
    }

    public void updatePhone(String phone, String verifyCode) {
        activity.showLoading();
        model.doUpdateMaskPhone(MyMask.getMaskId(), phone, verifyCode);
    }

    public void updateCategories(ArrayList<Map<String, Object>> categories) {
        activity.showLoading();
        // Ids 3 and 7 build ",3,7", and substring(1) cuts the first comma to give "3,7"; a null or
        // empty list sends an empty string.
        String categoryIds = "";
        if (categories != null && categories.size() != 0) {
            for (Map<String, Object> category : categories) {
                String categoryId = ObjectUtil.getString(category, "id");
                categoryIds += "," + categoryId;
            }
            categoryIds = categoryIds.substring(1);
        }

        model.doUpdateMaskInfo(MyMask.getMaskId(), "seller_category", categoryIds);
    }

    public void setChoosePhotoType(String photoType) {
        choosePhotoType = photoType;
    }

    /**
     * Needs setChoosePhotoType first: the type becomes part of the upload name and, once
     * uploadAvatarFileSuccess runs, the field name for the returned URL.
     */
    public void updateFile(Object data) {
        activity.showLoading();
        model.doUploadFile(MyMask.getMaskId(), data, choosePhotoType);
    }

    private void updateFileLink(String urlLink) {
        // For a license upload, the activity's temporary image stream is closed and cleared before
        // the link is saved.
        if (choosePhotoType.equals(ChoosePhoto_License)) {
            closeImg();
        }

        model.doUpdateMaskInfo(MyMask.getMaskId(), choosePhotoType, urlLink);
    }

    public void updateLevel() {
        int sellerTag = MyMask.getSellerTag();
        // Any positive tag sends -1, and zero or a negative tag sends 1; tag 7, for example, sends
        // -1.
        sellerTag = sellerTag > 0 ? -1 : 1;
        model.doUpdateMaskInfo(MyMask.getMaskId(), "seller_tag", sellerTag + "");

        activity.showLoading();
    }

    public void evaluateLevel() {
        activity.showLoading();
        model.doEvaluate(MyMask.getMaskId());
    }

    private void closeImg() {
        if (activity.tmpImgStream != null) {
            try {
                activity.tmpImgStream.close();
                activity.tmpImgStream = null;
            } catch (Exception e) {
            }
        }
    }

    /*------------------------ deal with model callback ------------------------*/
    public void sendVerifyCodeSuccess() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.hideLoading();
                // Starts the resend timer on the phone view only after the server has accepted the
                // send.
                activity.changePhoneNumView.startVerifyTimer(activity);
            }
        });
    }

    public void sendVerifyCodeError() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(model.sendVerifyCode_msg());
            }
        });
    }

    public void sendVerifyCodeFailure() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void updateMaskInfoSuccess() {
        // Success is not shown directly: the re-fetched mask info drives hideLoading and the
        // redraw in maskCallback.
        MyMask.requestMaskInfo(this);
    }

    public void updateMaskInfoError() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(model.updateMaskInfo_msg());
            }
        });
    }

    public void updateMaskInfoFailure() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void evaluateSuccess() {
        MyMask.requestMaskInfo(this);
    }

    public void evaluateError() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(model.evaluate_msg());
            }
        });
    }

    public void evaluateFailure() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }

    public void updateMaskPhoneSuccess() {
        // Besides the refresh, this clears the phone-change view on the UI thread.
        MyMask.requestMaskInfo(this);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.changePhoneNumView.reset();
            }
        });
    }

    public void updateMaskPhoneError() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(model.updateMaskPhone_msg());
            }
        });
    }

    public void updateMaskPhoneFailure() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void uploadAvatarFileSuccess() {
        // Chains the upload into a second update-info request that saves "file_url" under the
        // current photo type; the loading view stays up until that request's refresh completes.
        String urlLink = ObjectUtil.getString(model.uploadAvatarFile_data(), "file_url");
        updateFileLink(urlLink);
    }

    public void uploadAvatarFileError() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(model.uploadAvatarFile_msg());
            }
        });
    }

    public void uploadAvatarFileFailure() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
