/*
 * Runs the post-a-moment screen: it wires the text box, nine image slots and the buttons in an
 * already-inflated layout, tints #-delimited topics as the user types, and keeps a list of picked
 * images in step with the slots. Images come from PictureSelector's gallery and can be viewed in
 * its preview; both screens share one cached style. Posting hands the text and image list to
 * PostMomentViewPresenter and broadcasts an EventBus message. Every slot refresh goes through
 * setupImageList, so any change to imgList must be followed by a call to it.
 */
package com.taldelix.aseller.moment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.APKVersionInfoUtils;
import com.taldelix.aseller.common.CommonUtils;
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

import org.greenrobot.eventbus.EventBus;

public class PostMomentHelper {

    private String TAG = "PostMomentView";

    private BaseActivity activity;
    private View rootView;
    private ImageView ivBack;
    private EditText etContent;
    private RoundTextView rtvInsertTopic;
    private RoundTextView rtvPost;

    /**
     * Picked images as LocalMedia, in slot order; slot i shows element i. The list is replaced
     * outright by the gallery result and edited in place by delete actions.
     */
    private ArrayList imgList = new ArrayList(); // 图片列表

    private PostMomentViewPresenter presenter;

    /**
     * The nine image slots, one per allowed image; addPicture caps selection at the same count of
     * 9.
     */
    private ImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9;

    private TextView tvAdvertise;

    private PictureSelectorStyle selectorStyle;
    private ImageEngine imageEngine; // 图片加载引擎

    /**
     * Set once the user confirms the photo consent dialog; it then skips the device-and-week
     * consent check for the rest of this helper's life.
     */
    private boolean hwAgree = false;

    /**
     * The activity is assigned before bindView, so anything bindView creates, including the
     * presenter, can already reach it through getActivity.
     */
    public static PostMomentHelper getInstance(BaseActivity activity, View rootView) {
        PostMomentHelper view = new PostMomentHelper();
        view.activity = activity;
        view.bindView(rootView);
        return view;
    }

    /** 绑定视图 */
    private void bindView(View rootView) {
        this.rootView = rootView;

        ivBack = rootView.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this::onClick);

        etContent = rootView.findViewById(R.id.et_content);
        rtvInsertTopic = rootView.findViewById(R.id.rtv_insert_topic);
        rtvInsertTopic.setOnClickListener(this::onClick);
        rtvPost = rootView.findViewById(R.id.rtv_post);
        rtvPost.setOnClickListener(this::onClick);

        // Tags "1001" to "1009" are how each handler finds its slot: tag minus 1001 gives index 0
        // to 8 in imgList.
        iv1 = rootView.findViewById(R.id.iv1);
        iv1.setTag("1001");
        iv1.setOnClickListener(this::onClickIv);
        iv1.setOnLongClickListener(this::onLongClickIv);

        iv2 = rootView.findViewById(R.id.iv2);
        iv2.setTag("1002");
        iv2.setOnClickListener(this::onClickIv);
        iv2.setOnLongClickListener(this::onLongClickIv);

        iv3 = rootView.findViewById(R.id.iv3);
        iv3.setTag("1003");
        iv3.setOnClickListener(this::onClickIv);
        iv3.setOnLongClickListener(this::onLongClickIv);

        iv4 = rootView.findViewById(R.id.iv4);
        iv4.setTag("1004");
        iv4.setOnClickListener(this::onClickIv);
        iv4.setOnLongClickListener(this::onLongClickIv);

        iv5 = rootView.findViewById(R.id.iv5);
        iv5.setTag("1005");
        iv5.setOnClickListener(this::onClickIv);
        iv5.setOnLongClickListener(this::onLongClickIv);

        iv6 = rootView.findViewById(R.id.iv6);
        iv6.setTag("1006");
        iv6.setOnClickListener(this::onClickIv);
        iv6.setOnLongClickListener(this::onLongClickIv);

        iv7 = rootView.findViewById(R.id.iv7);
        iv7.setTag("1007");
        iv7.setOnClickListener(this::onClickIv);
        iv7.setOnLongClickListener(this::onLongClickIv);

        iv8 = rootView.findViewById(R.id.iv8);
        iv8.setTag("1008");
        iv8.setOnClickListener(this::onClickIv);
        iv8.setOnLongClickListener(this::onLongClickIv);

