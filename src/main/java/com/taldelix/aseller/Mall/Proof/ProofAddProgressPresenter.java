/*
 * Drives the add-progress screen: it reads the order passed in the intent, runs image picking,
 * checks input and sends the record through the model. With the checkbox unticked it submits the
 * typed note directly. With it ticked, it uploads the chosen images one at a time, each success
 * starting the next, and only then submits a record with the shipping details and the uploaded
 * ids. The model's callbacks arrive at the public success, error and failure methods, which move
 * UI work onto the UI thread.
 */
package com.taldelix.aseller.Mall.Proof;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.taldelix.aseller.CompressImage.CompressImageEngine;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.other.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ProofAddProgressPresenter {

    private ProofAddProgressActivity activity;
    private ProofAddProgressModel model;
    private Map orderInfo;

    /**
     * Images from the last pick, in order. uploadedList1 holds the upload replies for them, and
     * its size is the index of the next image to send.
     */
    private ArrayList<LocalMedia> mediaList1;
    private ArrayList uploadedList1 = new ArrayList();

    /**
     * Compressed bytes of the image being uploaded; closeImg closes and clears it once that upload
     * succeeds.
     */
    public ByteArrayOutputStream tmpImgStream;

    public ProofAddProgressPresenter(ProofAddProgressActivity activity) {
        this.activity = activity;
        this.model = new ProofAddProgressModel(this);
    }

    public void completeCreate() {
        // 获取上一页面传递过来的数据
        Bundle bundle = activity.getIntent().getExtras();
        // orderInfo supplies lsp_order_id for the title and order_id for each request body.
        this.orderInfo = ObjectUtil.getMap(bundle.get("orderInfo"));
        this.activity.tvOrderNum.setText("订单：" + ObjectUtil.getString(this.orderInfo, "lsp_order_id"));
    }

    /**
     * For an empty field, shows the localized "please enter" text followed by the field's own
     * hint, and returns false so submission stops.
     */
    private boolean checkInput(TextView view) {
        if (EmptyUtil.isEmpty(view)) {
            Toast.makeText(this.activity, this.activity.getString(R.string.PleaseEnter) + view.getHint(), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean checkSelect(Object value, String text) {
        if (EmptyUtil.isEmpty(value)) {
            Toast.makeText(this.activity, this.activity.getString(R.string.PleaseSelect) + text, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public void onShowImgSelector()
    {
        // Allows up to nine images. Passing the previous list keeps those picks ticked when the
        // picker opens again.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(9)
                .setSelectedData(mediaList1)
                .setPermissionDeniedListener(null)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A new non-empty pick clears the earlier replies, so uploading restarts
                        // from the first image. An empty or cancelled pick keeps the old
                        // selection. The first image becomes the preview.
                        if (result != null && result.size() > 0) {
                            mediaList1 = result;
                            uploadedList1.clear();
                            activity.imageView.setImageURI(Uri.parse(mediaList1.get(0).getRealPath()));
                            activity.tvSelectedNum.setText("已选" + result.size());
                        }
                    }
                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Validation stops at the first missing item and shows one toast, so loading appears only once
     * every check for the chosen branch passes.
     */
    public void onSubmit() {
        if (activity.checkBox.isChecked()) {
            if (!checkInput(activity.etExpress)) {
                return;
            }
            if (!checkInput(activity.etExpressNum)) {
                return;
            }
            if (!checkSelect(mediaList1, "证书图片")) {
                return;
            }
            this.activity.showLoading();
            uploadAndSubmit();
        } else {
            if (!checkInput(activity.etContent)) {
                return;
            }
            this.activity.showLoading();
            Map data = new HashMap();
            data.put("maskId", MyMask.getMaskId());
            data.put("node", activity.etContent.getText().toString());
            data.put("orderId", ObjectUtil.getString(this.orderInfo, "order_id"));
            this.model.doAddProofRecord(data);
        }
    }

    private void uploadAndSubmit() {
        // 逐张上传图片，全部上传完成后再提交记录
        LocalMedia mediaFile = null;
        // Example: with three images and two replies stored, index 2 is sent next; with three
        // replies the sizes match, mediaFile stays null and the record is submitted.
        if (uploadedList1.size() != mediaList1.size()) {
            mediaFile = mediaList1.get(uploadedList1.size());
        }
        if (mediaFile != null) {
            try {
                CompressImageEngine imageEngine = new CompressImageEngine(activity, mediaFile.getRealPath());
                tmpImgStream = imageEngine.compress2OutStream();
                model.doUploadFile(MyMask.getMaskId(), tmpImgStream, "proof");
            } catch (IOException e) {
                // A compression error shows a message and sends nothing, so the upload chain stops
                // here.
                activity.showMessage("CompressEngine: " + e);
            }
        } else {
            // 执行添加申述进度操作
            String express = activity.etExpress.getText().toString();
            String expNum = activity.etExpressNum.getText().toString();
            Map data = new HashMap();
            data.put("maskId", MyMask.getMaskId());
            data.put("express", express);
            data.put("number", expNum);
            data.put("orderId", ObjectUtil.getString(this.orderInfo, "order_id"));
            data.put("node", String.format("样品及证书已寄出，%s，单号：%s", express, expNum));
            // Attachments are the "id" values of the stored upload replies joined with commas, in
            // the order the images were picked.
            data.put("attachments", CommonUtils.joinList(uploadedList1, "id", ","));
            this.model.doAddProofRecord(data);
        }
    }


    private void closeImg() {
        if (tmpImgStream != null) {
            try {
                tmpImgStream.close();
                tmpImgStream = null;
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * The record is saved, so the screen closes on the UI thread without showing a message of its
     * own.
     */
    public void addProofRecordSuccess() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 刷新父页面
                EventBus.getDefault().post(new MessageEvent("NotifyRefreshProof", null, null));
                activity.finish();
            }
        });
    }
    public void addProofRecordError() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.addProofRecord_msg());
            }
        });
    }
    public void addProofRecordFailure() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }


    /**
     * The reply is stored on the calling thread. The next step runs on the UI thread because
     * uploadAndSubmit reads the EditText fields and may show messages.
     */
    public void uploadFileSuccess() {
        closeImg();
        uploadedList1.add(model.uploadFile_data());
        // 继续上传或提交
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uploadAndSubmit();
            }
        });
    }
    /**
     * Error and failure only show a message. uploadedList1 keeps earlier successes, so the next
     * submit resumes from the image that failed.
     */
    public void uploadFileError() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.uploadFile_msg());
            }
        });
    }
    public void uploadFileFailure() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

}
