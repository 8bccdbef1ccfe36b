/*
 * Posts a moment, optionally with images, by driving PostMomentViewModel step by step. addPostTask
 * resets the shared fields and queues start on AsyncTask.SERIAL_EXECUTOR, and start either posts
 * the text at once or calls compressAndUpload for the image at uploadingIndex. Each
 * uploadImageSuccess saves the returned id in linkList and starts the next image, and after the
 * last one it posts the moment with the ids joined by commas. Results go out as MessageEvents on
 * the default EventBus, and the fields hold one post at a time.
 */
package com.taldelix.aseller.moment;

import android.os.AsyncTask;

import com.taldelix.aseller.CompressImage.CompressImageEngine;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PostMomentViewPresenter {
    private PostMomentHelper helper;
    private PostMomentViewModel model;
    private String myMaskId;
    private ArrayList imageList = new ArrayList();
    private String momentContent;
    private ArrayList<String> linkList = new ArrayList<String>();
    /**
     * Compressed bytes of the image being uploaded, kept so closeImg can release them once a
     * result arrives.
     */
    private ByteArrayOutputStream tmpImgStream;
    private int uploadingIndex = 0;

    public PostMomentViewPresenter(PostMomentHelper helper) {
        this.helper = helper;
        this.model = new PostMomentViewModel(this);
    }

    private String getMyMaskId() {
        if (myMaskId == null || myMaskId.length() == 0) {
            myMaskId = ObjectUtil.getString(UserInfo.getMaskInfo(),"mask_id");
        }
        return myMaskId;
    }

    public void addPostTask(ArrayList images, String content) {
        momentContent = content + "";
        uploadingIndex = 0;
        linkList.clear();
        if (images.size() != 0) {
            imageList = new ArrayList(images);
        } else {
            imageList.clear();
        }

        // Queued, so compression and upload run off the calling thread, after any task already on
        // the serial executor.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                start();
            }
        });
    }

    private void start() {
        if (imageList.size() == 0) {
            // Without images the post goes out at once with an empty link and "0" where the image
            // path passes "1".
            model.doPostMoment(getMyMaskId(), momentContent, "", "0", "0");
        } else {
            compressAndUpload();
        }
    }

    private void compressAndUpload() {
        LocalMedia media = (LocalMedia) imageList.get(uploadingIndex);
        String path = media.getRealPath();

        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 执行压缩，得到压缩之后的ByteArrayOutputStream
                    tmpImgStream = new CompressImageEngine(helper.getActivity(), path).compress2OutStream();
                    // 上传文件
                    model.doUploadImage(getMyMaskId(), tmpImgStream);
                } catch (IOException e) {
                    // A compression failure only posts an error event; uploadingIndex stays as it
                    // is and no further image is started.
                    EventBus.getDefault().post(new MessageEvent("PostMoment_Error", "图片解析出错。",null));
                }
            }
        });
    }

    private void closeImg() {
        if (tmpImgStream != null) {
            try {
                tmpImgStream.close();
                tmpImgStream = null;
            } catch (Exception e) {
            }
        }
    }

    public void uploadImageSuccess() {
        closeImg();
        Map<String, Object> d = model.uploadImage_data();
        linkList.add(ObjectUtil.getString(d,"id"));

        // With three images, successive calls raise the index to 1 and 2, each starting the next
        // upload; at 3 it equals the size and the moment is posted.
        uploadingIndex += 1;
        if (uploadingIndex == imageList.size()) {
            String s = "";
            Iterator iterator  = linkList.iterator();
            while (iterator.hasNext()) {
                // Each id gets a leading comma and substring(1) drops the first, so ids a and b
                // give ",a,b" and then "a,b"; linkList always holds at least the id just added.
                s += "," + iterator.next();
            }
            String link = s.substring(1);
            model.doPostMoment(getMyMaskId(), momentContent, link, "1", "0");
        } else {
            compressAndUpload();
        }
    }

    public void uploadImageError() {
        closeImg();
        EventBus.getDefault().post(new MessageEvent("PostMoment_UploadError", model.uploadImage_msg(), model.uploadImage_data()));
    }

    public void uploadImageFailure() {
        closeImg();
        EventBus.getDefault().post(new MessageEvent("PostMoment_UploadFail", model.uploadImage_msg(), null));
    }

    public void postMomentSuccess() {
        // 发送消息
        EventBus.getDefault().post(new MessageEvent("PostMoment_Success", model.postMoment_msg(), model.postMoment_data()));

        // 清除数据
        uploadingIndex = 0;
        imageList.clear();
        linkList.clear();
        momentContent = "";
        // clearContent runs on the activity's UI thread through runOnUiThread, not on the thread
        // that delivered this callback.
        helper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                helper.clearContent();
            }
        });
    }

    public void postMomentError() {
        EventBus.getDefault().post(new MessageEvent("PostMoment_Error", model.postMoment_msg(), model.postMoment_data()));
    }

    public void postMomentFailure() {
        EventBus.getDefault().post(new MessageEvent("PostMoment_Fail", "Post moment fail.",null));
    }
}
