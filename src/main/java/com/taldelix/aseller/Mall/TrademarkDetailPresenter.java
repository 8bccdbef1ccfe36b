/*
 * Drives a trademark detail screen. It reads the trademark map passed in the launching intent,
 * fills the activity's views from it, and decides which sell, buy, modify, payment, receipt-upload
 * and chat controls the current mask sees. User actions become model requests, and the model
 * answers through the paired Success/Error/Failure methods here. Those methods update detailInfo
 * and then redraw on the UI thread through runOnUiThread. Buying and receipt upload take several
 * steps: each needed image is compressed and uploaded in turn, and uploadFileSuccess routes the
 * result by selectingImageType. completeCreate must run first, since it sets detailInfo and the
 * fields that the other methods read.
 */
package com.taldelix.aseller.Mall;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

/**
 * Keeps the screen's state between asynchronous model callbacks. Apart from the view helpers and
 * cached chat info, the fields are derived again from detailInfo each time setupInfo runs.
 */
public class TrademarkDetailPresenter {

    private TrademarkDetailActivity activity;
    private TrademarkDetailModel model;

    /**
     * The owner's mask id. Comparing it with MyMask.getMaskId() decides whether the current user
     * is the seller, both in setupSell and in the setupStatus_ helpers.
     */
    private String trademarkMaskId;
    /**
     * A price of 0 counts as not listed. In that case the price, buy, modify and pay controls all
     * hide, and setupSell offers to start a transfer.
     */
    private float trademarkPrice;
    private int trademarkStatus;
    /**
     * The buyer's mask id. An empty string and "0" both count as no buyer yet.
     */
    private String receiveMaskId;
    /**
     * Empty or "0" means no order exists yet, so a transfer submit creates a new one instead of
     * modifying an existing order.
     */
    private String orderId;
    /**
     * Trajectory entries. Index 0 is the transfer receipt and index 1 the completion receipt, so
     * the list size (0, 1 or 2) is the receipt stage.
     */
    private ArrayList receiptList;

    private Map detailInfo;
    /**
     * Cached once fetched, so later chat taps skip the mask-info request.
     */
    private Map chatMaskInfo;
    /**
     * Set by setupSell. When true, makeSell asks to confirm a cancellation instead of opening the
     * transfer form.
     */
    private boolean isMySelling = false;
    /**
     * Set after the payment app has been launched. onAppear consumes it once to ask about the
     * payment and refresh the order.
     */
    private boolean isPaying = false;
    /**
     * Shared by showImageSelector, the picker callback and uploadFileSuccess: 0 is the license, 1
     * the first ID photo, 2 the second ID photo, 3 the transfer receipt and 4 the completion
     * receipt. Only one pending type is held, so each new pick overwrites it.
     */
    private int selectingImageType = 0;

    /**
     * Created lazily on first use and reused afterwards, so entered input and the attached
     * listener persist between openings.
     */
    private TrademarkBuyInputViewHelper buyInputViewHelper;
    private TrademarkTransferInputViewHelper transferInputViewHelper;

    /**
     * Compressed bytes of the image currently being uploaded. closeImg releases it once the upload
     * succeeds.
     */
    public ByteArrayOutputStream tmpImgStream;

    /**
     * The model receives this presenter so it can call back the Success/Error/Failure methods
     * below.
     */
    public TrademarkDetailPresenter(TrademarkDetailActivity activity) {
        this.activity = activity;
        this.model = new TrademarkDetailModel(this);
    }

    /**
     * Expects the intent extras to hold a trademarkInfo map. That same map object is kept, and
     * getOrderDetailSuccess later mutates it in place with putAll.
     */
    public void completeCreate() {
        Bundle bundle = activity.getIntent().getExtras();
        detailInfo = (Map) bundle.get("trademarkInfo");

        // setupInfo must run before setupStatus, because setupStatus reads the fields setupInfo
        // derives.
        setupInfo();
        setupStatus();

        String action = ObjectUtil.getString(bundle.getString("action"));
        // A "transfer" action opens the transfer form straight away, without a prefilled price.
        if (action.equals("transfer")) {
            showTransferView(false);
        }

        // When both a buyer and an order exist, the order detail is fetched to fill the payment
        // and receipt history. getOrderDetailSuccess then redraws everything.
        if (receiveMaskId.length() != 0 && orderId.length() != 0) {
            activity.showLoading();
            model.doGetOrderDetail(MyMask.getMaskId(), orderId);
        }
    }

