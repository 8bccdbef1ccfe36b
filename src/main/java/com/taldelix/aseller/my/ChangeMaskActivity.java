/*
 * Lets the user pick a mask from a searchable list. It reuses the search layout with the condition
 * area hidden. On create the presenter loads the full list. Pressing send or Enter in the search
 * field filters that list locally, and tapping a row asks the presenter to switch to that mask.
 * The presenter fills the adapter through reloadRecyclerView.
 */
package com.taldelix.aseller.my;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;

import java.util.ArrayList;

public class ChangeMaskActivity extends BaseActivity implements View.OnClickListener{

    private ChangeMaskPresenter presenter;

    public EditText etSearch;
    private TextView tvCancel;
    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);

        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);

        // The shared search layout has a condition area that this screen does not use.
        findViewById(R.id.vg_condition).setVisibility(View.GONE);

        /** recycler view. **/

        presenter = new ChangeMaskPresenter(this);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The presenter must exist before the adapter, because the adapter's item tool takes the
        // presenter's row listener.
        recyclerAdapter = new MyRecyclerViewAdapter(new MaskInfoViewItemTool(presenter.getItemViewEventListener()));
        recyclerView.setAdapter(recyclerAdapter);

        /** edit text. **/

        etSearch = findViewById(R.id.et_search);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.e("v.getText", v.getText().toString());
                // Accepts either the soft keyboard's send action or a hardware Enter key.
                if ((actionId == EditorInfo.IME_ACTION_SEND) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // IME actions come without a key event
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        presenter.clickSearch();
                        hideKeyboard();
                    }
                    // Returns true for both key down and key up so the whole press is consumed,
                    // while the search itself runs only on up, once per press.
                    return true;
                }
                return false;
            }
        });

        // Called last, after the adapter exists, because the presenter's list response reloads it.
        presenter.completeCreate();
    }

    @Override
    public void onClick(View view) {
        if (view == tvCancel) {
            finish();
        }
    }

    public void reloadRecyclerView(ArrayList infoList) {
        // Swaps in the new list and refreshes every row.
        recyclerAdapter.setDataSource(infoList);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int style) {
        recyclerAdapter.getFooterHolder().setStyle(style);
    }

}
