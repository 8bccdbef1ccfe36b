/*
 * Runs the cargo product edit screen. It is in edit mode when the intent extras carry a
 * "cargoInfo" map, and in create mode when they do not. It fills the activity's fields and drives
 * the brand-type, description, currency and image pickers, then validates the form on save. Chosen
 * images are compressed and uploaded one at a time: compressAndUpload hands one image to the
 * model, uploadImageSuccess records the returned id and moves to the next, and submit sends add or
 * update once every image has an id. The public success/error/failure methods read results from
 * the model and update the screen on the UI thread. A success dialog posts an EventBus event and
 * then closes the activity.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.taldelix.aseller.CompressImage.CompressImageEngine;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CargoDetailPresenter {
    private CargoDetailActivity activity;
    private CargoDetailModel model;

    /**
     * Null means create mode and non-null means edit mode; completeCreate, showIvOperMenu,
     * saveCargo and submit all branch on it.
     */
    private Map cargoInfo;
    /**
     * Entry from UserInfo.getLogiCargoBrandTypeList(); its "cn" or "en" value is displayed and its
     * "num" value is sent on submit.
     */
    private Map selectedBrandType;
    /**
     * Created on first use and then reused, so the picker keeps its state between openings.
     */
    private LinkagePicker descriptionSelector;
    private PopupSingleSelectorView currencySelector;

    /**
     * LocalMedia entries picked in the gallery; empty until the user picks, and replaced as a
     * whole by each non-empty gallery result.
     */
    private ArrayList imageList = new ArrayList();
    /**
     * Ids returned by image uploads, in the same order as imageList; submit joins them with
     * commas.
     */
    private ArrayList<String> linkList = new ArrayList<>();

    /**
     * Compressed bytes of the image being uploaded; closeImg releases it after each upload
     * outcome.
     */
    private ByteArrayOutputStream tmpImgStream;
    /**
     * Index into imageList of the image currently being uploaded; saveCargo resets it so each save
     * starts from the first image.
     */
    private int uploadingIndex = 0;
    private PopupMenuView imageMenuView;
    /**
     * Image slot tapped most recently; the image menu's listener is built only once, so it reads
     * the slot from here instead of capturing it.
     */
    private int tmpPosition = 0;

    /**
     * Without extras, or without a "cargoInfo" entry, cargoInfo stays null and the screen works in
     * create mode.
     */
    public CargoDetailPresenter(CargoDetailActivity activity) {
        this.activity = activity;
        this.model = new CargoDetailModel(this);
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            cargoInfo = ObjectUtil.getMap(bundle.get("cargoInfo"));
        }
    }

    /**
     * In edit mode, copies every stored field into the form, loads the server images and shows the
     * delete button. In create mode, it only hides the delete button.
     */
    public void completeCreate() {
        if (cargoInfo != null) {
            activity.etSKU.setText(ObjectUtil.getString(cargoInfo, "sku"));
            activity.etBrand.setText(ObjectUtil.getString(cargoInfo, "brand"));
            String brandType = ObjectUtil.getString(cargoInfo, "brand_type");
            setSelectedBrandType(CommonUtils.getMapFromListWithKeyValue(UserInfo.getLogiCargoBrandTypeList(),  "num", brandType));
            activity.etCnName.setText(ObjectUtil.getString(cargoInfo, "product_name"));
            activity.etEnName.setText(ObjectUtil.getString(cargoInfo, "product_name_en"));
            activity.etMaterial.setText(ObjectUtil.getString(cargoInfo, "material"));
            activity.etModel.setText(ObjectUtil.getString(cargoInfo, "model"));
            String description = ObjectUtil.getString(cargoInfo, "description");
            // The stored description is used as a key into the English map for display; submit
            // does the reverse lookup before sending.
            if (!UserInfo.isChinese()) {
                description = ObjectUtil.getString(UserInfo.getLogiDescriptionList_enMap(), description);
            }
            activity.tvDescription.setText(description);
            activity.etWeight.setText(ObjectUtil.getString(cargoInfo, "weight"));
            activity.etPurpose.setText(ObjectUtil.getString(cargoInfo, "purpose"));
            activity.etValue.setText(ObjectUtil.getString(cargoInfo, "value"));
            activity.etPurchasePrice.setText(ObjectUtil.getString(cargoInfo, "purchase_price"));
            activity.tvCurrency.setText(ObjectUtil.getString(cargoInfo, "currency"));
            activity.etCustomCode.setText(ObjectUtil.getString(cargoInfo, "customsCode"));
            activity.etLink.setText(ObjectUtil.getString(cargoInfo, "salesLink"));
            loadImages(ObjectUtil.getArrayList(cargoInfo, "attachments_info"));

            activity.rtvDelete.setVisibility(View.VISIBLE);
        } else {
            activity.rtvDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Shows at most four server images; any entries beyond the fourth are ignored. The add button
     * is hidden because in edit mode images are replaced through the ReUpload entry of
     * showIvOperMenu.
     */
    public void loadImages(ArrayList list) {
        loadImageView(activity.iv1, list.size() > 0 ? list.get(0) : null);
        loadImageView(activity.iv2, list.size() > 1 ? list.get(1) : null);
        loadImageView(activity.iv3, list.size() > 2 ? list.get(2) : null);
        loadImageView(activity.iv4, list.size() > 3 ? list.get(3) : null);
        activity.ivAdd.setVisibility(View.GONE);
    }
    private void loadImageView(ImageView imageView, Object imgInfo) {
        if (imgInfo != null) {
            // The image is located by the map's "storage_filename"; default_product is the
            // placeholder.
            ImageUtil.loadImage(imageView, R.mipmap.default_product, ObjectUtil.getString(ObjectUtil.getMap(imgInfo), "storage_filename"));
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    private void setSelectedBrandType(Map map) {
        selectedBrandType = map;
        activity.tvBrandType.setText(ObjectUtil.getString(map, UserInfo.isChinese() ? "cn" : "en"));
    }

    /**
     * The listener shows only the second level of the picked pair, and that text is what submit
     * later sends as the description.
     */
    public void showDescriptionSelector() {
        if (descriptionSelector == null) {
            descriptionSelector = new LinkagePicker(this.activity);
            CargoDescriptionProvider dataProvider = new CargoDescriptionProvider();
            descriptionSelector.setData(dataProvider);
            descriptionSelector.setOnLinkagePickedListener(new OnLinkagePickedListener() {
                @Override
                public void onLinkagePicked(Object first, Object second, Object third) {
                    activity.tvDescription.setText(ObjectUtil.getString(second));
                }
            });
        }
        descriptionSelector.show();
    }

    /**
     * Unlike the other selectors, a new menu is built on every call.
     */
    public void showBrandTypeSelector() {
        PopupMenuView popupMenuView = new PopupMenuView(this.activity);
        popupMenuView.setMenuTitle(activity.tvBrandType.getHint().toString());
        popupMenuView.setMenuList(UserInfo.getLogiCargoBrandTypeList(), UserInfo.isChinese() ? "cn" : "en");
        popupMenuView.setListener(new PopupMenuView.PopupMenuViewListener() {
            @Override
            public void popupMenuView_didSelected(PopupMenuView menuView, int position, Object data) {
                setSelectedBrandType(ObjectUtil.getMap(data));
            }
        });
        popupMenuView.showAsDropDown(activity.tvBrandType);
    }

    public void showCurrencySelector() {
        if(currencySelector == null) {
            ArrayList<Object> list = new ArrayList<>();
            list.add("CNY");
            list.add("USD");
            list.add("GBP");
            list.add("EUR");
            list.add("JPY");
            // The current tvCurrency text is passed as the preselection only when the selector is
            // first built.
            currencySelector = PopupSingleSelectorView.newInstance(activity, null, list, null, activity.tvCurrency.getText().toString());
            currencySelector.setSubmitListener(new PopupSingleSelectorView.OnSubmitListener() {
                @Override
                public boolean OnSubmitItem(Object item) {
                    activity.tvCurrency.setText(ObjectUtil.getString(item));
                    return true;
                }
            });
        }
        currencySelector.showAsDropDown(activity.tvCurrency, 0, 0);
    }

    /**
     * In create mode, tapping an image opens the gallery directly. In edit mode, it opens a View /
     * ReUpload menu that is built once and reused.
     */
    public void showIvOperMenu(ImageView ivOperBtn, int position) {
        if (cargoInfo == null) {
            showAddImage();
        } else {
            if (imageMenuView == null) {
                ArrayList<Object> list = new ArrayList<>();
                list.add(activity.getString(R.string.View));
                list.add(activity.getString(R.string.ReUpload));

                imageMenuView = new PopupMenuView(activity);
                imageMenuView.setMenuList(list, null);
                imageMenuView.setListener(new PopupMenuView.PopupMenuViewListener() {
                    @Override
                    public void popupMenuView_didSelected(PopupMenuView menuView, int position, Object data) {
                        // Position 0 is View: it previews the local picks if there are any,
                        // otherwise the server attachments, starting at the tapped slot.
                        if (position == 0) {
                            ArrayList<String> images = new ArrayList<>();
                            if (imageList.size() > 0) {
                                for (Object tmp : imageList) {
                                    images.add(((LocalMedia) tmp).getPath());
                                }
                            } else {
                                ArrayList<Map> imgList = ObjectUtil.getArrayList(cargoInfo, "attachments_info");
                                for (Map tmp : imgList) {
                                    images.add(ObjectUtil.getString(tmp, "storage_filename"));
                                }
                            }
                            activity.toPhotoPagerActivity(images, tmpPosition);
                        } else {
                            showAddImage();
                        }
                    }
                });
            }
            // Set before each show so the shared listener opens the viewer at this image.
            tmpPosition = position;
            imageMenuView.showAsDropUp(ivOperBtn);
        }
    }

    /**
     * Shows local picks in the four slots and keeps the add button while fewer than four are
     * chosen; for example, two picks show iv1 and iv2, hide iv3 and iv4, and show ivAdd.
     */
    public void setupImages() {
        setupImageView(activity.iv1, imageList.size() > 0 ? (LocalMedia) imageList.get(0) : null);
        setupImageView(activity.iv2, imageList.size() > 1 ? (LocalMedia) imageList.get(1) : null);
        setupImageView(activity.iv3, imageList.size() > 2 ? (LocalMedia) imageList.get(2) : null);
        setupImageView(activity.iv4, imageList.size() > 3 ? (LocalMedia) imageList.get(3) : null);
        activity.ivAdd.setVisibility(imageList.size() > 3 ? View.GONE : View.VISIBLE);
    }

    private void setupImageView(ImageView imageView, LocalMedia image) {
        if (image == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageURI(Uri.parse(image.getPath()));
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public void showAddImage() {
        // The current imageList is passed as the preselection so reopening keeps earlier picks,
        // and the limit of 4 matches the four image slots.
        PictureSelector.create(this.activity).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setMaxSelectNum(4)// 最大图片选择数量
                .setSelectedData(imageList)
                .setPermissionDeniedListener(null)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty or cancelled result keeps the previous picks. A new result
                        // clears linkList because earlier upload ids no longer match the list.
                        if (result != null && result.size() > 0) {
                            imageList = result;
                            linkList.clear();
                            setupImages();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * The delete button is only visible in edit mode, so cargoInfo carries the
     * "product_logistics_id" sent here; deleteCargoSuccess hides the loading view.
     */
    public void deleteCargo() {
        new AlertDialog.Builder(this.activity)
            .setTitle(R.string.DeleteProductWarn)
            .setPositiveButton(R.string.Remove, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.showLoading();
                    model.doDeleteCargoProduct(MyMask.getMaskId(), ObjectUtil.getString(cargoInfo, "product_logistics_id"));
                }
            })
            .setNegativeButton(R.string.Cancel, null)
            .create()
            .show();
    }

    public void saveCargo() {
        // Required fields are checked in screen order, and the first empty one is reported by its
        // hint. English name, purchase price, currency and brand type are not checked.
        if (activity.etSKU.getText().toString().length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseEnter) + activity.etSKU.getHint());
            return;
        }
        if (activity.etBrand.getText().toString().length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseEnter) + activity.etBrand.getHint());
            return;
        }
        if (activity.etCnName.getText().toString().length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseEnter) + activity.etCnName.getHint());
            return;
        }
        if (activity.etMaterial.getText().toString().length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseEnter) + activity.etMaterial.getHint());
            return;
        }
        if (activity.etModel.getText().toString().length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseEnter) + activity.etModel.getHint());
            return;
        }
        if (activity.tvDescription.getText().toString().length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseEnter) + activity.tvDescription.getHint());
            return;
        }
        if (activity.etWeight.getText().toString().length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseEnter) + activity.etWeight.getHint());
            return;
        }
        if (activity.etPurpose.getText().toString().length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseEnter) + activity.etPurpose.getHint());
            return;
        }
        if (activity.etValue.getText().toString().length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseEnter) + activity.etValue.getHint());
            return;
        }
        if (activity.etCustomCode.getText().toString().length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseEnter) + activity.etCustomCode.getHint());
            return;
        }
        if (activity.etLink.getText().toString().length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseEnter) + activity.etLink.getHint());
            return;
        }

        // start every save with a fresh upload run
        uploadingIndex = 0;
        linkList.clear();

        // In edit mode, images are optional: with no new picks, submit keeps the existing
        // attachments. In create mode, at least one image must be picked before saving.
        if (cargoInfo != null) {
            activity.showLoading();
            if (imageList.size() != 0) {
                compressAndUpload();
            } else {
                submit();
            }
        } else {
            if (imageList.size() == 0) {
                activity.showMessage(R.string.PleaseSelectProductPictures);
            } else {
                activity.showLoading();
                compressAndUpload();
            }
        }
    }

    /**
     * Builds the request from the current form. For a create, the image ids come only from this
     * run's uploads. For an update with no new uploads, the existing attachment "id" values are
     * reused.
     */
    public void submit() {
        // Upload ids 11 and 12, for example, become "11,12".
        String imgIds = CommonUtils.joinList(linkList,  null, ",");
        String description = activity.tvDescription.getText().toString();
        if (!UserInfo.isChinese()) {
            description = CommonUtils.getKeyFromMapWithValue(UserInfo.getLogiDescriptionList_enMap(), description);
        }
        if (cargoInfo == null) {
            model.doAddCargoProduct(MyMask.getMaskId(), activity.etSKU.getText().toString(), activity.etBrand.getText().toString(),
                    ObjectUtil.getString(selectedBrandType, "num"),
                    activity.etCnName.getText().toString(), activity.etEnName.getText().toString(),
                    activity.etMaterial.getText().toString(), activity.etModel.getText().toString(),
                    description, activity.etWeight.getText().toString(),
                    activity.etPurpose.getText().toString(), activity.etValue.getText().toString(), activity.etPurchasePrice.getText().toString(),
                    activity.tvCurrency.getText().toString(), activity.etCustomCode.getText().toString(), activity.etLink.getText().toString(),
                    imgIds
            );
        } else {
            // An empty string means no image was uploaded in this save, so the old attachments are
            // kept.
            if (imgIds.length() == 0) {
                imgIds = CommonUtils.joinList(ObjectUtil.getArrayList(cargoInfo, "attachments_info"),  "id", ",");
            }
            model.doUpdateCargoProduct(MyMask.getMaskId(), ObjectUtil.getString(cargoInfo, "product_logistics_id"), activity.etSKU.getText().toString(), activity.etBrand.getText().toString(),
                ObjectUtil.getString(selectedBrandType, "num"),
                activity.etCnName.getText().toString(), activity.etEnName.getText().toString(),
                activity.etMaterial.getText().toString(), activity.etModel.getText().toString(),
                description, activity.etWeight.getText().toString(),
                activity.etPurpose.getText().toString(), activity.etValue.getText().toString(), activity.etPurchasePrice.getText().toString(),
                activity.tvCurrency.getText().toString(), activity.etCustomCode.getText().toString(), activity.etLink.getText().toString(),
                imgIds
            );

        }
    }
    /**
     * Compresses the image at uploadingIndex on AsyncTask.SERIAL_EXECUTOR, which runs tasks one at
     * a time off the UI thread, then passes the stream to the model's upload. On an IOException it
     * shows the error on the UI thread, and the upload chain stops there without submitting.
     */
    private void compressAndUpload() {
        String path = ((LocalMedia)imageList.get(uploadingIndex)).getRealPath();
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
     * Releases the current compressed stream and drops the reference; any exception from close is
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

    /**
     * Shows a dialog with only an OK button; pressing it posts eventName with obj as payload on
     * the default EventBus, then closes the activity.
     */
    private void showSuccessAlert(String msg, String eventName, Map obj) {
        new AlertDialog.Builder(activity)
                .setTitle(msg)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new MessageEvent(eventName, "", obj));
                        activity.finish();
                    }
                })
                .create().show();
    }

    /**
     * Runs on the UI thread; the "info" map of the model's add result becomes the event payload.
     */
    public void addCargoProductSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                showSuccessAlert(activity.getString(R.string.UploadProductSuc), "NotifyAddCargoProduct", ObjectUtil.getMap(model.addCargoProduct_data(), "info"));
            }
        });
    }

    /**
     * Error shows the message stored by the model, while Failure shows the generic network error
     * text.
     */
    public void addCargoProductError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.addCargoProduct_msg());
            }
        });
    }

    public void addCargoProductFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * Same flow as addCargoProductSuccess, using the update result's "info" map.
     */
    public void updateCargoSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                showSuccessAlert(activity.getString(R.string.UpdateProductSuc), "NotifyUpdateCargoProduct", ObjectUtil.getMap(model.updateCargoProduct_data(), "info"));
            }
        });
    }

    /**
     * Shows the model's update message on the UI thread.
     */
    public void updateCargoError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.updateCargoProduct_msg());
            }
        });
    }

    public void updateCargoFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * The payload is null because the deleted product has no data left to pass on.
     */
    public void deleteCargoSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                showSuccessAlert(activity.getString(R.string.RemoveProductSuc), "NotifyDeleteCargoProduct", null);
            }
        });
    }

    /**
     * Shows the model's delete message; the dialog and the screen stay as they are.
     */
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
     * Records the uploaded id and moves to the next image, or submits once all are done; for
     * example, with three images, the third success makes uploadingIndex 3, which equals the list
     * size, so submit runs with three ids.
     */
    public void uploadImageSuccess() {
        closeImg();
        linkList.add(ObjectUtil.getString(model.uploadImage_data(), "id"));
        uploadingIndex++;
        if (uploadingIndex == imageList.size()) {
            submit();
        } else {
            compressAndUpload();
        }
    }

    /**
     * Stops the chain; the partial linkList is cleared at the start of the next save.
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

    /**
     * Also stops the chain after releasing the stream, then shows the network error text on the UI
     * thread.
     */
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
