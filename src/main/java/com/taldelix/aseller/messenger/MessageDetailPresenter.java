/*
 * Drives the message detail screen. The constructor parses the JSON extra into messageInfo and
 * fills the views at once. compileCreated then uses a detail map cached in UserInfo under the
 * sns_id, or else asks MessageDetailModel to fetch one; the fetch callback replaces messageInfo,
 * caches it and redraws. setupDetailInfo is the one place that pushes messageInfo into the
 * activity's views, so every refresh goes through it. Translation switches the web view between
 * the original HTML and a translated copy saved per sns_id and UI language, and each model
 * callback posts its view work through runOnUiThread.
 */
package com.taldelix.aseller.messenger;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.DetailView.DetailView;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.TranslateHelper;
import com.taldelix.aseller.common.UserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class MessageDetailPresenter {
    private MessageDetailActivity activity;
    private MessageDetailModel model;
    /**
     * Current message map. It is replaced wholesale when a cached or fetched detail arrives, and
     * the click handlers read this field, so they act on whichever copy is latest.
     */
    private Map messageInfo;
    /**
     * Message kind from the launch extra; the value "3" hides the reply button in compileCreated.
     */
    private String msgType;
    /**
     * True while the web view shows the translation; only clickTranslate and its callback change
     * it.
     */
    private boolean isShowingTranslate = false;
    /**
     * Translated HTML for this message, null until setupTranslated adopts a new or previously
     * saved translation.
     */
    private String translatedText;

    /**
     * initInfo is a JSON object holding a "messageInfo" map and a "msgType" string. The activity's
     * view fields must already be bound, because setupDetailInfo writes to them before the
     * constructor returns.
     */
    public MessageDetailPresenter(MessageDetailActivity activity, String initInfo) {
        this.activity = activity;
        model = new MessageDetailModel(this);

        Gson gson = new Gson();
        // Gson turns JSON numbers in an untyped Map<String, Object> into Double values.
        Map initMap = gson.fromJson(initInfo, new TypeToken<Map<String, Object>>(){}.getType());
        messageInfo = ObjectUtil.getMap(initMap, "messageInfo");
        msgType = ObjectUtil.getString(initMap, "msgType");

        setupDetailInfo();
    }

    /**
     * Sets the clock zone, then looks up a cached detail on a worker thread so UserInfo is not
     * read on the main thread.
     */
    public void compileCreated() {
        setupTimezoneInfo(UserInfo.getTimezoneSimpleName(), UserInfo.getTimezoneUtcDiff());

        if (msgType.equals("3")){
            activity.ivReply.setVisibility(View.GONE);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                String sns_id = ObjectUtil.getString(messageInfo, "sns_id");
                final Map msgDetail = UserInfo.getMessageDetail(sns_id);
                // Views may only be touched on the main thread, so the result is handed over
                // through runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-empty cached map replaces messageInfo and redraws with no network
                        // call; an empty one shows loading and requests the detail, whose answer
                        // lands in getMsgDetailSuccess.
                        if (msgDetail.size() != 0) {
                            messageInfo = msgDetail;
                            setupDetailInfo();

                        } else {
                            activity.showLoading();
                            // Both ids come from the map passed in at launch, since no fetched
                            // detail exists yet on this branch.
                            model.doGetMsgDetailInfo(ObjectUtil.getString(messageInfo, "seller_accounts_id"), sns_id);
                        }
                    }
                });

                // Passing null stores nothing new and only loads a translation saved earlier for
                // this sns_id and language into translatedText, so the first translate tap can
                // skip the request.
                setupTranslated(null);
            }
        }).start();
    }

    /**
     * An empty area name leaves the clock on its default zone. Example: areaDiff 8 gives "GMT+8",
     * -5 gives "GMT-5" and 0 gives "GMT0", since only positive values get a plus sign.
     */
    private void setupTimezoneInfo(String areaName, int areaDiff) {
        if (areaName.length() != 0) {
            String gmt = "GMT" + (areaDiff > 0 ? "+" : "") + areaDiff;
            activity.tcDateTime.setTimeZone(gmt);
            activity.tvTimezone.setText("(" + areaName + ")");
        }
    }

    /**
     * Can run again on every refresh: loadFiles clears old attachment chips and the order row is
     * shown or hidden explicitly on both branches.
     */
    private void setupDetailInfo() {
        activity.tvStoreName.setText(ObjectUtil.getString(messageInfo, "label"));
        activity.tvFrom.setText(ObjectUtil.getString(messageInfo, "from_mail"));
        activity.tvTo.setText(ObjectUtil.getString(messageInfo, "to_mail"));
        activity.tvMsgTitle.setText(ObjectUtil.getString(messageInfo, "subject"));

        String create_time = ObjectUtil.getString(messageInfo, "create_time");
        Map time_zone = ObjectUtil.getMap(messageInfo, "time_zone");
        // The raw create_time is reformatted in the zone carried by the message's own time_zone
        // map.
        String time = adjustStrUtcTime(create_time, time_zone);
        activity.tvDateTime.setText(time);

        String orderId = ObjectUtil.getString(messageInfo, "amazon_order_id");
        if (orderId.length() == 0){
            activity.vgOrder.setVisibility(View.GONE);
        } else {
            activity.tvOrderId.setText(orderId);
            activity.vgOrder.setVisibility(View.VISIBLE);
        }

        loadFiles();

        // With no HTML the web view is not reloaded and keeps what it showed before.
        String html_embedded = ObjectUtil.getString(messageInfo, "html_embedded");
        if (html_embedded.length() != 0)
            loadWebView(html_embedded);
    }

    /**
     * Rebuilds one TagItemView per "attachments" entry, labelled by original_filename; an empty
     * list hides the whole file section.
     */
    private void loadFiles() {
        // Clearing first stops chips from piling up when setupDetailInfo runs a second time after
        // a fetch.
        activity.vgFileList.removeAllViews();
        List attachments = ObjectUtil.getArrayList(messageInfo, "attachments");
        if (attachments.size() == 0) {
            activity.vgFile.setVisibility(View.GONE);

        } else {
            for (Object item : attachments) {
                TagItemView itemView = new TagItemView(activity);
                itemView.setTagInfo((Map) item, "original_filename");
                // Tapping opens storage_filename with any app that handles ACTION_VIEW for that
                // URI; if no app can, the exception is dropped and nothing happens.
                itemView.setOnClickItemListener(new TagItemView.OnClickTagItemListener() {
                    @Override
                    public void onClickTag(Map<String, Object> item) {
                        String path = ObjectUtil.getString(item, "storage_filename");
                        if (path != null && path.length() != 0) {
                            Uri uri = Uri.parse(path);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                activity.startActivity(intent);
                            } catch (ActivityNotFoundException ignored) {
                            }
                        }
                    }
                });

                activity.vgFileList.addView(itemView);
            }

            activity.vgFile.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The key joins sns_id and UI language, e.g. sns_id "42" in a Chinese locale gives "42_cn", so
     * each language keeps its own translation. A non-empty argument is saved and adopted; null or
     * empty loads the saved copy instead and leaves translatedText unchanged if none exists.
     */
    private void setupTranslated(String translatedText) {
        String sns_id = ObjectUtil.getString(messageInfo, "sns_id");
        String language = CommonUtils.isChinese() ? "cn" : "en";
        String translateKey = sns_id + "_" + language;

        if (translatedText != null && translatedText.length() != 0) {
            UserInfo.setMessageTranslated(translateKey, translatedText);
            this.translatedText = translatedText;

        } else {
            String preStoredTranslated = UserInfo.getMessageTranslated(translateKey);
            if (preStoredTranslated != null && preStoredTranslated.length() != 0)
                this.translatedText = preStoredTranslated;
        }
    }

    private void loadWebView(String text) {
        // With a null base URL, WebView loads the content as about:blank, so relative links in the
        // message have no base to resolve against.
        activity.wvMsgContent.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
    }

    /**
     * Turns strTime into a Date via CommonUtils.getUtcDate with pattern yyyy-MM-dd HH:mm:ss,
     * formats it in the zone "GMT" plus utc_area (8 gives GMT+8, -3 gives GMT-3), then appends a
     * space and area_name. When that call yields null, the original string is returned unchanged.
     */
    private String adjustStrUtcTime(String strTime, Map area) {
        Date timeFormatted = CommonUtils.getUtcDate(strTime, "yyyy-MM-dd HH:mm:ss");
        if (timeFormatted != null) {
            int utcArea = ObjectUtil.getInt(area, "utc_area");
            String areaName = ObjectUtil.getString(area, "area_name");
            SimpleDateFormat format = new SimpleDateFormat("MMM dd,yyyy HH:mm");
            String utcArea_str = "GMT" + (utcArea > 0 ? "+" : "") + utcArea;
            format.setTimeZone(TimeZone.getTimeZone(utcArea_str));
            return format.format(timeFormatted) + " " + areaName;

        } else {
            return strTime;
        }
    }

    /**
     * Same output format as adjustStrUtcTime, but the Date comes from CommonUtils.getStandardDate;
     * used for the order purchase date.
     */
    private String adjustStrTime(String strTime, Map area) {
        Date timeFormatted = CommonUtils.getStandardDate(strTime);
        int utcArea = ObjectUtil.getInt(area, "utc_area");
        String areaName = ObjectUtil.getString(area, "area_name");
        SimpleDateFormat format = new SimpleDateFormat("MMM dd,yyyy HH:mm");
        String utcArea_str = "GMT" + (utcArea > 0 ? "+" : "") + utcArea;
        format.setTimeZone(TimeZone.getTimeZone(utcArea_str));
        return format.format(timeFormatted) + " " + areaName;
    }

    /**
     * Builds the order summary as an ordered list of "key"/"value" maps from messageInfo's
     * order_info and shows it in a DetailView inside a dialog.
     */
    public void clickOrderId() {
        Map orderInfo = ObjectUtil.getMap(messageInfo, "order_info");
        String price_code = ObjectUtil.getString(orderInfo, "price_code");

        List contentList = new ArrayList();
        Map orederId = new HashMap();
        orederId.put("key", activity.getResources().getString(R.string.OrderIdKey));
        orederId.put("value", ObjectUtil.getString(orderInfo, "AmazonOrderId"));
        contentList.add(orederId);

        Map store = new HashMap();
        store.put("key", activity.getResources().getString(R.string.StoreKey));
        store.put("value", ObjectUtil.getString(messageInfo, "label"));
        contentList.add(store);

        Map productName = new HashMap();
        productName.put("key", activity.getResources().getString(R.string.ProductNameKey));
        productName.put("value", ObjectUtil.getString(orderInfo, "Title"));
        contentList.add(productName);

        Map SKU = new HashMap();
        SKU.put("key", "SKU:");
        SKU.put("value", ObjectUtil.getString(orderInfo, "SellerSKU"));
        contentList.add(SKU);

        Map channel = new HashMap();
        channel.put("key", "FBA/FBM:");
        // Only "AFN" is labelled FBA; any other value, empty included, is labelled FBM.
        String fulfillment_channel = ObjectUtil.getString(orderInfo, "fulfillment_channel").equals("AFN") ? "FBA" : "FBM";
        channel.put("value", fulfillment_channel);
        contentList.add(channel);

        Map status = new HashMap();
        status.put("key", activity.getResources().getString(R.string.StatusKey));
        status.put("value", ObjectUtil.getString(orderInfo, "order_status"));
        contentList.add(status);

        Map quantityOrdered = new HashMap();
        quantityOrdered.put("key", activity.getResources().getString(R.string.QuantityKey));
        quantityOrdered.put("value", ObjectUtil.getIntString(orderInfo, "QuantityOrdered"));
        contentList.add(quantityOrdered);

        // Shipped || Payment Complete
        String status_str = ObjectUtil.getString(orderInfo, "order_status");
        // Subtotal, tax and discount rows appear only when the status contains either phrase;
        // shipping and total rows are added in every case.
        if (status_str.contains("Shipped") || status_str.contains("Payment Complete")) {
            Map subtotal = new HashMap();
            subtotal.put("key", activity.getResources().getString(R.string.SubtotalKey));
            subtotal.put("value", price_code + ObjectUtil.getFloatString(orderInfo, "ItemPriceAmount"));
            contentList.add(subtotal);

            Map tax = new HashMap();
            tax.put("key", activity.getResources().getString(R.string.TaxKey));
            tax.put("value", price_code + ObjectUtil.getFloatString(orderInfo, "ItemTaxAmount"));
            contentList.add(tax);

            Map promotionDiscount = new HashMap();
            promotionDiscount.put("key", activity.getResources().getString(R.string.PromotionDiscountKey));
            // The discount is shown with a leading minus, matching its subtraction in the total
            // below.
            promotionDiscount.put("value", "-" + price_code + ObjectUtil.getFloatString(orderInfo, "PromotionDiscountAmount"));
            contentList.add(promotionDiscount);
        }

        float subtotal_number = ObjectUtil.getFloat(orderInfo, "ItemPriceAmount");
        float tax_number = ObjectUtil.getFloat(orderInfo, "ItemTaxAmount");
        float PromotionDiscountAmount = ObjectUtil.getFloat(orderInfo, "PromotionDiscountAmount");
        float shipping_number = ObjectUtil.getFloat(orderInfo, "ShippingPrice");

        // "##.##" keeps at most two decimals and drops trailing zeros, e.g. 12.5 shows as "12.5"
        // and 12.0 as "12".
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        Map shipping = new HashMap();
        shipping.put("key", activity.getResources().getString(R.string.Shipping));
        shipping.put("value", price_code + decimalFormat.format(shipping_number));
        contentList.add(shipping);

        // Total is subtotal + tax + shipping − discount, e.g. 20 + 1.6 + 5 − 2 gives "24.6" after
        // price_code.
        String total = price_code + decimalFormat.format(subtotal_number + tax_number + shipping_number - PromotionDiscountAmount);
        Map total_map = new HashMap();
        total_map.put("key", activity.getResources().getString(R.string.TotalKey));
        total_map.put("value", total);
        contentList.add(total_map);

        String buyer_email = ObjectUtil.getString(orderInfo, "buyer_email");
        // Buyer rows need an email. The purchase-count row carries actionName "Purchase Times",
        // the exact string onClickAction matches to open the purchase history.
        if (buyer_email.length() != 0) {
            Map buyer = new HashMap();
            buyer.put("key", activity.getResources().getString(R.string.BuyerKey));
            buyer.put("value", buyer_email);
            contentList.add(buyer);

            Map purchaseTimes = new HashMap();
            purchaseTimes.put("key", activity.getResources().getString(R.string.PurchaseTimesKey));
            purchaseTimes.put("value", ObjectUtil.getString(orderInfo, "number_of_purchase") + activity.getResources().getString(R.string.Times));
            purchaseTimes.put("actionName", "Purchase Times");
            contentList.add(purchaseTimes);
        }

        String PurchaseDate = ObjectUtil.getString(orderInfo, "PurchaseDate");
        Map temp_time_area = ObjectUtil.getMap(orderInfo, "temp_time_area");
        // The purchase date is formatted in order_info's temp_time_area zone, not in the message's
        // zone.
        String purchaseTime = adjustStrTime(PurchaseDate, temp_time_area);

        Map time = new HashMap();
        time.put("key", activity.getResources().getString(R.string.TimeKey));
        time.put("value", purchaseTime);
        contentList.add(time);

        String ASIN = ObjectUtil.getString(orderInfo, "ASIN");
        String url = ObjectUtil.getString(orderInfo, "url");
        String img = ObjectUtil.getString(orderInfo, "img");

        DetailView detailView = new DetailView(activity);
        detailView.setupInfo(ASIN, url, img, contentList, activity.getResources().getString(R.string.OrderDetail));
        // DetailView reports row actions by name to onClickAction.
        detailView.setOnClickActionListener(this::onClickAction);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(detailView);
        // A null listener means OK only dismisses the dialog.
        builder.setPositiveButton(R.string.OK, null);
        builder.show();
    }

    /**
     * Only "Purchase Times" is handled; the buyer email from order_info goes to
     * PurchaseHistoryActivity as the customEmail extra.
     */
    public void onClickAction(String actionName) {
        if (actionName.equals("Purchase Times")) {
            Map orderInfo = ObjectUtil.getMap(messageInfo, "order_info");
            Intent intent = new Intent(activity, PurchaseHistoryActivity.class);
            intent.putExtra("customEmail", ObjectUtil.getString(orderInfo, "buyer_email"));
            activity.startActivity(intent);
        }
    }

    /**
     * Nothing is sent until the user confirms; Delete shows the wait dialog and asks the model to
     * delete this sns_id, while Cancel just closes the dialog.
     */
    public void clickDelete(){
        new android.app.AlertDialog.Builder(activity)
                .setTitle(R.string.DeleteMessage)
                .setMessage(R.string.AreYouSureDeleteMessage)
                .setPositiveButton(R.string.Delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.showLoading(activity.getResources().getString(R.string.PleaseWait));
                        model.doDeleteMsg(ObjectUtil.getString(messageInfo, "sns_id"));
                    }
                })
                .setNegativeButton(R.string.Cancel, null)
                .create()
                .show();
    }

    /**
     * Toggles the web view between the original and the translated HTML, and does nothing for
     * messages without HTML. The first switch with nothing cached calls TranslateHelper; later
     * toggles reuse translatedText with no new request.
     */
    public void clickTranslate() {
        String html_embedded = ObjectUtil.getString(messageInfo, "html_embedded");
        if (html_embedded.length() == 0) {
            return;
        }

        if (isShowingTranslate) {
            loadWebView(html_embedded);
            isShowingTranslate = false;

        } else {
            if ( ! EmptyUtil.isEmpty(translatedText)) {
                loadWebView(translatedText);
                isShowingTranslate = true;

            } else {
                activity.showLoading(activity.getResources().getString(R.string.PleaseWait));
                // The fields are updated before switching threads, and only the web view and
                // loading dialog are touched inside runOnUiThread; setupTranslated also saves the
                // result for later visits.
                TranslateHelper.translateHtml(html_embedded, new TranslateHelper.TranslateHtmlCompileListener() {
                    @Override
                    public void translateComplete(final String translatedHTML){
                        setupTranslated(translatedHTML);
                        isShowingTranslate = true;

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Loads the field rather than translatedHTML, so an empty result
                                // falls back to whatever setupTranslated left in translatedText.
                                loadWebView(translatedText);
                                activity.hideLoading();
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Sends the current messageInfo, the fetched detail if one has arrived, as JSON in the
     * initInfo extra.
     */
    public void clickReply() {
        Intent intent = new Intent(activity, MessageReplyActivity.class);

        Gson gson = new Gson();
        String initInfo = gson.toJson(messageInfo);
        intent.putExtra("initInfo", initInfo);

        activity.startActivity(intent);
    }

    //============================== About datas ======================================
     public void getMsgDetailSuccess() {
        // Replaces the launch map with the fetched detail and caches it under sns_id, so a later
        // compileCreated finds it and skips the request.
        messageInfo = model.getMsgDetailResultData();

        //  Store messageInfo by its sns_id.
        String sns_id = ObjectUtil.getString(messageInfo, "sns_id");
        UserInfo.setMessageDetail(sns_id, messageInfo);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closes the loading shown in compileCreated before redrawing with the full
                // detail.
                activity.hideLoading();
                setupDetailInfo();
            }
        });
    }

    public void getMsgDetailError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the server's own message for the failed fetch.
                activity.showMessage(model.getMsgDetailResultMsg());
            }
        });
    }

    public void getMsgDetailFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reached when the request itself failed, so a generic network error is shown
                // instead of a server message.
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void deleteMsgSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the server's message with 1000 passed as its duration; the closing
                // runnable then finishes the activity, returning to the previous screen.
                activity.showMessage(model.deleteMsg_resultMsg(), 1000, new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                });
            }
        });
    }

    public void deleteMsgError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On a server-side error the screen stays open and only the message is shown.
                activity.showMessage(model.deleteMsg_resultMsg());
            }
        });
    }

    public void deleteMsgFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
