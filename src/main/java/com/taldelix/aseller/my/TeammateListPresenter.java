/*
 * Runs the teammate screen. It draws a tappable list of stores, sends an email invite with the
 * chosen store ids, and shows the current teammates. completeCreate first draws the cached
 * UserInfo data, then asks the model for a fresh list. The model reports back through the success,
 * error and failure methods, and each of them moves its UI work onto the UI thread. selectedIdList
 * links the store views to clickSave, and teammateItemMap keeps one row view per user_sub_id so
 * reloads reuse the same rows.
 */
package com.taldelix.aseller.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.plan.PlanActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TeammateListPresenter {
	private TeammateListActivity activity;
	private TeammateListModel model;

	/**
	 * Store ids the user has ticked, in the order they were ticked, which is also the order they
	 * take in the ids string built by clickSave; it is cleared only after a successful add.
	 */
	private ArrayList<String> selectedIdList = new ArrayList<>();
	/**
	 * Row views keyed by user_sub_id and reused on every reload; no entry is removed in this
	 * class.
	 */
	private Map<String, SettingTeammateItem> teammateItemMap = new HashMap<>();

	private View.OnClickListener teammateItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tapped row's own item data is handed to the activity as a JSON string.
			Map itemInfo = ((SettingTeammateItem) v).getItemInfo();
			activity.showTeammateOperation(new Gson().toJson(itemInfo));
			activity.etInviteEmail.clearFocus();
		}
	};

	public TeammateListPresenter(TeammateListActivity activity){
		this.activity = activity;
		this.model = new TeammateListModel(this);
	}

	public void completeCreate() {
		// The cached stores and teammates are drawn before refresh so the screen has content while
		// the request runs.
		loadStoreItems();
		loadTeammateList(UserInfo.getTeammateList());

		refresh();
	}

	public void refresh(){
		activity.pbSub.setVisibility(View.VISIBLE);
		model.doGetTeammates();
	}

	private void loadStoreItems() {
		// Every store view is rebuilt on each call, so the ticks always come from selectedIdList
		// and not from any view state.
		activity.vgStoreItems.removeAllViews();

		String choiceStoreNames = "";

		List<Map> listData = (List<Map>) (List) UserInfo.getStoreList();
		for (Map map : listData) {
			TeammateDialogStoreItemView itemView = new TeammateDialogStoreItemView(activity);
			String id = ObjectUtil.getString(map, "id");
			if (selectedIdList.contains(id)) {
				itemView.setItemInfo(map, true);
				// For example, ticked labels A and B build ", A, B", which the trim below turns
				// into "A, B".
				choiceStoreNames = choiceStoreNames + ", " + ObjectUtil.getString(map, "label");
			} else {
				itemView.setItemInfo(map, false);
			}
			itemView.setOnClickListener(this::onClickStoreItem);

			activity.vgStoreItems.addView(itemView);
		}

		// drop the leading ", " separator
		if (choiceStoreNames.length() != 0) choiceStoreNames = choiceStoreNames.substring(2);
		activity.tvChoiceStores.setText(choiceStoreNames);
	}

	private void onClickStoreItem(View view){
		TeammateDialogStoreItemView itemView = (TeammateDialogStoreItemView)view;
		Map itemInfo = itemView.getItemInfo();

		String id = ObjectUtil.getString(itemInfo, "id");
		// Tapping toggles the id in or out of the selection, then the whole list is redrawn to
		// show the change.
		if (selectedIdList.contains(id)) {
			selectedIdList.remove(id);
		} else {
			selectedIdList.add(id);
		}
		loadStoreItems();
	}

	public void clickSave(){
		if (EmptyUtil.isEmpty(activity.etInviteEmail)){
			activity.showEtEmailError(activity.getResources().getString(R.string.PleaseEnterEmailInvite) + ".");
			return;
		}

		// For example, selected ids ["3","7"] give "|3|7" and "3|7" is sent; an empty selection
		// leaves "", and the method stops with a message.
		String ids = "";
		for (String id : selectedIdList){
			ids = ids + "|" + id;
		}
		if (EmptyUtil.isEmpty(ids)) {
			// The Runnable runs once the 2000 ms message is done and sets pbSave to gone.
			activity.showMessage(activity.getResources().getString(R.string.SelectLeastStore), 2000, new Runnable() {
				@Override
				public void run() {
					activity.pbSave.setVisibility(View.GONE);
				}
			});
			return;
		}

		activity.etInviteEmail.clearFocus();

		activity.pbSave.setVisibility(View.VISIBLE);

		// ids without the leading "|" separator
		model.doAddTeammate(activity.etInviteEmail.getText().toString().trim(), ids.substring(1));
	}

	private void loadTeammateList(List<Object> teammateList){
		activity.vgSubAccounts.removeAllViews();
		// An empty list shows only the no-data label and no rows.
		if (teammateList.size() == 0){
			activity.tvNoData.setVisibility(View.VISIBLE);
		} else {
			activity.tvNoData.setVisibility(View.GONE);

			for (int i = 0; i < teammateList.size(); i++ ){
				Map itemInfo = (Map)teammateList.get(i);

				String user_sub_id = ObjectUtil.getString(itemInfo, "user_sub_id");
				SettingTeammateItem itemView = teammateItemMap.get(user_sub_id);
				if (itemView == null){
					itemView = new SettingTeammateItem(activity);
					itemView.setOnClickListener(teammateItemClickListener);
					teammateItemMap.put(user_sub_id, itemView);
				}
				itemView.setItemInfo(itemInfo);

				// Rows alternate in shade: even indexes get the tinted colour and odd indexes get
				// white.
				if (i % 2 == 0) {
					itemView.setBackgroundColor(Color.parseColor("#FFF5FAFF"));
				} else {
					itemView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
				}
				activity.vgSubAccounts.addView(itemView);
			}
		}
	}

	public void getTeammatesSuccess() {
		// This runs on the network callback thread, and the cache is updated before the UI work is
		// posted.
		List teammateList = (List)model.getTeammatesResultData();

		UserInfo.setTeammateList(teammateList);

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.pbSub.setVisibility(View.GONE);
				loadTeammateList(teammateList);
			}
		});
	}

	public void getTeammatesError(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.pbSub.setVisibility(View.GONE);
				activity.showMessage(model.getTeammatesResultMessage());
			}
		});
	}

	public void getTeammatesFailure(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.pbSub.setVisibility(View.GONE);
				activity.showMessage(activity.getResources().getString(R.string.NetworkError));
			}
		});
	}

	public void addTeammateSuccess() {
		// Posts an "updateTeammates" event to the default EventBus so that subscribers can reload
		// their teammate data.
		EventBus.getDefault().post(new MessageEvent().setMsgText("updateTeammates"));

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.showMessage(model.getAddResultMessage());
				activity.pbSave.setVisibility(View.GONE);

				activity.etInviteEmail.setText("");
				// Clearing the selection and redrawing resets the store ticks and the
				// chosen-stores label for the next invite.
				selectedIdList.clear();
				loadStoreItems();
			}
		});
	}

	public void addTeammateError(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.pbSave.setVisibility(View.GONE);
				// Result code "300" opens a dialog whose Upgrade button starts PlanActivity; any
				// other code only shows the server message.
				if (model.getAddResultCode().equals("300")){
					//升级弹窗
					new AlertDialog.Builder(activity).setTitle(R.string.Tip).setMessage(model.getAddResultMessage())
							.setNegativeButton(R.string.Cancel, null)
							.setPositiveButton(R.string.Upgrade, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent addIntent = new Intent(activity, PlanActivity.class);
									activity.startActivity(addIntent);
								}
							}).show();
				} else {
					activity.showMessage(model.getAddResultMessage());
				}
			}
		});
	}

	public void addTeammateFailure(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.showMessage(activity.getResources().getString(R.string.NetworkError));
				activity.pbSave.setVisibility(View.GONE);
			}
		});
	}
}
