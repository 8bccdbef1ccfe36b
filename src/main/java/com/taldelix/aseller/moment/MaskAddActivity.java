/*
 * Form screen for creating a community entry: avatar, nickname, gender, category, phone
 * verification and a level-display switch. The activity binds its views and forwards most clicks
 * to MaskAddPresenter, which it creates once the views are found and then tells completeCreate. It
 * handles several local pieces itself: gender selection, the level info dialog, and the 60-second
 * resend countdown for the verification code. The avatar flow is a gallery pick (request 11)
 * followed by a preview in PhotoViewActivity (request 12). The chosen bitmap is read from TempInfo
 * and passed to the presenter.
 */
package com.taldelix.aseller.moment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.TempInfo;

public class MaskAddActivity extends BaseActivity {
    private MaskAddPresenter presenter;
    private String TAG = "MaskAddActivity";
    public ImageView ivAvatar;
    public EditText etNickname;
    public TextView tvCategoryTitle;
    public TextView tvGender;
    /**
     * Selected gender code, set by onClickGender: 0 is private (the default), 1 is male and 2 is
     * female.
     */
    public int gender = 0;
    private ViewGroup vgGender1, vgGender2, vgGender3;
    private ImageView ivGender1, ivGender2, ivGender3;
    private ImageView ivQuestion;
    public Switch swhDisplay;
    public EditText etPhoneNumber;
    public EditText etVerifyCode;
    public RoundTextView rtvArea;
    public RoundTextView rtvSendVerifyCode;
    public TextView tvCategories, tvClear;
    public RoundTextView rtvSave;
    public ViewGroup vgContainer1;
    private Handler resendHandler;
    private Runnable resendRunnable;
    /**
     * Seconds left before another code may be sent. It is 60 when a countdown starts and ends at
     * -1, and any value above 0 blocks the send button's click.
     */
    private int resendLimit=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mask_add_activity);
        this.ivAvatar = findViewById(R.id.iv_avatar);
        this.etNickname = findViewById(R.id.et_nickname);
        this.tvCategoryTitle = findViewById(R.id.tv_category_title);
        this.tvGender = findViewById(R.id.tv_gender);
        this.vgGender1 = findViewById(R.id.vg_gender1);
        this.ivGender1 = findViewById(R.id.iv_gender1);
        this.vgGender2 = findViewById(R.id.vg_gender2);
        this.ivGender2 = findViewById(R.id.iv_gender2);
        this.vgGender3 = findViewById(R.id.vg_gender3);
        this.ivGender3 = findViewById(R.id.iv_gender3);
        this.etPhoneNumber = findViewById(R.id.et_phone);
        this.etVerifyCode = findViewById(R.id.et_verify_code);
        this.rtvArea = findViewById(R.id.rtv_area);
        this.rtvSendVerifyCode = findViewById(R.id.rtv_send_verify_code);
        this.tvCategories = findViewById(R.id.tv_categories);
        this.tvClear = findViewById(R.id.tv_clear_categories);
        this.ivQuestion = findViewById(R.id.iv_level_question);
        this.swhDisplay = findViewById(R.id.swh_display_level);
        this.rtvSave = findViewById(R.id.rtv_save);

        //设置点击回调方法
        this.ivAvatar.setOnClickListener(this::onClick);
        this.vgGender1.setOnClickListener(this::onClickGender);
        this.vgGender2.setOnClickListener(this::onClickGender);
        this.vgGender3.setOnClickListener(this::onClickGender);
        this.rtvArea.setOnClickListener(this::onClick);
        this.rtvSendVerifyCode.setOnClickListener(this::onClick);
        this.tvCategories.setOnClickListener(this::onClick);
        this.tvClear.setOnClickListener(this::onClick);
        this.rtvSave.setOnClickListener(this::onClick);
        this.ivQuestion.setOnClickListener(this::onClick);

        // Created only after every view field is assigned, since the presenter receives this
        // activity with its public view fields.
        presenter=new MaskAddPresenter(this);
        presenter.completeCreate();
    }

    //选择性别(0:不公开，1:男性，2:女性)
    public void onClickGender(View v) {
        // All three marks are cleared first so only the tapped option stays selected after the
        // match below.
        this.ivGender1.setImageResource(R.mipmap.single_selected_no);
        this.ivGender2.setImageResource(R.mipmap.single_selected_no);
        this.ivGender3.setImageResource(R.mipmap.single_selected_no);
        if (v == this.vgGender1) {
            this.tvGender.setText(R.string.GenderMale);
            this.ivGender1.setImageResource(R.mipmap.single_selected_yes);
            this.gender = 1;
        } else if (v == this.vgGender2) {
            this.tvGender.setText(R.string.GenderFemale);
            this.ivGender2.setImageResource(R.mipmap.single_selected_yes);
            this.gender = 2;
        } else if (v == this.vgGender3) {
            this.tvGender.setText(R.string.GenderPrivate);
            this.ivGender3.setImageResource(R.mipmap.single_selected_yes);
            this.gender = 0;
        }
    }


    public void onClick(View v){
    if(v==this.ivAvatar) {
        //上传头像
        this.addAvatarPhoto();
    }
    else if(v==this.tvCategories) {
        //选择板块
        this.presenter.clickCategory();
    }
    else if(v==this.tvClear) {
        //清空选择板块
        this.presenter.clickClearCategories();
    }
    else if(v==this.rtvArea) {
        //选择区号
        this.presenter.clickAreaCode();
    }
    else if(v==this.rtvSendVerifyCode) {
        //发送验证码
        if(this.resendLimit<=0){
            // Skipped while the countdown runs. Once it ends, resendLimit is -1, so sending is
            // allowed again.
            this.presenter.clickSendVerifyCode();
        }
    }
    else if(v==this.rtvSave) {
        //保存社区信息
        this.presenter.clickSaveMask();
    }
    else if(v==this.ivQuestion){
        //显示社区等级资料
        this.showLevelQuestion();
    }
}

    //选取头像
    private void addAvatarPhoto() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
        } else {
            //打开图库
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // Request code 11 is matched in onActivityResult to start the preview step.
            startActivityIfNeeded(intent, 11);
        }
    }

    //显示等级信息
    private void showLevelQuestion() {
        AlertDialog ad = new AlertDialog.Builder(this)
                .setTitle(R.string.AboutCommunity)
                .setMessage(R.string.AboutCommunityContent)
                .setPositiveButton(R.string.OK, null)
                .show();
    }

    //启动验证码重发时间倒数
    public void startVerifyTimer() {
        // The handler and runnable are built once and reused by later countdowns.
        if(this.resendHandler==null)this.resendHandler=new Handler();
        if(this.resendRunnable==null) {
            this.resendRunnable = new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On the UI thread: at 0 the button returns to its enabled blue state,
                            // otherwise it shows the remaining seconds.
                            if(resendLimit==0){
                                rtvSendVerifyCode.setBackgroundColor(getColor(R.color.nav_blue));
                                rtvSendVerifyCode.setEnabled(true);
                                rtvSendVerifyCode.setText(R.string.SendVerifyCode);
                            }else {
                                rtvSendVerifyCode.setText(resendLimit + " s");
                            }
                        }
                    });
                    // If the handler's thread is the UI thread, the label above is set before this
                    // decrement. That gives 60 s, 59 s down to 1 s, then the reset at 0, and the
                    // decrement to -1 stops the reposts.
                    resendLimit--;
                    if(resendLimit>=0){
                        resendHandler.postDelayed(this, 1000);
                    }
                }
            };
        }
        // Disabled and greyed until the countdown reaches 0.
        this.rtvSendVerifyCode.setEnabled(false);
        this.rtvSendVerifyCode.setBackgroundColor(getColor(R.color.gray70));
        this.resendLimit=60;//发短信间隔时间（秒）
        // A delay of 0 shows the first value at once; later ticks are 1000 ms apart.
        resendHandler.postDelayed(resendRunnable,0);
    }

    //完成上传图片操作
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 11) {//调用图库
            if(resultCode==RESULT_OK?true:false){
                try {
                    Intent intent = new Intent(this, PhotoViewActivity.class);
                    // Only the URI string is passed. The preview screen's bitmap comes back
                    // through TempInfo, not through the result intent.
                    intent.putExtra("uriStr", data.getData().toString());
                    this.startActivityIfNeeded(intent, 12);
                }catch(Exception e){}
            }
        }
        else if(requestCode == 12) {//头像预览返回
            if(resultCode==RESULT_OK?true:false){
                // Bitmap stored by the preview step under "selectedAvatar"; a missing entry is
                // skipped.
                Bitmap bitmap = (Bitmap)TempInfo.getInstance().getItem("selectedAvatar");
                if(bitmap!=null){
                    this.presenter.selectedAvatarFile(bitmap);
                }
            }
        }
    }

    //启动应用权限询问回调
    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){
        // Only request 10 with its first permission granted opens the gallery; a denial does
        // nothing here.
        if(requestCode==10&&grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED) {
            //权限已授予，打开图库
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*"); // 选择图片
            this.startActivityIfNeeded(intent, 11);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
