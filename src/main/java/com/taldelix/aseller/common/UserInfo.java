/*
 * Keeps account data and app settings in Android SharedPreferences, and mirrors every value it
 * reads or writes in one in-memory map so repeated reads skip the preferences file. Each public
 * getter and setter uses a fixed key and one of three kinds of file: "aSeller_data" for the
 * signed-in account, "aSeller_setting" for app-wide settings, and "aSeller_cache_" plus the
 * current email for per-account message data. setValue writes strings and booleans directly and
 * writes lists or maps as Gson JSON. getStringValue, getArrayList and getInfoMap return the cached
 * value when the key is present; otherwise they load, parse, cache and return it. The cache is
 * keyed by key name alone, not by file, and clearInfo empties it together with the data file.
 */
package com.taldelix.aseller.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.taldelix.aseller.MainApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfo {
    /**
     * Eager singleton: all mutable state lives on this one instance, which the static methods
     * reach through getInstance.
     */
    private static final UserInfo singleton = new UserInfo();
    /**
     * 0 means not yet computed, 1 means a Chinese locale with region CN, and 2 means any other
     * locale; isChinese fills it in lazily.
     */
    private int languageType = 0;
    /**
     * Held only in memory and never written to preferences, so it is 0 (hidden) at each process
     * start until setLogiCouponVisible is called.
     */
    private int logiCouponVisible;
    /**
     * Cache from key to the last value read or written, shared across all preference files. For
     * lists and maps it holds the callers' own objects, not copies.
     */
    private Map<String, Object> infoMap = new HashMap<>();

    private UserInfo() {
    }
    private static UserInfo getInstance(){
        return singleton;
    }
    /**
     * Stores String and Boolean values under their preference types, and stores a Map or List as
     * its Gson JSON text; for example, a list of "5" and "2" is written as the string ["5","2"].
     * The cache keeps the original object, so later reads in this process get it back without
     * parsing.
     */
    private static void setValue(String key, Object value, String pref_Name){
        SharedPreferences settings = MainApplication.getContext().getSharedPreferences(pref_Name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        if(value instanceof String){
            editor.putString(key, (String) value);
        }else if(value instanceof Map || value instanceof List){
            Gson gson = new Gson();
            editor.putString(key, gson.toJson(value));
        }else if(value instanceof Boolean){
            editor.putBoolean(key, (Boolean) value);
        }
        // apply updates the in-memory preferences at once and writes the file in the background.
        // The cache put that follows makes the value visible to this class's getters immediately.
        editor.apply();
        getInstance().infoMap.put(key, value);
    }
    private static ArrayList getArrayList(String key, String pref_Name){
        if(getInstance().infoMap.containsKey(key)){
            // Returns the object stored earlier, so any change a caller makes to it is seen by
            // every later caller until the key is set again or the cache is cleared.
            return (ArrayList) getInstance().infoMap.get(key);
        }
        SharedPreferences settings = MainApplication.getContext().getSharedPreferences(pref_Name, Context.MODE_PRIVATE);
        // A missing key defaults to "[]", which parses to an empty list; that empty list is then
        // cached like any loaded value.
        String json_str = settings.getString(key, "[]");
        try{
            Gson gson = new Gson();
            // Gson reads untyped JSON into lists, maps, strings, booleans and Double for numbers,
            // so numeric fields in stored entries come back as Double.
            ArrayList infoList = gson.fromJson(json_str, new TypeToken<ArrayList<Object>>(){}.getType());
            getInstance().infoMap.put(key, infoList);
            return infoList;
        }catch(Exception ignore){
            // On a parse failure it returns a fresh empty list without caching it, so the next
            // call reads and parses the stored text again.
            return new ArrayList<Object>();
        }
    }
    /**
     * Follows the same flow as getArrayList, but for a JSON object. It checks the cache first,
     * then reads the stored text with "{}" as the default and parses it into a map. On failure it
     * returns a new empty HashMap that is not cached.
     */
    private static Map<String, Object> getInfoMap(String key, String pref_Name){
        if(getInstance().infoMap.containsKey(key)){
            return (Map<String, Object>) getInstance().infoMap.get(key);
        }
        SharedPreferences settings = MainApplication.getContext().getSharedPreferences(pref_Name, Context.MODE_PRIVATE);
        String json_str = settings.getString(key, "{}");
        try{
            Gson gson = new Gson();
            Map<String, Object> infoMap = gson.fromJson(json_str, new TypeToken<Map<String, Object>>(){}.getType());
            getInstance().infoMap.put(key, infoMap);
            return infoMap;
        }catch(Exception ignore){
            return new HashMap<>();
        }
    }
    private static String getStringValue(String key, String pref_Name, String defaultValue){
        if(getInstance().infoMap.containsKey(key)){
            return (String) getInstance().infoMap.get(key);
        }
        SharedPreferences settings = MainApplication.getContext().getSharedPreferences(pref_Name, Context.MODE_PRIVATE);
        String value = settings.getString(key, defaultValue);
        // The default is cached too. On a fresh install, getIsMain returns "0" and keeps returning
        // it from the cache until setIsMain stores another value.
        getInstance().infoMap.put(key, value);
        return value;
    }
    /**
     * Decides the language once per process from the device locale tag.
     */
    public static boolean isChinese(){
        if(getInstance().languageType == 0){
            String localeStr = MainApplication.getContext().getResources().getConfiguration().locale.toLanguageTag();
            // "zh-CN" contains both parts and gives 1, "zh-TW" lacks "CN" and gives 2, and "en-US"
            // gives 2. Because this runs only while languageType is 0, later locale changes do not
            // alter the result.
            getInstance().languageType = localeStr.contains("zh") && localeStr.contains("CN") ? 1 : 2;
        }
        return getInstance().languageType == 1;
    }

    public static void setLogiCouponVisible(int logiCouponVisible) {
        getInstance().logiCouponVisible = logiCouponVisible;
    }

    /**
     * Only the value 1 counts as visible; 0 or any other number means hidden.
     */
    public static boolean logiCouponVisible() {
        return getInstance().logiCouponVisible == 1;
    }

    /**
     * Expects a response map whose "data" entry holds "token", "is_main" and a "user_info" map.
     * Token and is_main go through setValue, each with its own apply. Then every user_info entry
     * is written to aSeller_data in one batch and cached. Because that batch runs last, a
     * user_info key named "token" or "is_main" overrides the value saved just before.
     */
    public static void saveLoginUserInfo(Map<String, Object> dataMap){
        Map<String, Object> map = ObjectUtil.getMap(dataMap, "data");
        setToken(ObjectUtil.getString(map, "token"));
        setIsMain(ObjectUtil.getString(map, "is_main"));
        SharedPreferences settings = MainApplication.getContext().getSharedPreferences("aSeller_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Map<String, Object> userInfoMap = ObjectUtil.getMap(map, "user_info");
        for (String key : userInfoMap.keySet()) {
            // Each value passes through ObjectUtil.getString, so every user_info field is stored
            // as a string, which matches the cast in getStringValue.
            String value = ObjectUtil.getString(userInfoMap, key);
            editor.putString(key, value);
            getInstance().infoMap.put(key, value);
        }
        editor.apply();
    }

    /**
     * Returns an empty string when no token is stored, for example after clearInfo.
     */
    public static String getToken(){
        return getStringValue("token", "aSeller_data", "");
    }
    public static void setToken(String str){
        setValue("token", str, "aSeller_data");
    }

    public static String getIsMain(){
        return getStringValue("is_main", "aSeller_data", "0");
    }
    public static void setIsMain(String str){
        setValue("is_main", str, "aSeller_data");
    }

    /**
     * The email also names the per-account cache file used by the message methods.
     * saveLoginUserInfo, setEmail or setMyInfo sets it, and it decides which file those methods
     * read and write.
     */
    public static String getEmail(){
        return getStringValue("email", "aSeller_data", "");
    }
    public static void setEmail(String str){
        setValue("email", str, "aSeller_data");
    }

    public static String getPhoneNumber(){
        return getStringValue("phone", "aSeller_data", "");
    }
    public static void setPhoneNumber(String str){
        setValue("phone", str, "aSeller_data");
    }

    public static String getCreateAt(){
        return getStringValue("create_at", "aSeller_data", "");
    }
    public static void setCreateAt(String str){
        setValue("create_at", str, "aSeller_data");
    }

    public static String getIsInitialization(){
        return getStringValue("is_initialization", "aSeller_data", "0");
    }
    public static void setIsInitialization(String str){
        setValue("is_initialization", str, "aSeller_data");
    }

    public static List<Object> getStoreList(){
        return getArrayList("storeList", "aSeller_data");
    }
    public static  List<Object> getActivatedStoreList(){
        // Keeps the entries whose "actived" field is "1". An empty store list is returned as the
        // same object; otherwise a new list is built. Every element must be a Map, or the cast
        // below fails.
        List<Object> storeList = getStoreList();
        if(storeList.size() == 0){
            return storeList;
        }
        ArrayList<Object> activatedStoreList = new ArrayList<>();
        for (Object storeMap : storeList) {
            if(ObjectUtil.getString((Map<String, Object>) storeMap, "actived").equals("1")){
                activatedStoreList.add(storeMap);
            }
        }
        return activatedStoreList;
    }
    public static void setStoreList(List<Object> list){
        setValue("storeList", list, "aSeller_data");
    }

    public static List<Object> getTeammateList() {
        return getArrayList("teammateList", "aSeller_data");
    }
    public static void setTeammateList(List<Object> list) {
        setValue("teammateList", list, "aSeller_data");
    }

    public static Map<String, Object> getMyInfo(){
        return getInfoMap("myInfo", "aSeller_data");
    }
    /**
     * Writes the whole map as JSON under "myInfo" and copies its "email" and "phone" fields to
     * their own keys in a single edit, so getMyInfo, getEmail and getPhoneNumber agree. A new
     * email here also switches the aSeller_cache_ file that the message methods use.
     */
    public static void setMyInfo(Map<String, Object> map){
        Gson gson = new Gson();
        String json_str = gson.toJson(map);
        SharedPreferences settings = MainApplication.getContext().getSharedPreferences("aSeller_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("myInfo", json_str);
        String email = ObjectUtil.getString(map, "email");
        editor.putString("email", email);
        String phone = ObjectUtil.getString(map, "phone");
        editor.putString("phone", phone);
        editor.apply();
        getInstance().infoMap.put("myInfo", map);
        getInstance().infoMap.put("email", email);
        getInstance().infoMap.put("phone", phone);
    }

    public static Map<String, Object> getMyPlan() {
        return getInfoMap("myPlan", "aSeller_data");
    }
    public static void setMyPlan(Map<String, Object> plan_map) {
        setValue("myPlan", plan_map, "aSeller_data");
    }

    public static Map<String, Object> getPlanUse() {
        return getInfoMap("planUse", "aSeller_data");
    }
    public static void setPlanUse(Map<String, Object> plan_use_map) {
        setValue("planUse", plan_use_map, "aSeller_data");
    }

    public static Map<String, Object> getPushInfo(){
        return getInfoMap("pushInfo", "aSeller_data");
    }
    public static void setPushInfo(Map<String, Object> push_map){ setValue("pushInfo", push_map, "aSeller_data"); }

    //时区相关信息
    public static String getTimezoneName(){
        // Returns "America/Los_Angeles" when no timezone name has been stored.
        return getStringValue("timezoneName", "aSeller_data", "America/Los_Angeles");
    }
    public static void setTimezoneName(String str){
        setValue("timezoneName", str, "aSeller_data");
    }
    public static void setTimezoneInfo(Map<String, Object> timezone_info) {
        setValue("timezoneInfo", timezone_info, "aSeller_data");
    }
    public static Map<String, Object> getTimezoneInfo() {
        return getInfoMap("timezoneInfo", "aSeller_data");
    }
    public static String getTimezoneFullName() {
        // Reads through getInfoMap, so with no timezone info stored the lookup runs on an empty
        // map.
        Map<String, Object> timezone_info = getTimezoneInfo();
        return ObjectUtil.getString(timezone_info, "area_change");
    }
    public static String getTimezoneSimpleName() {
        Map<String, Object> timezone_info = getTimezoneInfo();
        return ObjectUtil.getString(timezone_info, "area_name");
    }
    public static int getTimezoneUtcDiff() {
        Map<String, Object> timezone_info = getTimezoneInfo();
        // When the timezone info was loaded from JSON, this number arrives as a Double from Gson
        // before ObjectUtil.getInt converts it.
        return ObjectUtil.getInt(timezone_info, "utc_area");
    }

    public static Map<String, Object> getFlagInfo(){
        return getInfoMap("flagInfo", "aSeller_data");
    }
    public static void setFlagInfo(Map<String, Object> map){
        setValue("flagInfo", map, "aSeller_data");
    }

    //货币符号
    public static String getCurrency() {
        // Returns "$" until setCurrency stores another symbol.
        return getStringValue("currency", "aSeller_data", "$");
    }
    public static void setCurrency(String str) {
        setValue("currency", str, "aSeller_data");
    }

    //提醒设置
    public static List<Object> getNotificationTypeList() {
        // Uses the same cache-then-load flow as getArrayList, with two differences. With nothing
        // stored it parses a default list of the strings "5", "2" and "3". There is no try/catch,
        // so malformed stored JSON makes Gson throw to the caller.
        if(getInstance().infoMap.containsKey("notificationTypeList")){
            return (List<Object>) getInstance().infoMap.get("notificationTypeList");
        }
        SharedPreferences settings = MainApplication.getContext().getSharedPreferences("aSeller_data", Context.MODE_PRIVATE);
        String json_str = settings.getString("notificationTypeList", "[\"5\",\"2\",\"3\"]");
        Gson gson = new Gson();
        List<Object> infoList = gson.fromJson(json_str, new TypeToken<List<Object>>(){}.getType());
        getInstance().infoMap.put("notificationTypeList", infoList);
        return infoList;
    }
    public static void setNotificationTypeList(List<Object> list) {
        setValue("notificationTypeList", list, "aSeller_data");
    }

    //马甲
    public static Map<String, Object> getMaskInfo() {
        return getInfoMap("maskInfo", "aSeller_data");
    }
    public static void setMaskInfo(Map<String, Object> map) {
        setValue("maskInfo", map, "aSeller_data");
    }

    //切换马甲Id
    public static String getSwitchMaskId() {
        return getStringValue("switchMaskId", "aSeller_data", "");
    }
    public static void setSwitchMaskId(String str) {
        setValue("switchMaskId", str, "aSeller_data");
    }

    //首页朋友圈排序方式
    public static String getMomentSort() {
        // The default "1" is returned and cached until setMomentSort stores a value.
        return getStringValue("momentSort", "aSeller_data", "1");
    }
    public static void setMomentSort(String str) {
        setValue("momentSort", str, "aSeller_data");
    }

    //首页朋友圈地区
    public static String getMomentArea() {
        // The default "0" is returned and cached until setMomentArea stores a value.
        return getStringValue("momentArea", "aSeller_data", "0");
    }
    public static void setMomentArea(String str) {
        setValue("momentArea", str, "aSeller_data");
    }

    //清除登录后的信息，清空userinfo
    public static void clearInfo(){
        // Only aSeller_data is emptied. aSeller_setting and the aSeller_cache_ files keep their
        // contents on disk.
        SharedPreferences settings = MainApplication.getContext().getSharedPreferences("aSeller_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        // commit writes synchronously, so the file is empty on disk before the method returns.
        editor.commit();
        // The whole cache is cleared, including values from the other files, so those are reloaded
        // from their files on the next read. The email is gone as well, so getEmail then returns
        // "" and the message methods use the file named just "aSeller_cache_".
        getInstance().infoMap.clear();
    }

    //是否可用Token登录
    public static String getIsTokenLogin() {
        // Stored in aSeller_setting, so this flag survives clearInfo.
        return getStringValue("isTokenLogin", "aSeller_setting", "");
    }
    public static void setIsTokenLogin(String str) {
        setValue("isTokenLogin", str, "aSeller_setting");
    }

    //商城模块是否可见
    public static boolean getMallVisible() {
        // The flag is cached as a Boolean; with nothing stored, getBoolean yields false.
        if(getInstance().infoMap.containsKey("MallVisible")){
            return (boolean) getInstance().infoMap.get("MallVisible");
        }
        SharedPreferences settings = MainApplication.getContext().getSharedPreferences("aSeller_setting", Context.MODE_PRIVATE);
        boolean MallVisible = settings.getBoolean("MallVisible", false);
        getInstance().infoMap.put("MallVisible", MallVisible);
        return MallVisible;
    }
    public static void setMallVisible(boolean visible) {
        // Writes the same way as setValue's Boolean branch: a boolean preference applied in the
        // background, then a cache update.
        SharedPreferences settings = MainApplication.getContext().getSharedPreferences("aSeller_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("MallVisible", visible);
        editor.apply();
        getInstance().infoMap.put("MallVisible", visible);
    }

    //界面类型
    public static String getInterfaceType() {
        return getStringValue("interfaceType", "aSeller_setting", "");
    }
    public static void setInterfaceType(String str) {
        setValue("interfaceType", str, "aSeller_setting");
    }

    //使用协议同意版本
    public static String getAgreeVersion() {
        return getStringValue("agreeVersion", "aSeller_setting", "");
    }
    public static void setAgreeVersion(String str) {
        setValue("agreeVersion", str, "aSeller_setting");
    }

    //相册使用协议同意版本
    public static String getPhotoAgreeVersion() {
        return getStringValue("photoAgreeVersion", "aSeller_setting", "");
    }
    public static void setPhotoAgreeVersion(String str) {
        setValue("photoAgreeVersion", str, "aSeller_setting");
    }

    //照相机使用协议同意版本
    public static String getCameraAgreeVersion() {
        return getStringValue("cameraAgreeVersion", "aSeller_setting", "");
    }
    public static void setCameraAgreeVersion(String str) {
        setValue("cameraAgreeVersion", str, "aSeller_setting");
    }

    //app的语言
    public static String getAppLanguage() {
        // Returns "system" when no app language has been chosen.
        return getStringValue("appLanguage", "aSeller_setting", "system");
    }
    public static void setAppLanguage(String str) {
        setValue("appLanguage", str, "aSeller_setting");
    }

    //客信列表(本地保存)
    public static ArrayList<Object> getUserMessageList(){
        // The file name is built from getEmail on every call. An email "x" gives
        // "aSeller_cache_x"; with no email it is "aSeller_cache_".
        return getArrayList("MessageList", "aSeller_cache_"+getEmail());
    }
    public static void setUserMessageList(List<Object> list){
        setValue("MessageList", list, "aSeller_cache_"+getEmail());
    }

    //客信详情消息(本地保存)
    public static Map<String, Object> getMessageDetail(String message_id){
        // Each message gets its own key in the per-account file; for example, id "42" gives
        // "MessageDetail_42". Nothing stored yields an empty map.
        return getInfoMap("MessageDetail_"+message_id, "aSeller_cache_"+getEmail());
    }
    public static void setMessageDetail(String message_id, Map<String, Object> map){
        setValue("MessageDetail_"+message_id, map, "aSeller_cache_"+getEmail());
    }

    //客信已翻译消息(本地保存)
    public static String getMessageTranslated(String translate_key) {
        // Translations are keyed by "MessageTranslated_" plus translate_key, with an empty string
        // when none is stored.
        return getStringValue("MessageTranslated_"+translate_key, "aSeller_cache_"+getEmail(), "");
    }
    public static void setMessageTranslated(String translate_key, String str) {
        setValue("MessageTranslated_"+translate_key, str, "aSeller_cache_"+getEmail());
    }

    //商城商品类型
    public static ArrayList getCategories() {
        // Lists in aSeller_setting, such as these categories, survive clearInfo and are reloaded
        // from disk after the cache is cleared.
        return getArrayList("Categories", "aSeller_setting");
    }
    public static void setCategories(List<Object> list) {
        setValue("Categories", list, "aSeller_setting");
    }

    //商城服务类型
    public static ArrayList getServiceCategories() {
        return getArrayList("ServiceCategories", "aSeller_setting");
    }
    public static void setServiceCategories(List<Object> list) {
        setValue("ServiceCategories", list, "aSeller_setting");
    }

    //标签类型
    public static ArrayList getMaskTags() {
        return getArrayList("MaskTags", "aSeller_setting");
    }
    public static void setMaskTags(List<Object> list) {
        setValue("MaskTags", list, "aSeller_setting");
    }

    //参数
    public static Map<String, Object> getParamInfo() {
        return getInfoMap("ParamInfo", "aSeller_setting");
    }
    public static void setParamInfo(Map<String, Object> map) {
        setValue("ParamInfo", map, "aSeller_setting");
    }

    //广告栏
    public static ArrayList getAdvList() {
        return getArrayList("AdvList", "aSeller_setting");
    }
    public static void setAdvList(List<Object> list) {
        setValue("AdvList", list, "aSeller_setting");
    }

    //国家信息
    public static ArrayList getCountryInfoList() {
        return getArrayList("CountryInfoList", "aSeller_setting");
    }
    public static void setCountryInfoList(List<Object> list) {
        setValue("CountryInfoList", list, "aSeller_setting");
    }

    //物流方式
    public static ArrayList getLogiMeansList() {
        return getArrayList("logiMeansList", "aSeller_setting");
    }
    public static void setLogiMeansList(ArrayList list) {
        setValue("logiMeansList", list, "aSeller_setting");
    }

    //物流目的地信息
    public static Map<String, Object> getLogiDestinationInfo() {
        return getInfoMap("LogiDestinationInfo", "aSeller_setting");
    }
    public static void setLogiDestinationInfo(Map<String, Object> map) {
        setValue("LogiDestinationInfo", map, "aSeller_setting");
    }

    //物流附加服务列表
    public static ArrayList getLogiAdditionalList() {
        return getArrayList("LogiAdditionalList", "aSeller_setting");
    }
    public static void setLogiAdditionalList(ArrayList list) {
        setValue("LogiAdditionalList", list, "aSeller_setting");
    }

    //物流渠道列表
    public static ArrayList getLogiChannelList() {
        return getArrayList("LogiChannelList", "aSeller_setting");
    }
    public static void setLogiChannelList(List<Object> list) {
        setValue("LogiChannelList", list, "aSeller_setting");
    }

    //发货地列表
    public static ArrayList getLogiDepartureList() {
        return getArrayList("LogiDepartureList", "aSeller_setting");
    }
    public static void setLogiDepartureList(List<Object> list) {
        setValue("LogiDepartureList", list, "aSeller_setting");
    }

    //发货地英文
    public static Map<String, Object> getLogiDepartureList_enMap() {
        return getInfoMap("LogiDepartureList_enMap", "aSeller_setting");
    }
    public static void setLogiDepartureList_enMap(Map<String, Object> map) {
        setValue("LogiDepartureList_enMap", map, "aSeller_setting");
    }

    //物流描述列表
    public static ArrayList getLogiDescriptionList() {
        return getArrayList("LogiDescriptionList", "aSeller_setting");
    }
    public static void setLogiDescriptionList(List<Object> list) {
        setValue("LogiDescriptionList", list, "aSeller_setting");
    }

    //物流描述英文
    public static Map<String, Object> getLogiDescriptionList_enMap() {
        return getInfoMap("LogiDescriptionList_enMap", "aSeller_setting");
    }
    public static void setLogiDescriptionList_enMap(Map<String, Object> map) {
        setValue("LogiDescriptionList_enMap", map, "aSeller_setting");
    }

    //物流分销列表
    public static ArrayList getLogiDistributionList() {
        return getArrayList("LogiDistributionList", "aSeller_setting");
    }
    public static void setLogiDistributionList(ArrayList list) {
        setValue("LogiDistributionList", list, "aSeller_setting");
    }

    //物流运输品牌类型列表
    public static ArrayList getLogiCargoBrandTypeList() {
        return getArrayList("LogiCargoBrandTypeList", "aSeller_setting");
    }
    public static void setLogiCargoBrandTypeList(ArrayList list) {
        setValue("LogiCargoBrandTypeList", list, "aSeller_setting");
    }

    //物流专线/时效性
    public static String getLogiTimeliness() {
        return getStringValue("logiTimeliness", "aSeller_setting", "");
    }
    public static void setLogiTimeliness(String str) {
        setValue("logiTimeliness", str, "aSeller_setting");
    }

    //新建物流第一部分输入
    public static Map<String, Object> getCreateLogiInput1() {
        // Kept in aSeller_data, so this saved form input is erased by clearInfo.
        return getInfoMap("CreateLogiInput1", "aSeller_data");
    }
    public static void setCreateLogiInput1(Map<String, Object> map) {
        setValue("CreateLogiInput1", map, "aSeller_data");
    }

    //新建物流第二部分输入
    public static List<Object> getCreateLogiInput2() {
        return getArrayList("CreateLogiInput2", "aSeller_data");
    }
    public static void setCreateLogiInput2(List<Object> list) {
        setValue("CreateLogiInput2", list, "aSeller_data");
    }

    //新建物流城市提示信息
    public static Map<String, Object> getLogiCityReminder() {
        return getInfoMap("CityReminder", "aSeller_setting");
    }
    public static void setLogiCityReminder(Map<String, Object> map) {
        setValue("CityReminder", map, "aSeller_setting");
    }

    //商标种类
    public static Map<String, Object> getTrademarkKindInfo() {
        return getInfoMap("TrademarkKindInfo", "aSeller_setting");
    }
    public static void setTrademarkKindInfo(Map<String, Object> map) {
        setValue("TrademarkKindInfo", map, "aSeller_setting");
    }

    //商标地区
    public static Map<String, Object> getTrademarkLocationInfo() {
        return getInfoMap("TrademarkLocationInfo", "aSeller_setting");
    }
    public static void setTrademarkLocationInfo(Map<String, Object> map) {
        setValue("TrademarkLocationInfo", map, "aSeller_setting");
    }

    //进货输入信息
    public static Map<String, Object> getBuyInputInfo() {
        return getInfoMap("BuyInputInfo", "aSeller_data");
    }
    public static void setBuyInputInfo(Map<String, Object> map) {
        setValue("BuyInputInfo", map, "aSeller_data");
    }

    //检测证明 国家信息
    public static Map<String, Object> getTestProofCountryInfo(){
        return getInfoMap("TestProofCountryInfo", "aSeller_setting");
    }
    public static void setTestProofCountryInfo(Map<String, Object> info){
        setValue("TestProofCountryInfo", info, "aSeller_setting");
    }

    //检测证明 平台信息
    public static Map<String, Object> getTestProofPlatformInfo(){
        return getInfoMap("TestProofPlatformInfo", "aSeller_setting");
    }
    public static void setTestProofPlatformInfo(Map<String, Object> info){
        setValue("TestProofPlatformInfo", info, "aSeller_setting");
    }

    //启动广告页信息
    public static Map<String, Object> getLaunchAdvInfo(){
        return getInfoMap("LaunchAdvInfo", "aSeller_setting");
    }
    public static void setLaunchAdvInfo(Map<String, Object> info){
        setValue("LaunchAdvInfo", info, "aSeller_setting");
    }

    //证明Input
    public static Map<String, Object> getProofInput() {
        return getInfoMap("ProofInput", "aSeller_data");
    }
    public static void setProofInput(Map<String, Object> map) {
        setValue("ProofInput", map, "aSeller_data");
    }

    //ai关键词
    public static List<Object> getAiKeywordList() {
        return getArrayList("aiKeywordList", "aSeller_data");
    }
    public static void setAiKeywordList(List list) {
        setValue("aiKeywordList", list, "aSeller_data");
    }

    //是否显示AI工具按钮
    public static boolean getAiToolVisible() {
        // Stored as the string "1" or "0". The default "1" makes the button visible until it is
        // turned off.
        return getStringValue("aiToolVisible", "aSeller_data", "1").equals("1");
    }
    public static void setAiToolVisible(boolean visible) {
        // The boolean is turned into "1" or "0" so it goes through setValue's String branch and
        // matches what the getter compares against.
        setValue("aiToolVisible", visible ? "1" : "0", "aSeller_data");
    }

    //AI生成的语言
    public static String getAiGenerateLanguage() {
        // Returns "com" when no generation language has been stored.
        return getStringValue("aiGenerateLanguage", "aSeller_data", "com");
    }
    public static void setAiGenerateLanguage(String str) {
        setValue("aiGenerateLanguage", str, "aSeller_data");
    }
}
