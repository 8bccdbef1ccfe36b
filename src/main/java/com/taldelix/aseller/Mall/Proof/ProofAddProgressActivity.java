/*
 * Screen for adding a progress record to a proof order. It binds the views, keeps them public so
 * the presenter can read and change them, and forwards checkbox, image and submit events to the
 * presenter. With the checkbox ticked, the shipping-and-images section is shown and the presenter
 * takes the upload path; otherwise only the text note is used.
 */
package com.taldelix.aseller.Mall.Proof;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.RoundTextView;

public class ProofAddProgressActivity extends BaseActivity {

    private String TAG = "ProofAddProgressActivity";
    private ProofAddProgressPresenter presenter;

    public TextView tvOrderNum;
    public EditText etContent;
    public CheckBox checkBox;
    public ImageView imageView;
    public TextView tvSelectedNum;
    public EditText etExpress;
    public EditText etExpressNum;
    public RoundTextView rtvSubmit;
    public ViewGroup vgComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.proof_add_progress_activity);
        this.tvOrderNum = (TextView)findViewById(R.id.tv_order_num);
        this.etContent = (EditText)findViewById(R.id.et_content);
        this.checkBox = (CheckBox)findViewById(R.id.cb_complete);
        this.imageView = (ImageView)findViewById(R.id.img_view);
        this.tvSelectedNum = (TextView)findViewById(R.id.tv_selected_num);
        this.etExpress = (EditText)findViewById(R.id.et_express);
        this.etExpressNum = (EditText)findViewById(R.id.et_express_num);
        this.rtvSubmit = (RoundTextView)findViewById(R.id.rtv_submit);
        this.vgComplete = (ViewGroup)findViewById(R.id.vg_complete);
        this.checkBox.setOnCheckedChangeListener(this::onCheckedChanged);
        this.imageView.setOnClickListener(this::onClickView);
        this.rtvSubmit.setOnClickListener(this::onClickView);
        // The presenter is created after every view is bound, because completeCreate writes the
        // order number into tvOrderNum.
        this.presenter = new ProofAddProgressPresenter(this);
        this.presenter.completeCreate();
    }

    /**
     * Shows the shipping section only while the box is ticked; GONE also frees the space it takes
     * in the layout.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.vgComplete.setVisibility((this.checkBox.isChecked() ? View.VISIBLE : View.GONE));
    }

    /**
     * Picks the action by comparing the clicked view with the stored fields, so any new clickable
     * view needs its own branch here.
     */
    private void onClickView(View view) {
        if (view == this.imageView) {
            this.presenter.onShowImgSelector();
        } else if (view == this.rtvSubmit) {
            this.presenter.onSubmit();
        }
    }



}
