/*
 * Drives a logistics-order record screen. It shows the order passed in the launching intent, loads
 * its trajectory records through LogiOrderRecordModel, and reacts to the model's success, error
 * and failure callbacks. The view is drawn from the shared detailInfo map. Adding a record,
 * stopping, handling a stop and completing each reload the records on success, and
 * getLogiOrderRecordsSuccess merges the fresh info into that map before setupInfo redraws.
 * lastDescribe, taken from the trajectory, decides which stop dialog opens. Completing an order
 * picks images, then compresses and uploads them one at a time before sending the collected ids;
 * paying a stop fee launches WeChat Pay, and onAppear asks about the outcome on return.
 */
package com.taldelix.aseller.Mall;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;

import com.taldelix.aseller.CompressImage.CompressImageEngine;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PayUtil;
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
 * The activity creates this presenter and must call completeCreate before anything else, because
 * every other method reads detailInfo; the model calls back into the paired Success, Error and
 * Failure methods below.
 */
public class LogiOrderRecordPresenter {

    private LogiOrderRecordActivity activity;
    private LogiOrderRecordModel model;

    /**
     * Order fields from the intent extras, later overwritten key by key with the server's info
     * through putAll; every request reads order_id from it, and the view reads status and
     * ordersTrajectory.
     */
    private Map detailInfo;
    /**
     * Storage filenames of the order's proof files; null means not fetched yet, and an empty list
     * means fetched but none exist.
     */
    private ArrayList attachments;

    /**
     * Media picked for completion; it is handed back to the picture selector as preselected data
     * and indexed by uploadingIndex during upload.
     */
    private ArrayList imageList = new ArrayList();
    /**
     * Ids returned by each successful upload, in upload order.
     */
    private ArrayList<String> linkList = new ArrayList<>();
    /**
     * Position in imageList of the image currently being compressed or uploaded.
     */
    private int uploadingIndex = 0;
    /**
     * Compressed bytes of the image in flight; closeImg closes and clears it on every upload
     * outcome.
     */
    private ByteArrayOutputStream tmpImgStream;
    /**
     * Holds the most recent non-zero describe value from the trajectory; 0 means none has been
     * seen.
     */
    private int lastDescribe = 0;//1:交付；2:支付
    /**
     * Stop dialogs, each built lazily on first use and then reused.
     */
    private LogicOrderStopViewTool orderStopViewTool;
    private LogicOrderHandleStopViewTool orderHandleStopViewTool;
    private LogicOrderPayStopViewTool orderPayStopViewTool;
    /**
     * Set once WeChat Pay has launched, so that onAppear knows to ask about the payment.
     */
    private boolean isPaying = false;

    public LogiOrderRecordPresenter(LogiOrderRecordActivity activity) {
        this.activity = activity;
        this.model = new LogiOrderRecordModel(this);
    }

    /**
     * Expects the launching intent to carry an orderSimpleInfo map. It draws that map at once,
     * then requests the full records, whose result arrives through getLogiOrderRecordsSuccess.
     */
    public void completeCreate() {
        detailInfo = (Map) activity.getIntent().getExtras().get("orderSimpleInfo");
        setupInfo();

        //加载数据
        activity.showLoading();
        model.doGetLogiOrderRecords(MyMask.getMaskId(), ObjectUtil.getString(detailInfo,"order_id"));
    }

