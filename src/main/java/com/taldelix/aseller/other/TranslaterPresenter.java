/*
 * Holds the chosen source and target languages and drives translation: every language change and
 * every tap on the translate button calls startTranslate, which sends the current input text and
 * both language codes to the model. The model reports back through the three trans* callbacks,
 * which post to the UI thread before reading the model's stored response and updating the
 * activity. completeCreate must run once before anything else, since it creates both language maps
 * that the other methods dereference.
 */
package com.taldelix.aseller.other;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMenuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TranslaterPresenter{
    private TranslaterActivity activity;
    private TranslaterModel model;

    private String TAG = "TranslaterPresenter";
    private String myMaskId;
    private Map myMaskInfo;

    private int loadingType = 0;
    private boolean isEnd = false;
    private boolean isNetError = false;
    private ArrayList dataList = new ArrayList();
    private int page = 0;

    private String fromText = "";
    /**
     * Each language is a map with "key", the label shown in tvFrom or tvTo, and "code", the value
     * sent in the request.
     */
    private Map<String, String> fromLanguage;
    private Map<String, String> toLanguage;

    public TranslaterPresenter(TranslaterActivity activity, String fromText) {
        this.activity = activity;
        this.fromText = fromText;
        this.model = new TranslaterModel(this);
    }

    public void completeCreate() {
        // The source defaults to "auto". The target defaults to Chinese when
        // CommonUtils.isChinese() is true and to English otherwise.
        fromLanguage = new HashMap<>();
        fromLanguage.put("key", activity.getString(R.string.Auto));
        fromLanguage.put("code", "auto");
        activity.tvFrom.setText(R.string.Auto);
        toLanguage = new HashMap<>();
        if(CommonUtils.isChinese()){
            toLanguage.put("key", activity.getString(R.string.Chinese));
            toLanguage.put("code", "zh");
            activity.tvTo.setText(R.string.Chinese);
        }else {
            toLanguage.put("key", activity.getString(R.string.English));
            toLanguage.put("code", "en");
            activity.tvTo.setText(R.string.English);
        }
        activity.etOriginal.setText(fromText);
        // Translates the passed-in text at once, so the screen opens showing a result.
        startTranslate();
    }

    public void exchangeFromTo(){
        // New maps are built, so the swap copies entries rather than sharing the old map objects.
        Map<String, String> tempFrom = new HashMap<>();
        tempFrom.putAll(this.toLanguage);
        Map<String, String> tempTo = new HashMap<>();
        // "auto" is not offered as a target, so when the source is auto the new target falls back
        // to the device-language default. For example, from jp to en becomes from en to jp, while
        // from auto to en on a non-Chinese device becomes from en to en.
        if(fromLanguage.get("code").equals("auto")) {
            if (CommonUtils.isChinese()) {
                tempTo.put("key", activity.getString(R.string.Chinese));
                tempTo.put("code", "zh");
            } else {
                tempTo.put("key", activity.getString(R.string.English));
                tempTo.put("code", "en");
            }
        }else {
            tempTo.putAll(this.fromLanguage);
        }
        this.fromLanguage = tempFrom;
        this.toLanguage = tempTo;
        activity.tvFrom.setText(this.fromLanguage.get("key"));
        activity.tvTo.setText(this.toLanguage.get("key"));
        this.startTranslate();
    }

    public void switchFrom() {
        // The source menu lists auto plus six languages, and each entry is a key/code map shown by
        // its "key" label.
        final ArrayList<Object> menuList = new ArrayList<>();
        HashMap map = new HashMap();
        map.put("key", activity.getString(R.string.Auto));map.put("code", "auto");
        menuList.add(map);
        map = new HashMap();
        map.put("key", activity.getString(R.string.Chinese));map.put("code", "zh");
        menuList.add(map);
        map = new HashMap();
        map.put("key", activity.getResources().getString(R.string.English));map.put("code", "en");
        menuList.add(map);
        map = new HashMap();
        map.put("key", activity.getResources().getString(R.string.Japanese));map.put("code", "jp");
        menuList.add(map);
        map = new HashMap();
        map.put("key", activity.getResources().getString(R.string.Italian));map.put("code", "it");
        menuList.add(map);
        map = new HashMap();
        map.put("key", activity.getResources().getString(R.string.German));map.put("code", "de");
        menuList.add(map);
        map = new HashMap();
        map.put("key", activity.getResources().getString(R.string.Spanish));map.put("code", "spa");
        menuList.add(map);
        final PopupMenuView menuView = new PopupMenuView(activity);
        menuView.setMenuList(menuList, "key");
        menuView.setCompileListener(new Runnable() {
            @Override
            public void run() {
                // The chosen entry replaces the source map and a new translation starts right
                // away.
                fromLanguage = (Map<String, String>)menuView.selectedObj;
                activity.tvFrom.setText(fromLanguage.get("key"));
                startTranslate();
            }
        });
        menuView.showAsDropDown(activity.tvFrom);
    }

    public void switchTo() {
        // The target menu has the same six languages as the source menu but no auto entry.
        final ArrayList<Object> menuList = new ArrayList<>();
        HashMap map = new HashMap();
        map.put("key", activity.getString(R.string.Chinese));map.put("code", "zh");
        menuList.add(map);
        map = new HashMap();
        map.put("key", activity.getResources().getString(R.string.English));map.put("code", "en");
        menuList.add(map);
        map = new HashMap();
        map.put("key", activity.getResources().getString(R.string.Japanese));map.put("code", "jp");
        menuList.add(map);
        map = new HashMap();
        map.put("key", activity.getResources().getString(R.string.Italian));map.put("code", "it");
        menuList.add(map);
        map = new HashMap();
        map.put("key", activity.getResources().getString(R.string.German));map.put("code", "de");
        menuList.add(map);
        map = new HashMap();
        map.put("key", activity.getResources().getString(R.string.Spanish));map.put("code", "spa");
        menuList.add(map);
        final PopupMenuView menuView = new PopupMenuView(activity);
        menuView.setMenuList(menuList, "key");
        menuView.setCompileListener(new Runnable() {
            @Override
            public void run() {
                // As for the source, the chosen entry replaces the target map, updates its label
                // and retranslates.
                toLanguage = (HashMap)menuView.selectedObj;
                activity.tvTo.setText(toLanguage.get("key"));
                startTranslate();
            }
        });
        menuView.showAsDropDown(activity.tvTo);
    }

    public void startTranslate(){
        activity.showLoading();
        // Reads the text box at call time, so edits made since the last request are included.
        this.model.doTransContent(activity.etOriginal.getText().toString(), this.fromLanguage.get("code"), this.toLanguage.get("code"));
    }

    // Joins the translated paragraphs with blank lines
    private String stringForTransResultList(ArrayList<Map<String, Object>> resultList){
        // Each item gets a "\n\n" prefix, and the first two characters are cut at the end. For
        // example, dst values "a" and "b<br/>c" give "\n\na\n\nb\nc", which is returned as
        // "a\n\nb\nc". An empty list returns "".
        String result = "";
        for (Map<String, Object> map : resultList) {
            result += "\n\n" + ObjectUtil.getString(map,"dst").replace("<br/>", "\n");
        }
        return result.isEmpty() ? result : result.substring(2);
    }


    public void transInputSuccess(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread because it touches views and is called from the model's
                // network callback. The result list is read from the model's stored response when
                // the runnable runs.
                activity.tvResult.setText(stringForTransResultList(model.getTransContent_result()));
                activity.hideLoading();
            }
        });
    }


    public void transInputError(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The code shown comes from the "error_code" field of the error response the model
                // stored.
                activity.showMessage("Translate error: " + model.getTransContent_errorCode());
            }
        });
    }

    public void transInputFailure(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

}
