/*
 * Drives the logistics order record screen: it takes the order map passed in the launching intent,
 * renders its trajectory, and decides which update, pick-up, stop and completion controls are
 * visible. User actions become calls on LogiOrderRecordModel, which answers through the paired
 * Success, Error and Failure methods at the end. Errors and failures only show a message; most
 * successes request the records again, and getLogiOrderRecordsSuccess merges the fresh "info" into
 * detailInfo and reruns setupInfo. detailInfo and lastDescribe are shared by every action, so
 * completeCreate must run before anything else. Completing an order first uploads the chosen
 * images one at a time, then sends their ids.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.taldelix.aseller.CompressImage.CompressImageEngine;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PayUtil;
import com.taldelix.aseller.common.PopupSingleSelectorView;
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
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps screen state between user actions and model callbacks; it creates its own
 * LogiOrderRecordModel with itself as the callback target.
 */
public class LogiOrderRecordPresenter {
    private LogiOrderRecordActivity activity;

    /**
     * Starts as the intent's "orderSimpleInfo" map and is later refreshed in place with putAll, so
     * keys missing from a refresh keep their old values.
     */
    private Map detailInfo;
    /**
     * null means not fetched yet and an empty list means fetched with no files; once filled it is
     * reused on later taps without another request.
     */
    private ArrayList attachments;

    /**
     * Images chosen for completion; handed back to the picker as preselected data and replaced by
     * each non-empty picker result.
     */
    private ArrayList imageList = new ArrayList();
    /**
     * Upload ids, in the same order as imageList.
     */
    private ArrayList<String> linkList = new ArrayList<>();
    /**
     * Index in imageList of the image being uploaded; reaching imageList.size() means every image
     * is done.
     */
    private int uploadingIndex = 0;
    /**
     * Compressed bytes of the current upload; closeImg closes it and sets it to null after each
     * upload result.
     */
    private ByteArrayOutputStream tmpImgStream;

    private int lastDescribe = 0;// 最后节点状态。 0-正常；1-有异常；2-拦截费用待支付
    /**
     * Set only after the payment app has been launched, and consumed by the next onAppear.
     */
    private boolean isPaying = false;

    private LogiOrderRecordModel model;

    public LogiOrderRecordPresenter(LogiOrderRecordActivity pActivity) {
        activity = pActivity;
        model = new LogiOrderRecordModel(this);
    }

    /**
     * Precondition: the intent extras hold a Map under "orderSimpleInfo". The screen renders from
     * that passed data at once, before any network refresh.
     */
    public void completeCreate() {
        detailInfo = (Map) activity.getIntent().getExtras().get("orderSimpleInfo");
        setupInfo();
    }

