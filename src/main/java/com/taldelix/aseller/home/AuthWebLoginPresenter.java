/*
 * Drives the scan-login confirmation. It reads the scan sign from the intent, reports status "1"
 * when the screen opens and "-1" on cancel, and requests the login on click. The oper field
 * remembers which status was sent last, so the status callbacks act only for a cancel. Each model
 * callback switches to the UI thread before touching the activity.
 */
package com.taldelix.aseller.home;

import com.taldelix.aseller.R;

public class AuthWebLoginPresenter {
    private AuthWebLoginActivity activity;
    private AuthWebLoginModel model;
    private String scanSign;
    private String oper;

    // 初始化
    public AuthWebLoginPresenter(AuthWebLoginActivity _activity) {
        activity = _activity;
        model = new AuthWebLoginModel(this);
        scanSign = activity.getIntent().getStringExtra("scanSign");
    }

    // 初始化完成后立即触发
    public void completeCreated() {
        // Sending the opening status needs no loading indicator, and its result only matters if
        // the user cancels afterwards.
        oper = "1";
        model.doScanOper(scanSign, oper);
    }

    public void clickLogin() {
        activity.showLoading();
        model.doScanLogin(scanSign);
    }

    public void clickCancel() {
        oper = "-1";
        activity.showLoading();
        model.doScanOper(scanSign, oper);
    }


    public void scanOperSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The screen closes only after a cancel; the success of the opening report does
                // nothing.
                if (oper.equals("-1")) {
                    activity.finish();
                }
            }
        });
    }
    public void scanOperError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (oper.equals("-1")) {
                    // An error is shown only for a cancel, so a failed opening report stays
                    // silent.
                    activity.showMessage(model.scanOper_Msg());
                }
            }
        });
    }

    public void scanOperFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A network failure is shown for both statuses, unlike the error case above.
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void scanLoginSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the server message with 2000 passed to showMessage, then finishes the
                // screen in the callback it runs.
                activity.showMessage(model.scanLogin_Msg(), 2000, new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                });
            }
        });
    }
    public void scanLoginError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.scanLogin_Msg());
            }
        });
    }

    public void scanLoginFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }


}
