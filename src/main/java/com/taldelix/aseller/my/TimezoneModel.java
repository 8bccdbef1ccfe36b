/*
 * Sends the region setting to the server and passes the NetworkRequest callbacks tagged
 * "doSetupTimezone" on to the presenter. The last response body is kept so the presenter can read
 * its msg, code and data afterwards.
 */
package com.taldelix.aseller.my;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class TimezoneModel implements CallbackListener {
	private final String TAG = "TimezoneModel";

	private NetworkRequest networkRequest;

	private TimezonePresenter presenter;

	/**
	 * Holds the body of the last success or error response; it is null before any response and is
	 * not touched when the request fails outright.
	 */
	private Map<String, Object> result_setupTimezone;

	public TimezoneModel(TimezonePresenter presenter){
		this.presenter = presenter;
		this.networkRequest = new NetworkRequest();
	}

	@Override
	public void returnSuccess(String from, Map<String, Object> map) {
		Log.i(TAG, from + " - " + map.toString());

		if (from.equals("doSetupTimezone")){
			result_setupTimezone = map;
			presenter.setupTimezoneSuccess();
		}
	}

	@Override
	public void returnError(String from, String errorCode, Map<String, Object> map) {
		Log.e(TAG, from + "_Error - " + errorCode);

		if (from.equals("doSetupTimezone")){
			result_setupTimezone = map;
			presenter.setupTimezoneError();
		}
	}

	@Override
	public void requestFailure(String from, Exception e) {
		Log.e(TAG, from + "_Failure - " + e.toString());

		if (from.equals("doSetupTimezone")) {
			presenter.setupTimezoneFailure();
		}
	}

	public void doSetupTimezone(String timezoneType) {
		// The same endpoint serves several operations, and the "action" parameter selects the area
		// setting.
		String interFaceAddr = networkRequest.getInterfaceAddr() + "/v2/main/index";

		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.put("action", "setting/set-area");
		paramsMap.put("token", UserInfo.getToken());
		paramsMap.put("val", timezoneType);

		// The "doSetupTimezone" tag is what the three callbacks compare against to recognize this
		// request.
		networkRequest.requestPost(this, "doSetupTimezone", interFaceAddr, paramsMap);
	}

	public Map<String, Object> setupTimezone_data() {
		return ObjectUtil.getMap(result_setupTimezone, "data");
	}
	public String setupTimezone_msg() {
		return ObjectUtil.getString(result_setupTimezone, "msg");
	}
	public String setupTimezone_code() {
		return ObjectUtil.getString(result_setupTimezone, "code");
	}

}