        iv9 = rootView.findViewById(R.id.iv9);
        iv9.setTag("1009");
        iv9.setOnClickListener(this::onClickIv);
        iv9.setOnLongClickListener(this::onLongClickIv);

        tvAdvertise = rootView.findViewById(R.id.tv_advertise);
        tvAdvertise.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvAdvertise.setOnClickListener(this::onClickAdvertise);
        // The advertise link is shown only when CommonUtils.isChinese() is true, and is removed
        // from the layout otherwise.
        tvAdvertise.setVisibility(CommonUtils.isChinese() ? View.VISIBLE : View.GONE);

        // 监听文本框，重新着色话题
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is detached while spans are changed, so these edits cannot re-enter
                // afterTextChanged, and it is re-attached at the end.
                etContent.removeTextChangedListener(this);
                int selectionStart = etContent.getSelectionStart();

                // All old colour spans are dropped first; otherwise a topic that lost a # would
                // stay tinted.
                for (ForegroundColorSpan old : s.getSpans(0, s.length(), ForegroundColorSpan.class)) {
                    s.removeSpan(old);
                }
                // formatContent works on a copy of the same text, so its span offsets line up with
                // s and can be copied across one by one.
                SpannableStringBuilder formatted = formatContent(s.toString());
                for (ForegroundColorSpan span : formatted.getSpans(0, formatted.length(), ForegroundColorSpan.class)) {
                    s.setSpan(span, formatted.getSpanStart(span), formatted.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                etContent.addTextChangedListener(this);
                // 保持光标在原位置
                etContent.setSelection(selectionStart);
            }
        });

        // 初始化图片加载引擎
        imageEngine = GlideEngine.createGlideEngine();

        // 初始化presenter
        presenter = new PostMomentViewPresenter(this);
    }

    public Activity getActivity() {
        return activity;
    }

    /** onClick */
    private void onClick(View view) 
    {
        // The keyboard is hidden on every click, including the topic button, which shows it again
        // in insertTopic.
        activity.hideKeyboard();

        if (view == rtvPost)
        {
            // A post needs text or at least one image; only when both are empty (0 + 0) is it
            // refused with a toast.
            if (etContent.getText().toString().length() + imgList.size() == 0) {
                Toast.makeText(activity, R.string.CanNotSubmitEmpty, Toast.LENGTH_SHORT).show();
                return;
            }
            // presenter连接
            presenter.addPostTask(imgList, etContent.getText().toString());
            // The start event is broadcast right after the task is queued, so listeners learn of
            // it before any network reply.
            EventBus.getDefault().post(new MessageEvent("PostMoment_Start", "", null));
        }
        else if (view == rtvInsertTopic)
        {
            insertTopic();
        }
        else if (view == ivBack)
        {
            // Back only hides the root view; the text and images stay, so reopening shows the
            // draft.
            rootView.setVisibility(View.GONE);
        }
    }

    /** 插入话题功能 */
    private void insertTopic() {
        etContent.requestFocus(); //获取焦点(弹出键盘)
        ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etContent, 0);

        // Inserts "##" at the cursor and puts the cursor between them: text "ab" with cursor 2
        // becomes "ab##" with cursor 3. setText moves the cursor to the start, so the selection
        // must be set after it.
        int selectionStart = etContent.getSelectionStart();
        String content = etContent.getText().toString();
        String content2 = content.substring(0, selectionStart) + "##" + content.substring(selectionStart);

        etContent.setText(content2); //这句话会让光标重置在最左侧
        etContent.setSelection(selectionStart + 1); //"#|#"
    }

    private void onClickAdvertise(View view) {
        // Only broadcasts a message; whoever subscribes decides what the link does.
        EventBus.getDefault().post(new MessageEvent("PostMoment_Adv", "", null));
    }

    /** 清空 */
    public void clearContent() {
        // After clearing, setupImageList leaves slot 0 as the "+" and hides the rest.
        etContent.setText("");
        imgList.clear();
        setupImageList();
    }

    /** 格式化：两个 # 之间的话题着色 */
    public SpannableStringBuilder formatContent(String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // inTopic is 0 while looking for an opening # and 1 while looking for the closing one; sp
        // is where the next search starts.
        int inTopic = 0;

        int sp = 0;
        while (true) {
            // In a topic the search restarts one past sp, so the opening # is not found again as
            // its own closer.
            sp = inTopic == 0 ? sp : (sp + 1);

            int keywordIndex = content.indexOf("#", sp);
            // An unmatched final # ends the loop without a span, so open topics stay untinted.
            if (keywordIndex < 0) break;

            if (inTopic == 0) {
                sp = keywordIndex;
                inTopic = 1;
                continue;
            } else {
                ForegroundColorSpan foreCS = new ForegroundColorSpan(Color.parseColor("#ff5469D4"));
                // Trace for "a#b#c": the first # at 1 sets sp=1; the next pass searches from 2,
                // finds # at 3 and tints indices 2 to 4, that is "b#"; sp becomes 4 and the next
                // search finds none.
                builder.setSpan(foreCS, sp, keywordIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  // 设置前景色
                sp = keywordIndex + 1;
                inTopic = 0;
                continue;
            }
        }
        return builder;
    }

    /** 将集合中的图片显示在界面上 */
    private void setupImageList() {
        setupImage(iv1); setupImage(iv2); setupImage(iv3);
        setupImage(iv4); setupImage(iv5); setupImage(iv6);
        setupImage(iv7); setupImage(iv8); setupImage(iv9);
    }

    /** 只处理单张 */
    private void setupImage(ImageView imageView) {
        // Slot index from the tag, e.g. iv3 → 1003 − 1001 = 2.
        int no = ObjectUtil.getInt(imageView.getTag()) - 1001; //0, 1, 2, 3, ...

        // With 2 images, slots 0 and 1 show them, slot 2 shows "+", slots 3 to 8 are gone. With 9
        // images every slot holds an image and no "+" is shown.
        if (imgList.size() > no) {
            // 显示图片
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageURI(Uri.parse(((LocalMedia)imgList.get(no)).getPath()));
        } else if (imgList.size() == no) {
            // 显示 "+" 号
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.add_large);
        } else {
            // 隐藏
            imageView.setVisibility(View.GONE);
        }
    }

    private void onClickIv(View view)
    {
        // Only visible slots can be clicked, so no is at most imgList.size(), which is the "+"
        // slot.
        final int no = ObjectUtil.getInt(view.getTag()) - 1001;

        // On the "+" slot the consent dialog comes first when hwAgree is false, the device
        // description matches a fixed string and OtherUtils reports the reviewing week, or when
        // shouldAskPhotoAgree asks for it; otherwise the gallery opens directly.
        if (no == imgList.size())
        {
            // 点击“+”
            if (!hwAgree && OtherUtils.getDeviceDesc().toLowerCase().contains("huawei")  && OtherUtils.isInReviewingWeek())
            {
                agreeAddPicture();
                return;
            }
            if (OtherUtils.shouldAskPhotoAgree()) {
                agreeAddPicture();
                return;
            }
            addPicture();
        } else {
            openPreview(no);
        }
    }

    private void agreeAddPicture() {
        // Cancel just closes the dialog; only OK records consent and opens the gallery.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.PhotoPermissionTitle)
                .setMessage(R.string.PhotoPermissionDesc)
                .setNegativeButton(R.string.Cancel, null)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Consent is kept in memory and also saved against the current app version
                        // code through UserInfo.
                        hwAgree = true;
                        UserInfo.setPhotoAgreeVersion(""+ APKVersionInfoUtils.getVersionCode(activity));
                        addPicture();
                    }
                })
                .show();
    }

    private boolean onLongClickIv(View view) {
        // A one-item menu offering Delete for the pressed slot.
        ArrayList<Object> array = new ArrayList<>();
        array.add(rootView.getResources().getString(R.string.Delete));
        PopupMenuView popupMenuView = new PopupMenuView(activity);
        popupMenuView.setMenuList(array, null);
        popupMenuView.setCompileListener(new Runnable() {
            @Override
            public void run() {
                // The index is read when the menu item is chosen. The guard skips the "+" slot,
                // whose index equals the list size.
                int no = ObjectUtil.getInt(view.getTag()) - 1001;
                // "+" 号位置没有图片可删
                if (no < imgList.size()) {
                    imgList.remove(no);
                    setupImageList();
                }
            }
        });
        popupMenuView.showAsDropDown(view);
        // Returning true consumes the long press, so the slot's click handler does not also run.
        return true;
    }

    /** 查看大图 */
    private void openPreview(int no) {
        // Opens the full-screen preview over the whole imgList, starting at index no.
        PictureSelector.create(activity)
                .openPreview()
                .setSelectorUIStyle(getSelectorStyle())
                .setImageEngine(imageEngine)
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public void onPreviewDelete(int position) {
                        // A delete in the preview removes that position from the shared list and
                        // redraws the slots, so the screen matches the preview.
                        imgList.remove(position);
                        setupImageList();
                    }

                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        return false;
                    }
                })
                .startActivityPreview(no, true, imgList);
    }

    /** 显示操作选择项 */
    private void showOperationSelector(View view) {
        final String strDelete = rootView.getResources().getString(R.string.Delete);
        final String strPreview = rootView.getResources().getString(R.string.Preview);
        ArrayList<Object> array = new ArrayList<>();
        PopupMenuView popupMenuView = new PopupMenuView(activity);

        array.add(strDelete);
        array.add(strPreview);
        popupMenuView.setMenuList(array, null);
        popupMenuView.setCompileListener(new Runnable() {
            @Override
            public void run() {
                String selectedObj = (String)popupMenuView.selectedObj;
                final int no = ObjectUtil.getInt(view.getTag()) - 1001;

                if (selectedObj.equals(strDelete)) {
                    imgList.remove(no);
                    setupImageList();
                } else if (selectedObj.equals(strPreview)) {
                    openPreview(no);
                }
            }
        });
        popupMenuView.showAsDropDown(view);
    }

    /** 设置风格 */
    private PictureSelectorStyle getSelectorStyle() {
        // Built on first use and cached, so the preview and the gallery share one style object.
        if (selectorStyle == null) {
            selectorStyle = new PictureSelectorStyle();
            TitleBarStyle titleBarStyle = new TitleBarStyle();
            titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(activity, R.color.nav_blue));
            BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
            bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(activity, R.color.ps_color_9b));
            bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(activity, R.color.nav_blue));
            bottomNavBarStyle.setBottomNarBarBackgroundColor(ContextCompat.getColor(activity, R.color.ps_color_white));
            bottomNavBarStyle.setBottomSelectNumResources(R.drawable.ps_demo_blue_num_selected);
            bottomNavBarStyle.setBottomEditorTextColor(ContextCompat.getColor(activity, R.color.ps_color_53575e));
            bottomNavBarStyle.setBottomOriginalTextColor(ContextCompat.getColor(activity, R.color.ps_color_53575e));
            SelectMainStyle selectMainStyle = new SelectMainStyle();
            selectMainStyle.setStatusBarColor(ContextCompat.getColor(activity, R.color.nav_blue));
            selectMainStyle.setSelectNumberStyle(true);
            selectMainStyle.setPreviewSelectNumberStyle(true);
            selectMainStyle.setSelectBackground(R.drawable.ps_demo_blue_num_selector);
            selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(activity, R.color.ps_color_white));
            selectMainStyle.setPreviewSelectBackground(R.drawable.ps_demo_preview_blue_num_selector);
            selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(activity, R.color.ps_color_9b));
            selectMainStyle.setSelectTextColor(ContextCompat.getColor(activity, R.color.nav_blue));
            selectMainStyle.setSelectText(activity.getString(R.string.ps_completed));
            selectorStyle.setTitleBarStyle(titleBarStyle);
            selectorStyle.setBottomBarStyle(bottomNavBarStyle);
            selectorStyle.setSelectMainStyle(selectMainStyle);
        }
        return selectorStyle;
    }

    /** 添加图片 */
    private void addPicture() {
        // Only images can be picked, at most 9, and the current list is passed as already
        // selected. The gallery result therefore replaces imgList instead of adding to it.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage()) // 仅图片
                .setSelectorUIStyle(getSelectorStyle())
                .setImageEngine(imageEngine) // 设置加载图片引擎
                .setSelectedData(imgList) // 已选中的图片
                .setMaxSelectNum(9) // 最大图片选择数量
                .setPermissionDeniedListener(null)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        analyticalSelectResults(result);
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "PictureSelector Cancel");
                    }
                });
    }

    /** 处理选完后的结果 */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        // Entries that report zero width or height get their size read from the file, by image or
        // video loader as the MIME type says; the rest is logging.
        for (LocalMedia media : result) {
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(activity, media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());//宽
                    media.setHeight(imageExtraInfo.getHeight());//高
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(activity, media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());//宽
                    media.setHeight(videoExtraInfo.getHeight());//高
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
        // The list swap and slot redraw are posted to the UI thread because they touch views.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgList = result;
                setupImageList();
            }
        });
    }

}
