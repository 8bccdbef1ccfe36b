/*
 * Shows the current mask's community profile and lets the user edit each field through a popup.
 * onCreate binds the rows, underlines three link texts, sends every tap to onClickView, and only
 * then creates CommunityProfilePresenter and calls completeCreate, so the views already exist when
 * the presenter starts. Each editor collects a value and passes it to a presenter method such as
 * updateUsername, updateGender, updatePhone, updateCategories, updateLevel or updateWebsite. The
 * avatar picker runs in two steps: an image pick under request 11, then PhotoViewActivity under
 * request 12, whose bitmap comes back through TempInfo. A license image is picked with
 * PictureSelector and compressed, and both image paths call setChoosePhotoType before updateFile.
 */
package com.taldelix.aseller.moment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.taldelix.aseller.CompressImage.CompressImageEngine;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.ChangePhoneNumView;
import com.taldelix.aseller.common.InputView;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMenuView;
import com.taldelix.aseller.common.PopupMultipleSelectorView;
import com.taldelix.aseller.common.PopupSingleSelectorView;
import com.taldelix.aseller.common.TempInfo;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.other.GlideEngine;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommunityProfileActivity extends BaseActivity {
    private ViewGroup vgAvatar;
    private ViewGroup vgUsername;
    private ViewGroup vgGender;
    private ViewGroup vgPhone;
    private ViewGroup vgCategory;
    public ViewGroup vgLevel;
    public ViewGroup vgWebsite;
    public ViewGroup vgLicense;

    public ImageView ivAvatar;
    public TextView tvUsername;
    public TextView tvGender;
    public TextView tvPhone;
    public TextView tvCategory;
    public TextView tvLevel;
    public ImageView ivLicense;
    public TextView tvWebsite;

    public TextView tvId;
    public TextView tvMaskStatus;

    public ViewGroup vgImprove;
    private TextView tvImproveService;
    private TextView tvImproveFactory;
    private TextView tvAuthRecord;

    private CommunityProfilePresenter presenter;

    /**
     * Created on first use and then reused, so the same dialog instance is shown on every later
     * tap.
     */
    public ChangePhoneNumView changePhoneNumView;
    /**
     * Replaced with a new selector each time changeCategory runs.
     */
    public PopupMultipleSelectorView multipleSelectorView;
    private String TAG = "CommunityProfileActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_profile_activity);

        vgAvatar = findViewById(R.id.vg_avatar);
        vgUsername = findViewById(R.id.vg_username);
        vgGender = findViewById(R.id.vg_gender);
        vgPhone = findViewById(R.id.vg_phone);
        vgCategory = findViewById(R.id.vg_category);
        vgLevel = findViewById(R.id.vg_level);
        vgWebsite = findViewById(R.id.vg_website);
        vgLicense = findViewById(R.id.vg_license);

        ivAvatar = findViewById(R.id.iv_avatar);
        tvUsername = findViewById(R.id.tv_username);
        tvGender = findViewById(R.id.tv_gender);
        tvPhone = findViewById(R.id.tv_phone);
        tvCategory = findViewById(R.id.tv_category);
        tvLevel = findViewById(R.id.tv_level);
        ivLicense = findViewById(R.id.iv_license);
        tvWebsite = findViewById(R.id.tv_website);

        tvId = findViewById(R.id.tv_id);
        tvMaskStatus = findViewById(R.id.tv_mask_status);

        vgImprove = findViewById(R.id.vg_improve);
        tvImproveService = findViewById(R.id.tv_improve_service);
        tvImproveFactory = findViewById(R.id.tv_improve_factory);
        tvAuthRecord = findViewById(R.id.tv_auth_record);

        // setFlags replaces the whole paint flag set, which clears anti-aliasing, so setAntiAlias
        // must follow it; the same pair repeats for each link text.
        tvImproveService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvImproveService.getPaint().setAntiAlias(true);//抗锯齿
        tvImproveFactory.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvImproveFactory.getPaint().setAntiAlias(true);//抗锯齿
        tvAuthRecord.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvAuthRecord.getPaint().setAntiAlias(true);//抗锯齿

        vgAvatar.setOnClickListener(this::onClickView);
        vgUsername.setOnClickListener(this::onClickView);
        vgGender.setOnClickListener(this::onClickView);
        vgPhone.setOnClickListener(this::onClickView);
        vgCategory.setOnClickListener(this::onClickView);
        vgLevel.setOnClickListener(this::onClickView);
        vgLicense.setOnClickListener(this::onClickView);
        vgWebsite.setOnClickListener(this::onClickView);
        tvImproveService.setOnClickListener(this::onClickView);
        tvImproveFactory.setOnClickListener(this::onClickView);
        tvAuthRecord.setOnClickListener(this::onClickView);

        // Created after every view lookup because it receives this activity.
        presenter = new CommunityProfilePresenter(this);
        presenter.completeCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Views are matched by identity against the fields bound in onCreate; a view not listed here
     * is ignored.
     */
    private void onClickView(View v) {
        if (v == vgAvatar) {
            PopupMenuView menuView = new PopupMenuView(this);
            ArrayList menus = new ArrayList();
            menus.add(getResources().getString(R.string.ViewAvatar));
            menus.add(getResources().getString(R.string.ModifyAvatar));
            menuView.setMenuList(menus, null);
            menuView.setCompileListener(new Runnable() {
                @Override
                public void run() {
                    // Index 1 is the modify entry; any other selection opens the current avatar
                    // through the presenter.
                    if (menuView.getSelectedIndex() == 1) {
                        changeAvatarPhoto();
                    } else {
                        presenter.clickImgView(ivAvatar);
                    }
                }
            });
            menuView.showAsDropDown(findViewById(R.id.iv_arrow1));
        } else if (v == vgUsername) {
            changeUsername();
        } else if (v == vgGender) {
            changeGender();
        } else if (v == vgPhone) {
            changePhone();
        } else if (v == vgCategory) {
            clickCategory();
        } else if (v == vgLevel) {
            changeLevel();
        } else if (v == vgWebsite) {
            changeWebsite();
        } else if (v == vgLicense) {
            clickLicense();
        } else if (v == tvImproveService) {
            // The two improve links differ only in the seller_tag they pass to MoreInfoActivity.
            toImproveInfo(991);
        } else if (v == tvImproveFactory) {
            toImproveInfo(992);
        } else if (v == tvAuthRecord) {
            toAuthRecordsActivity();
        }
    }

    private void changeUsername() {
        InputView inputView = new InputView(this);
        inputView.setInputViewTitle(getResources().getString(R.string.ModifyNickname));
        inputView.setInputViewHint(getResources().getString(R.string.Username));
        // The input popup closes itself after submit; the typed text goes to the presenter
        // unchanged.
        inputView.setAutoDismiss(true);
        inputView.setListener(new InputView.InputBarSubmitListener() {
            @Override
            public void onSubmit(InputView inputView, String content, LocalMedia image) {
                presenter.updateUsername(content);
            }
        });
        inputView.show();
    }

    /**
     * Offers three options whose "value" strings "0", "1" and "2" go to updateGender. The option
     * shown as selected comes from presenter.getGenderCode, and "title" is the key the selector
     * displays.
     */
    private void changeGender() {
        ArrayList data = new ArrayList();
        Map map;
        map = new HashMap();
        map.put("title", getResources().getString(R.string.GenderPrivate));
        map.put("value", "0");
        data.add(map);
        map = new HashMap();
        map.put("title", getResources().getString(R.string.GenderMale));
        map.put("value", "1");
        data.add(map);
        map = new HashMap();
        map.put("title", getResources().getString(R.string.GenderFemale));
        map.put("value", "2");
        data.add(map);
        PopupSingleSelectorView singleSelectorView = PopupSingleSelectorView.newInstance(this, getResources().getString(R.string.ModifyGender),
                data, "title", presenter.getGenderCode());
        singleSelectorView.setSubmitListener(new PopupSingleSelectorView.OnSubmitListener() {
            @Override
            public boolean OnSubmitItem(Object selectedObj) {
                Map item = (Map) selectedObj;
                presenter.updateGender(ObjectUtil.getString(item, "value"));
                return true;
            }
        });
        singleSelectorView.showOnScreenCenter(this);
    }

    private void changePhone() {
        // The listener set here wires both the send-code and the submit steps to the presenter.
        if (changePhoneNumView == null) {
            changePhoneNumView = new ChangePhoneNumView(this);
            changePhoneNumView.activity = this;
            changePhoneNumView.setListener(new ChangePhoneNumView.ChangePhoneNumListener() {
                @Override
                public void onSubmit(ChangePhoneNumView view, String phone, String code) {
                    presenter.updatePhone(phone, code);
                }

                @Override
                public void onSendCode(ChangePhoneNumView view, String phone, String identify) {
                    presenter.sendVerifyCode(phone, identify);
                }
            });
        }
        changePhoneNumView.show();
    }

    /**
     * Only a mask whose status is -1 gets the view/upload menu; any other status just opens the
     * current license image.
     */
    private void clickLicense() {
        Map mask = MyMask.getInfo();
        int status = ObjectUtil.getInt(mask, "status");
        if (status == -1) {
            PopupMenuView menuView = new PopupMenuView(this);
            ArrayList menus = new ArrayList();
            menus.add(getResources().getString(R.string.View));
            menus.add(getResources().getString(R.string.Upload));
            menuView.setMenuList(menus, null);
            menuView.setCompileListener(new Runnable() {
                @Override
                public void run() {
                    // Index 1 is the upload entry, which starts the PictureSelector flow below.
                    if (menuView.getSelectedIndex() == 1) {
                        modifyLicensePicture();
                    } else {
                        presenter.clickImgView(ivLicense);
                    }
                }
            });
            menuView.showAsDropDown(findViewById(R.id.iv_arrow8));
        } else {
            presenter.clickImgView(ivLicense);
        }
    }

    /**
     * For seller tags 991 and 992, the categories can change only while the mask status is -1;
     * otherwise the tap returns with no feedback.
     */
    private void clickCategory() {
        int sellerTag = MyMask.getSellerTag();
        if (sellerTag == 991 || sellerTag == 992) {
            Map mask = MyMask.getInfo();
            int status = ObjectUtil.getInt(mask, "status");
            if (status != -1) {
                return;
            }
        }

        changeCategory();
        if (multipleSelectorView == null) {
            multipleSelectorView = new PopupMultipleSelectorView(this);
            multipleSelectorView.setMin(0);
            multipleSelectorView.setMax(2);

            multipleSelectorView.setDataList(getResources().getString(R.string.ChooseCategory), UserInfo.getCategories(), "describe", 1);
            multipleSelectorView.setCompileListener(new Runnable() {
                @Override
                public void run() {
                    presenter.updateCategories((ArrayList) multipleSelectorView.getSelectedDataList());
                }
            });
        }
        multipleSelectorView.showOnScreenCenter(this);
    }

    /**
     * Sets selection limits and the data source by seller tag. Tag 991 uses service categories and
     * tag 992 uses the general list, and both require 1 to 2 picks. Any other tag allows 0 to 2
     * picks from the general list. Items are labelled by their "describe" key.
     */
    public void changeCategory() {
        multipleSelectorView = new PopupMultipleSelectorView(this);

        ArrayList datas;
        int sellerTag = MyMask.getSellerTag();
        if (sellerTag == 991) {
            multipleSelectorView.setMin(1);
            multipleSelectorView.setMax(2);
            datas = UserInfo.getServiceCategories();
        } else if (sellerTag == 992) {
            multipleSelectorView.setMin(1);
            multipleSelectorView.setMax(2);
            datas = UserInfo.getCategories();
        } else {
            multipleSelectorView.setMin(0);
            multipleSelectorView.setMax(2);
            datas = UserInfo.getCategories();
        }

        multipleSelectorView.setDataList(getString(R.string.ChooseCategory), datas, "describe", 1);

        multipleSelectorView.setCompileListener(new Runnable() {
            @Override
            public void run() {
                // Sends the whole selected list, not just the changes, to the presenter when the
                // selector completes.
                presenter.updateCategories((ArrayList) multipleSelectorView.getSelectedDataList());
            }
        });

        multipleSelectorView.showOnScreenCenter(this);
    }

    private void changeLevel() {
        PopupMenuView menuView = new PopupMenuView(this);
        ArrayList menus = new ArrayList();
        int level = MyMask.getSellerTag();
        // A positive seller tag offers the private option, and zero or below offers the display
        // option. Index 0 sends the change and the other entry asks for an evaluation.
        String privateLevel = getString(level > 0 ? R.string.SellerLevelPrivate : R.string.SellerLevelDisplay);
        menus.add(getString(R.string.SetAs) + " " + privateLevel);
        menus.add(getString(R.string.Evaluate));
        menuView.setMenuList(menus, null);
        menuView.setCompileListener(new Runnable() {
            @Override
            public void run() {
                if (menuView.getSelectedIndex() == 0) {
                    presenter.updateLevel();
                } else {
                    presenter.evaluateLevel();
                }
            }
        });
        menuView.showAsDropDown(findViewById(R.id.iv_arrow6));
    }

    private void changeAvatarPhoto() {
        boolean isDenied = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED;
        if (!isDenied) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, permissions, 10);
        } else {
            // The type is recorded before picking because the later upload, after request 12,
            // passes only the bitmap to updateFile.
            presenter.setChoosePhotoType("portrait");
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // Request code 11 is the code onActivityResult checks to forward the picked image to
            // the crop step.
            startActivityIfNeeded(intent, 11);
        }
    }

    private void changeWebsite() {
        InputView inputView = new InputView(this);
        inputView.setInputViewTitle(getResources().getString(R.string.WebsiteOptional));
        inputView.setInputViewHint(getResources().getString(R.string.WebsiteOptional));
        inputView.setAutoDismiss(true);
        inputView.setListener(new InputView.InputBarSubmitListener() {
            @Override
            public void onSubmit(InputView inputView, String content, LocalMedia image) {
                presenter.updateWebsite(content);
            }
        });
        inputView.show();
    }

    /**
     * The list and position travel as one JSON string under "initInfo", with the position stored
     * as a string, e.g. 2 becomes "2".
     */
    public void toPhotoPagerActivity(ArrayList imgLinkList, int position) {
        Map info = new HashMap();
        info.put("imgLinkList", imgLinkList);
        info.put("position", "" + position);

        Intent intent = new Intent(CommunityProfileActivity.this, PhotoPagerActivity.class);
        intent.putExtra("initInfo", new Gson().toJson(info));
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked image's Uri is forwarded as a string to PhotoViewActivity under request 12.
        // If data or its Uri is null, the exception is caught and nothing opens.
        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                try {
                    Intent intent = new Intent(CommunityProfileActivity.this, PhotoViewActivity.class);
                    intent.putExtra("uriStr", data.getData().toString());
                    startActivityIfNeeded(intent, 12);
                } catch (Exception e) {
                }
            }
        } else if (requestCode == 12) {
            if (resultCode == RESULT_OK) {
                // The chosen bitmap is handed over through TempInfo under "selectedAvatar" rather
                // than through the result intent; a null entry means nothing is uploaded.
                Bitmap curtBitmap = (Bitmap)TempInfo.getInstance().getItem("selectedAvatar");
                if (curtBitmap != null) {
                    presenter.updateFile(curtBitmap);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 10 matches the permission request in changeAvatarPhoto; when it is granted,
        // the image picker opens directly.
        if (requestCode == 10 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityIfNeeded(intent, 11);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Holds the most recent compressed license image, kept after the upload call.
     */
    public ByteArrayOutputStream tmpImgStream;
    private void modifyLicensePicture() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setMaxSelectNum(1)
                .setPermissionDeniedListener(null)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first result is used, which matches setMaxSelectNum(1); an
                        // empty or null result does nothing.
                        if (result != null && result.size() > 0) {
                            try {
                                LocalMedia media = result.get(0);
                                String realPath = media.getRealPath();
                                CompressImageEngine engine = new CompressImageEngine(CommunityProfileActivity.this, realPath);
                                tmpImgStream = engine.compress2OutStream();
                                // The type must be set before updateFile so the stream is handled
                                // as a license rather than as the avatar.
                                presenter.setChoosePhotoType("license");
                                presenter.updateFile(tmpImgStream);
                            } catch (IOException e) {
                                // A compression failure shows the exception text and skips the
                                // upload.
                                showMessage("CompressEngine: " + e);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * The seller tag is passed as an int extra named "seller_tag".
     */
    private void toImproveInfo(int sellerTag) {
        Intent intent = new Intent(this, MoreInfoActivity.class);
        intent.putExtra("seller_tag", sellerTag);
        startActivity(intent);
    }

    private void toAuthRecordsActivity() {
        Intent intent = new Intent(this, AuthRecordsActivity.class);
        startActivity(intent);
    }
}
