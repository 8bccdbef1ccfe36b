/*
 * Drives a screen where supplementary material for a logistics order is requested, listed, viewed,
 * added and deleted. It starts from a detail map passed in the intent and renders its "plus"
 * section. Every successful request, add or delete ends by refetching the detail, merging it into
 * that map and re-rendering. Added images are compressed and uploaded one at a time; the combined
 * id list is sent once the whole batch is uploaded. Model callbacks hop to the UI thread before
 * touching views.
 */
package com.taldelix.aseller.Mall;

import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taldelix.aseller.CompressImage.CompressImageEngine;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMenuView;
import com.taldelix.aseller.other.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class LogiOrderAddPlusPresenter implements LogiOrderOperViewHelper.LogiOrderOperViewHelperActionListener
{
    private LogiOrderAddPlusActivity activity;
    private LogiOrderAddPlusModel model;

    /**
     * Taken from the intent and later updated in place by getLogiOrderDetailSuccess. Later reads
     * of "order_id" and "plus" therefore see refreshed values.
     */
    private Map detailInfo;

    public LogiOrderAddPlusPresenter(LogiOrderAddPlusActivity ac)
    {
        this.activity = ac;

        this.model = new LogiOrderAddPlusModel(this);
    }

    public void completeCreate()
    {
        // Must run before any other action, since every request reads order_id from detailInfo.
        this.detailInfo = (Map) this.activity.getIntent().getExtras().get("detailInfo");

        loadAddInfoViews();
    }

    /**
     * An empty "plus" map hides the whole section. The upload button is hidden when
     * MyMask.getSellerTag() returns 991. The container is cleared first, so re-rendering after a
     * refresh does not duplicate entries.
     */
    private void loadAddInfoViews()
    {
        Map plusInfo = ObjectUtil.getMap(this.detailInfo, "plus");
        if ( plusInfo.size() == 0 )
        {
            this.activity.vgAddInfo.setVisibility(View.GONE);
        }
        else
        {
            this.activity.etContent.setText(ObjectUtil.getString(plusInfo, "describe"));
            this.activity.rtvUpload.setVisibility(MyMask.getSellerTag() == 991 ? View.GONE : View.VISIBLE);

            this.activity.vgAddInfoContainer.removeAllViews();

            // Kept as a field because the menu's view and delete actions index into it by the
            // position stored in each label's tag.
            this.attachments_info = ObjectUtil.getArrayList(plusInfo, "attachments_info");
            for (int i = 0; i < this.attachments_info.size(); i++)
            {
                String plusFileName = ObjectUtil.getString(ObjectUtil.getMap(this.attachments_info.get(i)), "original_filename");

                TextView textView = new TextView(this.activity);
                textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setTextColor( this.activity.getColor(R.color.nav_blue) );
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setPadding(0, 4, 0, 4);
                // Label is "资料", the 1-based index, then the extension from the last dot. For
                // example, the third item "scan.v2.pdf" becomes "资料3.pdf", and a name with no dot
                // becomes "资料3".
                textView.setText("资料" + (i + 1) + (plusFileName.lastIndexOf(".") < 0 ? "" : plusFileName.substring(plusFileName.lastIndexOf("."))));
                textView.setTag("plus" + i);
                textView.setOnClickListener((v -> showPlusItemOpt(v)));

                this.activity.vgAddInfoContainer.addView(textView);
            }

            this.activity.vgAddInfo.setVisibility(View.VISIBLE);
        }
    }

    private void showPlusItemOpt(View v)
    {
        // Turns the tag back into an index: "plus2" becomes "2", then 2.
        String nTag = ObjectUtil.getString(v.getTag()).replace("plus","");
        int pos = ObjectUtil.getInt(nTag);
        PopupMenuView popupMenuView = new PopupMenuView(this.activity);
        popupMenuView.setMenuTitle( ((TextView)v).getText().toString() );
        popupMenuView.setMenuList( new ArrayList<>(Arrays.asList("查看", "删除")), "");
        popupMenuView.setListener(new PopupMenuView.PopupMenuViewListener() {
            @Override
            public void popupMenuView_didSelected(PopupMenuView popupMenuView, int position, Object data)
            {
                // Position 0 is the first menu entry, "查看"; any other position deletes.
                if ( position == 0 )
                    viewPlusInfo( pos );
                else
                    deletePlusItem( pos );
            }
        });
        popupMenuView.showAsDropDown(v);
    }

    ArrayList attachments_info;

    /**
     * Removes the entry locally, then sends the remaining ids. For ids 4,7,9 and idx 1 this sends
     * "4,9". The refetch on success rebuilds the list from the server's reply.
     */
    private void deletePlusItem(int idx)
    {
        this.attachments_info.remove(idx);

        this.activity.showLoading();

        this.model.doAddPlusInfo( MyMask.getMaskId(),
                                           ObjectUtil.getString(this.detailInfo, "order_id"),
                                           CommonUtils.joinList(this.attachments_info, "id", ",") );
    }

    /**
     * Passes every attachment's storage name so the pager can swipe through all of them, opening
     * at the tapped position.
     */
    private void viewPlusInfo(int position)
    {
        ArrayList<String> imgList = new ArrayList<>();
        for ( Object objPlus: this.attachments_info )
        {
            Map plusInfo = (Map)objPlus;
            imgList.add( ObjectUtil.getString(plusInfo, "storage_filename" ));
        }

        this.activity.toPhotoPagerActivity(imgList, position, null);
    }

    public void submitRequest()
    {
        // Only an empty field is rejected; text made only of spaces still has a non-zero length
        // and is sent.
        if ( this.activity.etContent.getText().toString().length() == 0 )
        {
            this.activity.showMessage("请输入需要补充的资料清单");
            return;
        }

        this.activity.showLoading();

        this.model.doSendAddRequest(MyMask.getMaskId(),
                                    ObjectUtil.getString(this.detailInfo, "order_id"),
                                    this.activity.etContent.getText().toString());
    }

    /**
     * selectedImgList is the current batch and uploadedList holds each upload's "data" map in
     * order. The size of uploadedList is the index of the next image to upload. tmpImgStream holds
     * the compressed bytes of the image being uploaded.
     */
    private ArrayList selectedImgList = new ArrayList();
    private ArrayList uploadedList = new ArrayList();
    private ByteArrayOutputStream tmpImgStream;

    public void showImageSelector()
    {
        // Allows up to nine images. A non-empty result replaces the batch and resets the upload
        // progress, while a cancel or empty result changes nothing.
        PictureSelector.create(this.activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(9)
                .setPermissionDeniedListener(null)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result)
                    {
                        if ( result != null && result.size() > 0 )
                        {
                            selectedImgList = result;
                            uploadedList.clear();

                            activity.showLoading();

                            handleImgList();
                        }
                    }

                    @Override
                    public void onCancel()
                    {

                    }
                });
    }

    /**
     * Called once per step: each upload success appends its result and calls this again until the
     * sizes match. Then existing ids and new ids are joined; for example "4,9" plus uploads 11 and
     * 12 gives "4,9,11,12", and with no existing ids just "11,12".
     */
    private void handleImgList()
    {
        if ( this.uploadedList.size() == this.selectedImgList.size() )
        {
            String content = CommonUtils.joinList(this.attachments_info, "id", ",");
            String newPlusIds = CommonUtils.joinList(this.uploadedList, "id", ",");

            this.model.doAddPlusInfo( MyMask.getMaskId(),
                                            ObjectUtil.getString(this.detailInfo, "order_id"),
                                            content.length() == 0 ? newPlusIds : content + "," + newPlusIds );
        }
        else
        {
            String filePath = ((LocalMedia)this.selectedImgList.get(this.uploadedList.size())).getRealPath();
            // Compression and the upload call run on AsyncTask's serial executor, off the UI
            // thread. Because the next image only starts after the previous reply, at most one
            // tmpImgStream is in use at a time.
            AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        tmpImgStream = new CompressImageEngine(activity, filePath).compress2OutStream();

                        model.doUploadImage(MyMask.getMaskId(), tmpImgStream);

                    } catch (IOException e) {
                        // On a compression error the batch stops here, because handleImgList is
                        // not called again.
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
    }

    /**
     * Any close exception is swallowed; the field is reset to null only when close succeeds.
     */
    private void closeImg()
    {
        if ( this.tmpImgStream != null )
        {
            try
            {
                this.tmpImgStream.close();
                this.tmpImgStream = null;
            }
            catch (Exception e){  }
        }
    }

    public void getLogiOrderDetailSuccess()
    {
        // Merges the refreshed "info" map into detailInfo, so "plus" and its attachments reflect
        // the server before re-rendering.
        this.detailInfo.putAll( ObjectUtil.getMap(this.model.getLogiOrderDetail_data(),"info" ));

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();

                loadAddInfoViews();
            }
        });
    }

    public void getLogiOrderDetailError()
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage( model.getLogiOrderDetail_msg() );
            }
        });
    }

    public void getLogiOrderDetailFailure()
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage( activity.getResources().getString(R.string.NetworkError) );
            }
        });
    }

    public void sendAddRequestSuccess()
    {
        // Refetches the detail instead of rendering directly; the loading indicator shown by
        // submitRequest stays up until getLogiOrderDetailSuccess hides it.
        model.doGetLogiOrderDetail(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"));
    }

    public void sendAddRequestError()
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage( model.sendAddRequest_msg() );
            }
        });
    }

    public void sendAddRequestFailure()
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage( activity.getResources().getString(R.string.NetworkError) );
            }
        });
    }

    public void addPlusInfoSuccess()
    {
        // Both deleting and finishing an image batch land here, and both refresh the list through
        // the same detail fetch.
        model.doGetLogiOrderDetail(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"));
    }

    public void addPlusInfoError()
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage( model.addPlusInfo_msg() );
            }
        });
    }

    public void addPlusInfoFailure()
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage( activity.getResources().getString(R.string.NetworkError) );
            }
        });
    }

    public void uploadImageSuccess()
    {
        closeImg();

        // The stored "data" map supplies the "id" that handleImgList joins into the attachment
        // list.
        uploadedList.add( model.uploadImage_data() );

        handleImgList();
    }

    public void uploadImageError()
    {
        // An upload error ends the batch: handleImgList is not called again, so the remaining
        // images are not uploaded.
        closeImg();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage( model.uploadImage_msg() );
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