    /**
     * Runs when the screen becomes visible again. After a payment hand-off it shows a dialog, and
     * either answer refetches the order so the status reflects the server.
     */
    public void onAppear() {
        if (isPaying) {
            // Cleared first so the dialog appears only once per payment attempt.
            isPaying = false;

            AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("是否已支付？")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.showLoading();
                            model.doGetOrderDetail(MyMask.getMaskId(), orderId);
                        }
                    })
                    .setNegativeButton("未支付", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.showLoading();
                            model.doGetOrderDetail(MyMask.getMaskId(), orderId);
                        }
                    })
                    .create();
            dialog.show();
        }
    }

    /**
     * Copies the core fields out of detailInfo and fills the static text and image views. It runs
     * again after each response that replaces or merges detailInfo.
     */
    private void setupInfo() {
        this.trademarkMaskId = ObjectUtil.getString(detailInfo, "mask_id");
        this.trademarkPrice = ObjectUtil.getFloat(detailInfo, "target_price");
        this.trademarkStatus = ObjectUtil.getInt(detailInfo, "status");
        this.receiveMaskId = ObjectUtil.getString(detailInfo, "receive_id");
        this.orderId = ObjectUtil.getString(detailInfo, "order_id");
        this.receiptList = ObjectUtil.getArrayList(detailInfo, "trajectory");

        // 图片
        String ivTrademarkUrl = "";
        // Only the first attachment is shown. With no attachments, an empty URL is passed together
        // with the default image resource.
        ArrayList attachmentsList = ObjectUtil.getArrayList(detailInfo, "attachments_info");
        if (attachmentsList.size() != 0) {
            Map mapDetail = ObjectUtil.getMap(attachmentsList.get(0));
            ivTrademarkUrl = ObjectUtil.getString(mapDetail, "storage_filename");
        }
        ImageUtil.loadImage(activity.ivTrademark, R.mipmap.default_product_large, ivTrademarkUrl);

        // 类型
        int trademarkType = ObjectUtil.getInt(detailInfo, "brandType");
        // brandType 2 shows the second type card. Any other value, including a missing one, shows
        // the first.
        if (trademarkType == 2) {
            activity.cvTrademarkType1.setVisibility(View.GONE);
            activity.cvTrademarkType2.setVisibility(View.VISIBLE);
        }
        else {
            activity.cvTrademarkType1.setVisibility(View.VISIBLE);
            activity.cvTrademarkType2.setVisibility(View.GONE);
        }

        // 文字
        activity.tvTrademarkName.setText(ObjectUtil.getString(detailInfo, "product_name"));
        activity.tvTrademarkNameEn.setText(ObjectUtil.getString(detailInfo, "product_name_en"));

        // Builds "code-name" pairs, with names looked up in UserInfo's kind table. For example,
        // category "9,35" builds ", 9-<name of 9>, 35-<name of 35>". split always yields at least
        // one element, so the text always starts with ", " and substring(2) stays in range.
        String kinds = "";
        String[] cates = ObjectUtil.getString(detailInfo, "category").split(",");
        for (String cate : cates) {
            String kind = cate + "-" + ObjectUtil.getString(UserInfo.getTrademarkKindInfo(), cate);
            kinds = kinds + ", " + kind;
        }
        kinds = kinds.substring(2);
        activity.tvKinds.setText(kinds);

        activity.tvApplyDate.setText(ObjectUtil.getString(detailInfo, "application_date"));
        activity.tvApplyId.setText(ObjectUtil.getString(detailInfo, "application_number"));
        activity.tvRegisterDate.setText(ObjectUtil.getString(detailInfo, "register_date"));
        activity.tvRegisterId.setText(ObjectUtil.getString(detailInfo, "registration_number"));
        activity.tvApplicant.setText(ObjectUtil.getString(detailInfo, "applicant"));
        activity.tvLawyer.setText(ObjectUtil.getString(detailInfo, "record_lawyer"));
        activity.tvLocation.setText(ObjectUtil.getString(detailInfo, "trademark_location"));
        activity.tvPhone.setText(ObjectUtil.getString(detailInfo, "phone"));
        activity.tvEmail.setText(ObjectUtil.getString(detailInfo, "contact_email"));
        activity.tvLink.setText(ObjectUtil.getString(detailInfo, "salesLink"));
    }

    /**
     * Only the owner sees the sell button. With no price it offers to start a transfer, and with a
     * price but no buyer it offers cancellation. In every other case, including an owner whose
     * listing has a buyer, the button hides.
     */
    private void setupSell() {
        if (trademarkMaskId.equals(MyMask.getMaskId())) {
            if (trademarkPrice == 0) {
                activity.tvSell.setText("一键转让");
                activity.tvSell.setVisibility(View.VISIBLE);
                isMySelling = false;

                return;
            }
            else if (receiveMaskId.length() == 0 || receiveMaskId.equals("0")) {
                activity.tvSell.setText("取消转让");
                activity.tvSell.setVisibility(View.VISIBLE);
                isMySelling = true;

                return;
            }
        }

        activity.tvSell.setVisibility(View.GONE);
    }

    /**
     * Each setupStatus_ helper shows or hides one control and returns whether it is visible.
     * setupStatus uses these results to hide the whole operation area when nothing is shown.
     */
    private boolean setupStatus_price() {
        if (trademarkPrice != 0) {
            // The currency falls back to "¥" when missing. The displayed amount is the raw
            // target_price string, not the parsed float.
            String unit = ObjectUtil.getString(detailInfo, "currency");
            if (unit.length() == 0) unit = "¥";
            activity.tvPrice.setText(unit + " " + ObjectUtil.getString(detailInfo, "target_price"));
            activity.tvPrice.setVisibility(View.VISIBLE);

            return true;
        }

        activity.tvPrice.setVisibility(View.GONE);
        return false;
    }
    private boolean setupStatus_buy() {
        // Buying needs a priced listing with status 1 that someone else owns.
        if (trademarkPrice != 0 && !trademarkMaskId.equals(MyMask.getMaskId()) && trademarkStatus == 1) {
            activity.tvBuy.setVisibility(View.VISIBLE);
            return true;
        }

        activity.tvBuy.setVisibility(View.GONE);
        return false;
    }
    private boolean setupStatus_modify() {
        // Same conditions as buying, but for the owner, so at most one of buy and modify is
        // visible.
        if (trademarkPrice != 0 && trademarkMaskId.equals(MyMask.getMaskId()) && trademarkStatus == 1) {
            activity.tvModify.setVisibility(View.VISIBLE);
            return true;
        }

        activity.tvModify.setVisibility(View.GONE);
        return false;
    }
    private boolean setupStatus_pay() {
        // Shown once a priced listing has a buyer. The text depends on whether the current mask is
        // that buyer.
        if (trademarkPrice != 0 && !receiveMaskId.equals("0") && receiveMaskId.length() != 0) {
            String text = receiveMaskId.equals(MyMask.getMaskId()) ? "我已支付" : "对方已支付";
            activity.tvPayStatus.setText(text);
            activity.tvPayStatus.setVisibility(View.VISIBLE);
            return true;
        }

        activity.tvPayStatus.setVisibility(View.GONE);
        return false;
    }
    private boolean setupStatus_receipt() {
        // Only the owner uploads receipts, and only once there is a buyer. The trajectory count
        // picks the stage, and with two or more entries the button hides.
        if (trademarkMaskId.equals(MyMask.getMaskId()) && !receiveMaskId.equals("0") && receiveMaskId.length() != 0) {
            int status = ObjectUtil.getArrayList(detailInfo, "trajectory").size();

            if (status == 0) {
                activity.rtvUploadReceipt.setText("上传转让回执");
                activity.rtvUploadReceipt.setVisibility(View.VISIBLE);
                return true;
            }
            else if (status == 1) {
                activity.rtvUploadReceipt.setText("上传转让完成回执");
                activity.rtvUploadReceipt.setVisibility(View.VISIBLE);
                return true;
            }
        }

        activity.rtvUploadReceipt.setVisibility(View.GONE);
        return false;
    }
    /**
     * Non-owners can always chat with the owner. The owner can chat only once there is a buyer to
     * talk to.
     */
    private boolean setupStatus_chat() {
        if (!trademarkMaskId.equals(MyMask.getMaskId())) {
            activity.rtvChat.setVisibility(View.VISIBLE);
            return true;
        }
        else if (receiveMaskId.length() == 0 || receiveMaskId.equals("0")) {
            activity.rtvChat.setVisibility(View.GONE);
            return false;
        }
        else {
            activity.rtvChat.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /**
     * All six helpers run before the combined check, each assigned to its own variable. Every
     * control's visibility is therefore updated even when an earlier helper returns false.
     */
    private void setupStatus() {
        setupSell();

        boolean noPrice = !setupStatus_price();
        boolean noBuy = !setupStatus_buy();
        boolean noModify = !setupStatus_modify();
        boolean noPay = !setupStatus_pay();
        boolean noReceipt = !setupStatus_receipt();
        boolean noChat = !setupStatus_chat();

        if (noPrice && noBuy && noModify && noPay && noReceipt && noChat) {
            activity.cvOper.setVisibility(View.GONE);
            activity.vgBottom.setVisibility(View.GONE);
        }
        else {
            activity.cvOper.setVisibility(View.VISIBLE);
            activity.vgBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * payment_at is in seconds, and multiplying by 1000 gives the milliseconds Date expects; 1000
     * s becomes 1000000 ms. A value of 0, or a missing one, hides the whole history block.
     */
    private void setupOrderInfo() {
        long orderTime = ObjectUtil.getLong(detailInfo, "payment_at") * 1000L;

        if (orderTime <= 0) {
            activity.vgOrderInfo.setVisibility(View.GONE);
            return;
        }

        activity.vgOrderInfo.setVisibility(View.VISIBLE);
        long li;

        Date dt = new Date(orderTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        activity.tvRecord1.setText(sdf.format(dt) + " 订单已支付。");
        activity.vgRecord1.setVisibility(View.VISIBLE);

        // Rows 2 and 3 follow the receipt stages. One trajectory entry shows the transfer receipt
        // time, and two also show the completion receipt time.
        if (receiptList.size() > 0) {
            Map map = ObjectUtil.getMap(receiptList.get(0));
            li = ObjectUtil.getLong(map, "created_at") * 1000L;
            activity.tvRecord2.setText(sdf.format(new Date(li)) + " 已上传转让回执。");
            activity.vgRecord2.setVisibility(View.VISIBLE);
        }
        else {
            activity.vgRecord2.setVisibility(View.GONE);
        }

        if (receiptList.size() > 1) {
            Map map = ObjectUtil.getMap(receiptList.get(1));
            li = ObjectUtil.getLong(map, "created_at") * 1000L;
            activity.tvRecord3.setText(sdf.format(new Date(li)) + " 已上传转让完成回执。");
            activity.vgRecord3.setVisibility(View.VISIBLE);
        }
        else {
            activity.vgRecord3.setVisibility(View.GONE);
        }
    }

    /**
     * Depends on isMySelling from the last setupSell. False opens the transfer form; true asks for
     * confirmation before cancelling the order.
     */
    public void makeSell() {
        if (!isMySelling) {
            showTransferView(false);
        }
        else {
            AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("是否取消转让此商标？")
                    .setPositiveButton("是的, 取消转让", new AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.showLoading();
                            model.doCancelTransfer(MyMask.getMaskId(), orderId);
                        }
                    })
                    .setNeutralButton("关闭", null)
                    .create();
            dialog.show();
        }
    }
    /**
     * The listener is attached only when the helper is first built. It reads orderId and
     * detailInfo when the form is submitted, so it sees values refreshed after it was created.
     */
    public void showTransferView(boolean isModify) {
        if (transferInputViewHelper == null) {
            transferInputViewHelper = new TrademarkTransferInputViewHelper(activity);
            transferInputViewHelper.setListener(new TrademarkTransferInputViewHelper.TrademarkTransferInputViewListener() {
                @Override
                public void onTransferSubmit(TrademarkTransferInputViewHelper helper, String price, boolean isFixedPrice) {
                    activity.showLoading();
                    // Without an order, a new transfer is created for the product id; otherwise
                    // the existing order is modified. The mode sent is "1" when the price is not
                    // fixed and "2" when it is fixed.
                    if (orderId.length() == 0 || orderId.equals("0")) {
                        String productId = ObjectUtil.getString(detailInfo, "product_trademarks_id");
                        model.doTransferTrademark(MyMask.getMaskId(), productId, price, !isFixedPrice ? "1" : "2");
                    }
                    else {
                        model.doModifyOrder(MyMask.getMaskId(), orderId, price, !isFixedPrice ? "1" : "2");
                    }
                }
            });
        }

        // The current price is prefilled only when modifying.
        if (isModify) transferInputViewHelper.setPrice(ObjectUtil.getFloatString(detailInfo, "target_price"));
        transferInputViewHelper.show();
    }
    /**
     * The price text is copied from tvPrice once, when the helper is first built.
     */
    public void showBuyView() {
        if (buyInputViewHelper == null) {
            buyInputViewHelper = new TrademarkBuyInputViewHelper(activity);
            buyInputViewHelper.setPriceText(activity.tvPrice.getText().toString());
            buyInputViewHelper.setListener(new TrademarkBuyInputViewHelper.TrademarkBuyInputViewListener() {
                @Override
                public void onSubmitPay(TrademarkBuyInputViewHelper helper) {
                    preparePay(null);
                }

                @Override
                public void onClickID1ImageSelector(TrademarkBuyInputViewHelper helper) {
                    showImageSelector(1);
                }

                @Override
                public void onClickID2ImageSelector(TrademarkBuyInputViewHelper helper) {
                    showImageSelector(2);
                }

                @Override
                public void onClickLicenseImageSelector(TrademarkBuyInputViewHelper helper) {
                    showImageSelector(0);
                }
            });
        }

        buyInputViewHelper.show();
    }
    /**
     * The receipt type follows the trajectory count: with none uploaded it picks type 3, otherwise
     * type 4.
     */
    public void showReceiptImageSelector() {
        ArrayList list = ObjectUtil.getArrayList(detailInfo, "trajectory");
        if (list.size() == 0) showImageSelector(3);
        else                  showImageSelector(4);
    }
    /**
     * The type is stored before the picker opens, because the shared result callback reads it to
     * decide where the chosen image goes.
     */
    public void showImageSelector(int type) {
        selectingImageType = type;

        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setPermissionDeniedListener(null)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first selected item is used. A null or empty result, or a
                        // cancel, does nothing.
                        if (result != null && result.size() > 0) {
                            switch (selectingImageType) {
                                // Types 0 to 2 store the image in the buy form for preparePay to
                                // upload later. Types 3 and 4 upload it at once.
                                case 0: buyInputViewHelper.setMediaLicense(result.get(0));break;
                                case 1: buyInputViewHelper.setMediaId1(result.get(0));break;
                                case 2: buyInputViewHelper.setMediaId2(result.get(0));break;
                                case 3:
                                case 4: uploadMediaFile(result.get(0));break;
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
    /**
     * Resolves the first attachment URL of the tapped view: the trademark image, the first receipt
     * or the second receipt. Any other view, or an entry without attachments, opens the photo
     * pager with one empty URL.
     */
    public void viewImageDetail(View view) {
        String url = "";
        if (view == activity.ivTrademark) {
            ArrayList attachmentsList = ObjectUtil.getArrayList(detailInfo, "attachments_info");
            if (attachmentsList.size() != 0) {
                Map mapDetail = ObjectUtil.getMap(attachmentsList.get(0));
                url = ObjectUtil.getString(mapDetail, "storage_filename");
            }
        }
        else if (view == activity.tvViewRecord2) {
            Map mapRecord = ObjectUtil.getMap(receiptList.get(0));
            ArrayList attachmentsList = ObjectUtil.getArrayList(mapRecord, "attachments_info");
            if (attachmentsList.size() != 0) {
                Map mapDetail = ObjectUtil.getMap(attachmentsList.get(0));
                url = ObjectUtil.getString(mapDetail, "storage_filename");
            }
        }
        else if (view == activity.tvViewRecord3) {
            Map mapRecord = ObjectUtil.getMap(receiptList.get(1));
            ArrayList attachmentsList = ObjectUtil.getArrayList(mapRecord, "attachments_info");
            if (attachmentsList.size() != 0) {
                Map mapDetail = ObjectUtil.getMap(attachmentsList.get(0));
                url = ObjectUtil.getString(mapDetail, "storage_filename");
            }
        }

        ArrayList list = new ArrayList();
        list.add(url);
        activity.toPhotoPagerActivity(list, 0, view);
    }
    public void showReceiveDetail() {
        activity.toBuyerInfoActivity(ObjectUtil.getMap(detailInfo, "plus"));
    }

    /**
     * Called first with null from the form, then again with each upload result from
     * uploadFileSuccess. Any call that finds a missing image id starts that upload and returns,
     * and the purchase is submitted only once every id exists.
     */
    private void preparePay(Map map) {
        String id1, id2, licenseId, type, name, cnName, phone, email, enAddr, cnAddr, buyIdNum, buyIdPhoto;
        if (buyInputViewHelper.buyType == 1) {
            // For a personal buyer (buyType 1), a result fills ID photo 1 while it is still empty,
            // otherwise ID photo 2. A full pass runs: upload mediaId1, store it as uploadedId1,
            // upload mediaId2, store it as uploadedId2, then submit.
            if (map != null) {
                if (buyInputViewHelper.uploadedId1.size() == 0) buyInputViewHelper.uploadedId1 = map;
                else buyInputViewHelper.uploadedId2 = map;
            }

            id1 = ObjectUtil.getString(buyInputViewHelper.uploadedId1, "id");
            if (id1.length() == 0) {
                uploadMediaFile(buyInputViewHelper.mediaId1);
                return;
            }

            id2 = ObjectUtil.getString(buyInputViewHelper.uploadedId2, "id");
            if (id2.length() == 0) {
                uploadMediaFile(buyInputViewHelper.mediaId2);
                return;
            }
            type = "1";
            name = buyInputViewHelper.etName.getText().toString();
            buyIdNum = buyInputViewHelper.etIdNum.getText().toString();
            // Both ID file ids are sent joined by a comma, for example "12,13".
            buyIdPhoto = id1 + "," + id2;
        }
        else {
            // Any other buyType is a company purchase that needs one license image. A null map
            // keeps the earlier upload.
            buyInputViewHelper.uploadedLicense = (map != null) ? map : buyInputViewHelper.uploadedLicense;

            licenseId = ObjectUtil.getString(buyInputViewHelper.uploadedLicense, "id");
            if (licenseId.length() == 0) {
                uploadMediaFile(buyInputViewHelper.mediaLicense);
                return;
            }
            type = "2";
            name = buyInputViewHelper.etCompanyEn.getText().toString();
            buyIdNum = buyInputViewHelper.etCompanyIdNum.getText().toString();
            buyIdPhoto = licenseId;
        }

        // The form text is saved before the purchase request is sent. The fields read next are
        // sent for both buyer types.
        buyInputViewHelper.saveInputTexts();
        activity.showLoading("获取支付信息...");

        cnName = buyInputViewHelper.etCompanyCn.getText().toString();
        phone = buyInputViewHelper.etPhone.getText().toString();
        email = buyInputViewHelper.etEmail.getText().toString();
        enAddr = buyInputViewHelper.etAddressEn.getText().toString();
        cnAddr = buyInputViewHelper.etAddressCn.getText().toString();

        // The answer arrives in buyTrademarkSuccess, which launches the payment app.
        model.doBuyTrademark(
                MyMask.getMaskId(),
                orderId,
                type,
                name,
                cnName,
                phone,
                email,
                enAddr,
                cnAddr,
                buyIdNum,
                buyIdPhoto
        );
    }
    /**
     * Compresses the picked file into an in-memory stream, kept in tmpImgStream, and uploads it.
     * uploadFileSuccess then decides from selectingImageType what the file was for. On an
     * IOException from compression, only a message is shown and no request is made.
     */
    public void uploadMediaFile(LocalMedia media) {
        activity.showLoading("正上传资料...");
        try {
            CompressImageEngine engine = new CompressImageEngine(activity, media.getRealPath());
            tmpImgStream = engine.compress2OutStream();
            model.doUploadFile(MyMask.getMaskId(), tmpImgStream, "license");
        } catch (IOException e) {
            activity.showMessage("CompressEngine: " + e);
        }
    }
    /**
     * Closes and clears the stream while ignoring any exception, so the next upload starts with
     * the field at null.
     */
    private void closeImg() {
        if (tmpImgStream != null) {
            try {
                tmpImgStream.close();
                tmpImgStream = null;
            } catch (Exception e) {}
        }
    }

    /**
     * The chat partner is the buyer when the current mask owns the trademark, otherwise the owner.
     * The fetched info is cached in chatMaskInfo.
     */
    public void makeChat() {
        if (chatMaskInfo != null) activity.startChatActivity(chatMaskInfo);
        else {
            activity.showLoading();
            String receiverId = (trademarkMaskId.equals(MyMask.getMaskId())) ? receiveMaskId : trademarkMaskId;
            model.doGetMaskInfo(receiverId, MyMask.getMaskId());
        }
    }

    /**
     * Merges the order info into the existing detailInfo instead of replacing it, so keys missing
     * from the response keep their values. The merge runs on the calling thread, and the redraw
     * runs on the UI thread.
     */
    public void getOrderDetailSuccess() {
        Map resultMap = model.getOrderDetail_data();
        Map infoMap = ObjectUtil.getMap(resultMap, "info");
        detailInfo.putAll(infoMap);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();

                setupInfo();
                setupStatus();
                setupOrderInfo();
            }
        });
    }
    /**
     * Error callbacks show the server's message, and failure callbacks show the generic network
     * error string.
     */
    public void getOrderDetailError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getOrderDetail_msg());
            }
        });
    }
    public void getOrderDetailFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
    /**
     * Caches the partner info before opening the chat, so makeChat skips the request next time.
     */
    public void getMaskInfoSuccess() {
        Map resultMap = model.getMaskInfo_data();
        chatMaskInfo = ObjectUtil.getMap(resultMap, "info");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                activity.startChatActivity(chatMaskInfo);
            }
        });
    }
    public void getMaskInfoError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getMaskInfo_msg());
            }
        });
    }
    public void getMaskInfoFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
    /**
     * Replaces detailInfo with the returned info, so the new order id, price and status drive the
     * redraw.
     */
    public void transferTrademarkSuccess() {
        Map resultMap = model.transferTrademark_data();
        detailInfo = ObjectUtil.getMap(resultMap, "info");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                setupInfo();
                setupStatus();
            }
        });
    }
    public void transferTrademarkError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.transferTrademark_msg());
            }
        });
    }
    public void transferTrademarkFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
    /**
     * Replaces detailInfo but reruns only setupStatus. The fields that setupInfo sets, such as
     * trademarkPrice and orderId, keep their earlier values until setupInfo runs again.
     */
    public void modifyOrderSuccess() {
        Map resultMap = model.modifyOrder_data();
        detailInfo = ObjectUtil.getMap(resultMap, "info");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                setupStatus();
            }
        });
    }
    public void modifyOrderError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.modifyOrder_msg());
            }
        });
    }
    public void modifyOrderFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
    /**
     * Passes the prepay id to PayUtil. If the launch succeeds, isPaying is set so onAppear asks
     * about the result when the user returns.
     */
    public void buyTrademarkSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map infoMap = ObjectUtil.getMap(model.buyTrademark_data(), "info");
                String prepayId = ObjectUtil.getString(infoMap, "prepay_id");

                if (PayUtil.startWXPay(activity, prepayId)) {
                    isPaying = true;
                    activity.showMessage("即将跳转到微信支付...");
                }
                else {
                    activity.showMessage("跳转到微信支付失败。");
                }
            }
        });
    }
    public void buyTrademarkError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.buyTrademark_msg());
            }
        });
    }
    public void buyTrademarkFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
    /**
     * After a receipt is added, the order detail is fetched again, and its success callback
     * redraws the receipt stage and history.
     */
    public void addReceiptSuccess() {
        model.doGetOrderDetail(MyMask.getMaskId(), orderId);
    }
    public void addReceiptError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.addReceipt_msg());
            }
        });
    }
    public void addReceiptFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
    /**
     * Replaces the contents of detailInfo in place, but only when the response carries info. An
     * empty info map leaves the old data and just redraws.
     */
    public void cancelTransferSuccess() {
        Map map = ObjectUtil.getMap(model.cancelTransfer_data(), "info");
        if (map.size() > 0) {
            detailInfo.clear();
            detailInfo.putAll(map);
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();

                setupInfo();
                setupStatus();
                setupOrderInfo();
            }
        });
    }
    public void cancelTransferError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.cancelTransfer_msg());
            }
        });
    }
    public void cancelTransferFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
    /**
     * Receipt types 3 and 4 become an add-receipt request, with "1" for the transfer receipt and
     * "2" for the completion receipt. Types 0 to 2 pass the uploaded file map back into preparePay
     * to continue the purchase.
     */
    public void uploadFileSuccess() {
        closeImg();

        if (selectingImageType == 3 || selectingImageType == 4) {
            String fileId = ObjectUtil.getString(model.uploadFile_data(), "id");
            String type = selectingImageType == 3 ? "1" : "2";
            model.doAddReceipt(MyMask.getMaskId(), orderId, type, fileId);
        }
        else {
            preparePay(model.uploadFile_data());
        }
    }
    public void uploadFileError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.uploadFile_msg());
            }
        });
    }
    public void uploadFileFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

}
