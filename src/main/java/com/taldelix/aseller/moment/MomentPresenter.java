/*
 * Drives a feed list of posts ("moments"): paging through the list, liking, commenting, replying,
 * and deleting posts and comments. User actions reach it through the item-click listener and the
 * fragment's refresh and footer calls, which start requests on MomentModel. The model then calls
 * back one of the success, error or failure methods, which update the shared list or the tapped
 * row on the UI thread. Every click handler first stores the tapped row in
 * operationItemViewHolder, and most later callbacks act on that stored row. loadingType, page,
 * isEnd and isNetError together decide which page to request next and which footer style to show.
 */
package com.taldelix.aseller.moment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.InputView;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMenuView;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MomentPresenter {
    private MomentFragment fragment;
    private MomentModel model;
    /**
     * Any value other than 0 blocks both refresh and loadMore, so only one list request is
     * outstanding at a time.
     */
    private int loadingType = 0; //0静止 1刷新 2加载更多
    /**
     * Set by handleRetList when a page returns fewer than 10 items; onFooter then stops asking for
     * more.
     */
    private boolean isEnd = false;
    private boolean isNetError = false;
    /**
     * Holds the item maps of all pages loaded so far, in order; it is passed whole to
     * reloadRecyclerView after each change.
     */
    private ArrayList dataList = new ArrayList<>();
    /**
     * Last page loaded; 0 until the first list result. A refresh resets it to 1 and each load-more
     * adds 1.
     */
    private int page = 0;
    private Map myMaskInfo;
    private String myMaskId;

    /**
     * Row most recently clicked; comment, delete and error callbacks act on whichever row this
     * holds when the model answers.
     */
    private MomentItemTool.MomentItemViewHolder operationItemViewHolder;
    /**
     * Kept apart from operationItemViewHolder so that likeMomentItemSuccess updates the liked row
     * even if another row has been tapped since.
     */
    private MomentItemTool.MomentItemViewHolder likeItemViewHolder;
    private InputView inputView;

    /**
     * Reads the user's mask info before building the model, so myMaskId is already set when the
     * first request is made.
     */
    public MomentPresenter(MomentFragment fragment) {
        this.fragment = fragment;
        myMaskInfo = UserInfo.getMaskInfo();
        myMaskId = ObjectUtil.getString(myMaskInfo, "mask_id");
        model = new MomentModel(this);
    }

    /**
     * Needs fragment.topView to exist; it shows the user's own mask info in the header with its
     * tags hidden.
     */
    public void completeCreate() {
        fragment.topView.setMaskInfo(myMaskInfo); //填充本人的名片信息.
        fragment.topView.setTagsVisibility(false);
    }

    //点击添加评论的框
    private InputView getInputView() {
        // Created once on first use, then shared by addComment and addReply, which reset and
        // retitle it each time.
        if (inputView == null) {
            inputView = new InputView(fragment.getContext());
            inputView.setListener(new InputView.InputBarSubmitListener() {
                @Override
                public void onSubmit(InputView inputView, String text, com.luck.picture.lib.entity.LocalMedia picUrl) {
                    // Hides the bar before sending; if the request fails, the typed text is not
                    // shown again.
                    getInputView().dismiss();
                    // "0" is sent when no comment was picked, as for a new top-level comment from
                    // addComment; a picked comment's id makes this a reply.
                    String replyCommentId = "0";
                    if (operationItemViewHolder.operationCommentInfo != null) {
                        replyCommentId = ObjectUtil.getString(operationItemViewHolder.operationCommentInfo, "id");
                    }
                    operationItemViewHolder.pbLoading.setVisibility(View.VISIBLE);
                    // Both the comment id and the post id come from the row that was tapped last.
                    model.doAddComment(myMaskId,
                            ObjectUtil.getString(operationItemViewHolder.getItemInfo(), "id"),
                            replyCommentId,
                            text);
                }
            });
        }
        return inputView;
    }

    //重新加载本人的名片信息
    public void reloadMyMask() {
        // Re-reads the mask so that later requests and the header use the current one; items
        // already loaded keep their old "myMaskId" stamp.
        myMaskInfo = UserInfo.getMaskInfo();
        myMaskId = ObjectUtil.getString(myMaskInfo, "mask_id");
        fragment.topView.setMaskInfo(myMaskInfo);
    }

    /**
     * Always asks for page "1". The call is ignored while any list request is pending, so a
     * refresh during load-more is lost, not queued.
     */
    public void refresh() {
        if (loadingType == 0) {
            loadingType = 1;
            model.doGetMomentList(myMaskId, "1");
        }
    }

    /**
     * Asks for the page after the last one loaded; for example, with page 2 it requests "3".
     * Ignored while another list request is pending.
     */
    public void loadMore() {
        if (loadingType == 0) {
            loadingType = 2;
            model.doGetMomentList(myMaskId, "" + (page + 1));
        }
    }

    /**
     * Chooses the footer style from three flags. An empty list gives 5 on network error, 4 at end,
     * otherwise 2. A non-empty list gives 3, 1 or 2 in the same cases. Only style 2 triggers
     * loadMore, so a network error never starts an automatic retry loop from here.
     */
    public void onFooter() {
        if (dataList.size() == 0) {
            if (isNetError) {
                fragment.setFooterStyle(5);
            } else {
                if (isEnd) {
                    fragment.setFooterStyle(4);
                } else {
                    fragment.setFooterStyle(2);
                    loadMore();
                }
            }
        } else {
            if (isNetError) {
                fragment.setFooterStyle(3);
            } else {
                if (isEnd) {
                    fragment.setFooterStyle(1);
                } else {
                    fragment.setFooterStyle(2);
                    loadMore();
                }
            }
        }
    }



    //ItemView的点击事件: 用来获取ViewHolder
    private MomentItemTool.OnClickItemViewListener itemViewEventListener;

    /**
     * Built once and reused by every row; each callback first casts and stores the row's holder so
     * the follow-up request and its callbacks know which row to update.
     */
    public MomentItemTool.OnClickItemViewListener getItemViewEventListener() {
        if (itemViewEventListener == null) {
            itemViewEventListener = new MomentItemTool.OnClickItemViewListener() {
                @Override
                public void onClickItemView(RecyclerView.ViewHolder viewHolder, Map<String, Object> info) {
                    operationItemViewHolder = (MomentItemTool.MomentItemViewHolder) viewHolder;
                    fragment.toDetailView(info);
                }

                @Override
                public void onClickItemView_ImageView(RecyclerView.ViewHolder viewHolder, Map<String, Object> info) {
                    //把文章的图片全部打开
                    operationItemViewHolder = (MomentItemTool.MomentItemViewHolder) viewHolder;
                    // Collects each attachment's storage_filename in order, so the holder's
                    // operationImagePosition still points to the tapped image in the new list.
                    ArrayList attachments = ObjectUtil.getArrayList(info,"attachments_info");
                    ArrayList imagesUrl = new ArrayList();
                    for(Map map : (ArrayList<Map>)attachments) {
                        imagesUrl.add(ObjectUtil.getString(map,"storage_filename"));
                    }
                    fragment.toPhotoPagerActivity(imagesUrl, operationItemViewHolder.operationImagePosition, operationItemViewHolder.operationImageView);
                }

                @Override
                public void onClickItemView_Delete(RecyclerView.ViewHolder viewHolder, Map<String, Object> info) {
                    operationItemViewHolder = (MomentItemTool.MomentItemViewHolder) viewHolder;
                    showDeleteMomentTip();
                }

                @Override
                public void onClickItemView_Like(RecyclerView.ViewHolder viewHolder, Map<String, Object> info) {
                    operationItemViewHolder = (MomentItemTool.MomentItemViewHolder) viewHolder;
                    likeItemViewHolder = operationItemViewHolder;
                    operationItemViewHolder.pbLoading.setVisibility(View.VISIBLE);
                    // Sends "2" when the item's is_up is 1 and "1" otherwise; the local toggle
                    // happens later, in likeMomentItemSuccess.
                    model.doLikeMomentItem(myMaskId, ObjectUtil.getString(info, "id"), ObjectUtil.getInt(info, "is_up") == 1 ? "2" : "1");
                }

                @Override
                public void onClickItemView_AddComment(RecyclerView.ViewHolder viewHolder, Map<String, Object> info) {
                    operationItemViewHolder = (MomentItemTool.MomentItemViewHolder) viewHolder;
                    addComment();
                }

                @Override
                public void onClickItemView_HandleComment(RecyclerView.ViewHolder viewHolder, Map<String, Object> info) {
                    operationItemViewHolder = (MomentItemTool.MomentItemViewHolder) viewHolder;
                    // With no selected comment this simply opens the reply bar. Tapping your own
                    // comment opens the action menu instead of a reply.
                    if (operationItemViewHolder.operationCommentInfo != null) {
                        Map replyMaskInfo = ObjectUtil.getMap(operationItemViewHolder.operationCommentInfo, "reply_info");
                        String replyMaskId = ObjectUtil.getString(replyMaskInfo, "mask_id");
                        if (replyMaskId.equals(myMaskId)) { //如果选择了自己的评论, 操作它
                            showOperationSelector(replyMaskId);
                            return;
                        }
                    }
                    addReply();
                }

                @Override
                public void onClickItemView_MaskInfo(RecyclerView.ViewHolder viewHolder, Map<String, Object> info) {
                    operationItemViewHolder = (MomentItemTool.MomentItemViewHolder) viewHolder;
                    fragment.toPersonDetailView(operationItemViewHolder.operationMaskInfo);
                }

                @Override
                public void onClickItemView_LongHandleComment(RecyclerView.ViewHolder viewHolder, Map<String, Object> info) {
                    // A long press opens the menu for any comment author; whether Delete appears
                    // is decided inside showOperationSelector.
                    operationItemViewHolder = (MomentItemTool.MomentItemViewHolder) viewHolder;
                    if (operationItemViewHolder.operationCommentInfo != null) {
                        Map replyMaskInfo = ObjectUtil.getMap(operationItemViewHolder.operationCommentInfo, "reply_info");
                        String replyMaskId = ObjectUtil.getString(replyMaskInfo, "mask_id");
                        showOperationSelector(replyMaskId);
                    }
                }
            };
        }
        return itemViewEventListener;
    }

    /**
     * The row is read again on confirm, not when the dialog opens, so it deletes whatever
     * operationItemViewHolder holds at that moment.
     */
    private void showDeleteMomentTip() {
        new AlertDialog.Builder(fragment.getContext())
                .setMessage(R.string.DeleteMomentTip)
                .setNegativeButton(R.string.Cancel, null)
                .setPositiveButton(R.string.Delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        operationItemViewHolder.pbLoading.setVisibility(View.VISIBLE);
                        String id = ObjectUtil.getString(operationItemViewHolder.getItemInfo(), "id");
                        model.doDeleteMoment(myMaskId, id);
                    }
                }).show();
    }

    /**
     * Builds a popup menu under the tapped comment. Copy is always listed first. Delete is added
     * when the user wrote the comment or owns the post. Then comes a profile entry for the
     * commenter, plus one for the replied-to mask when that map is non-empty. Choices are matched
     * by their label text.
     */
    private void showOperationSelector(final String commentMaskId) {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean canDelete = false;
                if (commentMaskId.equals(myMaskId)) {
                    canDelete = true;
                }
                // Post owners may delete any comment under their own post, even when someone else
                // wrote it.
                if (ObjectUtil.getString(ObjectUtil.getMap(operationItemViewHolder.getItemInfo(), "post_mask"), "mask_id").equals(myMaskId)) {
                    canDelete = true;
                }

                ArrayList list = new ArrayList<>();

                String copy = fragment.getResources().getString(R.string.Copy);
                Map copyMap = new HashMap<>();
                copyMap.put("key", copy);
                list.add(copyMap);

                String delete = fragment.getResources().getString(R.string.Delete);
                Map deleteMap = new HashMap<>();
                deleteMap.put("key", delete);
                if (canDelete) {
                    list.add(deleteMap);
                }

                String viewMaskPage = fragment.getResources().getString(R.string.View_MomentPage);
                // This local shadows the field of the same name, so within this menu it holds the
                // commenter's info, not the user's own.
                Map myMaskInfo = ObjectUtil.getMap(operationItemViewHolder.operationCommentInfo, "reply_info"); //评论者的信息
                // Every underscore in the View_MomentPage text is replaced by the mask name to
                // form the label.
                String text = viewMaskPage.replace("_", ObjectUtil.getString(myMaskInfo, "mask_name"));
                Map viewMyMask = new HashMap<>();
                viewMyMask.put("key", text);
                viewMyMask.put("value", myMaskInfo);
                list.add(viewMyMask);

                Map replyMaskInfo = ObjectUtil.getMap(operationItemViewHolder.operationCommentInfo, "reply_mask", "replay_mask"); //被回复者的信息
                if (replyMaskInfo.size() != 0) {
                    text = viewMaskPage.replace("_", ObjectUtil.getString(replyMaskInfo, "mask_name"));
                    Map viewReplyMask = new HashMap<>();
                    viewReplyMask.put("key", text);
                    viewReplyMask.put("value", replyMaskInfo);
                    list.add(viewReplyMask);
                }

                final PopupMenuView popupMenuView = new PopupMenuView(fragment.getContext());
                popupMenuView.setMenuList(list, "key");
                popupMenuView.setCompileListener(new Runnable() {
                    @Override
                    public void run() {
                        Map selectedObj = (Map) popupMenuView.selectedObj;
                        String key = ObjectUtil.getString(selectedObj, "key");
                        Map value = ObjectUtil.getMap(selectedObj, "value");
                        // Matching by label means a profile entry whose text equals the Copy or
                        // Delete label would be handled as that action.
                        if (key.equals(copy)) {
                            // Copies the comment's article_content as plain text to the system
                            // clipboard.
                            String text = ObjectUtil.getString(operationItemViewHolder.operationCommentInfo, "article_content");
                            ClipboardManager cm = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText("Label", text);
                            cm.setPrimaryClip(mClipData);
                        } else if (key.equals(delete)) {
                            deleteComment();
                        } else if (value.size() != 0){
                            fragment.toPersonDetailView(value);
                        }
                    }
                });
                popupMenuView.showAsDropDown(operationItemViewHolder.operationCommentView);
            }
        });
    }

    //添加留言
    private void addComment() {
        // Reset first so that text from an earlier comment or reply does not carry over.
        getInputView().reset();
        getInputView().setInputViewTitle(fragment.getResources().getString(R.string.AddMomentComment));
        getInputView().setInputViewHint(fragment.getResources().getString(R.string.AddMomentComment));
        getInputView().show();
    }

    //回复评论
    private void addReply() {
        getInputView().reset();
        // The title names the comment's author, for example the Reply string, then a space, the
        // name and " :".
        Map replyInfo = ObjectUtil.getMap(operationItemViewHolder.operationCommentInfo, "reply_info");
        String userName = ObjectUtil.getString(replyInfo, "mask_name");
        String title = fragment.getResources().getString(R.string.Reply) + " " + userName + " :";
        getInputView().setInputViewTitle(title);
        getInputView().setInputViewHint(title);
        getInputView().show();
    }

    //删除评论
    private void deleteComment() {
        // Does nothing if no comment is selected.
        if (operationItemViewHolder.operationCommentInfo != null) {
            // articleId stays empty unless the user owns the post. Only in that case is the post
            // id sent along with the comment id.
            String articleId = "";
            Map mask = ObjectUtil.getMap(operationItemViewHolder.getItemInfo(), "post_mask");
            if (ObjectUtil.getString(mask,"mask_id").equals(myMaskId)) { //删除自己帖子的评论
                articleId = ObjectUtil.getString(operationItemViewHolder.getItemInfo(), "id");
            }
            String commentId = ObjectUtil.getString(operationItemViewHolder.operationCommentInfo, "id");
            operationItemViewHolder.pbLoading.setVisibility(View.VISIBLE);
            model.doDeleteComment(myMaskId, articleId, commentId);
        }
    }

    //删除当前的item
    private void removeOperationItem() {
        // ArrayList.remove(Object) drops the first entry equal to the tapped row's map, then the
        // whole list is re-rendered.
        dataList.remove(operationItemViewHolder.getItemInfo());
        fragment.reloadRecyclerView(dataList);
    }

    //删除等操作需要刷新的操作
    public void handleModifyMoment(MessageEvent event) {
        // Only an event whose text is exactly "Delete" removes the current row; any other text is
        // ignored.
        if (event.getMsgText().equals("Delete")) {
            removeOperationItem();
        }
    }

    /**
     * Must run after the list request completes: loadingType still says whether it was a refresh
     * (replace all, page 1) or a load-more (append, page + 1). For example, a load-more from page
     * 2 that returns 7 items sets page to 3 and isEnd to true.
     */
    private void handleRetList(ArrayList list) {
        isNetError = false;
        isEnd = list.size() < 10;
        if (loadingType == 1) {
            //刷新操作
            dataList.clear();
            page = 1;
        } else {
            page++;
        }
        dataList.addAll(list);
        // Cleared only after the data is merged, so a new request cannot start while this page is
        // being merged.
        loadingType = 0;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.reloadRecyclerView(dataList);
            }
        });
    }

    public void getMomentListSuccess() {
        // Each returned item gets the current mask id under "myMaskId" before it enters dataList.
        final ArrayList retList = ObjectUtil.getArrayList(model.getMomentList_data(), "list");
        for (Map map:(ArrayList<Map>)retList) {
            map.put("myMaskId", myMaskId +"");
        }
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleRetList(retList);
            }
        });
    }

    /**
     * A server-reported error: flags the network error and frees loadingType, then onFooter shows
     * style 5 or 3 and the model's message.
     */
    public void getMomentListError() {
        isNetError = true;
        loadingType = 0;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(model.getMomentList_msg());
            }
        });
    }

    /**
     * Same as the error path, except it shows the fixed NetworkError string, not a message from
     * the server.
     */
    public void getMomentListFailure() {
        isNetError = true;
        loadingType = 0;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    //点赞/取消点赞成功
    public void likeMomentItemSuccess() {
        // Works on the holder saved when the like was sent. The item map is changed in place, so
        // dataList sees the new state without a reload.
        final MomentItemTool.MomentItemViewHolder likeHolder = likeItemViewHolder;
        Map info = likeHolder.getItemInfo();

        ArrayList upInfo = ObjectUtil.getArrayList(info, "up_info");
        if (ObjectUtil.getInt(info, "is_up") == 1) {
            // Stored as the strings "0" and "1" but read back through getInt.
            info.put("is_up", "0");
            for (Object object : upInfo) {
                Map map = (Map)object;
                if (ObjectUtil.getString(map,"mask_id").equals(myMaskId)) {
                    upInfo.remove(object);
                    // Only the first entry matching the user is removed. The break also ends the
                    // loop before the next iteration, which would fail after removing from upInfo
                    // during a for-each.
                    break;
                }
            }
        } else {
            info.put("is_up", "1");
            // Adds the user's mask map itself to up_info.
            upInfo.add(myMaskInfo);
        }
        final Map itemInfo = info;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                likeHolder.pbLoading.setVisibility(View.GONE);
                likeHolder.setupValue(itemInfo);
            }
        });
    }

    /**
     * Uses operationItemViewHolder, not likeItemViewHolder, to hide the spinner.
     */
    public void likeMomentItemError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                operationItemViewHolder.pbLoading.setVisibility(View.GONE);
                fragment.showMessage(model.likeMomentItem_msg());
            }
        });
    }

    public void likeMomentItemFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                operationItemViewHolder.pbLoading.setVisibility(View.GONE);
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void addCommentSuccess() {
        // The new comment comes from the response's "info" map and is inserted into the row stored
        // in operationItemViewHolder.
        final Map info = ObjectUtil.getMap(model.addComment_data(), "info");
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                operationItemViewHolder.pbLoading.setVisibility(View.GONE);
                operationItemViewHolder.insertComment(info); //在当前ItemView加上评论
            }
        });
    }

    public void addCommentError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                operationItemViewHolder.pbLoading.setVisibility(View.GONE);
                fragment.showMessage(model.addComment_msg());
            }
        });
    }

    public void addCommentFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                operationItemViewHolder.pbLoading.setVisibility(View.GONE);
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * Removes the stored comment from the row locally; nothing is reloaded from the server.
     */
    public void deleteCommentSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                operationItemViewHolder.pbLoading.setVisibility(View.GONE);
                operationItemViewHolder.deleteOperationComment(); //在当前ItemView去掉评论
            }
        });
    }

    public void deleteCommentError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                operationItemViewHolder.pbLoading.setVisibility(View.GONE);
                fragment.showMessage(model.deleteComment_msg());
            }
        });
    }

    public void deleteCommentFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                operationItemViewHolder.pbLoading.setVisibility(View.GONE);
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * Removes the row from dataList and re-renders the list, then hides that holder's spinner.
     */
    public void deleteMomentSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeOperationItem(); //在列表中删除当前ItemView
                operationItemViewHolder.pbLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the model's delete message; the row stays in the list.
     */
    public void deleteMomentError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(model.deleteMoment_msg());
                operationItemViewHolder.pbLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the fixed NetworkError string; the row stays in the list.
     */
    public void deleteMomentFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                operationItemViewHolder.pbLoading.setVisibility(View.GONE);
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
