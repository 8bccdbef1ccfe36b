/*
 * Drives the detail screen for one proof request. It takes the request map passed to the activity,
 * works out which role the current user plays toward it, and fills the activity's views and its
 * single action button to suit that role. completeCreate shows the passed map at once and asks the
 * model for fresh detail. getOrderDetailSuccess then merges the reply into detailInfo and runs
 * loadInfo again, so loadInfo is the one place where role and views are recomputed. The model
 * reports back through paired Success, Error and Failure methods, which switch to the UI thread
 * before touching views. The countdown, the WeChat pay round trip, chat lookup and image upload
 * keep their state in fields shared across these calls.
 */
package com.taldelix.aseller.Mall.Proof;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.taldelix.aseller.CompressImage.CompressImageEngine;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PayUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.TextViewSpanClickableMovementMethod;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ProofDetailPresenter {

    /**
     * Roles the current user can have toward this request. Each loadInfo run picks exactly one,
     * and that choice selects which setup method fills the views.
     */
    public static final int OrderRoleType_Default = 0;
    public static final int OrderRoleType_Service = 1;
    public static final int OrderRoleType_Creator = 2;
    public static final int OrderRoleType_Bidding = 3;
    public static final int OrderRoleType_Loser = 4;
    public static final int OrderRoleType_Receiver = 5;

    /**
     * Action kinds that setupOptAction stores as the action button's tag and onOptAction reads
     * back. None leaves a labelled button visible but disabled.
     */
    public static final int OptActionType_None = 0;
    public static final int OptActionType_Pay = 1;
    public static final int OptActionType_AddQuotation = 2;
    public static final int OptActionType_AddProgress = 3;
    public static final int OptActionType_ViewProgress = 4;

    private ProofDetailActivity activity;
    private ProofDetailModel model;

    private ProofProgressViewTool progressViewTool;

    /**
     * detailInfo is the request map from the intent, enlarged later by merged server detail.
     * winQuotationInfo is the first quotation with status 2, myQuotationInfo is the first
     * quotation in the list, and orderInfo is the order_info map.
     */
    private Map detailInfo, winQuotationInfo, myQuotationInfo, orderInfo;
    /**
     * Quotation deadline parsed from application_date; the countdown and isQuotationEnd compare
     * the current time against it.
     */
    private Date endDate;
    /**
     * Filled once by the image pager and file list loaders; a non-null value is what stops those
     * views from being built again on later reloads.
     */
    private ArrayList productImgInfoList, fileInfoList;
    private int roleType;
    /**
     * True only for the creator and receiver roles; it gates the contact texts and the onShowInfo
     * dialogs.
     */
    private boolean isShowDetail = false;
    /**
     * Holds just the peer mask_id until getMaskInfoSuccess replaces it with the full profile;
     * onChat uses its size to tell which stage it is in.
     */
    private Map chatMaskInfo = new HashMap();

    /**
     * Set when the WeChat pay screen is launched, so the next onAppear asks whether payment went
     * through and then clears it.
     */
    private boolean isPaying = false;

    /**
     * Compressed image bytes kept between uploadMediaFile and the upload callback, which closes
     * and clears them.
     */
    public ByteArrayOutputStream tmpImgStream;

    public ProofDetailPresenter(ProofDetailActivity activity) {
        this.activity = activity;
        // The model holds a reference back to this presenter and reports results through the
        // callback methods at the bottom.
        this.model = new ProofDetailModel(this);
    }

    // 初始
    public int timerFlag = 0; // 定时任务标记 0:默认  1:在执行
    /**
     * Needs the activity's views to exist already. The passed map is shown right away so the
     * screen is not blank, then the full detail is requested; the reply arrives in
     * getOrderDetailSuccess or one of its error twins.
     */
    public void completeCreate() {
        Bundle bundle = activity.getIntent().getExtras();
        detailInfo = (Map) bundle.get("proofInfo");
        loadInfo();
        activity.showLoading();
        model.doGetOrderDetail(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "proof_id"));
    }

    public void onAppear(){
        // On return from the payment app there is no result to read, so the user is asked, and the
        // order is reloaded from the server whichever answer is given.
        if (isPaying){
            isPaying = false;
            AlertDialog dialog =
                    new AlertDialog.Builder(activity)
                            .setTitle("是否已支付？")
                            .setPositiveButton("是", this::onClickPayRetDialog)
                            .setNegativeButton("未支付", this::onClickPayRetDialog)
                            .create();
            dialog.show();
        }
    }

    /**
     * Both dialog buttons land here and which is ignored. The reloaded order status decides what
     * is shown; for example, creator status 3 replaces the pay button with the view-progress
     * button.
     */
    public void  onClickPayRetDialog(DialogInterface dialog, int which){
        activity.showLoading();
        model.doGetOrderDetail(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "proof_id"));
    }

    /**
     * Recomputes everything from detailInfo and is meant to run again after each merge. The pager
     * and file rows are built only the first time, while the texts, role, button and progress line
     * are rewritten on every run.
     */
    private void loadInfo() {
        try {

            loadImagesView();
            loadFilesView();

            // Brand and model share one line, joined with a vertical bar.
            activity.tvModel.setText(ObjectUtil.getString(detailInfo, "trademark") +" | "+ ObjectUtil.getString(detailInfo, "series_model"));
            activity.tvRequire1.setText("销售平台: " +ObjectUtil.getString(detailInfo, "platform"));
            activity.tvRequire2.setText("目标国家/地区: " +ObjectUtil.getString(detailInfo, "country"));
            activity.tvRequire3.setText("自定义检测项目: " +ObjectUtil.getString(detailInfo, "testing_certificate"));
            // application_date must be in year-month-day hour:minute:second form separated by a
            // space; a parse failure throws, and the rest of this method does not run.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            endDate = simpleDateFormat.parse(ObjectUtil.getString(detailInfo, "application_date"));
            // 报价信息
            activity.tvQuotations.setText("已有"+ObjectUtil.getIntString(detailInfo, "quotation_count")+"人报价");
            ArrayList quotationList = ObjectUtil.getArrayList(detailInfo, "quotation");
            Map tmpInfo;
            // Only the first quotation with status 2 is taken as the winner. If none has it,
            // winQuotationInfo keeps whatever it held from an earlier run.
            for (Object obj : quotationList) {
                tmpInfo = ObjectUtil.getMap(obj);
                if (ObjectUtil.getInt(tmpInfo, "status") == 2) {
                    winQuotationInfo = tmpInfo;
                    break;
                }
            }
            // The first quotation entry is treated as the user's own. An empty list gives null,
            // which sends role selection past the bidder branches.
            myQuotationInfo = quotationList.size() != 0 ? ObjectUtil.getMap(quotationList.get(0)) : null;
            // 订单信息
            orderInfo = ObjectUtil.getMap(detailInfo, "order_info");
            // Checks run in priority order and the first match wins: owner of the request, then
            // any existing order, then having a quotation (split by request status 2), then seller
            // tag 991, else default. For example, a non-owner with a quotation on a request whose
            // status is not 2 becomes Bidding.
            if (ObjectUtil.getString(detailInfo, "mask_id").equals(MyMask.getMaskId())) { // 申请人
                roleType = OrderRoleType_Creator;
                setupCreatorViews();
            } else if (orderInfo.size() != 0) { // 有中标的赏单
                roleType = OrderRoleType_Receiver;
                setupReceiverViews();
            } else if (myQuotationInfo != null) { // 报价未中标
                if (ObjectUtil.getInt(detailInfo, "status") == 2) { // 报价已结束
                    roleType = OrderRoleType_Loser;
                    setupLoserViews();
                } else {
                    roleType = OrderRoleType_Bidding;
                       setupBiddingViews();
                }
            } else if (MyMask.getSellerTag() == 991) { // 服务商
                roleType = OrderRoleType_Service;
                setupServiceViews();
            }
            else {
                roleType = OrderRoleType_Default;
                setupDefaultViews();
            }
            // Contact details are shown only to the two parties of an order, the creator and the
            // receiver.
            isShowDetail = (roleType == OrderRoleType_Creator || roleType == OrderRoleType_Receiver); // 显示详细信息
            if (isShowDetail) {
                // Address goes on the first line, then contacts and phone on the next, separated
                // by a comma.
                String addressInfo = String.format("%1$s\n%2$s, %3$s",
                        ObjectUtil.getString(detailInfo, "a_address"),
                        ObjectUtil.getString(detailInfo, "a_contacts"),
                        ObjectUtil.getString(detailInfo, "a_phone"));
                activity.tvExpressAddress.setText(addressInfo);
                activity.tvApplicant.setText(ObjectUtil.getString(detailInfo, "a_corporate"));
                activity.tvMaker.setText(ObjectUtil.getString(detailInfo, "m_corporate"));
            } else {
                activity.tvApplicant.setText("接单后显示");
                activity.tvMaker.setText("接单后显示");
                activity.tvExpressAddress.setText("接单后显示");
            }
        } catch (Exception err) {

        }
    }

    /**
     * The adapter reads productImgInfoList live, so it depends on the list captured here. Each
     * page is a full-size image whose tag holds its position.
     */
    private void loadImagesView() {
        if (productImgInfoList == null) {
            productImgInfoList = ObjectUtil.getArrayList(detailInfo, "product_image_info");
            activity.viewPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return productImgInfoList.size();
                }

                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    ImageView imageView = new ImageView(activity);
                    imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // Each page gets a unique shared-element transition name, for example
                    // sharedView2 for the third page.
                    imageView.setTransitionName("sharedView"+position);
                    imageView.setTag(position);
                    ImageUtil.loadImage(imageView, R.mipmap.default_moment, ObjectUtil.getString(ObjectUtil.getMap(productImgInfoList.get(position)), "storage_filename"));
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping any page opens the viewer on every product image, starting
                            // at the tapped page's position read back from its tag.
                            ArrayList fileArray = new ArrayList();
                            for (Object info : productImgInfoList) {
                                fileArray.add(ObjectUtil.getString(ObjectUtil.getMap(info),"storage_filename"));
                            }
                            activity.toPhotoPagerActivity(fileArray, ObjectUtil.getInt(v.getTag()));
                        }
                    });
                    container.addView(imageView);
                    return imageView;
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    // Pages are matched by the view itself, because instantiateItem returns the
                    // ImageView as the page key.
                    return view == object;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }
            });
        }
    }

    /**
     * Adds one row per attachment to the container. Later reloads skip this so the rows are not
     * duplicated.
     */
    private void loadFilesView() {
        if (fileInfoList == null) {
            fileInfoList = ObjectUtil.getArrayList(detailInfo, "attachments_info");
            Map fileInfo;
            View itemView;
            TextView titleView;
            ImageView iconView;
            for (Object info : fileInfoList) {
                itemView = LayoutInflater.from(activity).inflate(R.layout.file_item, null);
                fileInfo = ObjectUtil.getMap(info);
                // An empty entry still gets a row and a click listener, but no title or icon, and
                // its fileType stays unset.
                if (fileInfo.size() != 0) {
                    String filename = ObjectUtil.getString(fileInfo, "storage_filename");
                    titleView = itemView.findViewById(R.id.tv_item_title);
                    // The title is the part after the last slash; for example, files/a/report.pdf
                    // shows report.pdf.
                    titleView.setText(filename.substring(filename.lastIndexOf("/") + 1));
                    iconView = itemView.findViewById(R.id.iv_icon);
                    // The type is the suffix from the last dot, for example .pdf. It is written
                    // back into the map so the click handler can read it from the row's tag.
                    String fType = filename.substring(filename.lastIndexOf("."));
                    fileInfo.put("fileType", fType);
                    // pdf and doc suffixes get fixed icons, and a docx suffix also matches doc.
                    // Any other suffix is loaded as an image thumbnail from its path.
                    if (fType.contains("pdf")) {
                        iconView.setImageResource(R.mipmap.pdf_type);
                    } else if (fType.contains("doc")) {
                        iconView.setImageResource(R.mipmap.doc_type);
                    } else {
                        ImageUtil.loadImage(iconView, R.mipmap.default_moment_large, filename);
                    }
                }
                itemView.setTag(fileInfo);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's own map is read back from the tag, so each listener acts on
                        // its own attachment without capturing the loop variable.
                        Map fileInfo = ObjectUtil.getMap(v.getTag());
                        String fType = ObjectUtil.getString(fileInfo, "fileType");
                        // 仅图片附件可预览
                        if (!fType.contains("pdf") && !fType.contains("doc")) {
                            ArrayList fileArray = new ArrayList();
                            fileArray.add(ObjectUtil.getString(fileInfo,"storage_filename"));
                            activity.toPhotoPagerActivity(fileArray, 0);
                        }
                    }
                });
                activity.vgFilesContainer.addView(itemView);
            }
        }
    }

    /**
     * Users with no role get no chat and no action button, only the countdown or an ended notice.
     */
    private void setupDefaultViews() {
        activity.vgChat.setVisibility(View.GONE);
        setupOptAction(null, OptActionType_None);
        if (!isQuotationEnd()) {
            setupTimer();
        } else {
            activity.tvProgress.setText("报价已结束");
        }
    }

    /**
     * Service providers can chat with the request owner and may quote before the deadline. After
     * it, the same label stays but action None disables the button.
     */
    private void setupServiceViews() {
        chatMaskInfo.put("mask_id", ObjectUtil.getString(detailInfo, "mask_id"));
        activity.vgChat.setVisibility(View.VISIBLE);
        if (!isQuotationEnd()) { // 报价未结束
            setupOptAction("立即报价", OptActionType_AddQuotation);
            setupTimer();
        } else {
            setupOptAction("立即报价", OptActionType_None);
            activity.tvProgress.setText("报价已结束");
        }
    }

    /**
     * The user's own quotation is shown as a disabled button. The countdown runs until the
     * deadline, then the text says the result is awaited.
     */
    private void setupBiddingViews() {
        chatMaskInfo.put("mask_id", ObjectUtil.getString(detailInfo, "mask_id"));
        activity.vgChat.setVisibility(View.VISIBLE);
        String opt1Text = "我的报价:\n" + ObjectUtil.getFloat(myQuotationInfo, "quotation");
        setupOptAction(opt1Text, OptActionType_None);
        if (!isQuotationEnd()) {
            setupTimer();
        } else {
            activity.tvProgress.setText("报价已结束，等待结果中");
        }
    }

    /**
     * Reached only when the request status is 2, so no countdown is started here.
     */
    private void setupLoserViews() {
        chatMaskInfo.put("mask_id", ObjectUtil.getString(detailInfo, "mask_id"));
        activity.vgChat.setVisibility(View.VISIBLE);
        String opt1Text = "我的报价:\n" + ObjectUtil.getFloat(myQuotationInfo, "quotation");
        setupOptAction(opt1Text, OptActionType_None);
        activity.tvProgress.setText("报价已结束，遗憾，您未获得订单");
    }

    private void setupReceiverViews() {
        chatMaskInfo.put("mask_id", ObjectUtil.getString(detailInfo, "mask_id"));
        activity.vgChat.setVisibility(View.VISIBLE);
        String opt1Text = "我的报价:\n" + ObjectUtil.getFloat(myQuotationInfo, "quotation");
        setupOptAction(opt1Text, OptActionType_None);
        // Order status drives the progress text and the button. Status 1 hides the button, 20 and
        // 21 open progress read-only, 99 shows a disabled cancelled label, and any other status
        // lets the receiver add progress.
        int orderStatus = ObjectUtil.getInt(orderInfo, "status");
        switch (orderStatus) {
            case 1: // 未付款
                activity.tvProgress.setText("恭喜，您已获得订单，等待对方支付");
                setupOptAction(null, OptActionType_None);
                break;
            case 20: // 已完成
            case 21: // 待收款
                activity.tvProgress.setText("恭喜，您已获得订单");
                setupOptAction((orderStatus == 20 ? "已完成\n查看进度" : "待收款\n查看进度"), OptActionType_ViewProgress);
                break;
            case 99: // 已取消
                activity.tvProgress.setText("恭喜，您已获得订单");
                setupOptAction("已取消", OptActionType_None);
                break;
            default:
                activity.tvProgress.setText("恭喜，您已获得订单");
                setupOptAction("更新进度", OptActionType_AddProgress);
                break;
        }
    }

    /**
     * The recreate link is hidden first and shown again only when the deadline has passed with no
     * order yet.
     */
    private void setupCreatorViews() {
        activity.tvRecreate.setVisibility(View.GONE);
        // With no order yet, the quotation count turns into a link to the quotation list, but only
        // when at least one quotation exists.
        if (orderInfo.size() == 0) { // 未选择中标者
            if (ObjectUtil.getInt(detailInfo, "quotation_count") > 0) {
                activity.tvQuotations.setTextColor(activity.getColor(R.color.nav_blue));
                activity.tvQuotations.setTypeface(null, Typeface.BOLD);
                activity.tvQuotations.setOnClickListener(this::showQuotationListView);
            }
            setupOptAction(null, OptActionType_None);
            if (!isQuotationEnd()) {
                setupTimer();
            } else {
                activity.tvProgress.setText("报价已结束，请您选择报价");
                activity.tvRecreate.setVisibility(View.VISIBLE);
            }
        } else {
            activity.tvQuotations.setVisibility(View.GONE);
            // opt1str is the winning quotation text. It is found again inside the progress
            // sentence later so it can become a link.
            String opt1str = String.format("报价(¥ %s)", ObjectUtil.getFloat(winQuotationInfo, "quotation")); // 中标者报价
            String chatMaskId = ObjectUtil.getString(orderInfo, "receive_id"); // 可聊天对象
            // Chat is offered only when the order names a receiver, that is when receive_id is
            // neither empty nor 0.
            if (chatMaskId.length() != 0 && !chatMaskId.equals("0")) {
                chatMaskInfo.put("mask_id", chatMaskId);
                activity.vgChat.setVisibility(View.VISIBLE);
            }

            // 处理进度显示
            String txtContent=null;
            String[] needOptStr = null;
            String needOptTitle = null;
            // Status picks the sentence and the button. Status 1 offers payment; 3 splits on
            // trajectory size; 20 and 99 show final states. Any other status shows only the
            // accepted quotation, and the button is hidden because its text is null.
            int orderStatus = ObjectUtil.getInt(orderInfo, "status");
            switch (orderStatus) {
                case 1: // 未付款
                    txtContent = String.format("已接受%s，等待支付", opt1str);
                    setupOptAction("去支付", OptActionType_Pay);
                    break;
                case 3: // 已付款
                    ArrayList trajectory = ObjectUtil.getArrayList(detailInfo, "trajectory");
                    // A single trajectory entry is read as waiting for the sample to be sent, so
                    // that step is offered as a second link in the sentence.
                    if (trajectory.size() == 1) { // 等待邮寄样品
                        needOptTitle = "寄出样品";
                        needOptStr = new String[]{needOptTitle};
                        txtContent = String.format("已支付%s，等待 %s", opt1str, needOptTitle);
                    } else {
                        needOptTitle = null;
                        txtContent = String.format("已支付%s，样品已寄出", opt1str);
                    }
                    setupOptAction("查看进度", OptActionType_ViewProgress);
                    break;
                case 20: // 已完成
                    txtContent = String.format("已接受%s。订单已完成", opt1str);
                    setupOptAction("已完成\n查看进度", OptActionType_ViewProgress);
                    break;
                case 99: // 已取消
                    txtContent = String.format("已接受%s。订单已取消", opt1str);
                    setupOptAction("已取消", OptActionType_None);
                    break;
                default:
                    txtContent = String.format("已接受%s", opt1str);
                    setupOptAction(null, OptActionType_ViewProgress);
                    break;
            }

            // Every branch builds txtContent around opt1str, so indexOf finds it. For example,
            // when the sentence starts with 已支付, startIndex is 3 and the span covers exactly
            // opt1str's characters.
            final int startIndex = txtContent.indexOf(opt1str);
            SpannableString spanStr = new SpannableString(txtContent);
            // Tapping the quotation part opens the winning quotation, because a null view selects
            // winQuotationInfo in showQuotationDetail.
            spanStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    showQuotationDetail(null);
                }
                @Override
                public void updateDrawState(@NonNull TextPaint tp) {
                    tp.setUnderlineText(false);
                    tp.setColor(Color.parseColor("#ff5469D4"));
                    tp.setFakeBoldText(true);
                }
            }, startIndex, startIndex + opt1str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second link is added only in the waiting-for-sample case, where needOptTitle is
            // set and appears in the sentence.
            if (needOptStr != null) {
                final int start2 = txtContent.indexOf(needOptTitle);
                spanStr.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        toSendSampleView();
                    }
                    @Override
                    public void updateDrawState(@NonNull TextPaint tp) {
                        tp.setUnderlineText(false);
                        tp.setColor(Color.parseColor("#ff5469D4"));
                        tp.setFakeBoldText(true);
                    }
                }, start2, start2 + needOptTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            activity.tvProgress.setText(spanStr);
            // A ClickableSpan only receives taps when its TextView has a movement method that
            // dispatches them, and this sets one.
            activity.tvProgress.setMovementMethod(TextViewSpanClickableMovementMethod.getInstance());
        }
    }

    /**
     * Counts down to endDate on a background executor and posts the text to the UI thread once a
     * second.
     */
    private void setupTimer() {
        // The flag keeps more than one loop from being started, since loadInfo can reach this on
        // every reload.
        if (timerFlag == 1) {
            return;
        }
        timerFlag = 1;
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                while (timerFlag == 1) {
                    if (isQuotationEnd()) {
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Date now = new Date();
                                // diff is the whole seconds left. For example, 90061 seconds gives
                                // 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1 minute and 1 second,
                                // shown as 1 天 01 时 01 分 01 秒.
                                long diff = (endDate.getTime() - now.getTime()) / 1000; // 秒
                                long days = TimeUnit.SECONDS.toDays(diff);
                                long hours = TimeUnit.SECONDS.toHours(diff) % 24;
                                long minutes = TimeUnit.SECONDS.toMinutes(diff) % 60;
                                long seconds = diff % 60;
                                activity.tvProgress.setText(String.format("%d 天 %02d 时 %02d 分 %02d 秒", days, hours, minutes, seconds));
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Reached when the deadline passes or the status becomes 2 while the flag is still
                // 1. loadInfo then runs on the UI thread so the role setup switches to its ended
                // state.
                if (timerFlag == 1) {    //没中断
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadInfo(); // 重新判断状态
                        }
                    });
                }
            }
        });
    }

    /**
     * Bidding counts as ended when the deadline is in the past or the request status is 2, so
     * status 2 ends it even before the deadline.
     */
    private boolean isQuotationEnd() {
        Date now = new Date();
        return (now.compareTo(endDate) > 0 || ObjectUtil.getInt(detailInfo, "status") == 2);
    }

    /**
     * A null or empty label hides the button entirely. Otherwise the button is shown, enabled and
     * blue for a real action or disabled and gray for None, and the action type is kept in its tag
     * for onOptAction.
     */
    private void setupOptAction(String btnText, int optType) {
        if (btnText == null || btnText.length() == 0) {
            activity.rtvOpt.setVisibility(View.GONE);
        } else {
            activity.rtvOpt.setText(btnText);
            activity.rtvOpt.setEnabled(optType != OptActionType_None);
            activity.rtvOpt.setBackgroundColor(activity.getColor(activity.rtvOpt.isEnabled() ? R.color.nav_blue : R.color.gray70));
            activity.rtvOpt.setVisibility(View.VISIBLE);
            activity.rtvOpt.setTag(optType);
        }
    }

    //////////////////   报价交互   ///////////////
    private void showQuotationListView(View v) {
        // Builds a wrapping row of chips, one per quotation, and shows them in a dialog titled
        // with the quotation count text.
        FlexboxLayout flexboxLayout = new FlexboxLayout(activity);
        flexboxLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        flexboxLayout.setPadding(20, 20, 20, 20);
        flexboxLayout.setFlexWrap(FlexWrap.WRAP);
        // Numbering starts at 1. index++ inside the format uses the old value, so the third chip
        // reads 报价3, and index-1 recovers that same 3 for quotationTitle.
        int index = 1;
        Map infoInfo;
        RoundTextView rtv;
        ArrayList quotationList = ObjectUtil.getArrayList(detailInfo, "quotation");
        for (int i = 0; i < quotationList.size(); i++) {
            infoInfo = ObjectUtil.getMap(quotationList.get(i));
            rtv = new RoundTextView(activity);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(8, 8, 8, 8);
            rtv.setLayoutParams(layoutParams);
            rtv.setLines(1);
            rtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            rtv.setPadding(12, 8, 12, 8);
            rtv.setRadius(10);
            rtv.setBackgroundColor(activity.getColor(R.color.selected_bg_blue));
            rtv.setTextColor(activity.getColor(R.color.black));
            rtv.setBorder(activity.getColor(R.color.nav_blue), 1);
            rtv.setText(String.format("  报价%d：¥ %s  ", index++, ObjectUtil.getFloatString(infoInfo, "quotation")));
            // The quotation map rides on the chip's tag, so showQuotationDetail opens exactly the
            // quotation that was tapped.
            rtv.setTag(infoInfo);
            infoInfo.put("quotationTitle", "报价"+(index-1));
            rtv.setOnClickListener(this::showQuotationDetail);
            flexboxLayout.addView(rtv);
        }
        AlertDialog quotationsDialog =
                new AlertDialog.Builder(activity)
                        .setTitle(activity.tvQuotations.getText())
                        .setPositiveButton(R.string.OK, null)
                        .setView(flexboxLayout)
                        .create();
        quotationsDialog.show();
    }

    // 显示报价详情 (申请者查看报价列表)
    private void showQuotationDetail(View v) {
        // A null view comes from the progress-line link and selects the winning quotation; a chip
        // passes its own tagged quotation.
        if (v == null) { // 最新中标
            activity.toQuotationActivity(detailInfo, winQuotationInfo);
        } else {
            Map infoInfo = ObjectUtil.getMap(v.getTag());
            activity.toQuotationActivity(detailInfo, infoInfo);
        }
    }

    /////////////    装卸查看进度   //////////////
    // 发送样品
    private void toSendSampleView() {
        activity.toSendSampleActivity(orderInfo, winQuotationInfo); // receiverInfo
    }

    public void onOptAction() {
        // Dispatches on the action type that setupOptAction stored in the button's tag; None and
        // unknown values do nothing.
        int action = ObjectUtil.getInt(activity.rtvOpt.getTag());
        if (action == OptActionType_Pay) { // 订单支付
            activity.showLoading();
            // Payment first asks the server for a prepay id, and the flow continues in
            // getPrepayIdSuccess.
            model.doGetPrepayId(MyMask.getMaskId(), ObjectUtil.getString(orderInfo, "order_id"));
        } else if (action == OptActionType_AddQuotation) { // 添加报价
            // No existing quotation is passed here, unlike the detail links, which pass the chosen
            // quotation.
            activity.toQuotationActivity(detailInfo, null);
        } else if (action == OptActionType_ViewProgress){ // 查看进度
            showProgressView(false);
        } else if (action == OptActionType_AddProgress) {
            // Only receivers with an order in progress get the add-update option; the
            // view-progress action opens the same panel read-only.
            showProgressView(true);
        }
    }

    /**
     * Reuses the tool from getInstance but resets its trajectory, update option and listener
     * before each show, so it always reflects the latest detailInfo.
     */
    private void showProgressView(boolean allowAddUpdate) {
        progressViewTool = ProofProgressViewTool.getInstance(activity);
        progressViewTool.setProgressInfo(ObjectUtil.getArrayList(detailInfo, "trajectory"));
        progressViewTool.setUpdateVisible(allowAddUpdate);
        progressViewTool.setListener(new ProofProgressViewTool.ProofProgressViewToolListener() {
            @Override
            public void onAddUpdate(ProofProgressViewTool tool) {
                activity.toAddProgressActivity(orderInfo);
            }

            @Override
            public void onShowFiles(ProofProgressViewTool tool, ArrayList imgInfoList) {
                // The viewer takes plain paths, so each image map is reduced to its
                // storage_filename.
                ArrayList fileArray = new ArrayList();
                for (Object info : imgInfoList) {
                    fileArray.add(ObjectUtil.getString(ObjectUtil.getMap(info),"storage_filename"));
                }
                activity.toPhotoPagerActivity(fileArray, 0);
            }
        });
        progressViewTool.show();
    }

    /////////////    显示详细信息   //////////////
    public void onShowInfo(View v) {
        // The detail dialogs open only for the creator and the receiver, matching the placeholder
        // texts shown to every other role.
        if (!isShowDetail) { // 不显示详细信息
            return;
        }
        String msg, title;
        // The tapped view picks the dialog: applicant, maker, or, for any other view, the shipping
        // address without a title.
        if (v == activity.tvApplicant) { // 申请人信息
            msg = "申请人："+ObjectUtil.getString(detailInfo, "a_corporate");
            msg += "\n公司地址："+ObjectUtil.getString(detailInfo, "a_address");
            msg += "\n联系人："+ObjectUtil.getString(detailInfo, "a_contacts");
            msg += "\n联系电话："+ObjectUtil.getString(detailInfo, "a_phone");
            msg += "\n邮箱："+ObjectUtil.getString(detailInfo, "a_email");
            title = "申请人信息";
        } else if (v == activity.tvMaker) { // 制造商
            msg = "制造商："+ObjectUtil.getString(detailInfo, "m_corporate");
            msg += "\n公司地址："+ObjectUtil.getString(detailInfo, "m_address");
            msg += "\n联系人："+ObjectUtil.getString(detailInfo, "m_contacts");
            msg += "\n联系电话："+ObjectUtil.getString(detailInfo, "m_phone");
            msg += "\n邮箱："+ObjectUtil.getString(detailInfo, "m_email");
            title = "制造商信息";
        } else { // 赏单地址
            msg = "地址："+ObjectUtil.getString(detailInfo, "a_address");
            msg += "\n联系人：" + ObjectUtil.getString(detailInfo, "a_contacts");
            msg += "\n联系电话：" + ObjectUtil.getString(detailInfo, "a_phone");
            title = null;
        }
        // A final copy is needed because msg is reassigned above, and the anonymous listener can
        // only capture effectively final locals.
        final String finalMsg = msg;
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.OK, null)
                .setNegativeButton(R.string.Copy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Copy puts the same text shown in the dialog onto the clipboard.
                        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("Label", finalMsg);
                        clipboardManager.setPrimaryClip(clipData);
                    }
                })
                .create().show();
    }

    ////////////////////   发起聊天   //////////////////
    public void onChat() {
        // A map with more than one key already holds the peer profile from getMaskInfoSuccess, so
        // chat opens at once. Otherwise the profile is fetched first, and chat opens in that
        // callback.
        if (chatMaskInfo.size() > 1) { // 聊天详情
            activity.startChatActivity(chatMaskInfo);
        } else {
            activity.showLoading();
            model.doGetMaskInfo(ObjectUtil.getString(chatMaskInfo, "mask_id"), MyMask.getMaskId());
        }
    }

    //////////////////  拍摄图像并剪切然后上传  ////////////////
    public void uploadMediaFile(LocalMedia media) {
        // Compresses the picked image into tmpImgStream and uploads it as the license kind. If
        // compression fails, the error text is shown and no upload is made.
        activity.showLoading("正上传资料...");
        try {
            CompressImageEngine compressor = new CompressImageEngine(activity, media.getRealPath());
            tmpImgStream = compressor.compress2OutStream();
            model.doUploadFile(MyMask.getMaskId(), tmpImgStream, "license");
        } catch (IOException e) {
            activity.showMessage("CompressEngine: " + e);
        }
    }

    /**
     * Called after a successful upload to drop the compressed bytes held since uploadMediaFile.
     */
    private void closeImg() {
        if (tmpImgStream != null) {
            try {
                tmpImgStream.close();
                tmpImgStream = null;
            } catch (Exception err) {

            }
        }
    }

    ////////////////////   异步回调  ///////////////////
    public void getOrderDetailSuccess() {
        // The merge keeps fields from the intent that the reply lacks, while keys present in the
        // reply, such as the quotation list, overwrite them. loadInfo then redraws from the merged
        // map.
        Map infoInfo = ObjectUtil.getMap(model.getOrderDetail_data(), "info");
        detailInfo.putAll(infoInfo); // 合并数据 报价列表已刷新
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                // The loading indicator shown by completeCreate or by the pay dialog is hidden
                // here, before the redraw.
                loadInfo();
            }
        });
    }

    /**
     * Error shows the server's message, while Failure shows the generic network error string.
     * Every callback posts to the UI thread before touching views.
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
     * Replaces the single-key map with the full profile, so later onChat calls go straight to
     * chat.
     */
    public void getMaskInfoSuccess() {
        Map infoInfo = ObjectUtil.getMap(model.getMaskInfo_data(), "info");
        chatMaskInfo = infoInfo;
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

    public void getPrepayIdSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map infoInfo = ObjectUtil.getMap(model.getPrepayId_data(), "info");
                String prepayId = ObjectUtil.getString(infoInfo, "prepay_id");
                // startWXPay's boolean decides both the message and whether onAppear will later
                // ask about the payment.
                if (PayUtil.startWXPay(activity, prepayId)) {
                    isPaying = true;
                    activity.showMessage("即将跳转到微信支付...");
                } else {
                    activity.showMessage("跳转到微信支付失败。");
                }
            }
        });
    }

    public void getPrepayIdError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getPrepayId_msg());
            }
        });
    }

    public void getPrepayIdFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * Only the temporary stream is released here; no view changes on success.
     */
    public void uploadFileSuccess() {
        closeImg();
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
