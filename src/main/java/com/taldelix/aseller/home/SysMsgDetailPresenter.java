/*
 * Shows one system message in SysMsgDetailActivity. The constructor takes the item map passed
 * under "initInfo", and completeCreate requests the message's details by its id. On success,
 * setupMsgDetail wraps the text runs of the returned HTML in a 15px span, caps image width and
 * loads the result into the activity's WebView. Model callbacks are posted to the UI thread before
 * they touch views.
 */
package com.taldelix.aseller.home;

import android.os.Bundle;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SysMsgDetailPresenter {
    private SysMsgDetailModel model;
    private SysMsgDetailActivity activity;
    private Map itemInfo;

    public SysMsgDetailPresenter(SysMsgDetailActivity activity) {
        this.activity = activity;
        model = new SysMsgDetailModel(this);

        Bundle bundle = activity.getIntent().getExtras();
        // The launching Intent must carry extras holding "initInfo"; SysMessagesPresenter supplies
        // a HashMap there.
        itemInfo = (Map) bundle.get("initInfo");
    }

    public void completeCreate() {
        activity.showLoading();
        model.doGetSysMsgDetail(ObjectUtil.getString(itemInfo, "id"));
    }

    private void setupMsgDetail(Map info) {
        String title = ObjectUtil.getString(info, "article_title");
        activity.tvTitle.setText(title);

        String content = ObjectUtil.getString(info, "article_content");
        List<String> list = strListFromHtml(content);
        for (String str : list) {
            String tag = "<span style=\"font-size: 15px;\">" + str + "</span>";
            // A text run is replaced only where it fills the whole gap between two tags, or
            // between a tag and an end of the string; Pattern.quote and Matcher.quoteReplacement
            // keep characters such as "." or "$" literal.
            content = content.replaceAll("(?<=^|>)" + Pattern.quote(str) + "(?=<|$)", Matcher.quoteReplacement(tag));
        }

        // 限制图片最大宽度
        content = content.replace("<img", "<img style=\"max-width:100%;overflow:hidden;\" ");

        activity.webView.loadDataWithBaseURL(null,
                content, "text/html", "utf-8", null);
    }

    // 从html中提取标签之间的文本
    private List strListFromHtml(String content) {
        // Walks the string tag by tag and collects text between tags. It skips text right after a
        // tag containing "<style", runs that are only whitespace, and repeats. For "a<img />b",
        // "a" is dropped because no tag precedes it, and "b", the tail with no further "<", is
        // added without the whitespace or repeat check.
        List<String> list = new ArrayList<>();

        String remaining = "" + content;
        String tag = null;

        // a<img />b
        while (remaining.length() != 0) {
            int index = remaining.indexOf("<");
            if (index != -1) {
                if (index != 0) {
                    if (tag != null && !tag.contains("<style")) {
                        String str = remaining.substring(0, index);

                        String _str = str.replace("\n", "");
                        _str = _str.replace("\t", "");
                        _str = _str.replace("\r", "");
                        _str = _str.replace(" ", "");

                        if (_str.length() != 0) {
                            if (!list.contains(str)) list.add(str);
                        }
                    }
                    remaining = remaining.substring(index);
                }
                index = remaining.indexOf(">");
                if (index != -1) {
                    if (index != 0) {
                        index += 1;
                        tag = remaining.substring(0, index);
                        remaining = remaining.substring(index);
                    } else {
                        break;
                    }
                } else {
                    // A "<" with no closing ">" ends the scan, so text after it is not collected.
                    break;
                }
            } else {
                list.add(remaining);
                break;
            }
        }

        return list;
    }

    /**
     * Only this path calls hideLoading before filling the views.
     */
    public void getSysMsgDetailSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                setupMsgDetail(model.getSysMsgDetail_data());
            }
        });
    }

    public void getSysMsgDetailError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getSysMsgDetail_msg());
            }
        });
    }

    public void getSysMsgDetailFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
