/*
 * Shows the reviews of one product in a refreshable list, with filter and star selectors above it.
 * onCreate finds the views and builds the presenter from the "jsonInitInfo" intent extra. It then
 * sends refresh, footer, row taps, selector taps and scrolling to the presenter, and calls
 * completeCreate last, once every view and listener is in place. The other methods update the
 * screen: they replace the list data, set the footer style, open a review link or show the tips
 * dialog.
 */
package com.taldelix.aseller.products;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;

import java.util.ArrayList;

public class ProductReviewsActivity extends BaseActivity implements View.OnClickListener
{
    private ProductReviewsPresenter presenter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public MyRecyclerViewAdapter recyclerAdapter;
    public TextView tvSubTitle;
    public TextClock tcDateTime;
    public TextView tvTimezone;
    public TextView tvASIN;
    public ViewGroup vgTopBar;
    public TextView tvFilter;
    public TextView tvStars;
    public TextView tvCount;
    public ViewGroup vgStarsSelector;
    public ViewGroup vgFilterSelector;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.product_reviews_activity);

        tvSubTitle = findViewById(R.id.tv_sub_title);
        tcDateTime = findViewById(R.id.tc_date_time);
        tvTimezone = findViewById(R.id.tv_timezone);
        tvASIN  = findViewById(R.id.tv_asin);
        vgTopBar = findViewById(R.id.layout_selector_bar);
        // The selectors and their labels are looked up inside the layout_selector_bar view, so
        // their ids must exist within it.
        vgFilterSelector = vgTopBar.findViewById(R.id.vg_filter_selector);
        vgStarsSelector = vgTopBar.findViewById(R.id.vg_star_selector);
        tvFilter = vgTopBar.findViewById(R.id.tv_filter);
        tvStars = vgTopBar.findViewById(R.id.tv_stars);
        tvCount = vgTopBar.findViewById(R.id.tv_count);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);

        Intent intent = getIntent();
        String jsonInitInfo = intent.getStringExtra("jsonInitInfo");
        // getStringExtra returns null when the extra is missing, so the presenter then receives
        // null.
        presenter = new ProductReviewsPresenter(this, jsonInitInfo);

        // Row taps go straight to the presenter through the item tool's listener.
        ProductReviewItemTool itemTool = new ProductReviewItemTool(presenter::onClickItemView);
        recyclerAdapter = new MyRecyclerViewAdapter(itemTool);
        recyclerAdapter.setOnFooterLister(presenter::onFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });

        vgFilterSelector.setOnClickListener(presenter::clickFilter);
        vgStarsSelector.setOnClickListener(presenter::clickStars);
        recyclerView.setOnScrollChangeListener(presenter::onScrollChange);
        tvASIN.setOnLongClickListener(this::onLongClick);

        // Runs only after the adapter and every listener are set, so whatever the presenter loads
        // or shows at start finds the screen ready.
        presenter.completeCreate();
    }


    /*
     * Control Event
     */
    @Override
    public void onClick(View view)
    {

    }

    public boolean onLongClick(View view)
    {
        // Copies the text of the pressed view. The cast to TextView holds for tvASIN, the only
        // view given this listener here.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", ((TextView) view).getText());
        clipboardManager.setPrimaryClip(clipData);

        String msg = "";
        if (view == tvASIN) {
            msg = "ASIN has been copied.";
        }

        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }


    /*
     * Local Func
     */
    public void reloadRecyclerView(ArrayList arrayList)
    {
        recyclerAdapter.setDataSource(arrayList);
        // The whole data source was replaced, so every row is redrawn rather than only the changed
        // ones.
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int style)
    {
        recyclerAdapter.getFooterHolder().setStyle(style);
    }

    public void goAmazon(String url)
    {
        try {
            int idx = url.indexOf("//") + 2;
            String u = "com.amazon.mobile.shopping.web://" + url.substring(idx);
            Intent intent = new Intent();
            intent.setData(Uri.parse(u));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        catch (Exception ex) {
            // If startActivity throws, for example because no app handles the scheme, the original
            // url is opened with ACTION_VIEW instead. A second failure is ignored.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                this.startActivity(intent);
            }
            catch(Exception exx) {

            }
        }
    }

    public void showTipAlert()
    {
        // The OK button has a null listener, so pressing it simply closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.AboutReviews)
                .setMessage(R.string.ReviewsTip)
                .setPositiveButton(R.string.OK, null)
                .create().show();
    }

}
