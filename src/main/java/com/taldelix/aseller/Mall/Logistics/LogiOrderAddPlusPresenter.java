/*
 * Drives the screen that shows and edits an order's supplementary attachments, sitting between the
 * activity's views and LogiOrderAddPlusModel. completeCreate takes the order map from the intent
 * and draws one link per entry of plus.attachments_info. Tapping a link opens a menu to view the
 * images or delete that entry. Picked images are uploaded strictly one after another: each is
 * compressed on a serial executor and uploaded, and its data is appended to uploadedList before
 * the next one starts. Once all are done, the combined id list is written to the order. Each
 * successful write triggers a detail reload, whose info is merged into detailInfo before the
 * section is redrawn.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.View;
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

public class LogiOrderAddPlusPresenter implements LogiOrderOperViewHelper.LogiOrderOperViewHelperActionListener {

    //视图
    private LogiOrderAddPlusActivity activity;
    //模型
    private LogiOrderAddPlusModel model;

    //内部成员
    private Map detailInfo;
    /**
     * Images from the last picker result, replaced as a whole on each pick.
     */
    private ArrayList selectedImgList = new ArrayList();
    /**
     * Compressed bytes of the image being uploaded. It is set on the executor thread and closed by
     * closeImg in every upload callback.
     */
    private ByteArrayOutputStream tmpImgStream;
    /**
     * Upload responses for the current pick, in pick order. Its size is the index of the next
     * image to upload, so it is cleared whenever a new pick starts.
     */
    private ArrayList uploadedList = new ArrayList();
    /**
     * Entries currently drawn in the section, taken from plus.attachments_info. Positions in it
     * match the 0-based index stored in each link's tag.
     */
    ArrayList attachments_info;

    public LogiOrderAddPlusPresenter(LogiOrderAddPlusActivity activity) {
        this.activity = activity;
        model = new LogiOrderAddPlusModel(this);
    }

    /**
     * Must run before the other methods, since detailInfo stays null until the intent extra is
     * read here.
     */
    public void completeCreate() {
        //订单信息
        detailInfo = (Map) activity.getIntent().getExtras().get("detailInfo");
        loadAddInfoViews();
    }

    //加载添加信息
    private void loadAddInfoViews() {
        Map plus = ObjectUtil.getMap(detailInfo, "plus");
        // An empty plus map hides the whole section and returns before attachments_info or the
        // links are touched.
        if (plus.size() == 0) {
            activity.vgAddInfo.setVisibility(View.GONE);
            return;
        }

        activity.etContent.setText(ObjectUtil.getString(plus, "describe"));
        // The upload button is shown unless the seller tag equals 991.
        activity.rtvUpload.setVisibility(MyMask.getSellerTag() != 991? View.VISIBLE: View.GONE);

        // Old links are removed first because this method also runs after every detail reload.
        activity.vgAddInfoContainer.removeAllViews();
        attachments_info = ObjectUtil.getArrayList(plus, "attachments_info");
        for (int i = 0; i < attachments_info.size(); i++) {
            Map imgDataMap = ObjectUtil.getMap(attachments_info.get(i));
            String oriName = ObjectUtil.getString(imgDataMap, "original_filename");
            TextView btn = new TextView(activity);
            btn.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            btn.setTextColor(activity.getColor(R.color.nav_blue));
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            btn.setPadding(0, 4, 0, 4);
            int _i = i + 1;
            // The label is a 1-based number plus the extension from the last dot. For example,
            // original_filename "scan.pdf" at i = 0 gives "info_1.pdf"; a name with no dot gives
            // "info_1".
            btn.setText("info_" + _i  + (oriName.lastIndexOf(".") < 0 ? "" : oriName.substring(oriName.lastIndexOf("."))));
            // The tag keeps the 0-based index, which showPlusItemOpt parses back to find the
            // entry.
            btn.setTag("plus" + i);
            btn.setOnClickListener(this::showPlusItemOpt);
            activity.vgAddInfoContainer.addView(btn);
        }

        activity.vgAddInfo.setVisibility(View.VISIBLE);
    }
    private void showPlusItemOpt(View v) {
        // Strips the "plus" prefix from the tag to get the position in attachments_info; for
        // example, "plus2" gives 2.
        int pos = ObjectUtil.getInt(ObjectUtil.getString(v.getTag()).replace("plus", ""));
        PopupMenuView menuView = new PopupMenuView(activity);
        menuView.setMenuTitle(((TextView) v).getText().toString());
        menuView.setMenuList(new ArrayList<>(Arrays.asList("查看","删除")), "");
        menuView.setListener(new PopupMenuView.PopupMenuViewListener() {
            @Override
            public void popupMenuView_didSelected(PopupMenuView popupMenuView, int index, Object item) {
                // Item 0 opens the viewer; any other index deletes the entry.
                if (index == 0) {
                    viewPlusInfo(pos);
                } else {
                    deletePlusItem(pos);
                }
            }
        });
        menuView.showAsDropDown(v);
    }

    //删除补充资料项
    private void deletePlusItem(int pos) {
        // The entry is removed from the local list first, then the remaining ids are sent as the
        // order's whole attachment list. The links are redrawn only after the follow-up detail
        // reload succeeds.
        attachments_info.remove(pos);
        activity.showLoading();
        model.doAddPlusInfo(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"), CommonUtils.joinList(attachments_info,"id", ","));
    }

    //查看补充资料项
    private void viewPlusInfo(int pos) {
        // The pager gets every attachment's storage_filename, so all of them can be swiped
        // through, starting at the tapped one.
        ArrayList tmpArr = new ArrayList();
        for (Object item: attachments_info) {
            tmpArr.add(ObjectUtil.getString((Map) item, "storage_filename"));
        }
        activity.toPhotoPagerActivity(tmpArr, pos, null);
    }

    //发送补充资料信息
    public void submitRequest() {
        // Empty text shows a prompt and sends nothing.
        if (activity.etContent.getText().toString().length() == 0) {
            activity.showMessage("请输入需要补充的资料清单"); return;
        }
        activity.showLoading();
        model.doSendAddRequest(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"), activity.etContent.getText().toString());
    }

    //显示图片选择器
    public void showImageSelector() {
        // The gallery is limited to images, at most 9 per pick.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(9)
                .setPermissionDeniedListener(null)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty result, or a cancel, leaves the earlier state as it is.
                        // Otherwise the upload counter restarts at the first picked image.
                        if (result != null && result.size() > 0) {
                            selectedImgList = result; uploadedList.clear();
                            activity.showLoading();
                            handleImgList();
                        }
                    }
                    @Override
                    public void onCancel() {

                    }
                });
    }
    private void handleImgList() {
        // One step of the upload loop. For example, with 3 images picked, sizes 0, 1 and 2 upload
        // items 0, 1 and 2, and at size 3 the ids are written to the order.
        if (uploadedList.size() == selectedImgList.size()) {
            String oldInfo = CommonUtils.joinList(attachments_info,"id", ",");
            String newInfo = CommonUtils.joinList(uploadedList,"id", ",");
            // A comma joins old and new only when old is non-empty. For example, "5,7" and "9"
            // give "5,7,9", while "" and "9" give "9".
            model.doAddPlusInfo(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"),oldInfo.length() != 0? (oldInfo + "," + newInfo): newInfo);
        } else {
            LocalMedia _img = (LocalMedia) selectedImgList.get(uploadedList.size());
            String path = _img.getRealPath();
            // Compression runs on the shared serial executor instead of the calling thread. The
            // upload starts from there, and its success callback re-enters this method for the
            // next image.
            AsyncTask.SERIAL_EXECUTOR.execute(new Runnable(){
                @Override
                public void run() {
                    try {
                        CompressImageEngine compressImageEngine = new CompressImageEngine(activity, path);
                        tmpImgStream = compressImageEngine.compress2OutStream();
                        //上传文件流
                        model.doUploadImage(MyMask.getMaskId(), tmpImgStream);
                    } catch (IOException e) {
                        // A compression error stops the chain with a message, and no further
                        // images are uploaded.
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                activity.showMessage("图片解析出错。\n" + e);
                            }
                        });
                    }
                }
            });
        }
    }
    //关闭图片缓存流
    private void closeImg() {
        // Called first in each upload callback, so the previous image's stream is released before
        // the next compression assigns a new one.
        if (tmpImgStream != null) {
            try {
                tmpImgStream.close();
                tmpImgStream = null;
            } catch (Exception e) {
            }
        }
    }


    //************* 各操作回调 **************
    public void getLogiOrderDetailSuccess() {
        // putAll merges the fresh info into the existing map, so keys missing from the response
        // keep their earlier values. The redraw then reads the updated plus entry.
        detailInfo.putAll(ObjectUtil.getMap(model.getLogiOrderDetail_data(), "info"));
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.hideLoading();
                loadAddInfoViews();
            }
        });
    }
    public void getLogiOrderDetailError() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(model.getLogiOrderDetail_msg());
            }
        });
    }
    public void getLogiOrderDetailFailure() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void sendAddRequestSuccess() {
        //刷新订单详情
        model.doGetLogiOrderDetail(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"));
    }
    public void sendAddRequestError() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(model.sendAddRequest_msg());
            }
        });
    }
    public void sendAddRequestFailure() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * The same reload as after sendAddRequest, used after both deletes and finished uploads.
     */
    public void addPlusInfoSuccess() {
        //刷新订单详情
        model.doGetLogiOrderDetail(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"));
    }
    public void addPlusInfoError() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(model.addPlusInfo_msg());
            }
        });
    }
    public void addPlusInfoFailure() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void uploadImageSuccess() {
        // The stream is closed before the next image is handled. Appending the response data
        // advances uploadedList.size() to the next index.
        closeImg();
        uploadedList.add(model.uploadImage_data());
        handleImgList();
    }
    public void uploadImageError() {
        // An upload error ends the chain, and images already uploaded in this pick are not written
        // to the order.
        closeImg();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(model.uploadImage_msg());
            }
        });
    }
    public void uploadImageFailure() {
        closeImg();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }
}
