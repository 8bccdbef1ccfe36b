/*
 * Drives a cargo product create/edit screen. It reads an optional product map from the launching
 * intent, fills the activity's fields and up to four image views, and offers pickers for
 * description, brand type and currency. Saving checks the required fields, then compresses and
 * uploads the picked photos one at a time on a serial executor, collecting the returned attachment
 * ids, and submits an add or update through the model after the last upload succeeds. The model
 * reports back through the success, error and failure callbacks, which switch to the UI thread; on
 * success they confirm with a dialog, post an EventBus event and finish the activity.
 */
package com.taldelix.aseller.Mall;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.taldelix.aseller.CompressImage.CompressImageEngine;
import com.taldelix.aseller.Mall.Provider.CargoBrandTypeProvider;
import com.taldelix.aseller.Mall.Provider.CargoDescriptionProvider;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMenuView;
import com.taldelix.aseller.common.PopupSingleSelectorView;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.other.GlideEngine;
import com.github.gzuliyujiang.wheelpicker.LinkagePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkagePickedListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CargoDetailPresenter {

    private CargoDetailActivity activity;
    private CargoDetailModel model;
    /**
     * Product being edited; null means create mode. Its presence decides whether the delete button
     * shows, what tapping an image does, whether photos are required, and whether submit adds or
     * updates.
     */
    private Map cargoInfo;

    public CargoDetailPresenter(CargoDetailActivity act){
        activity = act;
        model = new CargoDetailModel(this);
        Bundle bundle = activity.getIntent().getExtras();
        // Without extras cargoInfo stays null and the whole screen works in create mode.
        if (bundle != null) cargoInfo = ObjectUtil.getMap(bundle.get("cargoInfo"));
    }

    /**
     * Fills the form from cargoInfo in edit mode. The delete button is visible only when a product
     * was passed in.
     */
    public void completeCreate(){
        if (cargoInfo != null)
        {
            activity.etSKU.setText(ObjectUtil.getString(cargoInfo, "sku"));
            activity.etBrand.setText(ObjectUtil.getString(cargoInfo, "brand"));
            String brandtype = ObjectUtil.getString(cargoInfo, "brand_type");
            // brand_type holds a key into the user's brand type map; the label shown is the mapped
            // value, and submit reverses this lookup before sending.
            activity.tvBrandType.setText(ObjectUtil.getString(UserInfo.getLogiCargoBrandTypeInfo(), brandtype));
            activity.etCnName.setText(ObjectUtil.getString(cargoInfo, "product_name"));
            activity.etEnName.setText(ObjectUtil.getString(cargoInfo, "product_name_en"));
            activity.etMaterial.setText(ObjectUtil.getString(cargoInfo, "material"));
            activity.etModel.setText(ObjectUtil.getString(cargoInfo, "model"));
            activity.tvDescription.setText(ObjectUtil.getString(cargoInfo, "description"));
            activity.etWeight.setText(ObjectUtil.getString(cargoInfo, "weight"));
            activity.etPurpose.setText(ObjectUtil.getString(cargoInfo, "purpose"));
            activity.etValue.setText(ObjectUtil.getString(cargoInfo, "value"));
            activity.etPurchasePrice.setText(ObjectUtil.getString(cargoInfo, "purchase_price"));
            activity.tvCurrency.setText(ObjectUtil.getString(cargoInfo, "currency"));
            activity.etCustomCode.setText(ObjectUtil.getString(cargoInfo, "customsCode"));
            activity.etLink.setText(ObjectUtil.getString(cargoInfo, "salesLink"));
            ArrayList list = ObjectUtil.getArrayList(cargoInfo, "attachments_info");
            loadImages(list);
            activity.rtvDelete.setVisibility(View.VISIBLE);
        }
        else
        {
            activity.rtvDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Shows up to four server attachments in iv1 to iv4 and hides unused slots; items past the
     * fourth are ignored. For example, two attachments leave iv1 and iv2 visible and iv3 and iv4
     * gone. The add button is always hidden here, so in edit mode new photos come through the
     * image menu instead.
     */
    public void loadImages(ArrayList list)
    {
         loadImageView(activity.iv1, list.size() > 0 ? list.get(0) : null);
         loadImageView(activity.iv2, list.size() > 1 ? list.get(1) : null);
         loadImageView(activity.iv3, list.size() > 2 ? list.get(2) : null);
         loadImageView(activity.iv4, list.size() > 3 ? list.get(3) : null);
         activity.ivAdd.setVisibility(View.GONE);
    }

    private void loadImageView(ImageView iv, Object image)
    {
        if (image != null)
        {
            Map imageinfo = ObjectUtil.getMap(image);
            // storage_filename is the image source, with default_product as the placeholder.
            ImageUtil.loadImage(iv, R.mipmap.default_product, ObjectUtil.getString(imageinfo, "storage_filename"));
            iv.setVisibility(View.VISIBLE);
        }
        else
        {
            iv.setVisibility(View.GONE);
        }
    }

    /**
     * Each picker is built on first use and the same instance is shown on later calls.
     */
    private LinkagePicker descriptionSelector;
    public void showDescriptionSelector(){
        if (descriptionSelector == null)
        {
            descriptionSelector = new LinkagePicker(activity);
            descriptionSelector.setData(new CargoDescriptionProvider());
            descriptionSelector.setOnLinkagePickedListener(new OnLinkagePickedListener() {
                @Override
                public void onLinkagePicked(Object firstItem, Object secondItem, Object thirdItem) {
                    // Only the second-level item is written to the field; the first and third are
                    // ignored.
                    activity.tvDescription.setText(ObjectUtil.getString(secondItem));
                }
            });
        }
        descriptionSelector.show();
    }

    private LinkagePicker brandTypeSelector;
    public void showBrandTypeSelector(){
        if (brandTypeSelector == null)
        {
            brandTypeSelector = new LinkagePicker(activity);
            brandTypeSelector.setData(new CargoBrandTypeProvider());
            brandTypeSelector.setOnLinkagePickedListener(new OnLinkagePickedListener() {
                @Override
                public void onLinkagePicked(Object firstItem, Object secondItem, Object thirdItem) {
                    activity.tvBrandType.setText(ObjectUtil.getString(secondItem));
                }
            });
        }
        brandTypeSelector.show();
    }

    private PopupSingleSelectorView currencySelector;
    public void showCurrencySelector(){
        if (currencySelector == null)
        {
            ArrayList<Object> clist = new ArrayList<>();
            clist.add("CNY");
            clist.add("USD");
            clist.add("GBP");
            clist.add("EUR");
            clist.add("JPY");
            // The current currency text is passed in only when the popup is first built, since the
            // popup is cached afterwards.
            currencySelector = PopupSingleSelectorView.newInstance(activity, null, clist, null,activity.tvCurrency.getText().toString());
            currencySelector.setSubmitListener(new PopupSingleSelectorView.OnSubmitListener() {
                @Override
                public boolean OnSubmitItem(Object selObj) {
                    activity.tvCurrency.setText(ObjectUtil.getString(selObj));
                    return true;
                }
            });
        }
        currencySelector.showAsDropDown(activity.tvCurrency, 0, 0);
    }

    private PopupMenuView imageMenuView;
    /**
     * Index of the tapped image. The menu listener is created once and shared, so it reads this
     * field rather than a captured value, and the field is set before the menu is shown.
     */
    private int tmpPosition = 0;
    /**
     * In create mode a tap opens the gallery directly. In edit mode it shows a menu whose first
     * entry views the server images and whose second picks replacement photos.
     */
    public void showIvOperMenu(ImageView iv, int index){
        if (cargoInfo == null)
        {
            showAddImage();
        }
        else
        {
            if (imageMenuView == null)
            {
                ArrayList<Object> operlist = new ArrayList<>();
                operlist.add("查看");
                operlist.add("重新上传");
                imageMenuView = new PopupMenuView(activity);
                imageMenuView.setMenuList(operlist, null);
                imageMenuView.setListener(new PopupMenuView.PopupMenuViewListener() {
                    @Override
                    public void popupMenuView_didSelected(PopupMenuView popView, int index, Object selectObject) {
                        // The listener's own index is the chosen menu entry, not the image slot,
                        // which comes from tmpPosition. Entry 0 builds the list of all server
                        // image filenames for the photo pager.
                        if (index == 0)
                        {
                            ArrayList list = ObjectUtil.getArrayList(cargoInfo, "attachments_info");
                            ArrayList<String> paths = new ArrayList<>();
                            for (Map minfo : (ArrayList<Map>)list)
                            {
                                paths.add(ObjectUtil.getString(minfo, "storage_filename"));
                            }
                            activity.toPhotoPagerActivity(paths, tmpPosition);
                        }
                        else
                        {
                            // Photos picked here replace the server attachments on save, because
                            // submit sends the uploaded ids whenever any were collected.
                            showAddImage();
                        }
                    }
                });
            }
            tmpPosition = index;
            imageMenuView.showAsDropUp(iv);
        }
    }

    /**
     * Local photos chosen in the gallery. They are passed back as preselected data and replaced as
     * a whole on each non-empty result.
     */
    private ArrayList imageList = new ArrayList();
    /**
     * Shows the local picks in the four slots and keeps the add button visible only while fewer
     * than four are picked. For example, three picks leave iv4 gone and ivAdd visible, while four
     * hide ivAdd.
     */
    public void setupImages(){
        setupImageView(activity.iv1, imageList.size() > 0 ? (LocalMedia) imageList.get(0) : null);
        setupImageView(activity.iv2, imageList.size() > 1 ? (LocalMedia) imageList.get(1) : null);
        setupImageView(activity.iv3, imageList.size() > 2 ? (LocalMedia) imageList.get(2) : null);
        setupImageView(activity.iv4, imageList.size() > 3 ? (LocalMedia) imageList.get(3) : null);
        activity.ivAdd.setVisibility(imageList.size() > 3 ? View.GONE : View.VISIBLE);
    }

    private void setupImageView(ImageView iv, LocalMedia image)
    {
        if (image == null)
        {
            iv.setVisibility(View.GONE);
        }
        else
        {
            iv.setImageURI(Uri.parse(image.getPath()));
            iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The limit of four matches the four image slots.
     */
    public void showAddImage(){
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(4)
                .setSelectedData(imageList)
                .setPermissionDeniedListener(null)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty result keeps the previous picks unchanged.
                        if (result != null && result.size() > 0)
                        {
                            imageList = result;
                            // Ids from an earlier upload belong to the old selection, so they are
                            // dropped.
                            linkList.clear();
                            setupImages();
                        }
                    }
                    @Override
                    public void onCancel() {}
                });
    }

    /**
     * Uses product_logistics_id from cargoInfo and is reachable only in edit mode, where the
     * delete button is shown. The request starts only after the user confirms.
     */
    public void deleteCargo() {
        AlertDialog alert = new AlertDialog.Builder(activity)
                .setTitle("删除此产品吗？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.showLoading();
                        model.doDeleteCargoProduct(MyMask.getMaskId(), ObjectUtil.getString(cargoInfo, "product_logistics_id"));
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        alert.show();
    }

    /**
     * Checks the required fields in a fixed order and reports only the first empty one, using its
     * hint. The English name and purchase price are not checked. When editing, photos are
     * optional, and with none picked it submits at once so the existing attachments are kept. When
     * creating, at least one photo is required.
     */
    public void saveCargo() {
        if (activity.etSKU.getText().toString().length() == 0)
        {
            activity.showMessage("请输入 " + activity.etSKU.getHint());
            return;
        }
        if (activity.etBrand.getText().toString().length() == 0)
        {
            activity.showMessage("请输入 " + activity.etBrand.getHint());
            return;
        }
        if (activity.etCnName.getText().toString().length() == 0)
        {
            activity.showMessage("请输入 " + activity.etCnName.getHint());
            return;
        }
        if (activity.etMaterial.getText().toString().length() == 0)
        {
            activity.showMessage("请输入 " + activity.etMaterial.getHint());
            return;
        }
        if (activity.etModel.getText().toString().length() == 0)
        {
            activity.showMessage("请输入 " + activity.etModel.getHint());
            return;
        }
        if (activity.tvDescription.getText().toString().length() == 0)
        {
            activity.showMessage("请选择 " + activity.tvDescription.getHint());
            return;
        }
        if (activity.etWeight.getText().toString().length() == 0)
        {
            activity.showMessage("请输入 " + activity.etWeight.getHint());
            return;
        }
        if (activity.etPurpose.getText().toString().length() == 0)
        {
            activity.showMessage("请输入 " + activity.etPurpose.getHint());
            return;
        }
        if (activity.etValue.getText().toString().length() == 0)
        {
            activity.showMessage("请输入 " + activity.etValue.getHint());
            return;
        }
        if (activity.etCustomCode.getText().toString().length() == 0)
        {
            activity.showMessage("请输入 " + activity.etCustomCode.getHint());
            return;
        }
        if (activity.etLink.getText().toString().length() == 0)
        {
            activity.showMessage("请输入 " + activity.etLink.getHint());
            return;
        }
        // Resetting here means a retry after a failed upload starts again from the first image and
        // does not repeat ids already collected.
        uploadingIndex = 0;
        linkList.clear();
        if (cargoInfo != null)
        {
            activity.showLoading();
            if (imageList.size() != 0)
            {
                compressAndUpload();
            }
            else
            {
                submit();
            }
        }
        else
        {
            if (imageList.size() == 0)
            {
                activity.showMessage("请选择产品照片");
                return;
            }
            activity.showLoading();
            compressAndUpload();
        }
    }

    /**
     * Maps the brand type label back to its key by scanning the user's brand type map for an equal
     * value. For example, with a map entry k to v and the label v, it sends k; if no value
     * matches, the raw label is sent. It then calls add in create mode and update in edit mode.
     */
    public void submit()
    {
        // Comma-joined ids collected by this save's uploads; empty when no photo was uploaded.
        final String attachment_ids = CommonUtils.joinList(linkList, null, ",");
        final String sle_brand_type_slug =  activity.tvBrandType.getText().toString();
        String brandTypeSlug = sle_brand_type_slug;
        for (String key : UserInfo.getLogiCargoBrandTypeInfo().keySet())
        {
            if (ObjectUtil.getString(UserInfo.getLogiCargoBrandTypeInfo(), key).equals(sle_brand_type_slug))
            {
                brandTypeSlug = key;
                break;
            }
        }
        if (cargoInfo == null)
        {
            model.doAddCargoProduct(MyMask.getMaskId()
                    , activity.etSKU.getText().toString()
                    , activity.etBrand.getText().toString()
                    , brandTypeSlug
                    , activity.etCnName.getText().toString()
                    , activity.etEnName.getText().toString()
                    , activity.etMaterial.getText().toString()
                    , activity.etModel.getText().toString()
                    , activity.tvDescription.getText().toString()
                    , activity.etWeight.getText().toString()
                    , activity.etPurpose.getText().toString()
                    , activity.etValue.getText().toString()
                    , activity.etPurchasePrice.getText().toString()
                    , activity.tvCurrency.getText().toString()
                    , activity.etCustomCode.getText().toString()
                    , activity.etLink.getText().toString()
                    , attachment_ids
            );
        }
        else
        {
            // When nothing was uploaded, the ids of the existing attachments are joined from
            // attachments_info and sent, so the update keeps the current images.
            String attachments_ids = (attachment_ids.length() == 0)
                    ? CommonUtils.joinList(ObjectUtil.getArrayList(cargoInfo, "attachments_info"), "id", ",")
                    : attachment_ids;
            model.doUpdateCargoProduct(MyMask.getMaskId()
                    , ObjectUtil.getString(cargoInfo, "product_logistics_id")
                    , activity.etSKU.getText().toString()
                    , activity.etBrand.getText().toString()
                    , brandTypeSlug
                    , activity.etCnName.getText().toString()
                    , activity.etEnName.getText().toString()
                    , activity.etMaterial.getText().toString()
                    , activity.etModel.getText().toString()
                    , activity.tvDescription.getText().toString()
                    , activity.etWeight.getText().toString()
                    , activity.etPurpose.getText().toString()
                    , activity.etValue.getText().toString()
                    , activity.etPurchasePrice.getText().toString()
                    , activity.tvCurrency.getText().toString()
                    , activity.etCustomCode.getText().toString()
                    , activity.etLink.getText().toString()
                    , attachments_ids
            );
        }
    }

    /**
     * Attachment ids returned by the uploads, in imageList order because the uploads run one after
     * another.
     */
    private ArrayList<String> linkList = new ArrayList<>();
    /**
     * Position in imageList of the image currently being uploaded; advanced only by
     * uploadImageSuccess.
     */
    private int uploadingIndex = 0;
    /**
     * Compressed bytes of the current image, closed by whichever upload callback runs next.
     */
    private ByteArrayOutputStream tmpImgStream;
    /**
     * Compresses imageList at uploadingIndex off the UI thread and hands the bytes to the model;
     * the chain continues from uploadImageSuccess. uploadingIndex must be below imageList.size().
     */
    private void compressAndUpload()
    {
        // The path is read on the calling thread, before the task runs, so the queued task keeps
        // the path of this index.
        final String path = ((LocalMedia)imageList.get(uploadingIndex)).getRealPath();
        // Compress then Upload image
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
     * Closes and clears the current stream. Close errors are ignored, and a null stream is
     * skipped.
     */
    private void closeImg()
    {
        if (tmpImgStream != null)
        {
            try {
                tmpImgStream.close();
                tmpImgStream = null;
            } catch (Exception e) {}
        }
    }

    /**
     * The event is posted and the activity is finished only when the user confirms the dialog.
     */
    private void showSuccessAlert(String msg, final String eventName, final Map object)
    {
        AlertDialog alert = new AlertDialog.Builder(activity)
                .setTitle(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new MessageEvent(eventName, "", object));
                        activity.finish();
                    }
                }).create();
        alert.show();
    }

    /**
     * Model callbacks switch to the UI thread before touching views. The info map from the
     * response becomes the event payload.
     */
    public void addCargoProductSuccess(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                Map info = ObjectUtil.getMap(model.addCargoProduct_data(), "info");
                showSuccessAlert("上传产品成功。", "NotifyAddCargoProduct", info);
            }
        });
    }

    public void addCargoProductError(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.addCargoProduct_msg());
            }
        });
    }

    public void addCargoProductFailure(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * Same flow as add, with the updated product's info as the payload.
     */
    public void updateCargoSuccess(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                Map info = ObjectUtil.getMap(model.updateCargoProduct_data(), "info");
                showSuccessAlert("修改产品成功。", "NotifyUpdateCargoProduct", info);
            }
        });
    }

    public void updateCargoError(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.updateCargoProduct_msg());
            }
        });
    }

    public void updateCargoFailure(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * The delete event carries no payload.
     */
    public void deleteCargoSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                showSuccessAlert("删除产品成功。", "NotifyDeleteCargoProduct", null);
            }
        });
    }

    public void deleteCargoError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.deleteCargoProduct_msg());
            }
        });
    }

    public void deleteCargoFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * Records the returned id, advances the index, and either submits or uploads the next image.
     * For example, with three picks, the third success makes uploadingIndex 3, which equals the
     * size, so submit runs.
     */
    public void uploadImageSuccess(){
        closeImg();
        Map resultInfo = model.uploadImage_data();
        linkList.add(ObjectUtil.getString(resultInfo, "id"));
        uploadingIndex++;
        if (uploadingIndex == imageList.size())
        {
            submit();
        }
        else
        {
            compressAndUpload();
        }
    }

    /**
     * Stops the upload chain; saving again restarts from the first image with the collected ids
     * cleared.
     */
    public void uploadImageError(){
        closeImg();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.uploadImage_msg());
            }
        });
    }

    public void uploadImageFailure(){
        closeImg();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }
}
