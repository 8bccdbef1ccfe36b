package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

/**
 * A view binding for the {@code setting_fragment.xml} layout providing
 * direct access to its views.
 * <p>
 * To obtain an instance, use one of {@link #inflate(LayoutInflater)} or
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
 *
 * @see R.layout#setting_fragment
 */
public final class SettingFragmentBinding implements ViewBinding {
	/**
	 * The root view of this layout.
	 */
	private final FrameLayout rootView;

	/**
	 * The download button.
	 */
	public final CardView cvDownload;

	/**
	 * The logout button.
	 */
	public final CardView cvLogout;

	/**
	 * The password save button.
	 */
	public final CardView cvSavePwd;

	/**
	 * The new password.
	 */
	public final EditText etNewPwd;

	/**
	 * The old password.
	 */
	public final EditText etOldPwd;

	/**
	 * The repeated new password.
	 */
	public final EditText etReNewPwd;

	/**
	 * The currently selected period.
	 */
	public final EditText etSelectedPeriod;

	/**
	 * The currently selected store.
	 */
	public final EditText etSelectedStore;

	/**
	 * The arrow for download.
	 */
	public final ImageView ivArrowDownload;

	/**
	 * The arrow for password.
	 */
	public final ImageView ivArrowPwd;

	/**
	 * The arrow for selected period.
	 */
	public final ImageView ivArrowSelectedPeriod;

	/**
	 * The arrow for selected store.
	 */
	public final ImageView ivArrowSelectedStore;

	/**
	 * The arrow for stores.
	 */
	public final ImageView ivArrowStore;

	/**
	 * The arrow for teammates.
	 */
	public final ImageView ivArrowTeammates;

	/**
	 * The stores loading progress bar.
	 */
	public final ProgressBar pbLoadingStores;

	/**
	 * The teammates loading progress bar.
	 */
	public final ProgressBar pbLoadingTeammates;

	/**
	 * The swipe refresh layout.
	 */
	public final SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * The tip view.
	 */
	public final TipViewBinding tipView;

	/**
	 * The more stores link.
	 */
	public final TextView tvMoreStore;

	/**
	 * The more teammates link.
	 */
	public final TextView tvMoreTeammate;

	/**
	 * The page title.
	 */
	public final TextView tvPageTitle;

	/**
	 * The download container.
	 */
	public final LinearLayout vgContentDownload;

	/**
	 * The password container.
	 */
	public final LinearLayout vgContentPwd;

	/**
	 * The stores container.
	 */
	public final LinearLayout vgContentStores;

	/**
	 * The teammates container.
	 */
	public final LinearLayout vgContentTeammates;

	/**
	 * The selected period.
	 */
	public final LinearLayout vgSelectedPeriod;

	/**
	 * The selected store.
	 */
	public final LinearLayout vgSelectedStore;

	/**
	 * The store items.
	 */
	public final LinearLayout vgStoreItems;

	/**
	 * The teammates items.
	 */
	public final LinearLayout vgTeammateItems;

	/**
	 * The teammates box.
	 */
	public final LinearLayout vgTeammates;

	/**
	 * The download title.
	 */
	public final LinearLayout vgTitleDownload;

	/**
	 * The password title.
	 */
	public final LinearLayout vgTitlePwd;

	/**
	 * The stores title.
	 */
	public final LinearLayout vgTitleStores;

	/**
	 * The teammates title.
	 */
	public final LinearLayout vgTitleTeammates;

