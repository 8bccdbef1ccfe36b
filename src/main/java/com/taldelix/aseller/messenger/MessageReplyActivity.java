/*
 * Runs the reply-composing screen. It binds the views, routes every click to either the presenter
 * or a local style toggle, and passes the intent's "initInfo" string to a new
 * MessageReplyPresenter. Its compileCreated is called only after all views and listeners are in
 * place. A text watcher tracks the span of each edit so newly typed characters get bold or italic
 * styling. getInputHtml merges the typed text into an HTML template from assets.
 */
package com.taldelix.aseller.messenger;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.KitIOUtil;

public class MessageReplyActivity extends BaseActivity implements View.OnClickListener {
    private MessageReplyPresenter presenter;

    public EditText etReplyTitle, etInput;
    public ImageView ivInsert, ivTranslate, ivSend, ivBold, ivItalics;
    public TextView tvChatGPT, tvOriginal;
    public WebView wvOriginal;

    /**
     * These hold the range of the most recent edit reported by onTextChanged, and afterTextChanged
     * reads them. For example, typing one character at index 5 gives mStart 5 and mCount 1, which
     * covers the range [5, 6).
     */
    private int mStart, mCount;
    /**
     * These toggles affect only characters typed after they change. Existing text keeps whatever
     * spans it already has.
     */
    private boolean isBold = false, isItalics = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_reply_activity);

        etReplyTitle = findViewById(R.id.et_reply_title);
        ivInsert = findViewById(R.id.iv_insert);
        ivTranslate = findViewById(R.id.iv_translate);
        tvChatGPT = findViewById(R.id.tv_gpt);
        ivSend = findViewById(R.id.iv_send);
        etInput = findViewById(R.id.et_input);
        tvOriginal = findViewById(R.id.tv_original);
        wvOriginal = findViewById(R.id.wv_original);
        ivBold = findViewById(R.id.iv_bold);
        ivItalics = findViewById(R.id.iv_italics);

        ivInsert.setOnClickListener(this);
        ivTranslate.setOnClickListener(this);
        tvChatGPT.setOnClickListener(this);
        ivSend.setOnClickListener(this);

        ivBold.setOnClickListener(this);
        ivItalics.setOnClickListener(this);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mStart = start;
                mCount = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A count of 0 means the edit only removed characters, so there is nothing new to
                // style.
                if (mCount > 0) {
                    editChange(s);
                }
            }
        });

        String initInfo = getIntent().getStringExtra("initInfo");

        presenter = new MessageReplyPresenter(this, initInfo);

        presenter.compileCreated();
    }

    /**
     * Makes the page honour its own viewport width, start zoomed out to fit the screen, and reflow
     * text into narrow columns.
     */
    public void setupWebView() {
        WebSettings settings = wvOriginal.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the bound fields, so a click from any other view
        // is ignored.
        if (v == ivInsert) {
            presenter.clickInsert();
        } else if (v == ivTranslate) {
            presenter.clickTranslate();
        } else if (v == tvChatGPT) {
            presenter.clickGPT();
        } else if (v == ivSend) {
            presenter.clickSend();
        } else if (v == ivBold) {
            clickBold();
        } else if (v == ivItalics) {
            clickItalics();
        }

    }

    private void clickBold() {
        isBold = !isBold;
        // The icon swap is the only visible sign of the current bold state.
        ivBold.setImageResource(isBold ? R.mipmap.rich_bold2 : R.mipmap.rich_bold);
    }

    private void clickItalics() {
        isItalics = !isItalics;
        ivItalics.setImageResource(isItalics ? R.mipmap.rich_italics2 : R.mipmap.rich_italics);
    }

    /**
     * The combined case must be tested first, because checking isBold alone would otherwise win
     * and drop the italics. EXCLUSIVE_EXCLUSIVE keeps text typed later at either edge out of this
     * span, so each insertion gets its own span.
     */
    private void editChange(Editable s) {
        if (isBold && isItalics) {
            s.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), mStart, mStart + mCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (isBold) {
            s.setSpan(new StyleSpan(Typeface.BOLD), mStart, mStart + mCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (isItalics) {
            s.setSpan(new StyleSpan(Typeface.ITALIC), mStart, mStart + mCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }


    /**
     * The template is read from assets on every call, and String.replace substitutes every "__" in
     * it. toString() returns only the characters, so spans added by editChange do not appear in
     * the result.
     */
    public String getInputHtml() {
        final String templateHtml = KitIOUtil.getStringFromAssets(this, "TxtReplyTemplate.html");
        return templateHtml.replace("__", etInput.getText().toString());
    }

}
