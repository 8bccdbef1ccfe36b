/*
 * Displays one message. It binds the header, order, attachment and web-content views, then reads
 * the "initInfo" string extra and passes it to a MessageDetailPresenter, which fills these public
 * view fields through compileCreated. Clicks on the order id and on the delete, translate and
 * reply icons go to matching presenter methods. goAmazon first tries to open a link through the
 * app's custom URL scheme and, if that throws, opens it with a plain view intent.
 */
package com.taldelix.aseller.messenger;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.google.android.flexbox.FlexboxLayout;

public class MessageDetailActivity extends BaseActivity implements View.OnClickListener
{
    public TextView tvStoreName;
    public TextView tvMsgTitle;
    public TextClock tcDateTime;
    public TextView tvTimezone;
    public TextView tvFrom;
    public TextView tvTo;
    public TextView tvDateTime;
    public TextView tvOrderId;
    public ViewGroup vgOrder;
    public ViewGroup vgFile;
    public FlexboxLayout vgFileList;
    public WebView wvMsgContent;
    public ImageView ivDelete;
    public ImageView ivTranslate;
    public ImageView ivReply;

    private MessageDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.message_detail_activity );

        // The field named tvStoreName is bound to the page-title view, not to a separate
        // store-name view.
        tvStoreName     = findViewById( R.id.tv_page_title );
        tcDateTime      = findViewById( R.id.tc_date_time );
        tvTimezone      = findViewById( R.id.tv_timezone );
        tvFrom          = findViewById( R.id.tv_from );
        tvTo            = findViewById( R.id.tv_to );
        tvDateTime      = findViewById( R.id.tv_time );
        tvMsgTitle      = findViewById( R.id.tv_msg_title );
        tvOrderId       = findViewById( R.id.tv_order_id );
        vgOrder         = findViewById( R.id.vg_order );
        vgFile          = findViewById( R.id.vg_file );
        vgFileList      = findViewById( R.id.vg_file_list );
        wvMsgContent    = findViewById( R.id.wv_msg_content );
        ivDelete        = findViewById( R.id.iv_delete );
        ivTranslate     = findViewById( R.id.iv_translate );
        ivReply         = findViewById( R.id.iv_reply );

        // setFlags replaces the paint's whole flag set with only underline, so the order id is
        // drawn like a link.
        tvOrderId.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG );

        tvOrderId.setOnClickListener( this );
        ivDelete.setOnClickListener( this );
        ivTranslate.setOnClickListener( this );
        ivReply.setOnClickListener( this );

        // If the extra is missing, this is null and is passed to the presenter as it is.
        String initInfo = getIntent().getStringExtra( "initInfo" );

        presenter = new MessageDetailPresenter( this, initInfo );
        // Called last, after every view is bound and every listener is set, because the presenter
        // writes into these fields.
        presenter.compileCreated();
    }

    public void setupWebView(){
        WebSettings webSettings = wvMsgContent.getSettings();
        // A wide viewport plus overview mode scales the page to fit the screen width, and
        // NARROW_COLUMNS wraps text columns to fit that width.
        webSettings.setUseWideViewPort( true );
        webSettings.setLoadWithOverviewMode( true );
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }

    @Override
    public void onClick( View view )
    {
        // Dispatch compares the view by identity against the four views registered in onCreate.
        if(view == tvOrderId){
            presenter.clickOrderId();
        }else if(view == ivDelete){
            presenter.clickDelete();
        }else if(view == ivTranslate){
            presenter.clickTranslate();
        }else if(view == ivReply){
            presenter.clickReply();
        }
    }

    /**
     * Open link in the Amazon app, falling back to a browser
     * @param link - Amazon Link
     */
    public void goAmazon(String link){
        try{
            String url      = link;
            String protocol = "com.amazon.mobile.shopping.web://";
            String noHttps  = url.substring( url.indexOf( "//" )+2 );
            protocol        = protocol + noHttps;
            Intent intent  = new Intent();
            intent.setData(Uri.parse( protocol ) );
            // The activity is started as a new task, so it opens outside this app's task stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no installed app handles the custom scheme, startActivity throws and control
            // moves to the browser fallback below.
            startActivity(intent);
        }catch(Exception e){
            try {
                Uri uri = Uri.parse( link );
                // ACTION_VIEW with the original link lets the system choose an app that can open
                // it, such as a browser.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity( browserIntent );
            }catch(Exception code){
                // If the fallback also throws, the click does nothing and no message is shown.
                return;
            }
        }
    }
}
