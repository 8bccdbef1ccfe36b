/*
 * Drives the message-reply screen: it parses the message passed in as JSON, fills the activity's
 * title and original-mail views, and turns the activity's button taps into requests on
 * MessageReplyModel. The model reports back through the paired success, error and failure methods,
 * which read the model's result getters and mostly post their work through runOnUiThread before
 * touching views. The template list is requested on creation and cached in templateList, which
 * clickInsert reads; until it arrives, clickInsert requests it again instead of showing a menu.
 * Translation and ChatGPT results end up in the reply input, either directly or through a dialog.
 */
package com.taldelix.aseller.messenger;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMenuView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MessageReplyPresenter {
    private MessageReplyActivity activity;
    private MessageReplyModel model;
    /**
     * Parsed from the constructor's JSON; read here for subject, text, html_embedded, sns_id and
     * order_info.
     */
    private Map messageInfo;
    /**
     * Stays null until getTemplateListSuccess stores the model's result; clickInsert treats null
     * as not loaded yet and an empty list as no templates.
     */
    private ArrayList templateList;

    public MessageReplyPresenter(MessageReplyActivity activity, String initInfoJson) {
        this.activity = activity;
        model = new MessageReplyModel(this);

        Gson gson = new Gson();
        // The TypeToken makes Gson produce a string-keyed map, so nested JSON objects such as
        // order_info come back as maps as well.
        messageInfo = gson.fromJson(initInfoJson, new TypeToken<Map<String, Object>>() {}.getType());
    }

    /**
     * Called by the activity once its views exist, since it writes to etReplyTitle, tvOriginal and
     * wvOriginal.
     */
    public void compileCreated() {
        // 设置 Title
        activity.etReplyTitle.setText("Re: " + ObjectUtil.getString(messageInfo, "subject"));

        // 展示原邮件
        loadOriginalEmail();

        // 优先查询邮件模板
        model.doGetTemplateList();
    }

    /**
     * Plain text always goes into tvOriginal; when html_embedded has content, a style block is
     * injected into it and the WebView replaces the text view on screen.
     */
    private void loadOriginalEmail() {
        activity.tvOriginal.setText(ObjectUtil.getString(messageInfo, "text"));

        String htmlEmbedded = ObjectUtil.getString(messageInfo, "html_embedded");
        if (htmlEmbedded.length() != 0) {
            String styleString = "<style type=\"text/css\"> img {width:100%;height:auto;}body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:14px;word-wrap:break-word;}</style>";
            // The checks run from most to least specific so the style ends up inside a header:
            // before an existing closing tag, right after an opening tag, in a new header after
            // <html>, or, with no html tag at all, in a new html/header prefix. String.replace
            // acts on every occurrence of the tag.
            if (htmlEmbedded.contains("</header>")) {
                htmlEmbedded = htmlEmbedded.replace("</header>", styleString + "</header>");
            } else if (htmlEmbedded.contains("<header>")) {
                htmlEmbedded = htmlEmbedded.replace("<header>", "<header>" + styleString);
            } else if (htmlEmbedded.contains("<html>")) {
                htmlEmbedded = htmlEmbedded.replace("<html>", "<html><header>" + styleString + "</header>");
            } else {
                htmlEmbedded = "<html><header>" + styleString + "</header>" + htmlEmbedded.replace("</html>", "</html>");
            }

            // A null base URL and null history URL load the string as inline HTML decoded as
            // UTF-8.
            activity.wvOriginal.loadDataWithBaseURL(
                    null, htmlEmbedded,
                    "text/html", "utf-8", null
            );
            activity.wvOriginal.setVisibility(View.VISIBLE);
            activity.tvOriginal.setVisibility(View.GONE);
        }

    }

    // 翻译的结果集字符串
    private String stringForTransResultList(ArrayList<Map<String, Object>> transResultList) {
        // Joins each result's dst with blank lines and turns <br/> into newlines; e.g.
        // "Hi<br/>there" and "Bye" build "\n\nHi\nthere\n\nBye", and cutting the first two
        // characters gives "Hi\nthere\n\nBye".
        Iterator<Map<String, Object>> iterator = transResultList.iterator();
        String transResult = "";
        while (iterator.hasNext()) {
            Map<String, Object> transResultInfo = iterator.next();
            String dst = ObjectUtil.getString(transResultInfo, "dst");
            transResult += "\n\n" + dst.replace("<br/>", "\n");
        }
        // Removes the separator added before the first entry; with an empty list the string is
        // empty and substring(2) throws StringIndexOutOfBoundsException.
        transResult = transResult.substring(2);
        return transResult;
    }

    // 翻译生成对话框
    private void showTransInputResult(String retText) {
        // The dialog offers three outcomes for the translated text: Insert replaces the reply
        // input, Copy puts it on the clipboard as plain text, and Cancel only closes.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.TranslateResult)
                .setMessage(retText)
                .setPositiveButton(R.string.Insert, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.etInput.setText(retText);
                    }
                })
                .setNegativeButton(R.string.Copy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ClipboardManager clipboard = (ClipboardManager)
                                activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", retText);
                        clipboard.setPrimaryClip(clip);
                    }
                })
                .setNeutralButton(R.string.Cancel, null)
                .create();
        dialog.show();
    }

    public void clickTranslate() {
        // The text is captured now, so the request made after a language pick uses the input as it
        // was when the menu opened.
        String inputText = activity.etInput.getText().toString();
        if (inputText.length() == 0) {
            activity.showMessage(activity.getResources().getString(R.string.TranslateEmptyReply));
            return;
        }

        // Each menu entry pairs a localized label under "key", which the menu displays, with the
        // code under "value" that is sent to the model; Japanese is sent as "jp" and Spanish as
        // "spa".
        HashMap<String, String> enLanMap = new HashMap<>();
        enLanMap.put("key", activity.getResources().getString(R.string.English));
        enLanMap.put("value", "en");

        HashMap<String, String> jaLanMap = new HashMap<>();
        jaLanMap.put("key", activity.getResources().getString(R.string.Japanese));
        jaLanMap.put("value", "jp");

        HashMap<String, String> itLanMap = new HashMap<>();
        itLanMap.put("key", activity.getResources().getString(R.string.Italian));
        itLanMap.put("value", "it");

        HashMap<String, String> deLanMap = new HashMap<>();
        deLanMap.put("key", activity.getResources().getString(R.string.German));
        deLanMap.put("value", "de");

        HashMap<String, String> esLanMap = new HashMap<>();
        esLanMap.put("key", activity.getResources().getString(R.string.Spanish));
        esLanMap.put("value", "spa");

        ArrayList<Object> lanList = new ArrayList();
        lanList.add(enLanMap);
        lanList.add(jaLanMap);
        lanList.add(itLanMap);
        lanList.add(deLanMap);
        lanList.add(esLanMap);

        PopupMenuView popupMenuView = new PopupMenuView(activity);
        popupMenuView.setMenuList(lanList, "key");
        popupMenuView.setMenuTitle(activity.getResources().getString(R.string.TranslateTo));
        // Runs after the user picks a language; the request is issued first and the loading
        // indicator is cleared later by transInputSuccess.
        popupMenuView.setCompileListener(new Runnable() {
            @Override
            public void run() {
                Map lanInfo = (HashMap) popupMenuView.selectedObj;
                model.doTransContent(inputText, ObjectUtil.getString(lanInfo, "value"));
                activity.showLoading(activity.getResources().getString(R.string.PleaseWait));
            }
        });
        popupMenuView.showAsDropDown(activity.ivTranslate);
    }

    public void clickInsert() {
        // Null means the list has not arrived; this tap only asks for it again, and the user has
        // to tap again once getTemplateListSuccess has stored it.
        if (templateList == null) {
            model.doGetTemplateList();
            return;
        }

        if (templateList.size() == 0) {
            Toast.makeText(activity, R.string.NoTemplate, Toast.LENGTH_SHORT).show();
            return;
        } else {
            PopupMenuView popupMenuView = new PopupMenuView(activity);
            popupMenuView.setMenuList(templateList, "name");
            popupMenuView.setMenuTitle(activity.getResources().getString(R.string.InsertTemplate));
            popupMenuView.setCompileListener(new Runnable() {
                @Override
                public void run() {
                    // Each template map supplies "name" for the menu label and "content" for the
                    // inserted text.
                    Map templateInfo = (Map) popupMenuView.selectedObj;
                    insertTemplate(ObjectUtil.getString(templateInfo, "content"));
                }
            });
            popupMenuView.showAsDropDown(activity.ivInsert);
        }
    }

    /**
     * Fills the template's placeholders from the message's order_info, using English prompts for
     * any empty field, and replaces the whole reply input. Example: "Order +$orderId+<br/>Thanks"
     * with AmazonOrderId "123" becomes "Order 123\nThanks".
     */
    private void insertTemplate(String templateContent) {
        Map orderInfo = ObjectUtil.getMap(messageInfo, "order_info");
        String orderId = ObjectUtil.getString(orderInfo, "AmazonOrderId");
        if (orderId.length() == 0) orderId = "Please enter your Order ID";
        String productTitle = ObjectUtil.getString(orderInfo, "Title");
        if (productTitle.length() == 0) productTitle = "Please enter your product title";
        String purchaseDate = ObjectUtil.getString(orderInfo, "PurchaseDate");
        if (purchaseDate.length() == 0) purchaseDate = "Please enter the order purchase date";
        String brandName = ObjectUtil.getString(orderInfo, "manufacturer");
        if (brandName.length() == 0) brandName = "Please enter the brand name";

        templateContent = templateContent.replace("<br/>", "\n");
        templateContent = templateContent.replace("+$orderId+", orderId);
        templateContent = templateContent.replace("+$productTitle+", productTitle);
        templateContent = templateContent.replace("+$purchaseDate+", purchaseDate);
        templateContent = templateContent.replace("+$brandName+", brandName);
        activity.etInput.setText(templateContent);
    }

    /**
     * The reply is requested for this message's sns_id; getChatGptContentSuccess later fills the
     * input.
     */
    public void clickGPT() {
        activity.showLoading(activity.getResources().getString(R.string.WaitingChatGPT));
        model.doGetChatGptContent(ObjectUtil.getString(messageInfo, "sns_id"));
    }

    public void clickSend() {
        // The body is checked before the title, so with both empty only the body warning shows.
        if (activity.etInput.getText().toString().length() == 0) {
            activity.showMessage(activity.getResources().getString(R.string.ReplyEmptyWarning));
            return;
        }

        if (activity.etReplyTitle.getText().toString().length() == 0) {
            activity.showMessage(activity.getResources().getString(R.string.ReplyEmptyTitleWarning));
            return;
        }

        // The body is sent in the activity's HTML form of the input, while the title is sent as
        // plain text.
        String inputContent = activity.getInputHtml();

        activity.showLoading();
        model.doSendMsg(ObjectUtil.getString(messageInfo, "sns_id"), inputContent, activity.etReplyTitle.getText().toString());
    }

    public void sendMsgSuccess() {
        // Model callbacks change views only inside runOnUiThread, so the work happens on the UI
        // thread whichever thread the model reports from.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 发送成功
                activity.showMessage(
                        model.sendMsg_resultMsg(),
                        2000,
                        new Runnable() {
                            @Override
                            public void run() {
                                // Runs as the completion action handed to showMessage with 2000,
                                // closing the reply screen after the success message.
                                activity.finish();
                            }
                        }
                );
            }
        });
    }

    public void sendMsgError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.sendMsg_resultMsg());
            }
        });
    }

    public void sendMsgFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void getTemplateListSuccess() {
        // Only stores the list, without a UI-thread hop or a menu; the next clickInsert uses it.
        templateList = model.getTemplateList_resultData();
    }

    public void getTemplateListError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getTemplateList_resultMsg());
            }
        });
    }

    public void getTemplateListFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void transInputSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built from the joined results before the loading indicator shown
                // by clickTranslate is hidden.
                showTransInputResult(stringForTransResultList(model.getTransContent_result()));
                activity.hideLoading();
            }
        });
    }

    public void transInputError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the model's error code rather than a message text.
                activity.showMessage("Translate error: " + model.getTransContent_errorCode());
            }
        });
    }

    public void transInputFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void getChatGptContentSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getChatGptContent_resultMsg());
                // Takes the first entry of the response's choices list and copies its message
                // content into the reply input; an empty list leaves the input unchanged.
                ArrayList choices = ObjectUtil.getArrayList(model.getChatGptContent_resultData(), "choices");
                if (choices.size() != 0) {
                    Map choiceInfo = ObjectUtil.getMap(choices.get(0));
                    // This local messageInfo shadows the field and holds the choice's message map,
                    // not the original email.
                    Map messageInfo = ObjectUtil.getMap(choiceInfo, "message");
                    activity.etInput.setText(ObjectUtil.getString(messageInfo, "content"));
                }
            }
        });
    }

    public void getChatGptContentError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getChatGptContent_resultMsg());
            }
        });
    }

    public void getChatGptContentFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
