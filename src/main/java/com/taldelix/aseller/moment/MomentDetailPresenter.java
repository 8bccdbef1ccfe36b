/*
 * Drives the moment detail screen: it parses the moment passed in as JSON, fills the activity's
 * views from that map, and sends user actions (like, comment, reply, delete, open a profile or
 * photo) to MomentDetailModel. The model reports back through paired Success, Error and Failure
 * methods, which wrap their view work in runOnUiThread so they can be called from any thread. The
 * moment map in dataMap is the shared state: every render reads it, and the like and comment
 * callbacks edit it in place and then redraw. The comment last tapped is kept in
 * operationCommentInfo so that the menu, the reply box and the delete request all act on it.
 */
package com.taldelix.aseller.moment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.InputView;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMenuView;
import com.taldelix.aseller.common.UserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class MomentDetailPresenter {

    private MomentDetailActivity activity;
    private MomentDetailModel model;

    /**
     * Current moment as a nested map. It starts as the "momentInfo" object from the constructor's
     * JSON and is replaced by the "info" object once the detail request succeeds.
     */
    private Map dataMap;
    /**
     * Copy of the comment last tapped or long-pressed. Null means a new comment targets the moment
     * itself, which makes onSubmit send reply id "0".
     */
    private Map operationCommentInfo;
    /**
     * Row view of that comment, used as the anchor for the popup menu.
     */
    private View operationCommentItemView;

    /**
     * Created lazily by getInputView and reused for both comments and replies.
     */
    private InputView inputView;
    /**
     * Signed-in user's mask, read once at construction. Its mask_id is compared with comment and
     * moment authors to decide what the user may delete.
     */
    private Map  myMaskInfo;
    private String myMaskId;

    /**
     * Expects dataString to be a JSON object whose "momentInfo" member holds the moment. Gson
     * turns it into nested maps, and only that member is kept.
     */
    public MomentDetailPresenter(MomentDetailActivity activity, String dataString) {
        this.activity = activity;
        model = new MomentDetailModel(this);

        myMaskInfo = UserInfo.getMaskInfo();
        myMaskId = ObjectUtil.getString(myMaskInfo, "mask_id");
        Gson gson = new Gson();
        Map resultMap = gson.fromJson(dataString,new TypeToken<Map<String,Object>>(){}.getType());
        dataMap = ObjectUtil.getMap(resultMap, "momentInfo");
    }

    /**
     * Renders the passed-in data at once so the screen isn't empty, then shows the spinner and
     * asks the model for the full detail, which arrives in getMomentDetailSuccess.
     */
    public void completeCreate(){
        setupDetailInfo();

        activity.pbLoading.setVisibility(View.VISIBLE);
        model.doGetMomentDetail(ObjectUtil.getString(dataMap, "id"), ObjectUtil.getString(UserInfo.getMaskInfo(), "mask_id"));
    }

    /**
     * Can be called again after dataMap changes, because each section resets its views before
     * filling them.
     */
    public void setupDetailInfo(){
        setupMaskInfo(ObjectUtil.getMap(dataMap, "post_mask"));

        String content = ObjectUtil.getString(dataMap, "article_content");
        activity.tvContent.setText(content);

        String createTime = ObjectUtil.getString(dataMap, "create_time");
        createTime = transDate(createTime);
        activity.tvWhen.setText(createTime);

        ArrayList attachmentsInfo = ObjectUtil.getArrayList(dataMap, "attachments_info");
        setupImage(activity.iv1, attachmentsInfo, 0);
        setupImage(activity.iv2, attachmentsInfo, 1);
        setupImage(activity.iv3, attachmentsInfo, 2);
        setupImage(activity.iv4, attachmentsInfo, 3);
        setupImage(activity.iv5, attachmentsInfo, 4);
        setupImage(activity.iv6, attachmentsInfo, 5);
        setupImage(activity.iv7, attachmentsInfo, 6);
        setupImage(activity.iv8, attachmentsInfo, 7);
        setupImage(activity.iv9, attachmentsInfo, 8);

        // The delete button appears only when the moment's mask_id matches the signed-in user's.
        String maskId = ObjectUtil.getString(dataMap, "mask_id");
        if (maskId.equals(myMaskId)) {
            activity.tvDelete.setVisibility(View.VISIBLE);
        } else {
            activity.tvDelete.setVisibility(View.GONE);
        }

        // Passing null makes setupLikeInfo read the like list from dataMap.
        setupLikeInfo(null);

        setupReplyInfo();
    }

    /********************** information module: image list ************************************/

    private void setupImage(ImageView imageView, ArrayList attachmentsInfo, int index) {
        if (attachmentsInfo != null && attachmentsInfo.size() > index) {
            imageView.setVisibility(View.VISIBLE);
            Map attachmentMap = (Map) attachmentsInfo.get(index);
            String urlString = ObjectUtil.getString(attachmentMap, "storage_filename");
            ImageUtil.loadImage(imageView, R.mipmap.default_moment, urlString);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Parses a UTC timestamp in yyyy-MM-dd HH:mm:ss form and turns it into a relative time via
     * CommonUtils.getSinceTime. If parsing or conversion throws, the exception is swallowed and
     * the raw string is returned unchanged.
     */
    private String transDate(String createTime){
        try {
            SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = sdf.parse(createTime);
            createTime = CommonUtils.getSinceTime(date);
        } catch (Exception e) {
        }
        return createTime;
    }

    /********************** information module: person info ************************************/

    private void setupMaskInfo(Map maskInfo){
        String maskName = ObjectUtil.getString(maskInfo, "mask_name");
        activity.tvNickname.setText(maskName);

        int sellerTag = ObjectUtil.getInt(maskInfo, "seller_tag");
        if (sellerTag == -1) {
            activity.rtvLevel.setText(R.string.SellerLevelPrivate);
        } else if (sellerTag == 1) {
            activity.rtvLevel.setText(R.string.SellerLevel1);
        } else if (sellerTag == 2) {
            activity.rtvLevel.setText(R.string.SellerLevel2);
        } else if (sellerTag == 3) {
            activity.rtvLevel.setText(R.string.SellerLevel3);
        } else if (sellerTag == 4) {
            activity.rtvLevel.setText(R.string.SellerLevel4);
        } else if (sellerTag == 5) {
            activity.rtvLevel.setText(R.string.SellerLevel5);
        } else if (sellerTag == 99) {
            activity.rtvLevel.setText(R.string.SellerLevelNot);
        } else if (sellerTag == 990) {
            activity.rtvLevel.setText("aSeller");
        } else if (sellerTag == 991) {
            activity.rtvLevel.setText(R.string.SellerLevelExpert);
        } else {
            activity.rtvLevel.setText("" + sellerTag);
        }

        // Gender "1" or "2" picks the male or female placeholder shown while the portrait loads.
        // Anything else keeps the default image.
        String genderV = ObjectUtil.getIntString(maskInfo, "gender");
        int initImageId = R.mipmap.default_moment;
        if (genderV.equals("1")) {
            initImageId = R.mipmap.avatar_male;
        } else if (genderV.equals("2")) {
            initImageId = R.mipmap.avatar_female;
        }
        String portraitURL = ObjectUtil.getString(maskInfo, "portrait");
        ImageUtil.loadImage(activity.ivAvatar, initImageId, portraitURL);
    }

    /********************** operation module: like list ************************************/

    private boolean setupLikeInfo(ArrayList upInfo){
        int isLike = ObjectUtil.getInt(dataMap, "is_up");
        // An is_up of 1 means the user already liked the moment, which gives a red icon and a
        // Cancel label. Otherwise the icon is gray and the like label is shown.
        if (isLike == 1) {
            activity.ivOperationLike.setColorFilter(Color.parseColor("#EE5353"));
            activity.tvOperationLike.setText(R.string.Cancel);
        } else {
            int color = activity.getResources().getColor(R.color.gray,null);
            activity.ivOperationLike.setColorFilter(color);
            activity.tvOperationLike.setText(R.string.MomentLike);
        }

        if (upInfo == null || upInfo.size() == 0) {
            upInfo = ObjectUtil.getArrayList(dataMap, "up_info");
        }

        // The card is hidden and the old name views are cleared first, so a redraw after a like
        // toggle doesn't duplicate names.
        activity.cvLikes.setVisibility(View.GONE);
        activity.fbLikeList.removeAllViews();
        int amount = upInfo.size();
        if (amount != 0) {
            activity.cvLikes.setVisibility(View.VISIBLE);

            // i is advanced inside the body so the check below can tell whether another name
            // follows. With three likers the labels become "A, ", "B, " and "C".
            for (int i=0; i<amount; ) {
                Map upMap = (Map) upInfo.get(i);

                String name = ObjectUtil.getString(upMap, "mask_name");
                i++;
                if (i < amount) {
                    name += ", ";
                }

                View itemView = LayoutInflater.from(activity).inflate(R.layout.text_view, null);
                TextView textView = itemView.findViewById(R.id.tv_text);
                textView.setText(name);
                itemView.setOnClickListener(o -> {onClickMask(o);});
                // The liker's map is stored as the view tag so onClickMask can open that profile.
                itemView.setTag(upMap);
                activity.fbLikeList.addView(itemView);
            }

            return true;
        }

        return false;
    }

    /**
     * Accepts either a view whose tag holds a mask map (name and avatar clicks) or the map itself
     * (the reply-name span). Any other argument leaves the map empty, and an empty map opens
     * nothing.
     */
    private void onClickMask(Object o) {
        Map maskInfo = new HashMap();
        if (o instanceof View) {
            o = ((View)o).getTag();
            maskInfo = ObjectUtil.getMap(o);
        } else if (o instanceof Map) {
            maskInfo = (Map) o;
        }

        if (maskInfo.size() != 0) {
            activity.toPersonDetailView(maskInfo);
        }
    }

    /********************** operation module: comment list ************************************/

    private boolean setupReplyInfo(){
        // Rebuilds the comment card from dataMap's reply_info in list order, and hides the card
        // when there are no comments.
        ArrayList replyInfo = ObjectUtil.getArrayList(dataMap, "reply_info");
        activity.cvComments.setVisibility(View.GONE);
        activity.vgComments.removeAllViews();
        if (replyInfo.size() != 0) {
            activity.cvComments.setVisibility(View.VISIBLE);
            for (Iterator iterator = replyInfo.iterator(); iterator.hasNext();) {
                Map replyMap = (Map) iterator.next();

                View itemView = getCommentItem(replyMap);
                activity.vgComments.addView(itemView);
            }

            return true;
        }

        return false;
    }

    /**
     * Builds one comment row. The argument is the whole comment map: its "reply_info" member
     * describes the writer, "create_time" and "article_content" belong to the comment itself, and
     * the replied-to mask is looked up with the keys "reply_mask" and "replay_mask".
     */
    private View getCommentItem(Map maskInfo){
        View view = LayoutInflater.from(activity).inflate(R.layout.moment_detail_reply_item, null);

        Map compileMaskInfo = ObjectUtil.getMap(maskInfo, "reply_info");

        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        String genderV = ObjectUtil.getIntString(compileMaskInfo, "gender");
        int initImageId = R.mipmap.default_moment;
        if (genderV.equals("1")) {
            initImageId = R.mipmap.avatar_male;
        } else if (genderV.equals("2")) {
            initImageId = R.mipmap.avatar_female;
        }
        String portrait = ObjectUtil.getString(compileMaskInfo, "portrait");
        ImageUtil.loadImage(ivAvatar, initImageId, portrait);
        // Avatar and nickname carry the writer's map as their tag, so a tap opens that profile
        // through onClickMask.
        ivAvatar.setTag(compileMaskInfo);
        ivAvatar.setOnClickListener(o -> {onClickMask(o);});

        TextView tvNickname = view.findViewById(R.id.tv_nickname);
        String maskName = ObjectUtil.getString(compileMaskInfo, "mask_name");
        tvNickname.setText(maskName);
        tvNickname.setTag(compileMaskInfo);
        tvNickname.setOnClickListener(o -> {onClickMask(o);});

        TextView tvWhen = view.findViewById(R.id.tv_when);
        String createTime =  ObjectUtil.getString(maskInfo, "create_time");
        createTime = transDate(createTime);
        tvWhen.setText(createTime);

        TextView tvComment = view.findViewById(R.id.tv_comment);
        Map replyMaskInfo = ObjectUtil.getMap(maskInfo, "reply_mask", "replay_mask");
        String replyMaskName = ObjectUtil.getString(replyMaskInfo, "mask_name");
        String contentString = ObjectUtil.getString(maskInfo, "article_content");
        // Without a replied-to name the text is just the content. Otherwise it reads reply prefix
        // + name + ": " + content.
        if (replyMaskName.length() == 0) {
            tvComment.setText(contentString);
        } else {
            String replyString = activity.getResources().getString(R.string.Reply);
            String totalString = replyString + replyMaskName + ": " + contentString;
            SpannableString spannableString = new SpannableString(totalString);
            // end runs one character past the name, so the clickable span covers the name and its
            // colon. With a 6-character prefix and the name "Ann", the span covers characters 6 to
            // 9.
            int end = replyString.length() + replyMaskName.length() + 1;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onClickMask(replyMaskInfo);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#ff5469D4"));
                    ds.setFakeBoldText(true);
                }
            };
            spannableString.setSpan(clickableSpan, replyString.length(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvComment.setText(spannableString);
        }

        // A tap on the comment text goes to handleCommentItemView and a long press goes to
        // longHandleCommentItemView; both receive the row and the comment map. Returning true
        // marks the long press as handled.
        tvComment.setOnTouchListener(new CustomTextViewTouchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCommentItemView(view, maskInfo);
            }
        }, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longHandleCommentItemView(view, maskInfo);
                return true;
            }
        }));

        return view;
    }

    /**
     * Creates the input bar on first use. On submit it closes the bar and sends the text with
     * reply id "0" for a top-level comment, or with the id of the comment in operationCommentInfo
     * when replying. The result comes back in addCommentSuccess.
     */
    private InputView getInputView(){
        if (inputView == null) {
            inputView = new InputView(activity);
            inputView.setListener(new InputView.InputBarSubmitListener(){
                @Override
                public void onSubmit(InputView view, String inputString, com.luck.picture.lib.entity.LocalMedia picUrl) {
                    getInputView().dismiss();
                    String replyId = "0";
                    if (operationCommentInfo != null) {
                        replyId = ObjectUtil.getString(operationCommentInfo, "id");
                    }
                    activity.pbLoading.setVisibility(View.VISIBLE);
                    model.doAddComment(myMaskId, ObjectUtil.getString(dataMap, "id"), replyId, inputString);
                }
            });
        }

        return inputView;
    }

    /**
     * Opens the author's profile only when post_mask isn't empty.
     */
    public void clickAuthor(){
        Map object = ObjectUtil.getMap(dataMap, "post_mask");
        if (object.size() != 0) {
            activity.toPersonDetailView(object);
        }
    }

    public void clickImageView(View view) {
        // The view's tag minus 1001 is the photo index, so a tag of 1003 opens the third
        // attachment, index 2.
        int index = ObjectUtil.getInt(view.getTag()) - 1001;

        // Passes every attachment URL in list order, so the pager can swipe through all of them
        // starting at index.
        ArrayList attachmentsInfo = ObjectUtil.getArrayList(dataMap, "attachments_info");
        ArrayList urlList = new ArrayList();
        for (Iterator iterator = attachmentsInfo.iterator(); iterator.hasNext();) {
            Map map = (Map) iterator.next();
            String string = ObjectUtil.getString(map, "storage_filename");
            urlList.add(string);
        }

        activity.toPhotoPagerActivity(urlList, index, view);
    }

    /**
     * Sends type "1" to like and "2" to cancel an existing like. dataMap is updated only when
     * likeMomentItemSuccess reports back.
     */
    public void clickLike(){
        activity.pbLoading.setVisibility(View.VISIBLE);
        int isLike = ObjectUtil.getInt(dataMap, "is_up");
        String type = "1";
        if (isLike == 1) {
            type = "2";
        }
        model.doLikeMomentItem(myMaskId, ObjectUtil.getString(dataMap, "id"), type);
    }

    /**
     * Clearing the target comment makes the next submit a top-level comment with reply id "0".
     */
    public void clickComment(){
        operationCommentInfo = null;
        operationCommentItemView = null;
        addComment();
    }

    /**
     * Asks for confirmation. Cancel has no listener and only closes the dialog, while Delete shows
     * the loading overlay and requests deletion of the moment by its id.
     */
    public void showDeleteMomentTip(){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.DeleteMomentTip);
        builder.setNegativeButton(R.string.Cancel, null);
        builder.setPositiveButton(R.string.Delete, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                activity.showLoading();
                String momentId = ObjectUtil.getString(dataMap, "id");
                model.doDeleteMoment(myMaskId, momentId);
            }
        });
        builder.show();
    }

    /**
     * Handles a tap on a comment: a copy of the comment and its row are stored for later actions.
     * Tapping your own comment opens the action menu, and tapping someone else's opens the reply
     * input addressed to that writer.
     */
    private void handleCommentItemView(View view, Map objectMap) {
        // deleteOperationComment depends on this copy: List.remove matches by Map.equals, so the
        // entry with the same contents is removed even though this is a different map object.
        operationCommentInfo = new HashMap(objectMap);
        operationCommentItemView = view;

        Map compileMaskInfo = ObjectUtil.getMap(operationCommentInfo, "reply_info");
        String palMaskId = ObjectUtil.getString(compileMaskInfo, "mask_id");
        if (palMaskId.equals(myMaskId)) {
            showOperationSelector(palMaskId);
        } else {
            addReply();
        }
    }

    /**
     * A long press always opens the action menu, whoever wrote the comment.
     */
    private void longHandleCommentItemView(View view, Map objectMap) {
        operationCommentInfo = new HashMap(objectMap);
        operationCommentItemView = view;

        Map compileMaskInfo = ObjectUtil.getMap(operationCommentInfo, "reply_info");
        String palMaskId = ObjectUtil.getString(compileMaskInfo, "mask_id");

        showOperationSelector(palMaskId);
    }

    /**
     * Builds and shows the popup menu for the stored comment on the UI thread. Copy comes first,
     * then Delete when the user wrote the comment or the moment, then an entry for the writer's
     * page and, when present, one for the replied-to user's page.
     */
    private void showOperationSelector(String palMaskId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean showDelete = false;
                if (palMaskId.equals(myMaskId)) {
                    showDelete = true;
                } else {
                    Map parentMaskInfo = ObjectUtil.getMap(dataMap, "post_mask");
                    String palMaskId = ObjectUtil.getString(parentMaskInfo, "mask_id");
                    if (palMaskId.equals(myMaskId)) {
                        showDelete = true;
                    }
                }

                ArrayList menuList = new ArrayList();

                String copy = activity.getResources().getString(R.string.Copy);
                Map copyMap = new HashMap();
                copyMap.put("key", copy);
                menuList.add(copyMap);

                String delete = activity.getResources().getString(R.string.Delete);
                Map deleteMap = new HashMap();
                deleteMap.put("key", delete);
                if (showDelete) {
                    menuList.add(deleteMap);
                }

                String viewWholePageString = activity.getResources().getString(R.string.View_MomentPage);
                Map replyMap = ObjectUtil.getMap(operationCommentInfo, "reply_info");
                String replyString = ObjectUtil.getString(replyMap, "mask_name");
                // Each '_' in the page label is replaced by the user's name, and the entry carries
                // that user's map under "value".
                String viewString = viewWholePageString.replace("_",replyString);
                Map replyComplete = new HashMap();
                replyComplete.put("key", viewString);
                replyComplete.put("value", replyMap);
                menuList.add(replyComplete);

                Map replyMaskMap = ObjectUtil.getMap(operationCommentInfo, "reply_mask", "replay_mask");
                if (replyMaskMap.size() != 0) {
                    String replyMaskString = ObjectUtil.getString(replyMaskMap, "mask_name");
                    String replyMaskViewString = viewWholePageString.replace("_",replyMaskString);
                    Map replyMaskComplete = new HashMap();
                    replyMaskComplete.put("key", replyMaskViewString);
                    replyMaskComplete.put("value", replyMaskMap);
                    menuList.add(replyMaskComplete);
                }

                PopupMenuView menuView = new PopupMenuView(activity);
                menuView.setMenuList(menuList,"key");
                menuView.setCompileListener(new Runnable() {
                    @Override
                    public void run() {
                        // The choice is matched by its label text. Copy puts the comment's content
                        // on the clipboard, Delete requests deletion, and an entry with a
                        // non-empty value map opens that profile.
                        Map selMap = (Map) menuView.selectedObj;
                        String str = ObjectUtil.getString(selMap, "key");

                        Map value = ObjectUtil.getMap(selMap, "value");

                        if (str.equals(copy)) {
                            str = ObjectUtil.getString(operationCommentInfo, "article_content");
                            ClipboardManager clipboard = (ClipboardManager)
                                    activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Label", str);
                            clipboard.setPrimaryClip(clip);
                        } else if (str.equals(delete)) {
                            deleteComment();
                        } else if (value.size() != 0) {
                            activity.toPersonDetailView(value);
                        }
                    }
                });
                // The menu drops down below the comment row stored by the tap handler.
                menuView.showAsDropDown(operationCommentItemView);
            }
        });
    }

    /********************** add comment ************************************/

    private void addComment(){
        // Resets the shared input bar, then titles it for a new comment on the moment.
        getInputView().reset();
        getInputView().setInputViewTitle(activity.getResources().getString(R.string.AddMomentComment));
        getInputView().setInputViewHint(activity.getResources().getString(R.string.AddMomentComment));
        getInputView().show();
    }

    /********************** add reply ************************************/

    private void addReply(){
        // Titles the input bar as a reply to the stored comment's writer: the reply label, a
        // space, the writer's name and " :".
        getInputView().reset();
        Map maskInfo = ObjectUtil.getMap(operationCommentInfo, "reply_info");
        String maskName = ObjectUtil.getString(maskInfo, "mask_name");

        String titleString = activity.getResources().getString(R.string.Reply) + " " + maskName + " :";
        getInputView().setInputViewTitle(titleString);
        getInputView().setInputViewHint(titleString);

        getInputView().show();
    }

    /**
     * Deletes the stored comment. The moment id is sent only when the user is the moment's author;
     * otherwise postId stays empty, and the user's id and the comment id go with the request.
     */
    private void deleteComment(){
        if (operationCommentInfo != null) {
            String postId = "";
            Map authorPeo = ObjectUtil.getMap(dataMap, "post_mask");
            String authorId = ObjectUtil.getString(authorPeo, "mask_id");
            if (authorId.equals(myMaskId)) {
                postId = ObjectUtil.getString(dataMap, "id");
            }
            String commentId = ObjectUtil.getString(operationCommentInfo, "id");
            activity.pbLoading.setVisibility(View.VISIBLE);
            model.doDeleteComment(myMaskId, postId, commentId);
        }
    }

    /********************** refresh UI ************************************/

    private void insertComment(Map commentInfo) {
        ArrayList replyInfo = ObjectUtil.getArrayList(dataMap, "reply_info");
        replyInfo.add(0, commentInfo);
        dataMap.put("reply_info", replyInfo);

        setupReplyInfo();
    }

    /**
     * Removes the stored comment by content equality and then redraws. If no entry matches, the
     * list is unchanged and the same comments are shown again.
     */
    private void deleteOperationComment() {
        ArrayList replyInfoList = ObjectUtil.getArrayList(dataMap, "reply_info");
        replyInfoList.remove(operationCommentInfo);
        dataMap.put("reply_info", replyInfoList);

        setupReplyInfo();
    }

    /********************** callbacks ************************************/

    public void getMomentDetailSuccess(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.pbLoading.setVisibility(View.GONE);

                Map resultMap = model.getMomentDetail_data();
                dataMap = ObjectUtil.getMap(resultMap, "info");
                setupDetailInfo();
            }
        });
    }

    /**
     * Shows the model's message for the failed detail request. The Failure variants show the
     * generic network error instead.
     */
    public void getMomentDetailError(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.pbLoading.setVisibility(View.GONE);
                activity.showMessage(model.getMomentDetail_msg());
            }
        });
    }

    public void getMomentDetailFailure(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.pbLoading.setVisibility(View.GONE);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * Toggles the like locally instead of refetching. Cancelling removes the first liker whose
     * mask_id is the user's, liking appends the user's own mask map, and is_up is stored as the
     * string "0" or "1".
     */
    public void likeMomentItemSuccess(){
        ArrayList upInfo = ObjectUtil.getArrayList(dataMap, "up_info");
        int isLike = ObjectUtil.getInt(dataMap, "is_up");
        if (isLike == 1) {
            dataMap.put("is_up", "0");
            for (Iterator iterator = upInfo.iterator(); iterator.hasNext();) {
                Map item = (Map) iterator.next();
                if (ObjectUtil.getString(item, "mask_id").equals(myMaskId)) {
                    // Breaking right after remove stops the iterator from advancing over a
                    // modified list, which would throw ConcurrentModificationException.
                    upInfo.remove(item);
                    break;
                }
            }
        } else {
            dataMap.put("is_up", "1");
            upInfo.add(myMaskInfo);
        }
        dataMap.put("up_info", upInfo);

        // The data changes on the calling thread; only the redraw is posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.pbLoading.setVisibility(View.GONE);
                setupLikeInfo(null);
            }
        });
    }

    public void likeMomentItemError(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.pbLoading.setVisibility(View.GONE);
                activity.showMessage(model.likeMomentItem_msg());
            }
        });
    }

    public void likeMomentItemFailure(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.pbLoading.setVisibility(View.GONE);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void addCommentSuccess(){
        // The new comment is read from the model before posting, then inserted and drawn on the UI
        // thread.
        Map info = ObjectUtil.getMap(model.addComment_data(), "info");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.pbLoading.setVisibility(View.GONE);
                insertComment(info);
            }
        });
    }

    public void addCommentError(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.pbLoading.setVisibility(View.GONE);
                activity.showMessage(model.addComment_msg());
            }
        });
    }

    public void addCommentFailure(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.pbLoading.setVisibility(View.GONE);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * Removes the comment held in operationCommentInfo, so that field must still refer to the
     * deleted comment when this arrives.
     */
    public void deleteCommentSuccess(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.pbLoading.setVisibility(View.GONE);
                deleteOperationComment();
            }
        });
    }

    public void deleteCommentError(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.pbLoading.setVisibility(View.GONE);
                activity.showMessage(model.deleteComment_msg());
            }
        });
    }

    public void deleteCommentFailure(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.pbLoading.setVisibility(View.GONE);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * Posts a "ModifyMoment"/"Delete" event carrying the moment map so that EventBus subscribers
     * can react, then closes the screen on the UI thread.
     */
    public void deleteMomentSuccess(){
        EventBus.getDefault().post(new MessageEvent("ModifyMoment", "Delete", dataMap));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                activity.finish();
            }
        });
    }

    public void deleteMomentError(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.deleteMoment_msg());
            }
        });
    }

    /**
     * Shows the generic network error for a delete request that didn't complete.
     */
    public void deleteMomentFailure(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

}
