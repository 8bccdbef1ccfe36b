/*
 * Requests version information from the server and exposes the fields of its "Android" entry to
 * AboutPresenter. doGetVersionInfo posts the request, and the callbacks store the response on
 * success or error before notifying the presenter. The presenter then reads code, message and
 * version fields through the getters. Each getter walks data, then "Android", then the field
 * through ObjectUtil at the time it is called, so it always reflects the last stored response.
 */
package com.taldelix.aseller.my;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class AboutModel implements CallbackListener {
	private final String TAG="AboutModel";

	private AboutPresenter presenter;
	private NetworkRequest networkRequest;

	public AboutModel(AboutPresenter presenter) {
		this.presenter=presenter;
		this.networkRequest=new NetworkRequest();
	}

	@Override
	public void returnSuccess(String requestMethod, Map<String, Object> data) {
		Log.i(TAG,requestMethod+" - "+data.toString());
		if (requestMethod.equals("doGetVersionInfo")){
			this.resultVersion=data;
			presenter.getVersionInfoSuccess();
		}
	}

	@Override
	public void returnError(String requestMethod, String errMsg, Map<String, Object> data) {
		Log.e(TAG,requestMethod+"_Error - "+errMsg);
		if (requestMethod.equals("doGetVersionInfo")){
			this.resultVersion=data;
			presenter.getVersionInfoError();
		}
	}

	@Override
	public void requestFailure(String requestMethod, Exception e) {
		Log.e(TAG,requestMethod+"_Failure - "+e.toString());
		if (requestMethod.equals("doGetVersionInfo")){
			presenter.getVersionInfoFailure();
		}
	}

	/**
	 * Last response from a success or an error; a request failure leaves it unchanged.
	 */
	private Map<String,Object> resultVersion;
	public void doGetVersionInfo(){
		String xUrl=networkRequest.getInterfaceAddr()+"/v2/main/index";

		Map<String,String> xParams=new HashMap<String, String>();
		xParams.put("action","account/version");
		xParams.put("token", UserInfo.getToken());

		networkRequest.requestPost(this,"doGetVersionInfo",xUrl,xParams);
	}
	public String getResultVersionCode(){
		return ObjectUtil.getString(resultVersion,"code");
	}
	public String getResultVersionMsg(){
		return ObjectUtil.getString(resultVersion,"msg");
	}
	public Map getResultVersionData(){
		return ObjectUtil.getMap(resultVersion,"data");
	}
	public Map getResultVersionData_androidItem(){
		return ObjectUtil.getMap(getResultVersionData(),"Android");
	}
	public String getResultVersionData_versionName(){
		return ObjectUtil.getString(getResultVersionData_androidItem(),"version_name");
	}
	/**
	 * The presenter compares this with the installed version code; a larger value means an update
	 * is available.
	 */
	public int getResultVersionData_versionNumber(){
		return ObjectUtil.getInt(getResultVersionData_androidItem(),"version_number");
	}
	public String getResultVersionData_versionContent(){
		return ObjectUtil.getString(getResultVersionData_androidItem(),"version_content");
	}
	public String getResultVersionData_versionContent_cn(){
		return ObjectUtil.getString(getResultVersionData_androidItem(),"version_content_cn");
	}
	/**
	 * If the installed version code is below this number, the update dialog has no cancel button
	 * and cannot be dismissed.
	 */
	public int getResultVersionData_forceVersionNumber(){
		return ObjectUtil.getInt(getResultVersionData_androidItem(),"force_version_number");
	}
}
