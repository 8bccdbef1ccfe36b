/*
 * Hosts the send-sample screen. It inflates the layout, binds the views into public fields that
 * ProofSendSamplePresenter reads and writes, and passes the copy, image and submit clicks to the
 * presenter. The presenter is created only after every view is bound, because completeCreate at
 * once fills tvOrderNum and tvDesc.
 */
package com.taldelix.aseller.Mall.Proof;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.RoundTextView;

public class ProofSendSampleActivity extends BaseActivity {

    private String TAG = "ProofSendSampleActivity";

    private ProofSendSamplePresenter presenter;

    // view:
    public TextView tvOrderNum;
    public TextView tvDesc;
    public TextView tvCopy;
    public EditText etExpress;
    public EditText etExpressNum;
    public ImageView imageView;
    public RoundTextView rtvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.proof_send_sample_activity);

        tvOrderNum = findViewById(R.id.tv_order_num);
        tvDesc = findViewById(R.id.tv_desc);
        tvCopy = findViewById(R.id.tv_copy);
        etExpress = findViewById(R.id.et_express);
        etExpressNum = findViewById(R.id.et_express_num);
        imageView = findViewById(R.id.img_view);
        rtvSubmit = findViewById(R.id.rtv_submit);

        // One handler serves all three views, and onClickView routes each click by comparing view
        // identity.
        tvCopy.setOnClickListener(this::onClickView);
        imageView.setOnClickListener(this::onClickView);
        rtvSubmit.setOnClickListener(this::onClickView);

        presenter = new ProofSendSamplePresenter(this);
        presenter.completeCreate();
    }

    private void onClickView(View view) {
        if (view == tvCopy) {
            presenter.onCopy();
        } else if (view == imageView) {
            presenter.onShowImgSelector();
        } else if (view == rtvSubmit) {
            presenter.onSubmit();
        }
    }

}
