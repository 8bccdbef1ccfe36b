/*
 * Runs a stepped form for composing an advert post. Step 0 shows the text, the link and up to nine
 * picture slots, step 1 shows the position and duration radio rows, and step 2 shows a third panel
 * with the post button and preview hidden. The post button moves from step 0 to step 1 once
 * presenter.checkStep1 passes, and from step 1 it calls presenter.startPostAdv. Back first closes
 * an open preview, then returns from step 1 to step 0, and only then leaves the screen. The shared
 * imgList drives the picture slots: the gallery picker replaces it, the delete actions remove from
 * it, and setupImageList redraws all nine slots from it after each change.
 */
package com.taldelix.aseller.moment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.APKVersionInfoUtils;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMenuView;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.other.GlideEngine;
import com.taldelix.aseller.other.OtherUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.util.ArrayList;

/**
 * The form values (etContent, etAdvLink, strPosition, strDuration, imgList) are public fields,
 * while the views that edit them stay private.
 */
public class PostAdvActivity extends BaseActivity {
    private final String TAG = PostAdvActivity.class.getSimpleName();

    /**
     * One container per step; setStep shows exactly one of them and hides the other two.
     */
    private ViewGroup vgContainer1,vgContainer2,vgContainer3;

    public EditText etContent, etAdvLink;

    private RoundTextView rtvBack,rtvPost;

    /**
     * Position and duration both start at "1", and onClickPosition and onClickDuration overwrite
     * them with "1".."4" and "1".."6".
     */
    public String strPosition = "1";
    public String strDuration = "1";

    /**
     * Holds LocalMedia items in slot order: item i shows in the slot tagged 1001 + i. It is
     * swapped for the picker's result list rather than appended to, and shrunk by the two delete
     * paths.
     */
    public ArrayList imgList = new ArrayList<LocalMedia>();

    /**
     * The nine picture slots; each tag encodes its list index as tag minus 1001.
     */
    private ImageView iv1,iv2,iv3,iv4,iv5,iv6,iv7,iv8,iv9;
    private TextView tvPreview;

    /**
     * Current form step; 0, 1 and 2 are the values setStep handles.
     */
    private int step = 0;

    /**
     * Built once by getSelectorStyle and reused by both the gallery and the preview.
     */
    private PictureSelectorStyle selectorStyle;
    private ImageEngine imageEngine;
    private PostAdvPresenter presenter;

    private ViewGroup vgPosition1,vgPosition2,vgPosition3,vgPosition4;
    private ImageView ivRadio1_1,ivRadio1_2,ivRadio1_3,ivRadio1_4;
    private ViewGroup vgDuration1,vgDuration2,vgDuration3,vgDuration4,vgDuration5,vgDuration6;
    private ImageView ivRadio2_1,ivRadio2_2,ivRadio2_3,ivRadio2_4,ivRadio2_5,ivRadio2_6;

    private final int REQUEST_LIST_CODE = 10;

    private TextView tvPrices;
    /**
     * Set only after the user accepts the photo permission dialog. It lives in memory, so a
     * recreated activity starts at false again.
     */
    private boolean hwAgree = false;

