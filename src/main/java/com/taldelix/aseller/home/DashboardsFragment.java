/*
 * Shows a tabbed dashboard screen. Three child dashboards are stacked in one container and
 * switched by hiding and showing them. A scan button opens a barcode scanner, and only codes with
 * a fixed prefix are passed on to AuthWebLoginActivity. A system-message entry opens
 * SysMsgesActivity. The fragment assigns its public views first and then builds
 * DashboardsPresenter. The presenter requests the profile on creation and on each resume, then
 * fills the top tip and unread badge through those public fields.
 */
package com.taldelix.aseller.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.common.APKVersionInfoUtils;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.other.OtherUtils;
import com.google.android.material.tabs.TabLayout;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;

public class DashboardsFragment extends BaseFragment implements View.OnClickListener {
    private final String TAG = DashboardsFragment.class.getSimpleName();
    private DashboardsPresenter presenter;

    private ImageView ivScan;

    /**
     * These fields are public so DashboardsPresenter can write the unread badge and the top tip
     * into them. They must be assigned before the presenter is built further down.
     */
    public ViewGroup vgSysMsg;
    public RoundTextView rtvSysMsg;
    public TextView tvTopTip;

    /**
     * Holds the index of the child dashboard now shown. It starts at 0 to match the first tab,
     * which is selected as soon as it is added.
     */
    private int position = 0; // 0:amazon, 1:tiktok 2:walmart

    private DashboardAmazonFragment amazonFragment;
    private DashboardTiktokFragment tiktokFragment;
    private DashboardWalmartFragment walmartFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dashboards_fragment, container, false);

        tvTopTip = contentView.findViewById(R.id.tv_top_tip);
        // Without LinkMovementMethod, the ClickableSpan that the presenter puts into this tip
        // would not react to taps.
        tvTopTip.setMovementMethod(LinkMovementMethod.getInstance());
        ivScan = contentView.findViewById(R.id.iv_scan);
        ivScan.setOnClickListener(this);

        vgSysMsg = contentView.findViewById(R.id.vg_sys_msg);
        rtvSysMsg = contentView.findViewById(R.id.rtv_sys_msg_badge);
        vgSysMsg.setOnClickListener(this);

        TabLayout tabLayout = contentView.findViewById(R.id.tabs);
        // Add tabs programmatically
        tabLayout.addTab(tabLayout.newTab().setText("Amazon"));
        tabLayout.addTab(tabLayout.newTab().setText("TikTok"));
        tabLayout.addTab(tabLayout.newTab().setText("Walmart"));
        tabLayout.addTab(tabLayout.newTab().setText("Shopify"));
        // Tab indexes 0 and 1 map to themselves. Every other index, including the fourth tab,
        // falls to position 2.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Handle tab selection
                int tabPosition = tab.getPosition();
                if (tabPosition == 0) {
                    setPosition(0);
                } else if (tabPosition == 1) {
                    setPosition(1);
                } else {
                    setPosition(2);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // All three children go into the same container in one transaction and are later toggled
        // by hide/show in setPosition. Each child therefore keeps its own view and state while
        // another is shown.
        amazonFragment = new DashboardAmazonFragment();
        tiktokFragment = new DashboardTiktokFragment();
        walmartFragment = new DashboardWalmartFragment();
        FragmentManager fm = getChildFragmentManager();
        fm.beginTransaction()
                .add(R.id.vg_container, walmartFragment)
                .add(R.id.vg_container, tiktokFragment )
                .add(R.id.vg_container, amazonFragment)
                .commit();

        // Scanner results come back to onScanIntentResult. goScan relies on this launcher having
        // been registered here first.
        launcher = registerForActivityResult(new ScanContract(), this::onScanIntentResult);

        // The presenter is built last because completeCreate starts the profile request, and its
        // callbacks write into the view fields assigned above.
        presenter = new DashboardsPresenter(this);
        presenter.completeCreate();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume refreshes the profile. On the first display this comes on top of the
        // request started in onCreateView.
        didAppearView();
    }

    public void didAppearView() {
        Log.e(TAG, "did appear view");
        // didAppearView is public, so it can run before onCreateView has created the presenter.
        // The guard turns that call into a no-op.
        if (presenter != null) {
            presenter.didAppear();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ivScan) {
            clickScan();
        } else if (v == vgSysMsg) {
            clickSysMessage();
        }
    }

    private void setPosition(int pos) {
        // Selecting the index already shown returns early, so no transaction is committed.
        if (position == pos)
            return;

        position = pos;
        if (pos == 0) {
            getChildFragmentManager().beginTransaction()
                    .hide(walmartFragment)
                    .hide(tiktokFragment)
                    .show(amazonFragment).commit();
        } else if (pos == 1) {
            getChildFragmentManager().beginTransaction()
                    .hide(amazonFragment)
                    .hide(walmartFragment)
                    .show(tiktokFragment)
                    .commit();
        } else {
            getChildFragmentManager().beginTransaction()
                    .hide(amazonFragment)
                    .hide(tiktokFragment)
                    .show(walmartFragment)
                    .commit();
        }
    }

    private void clickScan() {
        // The confirmation dialog appears in two cases: the lowercased device description contains
        // the checked maker name and isInReviewingWeek holds, or shouldAskCameraAgree holds.
        // Otherwise the scanner opens directly.
        if (OtherUtils.getDeviceDesc().toLowerCase().contains("huawei") && OtherUtils.isInReviewingWeek()) {
            agreeAndScan();
        } else if (OtherUtils.shouldAskCameraAgree()) {
            agreeAndScan();
        } else {
            goScan();
        }
    }

    private void agreeAndScan() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.CameraPermissionTitle)
                .setMessage(R.string.CameraPermissionDesc)
                .setNegativeButton(R.string.Cancel, null)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // On OK, the current version code is stored as text through UserInfo
                        // before the scanner opens. Cancel only closes the dialog, with no scan.
                        UserInfo.setCameraAgreeVersion(APKVersionInfoUtils.getVersionCode(getContext()) + "");
                        goScan();
                    }
                })
                .show();
    }

    private void goScan() {
        ScanOptions options = new ScanOptions();
        options.setPrompt(getString(R.string.ScanTip));
        options.setCameraId(0);  // Use a specific camera of the device
        options.setBeepEnabled(false);
        options.setCaptureActivity(CustomCaptureActivity.class);
        launcher.launch(options);
    }

    public void clickSysMessage() {
        startActivity(new Intent(this.getContext(), SysMsgesActivity.class));
    }

    private ActivityResultLauncher launcher;

    public void onScanIntentResult(ScanIntentResult result) {
        // Handle the returned QR code result
        String contents = result.getContents();
        if (contents != null) {
            // The code must be longer than the 11-character "aSellerScan" prefix and begin with
            // it. A code that is exactly the prefix is rejected. The full string, prefix included,
            // is sent as "scanSign". Null contents, meaning no code came back, are ignored without
            // a message.
            if (contents.length() > 11 && contents.substring(0, 11).equals("aSellerScan")) {
                Intent intent = new Intent(getContext(), AuthWebLoginActivity.class);
                intent.putExtra("scanSign", contents);
                startActivity(intent);
            } else {
                showMessage(getString(R.string.NotSupportScanCode));
            }
        }
    }
}
