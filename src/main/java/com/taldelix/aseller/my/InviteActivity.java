/*
 * Builds an invite screen from the signed-in user's stored info. A registration link is made by
 * appending the user's coupon code to a fixed address, and both the link and the code are shown as
 * text. A QR image of the link, with the white app logo passed in, is drawn and kept in a field.
 * Taps then copy the link or the code, save the kept QR bitmap, show a help dialog, or open the
 * plan list or affiliate record screens.
 */
package com.taldelix.aseller.my;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.QRCodeUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.SaveBitmapUtil;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.plan.PlanListActivity;

import java.util.Map;

public class InviteActivity extends BaseActivity {

    private ImageView ivQuestion;
    private ImageView ivQr;
    private TextView tv1;
    private TextView tv2;
    private TextView tvCopy1;
    private TextView tvCopy2;
    private RoundTextView rtvSave;
    /**
     * Holds the QR image made in loadInfo so the save action writes the same bitmap that is on
     * screen.
     */
    private Bitmap bmQR;
    private TextView tvViewPlans;
    private TextView tvInviteRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_activity);

        ivQuestion = (ImageView)findViewById(R.id.iv_question);
        ivQr = (ImageView)findViewById(R.id.iv_qr);
        rtvSave = (RoundTextView)findViewById(R.id.rtv_save);
        tv1 = (TextView)findViewById(R.id.tv1);
        tv2 = (TextView)findViewById(R.id.tv2);
        tvCopy1 = (TextView)findViewById(R.id.tv_copy1);
        tvCopy2 = (TextView)findViewById(R.id.tv_copy2);

        tvViewPlans = (TextView)findViewById(R.id.tv_view_plans);
        tvInviteRecord = (TextView)findViewById(R.id.tv_invite_record);

        ivQuestion.setOnClickListener(this::onClick);
        rtvSave.setOnClickListener(this::onClick);
        tvCopy1.setOnClickListener(this::onClick);
        tvCopy2.setOnClickListener(this::onClick);
        tvViewPlans.setOnClickListener(this::onClick);
        tvInviteRecord.setOnClickListener(this::onClick);

        // Must run after the views are looked up, since it writes into tv1, tv2 and ivQr.
        loadInfo();
    }

    private void loadInfo() {
        Map<String, Object> myInfo = UserInfo.getMyInfo();
        // The coupon code fills both the link's query value and the plain code text, so the two
        // copy buttons and the QR always share one code.
        String couponCode = ObjectUtil.getString(myInfo, "coupon_code");
        String inviteMsg = "https://m.seller-portal.example/register?pap="+couponCode;
        tv1.setText(inviteMsg);
        tv2.setText(couponCode);
        // The QR encodes the full link, not just the code, at 500 by 500.
        bmQR = QRCodeUtil.createQRImage(inviteMsg, 500, 500, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo_white));
        ivQr.setImageBitmap(bmQR);
    }

    public void onClick(View v) {
        if (v == ivQuestion) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.AboutAffiliate)
                    .setMessage(R.string.AboutAffiliateTip)
                    .setPositiveButton(
                            "OK",
                            null)
                    .show();
        } else if (v == rtvSave) {
            // The coupon code shown in tv2 is passed as the name argument for the saved image, and
            // the boolean result picks the success or failure message.
            boolean isSave =  SaveBitmapUtil.saveBitmap(this, bmQR, tv2.getText().toString());
            if(isSave){
                showMessage(getString(R.string.save_success));
            }else {
                showMessage(getString(R.string.save_failed));
            }
        } else if (v == tvCopy1) {
            ClipboardManager cm = (ClipboardManager)getSystemService(this.CLIPBOARD_SERVICE);
            // tvCopy1 copies the full link from tv1, while tvCopy2 below copies only the code from
            // tv2.
            ClipData mClipData = ClipData.newPlainText("Label", tv1.getText().toString());
            cm.setPrimaryClip(mClipData);
            Toast.makeText(this, R.string.HasBeenCopied, Toast.LENGTH_SHORT).show();
        } else if (v == tvCopy2) {
            ClipboardManager cm = (ClipboardManager)getSystemService(this.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", tv2.getText().toString());
            cm.setPrimaryClip(mClipData);
            Toast.makeText(this, R.string.HasBeenCopied, Toast.LENGTH_SHORT).show();
        } else if (v == tvViewPlans) {
            Intent intent = new Intent(this, PlanListActivity.class);
            startActivity(intent);
        } else if (v == tvInviteRecord) {
            Intent intent = new Intent(this, AffiliateActivity.class);
            startActivity(intent);
        }
    }

}
