/*
 * Sends the reward-list POST request and keeps its latest reply for the presenter. doGetRewardList
 * posts the form with this object as the callback. NetworkRequest then calls one of the three
 * CallbackListener methods with the action name, and each method routes by that name to the
 * matching presenter method. On success or error the reply map is stored first, so the presenter
 * can read code, msg and data through the getters afterwards.
 */
package com.taldelix.aseller.my;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RewardRecordModel implements CallbackListener {
	private final String TAG = "RewardRecordModel";
	private RewardRecordPresenter presenter;
	private NetworkRequest networkRequest;

	public RewardRecordModel(RewardRecordPresenter presenter) {
		this.presenter = presenter;
		networkRequest = new NetworkRequest();
	}

	// 異同步回呼
	@Override
	public void returnSuccess(String action, Map<String, Object> response) {
		Log.i(TAG, action + " - " + response.toString());
		switch (action) {
			// The reply is stored before the presenter is notified, because the presenter reads
			// the list through getRewardList_data once it is told.
			case "doGetRewardList":
				result_getRewardList = response;
				presenter.getRewardListSuccess();
				break;
		}
	}

	@Override
	public void returnError(String action, String message, Map<String, Object> response) {
		Log.e(TAG, action + "_Error - " + message);
		switch (action) {
			case "doGetRewardList":
				// The error reply is kept too, so getRewardList_msg returns the server's message
				// for the presenter to show.
				result_getRewardList = response;
				presenter.getRewardListError();
				break;
		}
	}

	@Override
	public void requestFailure(String action, Exception e) {
		Log.e(TAG, action + "_Failure - " + e.toString());
		switch (action) {
			// No reply map arrives here, so result_getRewardList keeps whatever an earlier call
			// stored.
			case "doGetRewardList":
				presenter.getRewardListFailure();
				break;
		}
	}
	// ------------------------

	// 取得獎勵紀錄列表
	private Map<String, Object> result_getRewardList;

	public void doGetRewardList(String maskId, String type, String page) {
		// Every request goes to the same path. The action field names the list to fetch, and p
		// carries the page number as text.
		String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
		Map<String, String> form = new HashMap<String, String>();
		form.put("action", "bbs/notification/reward-list");
		form.put("token", UserInfo.getToken());
		form.put("maskId", maskId);
		form.put("type", type);
		form.put("p", page);
		networkRequest.requestPost(this, "doGetRewardList", url, form);
	}

	public String getRewardList_code() {
		return ObjectUtil.getString(result_getRewardList, "code");
	}

	public String getRewardList_msg() {
		return ObjectUtil.getString(result_getRewardList, "msg");
	}

	public Map getRewardList_data() {
		return ObjectUtil.getMap(result_getRewardList, "data");
	}
}
