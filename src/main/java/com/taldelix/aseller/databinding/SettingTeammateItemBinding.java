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
 * A view binding for the {@code setting_teammate_item.xml} layout providing
 * direct access to its views.
 * <p>
 * To obtain an instance, use one of {@link #inflate(LayoutInflater)} or
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
 *
 * @see R.layout#setting_teammate_item
 */
public final class SettingTeammateItemBinding implements ViewBinding {
	/**
	 * The root view of this layout.
	 */
	private final LinearLayout rootView;

	/**
	 * The teammate name.
	 */
	public final TextView tvTeammateName;

	/**
	 * Private so that instances exist only after bind has found the teammate name view.
	 */
	private SettingTeammateItemBinding(LinearLayout rootView,
			TextView tvTeammateName) {
		this.rootView = rootView;
		this.tvTeammateName = tvTeammateName;
	}

	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates the layout.
	 *
	 * @param inflater the {@code LayoutInflater} to use.
	 * @return the {@code SettingTeammateItemBinding} instance.
	 */
	public static SettingTeammateItemBinding inflate(LayoutInflater inflater) {
		// A null parent means the root is inflated without parent-derived layout parameters.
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
	 * @return the {@code SettingTeammateItemBinding} instance.
	 */
	public static SettingTeammateItemBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		// False is always passed so that the inflated root is returned. Attaching is done by hand
		// below, so a null parent with attachToParent true throws a NullPointerException.
		View view = inflater.inflate(R.layout.setting_teammate_item, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	/**
	 * Binds the {@code SettingTeammateItemBinding} instance to the view.
	 *
	 * @param rootView the root view of the inflated layout.
	 * @return the {@code SettingTeammateItemBinding} instance.
	 */
	public static SettingTeammateItemBinding bind(View rootView) {
		// With only one required view, a single check replaces the labelled block used by the
		// larger bindings.
		int id = R.id.tv_teammate_name;
		TextView tvTeammateName = ViewBindings.findChildViewById(rootView, id);
		if (tvTeammateName == null) {
			String missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		// The root must be a LinearLayout, or this cast throws ClassCastException.
		return new SettingTeammateItemBinding((LinearLayout) rootView, tvTeammateName);
	}
}
