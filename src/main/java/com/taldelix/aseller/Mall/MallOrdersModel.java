/*
 * Sends the mall order list request and keeps the last response for the presenter to read.
 * NetworkRequest reports back through the three CallbackListener methods; each picks its case by
 * the op name doGetMallOrderList and then notifies the presenter. The presenter reads the data,
 * msg and code getters after the success or error callback.
 */
package com.taldelix.aseller.Mall;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class MallOrdersModel implements CallbackListener {

    private final String TAG = MallOrdersModel.class.getSimpleName();

    private MallOrdersPresenter presenter;
    private NetworkRequest networkRequest;

    public MallOrdersModel(MallOrdersPresenter presenter) {

        this.presenter = presenter;

        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String op, Map<String, Object> data) {
        Log.i(TAG, op + " - " + data.toString());
        if (op.equals("doGetMallOrderList")) {
            // The body is stored before notifying, so the presenter can read it through the
            // getters inside its callback.
            result_getMallOrderList = data;
            presenter.getMallOrderListSuccess(); return;
        }
    }

    @Override
    public void returnError(String op, String errMsg, Map<String, Object> data) {
        Log.e(TAG, op + "_Error - " + errMsg);
        if (op.equals("doGetMallOrderList")) {
            // Error replies are stored too, so the msg and code getters can describe the failure.
            result_getMallOrderList = data;
            presenter.getMallOrderListError(); return;
        }
    }

    @Override
    public void requestFailure(String op, Exception e) {
        Log.e(TAG, op + "_Failure - " + e.toString());
        // No response arrives on failure, so the stored result still holds the previous reply.
        if (op.equals("doGetMallOrderList")) {
            presenter.getMallOrderListFailure(); return;
        }

    }

    /**
     * Every argument is sent as given, in a POST to the main index endpoint along with the user's
     * token. The reply comes back later through the callbacks above.
     */
    public void doGetMallOrderList(String maskId, String p, String status, String type, String receive, String search) {

        String requestUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "lsp/setting/orders");
        params.put("token", UserInfo.getToken());
        params.put("p", p);
        params.put("maskId", maskId);
        params.put("status", status);
        params.put("type", type);
        params.put("receive", receive);
        params.put("search", search);

        networkRequest.requestPost(this, "doGetMallOrderList", requestUrl, params);

    }

    /**
     * Holds the last reply from either the success or the error callback; it is null until one
     * arrives.
     */
    private Map<String, Object> result_getMallOrderList;
    public Map<String, Object> getMallOrderList_data() { return ObjectUtil.getMap(result_getMallOrderList, "data");}
    public String getMallOrderList_msg() { return ObjectUtil.getString(result_getMallOrderList, "msg"); }
    public String getMallOrderList_code() {return ObjectUtil.getString(result_getMallOrderList, "code"); }



}
