/*
 * Sends translation requests through NetworkRequest and receives its callbacks, keyed by the
 * method name string passed with each request. The last response map is kept in one field, which
 * the presenter reads back through the getters after it is notified.
 */
package com.taldelix.aseller.other;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.ArrayList;
import java.util.Map;

public class TranslaterModel implements CallbackListener {
    private TranslaterPresenter presenter;
    private final String TAG = "MomentModel";

    private NetworkRequest networkRequest;

    public TranslaterModel(TranslaterPresenter presenter){
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String method, Map<String, Object> result) {
        Log.i(TAG, method + " - " + result.toString());
        // Only the "doTransContent" name is handled. The map is stored before notifying, so the
        // presenter's getters see it.
        if(method.equals("doTransContent")){
            this.result_transContent = result;
            presenter.transInputSuccess();
        }
    }

    @Override
    public void returnError(String method, String errorCode, Map<String, Object> result) {
        Log.e(TAG, method + "_Error - " + errorCode);
        if(method.equals("doTransContent")){
            // Error responses also replace the stored map, so getTransContent_errorCode reads
            // "error_code" from this response.
            this.result_transContent = result;
            presenter.transInputError();
        }
    }

    @Override
    public void requestFailure(String method, Exception error) {
        Log.e(TAG, method + "_Failure - " + error.toString());
        // A transport failure leaves the previously stored map untouched.
        if(method.equals("doTransContent")){
            presenter.transInputFailure();
        }
    }

    public void doTransContent(String text, String from, String to){
        networkRequest.requestTranslate(this, "doTransContent", text, from, to);
    }

    private Map<String, Object> result_transContent;
    public ArrayList<Map<String, Object>> getTransContent_result(){
        return ObjectUtil.getArrayList(result_transContent,"trans_result");
    }
    public int getTransContent_errorCode(){
        return ObjectUtil.getInt(result_transContent,"error_code");
    }
}
