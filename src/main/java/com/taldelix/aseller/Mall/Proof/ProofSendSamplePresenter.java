/*
 * Drives the send-sample screen. It shows the order number and the winning quotation's shipping
 * contact, lets the user copy that address, lets them pick one photo, and submits the courier name
 * and tracking number. Submitting with a photo that has not been uploaded is a two-step chain
 * through ProofSendSampleModel. The photo is compressed and uploaded on a background executor,
 * then uploadFileSuccess stores the result in uploadedInfo and calls uploadAndSubmit again, which
 * now posts the tracking record with the attachment id. localMedia and uploadedInfo together
 * decide which step runs, and picking a new photo clears uploadedInfo so the new image is
 * uploaded.
 */
package com.taldelix.aseller.Mall.Proof;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import com.taldelix.aseller.CompressImage.CompressImageEngine;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;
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

public class ProofSendSamplePresenter {

    private ProofSendSampleActivity activity;
    private ProofSendSampleModel model;
    private Map orderInfo;
    private Map winQuotationInfo;

    // 上传图片：
    public ByteArrayOutputStream tmpImgStream;
    private LocalMedia localMedia;// 图片信息
    /**
     * Null until an upload succeeds; its "id" becomes the attachments value of the tracking
     * record.
     */
    private Map uploadedInfo;// 已上传的图片信息

    public ProofSendSamplePresenter(ProofSendSampleActivity activity) {
        this.activity = activity;
        this.model = new ProofSendSampleModel(this);
    }

    //完成createView
    public void completeCreate() {
        Bundle b = activity.getIntent().getExtras();
        orderInfo = ObjectUtil.getMap(b.get("orderInfo"));
        winQuotationInfo = ObjectUtil.getMap(b.get("winQuotationInfo"));
        setupData();
    }

    private void setupData() {
        activity.tvOrderNum.setText("订单：" + ObjectUtil.getString(orderInfo, "lsp_order_id"));
        // The contact name appears twice, once in bold as the service provider and once as the
        // recipient after the address.
        String desc = String.format("订单已生成，本单由 <b>%s</b> 为您完成服务，请将样品寄往：\n%s，%s(收)，%s",
                ObjectUtil.getString(winQuotationInfo, "contacts"),
                ObjectUtil.getString(winQuotationInfo, "address"),
                ObjectUtil.getString(winQuotationInfo, "contacts"),
                ObjectUtil.getString(winQuotationInfo, "phone"));
        activity.tvDesc.setText(Html.fromHtml(desc));
    }

    private boolean checkInput(TextView tv) {
        if (EmptyUtil.isEmpty(tv)) {
            Toast.makeText(activity, activity.getString(R.string.PleaseEnter) + tv.getHint(), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public void onCopy() {
        // Copies the same address, recipient and phone shown in the description, without the HTML
        // markup.
        String copyStr = String.format("%s，%s(收)，%s",
                ObjectUtil.getString(winQuotationInfo, "address"),
                ObjectUtil.getString(winQuotationInfo, "contacts"),
                ObjectUtil.getString(winQuotationInfo, "phone"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", copyStr));
        Toast.makeText(activity, R.string.HasBeenCopied, Toast.LENGTH_SHORT).show();
    }

    public void onShowImgSelector() {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .setMaxSelectNum(1) //最大选择数量
                .setPermissionDeniedListener(null)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first item is used, and setMaxSelectNum(1) keeps the list to
                        // one; a null or empty result keeps the earlier selection.
                        if (result != null && result.size() > 0) {
                            activity.imageView.setImageURI(Uri.parse(result.get(0).getRealPath()));
                            localMedia = result.get(0);
                            // Clearing the previous upload makes the next submit upload the newly
                            // chosen image.
                            uploadedInfo = null;
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    public void onSubmit() {
        // The courier name and tracking number are both required, while the photo is optional.
        if (checkInput(activity.etExpress) && checkInput(activity.etExpressNum)) {
            activity.showLoading();
            uploadAndSubmit();
        }
    }

    private void uploadAndSubmit() {
        // Three cases arise: a picked photo that is not yet uploaded is uploaded first; with no
        // photo the record is posted at once; a photo already uploaded, for example on a retry
        // after the record failed, is attached without uploading it again.
        if (localMedia != null && uploadedInfo == null) {
            AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The condition is checked again inside the task because the fields may
                        // change between scheduling and running; SERIAL_EXECUTOR runs its tasks
                        // one at a time, in order.
                        if (localMedia != null && uploadedInfo == null) {
                            // 加载图片，并压缩
                            CompressImageEngine cie = new CompressImageEngine(activity, localMedia.getRealPath());
                            // Compression reads the image file, and an IOException from it is
                            // shown as a message on the UI thread instead of starting the upload.
                            tmpImgStream = cie.compress2OutStream();
                            // 上传流
                            model.doUploadFile(MyMask.getMaskId(), tmpImgStream, "express");
                        }
                    } catch (IOException e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.showMessage("图片解析出错。");
                            }
                        });
                    }
                }
            });
        } else {
            Map<String, String> tmpMap = new HashMap<>();
            tmpMap.put("maskId", MyMask.getMaskId());
            tmpMap.put("express", activity.etExpress.getText().toString());
            tmpMap.put("number", activity.etExpressNum.getText().toString());
            tmpMap.put("orderId", ObjectUtil.getString(orderInfo, "order_id"));
            // The attachments key is added only after an upload has succeeded.
            if (uploadedInfo != null) {
                String attachmentsKey = "attachments";
                tmpMap.put(attachmentsKey, ObjectUtil.getString(uploadedInfo, "id"));
            }
            model.doAddProofRecord(tmpMap);
        }
    }

    /**
     * Drops the compressed buffer after a successful upload, and any exception during close is
     * ignored.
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

    public void addProofRecordSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posts NotifyRefreshProof so subscribed screens reload, then closes this screen.
                EventBus.getDefault().post(new MessageEvent("NotifyRefreshProof",null, null));
                activity.finish();
            }
        });
    }
    public void addProofRecordError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.addProofRecord_msg());
            }
        });
    }
    public void addProofRecordFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * Continues the chain: with uploadedInfo now set, uploadAndSubmit takes the branch that posts
     * the tracking record.
     */
    public void uploadFileSuccess() {
        closeImg();
        uploadedInfo = model.uploadFile_data();
        uploadAndSubmit();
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
