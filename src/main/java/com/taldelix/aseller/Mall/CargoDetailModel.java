/*
 * Network layer behind the cargo detail screen. Each do* method builds a POST parameter map from
 * an action name, the user token and its fields, then hands it to NetworkRequest with itself as
 * listener and a request tag. NetworkRequest later calls returnSuccess, returnError or
 * requestFailure with that tag. Each callback uses the tag to store the response in the matching
 * result field and to notify the presenter. The presenter then reads data, msg and code from the
 * stored map through the accessors at the end, so those give meaningful values only after the
 * matching callback has run.
 */
package com.taldelix.aseller.Mall;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the callback for every request it starts, so the four tags passed to NetworkRequest must
 * equal the strings compared in the three callbacks.
 */
public class CargoDetailModel implements CallbackListener {

    private final String TAG = "CargoDetailModel";
    private CargoDetailPresenter presenter;

    private NetworkRequest networkRequest; // 网络请求类

    /**
     * Each field keeps only the latest response for its operation and is replaced on both success
     * and error, so a later call of the same operation overwrites an earlier one.
     */
    private Map<String, Object> result_addCargoProduct; // 添加货盘产品
    private Map<String, Object> result_updateCargoProduct; // 更新货盘产品
    private Map<String, Object> result_deleteCargoProduct; // 删除货盘产品

    private Map<String, Object> result_uploadImage; // 上传产品图片

    /**
     * The presenter given here receives every result notification; a single NetworkRequest
     * instance serves all requests from this model.
     */
    public CargoDetailModel(CargoDetailPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest(); // 初始时实例化网络请求类
    }

    /**
     * 接口请求成功
     *
     * @param requestTag 接口标识
     * @param result     返回结果
     */
    @Override
    public void returnSuccess(String requestTag, Map<String, Object> result) {
        Log.i(TAG, requestTag + " - " + result.toString());
        // An unknown tag matches no branch, so the response is logged and dropped without
        // notifying the presenter.
        if (requestTag.equals("doAddCargoProduct")) {
            result_addCargoProduct = result;
            presenter.addCargoProductSuccess();
        } else if (requestTag.equals("doUpdateCargoProduct")) {
            result_updateCargoProduct = result;
            presenter.updateCargoSuccess();
        } else if (requestTag.equals("doDeleteCargoProduct")) {
            result_deleteCargoProduct = result;
            presenter.deleteCargoSuccess();
        } else if (requestTag.equals("doUploadImage")) {
            result_uploadImage = result;
            presenter.uploadImageSuccess();
        }
    }

    /**
     * 接口请求发生错误
     *
     * @param requestTag 接口标识
     * @param error      错误信息
     * @param result     返回结果
     */
    @Override
    public void returnError(String requestTag, String error, Map<String, Object> result) {
        // Error responses still carry a result map, which is stored so the presenter can read the
        // server's msg and code through the same accessors used on success.
        Log.e(TAG, requestTag + "_Error - " + error);
        if (requestTag.equals("doAddCargoProduct")) {
            result_addCargoProduct = result;
            presenter.addCargoProductError();
        } else if (requestTag.equals("doUpdateCargoProduct")) {
            result_updateCargoProduct = result;
            presenter.updateCargoError();
        } else if (requestTag.equals("doDeleteCargoProduct")) {
            result_deleteCargoProduct = result;
            presenter.deleteCargoError();
        } else if (requestTag.equals("doUploadImage")) {
            result_uploadImage = result;
            presenter.uploadImageError();
        }
    }

    /**
     * 接口请求失败
     *
     * @param requestTag 接口标识
     * @param e          异常信息
     */
    @Override
    public void requestFailure(String requestTag, Exception e) {
        // A failure brings no response map, so nothing is stored and the result field keeps its
        // previous value, or null if no response has arrived yet.
        Log.e(TAG, requestTag + "_Failure - " + e.toString());
        if (requestTag.equals("doAddCargoProduct")) {
            presenter.addCargoProductFailure();
        } else if (requestTag.equals("doUpdateCargoProduct")) {
            presenter.updateCargoFailure();
        } else if (requestTag.equals("doDeleteCargoProduct")) {
            presenter.deleteCargoFailure();
        } else if (requestTag.equals("doUploadImage")) {
            presenter.uploadImageFailure();
        }
    }

    /**
     * Every operation posts to the same /v2/main/index address, and the action parameter selects
     * the server operation. All values are sent as the given strings, with attachments passed
     * through as one string.
     */
    public void doAddCargoProduct(String maskId, String sku, String brand, String brandType, String productName, String productNameEn,
                                  String material, String model, String description, String weight,
                                  String purpose, String value, String purchasePrice, String currency,
                                  String customsCode, String salesLink, String attachments) {
        // 初始化网络数据
        String requestUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> parameters = new HashMap<>();
        parameters.put("action", "lsp/newly/add-product");
        parameters.put("token", UserInfo.getToken());
        parameters.put("maskId", maskId);
        parameters.put("sku", sku);
        parameters.put("brand", brand);
        parameters.put("brandType", brandType);
        parameters.put("productName", productName);
        parameters.put("productNameEn", productNameEn);
        parameters.put("material", material);
        parameters.put("model", model);
        parameters.put("description", description);
        parameters.put("weight", weight);
        parameters.put("purpose", purpose);
        parameters.put("value", value);
        parameters.put("purchasePrice", purchasePrice);
        parameters.put("currency", currency);
        parameters.put("customsCode", customsCode);
        parameters.put("salesLink", salesLink);
        parameters.put("attachments", attachments);

        networkRequest.requestPost(this, "doAddCargoProduct", requestUrl, parameters);
    }

