// Stand-in for Tencent TUIKit's TUICore (com.tencent.liteav.tuikit:tuicore), which no registry here serves.
// Upstream maps IM error codes to localized texts; here the SDK's own message is the text.
package com.tencent.qcloud.tuicore.util;

public class ErrorMessageConverter {

    public static String convertIMError(int code, String msg) {
        return msg;
    }

}