    private AdvPreviewHelper previewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_adv_activity);

        vgContainer1 = findViewById(R.id.vg1);
        vgContainer2 = findViewById(R.id.vg2);
        vgContainer3 = findViewById(R.id.vg3);
        etContent = findViewById(R.id.et_content);
        etAdvLink = findViewById(R.id.et_link);

        rtvBack = findViewById(R.id.rtv_back);
        rtvBack.setOnClickListener(this::onClickBack);

        rtvPost = findViewById(R.id.rtv_post);
        rtvPost.setOnClickListener(this::onPost);

        iv1 = findViewById(R.id.iv1);
        // Example: tag "1001" maps to index 0 in setupImage, onClickIv and the delete menu; iv9's
        // "1009" maps to 8.
        iv1.setTag("1001");
        iv1.setOnClickListener(this::onClickIv);

        iv2 = findViewById(R.id.iv2);
        iv2.setTag("1002");
        iv2.setOnClickListener(this::onClickIv);

        iv3 = findViewById(R.id.iv3);
        iv3.setTag("1003");
        iv3.setOnClickListener(this::onClickIv);

        iv4 = findViewById(R.id.iv4);
        iv4.setTag("1004");
        iv4.setOnClickListener(this::onClickIv);

        iv5 = findViewById(R.id.iv5);
        iv5.setTag("1005");
        iv5.setOnClickListener(this::onClickIv);

        iv6 = findViewById(R.id.iv6);
        iv6.setTag("1006");
        iv6.setOnClickListener(this::onClickIv);

        iv7 = findViewById(R.id.iv7);
        iv7.setTag("1007");
        iv7.setOnClickListener(this::onClickIv);

        iv8 = findViewById(R.id.iv8);
        iv8.setTag("1008");
        iv8.setOnClickListener(this::onClickIv);

        iv9 = findViewById(R.id.iv9);
        iv9.setTag("1009");
        iv9.setOnClickListener(this::onClickIv);
        tvPreview = findViewById(R.id.tv_preview);
        tvPreview.setOnClickListener(this::onClickView);

        vgPosition1 = findViewById(R.id.vg_position1);
        vgPosition1.setOnClickListener(this::onClickPosition);

        vgPosition2 = findViewById(R.id.vg_position2);
        vgPosition2.setOnClickListener(this::onClickPosition);

        vgPosition3 = findViewById(R.id.vg_position3);
        vgPosition3.setOnClickListener(this::onClickPosition);

        vgPosition4 = findViewById(R.id.vg_position4);
        vgPosition4.setOnClickListener(this::onClickPosition);

        ivRadio1_1 = findViewById(R.id.iv_radio1_1);
        ivRadio1_2 = findViewById(R.id.iv_radio1_2);
        ivRadio1_3 = findViewById(R.id.iv_radio1_3);
        ivRadio1_4 = findViewById(R.id.iv_radio1_4);

        vgDuration1 = findViewById(R.id.vg_duration1);
        vgDuration1.setOnClickListener(this::onClickDuration);

        vgDuration2 = findViewById(R.id.vg_duration2);
        vgDuration2.setOnClickListener(this::onClickDuration);

        vgDuration3 = findViewById(R.id.vg_duration3);
        vgDuration3.setOnClickListener(this::onClickDuration);

        vgDuration4 = findViewById(R.id.vg_duration4);
        vgDuration4.setOnClickListener(this::onClickDuration);

        vgDuration5 = findViewById(R.id.vg_duration5);
        vgDuration5.setOnClickListener(this::onClickDuration);

        vgDuration6 = findViewById(R.id.vg_duration6);
        vgDuration6.setOnClickListener(this::onClickDuration);

        ivRadio2_1 = findViewById(R.id.iv_radio2_1);
        ivRadio2_2 = findViewById(R.id.iv_radio2_2);
        ivRadio2_3 = findViewById(R.id.iv_radio2_3);
        ivRadio2_4 = findViewById(R.id.iv_radio2_4);
        ivRadio2_5 = findViewById(R.id.iv_radio2_5);
        ivRadio2_6 = findViewById(R.id.iv_radio2_6);

        tvPrices = findViewById(R.id.tv_prices);
        tvPrices.setOnClickListener(this::onClickView);

        imageEngine = GlideEngine.createGlideEngine();

        // The helper wraps the preview_layout view; finish asks it first whether a preview needs
        // hiding.
        previewHelper = AdvPreviewHelper.getInstance(this, findViewById(R.id.preview_layout));

        // Created after every view is bound, since it receives the activity itself.
        presenter = new PostAdvPresenter(this);
    }

    /**
     * The keyboard is hidden first so the next step's panel is not covered. Step 0 advances only
     * when checkStep1 returns true; step 1 submits. Any other step does nothing here.
     */
    private void onPost(View v) {
        hideKeyboard();

        if(step == 0) {
            if(presenter.checkStep1()) setStep(1);
        } else if(step == 1) {
            presenter.startPostAdv();
        }
    }

    /**
     * Back handling also runs through finish. One press undoes one layer: an open preview, then
     * step 1, then the activity itself.
     */
    @Override
    public void finish() {
        // A true result from hidePreview ends this call, so the step and the activity stay as they
        // are.
        if(!previewHelper.hidePreview()) {
            if(step == 1) {
                setStep(0);
            } else {
                super.finish();
            }
        }
    }

    /**
     * Dispatches the two text buttons by comparing the clicked view to the stored fields.
     */
    private void onClickView(View v) {
        if(v == tvPreview) {
            // The preview reuses the step-1 check, so it opens only for input that could also
            // advance. It gets the mask from UserInfo, the current text and link, and the live
            // imgList.
            if(presenter.checkStep1()) {
                previewHelper.setupMask(UserInfo.getMaskInfo());
                previewHelper.setupData(etContent.getText().toString(), etAdvLink.getText().toString(), imgList);
                previewHelper.showPreview();
            }
        } else if(v == tvPrices) {
            startActivity(new Intent(this, AdvPricesActivity.class));
        }
    }

    /**
     * Stores the step before touching the views, so onPost and finish read the new value. Values
     * other than 0, 1 and 2 update the field but leave every view unchanged.
     */
    public void setStep(int step) {
        this.step = step;

        if(step == 0) {
            vgContainer1.setVisibility(View.VISIBLE);
            vgContainer2.setVisibility(View.GONE);
            vgContainer3.setVisibility(View.GONE);
            rtvPost.setVisibility(View.VISIBLE);
            // Step 0 labels the same button Next and step 1 labels it Submit, matching onPost's
            // two branches.
            rtvPost.setText(R.string.Next);

        } else if(step == 1) {
            vgContainer1.setVisibility(View.GONE);
            vgContainer2.setVisibility(View.VISIBLE);
            vgContainer3.setVisibility(View.GONE);
            rtvPost.setVisibility(View.VISIBLE);
            rtvPost.setText(R.string.Submit);

        } else if(step == 2) {
            vgContainer1.setVisibility(View.GONE);
            vgContainer2.setVisibility(View.GONE);
            vgContainer3.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the button's space in the layout; the preview link is removed with
            // GONE. Going back to step 0 or 1 does not restore the preview link's visibility.
            rtvPost.setVisibility(View.INVISIBLE);
            tvPreview.setVisibility(View.GONE);

        }
    }

    /**
     * Each slot decides its own state from its tag and the list size, so calling this after any
     * list change keeps all nine in step.
     */
    private void setupImageList() {
        setupImage(iv1);
        setupImage(iv2);
        setupImage(iv3);
        setupImage(iv4);
        setupImage(iv5);
        setupImage(iv6);
        setupImage(iv7);
        setupImage(iv8);
        setupImage(iv9);
    }

    /**
     * Three cases per slot. Example with 2 images: iv1 and iv2 (index 0 and 1) show their
     * pictures, iv3 (index 2 == size) shows the add icon, and iv4..iv9 are hidden. With 9 images
     * every slot shows a picture and no add slot remains.
     */
    private void setupImage(ImageView iv) {
        int index = ObjectUtil.getInt(iv.getTag()) - 1001;
        if(imgList.size() > index) {
            iv.setVisibility(View.VISIBLE);
            LocalMedia data = (LocalMedia) imgList.get(index);
            // getAvailablePath is parsed as a URI, so the image loads from whichever path the
            // picker reports as usable.
            iv.setImageURI(Uri.parse(data.getAvailablePath()));
        } else if(imgList.size() == index) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.add_large);
        } else {
            iv.setVisibility(View.GONE);
        }
    }

    /**
     * Only the slot whose index equals the list size is the add slot; hidden slots get no clicks,
     * so any other click lands on a filled slot and opens the Delete/Preview menu.
     */
    private void onClickIv(View v) {
        int index = ObjectUtil.getInt(v.getTag()) - 1001;

        if(index == imgList.size()) {

            // hw PhotoAgree
            if(!hwAgree && OtherUtils.getDeviceDesc().toLowerCase().contains("huawei") && OtherUtils.isInReviewingWeek()) {
                agreeAddPicture();
            } else {
                if(OtherUtils.shouldAskPhotoAgree()) {
                    agreeAddPicture();
                } else {
                    addPicture();
                }
            }

        } else {
            showOperationSelector(v);
        }
    }

    /**
     * Cancel passes a null listener, so it only closes the dialog and no picker opens.
     */
    private void agreeAddPicture() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.PhotoPermissionTitle)
                .setMessage(R.string.PhotoPermissionDesc)
                .setNegativeButton(R.string.Cancel, null)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hwAgree = true;
                        // The app version code is stored as a string through UserInfo after the
                        // user agrees, then the gallery opens right away.
                        UserInfo.setPhotoAgreeVersion(APKVersionInfoUtils.getVersionCode(PostAdvActivity.this)+"");
                        addPicture();
                    }
                })
                .show();
    }

    /**
     * Works as an exclusive radio group: all four icons are cleared first, then only the tapped
     * row's icon is selected. A view matching no row leaves all four cleared and strPosition
     * unchanged.
     */
    private void onClickPosition(View v) {
        ivRadio1_1.setImageResource(R.mipmap.radio_unselected);
        ivRadio1_2.setImageResource(R.mipmap.radio_unselected);
        ivRadio1_3.setImageResource(R.mipmap.radio_unselected);
        ivRadio1_4.setImageResource(R.mipmap.radio_unselected);

        if(v == vgPosition1) {
            strPosition = "1";
            ivRadio1_1.setImageResource(R.mipmap.radio_selected);

        } else if(v == vgPosition2) {
            strPosition = "2";
            ivRadio1_2.setImageResource(R.mipmap.radio_selected);

        } else if(v == vgPosition3)  {
            strPosition = "3";
            ivRadio1_3.setImageResource(R.mipmap.radio_selected);

        } else if(v == vgPosition4)  {
            strPosition = "4";
            ivRadio1_4.setImageResource(R.mipmap.radio_selected);
        }
    }
    /**
     * Same exclusive pattern as onClickPosition, over six duration rows that map to "1".."6".
     */
    private void onClickDuration(View v) {
        ivRadio2_1.setImageResource(R.mipmap.radio_unselected);
        ivRadio2_2.setImageResource(R.mipmap.radio_unselected);
        ivRadio2_3.setImageResource(R.mipmap.radio_unselected);
        ivRadio2_4.setImageResource(R.mipmap.radio_unselected);
        ivRadio2_5.setImageResource(R.mipmap.radio_unselected);
        ivRadio2_6.setImageResource(R.mipmap.radio_unselected);

        if(v == vgDuration1) {
            strDuration = "1";
            ivRadio2_1.setImageResource(R.mipmap.radio_selected);

        } else if(v == vgDuration2) {
            strDuration = "2";
            ivRadio2_2.setImageResource(R.mipmap.radio_selected);

        } else if(v == vgDuration3)  {
            strDuration = "3";
            ivRadio2_3.setImageResource(R.mipmap.radio_selected);

        } else if(v == vgDuration4)  {
            strDuration = "4";
            ivRadio2_4.setImageResource(R.mipmap.radio_selected);

        } else if(v == vgDuration5)  {
            strDuration = "5";
            ivRadio2_5.setImageResource(R.mipmap.radio_selected);

        } else if(v == vgDuration6)  {
            strDuration = "6";
            ivRadio2_6.setImageResource(R.mipmap.radio_selected);
        }
    }

    /**
     * Opens the library's full-screen preview at the given index over imgList, with deletion
     * allowed.
     */
    private void openPreview(int index) {
        PictureSelector.create(this)
                .openPreview()
                .setSelectorUIStyle(getSelectorStyle())
                .setImageEngine(imageEngine)
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public void onPreviewDelete(int i) {
                        // The preview's delete index is used directly on imgList, then the nine
                        // slots are redrawn so the grid matches the shorter list.
                        imgList.remove(i);
                        setupImageList();
                    }

                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia localMedia) {
                        // Returning false from the long-press download hook.
                        return false;
                    }
                })
                .startActivityPreview(index, true, imgList);
    }

    /**
     * Shows a two-item popup under the tapped slot. Choices are matched by their localized text,
     * so the labels compared later are the same strings added here.
     */
    private void showOperationSelector(View v) {
        String strDelete = getString(R.string.Delete);
        String strPreview = getString(R.string.Preview);

        ArrayList list = new ArrayList();
        PopupMenuView menuView = new PopupMenuView(this);

        list.add(strDelete);
        list.add(strPreview);
        menuView.setMenuList(list, null);
        menuView.setCompileListener(new Runnable() {
            @Override
            public void run() {
                String selected = (String)menuView.selectedObj;
                // The index is read from the slot's tag when a choice is made, not when the menu
                // opens.
                int index = ObjectUtil.getInt(v.getTag()) - 1001;

                if(selected.equals(strDelete)) {
                    // Removing shifts later items down by one, and setupImageList then moves the
                    // add slot back one position.
                    imgList.remove(index);
                    setupImageList();

                } else if(selected.equals(strPreview)) {
                    openPreview(index);
                }
            }
        });

        menuView.showAsDropDown(v);
    }

    /**
     * Builds the picker's title bar, bottom bar and main list styling on the first call and
     * returns the cached object after that.
     */
    private PictureSelectorStyle getSelectorStyle() {

        if (selectorStyle == null) {
            selectorStyle = new PictureSelectorStyle();

            /**
             * 标题栏样式
             */
            TitleBarStyle titleBarStyle = new TitleBarStyle();
            titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(this, R.color.nav_blue));

            /**
             * 底部NavBar样式
             */
            BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
            bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b));
            bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, R.color.nav_blue));
            bottomNavBarStyle.setBottomNarBarBackgroundColor(ContextCompat.getColor(this, R.color.ps_color_white));
            bottomNavBarStyle.setBottomSelectNumResources(R.drawable.ps_demo_blue_num_selected);
            bottomNavBarStyle.setBottomEditorTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
            bottomNavBarStyle.setBottomOriginalTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));

            /**
             * 图片选择页主题
             */
            SelectMainStyle selectMainStyle = new SelectMainStyle();
            selectMainStyle.setStatusBarColor(ContextCompat.getColor(this, R.color.nav_blue));
            selectMainStyle.setSelectNumberStyle(true);
            selectMainStyle.setPreviewSelectNumberStyle(true);
            selectMainStyle.setSelectBackground(R.drawable.ps_demo_blue_num_selector);
            selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(this, R.color.ps_color_white));
            selectMainStyle.setPreviewSelectBackground(R.drawable.ps_demo_preview_blue_num_selector);
            selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b));
            selectMainStyle.setSelectTextColor(ContextCompat.getColor(this, R.color.nav_blue));
            selectMainStyle.setSelectText(getString(R.string.ps_completed));


            selectorStyle.setTitleBarStyle(titleBarStyle);
            selectorStyle.setBottomBarStyle(bottomNavBarStyle);
            selectorStyle.setSelectMainStyle(selectMainStyle);
        }
        return selectorStyle;
    }

    /**
     * Opens the image gallery with the current list preselected and a limit of 9, matching the
     * nine slots. The result is the whole new selection, which is why analyticalSelectResults
     * replaces imgList instead of appending.
     */
    private void addPicture() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(getSelectorStyle())
                .setImageEngine(imageEngine)
                .setSelectedData(imgList)
                .setMaxSelectNum(9)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        analyticalSelectResults(result);

                    }

                    @Override
                    public void onCancel() {
                        // Cancelling only logs; imgList and the slots stay as they were.
                        Log.i(TAG, "PictureSelector Cancel");
                    }
                });
    }

    /**
     * Fills in missing sizes, logs each item's paths and metrics, then installs the list.
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {

        for (LocalMedia media : result) {
            // Width and height are read from the file only when either one is zero. The MIME type
            // selects image or video probing; other types keep their zero sizes.
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(this, media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(this, media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
            Log.i(TAG, "文件名: " + media.getFileName());
            Log.i(TAG, "是否压缩:" + media.isCompressed());
            Log.i(TAG, "压缩:" + media.getCompressPath());
            Log.i(TAG, "初始路径:" + media.getPath());
            Log.i(TAG, "绝对路径:" + media.getRealPath());
            Log.i(TAG, "是否裁剪:" + media.isCut());
            Log.i(TAG, "裁剪路径:" + media.getCutPath());
            Log.i(TAG, "是否开启原图:" + media.isOriginal());
            Log.i(TAG, "原图路径:" + media.getOriginalPath());
            Log.i(TAG, "沙盒路径:" + media.getSandboxPath());
            Log.i(TAG, "水印路径:" + media.getWatermarkPath());
            Log.i(TAG, "视频缩略图:" + media.getVideoThumbnailPath());
            Log.i(TAG, "原始宽高: " + media.getWidth() + "x" + media.getHeight());
            Log.i(TAG, "裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
            Log.i(TAG, "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
            Log.i(TAG, "文件时长: " + media.getDuration());
        }
        // runOnUiThread runs the block at once on the main thread or posts it there otherwise, so
        // the list swap and the view updates happen together on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The picker's list object itself becomes imgList, so later removals act on that
                // same list.
                imgList = result;
                setupImageList();

            }
        });
    }
}
