/*
 * Gives a test screen of four tappable rows that copy the user token or the push token to the
 * clipboard, open the mask-switching screen, or show a drop-down menu for the service-mall
 * setting. A single click handler tells the rows apart by comparing view identity. The menu's item
 * positions are tied to the branches in its listener: the first two write the mall-visibility flag
 * through UserInfo, and the third copies a fixed string.
 */
package com.taldelix.aseller.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.PopupMenuView;
import com.taldelix.aseller.common.UserInfo;
import com.tencent.android.tpush.XGPushConfig;

import java.util.ArrayList;
import java.util.Arrays;

public class InTestActivity extends BaseActivity {
    private TextView tvCopyUserToken;
    private TextView tvCopyPushToken;
    private TextView tvSwitchMask;
    private TextView tvServiceMall;

    private AboutPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.in_test_activity);

        tvCopyUserToken = (TextView)findViewById(R.id.tv_copy_user_token);
        tvCopyPushToken = (TextView)findViewById(R.id.tv_copy_push_token);
        tvSwitchMask = (TextView)findViewById(R.id.tv_switch_mask);
        tvServiceMall = (TextView)findViewById(R.id.tv_service_mall);

        tvCopyUserToken.setOnClickListener(this::onClick);
        tvCopyPushToken.setOnClickListener(this::onClick);
        tvSwitchMask.setOnClickListener(this::onClick);
        tvServiceMall.setOnClickListener(this::onClick);
    }

    /**
     * Each branch compares the clicked view with a stored field by reference, so any view
     * registered with this handler but not matched here does nothing.
     */
    public void onClick(View v) {
        if (v == tvCopyUserToken) {
            ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", UserInfo.getToken());
            cm.setPrimaryClip(mClipData);
            Toast.makeText(this, "User Token has been copied.", Toast.LENGTH_SHORT).show();
        } else if (v == tvCopyPushToken) {
            ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
            // The push token comes from XGPushConfig for this context, not from UserInfo like the
            // user token above.
            ClipData mClipData = ClipData.newPlainText("Label", XGPushConfig.getToken(this));
            cm.setPrimaryClip(mClipData);
            Toast.makeText(this, "Push Token has been copied.", Toast.LENGTH_SHORT).show();
        } else if (v == tvSwitchMask) {
            Intent intent = new Intent(this, ChangeMaskActivity.class);
            startActivity(intent);
        } else if (v == tvServiceMall) {
            PopupMenuView popupMenuView = new PopupMenuView(this);
            popupMenuView.setMenuTitle("是否启用服务商城？");
            // The order of this list fixes the positions checked in the listener below: 0 turns
            // the mall on, 1 turns it off, 2 copies the string.
            ArrayList<Object> menuList = new ArrayList<>(Arrays.asList("启用", "停用", "复制口令"));
            popupMenuView.setMenuList(menuList, "");
            popupMenuView.setListener(new PopupMenuView.PopupMenuViewListener() {
                @Override
                public void popupMenuView_didSelected(PopupMenuView popupMenuView, int position, Object object) {
                    if (position == 0) {
                        // Only the stored flag changes here; the toast tells the user that the
                        // change applies after the app restarts.
                        UserInfo.setMallVisible(true);
                        Toast.makeText(InTestActivity.this, "重启App后生效", Toast.LENGTH_SHORT).show();
                    } else if (position == 1) {
                        UserInfo.setMallVisible(false);
                        Toast.makeText(InTestActivity.this, "重启App后生效", Toast.LENGTH_SHORT).show();
                    } else if (position == 2) {
                        ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                        // This branch copies a fixed literal and, unlike the other copy actions,
                        // shows no toast.
                        ClipData mClipData = ClipData.newPlainText("Label", "#$:aSeller-setting=ServiceVisible$#");
                        cm.setPrimaryClip(mClipData);
                    }
                }
            });
            // The popup is anchored below the row that opened it.
            popupMenuView.showAsDropDown(tvServiceMall);
        }
    }

}
