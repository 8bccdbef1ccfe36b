/*
 * Reply screen for one message. It shows the original email from the "html_embedded" extra, a
 * clock set to the user's zone, and a reply panel shown or hidden by toggling vgSendBg. Views are
 * bound before MessageFirstPresenter is created, because its constructor writes to tcDateTime and
 * tvTimezone at once. Tapping the reply card opens the panel and keyboard, tapping vgSendBg closes
 * them, and Send hands over to the presenter, which reads etReply directly.
 */
package com.taldelix.aseller.messenger;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;

import java.io.InputStream;
import java.net.URL;

public class MessageFirstActivity extends BaseActivity implements View.OnClickListener {
    public TextClock tcDateTime;
    public TextView tvTimezone;
    private TextView tvOriginalEmail;
    private CardView cvReply;
    private ViewGroup vgSendBg;
    private ViewGroup vgReplyContent;
    private TextView tvSend;
    public EditText etReply;
    private MessageFirstPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_first_activity);

        tcDateTime = findViewById(R.id.tc_date_time);
        tvTimezone = findViewById(R.id.tv_timezone);
        tvOriginalEmail = findViewById(R.id.tv_original);
        cvReply = findViewById(R.id.cv_reply);
        vgSendBg = findViewById(R.id.vg_send_bg);
        vgReplyContent = findViewById(R.id.vg_reply_content);
        tvSend = findViewById(R.id.tv_send);
        etReply = findViewById(R.id.et_reply);

        cvReply.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        vgSendBg.setOnClickListener(this);
        // vgReplyContent matches no branch in onClick, so registering it only makes it take taps
        // itself.
        vgReplyContent.setOnClickListener(this);

        String html_embedded = getIntent().getStringExtra("html_embedded");
        // This render passes no image getter, so it shows the text without fetching images.
        tvOriginalEmail.setText(Html.fromHtml(html_embedded));

        String sns_id = getIntent().getStringExtra("sns_id");
        presenter = new MessageFirstPresenter(this, sns_id);
    }

    /**
     * Renders HTML with its images on a worker thread, because the image getter downloads each src
     * URL synchronously. The finished Spanned is then set on the main thread.
     */
    public void loadOriginalEmail(String originalEmail) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Spanned sp = Html.fromHtml(originalEmail, new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable d = null;
                        try {
                            InputStream is = (InputStream) new URL(source).getContent();
                            d = Drawable.createFromStream(is, "src");
                            // Bounds must be set or the drawable has zero size and stays invisible
                            // in the text.
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            is.close();
                        } catch (Exception e){
                            // Any download or decode failure returns null for that image, and the
                            // rest of the HTML still renders.
                            d = null;
                        }
                        return d;
                    }

                }, null);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvOriginalEmail.setText(sp);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        if (v == cvReply) {
            showReplyView();

        } else if (v == vgSendBg) {
            hideReplyView();

        } else if (v == tvSend) {
            presenter.clickSendReply();
        }
    }

    /**
     * showKeyboard comes from BaseActivity and focuses etReply for typing.
     */
    public void showReplyView() {
        vgSendBg.setVisibility(View.VISIBLE);
        showKeyboard(etReply);
    }

    public void hideReplyView() {
        hideKeyboard();
        vgSendBg.setVisibility(View.GONE);
    }

    /**
     * Marks the field with the error and also shows it as a message.
     */
    public void showEtReplyError(String msg) {
        etReply.setError(msg);
        showMessage(msg);
    }
}
