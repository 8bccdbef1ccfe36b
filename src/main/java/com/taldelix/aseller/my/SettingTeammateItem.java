/*
 * A row view that inflates setting_teammate_item into itself and shows the email from the map
 * given to setItemInfo. It keeps that map for getItemInfo.
 */
package com.taldelix.aseller.my;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Map;

public class SettingTeammateItem extends LinearLayout {
	private Map itemInfo;
	private TextView tvTeammateName;
	
	/**
	 * Only this constructor is public, so the view is built in code. It passes null attributes and
	 * a default style of 0 down the chain.
	 */
	public SettingTeammateItem(Context context) {
		this(context, null);
	}

	private SettingTeammateItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private SettingTeammateItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot true makes the inflated layout a child of this LinearLayout.
		inflater.inflate(R.layout.setting_teammate_item, this, true);

		// 附加控制項
		tvTeammateName = (TextView) this.getRootView().findViewById(R.id.tv_teammate_name);
	}
	
	public Map getItemInfo() {
		return itemInfo;
	}
	
	public void setItemInfo(Map<String, Object> itemInfo) {
		this.itemInfo = itemInfo;
		tvTeammateName.setText(ObjectUtil.getString(itemInfo, "email"));
	}
}
