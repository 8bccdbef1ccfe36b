/*
 * Screen that shows source text, a result area and language pickers, passing every tap to a
 * presenter that owns the language state and starts translation requests. The presenter reaches
 * into the public view fields directly, so they must be bound before it is built.
 */
package com.taldelix.aseller.other;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.RoundTextView;

public class TranslaterActivity extends BaseActivity implements View.OnClickListener {
    private TranslaterPresenter presenter;

    public EditText etOriginal;
    public TextView tvResult;
    private RoundTextView rtvTranslate;
    public TextView tvFrom;
    public TextView tvTo;
    private ImageView ivExchange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translater_activity);
        etOriginal = (EditText)findViewById(R.id.et_original);
        tvResult = (TextView)findViewById(R.id.tv_result);
        rtvTranslate = (RoundTextView)findViewById(R.id.rtv_translate);
        tvFrom = (TextView)findViewById(R.id.tv_from);
        tvTo = (TextView)findViewById(R.id.tv_to);
        ivExchange = (ImageView)findViewById(R.id.iv_exchange);
        tvFrom.setOnClickListener(this);
        tvTo.setOnClickListener(this);
        ivExchange.setOnClickListener(this);
        rtvTranslate.setOnClickListener(this);
        // Created only after all views are found and listeners set, because completeCreate writes
        // tvFrom, tvTo and etOriginal and immediately starts translating the "fromText" extra.
        this.presenter = new TranslaterPresenter(TranslaterActivity.this, this.getIntent().getStringExtra("fromText"));
        this.presenter.completeCreate();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the bound fields, and taps on any other view do
        // nothing.
        if(v == tvFrom){
            presenter.switchFrom();
        }else if(v == tvTo){
            presenter.switchTo();
        }else if(v == ivExchange){
            presenter.exchangeFromTo();
        }else if(v == rtvTranslate){
            presenter.startTranslate();
        }
    }
}
