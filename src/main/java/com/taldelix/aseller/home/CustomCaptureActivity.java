/*
 * Hosts a barcode scanning screen. onCreate inflates the layout, builds a CaptureManager around
 * the layout's DecoratedBarcodeView, configures it from the launching intent and saved state, and
 * starts decoding. Every later lifecycle, permission and saved-state callback is forwarded to that
 * manager after the superclass call. capture must therefore exist before any of these run, which
 * onCreate ensures.
 */
package com.taldelix.aseller.home;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.databinding.CustomCaptureActivityBinding;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

// 扫码登录网页版 (ScanOptions.setCaptureActivity 指定的自定义扫码界面)
public class CustomCaptureActivity extends BaseActivity {
    /**
     * Released in onDestroy; any use after that would find it null.
     */
    private CustomCaptureActivityBinding binding;
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CustomCaptureActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        barcodeScannerView = binding.dbvCustom;

        // Needs the scanner view from the content layout just set. initializeFromIntent reads the
        // scan options from the intent and restores from savedInstanceState when one is given.
        capture = new CaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        // decode, unlike a continuous mode, asks the manager for a single scan result.
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
        // Cleared after the manager shuts down so the activity drops its view references.
        binding = null;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the scanner view handles stop here; all others fall through to the activity's
        // default handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
