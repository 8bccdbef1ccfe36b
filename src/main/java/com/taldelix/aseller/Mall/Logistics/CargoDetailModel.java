/*
 * Sends add, update, delete and image-upload requests for cargo products to one endpoint, and
 * tells them apart by an "action" parameter. Each request carries a tag string, and the three
 * callbacks check that same tag. A callback that receives a reply map stores it in the field for
 * that operation and then notifies the presenter. The presenter can then read the reply through
 * the matching _data, _msg and _code getters, which always reflect the latest stored reply for
 * that operation.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CargoDetailModel implements CallbackListener {
    private final String TAG = "CargoDetailModel";
    private NetworkRequest networkRequest;
    private CargoDetailPresenter presenter;

    /**
     * Holds the latest reply for each operation. It is null until the first reply arrives, is
     * replaced by both success and error replies, and is left unchanged on a transport failure.
     */
    private Map<String, Object> result_addCargoProduct;
    private Map<String, Object> result_updateCargoProduct;
    private Map<String, Object> result_deleteCargoProduct;
    private Map<String, Object> result_uploadImage;

    public CargoDetailModel(CargoDetailPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    /**
     * The reply is stored before the presenter is notified, so the presenter's callback can
     * already read it through the getters. A tag outside the four known ones is logged and
     * otherwise ignored.
     */
    @Override
    public void returnSuccess(String s, Map<String, Object> map) {
        Log.i(TAG, s + " - " + map.toString());
        if(s.equals("doAddCargoProduct")){
            this.result_addCargoProduct = map;
            presenter.addCargoProductSuccess();
        }else if(s.equals("doUpdateCargoProduct")){
            this.result_updateCargoProduct = map;
            presenter.updateCargoSuccess();
        }else if(s.equals("doDeleteCargoProduct")){
            this.result_deleteCargoProduct = map;
            presenter.deleteCargoSuccess();
        }else if (s.equals("doUploadImage")) {
            this.result_uploadImage = map;
            presenter.uploadImageSuccess();
        }
    }

    /**
     * Error replies still come with a map, and it is stored so the presenter can read its msg or
     * code. The second string is only logged.
     */
    @Override
    public void returnError(String s, String s1, Map<String, Object> map) {
        Log.e(TAG, s + "_Error - " + s1);
        if (s.equals("doAddCargoProduct")) {
            this.result_addCargoProduct = map;
            presenter.addCargoProductError();
        }else if(s.equals("doUpdateCargoProduct")){
            this.result_updateCargoProduct = map;
            presenter.updateCargoError();
        } else if(s.equals("doDeleteCargoProduct")){
            this.result_deleteCargoProduct = map;
            presenter.deleteCargoError();
        } else if (s.equals("doUploadImage")) {
            this.result_uploadImage = map;
            presenter.uploadImageError();
        }
    }

    /**
     * No reply map exists here, so the result fields keep whatever earlier reply they held. Their
     * getters then describe a previous request, not this one.
     */
    @Override
    public void requestFailure(String s, Exception e) {
        Log.e(TAG, s + "_Failure - " + e.toString());
        if (s.equals("doAddCargoProduct")) {
            presenter.addCargoProductFailure();
        }else if(s.equals("doUpdateCargoProduct")){
            presenter.updateCargoFailure();
        } else if(s.equals("doDeleteCargoProduct")){
            presenter.deleteCargoFailure();
        } else if (s.equals("doUploadImage")) {
            presenter.uploadImageFailure();
        }
    }

    /**
     * The token is read from UserInfo at call time. Every other argument is sent unchanged under
     * its own key, and imageSrcs is sent under the key "attachments".
     */
    public void doAddCargoProduct(String maskId, String sku, String brand, String brandType, String productName, String productNameEn, String material, String model, String description, String weight, String purpose, String value, String purchasePrice, String currency, String customsCode, String salesLink, String imageSrcs){
        // All four operations post to this same path, and only the action value differs between
        // them.
        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";

        Map<String, String> params = new HashMap<>();
        params.put("action","lsp/newly/add-product");
        params.put("token", UserInfo.getToken());
        params.put("maskId",maskId);
        params.put("sku", sku);
        params.put("brand", brand);
        params.put("brandType", brandType);
        params.put("productName", productName);
        params.put("productNameEn", productNameEn);
        params.put("material", material);
        params.put("model", model);
        params.put("description", description);
        params.put("weight", weight);
        params.put("purpose", purpose);
        params.put("value", value);
        params.put("purchasePrice", purchasePrice);
        params.put("currency", currency);
        params.put("customsCode", customsCode);
        params.put("salesLink", salesLink);
        params.put("attachments", imageSrcs);

        // This tag must match the string checked in returnSuccess, returnError and requestFailure.
        // If it does not, the reply is logged and never reaches the presenter.
        this.networkRequest.requestPost(this, "doAddCargoProduct", url, params);
    }

    /**
     * Takes the same fields as doAddCargoProduct plus id, which names the product to change, and
     * uses a different action value.
     */
    public void doUpdateCargoProduct(String maskId, String id, String sku, String brand, String brandType, String productName, String productNameEn, String material, String model, String description, String weight, String purpose, String value, String purchasePrice, String currency, String customsCode, String salesLink, String imageSrcs){
        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";

        Map<String, String> params = new HashMap<>();
        params.put("action","lsp/newly/update-product");
        params.put("token", UserInfo.getToken());
        params.put("maskId",maskId);
        params.put("id", id);
        params.put("sku", sku);
        params.put("brand", brand);
        params.put("brandType", brandType);
        params.put("productName", productName);
        params.put("productNameEn", productNameEn);
        params.put("material", material);
        params.put("model", model);
        params.put("description", description);
        params.put("weight", weight);
        params.put("purpose", purpose);
        params.put("value", value);
        params.put("purchasePrice", purchasePrice);
        params.put("currency", currency);
        params.put("customsCode", customsCode);
        params.put("salesLink", salesLink);
        params.put("attachments", imageSrcs);

        this.networkRequest.requestPost(this, "doUpdateCargoProduct", url, params);
    }

    /**
     * Needs only maskId and id besides the token.
     */
    public void doDeleteCargoProduct(String maskId, String id){
        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";

        Map<String, String> params = new HashMap<>();
        params.put("action","lsp/newly/del-product");
        params.put("token", UserInfo.getToken());
        params.put("maskId",maskId);
        params.put("id", id);

        this.networkRequest.requestPost(this, "doDeleteCargoProduct", url, params);
    }

    /**
     * img is passed untyped to requestPostUploadFile, and the "type" parameter is fixed at "1".
     */
    public void doUploadImage(String maskId, Object img) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> params = new HashMap();
        params.put("action", "upload/index");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("type", "1");

        // The date part of the filename is six digits: two each for year, month and day. As a
        // result, every upload by the same email on the same day gets the same filename.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
        String dateStr = sdf.format(date);
        String filename = UserInfo.getEmail() + "_" + dateStr + ".jpg";
        this.networkRequest.requestPostUploadFile(this, "doUploadImage", url, params, filename, img);
    }

    /**
     * Reads the "data" entry of the latest add reply. Before any reply has arrived the field is
     * null, so the result depends on how ObjectUtil.getMap handles a null map.
     */
    public Map<String, Object> addCargoProduct_data() {
        return ObjectUtil.getMap(result_addCargoProduct, "data");
    }

    /**
     * Uses the same stored add reply as addCargoProduct_data, so it can hold an error reply's
     * message.
     */
    public String addCargoProduct_msg() {
        return ObjectUtil.getString(result_addCargoProduct, "msg");
    }

    public String addCargoProduct_code() {
        return ObjectUtil.getString(result_addCargoProduct, "code");
    }

    /**
     * Reads the latest update reply, whether it came from returnSuccess or returnError.
     */
    public Map<String, Object> updateCargoProduct_data() {
        return ObjectUtil.getMap(result_updateCargoProduct, "data");
    }

    public String updateCargoProduct_msg() {
        return ObjectUtil.getString(result_updateCargoProduct, "msg");
    }

    public String updateCargoProduct_code() {
        return ObjectUtil.getString(result_updateCargoProduct, "code");
    }

    /**
     * Reads the latest delete reply, stored under the same rules as the other operations.
     */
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
     * Reads the latest upload reply. The presenter is told of it through uploadImageSuccess or
     * uploadImageError.
     */
    public Map<String, Object> uploadImage_data() {
        return ObjectUtil.getMap(result_uploadImage, "data");
    }

    public String uploadImage_msg() {
        return ObjectUtil.getString(result_uploadImage, "msg");
    }

    /**
     * Returns the upload reply's code as a string through ObjectUtil.getString.
     */
    public String uploadImage_code() {
        return ObjectUtil.getString(result_uploadImage, "code");
    }
}
