/*
 * Declares the three outcomes a named request can report back to its caller: success, error, or
 * failure.
 */
package com.taldelix.aseller.common;

import java.util.Map;

public interface CallbackListener {
    public void returnSuccess(String requestName, Map<String, Object> retParam);
    public void returnError(String requestName, String error, Map<String, Object> retParam);
    public void requestFailure(String requestName, Exception e);
}