	/**
	 * Private so that bind is the only way to build an instance. Every argument has already passed
	 * a null check there, so no field of a built binding is ever null.
	 */
	private SettingFragmentBinding(FrameLayout rootView, CardView cvDownload,
			CardView cvLogout, CardView cvSavePwd, EditText etNewPwd,
			EditText etOldPwd, EditText etReNewPwd,
			EditText etSelectedPeriod, EditText etSelectedStore,
			ImageView ivArrowDownload, ImageView ivArrowPwd,
			ImageView ivArrowSelectedPeriod, ImageView ivArrowSelectedStore,
			ImageView ivArrowStore, ImageView ivArrowTeammates,
			ProgressBar pbLoadingStores, ProgressBar pbLoadingTeammates,
			SwipeRefreshLayout swipeRefreshLayout, TipViewBinding tipView,
			TextView tvMoreStore, TextView tvMoreTeammate,
			TextView tvPageTitle, LinearLayout vgContentDownload,
			LinearLayout vgContentPwd, LinearLayout vgContentStores,
			LinearLayout vgContentTeammates, LinearLayout vgSelectedPeriod,
			LinearLayout vgSelectedStore, LinearLayout vgStoreItems,
			LinearLayout vgTeammateItems, LinearLayout vgTeammates,
			LinearLayout vgTitleDownload, LinearLayout vgTitlePwd,
			LinearLayout vgTitleStores, LinearLayout vgTitleTeammates) {
		this.rootView = rootView;
		this.cvDownload = cvDownload;
		this.cvLogout = cvLogout;
		this.cvSavePwd = cvSavePwd;
		this.etNewPwd = etNewPwd;
		this.etOldPwd = etOldPwd;
		this.etReNewPwd = etReNewPwd;
		this.etSelectedPeriod = etSelectedPeriod;
		this.etSelectedStore = etSelectedStore;
		this.ivArrowDownload = ivArrowDownload;
		this.ivArrowPwd = ivArrowPwd;
		this.ivArrowSelectedPeriod = ivArrowSelectedPeriod;
		this.ivArrowSelectedStore = ivArrowSelectedStore;
		this.ivArrowStore = ivArrowStore;
		this.ivArrowTeammates = ivArrowTeammates;
		this.pbLoadingStores = pbLoadingStores;
		this.pbLoadingTeammates = pbLoadingTeammates;
		this.swipeRefreshLayout = swipeRefreshLayout;
		this.tipView = tipView;
		this.tvMoreStore = tvMoreStore;
		this.tvMoreTeammate = tvMoreTeammate;
		this.tvPageTitle = tvPageTitle;
		this.vgContentDownload = vgContentDownload;
		this.vgContentPwd = vgContentPwd;
		this.vgContentStores = vgContentStores;
		this.vgContentTeammates = vgContentTeammates;
		this.vgSelectedPeriod = vgSelectedPeriod;
		this.vgSelectedStore = vgSelectedStore;
		this.vgStoreItems = vgStoreItems;
		this.vgTeammateItems = vgTeammateItems;
		this.vgTeammates = vgTeammates;
		this.vgTitleDownload = vgTitleDownload;
		this.vgTitlePwd = vgTitlePwd;
		this.vgTitleStores = vgTitleStores;
		this.vgTitleTeammates = vgTitleTeammates;
	}

	/**
	 * Returns the root already typed as FrameLayout, the type bind casts it to.
	 */
	@Override
	public FrameLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates the layout.
	 *
	 * @param inflater the {@code LayoutInflater} to use.
	 * @return the {@code SettingFragmentBinding} instance.
	 */
	public static SettingFragmentBinding inflate(LayoutInflater inflater) {
		// With a null parent, LayoutInflater has nothing to build layout parameters from, so the
		// root gets them only when a container later adds it.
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
	 * @return the {@code SettingFragmentBinding} instance.
	 */
	public static SettingFragmentBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		// False is always passed here, even when attaching is wanted. With true, LayoutInflater
		// would return the parent rather than the inflated root, and bind needs the root. The
		// parent is still passed so the root's layout parameters suit it.
		View view = inflater.inflate(R.layout.setting_fragment, parent, false);
		// Attaching is done by hand, so a null parent with attachToParent set to true fails here
		// with a NullPointerException.
		if (attachToParent) {
			parent.addView(view);
		}
		// Binding runs after attaching, so a missing view throws while the view is already inside
		// the parent.
		return bind(view);
	}

