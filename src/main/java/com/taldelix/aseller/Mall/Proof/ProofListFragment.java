/*
 * Shows proof items in a two-column staggered grid and passes user actions (pull-to-refresh,
 * filter tap, reaching the footer, item events) to a ProofListPresenter. The presenter calls back
 * into the public methods here to reload the list, style the footer or open the detail screen. The
 * isHallData flag is kept across recreation through the saved state. The presenter is created
 * before any listener bound to it, and completeCreate runs only after the adapter is attached.
 */
package com.taldelix.aseller.Mall.Proof;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProofListFragment extends BaseFragment {
  /**
   * Written back on recreation from the saved "isHallData" key, or set directly through
   * setIsHallData.
   */
  public boolean isHallData;
  public SwipeRefreshLayout swipeRefreshLayout;
  public ViewGroup vgFilter;
  public TextView tvFilter;
  private RecyclerView recyclerView;
  private MyRecyclerViewAdapter recyclerAdapter;

  private ProofListPresenter presenter;

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("isHallData", isHallData);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Only a recreated fragment has saved state; otherwise the field keeps its current value,
    // false by default.
    if (savedInstanceState != null) isHallData = savedInstanceState.getBoolean("isHallData");
    View rootView = inflater.inflate(R.layout.proof_list_fragment, container, false);
    vgFilter = (ViewGroup) rootView.findViewById(R.id.vg_filter);
    tvFilter = (TextView) rootView.findViewById(R.id.tv_filter);
    tvFilter.setOnClickListener(this::onClickView);

    // Must come before presenter::refresh and presenter::onFooter are evaluated, since a method
    // reference on a null receiver throws NullPointerException.
    presenter = new ProofListPresenter(this);

    // region ====SwipeRefreshLayout====
    swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
    swipeRefreshLayout.setOnRefreshListener(presenter::refresh);
    // endregion

    // region ====RecyclerView====
    recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
    // Two vertical columns, so items of different heights pack tightly.
    recyclerView.setLayoutManager(
        new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

    ProofItemViewTool viewTool = new ProofItemViewTool(presenter.getItemViewEventListener());
    recyclerAdapter = new MyRecyclerViewAdapter(viewTool);
    recyclerAdapter.setOnFooterLister(presenter::onFooter);
    recyclerView.setAdapter(recyclerAdapter);
    // endregion

    presenter.completeCreate();
    return rootView;
  }

  private void onClickView(View view) {
    if (view == tvFilter) {
      presenter.showDataTypeSelector();
    }
  }

  public void setIsHallData(boolean b) {
    isHallData = b;
  }

  public void reloadRecyclerView(ArrayList dataArrayList) {
    recyclerAdapter.setDataSource(dataArrayList);
    // The whole list is redrawn with no per-item animations.
    recyclerAdapter.notifyDataSetChanged();
  }

  public void setFooterStyle(int style) {
    recyclerAdapter.getFooterHolder().setStyle(style);
  }

  public void toProofDetailView(Map info, String publicOrOwn) {
    Intent intent = new Intent(getContext(), ProofDetailActivity.class);
    Bundle bundle = new Bundle();
    // The map is copied into a HashMap because putSerializable needs a Serializable, and a plain
    // Map type does not promise one.
    bundle.putSerializable("proofInfo", new HashMap(info));
    // When the value is null, no "action" extra is sent.
    if (publicOrOwn != null) {
      bundle.putString("action", publicOrOwn);
    }
    intent.putExtras(bundle);
    startActivity(intent);
  }
}