    /**
     * Called when the screen becomes visible. The flag is cleared before the dialog is built, so
     * the dialog appears only once per payment launch, and both answers simply reload the records
     * so the server state decides what is shown.
     */
    public void onAppear() {
        if (isPaying) {
            isPaying = false;
            new AlertDialog.Builder(activity).setTitle("是否已支付？")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //刷新
                            activity.showLoading();
                            model.doGetLogiOrderRecords(MyMask.getMaskId(), ObjectUtil.getString(detailInfo,"order_id"));
                        }
                    }).setNegativeButton("未支付", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //刷新
                            activity.showLoading();
                            model.doGetLogiOrderRecords(MyMask.getMaskId(), ObjectUtil.getString(detailInfo,"order_id"));
                        }
                    }).create().show();
        }
    }

    /**
     * Redraws everything from detailInfo, so it can run again after each reload.
     */
    private void setupInfo() {
        activity.simpleItemViewHelper.setupValue(detailInfo);
        activity.simpleItemViewHelper.setOrderIdVisible(true);
        activity.simpleItemViewHelper.hideOperView();

        int status = ObjectUtil.getInt(detailInfo,"status");
        // The view-file button shows only for status 20; the update and complete controls show
        // only for status 3 together with seller tag 991.
        activity.rtvViewFile.setVisibility(status==20 ? View.VISIBLE : View.GONE);
        if (status==3 && MyMask.getSellerTag()==991) {
            activity.vgUpdate.setVisibility(View.VISIBLE);
            activity.tvComplete.setVisibility(View.VISIBLE);
        }
        else {
            activity.vgUpdate.setVisibility(View.GONE);
            activity.tvComplete.setVisibility(View.GONE);
        }

        // Builds one line per trajectory entry, each prefixed with a blank-line separator, and
        // updates lastDescribe along the way.
        String text = "";
        for (Object obj: ObjectUtil.getArrayList(detailInfo,"ordersTrajectory")) {
            Map map = ObjectUtil.getMap(obj);
            // created_at is in seconds; multiplying by 1000 as a long gives milliseconds, so 1500
            // becomes 1500000.
            Date date = new Date(ObjectUtil.getLong(map,"created_at")*1000l);
            String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date) + "  " + ObjectUtil.getString(map,"node");
            text += ("\n\n" + line);
            int newDescribe = ObjectUtil.getInt(map,"describe");
            // Zero values are skipped, so the last non-zero describe in list order wins; for
            // example, values 2 then 0 leave lastDescribe at 2.
            if (newDescribe!=0) lastDescribe = newDescribe;
        }
        if (text.length()!=0) {
            // Drops the two newline characters in front of the first line, so entries A and B read
            // as A, a blank line, then B.
            text = text.substring(2);
            activity.tvRecords.setText(text);
        }
        else {
            activity.tvRecords.setText("暂无轨迹信息。");
        }
        loadStopAction();
    }

    /**
     * A label is chosen only for status 3. With seller tag 991 it appears only when lastDescribe
     * is 1; with any other tag it appears when lastDescribe is 0 or 2. For example, status 3 with
     * another tag and lastDescribe 2 gives the pay-fee label, while status 3 with tag 991 and
     * lastDescribe 0 hides the button.
     */
    private void loadStopAction() {
        String title = null;
        if (ObjectUtil.getInt(detailInfo,"status")==3) {
            if (MyMask.getSellerTag()==991) {//交付方
                if (lastDescribe==1) {
                    title = "处理截停 >>";
                }
            }
            else {//采购方
                if (lastDescribe==0) {
                    title = "我要截停 >>";
                }
                else if (lastDescribe==2) {
                    title = "支付截停费用 >>";
                }
            }
        }

        if (title!=null) {
            activity.tvStop.setText(title);
            activity.tvStop.setVisibility(View.VISIBLE);
        }
        else {
            activity.tvStop.setVisibility(View.GONE);
        }
    }

    /**
     * The first call fetches the file list and returns. getFileForOrderSuccess then fills
     * attachments and calls back in here, which shows either the empty-list message or the photo
     * pager starting at index 0.
     */
    public void showAttachments(){
        if (attachments == null) {
            activity.showLoading();
            model.doGetFileForOrder(MyMask.getMaskId(), ObjectUtil.getString(detailInfo,"order_id"));
            return;
        }

        if (attachments.size() == 0) {
            activity.showMessage("此订单未上传凭证。");
        }
        else {
            activity.toPhotoPagerActivity(attachments, 0, activity.rtvViewFile);
        }
    }

    /**
     * Sends the typed text as a new record; on success the records reload, and
     * getLogiOrderRecordsSuccess clears the input.
     */
    public void updateRecord() {
        if (activity.etUpdate.getText().length()==0) {
            activity.showMessage("更新内容不能为空");
        }
        else {
            activity.showLoading();
            model.doAddRecord(MyMask.getMaskId(),ObjectUtil.getString(detailInfo,"order_id"),activity.etUpdate.getText().toString());
        }
    }

    /**
     * Routes by lastDescribe to the matching dialog; any value other than 0, 1 or 2 does nothing.
     */
    public void clickStop() {
        if (lastDescribe==0) {
            showStopView();
        }
        else if (lastDescribe==1) {
            showHandleStopView();
        }
        else if (lastDescribe==2) {
            showPayStopView();
        }
    }

    private void showStopView() {
        if (orderStopViewTool==null) {
            orderStopViewTool = LogicOrderStopViewTool.getInstance(activity);
            orderStopViewTool.setListener(new LogicOrderStopViewTool.LogicOrderStopViewToolListener() {
                @Override
                public void onSubmit(LogicOrderStopViewTool tool, String reason) {
                    // A non-empty reason is required before the stop request is sent.
                    if (reason.length()==0) {
                        activity.showMessage("请输入截停的详细要求");
                    }
                    else {
                        activity.showLoading();
                        model.doStopLogiOrder(MyMask.getMaskId(),ObjectUtil.getString(detailInfo,"order_id"),reason);
                    }
                }
            });
        }
        orderStopViewTool.show();
    }

    private void showHandleStopView() {
        if (orderHandleStopViewTool==null) {
            orderHandleStopViewTool = LogicOrderHandleStopViewTool.getInstance(activity);
            orderHandleStopViewTool.setListener(new LogicOrderHandleStopViewTool.LogicOrderHandleStopViewToolListener() {
                @Override
                public void onSubmit(LogicOrderHandleStopViewTool tool, boolean needStop, String amount) {
                    // An amount is required only when stopping; declining the stop sends an empty
                    // amount instead.
                    if (!needStop || amount.length()!=0) {
                        model.doHandleStopLogiOrder(MyMask.getMaskId(),ObjectUtil.getString(detailInfo,"order_id"),!needStop?"":amount);
                    }
                    else {
                        activity.showMessage("请输入截停的费用");
                    }
                }
            });
        }
        // Order info is set on every show because the tool instance outlives reloads of
        // detailInfo.
        orderHandleStopViewTool.setOrderInfo(detailInfo);
        orderHandleStopViewTool.show();
    }

    private void showPayStopView() {
        if (orderPayStopViewTool==null) {
            orderPayStopViewTool = LogicOrderPayStopViewTool.getInstance(activity);
            orderPayStopViewTool.setListener(new LogicOrderPayStopViewTool.LogicOrderPayStopViewToolListener() {
                @Override
                public void onConfirm(LogicOrderPayStopViewTool tool) {
                    activity.showLoading();
                    // Pays against the nested stop_order's own order_id, not the main order's.
                    Map stopOrder = ObjectUtil.getMap(detailInfo,"stop_order");
                    model.doGetPrepayId(MyMask.getMaskId(),ObjectUtil.getString(stopOrder,"order_id"));
                }
            });
        }
        orderPayStopViewTool.setOrderInfo(detailInfo);
        orderPayStopViewTool.show();
    }

    public void tryCompleteOrder() {
        ArrayList list = ObjectUtil.getArrayList(detailInfo,"ordersTrajectory");
        // Completion requires at least three trajectory entries; after that a confirmation dialog
        // opens the picker.
        if (list.size()<3) {
            activity.showMessage("当前物流信息未达到可完成订单的条件，请更新更多的物流信息后在操作。");
            return;
        }

        new AlertDialog.Builder(activity)
            .setTitle("确定完成次订单吗？")
            .setMessage("需上传1~9张此订单已完成的凭证")
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    addCompleteImage();
                }
            }).setNegativeButton("取消", null)
            .create().show();
    }

    private void addCompleteImage(){
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setSelectedData(imageList)
                .setPermissionDeniedListener(null)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A non-empty pick replaces imageList and resets linkList and
                        // uploadingIndex, which starts a fresh upload pass from index 0;
                        // cancelling leaves all state unchanged.
                        if (result != null && result.size() > 0) {
                            imageList = result;
                            linkList.clear();
                            uploadingIndex = 0;
                            compressAndUpload();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Compresses and uploads the image at uploadingIndex on the serial executor, so one image is
     * in flight at a time; the model's upload callback moves the chain forward. A compression
     * IOException is reported on the UI thread and stops the chain.
     */
    private void compressAndUpload() {
        final String path = ((LocalMedia)imageList.get(uploadingIndex)).getRealPath();
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CompressImageEngine engine = new CompressImageEngine(activity, path);
                    tmpImgStream = engine.compress2OutStream();
                    model.doUploadImage(MyMask.getMaskId(), tmpImgStream);
                } catch (IOException e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.showMessage("图片解析出错。\n" + e);
                        }
                    });
                }
            }
        });
    }

    /**
     * Releases the compressed stream; errors from close are ignored.
     */
    private void closeImg() {
        if (tmpImgStream!=null) {
            try {
                tmpImgStream.close();
                tmpImgStream = null;
            } catch (Exception e) {}
        }
    }

    /**
     * Runs on whatever thread the model calls back on. The merge happens there and only the view
     * work is posted to the UI thread; putAll overwrites existing keys and keeps keys that the
     * response lacks.
     */
    public void getLogiOrderRecordsSuccess() {
        detailInfo.putAll(ObjectUtil.getMap(model.getLogiOrderRecords_data(),"info"));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                setupInfo();

                activity.etUpdate.setText("");
            }
        });
    }

    /**
     * Error callbacks show the server's message and Failure callbacks show the generic network
     * error string; every request pair below follows this pattern.
     */
    public void getLogiOrderRecordsError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getLogiOrderRecords_msg());
            }
        });
    }

    public void getLogiOrderRecordsFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }

    //---------------------------------------------------------------------

    public void addRecordSuccess() {
        // Reloads the records so the new entry appears; the loading indicator shown by
        // updateRecord stays up until that reload succeeds.
        model.doGetLogiOrderRecords(MyMask.getMaskId(), ObjectUtil.getString(detailInfo,"order_id"));
    }

    public void addRecordError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.addRecord_msg());
            }
        });
    }

    public void addRecordFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }

    //---------------------------------------------------------------------

    public void completeLogiOrderSuccess() {
        // Reloads so that status, controls and the stop label reflect the completed order.
        model.doGetLogiOrderRecords(MyMask.getMaskId(), ObjectUtil.getString(detailInfo,"order_id"));
    }

    public void completeLogiOrderError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.completeLogiOrder_msg());
            }
        });
    }

    public void completeLogiOrderFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }

    //---------------------------------------------------------------------

    public void getFileForOrderSuccess() {
        // Keeps only each attachment's storage_filename, in server order, in a new list that
        // replaces any previous one.
        ArrayList files = ObjectUtil.getArrayList(ObjectUtil.getMap(model.getFileForOrder_data(),"info"),"attachments_info");
        attachments = new ArrayList();
        for (Map map : (ArrayList<Map>) files) {
            String path = ObjectUtil.getString(map,"storage_filename");
            attachments.add(path);
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                // attachments is now non-null, so this call displays the files instead of fetching
                // again.
                showAttachments();
            }
        });
    }

    public void getFileForOrderError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getFileForOrder_msg());
            }
        });
    }

    public void getFileForOrderFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }

    //---------------------------------------------------------------------

    public void stopLogiOrderSuccess() {
        // Reloads so that the new trajectory entry updates lastDescribe and the stop label.
        model.doGetLogiOrderRecords(MyMask.getMaskId(), ObjectUtil.getString(detailInfo,"order_id"));
    }

    public void stopLogiOrderError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.stopLogiOrder_msg());
            }
        });
    }

    public void stopLogiOrderFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }

    //---------------------------------------------------------------------

    public void handleStopLogiOrderSuccess() {
        model.doGetLogiOrderRecords(MyMask.getMaskId(), ObjectUtil.getString(detailInfo,"order_id"));
    }

    public void handleStopLogiOrderError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.handleStopLogiOrder_msg());
            }
        });
    }

    public void handleStopLogiOrderFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }

    //---------------------------------------------------------------------

    public void getPrepayIdSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reads info.prepay_id from the response. PayUtil.startWXPay reports whether the
                // launch worked, and isPaying is set for onAppear only when it did.
                String prepayId = ObjectUtil.getString(ObjectUtil.getMap(model.getPrepayId_data(),"info"),"prepay_id");

                if (PayUtil.startWXPay(activity,prepayId)) {
                    isPaying = true;
                    activity.showMessage("即将跳转到微信支付...");
                }
                else {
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

    //---------------------------------------------------------------------

    public void uploadImageSuccess() {
        // The stream is closed first, so it is released whatever happens next.
        closeImg();
        linkList.add(ObjectUtil.getString(model.uploadImage_data(),"id"));

        uploadingIndex++;
        // Once the count reaches the number of picked images (for example 3 of 3), the ids are
        // passed to CommonUtils.joinList with a comma separator and the order is completed;
        // otherwise the next image starts.
        if (uploadingIndex==imageList.size()) {
            String link = CommonUtils.joinList(linkList,null,",");
            model.doCompleteLogiOrder(MyMask.getMaskId(), ObjectUtil.getString(detailInfo,"order_id"), link);
        }
        else {
            compressAndUpload();
        }
    }

    public void uploadImageError() {
        // An upload error ends the chain; uploadingIndex stays where it stopped until a new pick
        // resets it.
        closeImg();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.uploadImage_msg());
            }
        });
    }

    public void uploadImageFailure() {
        // A network failure also ends the chain after the stream is released.
        closeImg();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }


}
