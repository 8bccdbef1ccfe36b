/*
 * Drives a screen that records the progress steps of a logistics order and closes the order with
 * an uploaded proof image. completeCreate must run first: it reads the order map from the intent
 * extra "orderSimpleInfo", and every later request takes the order id from that map. setupInfo
 * shows the recorded steps and enables the next step's button, and each submit method checks its
 * inputs and sends one record with a step code through the model. Completion picks an image,
 * compresses and uploads it off the main thread, then sends the uploaded ids; the model answers
 * through the Success, Error and Failure methods, which post UI work to the main thread.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.taldelix.aseller.CompressImage.CompressImageEngine;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupSingleSelectorView;
import com.taldelix.aseller.other.GlideEngine;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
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

public class LogiOrderUpdatePresenter {
    private LogiOrderUpdateActivity activity;
    private LogiOrderUpdateModel model;
    /**
     * Order data from the launching intent; completeCreate must set it before setupInfo or any
     * submit runs, since those read "type", "ordersTrajectory" and "order_id" from it.
     */
    private Map detailInfo;
    /**
     * Images chosen for completion, held as LocalMedia; each picker result replaces it, and it is
     * also passed back to the picker as its preselection.
     */
    private ArrayList imageList = new ArrayList<>();
    /**
     * Ids returned by each finished upload, in upload order; cleared when a new selection starts.
     */
    private ArrayList<String> linkList = new ArrayList<>();
    /**
     * Position in imageList of the image now being uploaded; only uploadImageSuccess advances it.
     */
    private int uploadingIndex = 0;
    /**
     * Compressed bytes of the image in flight, kept so closeImg can release them when the upload
     * callback arrives.
     */
    private ByteArrayOutputStream tmpImgStream;
    private ArrayList attachments;
    private int lastDescribe = 0;
    private boolean isPaying = false;
    private LogicOrderHandleStopViewTool orderHandleStopViewTool;
    private LogicOrderStopViewTool orderStopViewTool;
    private LogicOrderPayStopViewTool orderPayStopViewTool;


    public LogiOrderUpdatePresenter(LogiOrderUpdateActivity activity) {
        this.activity = activity;
        model = new LogiOrderUpdateModel(this);
    }

    public void completeCreate() {
        Bundle bundle = activity.getIntent().getExtras();
        // Requires the intent to carry extras, otherwise bundle.get throws a NullPointerException.
        detailInfo = (Map) bundle.get("orderSimpleInfo");
        setupInfo();
    }

    private void setupInfo() {
        activity.simpleItemViewHelper.setupValue(detailInfo);
        activity.simpleItemViewHelper.setOrderIdVisible(true);
        activity.simpleItemViewHelper.hideOperView();

        // Only type 1 orders use step 0 (carrier and tracking number); for other types its input
        // group is hidden from the start and the flow begins at step 1.
        int type = ObjectUtil.getInt(detailInfo, "type");
        if (type != 1) {
            activity.vgStep0.setVisibility(View.GONE);
        }

        // Highest step code found in the trajectory; it decides which single update button becomes
        // active below.
        int maxNode = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for(Object item : ObjectUtil.getArrayList(detailInfo, "ordersTrajectory")) {
            Map nodeData = ObjectUtil.getMap(item);
            // created_at is in seconds, so it is scaled to milliseconds for Date; the formatted
            // time and the node text form a two-line label.
            String str = sdf.format(new Date(ObjectUtil.getLong(nodeData, "created_at") * 1000));
            String node = str + "\n" + ObjectUtil.getString(nodeData, "node");
            int notes = ObjectUtil.getInt(nodeData, "notes");
            // A recorded step hides that step's input group and shows the recorded text in its
            // place; codes outside 1 to 6 are shown nowhere but still count toward maxNode.
            switch (notes) {
                case 1:
                    activity.vgStep0.setVisibility(View.GONE);
                    activity.tvNode0.setText(node);
                    activity.tvNode0.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    activity.vgStep1.setVisibility(View.GONE);
                    activity.tvNode1.setText(node);
                    activity.tvNode1.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    activity.vgStep2.setVisibility(View.GONE);
                    activity.tvNode2.setText(node);
                    activity.tvNode2.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    activity.vgStep3.setVisibility(View.GONE);
                    activity.tvNode3.setText(node);
                    activity.tvNode3.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    activity.vgStep4.setVisibility(View.GONE);
                    activity.tvNode4.setText(node);
                    activity.tvNode4.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    activity.vgStep5.setVisibility(View.GONE);
                    activity.tvNode5.setText(node);
                    activity.tvNode5.setVisibility(View.VISIBLE);
                    break;
            }
            if (notes > maxNode) {
                maxNode = notes;
            }
        }
        // No step recorded yet: type 1 orders start at step 0, other types at step 1 (start date,
        // arrival date and box count).
        if (maxNode == 0) {
            if (type == 1) {
                activity.rtvExpressService.setEnabled(true);
                activity.rtvUpdate0.setEnabled(true);
                activity.rtvUpdate0.setBackgroundColor(activity.getColor(R.color.nav_blue));
            } else {
                activity.rtvStartDate.setEnabled(true);
                activity.rtvArrivalDate.setEnabled(true);
                activity.rtvUpdate1.setEnabled(true);
                activity.rtvUpdate1.setBackgroundColor(activity.getColor(R.color.nav_blue));
            }
        }
        // Enables the step after the highest one recorded. For example, trajectory codes 1 and 2
        // give maxNode 2, so only rtvUpdate2 turns active and blue. A highest code of 6 or more
        // enables no button.
        switch (maxNode) {
            case 1:
                activity.rtvStartDate.setEnabled(true);
                activity.rtvArrivalDate.setEnabled(true);
                activity.rtvUpdate1.setEnabled(true);
                activity.rtvUpdate1.setBackgroundColor(activity.getColor(R.color.nav_blue));
                break;
            case 2:
                activity.rtvUpdate2.setEnabled(true);
                activity.rtvUpdate2.setBackgroundColor(activity.getColor(R.color.nav_blue));
                break;
            case 3:
                activity.rtvUpdate3.setEnabled(true);
                activity.rtvUpdate3.setBackgroundColor(activity.getColor(R.color.nav_blue));
                break;
            case 4:
                activity.rtvUpdate4.setEnabled(true);
                activity.rtvUpdate4.setBackgroundColor(activity.getColor(R.color.nav_blue));
                break;
            case 5:
                activity.rtvUpdate5.setEnabled(true);
                activity.rtvUpdate5.setBackgroundColor(activity.getColor(R.color.nav_blue));
                break;
        }
    }

    /**
     * Offers a fixed list of eleven carrier names in a dropdown under the service field and passes
     * the field's current text to the selector; the chosen entry is written back to that field as
     * text.
     */
    public void showPickServiceSelector() {
        ArrayList<Object> pickArray = new ArrayList<Object>();
        pickArray.add("货拉拉");pickArray.add("顺丰");
        pickArray.add("京东");pickArray.add("跨越速运");
        pickArray.add("申通");pickArray.add("圆通");
        pickArray.add("中通");pickArray.add("韵达");
        pickArray.add("德邦");pickArray.add("极兔");
        pickArray.add("其他");

        PopupSingleSelectorView singleSelectorView = PopupSingleSelectorView.newInstance(activity,
                activity.getString(R.string.ExpressService),pickArray, null,
                activity.rtvExpressService.getText().toString());
        singleSelectorView.setSubmitListener(new PopupSingleSelectorView.OnSubmitListener() {
            @Override
            public boolean OnSubmitItem(Object item) {
                activity.rtvExpressService.setText(ObjectUtil.getString(item));
                return true;
            }
        });
        singleSelectorView.showAsDropDown(activity.rtvExpressService,0,0);
    }

    public void showStartDateSelector() {
        DatePicker picker = new DatePicker(this.activity);
        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                // Month and day are zero-padded to two digits, so month 3 and day 7 become "03"
                // and "07".
                activity.rtvStartDate.setText(String.format("%d-%02d-%02d", year, month, day));
            }
        });
        picker.show();
    }

    public void showETASelector() {
        DatePicker picker = new DatePicker(this.activity);
        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                // Same zero-padded format as the start date, written to the arrival date field.
                activity.rtvArrivalDate.setText(String.format("%d-%02d-%02d", year, month, day));
            }
        });
        picker.show();
    }



    /**
     * Step 0 requires both a carrier and a tracking number and sends them as one "carrier,number"
     * string with step code "1".
     */
    public void submit0() {
        String expressType = activity.rtvExpressService.getText().toString().trim();
        if (expressType.length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseSelect) + activity.getString(R.string.ExpressService));
            return;
        }
        String number = activity.etPickNum.getText().toString().trim();
        if (number.length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseEnter) + activity.getString(R.string.ShipmentTrackingNumber));
            return;
        }
        activity.showLoading();
        model.doAddRecord(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"),expressType + "," + number, "1");
    }

    /**
     * Step 1 requires all three fields; each empty-field message uses that field's hint as the
     * field name.
     */
    public void submit1() {
        String startDate = activity.rtvStartDate.getText().toString().trim();
        if (startDate.length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseSelect) + activity.rtvStartDate.getHint().toString());
            return;
        }
        String arrivalDate = activity.rtvArrivalDate.getText().toString().trim();
        if (arrivalDate.length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseSelect) + activity.rtvArrivalDate.getHint().toString());
            return;
        }
        String boxAmount = activity.etInfo.getText().toString().trim();
        if (boxAmount.length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseEnter) + activity.etInfo.getHint().toString());
            return;
        }
        activity.showLoading();
        // The content is ordered start date, box count, arrival date, which differs from the order
        // in which the fields are checked.
        model.doAddRecord(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"), startDate + "," + boxAmount + "," + arrivalDate, "2");
    }

    /**
     * Step 2 sends the trimmed fbaId text with step code "3".
     */
    public void submit2() {
        String fbaId = activity.etFbaId.getText().toString().trim();
        if (fbaId.length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseEnter) + activity.etFbaId.getHint().toString());
            return;
        }
        activity.showLoading();
        model.doAddRecord(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"), fbaId, "3");
    }

    /**
     * Steps 3 and 4 need no input: they send empty content with codes "4" and "5" and do not call
     * showLoading.
     */
    public void submit3() {
        model.doAddRecord(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"), "", "4");
    }

    public void submit4() {
        model.doAddRecord(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"), "", "5");
    }

    /**
     * Step 5 sends no record. After confirmation it starts the completion flow, which picks and
     * uploads a proof image.
     */
    public void submit5() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.CompleteLogiOrderAsk)
                .setMessage(R.string.NeedUploadCompleteOrderFiles)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        addCompleteImage();
                    }
                })
                .setNegativeButton(R.string.Cancel, null)
                .create()
                .show();
    }

    /**
     * Custom record with step code "0"; the text is sent untrimmed, so only a fully empty field is
     * rejected.
     */
    public void submit6() {
        if (activity.etCustom.getText().length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseEnter) + activity.etCustom.getHint());
            return;
        }
        activity.showLoading();
        model.doAddRecord(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"), activity.etCustom.getText().toString(), "0");
    }

    /**
     * Completion is allowed only when the order has at least three trajectory entries; otherwise a
     * tip is shown and no dialog opens.
     */
    public void tryCompleteOrder() {
        ArrayList nodeList = ObjectUtil.getArrayList(detailInfo, "ordersTrajectory");
        if (nodeList.size() < 3) {
            activity.showMessage(activity.getString(R.string.CannotCompleteLogiOrderTip));
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.CompleteLogiOrderAsk)
                .setMessage(R.string.NeedUploadCompleteOrderFiles)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        addCompleteImage();
                    }
                })
                .setNegativeButton(R.string.Cancel, null)
                .create()
                .show();
    }

    /**
     * Opens the gallery for at most one image and preselects the previous choice.
     */
    private void addCompleteImage() {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setSelectedData(imageList)
                .setPermissionDeniedListener(null)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty result and a cancel both leave state unchanged. The
                        // upload state is reset before starting so ids from an earlier attempt are
                        // not sent again.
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

    private void compressAndUpload() {
        // The path is read on the calling thread. Compression and the upload request then run on
        // AsyncTask.SERIAL_EXECUTOR, which runs queued tasks one at a time off the main thread.
        LocalMedia media = (LocalMedia) imageList.get(uploadingIndex);
        String path = media.getRealPath();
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
                            activity.showMessage("图片解析出错。\n" + e);
                        }
                    });
                }
            }
        });
    }

    /**
     * Every upload callback calls this so the stream of the finished attempt is released; a close
     * error is ignored, and the field then keeps its reference.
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

    public void updateRecord() {

    }

    /**
     * Finishing is posted through runOnUiThread so it runs on the main thread, whatever thread the
     * model calls from.
     */
    public void addRecordSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

    /**
     * Shows the message the model holds for the record request; the Failure variant below shows a
     * generic network error instead.
     */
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
     * A completed order closes the screen the same way a saved record does.
     */
    public void completeLogiOrderSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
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

    /**
     * Stores the returned id and moves to the next image; once the index reaches imageList.size(),
     * all ids are joined with commas and sent to complete the order. With one image, index 0
     * becomes 1, which equals the size, so the single id is sent right away.
     */
    public void uploadImageSuccess() {
        closeImg();
        Map data = model.uploadImage_data();
        linkList.add(ObjectUtil.getString(data, "id"));

        uploadingIndex = uploadingIndex + 1;
        if (uploadingIndex == imageList.size()) {
            String historyImage = CommonUtils.joinList(linkList, null, ",");
            model.doCompleteLogiOrder(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"), historyImage);
        } else {
            compressAndUpload();
        }
    }

    /**
     * Error and failure stop the chain without advancing uploadingIndex; a new picker result
     * restarts from index 0.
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
