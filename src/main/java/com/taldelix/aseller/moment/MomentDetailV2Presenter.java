/*
 * Drives a moment detail screen: it shows a moment's post, likes and comments, and turns the
 * user's taps into requests to MomentDetailV2Model. It first draws the "momentInfo" map it was
 * given, then asks the model for the full detail and redraws when the answer arrives. The model
 * reports back through the paired Success, Error and Failure methods at the bottom. Those methods
 * put their view work on the UI thread, so they may be called from a background thread. Three
 * fields carry state between a tap and its callback: dataMap holds the current moment,
 * targetCommentView is the comment last tapped, and rewardMenuView holds the chosen reward amount.
 * Call the constructor first, then completeCreate; willFinish then sends the updated map to other
 * screens through EventBus.
 */
package com.taldelix.aseller.moment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.taldelix.aseller.CompressImage.CompressImageEngine;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.InputView;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMenuView;
import com.taldelix.aseller.common.UserInfo;
import com.luck.picture.lib.entity.LocalMedia;
import com.mob.MobSDK;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves one detail screen and keeps no state of its own beyond these fields, each of
 * which links a user action to the model callback that answers it.
 */
public class MomentDetailV2Presenter {

    private MomentDetailV2Activity activity;
    private MomentDetailV2Model model;
    private MomentItemV2Tool.MomentItemV2Helper momentHelper;
    /**
     * The current moment. It starts as the "momentInfo" sub-map from the launch map and is
     * replaced by the server's "info" map on detail success. After each like, comment or reward
     * change it becomes the map the item helper returns, and willFinish posts it when the screen
     * closes.
     */
    private Map dataMap;
    /**
     * Kept as a field because rewardMomentSuccess and rewardCommentSuccess read its selectedObj to
     * learn which amount was chosen. Each new reward menu replaces the one before it.
     */
    private PopupMenuView rewardMenuView;
    /**
     * Every comment row listener sets this before it acts. The comment like, reward, menu, reply
     * and delete paths and their callbacks all read this field rather than a parameter, so they
     * act on whichever row was tapped last.
     */
    private MomentDetailCommentItemView targetCommentView;
    /**
     * Created on the first showInputView call and reused after that. addComment reads the typed
     * text from it when the request is sent.
     */
    private InputView inputView;
    /**
     * "0" sends a top-level comment; any other value is the id of the comment being replied to.
     * showInputView resets it every time the input opens.
     */
    private String replyId = "0";
    /**
     * Set on the serial executor thread by compressAndUploadComment; closeImg closes and clears it
     * once uploadImageSuccess runs.
     */
    public ByteArrayOutputStream tmpImgStream; ///<评论相关，存储图片

    //****** 加载显示数据相关 ******

    public MomentDetailV2Presenter(MomentDetailV2Activity activity, Map<String, Object> map, View itemView) {
        this.activity = activity;
        this.model = new MomentDetailV2Model(this);
        this.momentHelper = new MomentItemV2Tool.MomentItemV2Helper(itemView);
        // The shared item layout's operation row is hidden on this screen.
        momentHelper.setOperationVisible(false);
        // Only the "momentInfo" entry of the launch map is kept; the rest of the map is not used
        // here.
        this.dataMap = ObjectUtil.getMap(map, "momentInfo");
    }

    /**
     * Run once, after construction. It draws whatever data the launch map carried so the screen is
     * not blank, wires the post's tap handlers, and only then requests the full detail.
     */
    public void completeCreate() {
        momentHelper.setupValue(this.dataMap);
        momentHelper.setItemViewListener(new MomentItemV2Tool.MomentItemViewListener() {
            @Override
            public void onClickItemView_More(MomentItemV2Tool.MomentItemV2Helper itemHelper) {
                showMomentMenus();
            }

            @Override
            public void onClickItemView_Subject(MomentItemV2Tool.MomentItemV2Helper itemHelper,
                                                String subject) {
                activity.toSearchActivity(subject);
            }

            @Override
            public void onClickItemView_MaskInfo(MomentItemV2Tool.MomentItemV2Helper itemHelper,
                                                 Map maskInfo) {
                // The item view may pass no mask; the poster's "post_mask" from the item data is
                // then opened instead.
                if (maskInfo == null) {
                    Map mInfo = ObjectUtil.getMap(itemHelper.getItemInfo(), "post_mask");
                    maskInfo = mInfo;
                }
                activity.toPersonDetailView(maskInfo);
            }

            @Override
            public void onClickItemView_Follow(MomentItemV2Tool.MomentItemV2Helper itemHelper) {
                followMomentMask();
            }

            @Override
            public void onClickItemView_Adv(MomentItemV2Tool.MomentItemV2Helper itemHelper) {
                toAdvDetail();
            }

            @Override
            public void onClickItemView_ImageView(MomentItemV2Tool.MomentItemV2Helper itemHelper,
                                                  View imgView, int pos) {
                ArrayList imgArray = ObjectUtil.getArrayList(itemHelper.getItemInfo(), "attachments_info");
                boolean isVideo = ObjectUtil.getBoolean(itemHelper.getItemInfo(), "is_video");
                // For a video, the playable address is read from the second attachment (index 1),
                // so the list must hold at least two entries; pos is not used on this path.
                if (isVideo) {
                    Map av = (Map) imgArray.get(1);
                    String avUrl = ObjectUtil.getString(av, "storage_filename");
                    activity.toPlayAvActivity(avUrl);
                } else {
                    // For images, every attachment's storage_filename is collected in order, so
                    // the pager can open at the tapped index pos.
                    ArrayList imgUrlArray = new ArrayList();
                    Iterator it = imgArray.iterator();
                    while (it.hasNext()) {
                        Map imgInfo = (Map) it.next();
                        imgUrlArray.add(ObjectUtil.getString(imgInfo, "storage_filename"));
                    }
                    activity.toPhotoPagerActivity(imgUrlArray, pos, imgView);
                }
            }
        });
        // Draws the likes, comments and reward state from the launch data while the request below
        // is still out.
        this.reloadData();
        activity.showLoading();
        // Sends the moment id and the current user's mask id. The reply comes back through
        // getMomentDetailSuccess, getMomentDetailError or getMomentDetailFailure.
        model.doGetMomentDetail(ObjectUtil.getString(dataMap, "id"),
                ObjectUtil.getString(UserInfo.getMaskInfo(), "mask_id"));
    }

