// Stand-in for Tencent TUIKit's TUICore (com.tencent.liteav.tuikit:tuicore), which no registry here serves:
// the result callback of TUILogin calls.
package com.tencent.qcloud.tuicore.interfaces;

public abstract class TUICallback {

    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);

}
