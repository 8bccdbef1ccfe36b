/*
 * Shows one trademark record and drives the actions available on it: listing it for transfer,
 * changing or cancelling the listing, buying it, uploading transfer receipts and opening a chat.
 * completeCreate fills the screen from the map passed in the launching intent and may request the
 * order detail. setupInfo then copies fields into the presenter, and setupStatus decides which
 * buttons show. They compare the current MyMask id with the owner and receiver ids and also use
 * the price, status and receipt count. User actions go to TrademarkDetailModel, which calls back
 * the matching Success, Error or Failure method. The callbacks post UI work through runOnUiThread
 * and redraw from the updated detailInfo. selectingImageType is set when the image picker opens
 * and read again when the picked image returns and when its upload succeeds, which routes each
 * upload either to a receipt or back into the buy flow.
 */
package com.taldelix.aseller.Mall.Trademark;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taldelix.aseller.CompressImage.CompressImageEngine;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PayUtil;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.other.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class TrademarkDetailPresenter {
    private TrademarkDetailActivity activity;
    private TrademarkDetailModel model;

    /**
     * The trademark record behind every view on the screen. Transfer and modify successes replace
     * it, an order-detail success merges into it, and a cancel success clears and refills the same
     * instance.
     */
    private Map detailInfo;
    /**
     * Empty or "0" in receiveMaskId means no buyer yet. Empty or "0" in orderId means no order
     * exists, so a transfer submit creates one instead of modifying it.
     */
    private String trademarkMaskId, receiveMaskId, orderId;
    /**
     * Zero means the trademark is not listed for transfer, which hides the price, buy, modify and
     * pay-status views.
     */
    private float trademarkPrice;
    /**
     * Only status 1 lets the buy and modify buttons appear.
     */
    private int trademarkStatus;
    /**
     * Entries from "trajectory": index 0 is read as the transfer receipt and index 1 as the
     * transfer-complete receipt.
     */
    private ArrayList receiptList;
    /**
     * isMySelling makes makeSell offer a cancel instead of the transfer sheet. isPaying is set
     * only after the payment app launched, so onAppear asks about payment just once.
     */
    private boolean isMySelling = false, isPaying = false;
    /**
     * Both helpers are created on first use and then reused, so values typed into them persist
     * between openings.
     */
    private TrademarkBuyInputViewHelper buyInputViewHelper;
    private TrademarkTransferInputViewHelper transferInputViewHelper;
    /**
     * 0 selects the license image, 1 and 2 the two ID images, 3 the transfer receipt and 4 the
     * completion receipt. Only the latest picker choice is held.
     */
    private int selectingImageType = 0;
    /**
     * Holds the compressed image bytes from uploadMediaFile until uploadFileSuccess closes it.
     */
    public ByteArrayOutputStream tmpImgStream;
    /**
     * Cached after the first lookup so later chat taps open the chat without another request.
     */
    private Map chatMaskInfo;

    public TrademarkDetailPresenter(TrademarkDetailActivity activity){
        this.activity = activity;
        // The model keeps a reference back to this presenter and reports each request through its
        // callback methods.
        model = new TrademarkDetailModel(this);
    }

    /**
     * Reads the "trademarkInfo" extra and draws the screen from it at once. When an order exists,
     * it then fetches the fresher order detail.
     */
    public void completeCreate(){
        Intent intent = activity.getIntent();
        Bundle b = intent.getExtras();
        detailInfo = (Map) b.get("trademarkInfo");
        setupInfo();
        setupStatus();

        // An "action" extra of "transfer" opens the transfer sheet right away in create mode, with
        // no price prefilled.
        if (ObjectUtil.getString(b.getString("action")).equals("transfer"))
            showTransferView(false);

        // Without a receiver or an order the intent data is all there is to show. A receiver of
        // "0" is not empty, so it still triggers the fetch.
        if (receiveMaskId.length() == 0 || orderId.length() == 0)
            return;

        activity.showLoading();
        model.doGetOrderDetail(MyMask.getMaskId(), orderId);
    }

    public void onAppear(){
        // The flag is cleared before the dialog so returning to the screen again does not repeat
        // the question.
        if (!isPaying) return;
        isPaying = false;

        AlertDialog.Builder dlg_builder = new AlertDialog.Builder(activity);
        // Both answers refetch the order, so the pay state shown always comes from the server
        // rather than from the user's reply.
        dlg_builder.setTitle("是否已支付？").
                setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.showLoading();
                        model.doGetOrderDetail(MyMask.getMaskId(), orderId);
                    }
                }).
                setNegativeButton("未支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.showLoading();
                        model.doGetOrderDetail(MyMask.getMaskId(), orderId);
                    }
                }).create().show();
    }

    /**
     * Rebuilds the presenter's cached fields and all info views from detailInfo. It runs again
     * after every success that changes detailInfo, so it must cope with a replaced map.
     */
    private void setupInfo(){
        trademarkMaskId = ObjectUtil.getString(detailInfo, "mask_id");
        trademarkPrice = ObjectUtil.getFloat(detailInfo, "target_price");
        trademarkStatus = ObjectUtil.getInt(detailInfo, "status");
        receiveMaskId = ObjectUtil.getString(detailInfo, "receive_id");
        orderId = ObjectUtil.getString(detailInfo, "order_id");
        receiptList = ObjectUtil.getArrayList(detailInfo, "trajectory");

        ArrayList attachments_info = ObjectUtil.getArrayList(detailInfo, "attachments_info");
        // Only the first attachment is used as the picture. With no attachments img stays empty
        // and the default image resource is passed to the loader.
        String img = "";
        if (attachments_info.size() != 0)
            img = ObjectUtil.getString(ObjectUtil.getMap(attachments_info.get(0)), "storage_filename");
        ImageUtil.loadImage(activity.ivTrademark, R.mipmap.default_product_large, img);

        int brandType = ObjectUtil.getInt(detailInfo, "brandType");
        // brandType 2 shows the second type card. Any other value, including a missing one, shows
        // the first.
        if (brandType == 2) {
            activity.cvTrademarkType1.setVisibility(View.GONE);
            activity.cvTrademarkType2.setVisibility(View.VISIBLE);
        } else{
            activity.cvTrademarkType1.setVisibility(View.VISIBLE);
            activity.cvTrademarkType2.setVisibility(View.GONE);
        }

        String tmp = ObjectUtil.getString(detailInfo, "product_name");
        activity.tvTrademarkName.setText(tmp);

        tmp = ObjectUtil.getString(detailInfo, "product_name_en");
        activity.tvTrademarkNameEn.setText(tmp);

        tmp = ObjectUtil.getString(detailInfo, "category");
        String kinds = "";
        // For "9,35" with both codes known this builds ", 9-a, 35-b" using the cn or en label.
        // Unknown codes add nothing.
        String cates[] = tmp.split(",");
        for(String cate : cates){
            // only kinds known to the kind table are listed
            Map kindInfo = ObjectUtil.getMap(UserInfo.getTrademarkKindInfo(), cate);
            if (kindInfo.size() > 0)
                kinds += ", " + cate + "-" + ObjectUtil.getString(kindInfo, UserInfo.isChinese() ? "cn" : "en");
        }
        // Drops the leading ", " from the first entry, giving "9-a, 35-b". When no code was known
        // the string stays empty and substring is skipped.
        if (!kinds.equals(""))
            kinds = kinds.substring(2);
        activity.tvKinds.setText(kinds);

        tmp = ObjectUtil.getString(detailInfo, "application_date");
        activity.tvApplyDate.setText(tmp);

        tmp = ObjectUtil.getString(detailInfo, "application_number");
        activity.tvApplyId.setText(tmp);

        tmp = ObjectUtil.getString(detailInfo, "register_date");
        activity.tvRegisterDate.setText(tmp);

        tmp = ObjectUtil.getString(detailInfo, "registration_number");
        activity.tvRegisterId.setText(tmp);

        tmp = ObjectUtil.getString(detailInfo, "applicant");
        activity.tvApplicant.setText(tmp);

        tmp = ObjectUtil.getString(detailInfo, "record_lawyer");
        activity.tvLawyer.setText(tmp);

        tmp = ObjectUtil.getString(detailInfo, "phone");
        activity.tvPhone.setText(tmp);

        tmp = ObjectUtil.getString(detailInfo, "contact_email");
        activity.tvEmail.setText(tmp);

        tmp = ObjectUtil.getString(detailInfo, "salesLink");
        activity.tvLink.setText(tmp);

        tmp = ObjectUtil.getString(detailInfo, "trademark_location");
        // The location code is swapped for its localized label. When the table has no entry, the
        // raw code is shown.
        Map lp = ObjectUtil.getMap(UserInfo.getTrademarkLocationInfo(), tmp);
        if (lp.size() > 0)
            tmp = ObjectUtil.getString(lp, UserInfo.isChinese() ? "cn" : "en");
        activity.tvLocation.setText(tmp);
    }

    /**
     * Only the owner sees this button. An unlisted trademark offers a transfer, a listing with a
     * buyer hides it, and an open listing offers a cancel, which sets isMySelling.
     */
    private void setupSell(){
        if (!trademarkMaskId.equals(MyMask.getMaskId())) {
            activity.tvSell.setVisibility(View.GONE);
            return;
        }

        if (trademarkPrice == 0) {
            activity.tvSell.setText("一键转让");
            activity.tvSell.setVisibility(View.VISIBLE);
            isMySelling = false;
            return;
        }

        if (receiveMaskId.length() != 0 && !receiveMaskId.equals("0")) {
            activity.tvSell.setVisibility(View.GONE);
            return;
        }

        activity.tvSell.setText("取消转让");
        activity.tvSell.setVisibility(View.VISIBLE);
        isMySelling = true;
    }

    /**
     * Each setupStatus_ helper sets its own view's visibility and returns whether it showed
     * something. With an empty currency and a target_price of "1200.00", the text is "¥ 1200.00".
     */
    private boolean setupStatus_price(){
        if (trademarkPrice == 0) {
            activity.tvPrice.setVisibility(View.GONE);
            return false;
        }

        String cy = ObjectUtil.getString(detailInfo, "currency");
        if (cy.length() == 0) cy = "¥";
        // The text uses the raw target_price string, not the parsed float, so it keeps the
        // server's formatting.
        activity.tvPrice.setText(cy + " " + ObjectUtil.getString(detailInfo, "target_price"));
        activity.tvPrice.setVisibility(View.VISIBLE);
        return true;
    }

    private boolean setupStatus_buy(){
        // Buying needs a listed trademark, someone other than the owner, and status 1.
        if (trademarkPrice == 0 || trademarkMaskId.equals(MyMask.getMaskId()) || trademarkStatus != 1) {
            activity.tvBuy.setVisibility(View.GONE);
            return false;
        }

        activity.tvBuy.setVisibility(View.VISIBLE);
        return true;
    }

    private boolean setupStatus_modify(){
        // The owner-only counterpart of the buy check: same price and status rules, inverse
        // ownership.
        if (trademarkPrice == 0 || !trademarkMaskId.equals(MyMask.getMaskId()) || trademarkStatus != 1) {
            activity.tvModify.setVisibility(View.GONE);
            return false;
        }

        activity.tvModify.setVisibility(View.VISIBLE);
        return true;
    }

    private boolean setupStatus_pay(){
        // Shown once a buyer exists. The label depends on whether the current user is that buyer
        // or the seller.
        if (trademarkPrice == 0 || receiveMaskId.equals("0") || receiveMaskId.length() == 0) {
            activity.tvPayStatus.setVisibility(View.GONE);
            return false;
        }

        activity.tvPayStatus.setText(receiveMaskId.equals(MyMask.getMaskId()) ? "我已支付" : "对方已支付");
        activity.tvPayStatus.setVisibility(View.VISIBLE);
        return true;
    }

    private boolean setupStatus_receipt(){
        // Only the owner with a buyer uploads receipts. The receipt count picks the step: 0 asks
        // for the transfer receipt, 1 for the completion receipt, and 2 or more hides the button.
        if (!trademarkMaskId.equals(MyMask.getMaskId()) || receiveMaskId.equals("0") || receiveMaskId.length() == 0) {
            activity.rtvUploadReceipt.setVisibility(View.GONE);
            return false;
        }

        // Counts "trajectory" straight from detailInfo. That is the same source setupInfo used for
        // receiptList.
        int n = ObjectUtil.getArrayList(detailInfo, "trajectory").size();
        if (n == 0) {
            activity.rtvUploadReceipt.setText("上传转让回执");
            activity.rtvUploadReceipt.setVisibility(View.VISIBLE);
            return true;
        }

        if (n == 1) {
            activity.rtvUploadReceipt.setText("上传转让完成回执");
            activity.rtvUploadReceipt.setVisibility(View.VISIBLE);
            return true;
        }

        activity.rtvUploadReceipt.setVisibility(View.GONE);
        return false;
    }

    private boolean setupStatus_chat(){
        // A non-owner can always chat with the owner. The owner can chat only once a buyer exists,
        // because makeChat then looks up the buyer.
        if (!trademarkMaskId.equals(MyMask.getMaskId())) {
            activity.rtvChat.setVisibility(View.VISIBLE);
            return true;
        }

        if (receiveMaskId.length() == 0 || receiveMaskId.equals("0")) {
            activity.rtvChat.setVisibility(View.GONE);
            return false;
        }

        activity.rtvChat.setVisibility(View.VISIBLE);
        return true;
    }

    private void setupStatus(){
        setupSell();

        // Each helper is called into its own variable first. An inline || would short-circuit and
        // skip the later helpers, leaving their views in a stale state.
        boolean p0 = setupStatus_price();
        boolean p1 = setupStatus_buy();
        boolean p2 = setupStatus_modify();
        boolean p3 = setupStatus_pay();
        boolean p4 = setupStatus_receipt();
        boolean p5 = setupStatus_chat();

        // The operations card and bottom bar show if at least one helper showed something, and
        // both hide otherwise.
        if (p0 || p1 || p2 || p3 || p4 || p5) {
            activity.cvOper.setVisibility(View.VISIBLE);
            activity.vgBottom.setVisibility(View.VISIBLE);
        } else {
            activity.cvOper.setVisibility(View.GONE);
            activity.vgBottom.setVisibility(View.GONE);
        }
    }

    private void setupOrderInfo(){
        // payment_at is in seconds and is scaled to milliseconds for Date. A value of 0 or missing
        // means unpaid and hides the whole record block.
        long date = ObjectUtil.getLong(detailInfo, "payment_at") * 1000;
        if (date <= 0) {
            activity.vgOrderInfo.setVisibility(View.GONE);
            return;
        }

        activity.vgOrderInfo.setVisibility(View.VISIBLE);
        Date dd = new Date(date);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        activity.tvRecord1.setText(simpleDateFormat.format(dd) + " 订单已支付。");
        activity.vgRecord1.setVisibility(View.VISIBLE);

        // Up to two receipts are listed. Their created_at values are also seconds scaled to
        // milliseconds.
        if (receiptList.size() > 0){
            Map pp = ObjectUtil.getMap(receiptList.get(0));
            date = ObjectUtil.getLong(pp, "created_at") * 1000;
            dd = new Date(date);
            activity.tvRecord2.setText(simpleDateFormat.format(dd) + " 已上传转让回执。");
            activity.vgRecord2.setVisibility(View.VISIBLE);
        } else
            activity.vgRecord2.setVisibility(View.GONE);

        if (receiptList.size() > 1) {
            Map pp = ObjectUtil.getMap(receiptList.get(1));
            date = ObjectUtil.getLong(pp, "created_at") * 1000;
            dd = new Date(date);
            activity.tvRecord3.setText(simpleDateFormat.format(dd) + " 已上传转让完成回执。");
            activity.vgRecord3.setVisibility(View.VISIBLE);
        } else
            activity.vgRecord3.setVisibility(View.GONE);
    }

    public void makeSell(){
        // When no listing is open, the same button opens the transfer sheet in create mode.
        if (!isMySelling) {
            showTransferView(false);
            return;
        }

        AlertDialog.Builder dlg_builder = new AlertDialog.Builder(activity);
        dlg_builder.setTitle("是否取消转让此商标？").
                setPositiveButton("是的, 取消转让", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.showLoading();
                        // Cancelling works on the current order id. The result comes back in
                        // cancelTransferSuccess and the other cancelTransfer callbacks.
                        model.doCancelTransfer(MyMask.getMaskId(), orderId);
                    }
                }).
                setNeutralButton("关闭", null).create().show();
    }

    public void showTransferView(boolean bModify){
        if (transferInputViewHelper == null) {
            transferInputViewHelper = new TrademarkTransferInputViewHelper(activity);
            transferInputViewHelper.setListener(new TrademarkTransferInputViewHelper.TrademarkTransferInputViewListener() {
                @Override
                public void onTransferSubmit(TrademarkTransferInputViewHelper v, String price, boolean isMonth) {
                    activity.showLoading();
                    // Without a real order id, a new listing is created from
                    // product_trademarks_id. Otherwise the existing order's price and term are
                    // changed.
                    if (orderId.length() == 0 || orderId.equals("0"))
                        model.doTransferTrademark(
                                MyMask.getMaskId(),
                                ObjectUtil.getString(detailInfo, "product_trademarks_id"),
                                price,
                                isMonth ? "2" : "1");
                    else
                        model.doModifyOrder(
                                MyMask.getMaskId(),
                                orderId,
                                price,
                                isMonth ? "2" : "1");
                }
            });
        }

        // Modify mode prefills the sheet with the current target price. Create mode leaves the
        // previous sheet text as it was.
        if (bModify)
            transferInputViewHelper.setPrice(ObjectUtil.getFloatString(detailInfo, "target_price"));
        transferInputViewHelper.show();
    }

    public void showBuyView(){
        if (buyInputViewHelper == null){
            buyInputViewHelper = new TrademarkBuyInputViewHelper(activity);
            // The price text is copied from tvPrice only when the helper is first created.
            buyInputViewHelper.setPriceText(activity.tvPrice.getText().toString());
            buyInputViewHelper.setListener(new TrademarkBuyInputViewHelper.TrademarkBuyInputViewListener() {
                @Override
                public void onClickID1ImageSelector(TrademarkBuyInputViewHelper v) {
                    showImageSelector(1);
                }

                @Override
                public void onClickID2ImageSelector(TrademarkBuyInputViewHelper v) {
                    showImageSelector(2);
                }

                @Override
                public void onClickLicenseImageSelector(TrademarkBuyInputViewHelper v) {
                    showImageSelector(0);
                }

                @Override
                public void onSubmitPay(TrademarkBuyInputViewHelper v) {
                    // Starts the buy flow with no uploaded file, so preparePay begins by uploading
                    // the first missing image.
                    preparePay(null);
                }
            });
        }
        buyInputViewHelper.show();
    }

    public void showReceiptImageSelector(){
        // Picks type 3 for the first receipt and 4 after one exists, matching the labels set in
        // setupStatus_receipt.
        if (ObjectUtil.getArrayList(detailInfo, "trajectory").size() == 0)
            showImageSelector(3);
        else
            showImageSelector(4);
    }

    public void showImageSelector(int selectIndex){
        // Stored before opening the picker because the result callback and uploadFileSuccess both
        // read this field later.
        selectingImageType = selectIndex;
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setPermissionDeniedListener(null)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty result, or a cancel, leaves everything unchanged.
                        if (result == null || result.size() <= 0) return;
                        switch (selectingImageType){
                            case 0:
                                // Types 0 to 2 only attach the picked image to the buy sheet. The
                                // upload happens later, in preparePay.
                                buyInputViewHelper.setMediaLicense(result.get(0));
                                break;
                            case 1:
                                buyInputViewHelper.setMediaId1(result.get(0));
                                break;
                            case 2:
                                buyInputViewHelper.setMediaId2(result.get(0));
                                break;
                            case 3:
                            case 4:
                                // Receipts upload as soon as they are picked. uploadFileSuccess
                                // then files them by type 3 or 4.
                                uploadMediaFile(result.get(0));
                                break;
                        }
                    }
                    @Override public void onCancel() {}
                });
    }

    /**
     * Picks the image by the tapped view: the trademark picture, the first receipt or the second
     * receipt. Any other view, or a missing attachment, passes a single empty entry to the photo
     * viewer.
     */
    public void viewImageDetail(View v){
        String img = "";
        if (v == activity.ivTrademark) {
            ArrayList attachments_info = ObjectUtil.getArrayList(detailInfo, "attachments_info");
            if (attachments_info.size() != 0)
                img = ObjectUtil.getString(ObjectUtil.getMap(attachments_info.get(0)), "storage_filename");
        }
        else if (v == activity.tvViewRecord2) {
            Map p = ObjectUtil.getMap(receiptList.get(0));
            ArrayList attachments_info = ObjectUtil.getArrayList(p, "attachments_info");
            if (attachments_info.size() != 0)
                img = ObjectUtil.getString(ObjectUtil.getMap(attachments_info.get(0)), "storage_filename");
        }
        else if (v == activity.tvViewRecord3) {
            Map p = ObjectUtil.getMap(receiptList.get(1));
            ArrayList attachments_info = ObjectUtil.getArrayList(p, "attachments_info");
            if (attachments_info.size() != 0)
                img = ObjectUtil.getString(ObjectUtil.getMap(attachments_info.get(0)), "storage_filename");
        }

        ArrayList list = new ArrayList<>();
        list.add(img);
        activity.toPhotoPagerActivity(list, 0, v);
    }

    public void showReceiveDetail(){
        // Passes the buyer data held under "plus" to the buyer info screen.
        Map plus = ObjectUtil.getMap(detailInfo, "plus");
        activity.toBuyerInfoActivity(plus);
    }

    /**
     * Runs the buy flow one upload at a time. Each call checks which uploaded ids exist, uploads
     * the first missing image and returns. uploadFileSuccess calls it again with that upload's
     * result. With buyType 1: call 1 uploads ID 1, call 2 stores it and uploads ID 2, and call 3
     * stores that and sends the order. Other buy types need only the license image.
     */
    private void preparePay(Map uploadedFile){
        String useid1, useid2;
        String payType, prc, userName, idNumber;

        if (buyInputViewHelper.buyType == 1){
            if (uploadedFile != null){
                // A returned upload fills the first ID slot while it is empty, otherwise the
                // second, matching the upload order below.
                if (buyInputViewHelper.uploadedId1.size() == 0)
                    buyInputViewHelper.uploadedId1 = uploadedFile;
                else
                    buyInputViewHelper.uploadedId2 = uploadedFile;
            }
            useid1 = ObjectUtil.getString(buyInputViewHelper.uploadedId1, "id");
            if (useid1.length() == 0){
                uploadMediaFile(buyInputViewHelper.mediaId1);
                return;
            }

            useid2 = ObjectUtil.getString(buyInputViewHelper.uploadedId2, "id");
            if (useid2.length() == 0){
                uploadMediaFile(buyInputViewHelper.mediaId2);
                return;
            }

            payType = "1";
            prc = buyInputViewHelper.etName.getText().toString();
            userName = buyInputViewHelper.etCompanyCn.getText().toString();
            idNumber = buyInputViewHelper.etIdNum.getText().toString();
            // The server receives both ID image ids as one comma-joined string, for example
            // "12,13".
            useid1 += "," + useid2;
        }
        else {
            if (uploadedFile != null)
                buyInputViewHelper.uploadedLicense = uploadedFile;
            useid1 = ObjectUtil.getString(buyInputViewHelper.uploadedLicense, "id");
            if (useid1.length() == 0){
                uploadMediaFile(buyInputViewHelper.mediaLicense);
                return;
            }

            payType = "2";
            // For this buy type the field sent as prc comes from the English company name, and the
            // ID number from the company ID field.
            prc = buyInputViewHelper.etCompanyEn.getText().toString();
            userName = buyInputViewHelper.etCompanyCn.getText().toString();
            idNumber = buyInputViewHelper.etCompanyIdNum.getText().toString();
        }
        // The typed texts are saved before the request is sent.
        buyInputViewHelper.saveInputTexts();
        activity.showLoading("获取支付信息...");

        // The answer arrives in buyTrademarkSuccess, which starts the payment. The other
        // buyTrademark callbacks show the failure.
        model.doBuyTrademark(
                MyMask.getMaskId(),
                orderId,
                payType,
                prc,
                userName,
                buyInputViewHelper.etPhone.getText().toString(),
                buyInputViewHelper.etEmail.getText().toString(),
                buyInputViewHelper.etAddressEn.getText().toString(),
                buyInputViewHelper.etAddressCn.getText().toString(),
                idNumber,
                useid1);
    }

    public void uploadMediaFile(LocalMedia media){
        activity.showLoading("正上传资料...");
        try {
            // Compresses the picked image from its real path. Every caller uploads it with the
            // same "license" tag, whatever selectingImageType is.
            CompressImageEngine engine = new CompressImageEngine(activity, media.getRealPath());
            tmpImgStream = engine.compress2OutStream();
            model.doUploadFile(MyMask.getMaskId(), tmpImgStream, "license");
        } catch (IOException e) {
            // A compression failure shows the exception text and no upload is sent, so the flow
            // halts until the user retries.
            activity.showMessage("CompressEngine: " + e);
        }
    }

    private void closeImg(){
        // A close error is swallowed because the bytes have already been uploaded by this point.
        if (tmpImgStream == null) return;
        try {
            tmpImgStream.close();
            tmpImgStream = null;
        } catch (Exception e){}
    }

    public void makeChat(){
        // The cached info from an earlier lookup opens the chat directly.
        if (chatMaskInfo != null) {
            activity.startChatActivity(chatMaskInfo);
            return;
        }

        activity.showLoading();
        String qMaskId = trademarkMaskId;
        // The owner chats with the buyer, and anyone else chats with the owner.
        if (trademarkMaskId.equals(MyMask.getMaskId()))
            qMaskId = receiveMaskId;
        model.doGetMaskInfo(qMaskId, MyMask.getMaskId());
    }

    public void getOrderDetailSuccess() {
        // Merges rather than replaces, so keys missing from the response keep their earlier
        // values. The merge happens before posting, then the whole screen, including order
        // records, is redrawn.
        detailInfo.putAll(ObjectUtil.getMap(model.getOrderDetail_data(), "info"));
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.hideLoading();
                setupInfo();
                setupStatus();
                setupOrderInfo();
            }
        });
    }

    public void getOrderDetailError() {
        // Error callbacks show the server's message. Failure callbacks show the generic network
        // error string.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(model.getOrderDetail_msg());
            }
        });
    }

    public void getOrderDetailFailure() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void getMaskInfoSuccess() {
        // Cached so later makeChat calls skip the lookup.
        chatMaskInfo = ObjectUtil.getMap(model.getMaskInfo_data(), "info");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.hideLoading();
                activity.startChatActivity(chatMaskInfo);
            }
        });
    }

    public void getMaskInfoError() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(model.getMaskInfo_msg());
            }
        });
    }

    public void getMaskInfoFailure() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void transferTrademarkSuccess() {
        // Replaces detailInfo with the returned record. Order records are not redrawn here, unlike
        // the order-detail and cancel paths.
        detailInfo = ObjectUtil.getMap(model.transferTrademark_data(), "info");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.hideLoading();
                setupInfo();
                setupStatus();
            }
        });
    }

    public void transferTrademarkError() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(model.transferTrademark_msg());
            }
        });
    }

    public void transferTrademarkFailure() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void modifyOrderSuccess(){
        // Same handling as a transfer success: the returned record replaces detailInfo and the
        // info and status views are rebuilt.
        detailInfo = ObjectUtil.getMap(model.modifyOrder_data(), "info");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.hideLoading();
                setupInfo();
                setupStatus();
            }
        });
    }

    public void modifyOrderError(){
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(model.modifyOrder_msg());
            }
        });
    }

    public void modifyOrderFailure(){
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }


    public void buyTrademarkSuccess() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The prepay_id under "info" is handed to PayUtil.startWXPay. isPaying is set only
                // when the launch reports success, so onAppear asks about payment only after a
                // real launch.
                Map map = ObjectUtil.getMap(model.buyTrademark_data(), "info");
                String prepay_id = ObjectUtil.getString(map, "prepay_id");
                if (PayUtil.startWXPay(activity, prepay_id)) {
                    isPaying = true;
                    activity.showMessage("即将跳转到微信支付...");
                } else {
                    activity.showMessage("跳转到微信支付失败。");
                }
            }
        });
    }

    public void buyTrademarkError() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(model.buyTrademark_msg());
            }
        });
    }

    public void buyTrademarkFailure() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void addReceiptSuccess() {
        // Refetches the order so the new trajectory entry updates the receipt button and the
        // record list. That refresh's success hides the loading view.
        model.doGetOrderDetail(MyMask.getMaskId(), orderId);
    }

    public void addReceiptError() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(model.addReceipt_msg());
            }
        });
    }

    public void addReceiptFailure() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void cancelTransferSuccess(){
        // An empty "info" leaves detailInfo untouched, and the old data is redrawn. Otherwise
        // clear and putAll refill the same map instance.
        Map detail = ObjectUtil.getMap(model.cancelTransfer_data(), "info");
        if (detail.size() > 0){
            detailInfo.clear();
            detailInfo.putAll(detail);
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.hideLoading();
                setupInfo();
                setupStatus();
                setupOrderInfo();
            }
        });
    }

    public void cancelTransferError(){
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(model.cancelTransfer_msg());
            }
        });
    }

    public void cancelTransferFailure(){
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void uploadFileSuccess() {
        // The stream is closed before routing, since the upload that used it has finished.
        closeImg();
        // 3 and 4 are the two transfer receipts, the rest are buyer documents
        if (selectingImageType == 3 || selectingImageType == 4) {
            // The uploaded file id is attached to the order as receipt kind "1" for type 3 or "2"
            // for type 4.
            String useid1 = ObjectUtil.getString(model.uploadFile_data(), "id");
            model.doAddReceipt(
                    MyMask.getMaskId(),
                    orderId,
                    selectingImageType == 3 ? "1" : "2",
                    useid1);
        } else {
            // Types 0 to 2, and uploads started inside preparePay, come back here. preparePay runs
            // on the UI thread because it reads the buy sheet's text fields.
            final Map uploadedFile = model.uploadFile_data();
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    preparePay(uploadedFile);
                }
            });
        }
    }

    public void uploadFileError() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(model.uploadFile_msg());
            }
        });
    }

    public void uploadFileFailure() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

}