    /**
     * Sends the same parameters as doAddCargoProduct, plus the product id under the key "id", with
     * the update action.
     */
    public void doUpdateCargoProduct(String maskId, String cargoId, String sku, String brand, String brandType, String productName, String productNameEn,
                                     String material, String model, String description, String weight,
                                     String purpose, String value, String purchasePrice, String currency,
                                     String customsCode, String salesLink, String attachments) {
        // 初始化网络数据
        String requestUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> parameters = new HashMap<>();
        parameters.put("action", "lsp/newly/update-product");
        parameters.put("token", UserInfo.getToken());
        parameters.put("maskId", maskId);
        parameters.put("id", cargoId);
        parameters.put("sku", sku);
        parameters.put("brand", brand);
        parameters.put("brandType", brandType);
        parameters.put("productName", productName);
        parameters.put("productNameEn", productNameEn);
        parameters.put("material", material);
        parameters.put("model", model);
        parameters.put("description", description);
        parameters.put("weight", weight);
        parameters.put("purpose", purpose);
        parameters.put("value", value);
        parameters.put("purchasePrice", purchasePrice);
        parameters.put("currency", currency);
        parameters.put("customsCode", customsCode);
        parameters.put("salesLink", salesLink);
        parameters.put("attachments", attachments);

        networkRequest.requestPost(this, "doUpdateCargoProduct", requestUrl, parameters);
    }

    /**
     * Only the mask id and the product id, sent as "id", identify the product to remove.
     */
    public void doDeleteCargoProduct(String maskId, String cargoId) {
        // 初始化网络数据
        String requestUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> parameters = new HashMap<>();
        parameters.put("action", "lsp/newly/del-product");
        parameters.put("token", UserInfo.getToken());
        parameters.put("maskId", maskId);
        parameters.put("id", cargoId);

        networkRequest.requestPost(this, "doDeleteCargoProduct", requestUrl, parameters);
    }

    /**
     * Uploads one image as a file together with the token and mask id; the outcome arrives through
     * the doUploadImage tag.
     */
    public void doUploadImage(String maskId, Object imgObj) {
        // 初始化网络数据
        String requestUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map parameters = new HashMap<>();
        parameters.put("action", "upload/index");
        parameters.put("token", UserInfo.getToken());
        parameters.put("maskId", maskId);
        parameters.put("type", "1");

        // 获取当前日期
        Date nowDate = new Date( );
        // yyMMdd yields six digits: two-digit year, month and day, formatted in the device's
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat( "yyMMdd" );
        String date = sdf.format(nowDate);

        // The name joins the user's email, an underscore, that date and .jpg, so every upload by
        // one user on one day carries the same file name.
        String fileName = UserInfo.getEmail()+"_"+date+".jpg";

        networkRequest.requestPostUploadFile(this, "doUploadImage", requestUrl, parameters, fileName,imgObj);
    }

    /**
     * Reads the "data" entry of the stored add response; before any add success or error has been
     * reported, the field it reads is still null.
     */
    public Map<String, Object> addCargoProduct_data() {
        return ObjectUtil.getMap(result_addCargoProduct, "data");
    }

    public String addCargoProduct_msg() {
        return ObjectUtil.getString(result_addCargoProduct, "msg");
    }

    /**
     * The data, msg and code accessors of one operation all read the same stored map, so they
     * describe the same reply.
     */
    public String addCargoProduct_code() {
        return ObjectUtil.getString(result_addCargoProduct, "code");
    }

    public Map<String, Object> updateCargoProduct_data() {
        return ObjectUtil.getMap(result_updateCargoProduct, "data");
    }

    public String updateCargoProduct_msg() {
        return ObjectUtil.getString(result_updateCargoProduct, "msg");
    }

    public String updateCargoProduct_code() {
        return ObjectUtil.getString(result_updateCargoProduct, "code");
    }

    public Map<String, Object> deleteCargoProduct_data() {
        return ObjectUtil.getMap(result_deleteCargoProduct, "data");
    }

    public String deleteCargoProduct_msg() {
        return ObjectUtil.getString(result_deleteCargoProduct, "msg");
    }

    public String deleteCargoProduct_code() {
        return ObjectUtil.getString(result_deleteCargoProduct, "code");
    }

    /**
     * Upload accessors are meaningful only after uploadImageSuccess or uploadImageError has been
     * called; after uploadImageFailure they still return the previous reply.
     */
    public Map<String, Object> uploadImage_data() {
        return ObjectUtil.getMap(result_uploadImage, "data");
    }

    public String uploadImage_msg() {
        return ObjectUtil.getString(result_uploadImage, "msg");
    }

    public String uploadImage_code() {
        return ObjectUtil.getString(result_uploadImage, "code");
    }
}