    /**
     * On return from payment, the flag is cleared first so later resumes skip the question; both
     * answers run the same refresh, so the dialog only delays it.
     */
    public void onAppear() {
        if (isPaying){
            isPaying = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.AskPaid).setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.showLoading();
                    model.doGetLogiOrderRecords(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"));
                }
            }).setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.showLoading();
                    model.doGetLogiOrderRecords(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"));
                }
            }).create().show();
        }else {
            activity.showLoading();
            model.doGetLogiOrderRecords(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"));
        }
    }

    private void setupInfo() {
        activity.simpleItemViewHelper.setupValue(detailInfo);
        activity.simpleItemViewHelper.setOrderIdVisible(true);
        activity.simpleItemViewHelper.hideOperView();

        // Each record adds a line that starts with "\n": two records A and B give "\nA\nB", and
        // substring(1) below drops the leading newline.
        ArrayList aryRecords = ObjectUtil.getArrayList(detailInfo, "ordersTrajectory");
        String sRecords = "", sItem;
        int describe, notes, maxNotes = 0;
        Map mapOrderRecord;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (Object obj : aryRecords) {
            mapOrderRecord = ObjectUtil.getMap(obj);
            // created_at is read as seconds and multiplied by 1000 to get the milliseconds Date
            // expects, for example 1 becomes 1000 ms.
            sItem = sdf.format(new Date(ObjectUtil.getLong(mapOrderRecord, "created_at") * 1000)) + "  " + ObjectUtil.getString(mapOrderRecord, "node");
            sRecords += ("\n" + sItem);

            describe = ObjectUtil.getInt(mapOrderRecord, "describe");
            // lastDescribe ends up as the last nonzero describe in trajectory order; zero entries
            // leave it unchanged.
            if (describe != 0) lastDescribe = describe;
            notes = ObjectUtil.getInt(mapOrderRecord, "notes");
            // maxNotes keeps the largest notes value, so it stays 0 only when no record has
            // positive notes.
            if (notes > maxNotes) maxNotes = notes;
        }

        if (sRecords.length() != 0) {
            activity.tvRecords.setText(sRecords.substring(1));
        }else{
            activity.tvRecords.setText(R.string.NoData);
        }

        int status = ObjectUtil.getInt(detailInfo,"status");
        // The attachment button appears only when status is 20.
        activity.rtvViewFile.setVisibility(status == 20 ? View.VISIBLE : View.GONE);

        // Hiding all four controls first keeps a refresh that changes status or order data from
        // leaving stale controls visible.
        hideUpdateViews();
        // For status 3 and order_id above 939, the pick-up card shows when no record has notes,
        // type is not 1 and the seller tag is not 991; tag 991 gets tvUpdate2 instead. For order
        // 940, type 2, maxNotes 0 and tag 5, only cvPickView shows. At 939 or below, only tag 991
        // gets vgUpdate and tvComplete.
        if (status == 3) {
            int orderId = ObjectUtil.getInt(detailInfo, "order_id");
            if (orderId > 939) {
                int type = ObjectUtil.getInt(detailInfo, "type");
                if (maxNotes == 0 && type != 1 && MyMask.getSellerTag() != 991) {
                    activity.cvPickView.setVisibility(View.VISIBLE);
                } else if (MyMask.getSellerTag() == 991) {
                    activity.tvUpdate2.setVisibility(View.VISIBLE);
                }
            } else {
                if (MyMask.getSellerTag() == 991) {
                    activity.vgUpdate.setVisibility(View.VISIBLE);
                    activity.tvComplete.setVisibility(View.VISIBLE);
                }
            }
        }

        loadStopAction();
    }

    private void hideUpdateViews() {
        activity.vgUpdate.setVisibility(View.GONE);
        activity.tvComplete.setVisibility(View.GONE);
        activity.cvPickView.setVisibility(View.GONE);
        activity.tvUpdate2.setVisibility(View.GONE);
    }

    /**
     * The stop label depends on status, seller tag and lastDescribe. Seller tag 991 sees the
     * handling label only when lastDescribe is 1; other sellers see the stop request at 0 and the
     * fee payment at 2. Every other combination hides tvStop.
     */
    private void loadStopAction() {
        String sStop = null;
        int status = ObjectUtil.getInt(detailInfo, "status");
        if (status == 3) {
            if (MyMask.getSellerTag() == 991) {
                if (lastDescribe == 1) {
                    sStop = activity.getString(R.string.HandleInterception) + " >>";
                }
            } else {
                if (lastDescribe == 0) {
                    sStop = activity.getString(R.string.INeedStop) + " >>";
                } else if (lastDescribe == 2) {
                    sStop = activity.getString(R.string.PayInterceptionFees) + " >>";
                }
            }
        }

        if (sStop != null) {
            activity.tvStop.setText(sStop);
            activity.tvStop.setVisibility(View.VISIBLE);
        } else {
            activity.tvStop.setVisibility(View.GONE);
        }


    }

    /**
     * detailInfo is copied into a new HashMap so the Bundle gets a Serializable map of the current
     * order data.
     */
    public void clickUpdateV2() {
        Intent intentUpdate = new Intent(activity, LogiOrderUpdateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderSimpleInfo", new HashMap(detailInfo));
        intentUpdate.putExtras(bundle);
        activity.startActivity(intentUpdate);
    }

    /**
     * Both fields must be non-empty after trimming. They go out as one record text
     * "service,number", for example "X" and "123" give "X,123".
     */
    public void submitPickInfo() {
        String sService = activity.rtvPickService.getText().toString().trim();
        if (sService.length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseSelect) + activity.getString(R.string.ExpressService));
            return;
        }
        String sPickNum = activity.etPickNum.getText().toString().trim();
        if (sPickNum.length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseEnter) + activity.getString(R.string.ShipmentTrackingNumber));
            return;
        }

        activity.showLoading();
        model.doAddRecord(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"), sService + "," + sPickNum, "0");
    }

    /**
     * The current field text is passed as the preselected item, and a submitted choice is copied
     * into rtvPickService.
     */
    public void showPickServiceSelector() {
        ArrayList aryData = new ArrayList();
        aryData.add("货拉拉");
        aryData.add("顺丰");
        aryData.add("京东");
        aryData.add("跨越速运");
        aryData.add("申通");
        aryData.add("圆通");
        aryData.add("中通");
        aryData.add("韵达");
        aryData.add("德邦");
        aryData.add("极兔");
        aryData.add("其他");

        PopupSingleSelectorView view = PopupSingleSelectorView.newInstance(activity, activity.getString(R.string.ExpressService), aryData, null, activity.rtvPickService.getText().toString());
        view.setSubmitListener(new PopupSingleSelectorView.OnSubmitListener() {
            @Override
            public boolean OnSubmitItem(Object item) {
                activity.rtvPickService.setText(ObjectUtil.getString(item));
                return true;
            }
        });
        view.showAsDropDown(activity.rtvPickService, 0, 0);
    }

    /**
     * The first call has no cache and fetches; getFileForOrderSuccess then calls back here, so the
     * second call reaches the empty message or the pager.
     */
    public void showAttachments() {
        if (attachments == null) {
            activity.showLoading();
            model.doGetFileForOrder(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"));
        } else if (attachments.size() == 0) {
            activity.showMessage(activity.getString(R.string.NoData));
        } else {
            activity.toPhotoPagerActivity(attachments, 0, activity.rtvViewFile);
        }
    }

    public void updateRecord() {
        // The field hint stands in for the field name in the prompt.
        if (activity.etUpdate.getText().length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseEnter) + activity.etUpdate.getHint());
            return;
        }
        activity.showLoading();
        model.doAddRecord(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"), activity.etUpdate.getText().toString(), "0");
    }

    /**
     * Branches on lastDescribe in the same way loadStopAction picks the label; values outside 0 to
     * 2 do nothing.
     */
    public void clickStop() {
        if (lastDescribe == 0) {
            showStopView();
        } else if (lastDescribe == 1) {
            showHandleStopView();
        } else if (lastDescribe == 2) {
            showPayStopView();
        }
    }

    /**
     * Created on first use and reused, so the listener is attached only once.
     */
    private LogicOrderStopViewTool orderStopViewTool;

    private void showStopView() {
        if (orderStopViewTool == null) {
            orderStopViewTool = LogicOrderStopViewTool.getInstance(activity);
            orderStopViewTool.setListener(new LogicOrderStopViewTool.LogicOrderStopViewToolListener() {
                @Override
                public void onSubmit(LogicOrderStopViewTool logicOrderStopViewTool, String reason) {
                    // An empty reason only shows a prompt and sends no request.
                    if (reason.length() == 0) {
                        activity.showMessage(activity.getString(R.string.PleaseEnterStopReason));
                    } else {
                        activity.showLoading();
                        model.doStopLogiOrder(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"), reason);
                    }
                }
            });
        }
        orderStopViewTool.show();
    }

    private LogicOrderHandleStopViewTool orderHandleStopViewTool;

    /**
     * setOrderInfo runs on every show so the reused dialog reflects the latest detailInfo. A fee
     * is required only when isHaveFee is true; otherwise an empty fee string is sent.
     */
    private void showHandleStopView() {
        if (orderHandleStopViewTool == null) {
            orderHandleStopViewTool = LogicOrderHandleStopViewTool.getInstance(activity);
            orderHandleStopViewTool.setListener(new LogicOrderHandleStopViewTool.LogicOrderHandleStopViewToolListener() {
                @Override
                public void onSubmit(LogicOrderHandleStopViewTool logicOrderHandleStopViewTool, boolean isHaveFee, String stopFee) {
                    if (isHaveFee) {
                        if (stopFee.length() == 0) {
                            activity.showMessage(activity.getString(R.string.PleaseEnterStopFee));
                            return;
                        }
                    }

                    model.doHandleStopLogiOrder(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"), isHaveFee ? stopFee : "");
                }
            });
        }
        orderHandleStopViewTool.setOrderInfo(detailInfo);
        orderHandleStopViewTool.show();
    }

    private LogicOrderPayStopViewTool orderPayStopViewTool;

    /**
     * Payment is requested for the order_id inside the nested "stop_order" map, not for the
     * logistics order itself.
     */
    private void showPayStopView() {
        if (orderPayStopViewTool == null) {
            orderPayStopViewTool = LogicOrderPayStopViewTool.getInstance(activity);
            orderPayStopViewTool.setListener(new LogicOrderPayStopViewTool.LogicOrderPayStopViewToolListener() {
                @Override
                public void onConfirm(LogicOrderPayStopViewTool logicOrderPayStopViewTool) {
                    activity.showLoading();

                    Map mapStopOrder = ObjectUtil.getMap(detailInfo, "stop_order");
                    model.doGetPrepayId(MyMask.getMaskId(), ObjectUtil.getString(mapStopOrder, "order_id"));
                }
            });
        }
        orderPayStopViewTool.setOrderInfo(detailInfo);
        orderPayStopViewTool.show();
    }

    /**
     * Completion needs at least three trajectory records, so with two the tip shows and the picker
     * never opens.
     */
    public void tryCompleteOrder() {
        ArrayList aryRecords = ObjectUtil.getArrayList(detailInfo, "ordersTrajectory");
        if (aryRecords.size() < 3) {
            activity.showMessage(activity.getString(R.string.CannotCompleteLogiOrderTip));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.CompleteLogiOrderAsk).setMessage(R.string.NeedUploadCompleteOrderFiles).setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    addCompleteImage();
                }
            }).setNegativeButton(R.string.Cancel, null).create().show();
        }
    }

    /**
     * Allows one image; cancelling changes nothing. A result resets linkList and uploadingIndex
     * before the first upload so an earlier attempt's ids are not sent.
     */
    private void addCompleteImage() {
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideEngine.createGlideEngine()).setMaxSelectNum(1).setSelectedData(imageList).setPermissionDeniedListener(null).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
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
     * The path is read on the calling thread, while compression and the upload request run on
     * AsyncTask.SERIAL_EXECUTOR, off the UI thread and in submission order. An IOException shows
     * the message on the UI thread and ends the chain, with no upload and no completion request.
     */
    private void compressAndUpload() {
        String path = ((LocalMedia) imageList.get(uploadingIndex)).getRealPath();

        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    tmpImgStream = new CompressImageEngine(activity, path).compress2OutStream();
                    model.doUploadImage(MyMask.getMaskId(), tmpImgStream);

                } catch (IOException e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.showMessage("图片解析出错。\n" + String.valueOf(e));
                        }
                    });
                }
            }
        });
    }

    /**
     * Close errors are ignored, and the null check makes repeated calls harmless.
     */
    private void closeImg() {
        if (tmpImgStream != null) {
            try {
                tmpImgStream.close();
                tmpImgStream = null;
            } catch (Exception e) {
            }
        }
    }

    /*models*/

    public void getLogiOrderRecordsSuccess() {
        // The fresh "info" is merged before the UI post, so setupInfo reads it; the post then
        // hides the loading shown by whichever action began the request and clears the update
        // text.
        detailInfo.putAll(ObjectUtil.getMap(model.getLogiOrderRecords_data(), "info"));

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
     * Error handlers show the server message from the model, while the Failure handlers below show
     * a generic network error.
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

    /**
     * Adding a record triggers a refresh, and the loading from the submit stays visible until
     * getLogiOrderRecordsSuccess hides it.
     */
    public void addRecordSuccess() {
        model.doGetLogiOrderRecords(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"));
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

    /**
     * Completion, stop and stop handling successes also refresh the records, so the new status
     * redraws the controls and stop label.
     */
    public void completeLogiOrderSuccess() {
        model.doGetLogiOrderRecords(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"));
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

    public void getFileForOrderSuccess() {
        // Only each attachment's "storage_filename" is kept, in server order, as the list the
        // photo pager receives.
        ArrayList aryAttachments = ObjectUtil.getArrayList(ObjectUtil.getMap(model.getFileForOrder_data(), "info"), "attachments_info");
        Map mapItem;
        String filename;
        attachments = new ArrayList();
        for (Object o : aryAttachments) {
            mapItem = (Map) o;
            filename = ObjectUtil.getString(mapItem, "storage_filename");
            attachments.add(filename);
        }

        // Calling showAttachments again now takes a cached branch because attachments is no longer
        // null.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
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

    public void stopLogiOrderSuccess() {
        model.doGetLogiOrderRecords(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"));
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

    public void handleStopLogiOrderSuccess() {
        model.doGetLogiOrderRecords(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"));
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

    /**
     * isPaying is set only when the payment app actually launches, so onAppear asks about payment
     * only after a real launch.
     */
    public void getPrepayIdSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map mapData = ObjectUtil.getMap(model.getPrepayId_data(), "info");
                String prepayid = ObjectUtil.getString(mapData, "prepay_id");
                if (PayUtil.startWXPay(activity, prepayid)) {
                    isPaying = true;
                    activity.showMessage(activity.getString(R.string.JumpWeChatPayment));
                } else {
                    activity.showMessage(activity.getString(R.string.FailToWeChatPay));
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
     * The stream is closed before the next image starts. With one image, index 0 becomes 1, equal
     * to the size, so the completion request sends the ids joined by ","; otherwise the next image
     * is compressed.
     */
    public void uploadImageSuccess() {
        closeImg();
        linkList.add(ObjectUtil.getString(model.uploadImage_data(), "id"));

        uploadingIndex++;
        if (uploadingIndex == imageList.size()) {
            String sPictureId = CommonUtils.joinList(linkList, null, ",");
            model.doCompleteLogiOrder(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"), sPictureId);
        } else {
            compressAndUpload();
        }

    }

    /**
     * An upload error stops the chain; linkList keeps its ids until the next picker result clears
     * it.
     */
    public void uploadImageError() {
        closeImg();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.uploadImage_msg());
            }
        });
    }

    public void uploadImageFailure() {
        closeImg();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }
}
