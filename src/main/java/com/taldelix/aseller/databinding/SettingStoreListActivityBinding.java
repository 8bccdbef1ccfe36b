package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

/**
 * A view binding for the {@code setting_store_list_activity.xml} layout providing
 * direct access to its views.
 * <p>
 * To obtain an instance, use one of {@link #inflate(LayoutInflater)} or
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
 *
 * @see R.layout#setting_store_list_activity
 */
public final class SettingStoreListActivityBinding implements ViewBinding {
	/**
	 * The root view of this layout.
	 */
	private final FrameLayout rootView;

	/**
	 * The track store button.
	 */
	public final CardView cvTrackStore;

	/**
	 * The back arrow navigation.
	 */
	public final ImageView ivNavBack;

	/**
	 * The recycler view.
	 */
	public final RecyclerView recyclerView;

	/**
	 * The swipe refresh layout.
	 */
	public final SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * The tip view.
	 */
	public final TipViewBinding tipView;

	/**
	 * Private so that bind is the only constructor path, and every argument has already passed a
	 * null check.
	 */
	private SettingStoreListActivityBinding(FrameLayout rootView,
			CardView cvTrackStore, ImageView ivNavBack,
			RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
			TipViewBinding tipView) {
		this.rootView = rootView;
		this.cvTrackStore = cvTrackStore;
		this.ivNavBack = ivNavBack;
		this.recyclerView = recyclerView;
		this.swipeRefreshLayout = swipeRefreshLayout;
		this.tipView = tipView;
	}

	@Override
	public FrameLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates the layout.
	 *
	 * @param inflater the {@code LayoutInflater} to use.
	 * @return the {@code SettingStoreListActivityBinding} instance.
	 */
	public static SettingStoreListActivityBinding inflate(LayoutInflater inflater) {
		// With no parent, the root gets layout parameters only when a container later adds it.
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
	 * @return the {@code SettingStoreListActivityBinding} instance.
	 */
	public static SettingStoreListActivityBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		// False is always passed so that the inflated root, not the parent, is returned. The
		// parent is used only to build matching layout parameters.
		View view = inflater.inflate(R.layout.setting_store_list_activity, parent, false);
		// Attaching is done by hand, so a null parent with attachToParent true throws a
		// NullPointerException here, before any view is bound.
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	/**
	 * Binds the {@code SettingStoreListActivityBinding} instance to the view.
	 *
	 * @param rootView the root view of the inflated layout.
	 * @return the {@code SettingStoreListActivityBinding} instance.
	 */
	public static SettingStoreListActivityBinding bind(View rootView) {
		// Any missing view breaks out of the block so its ID can be reported.
		int id;
		missingId: {
			// id is updated before every lookup, so after a break it names the first view not
			// found. Later lookups are skipped.
			id = R.id.cv_track_store;
			CardView cvTrackStore = ViewBindings.findChildViewById(rootView, id);
			if (cvTrackStore == null) {
				break missingId;
			}

			id = R.id.iv_nav_back;
			ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
			if (ivNavBack == null) {
				break missingId;
			}

			id = R.id.recycler_view;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			id = R.id.swipe_refresh_layout;
			SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
			if (swipeRefreshLayout == null) {
				break missingId;
			}

			id = R.id.tip_view;
			// The included layout is found as a plain View and then wrapped in its own binding.
			View tipView = ViewBindings.findChildViewById(rootView, id);
			if (tipView == null) {
				break missingId;
			}
			// Only the wrapper is kept. Anything TipViewBinding.bind throws escapes directly
			// rather than through the missing-ID report below.
			TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

			// The root must be a FrameLayout, or this cast throws ClassCastException after all
			// lookups have succeeded.
			return new SettingStoreListActivityBinding((FrameLayout) rootView, cvTrackStore,
					ivNavBack, recyclerView, swipeRefreshLayout, binding_tipView);
		}
		// Throws Resources.NotFoundException if the ID cannot be resolved to a name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
