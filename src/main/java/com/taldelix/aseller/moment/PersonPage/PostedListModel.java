/*
 * Fetches one page of a mask's posts from the server and passes the outcome to
 * PostedListPresenter. doGetMaskPostList posts the request with this object as its callback.
 * NetworkRequest then answers through returnSuccess, returnError or requestFailure, tagged with
 * the request name, and only the "doGetMaskPostList" name is acted on. Success and error both
 * store the response map before notifying the presenter, which reads it back through the getters;
 * a failure leaves the earlier map in place.
 */
package com.taldelix.aseller.moment.PersonPage;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class PostedListModel implements CallbackListener {
    private final String TAG="PostedListModel";

    private PostedListPresenter presenter;
    private NetworkRequest networkRequest;

    public PostedListModel(PostedListPresenter presenter) {
        this.presenter=presenter;
        this.networkRequest=new NetworkRequest();
    }


    @Override
    public void returnSuccess(String requestMethod, Map<String, Object> data) {
        Log.i(TAG,requestMethod+" - "+data.toString());
        if (requestMethod.equals("doGetMaskPostList")){
            // Stored before notifying, because the presenter's success handler reads the list back
            // right away through getMaskPostList_data.
            this.result_getMaskPostList=data;
            presenter.getMaskPostListSuccess();
        }
    }

    @Override
    public void returnError(String requestMethod, String errMsg, Map<String, Object> data) {
        Log.e(TAG,requestMethod+"_Error - "+errMsg);
        if (requestMethod.equals("doGetMaskPostList")){
            // Kept so getMaskPostList_msg can return the server's message for the error toast.
            this.result_getMaskPostList=data;
            presenter.getMaskPostListError();
        }
    }

    @Override
    public void requestFailure(String requestMethod, Exception e) {
        Log.e(TAG,requestMethod+"_Failure - "+e.toString());
        if (requestMethod.equals("doGetMaskPostList")){
            presenter.getMaskPostListFailure();
        }
    }
    //result_getMaskPostList
    private Map<String,Object> result_getMaskPostList;
    /**
     * p is the page number as a string: the presenter sends "1" on refresh and page+1 on load
     * more. The result arrives later through the callback methods above.
     */
    public void doGetMaskPostList(String maskId,String p){
        String xUrl=networkRequest.getInterfaceAddr()+"/v2/main/index";

        Map<String,String> xParams=new HashMap<String, String>();
        xParams.put("action","bbs/post/my-post");
        xParams.put("token", UserInfo.getToken());
        xParams.put("maskId",maskId);
        xParams.put("p",p);

        networkRequest.requestPost(this,"doGetMaskPostList",xUrl,xParams);
    }
    public Map<String,Object> getMaskPostList_data(){
        return ObjectUtil.getMap(result_getMaskPostList,"data");
    }
    public String getMaskPostList_msg(){
        return ObjectUtil.getString(result_getMaskPostList,"msg");
    }
    public String getMaskPostList_code(){
        return ObjectUtil.getString(result_getMaskPostList,"code");
    }

}