    /**
     * Posts "UpdateMoment" with the latest dataMap so listening screens can pick up like, comment
     * and reward changes made here.
     */
    public void willFinish() {
        EventBus.getDefault().post(new MessageEvent("ModifyMoment",
                "UpdateMoment", this.dataMap));
    }

    /**
     * Redraws the three sections that depend on dataMap. Each reload method is also called alone
     * after a single kind of change.
     */
    private void reloadData() {
        reloadRewardsData();
        reloadLikesData();
        reloadCommentsData();
    }

    private void reloadLikesData() {
        // Only an is_up value of exactly 1 shows the filled heart; any other value, including a
        // missing key, shows the outline icon.
        if (ObjectUtil.getInt(dataMap, "is_up") == 1) {
            activity.ivLike.setImageResource(R.mipmap.icon_nice_fill_v2);
            activity.ivLike.setColorFilter(activity.getColor(R.color.heart));
        } else {
            activity.ivLike.setImageResource(R.mipmap.icon_nice_v2);
            activity.ivLike.setColorFilter(activity.getColor(R.color.gray60));
        }

        // The count is appended only when it is non-zero: up_count 3 gives the label plus " 3",
        // and 0 leaves the bare label. Tab index 1 is likes; tab index 0 is comments.
        int likesNum = ObjectUtil.getInt(dataMap, "up_count");
        String tabLikes = activity.getString(R.string.Likes);
        if (likesNum != 0) {
            tabLikes = tabLikes + " " + likesNum;
        }
        activity.tabs.getTabAt(1).setText(tabLikes);

        // Old rows are removed first, so calling this again after a like change does not duplicate
        // them.
        activity.vgLikesContainer.removeAllViews();
        ArrayList likesInfo = ObjectUtil.getArrayList(dataMap, "up_info");
        // All likes are drawn at once, so the footer reads NoData for an empty list and NoMore
        // otherwise.
        if (likesInfo.size() == 0) {
            activity.tvBottom2.setText(R.string.NoData);
        } else {
            Iterator it = likesInfo.iterator();
            while (it.hasNext()) {
                Map item = (Map) it.next();
                MomentDetailLikeItemView itemView = new MomentDetailLikeItemView(activity);
                itemView.setMaskInfo(item);
                // The handler reads the mask back from the clicked view, so one listener shape
                // serves every row.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MomentDetailLikeItemView itemView = (MomentDetailLikeItemView) v;
                        activity.toPersonDetailView(itemView.getMaskInfo());
                    }
                });
                activity.vgLikesContainer.addView(itemView);
            }
            activity.tvBottom2.setText(R.string.NoMore);
        }
    }

    private void reloadCommentsData() {
        // Same tab label rule as likes: reply_count 0 leaves the bare Comments label, and 12
        // appends " 12".
        int commentNum = ObjectUtil.getInt(dataMap, "reply_count");
        String tabLabel = activity.getString(R.string.Comments);
        if (commentNum != 0) {
            tabLabel = tabLabel + " " + commentNum;
        }
        activity.tabs.getTabAt(0).setText(tabLabel);

        // Cleared before rebuilding so that reloads after adding or deleting a comment show
        // exactly the current reply_info list.
        activity.vgCommentsContainer.removeAllViews();
        ArrayList commentsInfo = ObjectUtil.getArrayList(dataMap, "reply_info");
        if (commentsInfo.size() == 0) {
            activity.tvBottom1.setText(R.string.NoData);
        } else {
            Iterator it = commentsInfo.iterator();
            while (it.hasNext()) {
                Map item = (Map) it.next();
                MomentDetailCommentItemView itemView = new MomentDetailCommentItemView(activity);
                itemView.setItemInfo(item);
                itemView.setItemViewListener(new MomentDetailCommentItemView.CommentItemViewListener() {
                    @Override
                    public void onClickItemView(MomentDetailCommentItemView itemView) {
                        // Your own comment opens the copy/translate/delete menu; tapping someone
                        // else's comment opens the input in reply mode aimed at that comment.
                        targetCommentView = itemView;
                        if (itemView.getIsMyComment()) {
                            showCommentMenuView();
                        } else {
                            showInputView(true);
                        }
                    }

                    @Override
                    public void onClickItemView_Good(MomentDetailCommentItemView itemView) {
                        targetCommentView = itemView;
                        clickCommentGood();
                    }

                    @Override
                    public void onClickItemView_Reward(MomentDetailCommentItemView itemView) {
                        targetCommentView = itemView;
                        clickCommentReward();
                    }

                    @Override
                    public void onClickItemView_More(MomentDetailCommentItemView itemView) {
                        targetCommentView = itemView;
                        showCommentMenuView();
                    }

                    @Override
                    public void onClickItemView_MaskInfo(MomentDetailCommentItemView itemView, boolean isReplay) {
                        targetCommentView = itemView;
                        clickCommentMask(isReplay);
                    }

                    // Comment pictures open at the first image, with no shared view to animate
                    // from.
                    @Override
                    public void onClickItemView_Pic(MomentDetailCommentItemView itemView) {
                        ArrayList imgArray = ObjectUtil.getArrayList(itemView.getItemInfo(), "attachments_info");
                        ArrayList imgUrlArray = new ArrayList();
                        Iterator it = imgArray.iterator();
                        while (it.hasNext()) {
                            Map imgInfo = (Map) it.next();
                            imgUrlArray.add(ObjectUtil.getString(imgInfo, "storage_filename"));
                        }
                        activity.toPhotoPagerActivity(imgUrlArray, 0, null);
                    }
                });
                activity.vgCommentsContainer.addView(itemView);
            }
            activity.tvBottom1.setText(R.string.NoMore);
        }
    }

    private void reloadRewardsData() {
        // Any is_reward_num above zero means the current user has already rewarded this moment,
        // and the icon is tinted orange; zero or a missing key gives gray.
        int curUserReward = ObjectUtil.getInt(dataMap, "is_reward_num");
        activity.ivReward.setColorFilter(activity.getColor(curUserReward > 0?
                R.color.orange:R.color.gray60));
    }

    /**
     * With isReplay set, the mask of the person being replied to is opened; otherwise the mask
     * under the comment's "reply_info" is opened.
     */
    private void clickCommentMask(boolean isReplay) {
        Map maskInfo = null;
        if (isReplay) {
            maskInfo = ObjectUtil.getMap(targetCommentView.getItemInfo(), "reply_mask", "replay_mask");
        } else {
            maskInfo = ObjectUtil.getMap(targetCommentView.getItemInfo(), "reply_info");
        }
        activity.toPersonDetailView(maskInfo);
    }

    //****** 底部工具栏动作 ******

    public void showMomentMenus() {
        // Copy and Translate are always offered. Delete is added when the current user posted the
        // moment or the seller tag is 990; otherwise Report is added. Items are keyed only by
        // their localized label, and the selection is matched against those same strings below.
        ArrayList menuList = new ArrayList();
        String copy = activity.getResources().getString(R.string.Copy);
        Map map = new HashMap();
        map.put("key", copy);
        menuList.add(map);
        String tl = activity.getString(R.string.Translate);
        Map tlMap = new HashMap();
        tlMap.put("key", tl);
        menuList.add(tlMap);

        // The poster is read from the helper's item info, which setupValue filled from dataMap.
        String postMaskId = ObjectUtil.getString(ObjectUtil.getMap(
                momentHelper.getItemInfo(), "post_mask"), "mask_id");
        if (MyMask.getMaskId().equals(postMaskId) || MyMask.getSellerTag()==990) {
            Map delMap = new HashMap();
            delMap.put("key", activity.getString(R.string.Delete));
            menuList.add(delMap);
        } else {
            Map unfollowMap = new HashMap();
            unfollowMap.put("key", activity.getString(R.string.Report));
            menuList.add(unfollowMap);
        }

        PopupMenuView menuView = new PopupMenuView(activity);
        menuView.setMenuList(menuList, "key");
        menuView.setCompileListener(new Runnable() {
            @Override
            public void run() {
                Map selMap = (Map) menuView.selectedObj;
                String selKey = ObjectUtil.getString(selMap, "key");
                // Copy and Translate both act on the moment's article_content text.
                String coTarget = ObjectUtil.getString(momentHelper.getItemInfo(), "article_content");
                if (selKey.equals(activity.getResources().getString(R.string.Copy))) {
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", coTarget);
                    cm.setPrimaryClip(mClipData);
                } else if (selKey.equals(activity.getString(R.string.Translate))) {
                    activity.toTranslaterView(coTarget);
                } else if (selKey.equals(activity.getString(R.string.Delete))) {
                    showDeleteMomentTip();
                } else if (selKey.equals(activity.getString(R.string.Report))) {
                    // Report passes the poster's mask and the moment id to the report screen.
                    Map maskInfo = ObjectUtil.getMap(momentHelper.getItemInfo(), "post_mask");
                    String moment_id = ObjectUtil.getString(momentHelper.getItemInfo(), "id");

                    activity.toReportView(maskInfo, moment_id);
                }

            }
        });
        // The menu drops down under the item's tvSub view.
        menuView.showAsDropDown(momentHelper.tvSub);
    }

    private void followMomentMask() {
        // Always sends action "1". followMaskSuccess then lets the helper flip its follow state
        // and shows a message for whichever state results.
        activity.showLoading();
        Map maskMap = ObjectUtil.getMap(momentHelper.getItemInfo(), "post_mask");
        model.doFollowMask(MyMask.getMaskId(), ObjectUtil.getString(maskMap, "mask_id"), "1");
    }

    public void toAdvDetail() {
        // Opens the moment's outer_url in whatever app handles ACTION_VIEW.
        String adv_url = ObjectUtil.getString(dataMap, "outer_url");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (!adv_url.contains("https://") && !adv_url.contains("http://"))
        {
            adv_url = "https://" + adv_url;
        }
        Uri content_url = Uri.parse(adv_url);
        intent.setData(content_url);
        activity.startActivity(intent);
    }

    //****** 顶部按钮点击 ******

    public void clickLike() {
        // Toggles the like: when is_up is 1 the code "2" is sent, otherwise "1". The icon and
        // count change only in likeMomentItemSuccess.
        activity.showLoading();
        model.doLikeMomentItem(MyMask.getMaskId(), ObjectUtil.getString(dataMap, "id"),
                ObjectUtil.getInt(dataMap, "is_up") == 1 ? "2" : "1");
    }

    public void clickComment() {
        // A top-level comment: replyId goes back to "0".
        showInputView(false);
    }

    /**
     * Only the positive button sends the delete request. deleteMomentSuccess then broadcasts the
     * deletion and closes the screen.
     */
    public void showDeleteMomentTip() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.DeleteMomentTip)
                .setNegativeButton(R.string.Cancel, null)
                .setPositiveButton(R.string.Delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.showLoading();
                        String momentId = ObjectUtil.getString(dataMap, "id");
                        model.doDeleteMoment(MyMask.getMaskId(), momentId);
                    }
                }).show();
    }

    //****** 评论点击 ******

    private void clickCommentGood() {
        activity.showLoading();
        // A comment's is_up is read as a boolean here, while the moment's own is_up is compared to
        // 1. true sends "2", false sends "1".
        boolean isMyup = ObjectUtil.getBoolean(targetCommentView.getItemInfo(), "is_up");
        model.doLikeCommentItem(MyMask.getMaskId(), ObjectUtil.getString(targetCommentView.getItemInfo(), "id"),
                isMyup ? "2" : "1");
    }

    private void showCommentMenuView() {
        // Delete is offered for your own comment, or for any comment when the current user posted
        // the moment or the seller tag is 990.
        boolean showDel = false;
        if (targetCommentView.getIsMyComment()) {
            showDel = true;
        }
        String postMaskId = ObjectUtil.getString(ObjectUtil.getMap(dataMap, "post_mask"), "mask_id");
        if (postMaskId.equals(MyMask.getMaskId()) || MyMask.getSellerTag()==990) {
            showDel = true;
        }
        // Each item carries a fixed "value" code, and the handler dispatches on that code rather
        // than on the localized label.
        ArrayList menuList = new ArrayList();
        Map map = new HashMap();
        map.put("key", activity.getResources().getString(R.string.Copy));
        map.put("value", "copy");
        menuList.add(map);
        Map map2 = new HashMap();
        map2.put("key", activity.getResources().getString(R.string.Translate));
        map2.put("value", "translate");
        menuList.add(map2);
        // The Delete entry is always built but is added only when showDel is set, so its value
        // stays "delete" for the dispatch below.
        Map map3 = new HashMap();
        map3.put("key", activity.getResources().getString(R.string.Delete));
        map3.put("value", "delete");
        if (showDel) {
            menuList.add(map3);
        }
        PopupMenuView menuView = new PopupMenuView(activity);
        menuView.setMenuList(menuList, "key");
        menuView.setCompileListener(new Runnable() {
            @Override
            public void run() {
                Map selMap = (Map) menuView.selectedObj;
                String selKey = ObjectUtil.getString(selMap, "value");
                if (selKey.equals("copy")) {
                    copyComment();
                } else if (selKey.equals("translate")) {
                    translateComment();
                } else if (selKey.equals("delete")) {
                    deleteComment();
                }
            }
        });
        // The menu drops down under the tapped comment's mask name.
        menuView.showAsDropDown(targetCommentView.tvMaskName);
    }

    private void copyComment() {
        // Copy and translate use the comment's article_content, and do nothing when no comment has
        // been tapped.
        if (targetCommentView != null) {
            String coTarget = ObjectUtil.getString(targetCommentView.getItemInfo(), "article_content");
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", coTarget);
            cm.setPrimaryClip(mClipData);
        }
    }

    private void translateComment() {
        if (targetCommentView != null) {
            String coTarget = ObjectUtil.getString(targetCommentView.getItemInfo(), "article_content");
            activity.toTranslaterView(coTarget);
        }
    }

    private void showInputView(boolean isReply) {
        // Reset on every open, so a previous reply target never carries over into a new top-level
        // comment.
        this.replyId = "0";
        if (isReply) {
            this.replyId = ObjectUtil.getString(targetCommentView.getItemInfo(), "id");
        }
        // The input view and its submit listener are set up once. Later opens reuse both and only
        // change the titles.
        if (inputView == null) {
            this.inputView = new InputView(activity);
            inputView.allowInsertPic();
            inputView.setListener(new InputView.InputBarSubmitListener() {
                @Override
                public void onSubmit(InputView inputView, String text, LocalMedia imgMedia) {
                    // Text-only comments are sent at once with an empty image id. With a picture,
                    // the image is compressed and uploaded first, and uploadImageSuccess then
                    // sends the comment with the uploaded id.
                    inputView.dismiss();
                    if (imgMedia == null) {
                        activity.showLoading();
                        addComment("");
                    } else {
                        activity.showLoading();
                        compressAndUploadComment(imgMedia.getRealPath());
                    }
                }
            });
        }
        // Clears earlier input before the titles are set. The text of a sent comment therefore
        // stays in the view until this next open, which lets addComment read it after dismiss.
        inputView.reset();
        if (isReply) {
            // The reply title is the Reply label, the mask_name found under the target's
            // "reply_info", and " :". The same text is used as the title and as the hint.
            String replyMaskName = ObjectUtil.getString(ObjectUtil.getMap(targetCommentView.getItemInfo(), "reply_info"), "mask_name");
            String inputTitle = activity.getResources().getString(R.string.Reply) + " " + replyMaskName + " :";
            inputView.setInputViewTitle(inputTitle);
            inputView.setInputViewHint(inputTitle);
        } else {
            String inputTitle = activity.getResources().getString(R.string.AddMomentComment);
            inputView.setInputViewTitle(inputTitle);
            inputView.setInputViewHint(inputTitle);
        }
        inputView.show();
    }

    private void compressAndUploadComment(final String originPath) {
        // Compression runs off the UI thread on AsyncTask's serial executor, so several uploads
        // run one after another. Only the IOException path posts a message back to the UI.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CompressImageEngine lubanEngine =
                            new CompressImageEngine(activity, originPath);
                    // The compressed bytes stay in the field until the upload succeeds and
                    // closeImg releases them.
                    tmpImgStream = lubanEngine.compress2OutStream();
                    model.doUploadImage(MyMask.getMaskId(), tmpImgStream);
                } catch (IOException e1) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.showMessage("Compress Pic Error");
                        }
                    });
                }
            }
        });
    }

    private void addComment(String imgId) {
        // Uses the current replyId and the input's text at the time of sending. The image id is ""
        // when there is no picture.
        String momentId = ObjectUtil.getString(dataMap, "id");
        model.doAddComment(MyMask.getMaskId(), momentId, replyId,
                inputView.getInputText(), imgId);
    }

    //****** 打赏 ******

    private ArrayList getAvailablePoint(int availablePoint) {
        // Builds the fixed tiers 1, 2, 5, 10, 20, 50, 100, 150 and 200, keeping each tier no
        // larger than the balance. For example, a balance of 30 yields 1, 2, 5, 10 and 20, and any
        // balance below 1 yields an empty list. "key" is the label shown and "value" is the amount
        // sent.
        ArrayList pointsList = new ArrayList();
        if (availablePoint >= 1) {
            Map map1 = new HashMap();
            map1.put("key", "1 " + activity.getString(R.string.Points));
            map1.put("value", "1");
            pointsList.add(map1);

            if (availablePoint >= 2) {
                Map map2 = new HashMap();
                map2.put("key", "2 " + activity.getString(R.string.Points));
                map2.put("value", "2");
                pointsList.add(map2);
            }
            if (availablePoint >= 5) {
                Map map3 = new HashMap();
                map3.put("key", "5 " + activity.getString(R.string.Points));
                map3.put("value", "5");
                pointsList.add(map3);
            }
            if (availablePoint >= 10) {
                Map map4 = new HashMap();
                map4.put("key", "10 " + activity.getString(R.string.Points));
                map4.put("value", "10");
                pointsList.add(map4);
            }
            if (availablePoint >= 20) {
                Map map5 = new HashMap();
                map5.put("key", "20 " + activity.getString(R.string.Points));
                map5.put("value", "20");
                pointsList.add(map5);
            }
            if (availablePoint >= 50) {
                Map map6 = new HashMap();
                map6.put("key", "50 " + activity.getString(R.string.Points));
                map6.put("value", "50");
                pointsList.add(map6);
            }
            if (availablePoint >= 100) {
                Map map7 = new HashMap();
                map7.put("key", "100 " + activity.getString(R.string.Points));
                map7.put("value", "100");
                pointsList.add(map7);
            }
            if (availablePoint >= 150) {
                Map map8 = new HashMap();
                map8.put("key", "150 " + activity.getString(R.string.Points));
                map8.put("value", "150");
                pointsList.add(map8);
            }

            if (availablePoint >= 200) {
                Map map9 = new HashMap();
                map9.put("key", "200 " + activity.getString(R.string.Points));
                map9.put("value", "200");
                pointsList.add(map9);
            }
        }
        return pointsList;
    }

    /**
     * Each user rewards a moment once. A non-zero is_reward_num shows the earlier amount and
     * stops. A balance of exactly 0 also stops; a negative balance passes this check and gets an
     * empty menu from getAvailablePoint.
     */
    public void clickReward() {
        int userReward = ObjectUtil.getInt(dataMap, "is_reward_num");
        if (userReward != 0) {
            activity.showMessage(activity.getString(R.string.Rewarded) + userReward + activity.getString(R.string.Points));
            return;
        }

        int availablePoint = ObjectUtil.getInt(MyMask.getInfo(), "available_integral");
        if (availablePoint == 0) {
            activity.showMessage(activity.getString(R.string.NoPointsToReward));
            return;
        }

        // Stored in the field so that rewardMomentSuccess can read back the selected amount.
        rewardMenuView = new PopupMenuView(activity);
        rewardMenuView.setMenuList(getAvailablePoint(availablePoint), "key");
        rewardMenuView.setCompileListener(new Runnable() {
            @Override
            public void run() {
                activity.showLoading();
                Map selMap = (Map) rewardMenuView.selectedObj;
                String rewardNum = ObjectUtil.getString(selMap, "value");
                // The moment id is read from the helper's item info when the user picks an amount.
                String momentId = ObjectUtil.getString(momentHelper.getItemInfo(), "id");

                model.doRewardMoment(MyMask.getMaskId(), momentId,
                        rewardNum);
            }
        });
        // The title wraps the balance in small-font HTML. setMenuTitle sets the plain title first,
        // then tvMenuTitle is overwritten with the parsed HTML version, so this order decides
        // which text stays.
        String menuTitle = activity.getString(R.string.Reward) + "<small>("
                + activity.getString(R.string.AvailablePoints) + availablePoint + ")</small>";
        rewardMenuView.setMenuTitle(activity.getString(R.string.Reward));
        rewardMenuView.tvMenuTitle.setText(Html.fromHtml(menuTitle));
        rewardMenuView.showOnScreenCenter(activity);
    }

    private void clickCommentReward() {
        // Same flow as clickReward, but the check uses the tapped comment's is_reward_num and the
        // request goes to doRewardComment. The answer arrives in rewardCommentSuccess.
        int curUserReward = ObjectUtil.getInt(targetCommentView.getItemInfo(), "is_reward_num");
        if (curUserReward != 0) {
            activity.showMessage(activity.getString(R.string.Rewarded) + curUserReward + activity.getString(R.string.Points));
            return;
        }

        int availablePoint = ObjectUtil.getInt(MyMask.getInfo(), "available_integral");
        if (availablePoint == 0) {
            activity.showMessage(activity.getString(R.string.NoPointsToReward));
            return;
        }

        rewardMenuView = new PopupMenuView(activity);
        rewardMenuView.setMenuList(getAvailablePoint(availablePoint), "key");
        rewardMenuView.setCompileListener(new Runnable() {
            @Override
            public void run() {
                activity.showLoading();
                Map selMap = (Map) rewardMenuView.selectedObj;
                String rewardNum = ObjectUtil.getString(selMap, "value");
                String commentId = ObjectUtil.getString(targetCommentView.getItemInfo(), "id");

                model.doRewardComment(MyMask.getMaskId(), commentId,
                        rewardNum);
            }
        });
        String menuTitle = activity.getString(R.string.Reward) + "<small>("
                + activity.getString(R.string.AvailablePoints) + availablePoint + ")</small>";
        rewardMenuView.setMenuTitle(activity.getString(R.string.Reward));
        rewardMenuView.tvMenuTitle.setText(Html.fromHtml(menuTitle));
        rewardMenuView.showOnScreenCenter(activity);
    }

    //****** 删除回复 ******

    private void deleteComment() {
        if (targetCommentView != null) {
            activity.showLoading();
            // The moment id is sent only when the current user posted the moment or the seller tag
            // is 990; otherwise an empty string goes with the comment id.
            String momentId = "";
            String postMaskId = ObjectUtil.getString(ObjectUtil.getMap(dataMap, "post_mask"), "mask_id");
            if (postMaskId.equals(MyMask.getMaskId()) || MyMask.getSellerTag()==990) {
                momentId = ObjectUtil.getString(dataMap, "id");
            }
            model.doDeleteComment(MyMask.getMaskId(), momentId,
                    ObjectUtil.getString(targetCommentView.getItemInfo(), "id"));
        }
    }

    private String getShareImgLink(Map maskInfo) // 分享的链接。若动态有图片，取第一张。否则取post_maskid的账号图像
    {
        // Uses the first attachment's storage_filename when the moment has any attachments;
        // otherwise the poster's portrait, and a fixed default image address when the portrait is
        // empty.
        ArrayList imgArray = ObjectUtil.getArrayList(dataMap, "attachments_info");
        String imgUrl = "";
        if (imgArray.size() != 0) {
            Map imgInfo = (Map) imgArray.get(0);
            imgUrl = ObjectUtil.getString(imgInfo, "storage_filename"); ///<分享动态第一张图
        } else {
            imgUrl = ObjectUtil.getString(maskInfo, "portrait"); ///< 账号头像
            if ( imgUrl.length() == 0) {
                imgUrl = "https://media.app.example/727306b61548520e4d5e6e933b2d2e7bb04b2f66d51abe.jpg";
            }
        }
        return imgUrl;
    }

    public void shareMoment() {
        // Builds the title, a post address from the moment id, a cover image and a "shared from"
        // text, then opens the share panel.
        String shareTitle = ObjectUtil.getString(dataMap, "article_content");
        String momentId = ObjectUtil.getString(dataMap, "id");
        Map maskInfo = ObjectUtil.getMap(dataMap, "post_mask");
        String maskName = ObjectUtil.getString(maskInfo, "mask_name");

        String imgUrl = getShareImgLink(maskInfo) ;

        String interface_type = UserInfo.getInterfaceType();
        String shareUrl = "https://m.app.example/forum/post/" + momentId;
        // When the interface type is ".beta.", the address uses the other host and the title gets
        // a "_" prefix. The prefix is added before truncation, so it counts toward the
        // 120-character limit.
        if (interface_type.length() != 0 && interface_type.equals(".beta.")) {
            shareUrl = "https://mbeta.app.example/forum/post/" + momentId;
            shareTitle = "_" + shareTitle;
        }
        int maxTitleLength = 120;
        // A 150-character title keeps its first 120 characters; this is a character count, not a
        // byte count.
        if (shareTitle.length() > maxTitleLength) {
            shareTitle = shareTitle.substring(0, maxTitleLength);
        }
        // An empty post text falls back to the poster's mask name.
        if (shareTitle.length() == 0) {
            shareTitle = maskName;
        }

        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareTitle);
        // The ShareFrom string's "_" placeholder is replaced with the poster's name.
        oks.setText(activity.getString(R.string.ShareFrom).replace("_", maskName));
        oks.setImageUrl(imgUrl);
        oks.setUrl(shareUrl);

        // Only errors are logged; completion and cancel do nothing.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.i("ShareMoment", throwable.toString());
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });

        // Any exception from the share panel is logged, so a share failure does not propagate to
        // the caller.
        try {
            oks.show(MobSDK.getContext());
        } catch (Exception ex) {
            Log.e("ShareMoment", ex.toString());
        }
    }

    private void closeImg() {
        // Clearing the field after close makes a second call do nothing. If close throws, the
        // exception is swallowed and the field keeps its reference.
        if (tmpImgStream != null) {
            try {
                tmpImgStream.close();
                tmpImgStream = null;
            } catch (Exception ex) {

            }

        }
    }

    //****** web回调处理 ******

    public void getMomentDetailSuccess() {
        // dataMap is replaced with the server's "info" map, and subjectList is derived from it
        // before the redraw. This happens on the calling thread; only the view updates are posted
        // to the UI thread.
        this.dataMap = ObjectUtil.getMap(model.getMomentDetail_data(), "info");
        this.dataMap.put("subjectList", MomentItemV2Tool.MomentItemV2Helper.subjectListForMomentInfo(this.dataMap));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                momentHelper.setupValue(dataMap);
                reloadData();
            }
        });
    }

    public void getMomentDetailError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Error callbacks show the model's message, while Failure callbacks show the
                // generic network error. Neither kind hides the loading indicator.
                activity.showMessage(model.getMomentDetail_msg());
            }
        });
    }

    public void getMomentDetailFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void likeMomentItemSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                // The helper flips its like state and returns the map that becomes dataMap; only
                // the likes section and its tab are redrawn.
                dataMap = momentHelper.changeLike();
                reloadLikesData();
            }
        });
    }

    public void likeMomentItemError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The model's message for a rejected moment like.
                activity.showMessage(model.likeMomentItem_msg());
            }
        });
    }

    public void likeMomentItemFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Network failure while liking the moment.
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void likeCommentItemSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Acts on whichever comment view targetCommentView holds when this runs.
                targetCommentView.changeCommentGood();
                activity.hideLoading();
            }
        });
    }

    public void likeCommentItemError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The model's message for a rejected comment like.
                activity.showMessage(model.likeCommentItem_msg());
            }
        });
    }

    public void likeCommentItemFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Network failure while liking a comment.
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void rewardCommentSuccess() {
        // Asks MyMask to fetch the mask info again, so the balance read for the next reward menu
        // reflects the points just spent.
        MyMask.requestMaskInfo(null);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getString(R.string.RewardSucceeded));
                Map selMap = (Map) rewardMenuView.selectedObj;
                // The chosen "value" string is read back as an int, so "20" adds 20 to the
                // comment's shown reward.
                int rewardScores = ObjectUtil.getInt(selMap, "value");
                targetCommentView.plusCommentReward(rewardScores);
            }
        });
    }

    public void rewardCommentError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The model's message for a rejected comment reward.
                activity.showMessage(model.rewardComment_msg());
            }
        });
    }

    public void rewardCommentFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Network failure while rewarding a comment.
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }

    public void addCommentSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                // The new comment comes from the response's "info" map. The helper inserts it and
                // returns the map that becomes dataMap, and then every comment row is rebuilt.
                dataMap = momentHelper.insertComment(
                        ObjectUtil.getMap(model.addComment_data(), "info"));
                reloadCommentsData();
            }
        });
    }

    public void addCommentError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The model's message for a rejected comment.
                activity.showMessage(model.addComment_msg());
            }
        });
    }

    public void addCommentFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Network failure while sending a comment.
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void deleteCommentSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                // The helper removes the comment whose info matches the tapped view, and the
                // comment rows and tab count are rebuilt from the returned map.
                dataMap = momentHelper.deleteComment(targetCommentView.getItemInfo());
                reloadCommentsData();
            }
        });
    }

    public void deleteCommentError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The model's message for a rejected comment deletion.
                activity.showMessage(model.deleteComment_msg());
            }
        });
    }

    public void deleteCommentFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Network failure while deleting a comment.
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void deleteMomentSuccess() {
        // "DeleteMoment" is posted before the screen finishes so that listeners can drop the
        // moment. The post happens on the calling thread.
        EventBus.getDefault().post(new MessageEvent("ModifyMoment",
                "DeleteMoment", dataMap));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                activity.finish();
            }
        });
    }

    public void deleteMomentError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The model's message for a rejected moment deletion.
                activity.showMessage(model.deleteMoment_msg());
            }
        });
    }

    public void deleteMomentFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Network failure while deleting the moment.
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void rewardMomentSuccess() {
        MyMask.requestMaskInfo(null);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getString(R.string.RewardSucceeded));
                // Reads the chosen amount from the reward menu; the helper records it in the
                // returned map, and the reward icon is then re-tinted from that map.
                Map selMap = (Map) rewardMenuView.selectedObj;
                int rewardScores = ObjectUtil.getInt(selMap, "value");
                dataMap = momentHelper.plusMyReward(rewardScores);
                reloadRewardsData();
            }
        });
    }

    public void rewardMomentError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The model's message for a rejected moment reward.
                activity.showMessage(model.rewardMoment_msg());
            }
        });
    }

    public void rewardMomentFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Network failure while rewarding the moment.
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }

    public void followMaskSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The helper toggles the follow state and returns the new one: true gives
                // FollowSuccess, and false gives CanceledFollowing.
                boolean isFollow = momentHelper.changeFollowMask();
                activity.showMessage(activity.getString(isFollow ?
                        R.string.FollowSuccess : R.string.CanceledFollowing));
            }
        });
    }

    public void followMaskError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The model's message for a rejected follow.
                activity.showMessage(model.followMask_msg());
            }
        });
    }

    public void followMaskFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Network failure while following.
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }

    public void uploadImageSuccess() {
        // The compressed bytes are released first, then the comment is sent with the uploaded
        // image's id. addComment only calls the model, so no UI thread switch is needed here.
        closeImg();
        addComment(ObjectUtil.getString(model.uploadImage_data(), "id"));
    }

    public void uploadImageError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The model's message for a rejected image upload; the comment is not sent.
                activity.showMessage(model.uploadImage_msg());
            }
        });
    }

    public void uploadImageFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Network failure during the image upload; the comment is not sent.
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }

}
