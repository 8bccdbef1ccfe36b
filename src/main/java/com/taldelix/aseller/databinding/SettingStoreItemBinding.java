package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

/**
 * A view binding for the {@code setting_store_item.xml} layout providing
 * direct access to its views.
 * <p>
 * To obtain an instance, use one of {@link #inflate(LayoutInflater)} or
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
 *
 * @see R.layout#setting_store_item
 */
public final class SettingStoreItemBinding implements ViewBinding {
	/**
	 * The root view of this layout.
	 */
	private final LinearLayout rootView;

	/**
	 * The page title.
	 */
	public final TextView tvPageTitle;

	/**
	 * The store since text.
	 */
	public final TextView tvStoreSince;

	/**
	 * The store status.
	 */
	public final TextView tvStoreStatus;

	/**
	 * The spacer view.
	 */
	public final View vSpace;

	/**
	 * Private so that instances come only from bind, after all four views have been found.
	 */
	private SettingStoreItemBinding(LinearLayout rootView, TextView tvPageTitle,
			TextView tvStoreSince, TextView tvStoreStatus,
			View vSpace) {
		this.rootView = rootView;
		this.tvPageTitle = tvPageTitle;
		this.tvStoreSince = tvStoreSince;
		this.tvStoreStatus = tvStoreStatus;
		this.vSpace = vSpace;
	}

	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates the layout.
	 *
	 * @param inflater the {@code LayoutInflater} to use.
	 * @return the {@code SettingStoreItemBinding} instance.
	 */
	public static SettingStoreItemBinding inflate(LayoutInflater inflater) {
		// A null parent leaves the root without parent-derived layout parameters until a container
		// adds it.
		return inflate(inflater, null, false);
	}

	/**
	 * Inflates the layout.
	 *
	 * @param inflater the {@code LayoutInflater} to use.
	 * @param parent   an optional parent for the inflated layout. It must not be
	 *                 {@code null} when {@code attachToParent} is {@code true}.
	 * @param attachToParent whether the inflated layout should be attached to the parent. If
	 *                       {@code false}, parent is only used to create the correct
	 *                       subclass of layout parameters for the root view in the XML.
	 * @return the {@code SettingStoreItemBinding} instance.
	 */
	public static SettingStoreItemBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		// False is always passed, so LayoutInflater returns the inflated root rather than the
		// parent. The parent only shapes the root's layout parameters.
		View view = inflater.inflate(R.layout.setting_store_item, parent, false);
		// A null parent with attachToParent true fails here with a NullPointerException. Binding
		// happens after attaching.
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	/**
	 * Binds the {@code SettingStoreItemBinding} instance to the view.
	 *
	 * @param rootView the root view of the inflated layout.
	 * @return the {@code SettingStoreItemBinding} instance.
	 */
	public static SettingStoreItemBinding bind(View rootView) {
		// Any missing view breaks out of the block so its ID can be reported.
		int id;
		missingId: {
			// Each lookup first stores its ID, so a break leaves id naming the view that was
			// missing.
			id = R.id.tv_page_title;
			TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvPageTitle == null) {
				break missingId;
			}

			id = R.id.tv_store_since;
			TextView tvStoreSince = ViewBindings.findChildViewById(rootView, id);
			if (tvStoreSince == null) {
				break missingId;
			}

			id = R.id.tv_store_status;
			TextView tvStoreStatus = ViewBindings.findChildViewById(rootView, id);
			if (tvStoreStatus == null) {
				break missingId;
			}

			id = R.id.v_space;
			// Typed as a plain View, so any view class carrying this ID satisfies the check.
			View vSpace = ViewBindings.findChildViewById(rootView, id);
			if (vSpace == null) {
				break missingId;
			}

			// The root must be a LinearLayout, or this cast throws ClassCastException.
			return new SettingStoreItemBinding((LinearLayout) rootView, tvPageTitle, tvStoreSince,
					tvStoreStatus, vSpace);
		}
		// getResourceName throws Resources.NotFoundException for an ID these resources do not
		// know.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