	/**
	 * Binds the {@code SettingFragmentBinding} instance to the view.
	 *
	 * @param rootView the root view of the inflated layout.
	 * @return the {@code SettingFragmentBinding} instance.
	 */
	public static SettingFragmentBinding bind(View rootView) {
		// Any missing view breaks out of the block so its ID can be reported.
		int id;
		// Lookups run in a fixed order and stop at the first absent view. Breaking out skips the
		// constructor and goes straight to the report below, so only the first missing ID is named
		// even when several are absent.
		missingId: {
			// id is set before each lookup, so at any break it holds the ID of the view that was
			// not found. A lookup added without its own assignment would report the previous ID
			// instead.
			id = R.id.cv_download;
			// ViewBindings searches the descendants of rootView, not rootView itself.
			CardView cvDownload = ViewBindings.findChildViewById(rootView, id);
			if (cvDownload == null) {
				break missingId;
			}

			id = R.id.cv_logout;
			CardView cvLogout = ViewBindings.findChildViewById(rootView, id);
			if (cvLogout == null) {
				break missingId;
			}

			id = R.id.cv_save_pwd;
			CardView cvSavePwd = ViewBindings.findChildViewById(rootView, id);
			if (cvSavePwd == null) {
				break missingId;
			}

			id = R.id.et_new_pwd;
			EditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
			if (etNewPwd == null) {
				break missingId;
			}

			id = R.id.et_old_pwd;
			EditText etOldPwd = ViewBindings.findChildViewById(rootView, id);
			if (etOldPwd == null) {
				break missingId;
			}

			id = R.id.et_re_new_pwd;
			EditText etReNewPwd = ViewBindings.findChildViewById(rootView, id);
			if (etReNewPwd == null) {
				break missingId;
			}

			id = R.id.et_selected_period;
			EditText etSelectedPeriod = ViewBindings.findChildViewById(rootView, id);
			if (etSelectedPeriod == null) {
				break missingId;
			}

			id = R.id.et_selected_store;
			EditText etSelectedStore = ViewBindings.findChildViewById(rootView, id);
			if (etSelectedStore == null) {
				break missingId;
			}

			id = R.id.iv_arrow_download;
			ImageView ivArrowDownload = ViewBindings.findChildViewById(rootView, id);
			if (ivArrowDownload == null) {
				break missingId;
			}

			id = R.id.iv_arrow_pwd;
			ImageView ivArrowPwd = ViewBindings.findChildViewById(rootView, id);
			if (ivArrowPwd == null) {
				break missingId;
			}

			id = R.id.iv_arrow_selected_period;
			ImageView ivArrowSelectedPeriod = ViewBindings.findChildViewById(rootView, id);
			if (ivArrowSelectedPeriod == null) {
				break missingId;
			}

			id = R.id.iv_arrow_selected_store;
			ImageView ivArrowSelectedStore = ViewBindings.findChildViewById(rootView, id);
			if (ivArrowSelectedStore == null) {
				break missingId;
			}

			id = R.id.iv_arrow_store;
			ImageView ivArrowStore = ViewBindings.findChildViewById(rootView, id);
			if (ivArrowStore == null) {
				break missingId;
			}

			id = R.id.iv_arrow_teammates;
			ImageView ivArrowTeammates = ViewBindings.findChildViewById(rootView, id);
			if (ivArrowTeammates == null) {
				break missingId;
			}

			id = R.id.pb_loading_stores;
			ProgressBar pbLoadingStores = ViewBindings.findChildViewById(rootView, id);
			if (pbLoadingStores == null) {
				break missingId;
			}

			id = R.id.pb_loading_teammates;
			ProgressBar pbLoadingTeammates = ViewBindings.findChildViewById(rootView, id);
			if (pbLoadingTeammates == null) {
				break missingId;
			}

			// Lookups are scoped to rootView, so this ID may also appear in other layouts without
			// clashing.
			id = R.id.swipe_refresh_layout;
			SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
			if (swipeRefreshLayout == null) {
				break missingId;
			}

			id = R.id.tip_view;
			// The included layout is looked up as a plain View, because only its nested binding is
			// kept.
			View tipView = ViewBindings.findChildViewById(rootView, id);
			if (tipView == null) {
				break missingId;
			}
			// The field stores this wrapper, not the raw view. Anything TipViewBinding.bind throws
			// passes straight out and is not reported through the message below.
			TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

			id = R.id.tv_more_store;
			TextView tvMoreStore = ViewBindings.findChildViewById(rootView, id);
			if (tvMoreStore == null) {
				break missingId;
			}

			id = R.id.tv_more_teammate;
			TextView tvMoreTeammate = ViewBindings.findChildViewById(rootView, id);
			if (tvMoreTeammate == null) {
				break missingId;
			}

			id = R.id.tv_page_title;
			TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvPageTitle == null) {
				break missingId;
			}

			id = R.id.vg_content_download;
			LinearLayout vgContentDownload = ViewBindings.findChildViewById(rootView, id);
			if (vgContentDownload == null) {
				break missingId;
			}

			id = R.id.vg_content_pwd;
			LinearLayout vgContentPwd = ViewBindings.findChildViewById(rootView, id);
			if (vgContentPwd == null) {
				break missingId;
			}

			id = R.id.vg_content_stores;
			LinearLayout vgContentStores = ViewBindings.findChildViewById(rootView, id);
			if (vgContentStores == null) {
				break missingId;
			}

			id = R.id.vg_content_teammates;
			LinearLayout vgContentTeammates = ViewBindings.findChildViewById(rootView, id);
			if (vgContentTeammates == null) {
				break missingId;
			}

			id = R.id.vg_selected_period;
			LinearLayout vgSelectedPeriod = ViewBindings.findChildViewById(rootView, id);
			if (vgSelectedPeriod == null) {
				break missingId;
			}

			id = R.id.vg_selected_store;
			LinearLayout vgSelectedStore = ViewBindings.findChildViewById(rootView, id);
			if (vgSelectedStore == null) {
				break missingId;
			}

			id = R.id.vg_store_items;
			LinearLayout vgStoreItems = ViewBindings.findChildViewById(rootView, id);
			if (vgStoreItems == null) {
				break missingId;
			}

			id = R.id.vg_teammate_items;
			LinearLayout vgTeammateItems = ViewBindings.findChildViewById(rootView, id);
			if (vgTeammateItems == null) {
				break missingId;
			}

			id = R.id.vg_teammates;
			LinearLayout vgTeammates = ViewBindings.findChildViewById(rootView, id);
			if (vgTeammates == null) {
				break missingId;
			}

			id = R.id.vg_title_download;
			LinearLayout vgTitleDownload = ViewBindings.findChildViewById(rootView, id);
			if (vgTitleDownload == null) {
				break missingId;
			}

			id = R.id.vg_title_pwd;
			LinearLayout vgTitlePwd = ViewBindings.findChildViewById(rootView, id);
			if (vgTitlePwd == null) {
				break missingId;
			}

			id = R.id.vg_title_stores;
			LinearLayout vgTitleStores = ViewBindings.findChildViewById(rootView, id);
			if (vgTitleStores == null) {
				break missingId;
			}

			id = R.id.vg_title_teammates;
			LinearLayout vgTitleTeammates = ViewBindings.findChildViewById(rootView, id);
			if (vgTitleTeammates == null) {
				break missingId;
			}

			// The cast requires the layout's root to be a FrameLayout. Any other root type throws
			// ClassCastException here, and only after every child lookup has succeeded.
			return new SettingFragmentBinding((FrameLayout) rootView, cvDownload, cvLogout,
					cvSavePwd, etNewPwd, etOldPwd, etReNewPwd, etSelectedPeriod, etSelectedStore,
					ivArrowDownload, ivArrowPwd, ivArrowSelectedPeriod, ivArrowSelectedStore,
					ivArrowStore, ivArrowTeammates, pbLoadingStores, pbLoadingTeammates,
					swipeRefreshLayout, binding_tipView, tvMoreStore, tvMoreTeammate, tvPageTitle,
					vgContentDownload, vgContentPwd, vgContentStores, vgContentTeammates,
					vgSelectedPeriod, vgSelectedStore, vgStoreItems, vgTeammateItems, vgTeammates,
					vgTitleDownload, vgTitlePwd, vgTitleStores, vgTitleTeammates);
		}
		// Turns the numeric ID into its full resource name for the message.
		// Resources.getResourceName throws Resources.NotFoundException if the ID is unknown to
		// these resources.
		String missingId = rootView.getResources().getResourceName(id);
		// Throws rather than returning null, so callers never receive a partly bound instance.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
