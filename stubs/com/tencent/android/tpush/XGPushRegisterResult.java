// Stand-in for Tencent push TPNS (com.tencent.tpns), which no registry here serves: the outcome of registering the device.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushRegisterResult {
    private final String token;

    XGPushRegisterResult(Intent intent) {
        this.token = intent.getStringExtra(XGPushBaseReceiver.EXTRA_TOKEN);
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + "]";
    }

}
