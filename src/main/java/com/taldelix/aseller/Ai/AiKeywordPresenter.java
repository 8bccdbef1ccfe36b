/*
 * Drives the AI keyword screen by keeping a history of keyword results in dataList, loaded from
 * UserInfo on start and saved back after each change. A picked photo is compressed on a background
 * serial executor and uploaded through the model, and a retry resends an entry's stored file_url.
 * Each successful reply is inserted at the top, and every entry's "index" is renumbered to match
 * its position. Model callbacks post their UI work with runOnUiThread. The selected language key
 * goes with each request, and a web token fetched on start opens a web page.
 */
package com.taldelix.aseller.Ai;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.CompressImage.CompressImageEngine;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.WebViewActivity;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMenuView;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.other.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AiKeywordPresenter {
    private AiKeywordActivity activity;
    private AiKeywordModel model;

    public AiKeywordPresenter(AiKeywordActivity activity) {
        this.activity = activity;
        this.model = new AiKeywordModel(this);
    }

    /**
     * Entries that ObjectUtil.getMap yields as empty are skipped, but kept ones take their
     * position in the stored list as "index". Stored [a, empty, c] therefore gives indexes 0 and 2
     * until the next renumbering.
     */
    public void completeCreate() {
        List<Object> list = UserInfo.getAiKeywordList();
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> retInfo = ObjectUtil.getMap(list.get(i));
            if (retInfo.size() > 0) {
                retInfo.put("index", i);
                dataList.add(retInfo);
            }
        }
        activity.reloadRecyclerView(dataList);

        // Restores the saved language by matching its key. If no item matches, selectedLanguage is
        // left as it was.
        String language = UserInfo.getAiGenerateLanguage();
        ArrayList<Map> listLanguage = getLanguageItems();
        for (Map obj : listLanguage) {
            if (Objects.equals(obj.get("key"), language)) {
                setSelectedLanguage(obj);
                break;
            }
        }

        model.doGetGptAuth();
    }

    /**
     * Builds a new list on every call. Each entry's "key" is sent to the server as the country,
     * and its "en" or "cn" label is shown depending on UserInfo.isChinese().
     */
    private ArrayList getLanguageItems() {
        ArrayList list = new ArrayList();

        Map<String, String> map1 = new HashMap<>();
        map1.put("key", "com");
        map1.put("en", "English(com)");
        map1.put("cn", "英语(com)");
        list.add(map1);

        Map<String, String> map2 = new HashMap<>();
        map2.put("key", "ca");
        map2.put("en", "English(ca)");
        map2.put("cn", "英语(ca)");
        list.add(map2);

        Map<String, String> map3 = new HashMap<>();
        map3.put("key", "co.uk");
        map3.put("en", "English(co.uk)");
        map3.put("cn", "英语(co.uk)");
        list.add(map3);

        Map<String, String> map4 = new HashMap<>();
        map4.put("key", "de");
        map4.put("en", "German(de)");
        map4.put("cn", "德语(de)");
        list.add(map4);

        Map<String, String> map5 = new HashMap<>();
        map5.put("key", "es");
        map5.put("en", "Spanish(es)");
        map5.put("cn", "西班牙语(es)");
        list.add(map5);

        Map<String, String> map9 = new HashMap<>();
        map9.put("key", "fr");
        map9.put("en", "French(fr)");
        map9.put("cn", "法语(fr)");
        list.add(map9);

        Map<String, String> map10 = new HashMap<>();
        map10.put("key", "in");
        map10.put("en", "Hindi(in)");
        map10.put("cn", "印地语(in)");
        list.add(map10);

        Map<String, String> map14 = new HashMap<>();
        map14.put("key", "co.jp");
        map14.put("en", "Japanese(co.jp)");
        map14.put("cn", "日语(co.jp)");
        list.add(map14);

        return list;
    }

    private Map<String, String> selectedLanguage;

    private void setSelectedLanguage(Map<String, String> language) {
        selectedLanguage = language;
        // With an English UI and key "de", the label reads the GenerateLanguage string, then " -
        // German(de)".
        activity.rtvLanguage.setText(String.format("%s - %s", activity.getString(R.string.GenerateLanguage), selectedLanguage.get(UserInfo.isChinese() ? "cn" : "en")));
    }

    private AiKeywordItemTool.OnClickAiKeywordItemViewListener itemViewEventListener;

    /**
     * Created lazily once and then reused, so every row shares the same listener instance.
     */
    public AiKeywordItemTool.OnClickAiKeywordItemViewListener getItemViewEventListener() {
        if (itemViewEventListener == null) {
            itemViewEventListener = new AiKeywordItemTool.OnClickAiKeywordItemViewListener() {
                @Override
                public void onClickItemView(RecyclerView.ViewHolder viewHolder, Map<String, Object> retInfo) {

                }

                @Override
                public void onClickItemView_longTap(RecyclerView.ViewHolder viewHolder, Map<String, Object> retInfo) {
                    longTapItem(viewHolder.itemView, retInfo);
                }

                @Override
                public void onClickItemView_imgView(RecyclerView.ViewHolder viewHolder, Map<String, Object> retInfo) {
                    ArrayList list = new ArrayList();
                    list.add(ObjectUtil.getString(retInfo, "file_url"));
                    activity.toPhotoPagerActivity(list, 0, null);
                }

                @Override
                public void onClickItemView_retry(RecyclerView.ViewHolder viewHolder, Map<String, Object> retInfo) {
                    retryItem(viewHolder.itemView, retInfo);
                }

                @Override
                public void onClickItemView_tagView(RecyclerView.ViewHolder viewHolder, Map<String, Object> retInfo, String keyword) {
                    // The keyword is appended as is, and only its spaces become %20 before
                    // parsing, so "red shoe" ends in "?k=red%20shoe".
                    String url = "https://www.amazon.com/s?k=" + keyword;

                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(url.replace(" ", "%20"));
                    intent.setData(uri);
                    activity.startActivity(intent);
                }
            };
        }
        return itemViewEventListener;
    }

    public void showChangeLanguageView() {
        PopupMenuView popupMenu = new PopupMenuView(activity);
        popupMenu.setMenuList(getLanguageItems(), UserInfo.isChinese() ? "cn" : "en");
        popupMenu.setListener(new PopupMenuView.PopupMenuViewListener() {
            @Override
            public void popupMenuView_didSelected(PopupMenuView popupMenuView, int i, Object object) {
                setSelectedLanguage((Map) object);
                // The key is persisted so the next completeCreate restores the same selection.
                UserInfo.setAiGenerateLanguage(selectedLanguage.get("key"));
            }
        });
        popupMenu.showAsDropDownCenter(activity.rtvLanguage);
    }

    // The old entry is dropped; a successful refresh adds the new result at the top
    private void retryItem(View view, Map<String, Object> retInfo) {
        activity.showLoading();
        // The language is read at retry time, so a retry uses the current selection, not the one
        // the entry was first made with.
        model.doGetAiKeywordList(ObjectUtil.getString(retInfo, "file_url"), selectedLanguage.get("key"));
        dataList.remove(retInfo);
    }

    /**
     * Offers a single Delete item. After removal, the remaining entries are renumbered 0 to n-1,
     * redrawn and saved.
     */
    private void longTapItem(View view, Map<String, Object> retInfo) {
        PopupMenuView popupMenu = new PopupMenuView(activity);
        ArrayList list = new ArrayList();
        list.add(activity.getString(R.string.Delete));
        popupMenu.setMenuList(list, null);
        popupMenu.setCompileListener(new Runnable() {
            @Override
            public void run() {
                dataList.remove(retInfo);

                if (dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).put("index", i);
                    }
                }
                activity.reloadRecyclerView(dataList);
                UserInfo.setAiKeywordList(dataList);
            }
        });
        popupMenu.showAsDropCenter(view);
    }

    private ImageEngine imageEngine;

    private ImageEngine getImageEngine() {
        if (imageEngine == null) {
            imageEngine = GlideEngine.createGlideEngine();
        }
        return imageEngine;
    }

    private LocalMedia media;

    /**
     * The picker is limited to exactly one image, so result.get(0) is the only selection.
     */
    public void selectPhoto() {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(getImageEngine())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setPermissionDeniedListener(null)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        media = result.get(0);
                        compressAndUpload(media.getRealPath());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Newest entries come first because results are inserted at position 0. Each entry's "index"
     * equals its position after every insert or delete.
     */
    private ArrayList<Map> dataList = new ArrayList<Map>();
    /**
     * This is the web token from the auth reply. While it is null or empty, clickMore fetches it
     * instead of opening the page.
     */
    private String gptAuth;

    public void clickMore() {
        // With no token yet, this only starts the fetch and hides the loader on success; the user
        // must tap again to open the page.
        if (gptAuth == null || gptAuth.length() == 0) {
            activity.showLoading();
            model.doGetGptAuth();
        } else {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("Title", activity.getString(R.string.DataAnalysis));
            String url = "https://ai.keyword-service.example/welcome?token=" + gptAuth;
            intent.putExtra("URL", url);
            activity.startActivity(intent);
        }
    }

    public void clearHistory() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.ClearAiKeywordMsg)
                .setNegativeButton(R.string.Cancel, null)
                .setPositiveButton(R.string.Clear, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dataList.clear();
                        activity.reloadRecyclerView(dataList);
                        UserInfo.setAiKeywordList(dataList);
                    }
                })
                .show();
    }

    /**
     * The footer style depends only on whether the history is empty.
     */
    public void onFooter() {
        if (dataList.size() == 0) {
            activity.setFooterStyle(4);
        } else {
            activity.setFooterStyle(1);
        }
    }

    /**
     * Inserting at 0 shifts every other entry, hence the full renumbering. For example, [A(0),
     * B(1)] plus C becomes [C(0), A(1), B(2)] before it is redrawn and saved.
     */
    private void handleRetInfo(Map<String, Object> retInfo) {
        dataList.add(0, retInfo);
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).put("index", i);
        }
        activity.reloadRecyclerView(dataList);
        UserInfo.setAiKeywordList(dataList);
    }

    /**
     * SERIAL_EXECUTOR runs tasks one at a time in submission order, so compressions never overlap.
     * The upload request is started from that background thread, and an IOException is reported on
     * the UI thread.
     */
    public void compressAndUpload(Object obj) {
        activity.showLoading();
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The compressed stream is kept in a field so closeImg can release it once the
                    // upload succeeds.
                    tmpImgStream = new CompressImageEngine(activity, obj).compress2OutStream();
                    model.doUploadImageToGpt(tmpImgStream, selectedLanguage.get("key"));
                } catch (IOException e) {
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

    private ByteArrayOutputStream tmpImgStream;

    /**
     * Errors from close are ignored, and the field is cleared only when close returns normally.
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
     * The token is read from data.web_token and assigned before the UI post, so a later clickMore
     * sees it.
     */
    public void getGptAuthSuccess() {
        Map<String, Object> auth = model.getGptAuth_data();
        gptAuth = ObjectUtil.getString(auth, "web_token");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
            }
        });
    }

    /**
     * Error callbacks show the server's own msg from the stored error body.
     */
    public void getGptAuthError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getGptAuth_msg());
            }
        });
    }

    public void getGptAuthFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void getAiKeywordListSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                handleRetInfo(model.getAiKeywordList_data());
                activity.hideLoading();
            }
        });
    }

    public void getAiKeywordListError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getAiKeywordList_msg());
            }
        });
    }

    public void getAiKeywordListFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * The image stream is closed before the UI update is posted.
     */
    public void uploadImageToGptSuccess() {
        closeImg();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                handleRetInfo(model.uploadImageToGpt_data());
                activity.hideLoading();
            }
        });
    }

    public void uploadImageToGptError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.uploadImageToGpt_msg());
            }
        });
    }

    public void uploadImageToGptFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }
}
