/*
 * Runs the ad-posting flow as a chain of stages. It compresses and uploads the selected images one
 * at a time, posts a moment with the collected image ids, applies for an ad on that moment, and
 * then moves the activity to step 2. Each stage starts from the model's success callback for the
 * previous stage. An error or failure shows a message, and the chain stops there. uploadingIndex,
 * linkList and tmpImgStream are shared across these callbacks, and startPostAdv resets the first
 * two. checkStep1 is the input check for the step.
 */
package com.taldelix.aseller.moment;

import android.os.AsyncTask;
import android.widget.Toast;

import com.taldelix.aseller.CompressImage.CompressImageEngine;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class PostAdvPresenter {
    private PostAdvActivity activity;
    private PostAdvModel model;
    /**
     * Cached mask id. getMyMaskId fills it.
     */
    private String myMaskId;

    /**
     * Compressed bytes of the image being uploaded. closeImg releases them once the upload
     * answers.
     */
    private ByteArrayOutputStream tmpImgStream;
    /**
     * Upload ids, in the same order as activity.imgList.
     */
    private ArrayList<String> linkList = new ArrayList<>();
    /**
     * Position in activity.imgList of the image being uploaded.
     */
    private int uploadingIndex = 0;

    public PostAdvPresenter(PostAdvActivity a) {
        activity = a;
        model = new PostAdvModel(this);
    }

    /**
     * Reads the mask id lazily and reads it again while the cached value is null or empty.
     */
    private String getMyMaskId() {
        if (myMaskId==null || myMaskId.length()==0) {
            myMaskId = ObjectUtil.getString(UserInfo.getMaskInfo(), "mask_id");
        }
        return myMaskId;
    }

    /**
     * compressAndUpload reads imgList at index 0, so this must run only after checkStep1 has
     * confirmed at least one image.
     */
    public void startPostAdv() {
        activity.showLoading(activity.getString(R.string.Uploading));
        uploadingIndex = 0;
        linkList.clear();
        // SERIAL_EXECUTOR runs its tasks one at a time in submission order, away from the caller's
        // thread.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                compressAndUpload();
            }
        });
    }
    private void compressAndUpload() {
        // Reads the image at the current index. uploadingIncrement happens only in
        // uploadImageSuccess, so each call uploads the next image.
        LocalMedia media = (LocalMedia) activity.imgList.get(uploadingIndex);
        String path = media.getRealPath();
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CompressImageEngine compressImageEngine = new CompressImageEngine(activity, path);
                    tmpImgStream = compressImageEngine.compress2OutStream();
                    model.doUploadImage(getMyMaskId(), tmpImgStream);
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
    }

    private void closeImg() {
        if (tmpImgStream!=null) {
            try { tmpImgStream.close();tmpImgStream = null;} catch (Exception e) {}
        }
    }

    /**
     * Shows a toast for the first missing input: the content text first, then the image list.
     */
    public boolean checkStep1() {
        if (activity.etContent.getText().toString().length() == 0) {
            Toast.makeText(activity, R.string.PleaseEnterAdvContent, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (activity.imgList.size() == 0) {
            Toast.makeText(activity, R.string.PleaseSelectPhoto, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Each success adds one id and advances the index. When the index equals the image count, the
     * post stage starts; otherwise the next image is uploaded.
     */
    public void uploadImageSuccess() {
        closeImg();
        linkList.add(ObjectUtil.getString(model.uploadImage_data(), "id"));
        uploadingIndex ++;
        if (uploadingIndex == activity.imgList.size()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.showLoading(activity.getString(R.string.Posting));
                }
            });
            // At least one id exists here. For ids "a" and "b" the loop builds ",a,b", and
            // substring(1) gives "a,b".
            String idList = "";
            for (String s: linkList) {
                idList += "," + s;
            }
            idList = idList.substring(1);
            // "1" and "0" become is_img and is_video in the model.
            model.doPostMoment(getMyMaskId(), activity.etContent.getText().toString(), idList, "1", "0", activity.etAdvLink.getText().toString());
        } else {
            compressAndUpload();
        }
    }

    /**
     * The remaining images are not uploaded. A new startPostAdv clears the ids and restarts from
     * the first image.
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
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * The moment id is read from data.info.id in the post response and passed to the apply
     * request.
     */
    public void postMomentSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showLoading(activity.getString(R.string.Submitting));
            }
        });
        Map<String, Object> map2 = ObjectUtil.getMap(model.postMoment_data(), "info");
        String momentId = ObjectUtil.getString(map2, "id");
        model.doApplyAdv(getMyMaskId(), momentId, activity.strPosition, activity.strDuration);
    }

    public void postMomentError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.postMoment_msg());
            }
        });
    }
    public void postMomentFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * Step 2 is reached only after all three stages have succeeded.
     */
    public void applyAdvSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                activity.setStep(2);
            }
        });
    }

    public void applyAdvError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.applyAdv_msg());
            }
        });
    }

    public void applyAdvFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

}
