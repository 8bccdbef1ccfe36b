/*
 * Presents a paged list of moments, notices and ads, sending requests through MomentListModel and
 * turning its results into updates on MomentListFragment. The model reports back through Success,
 * Error and Failure methods here; most of them move to the UI thread with fragment.runOnUiThread
 * before touching views or list state. refresh and loadMore send list requests only while
 * loadingType is idle, and handleRetList merges each page into dataList, moves page, sets isEnd
 * and resets loadingType. Item taps first store their helper in operationItemViewHelper, and later
 * menu choices and server callbacks act on whichever helper that field holds when they run.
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

import com.taldelix.aseller.CompressImage.CompressImageEngine;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.InputView;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMenuView;
import com.taldelix.aseller.common.UserInfo;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.greenrobot.eventbus.EventBus;

public class MomentListPresenter {
    /**
     * Log tag, used only by the ad-list error and failure callbacks.
     */
    private String TAG = "MomentListPresenter";
    private MomentListFragment fragment;
    private MomentListModel model;
    private PopupMenuView rewardMenuView;
    /**
     * Created lazily by getInputView. addComment reads the typed text straight from this field,
     * which showInputView has always created before any submit can happen.
     */
    private InputView inputView; // 评论框
    /**
     * Holds the compressed comment picture from compression until uploadImageSuccess, where
     * closeImg closes it and sets it back to null.
     */
    public ByteArrayOutputStream tmpImgStream;
    /**
     * Ad entries assigned by setupAdvList. insertADVs places the entries whose position is 2, 3 or
     * 4 into the first page. setupAdvList returns before assigning when CommonUtils.isChinese() is
     * false.
     */
    public ArrayList advList; // 广告列表


    /**
     * Set to 1 or 2 when a list request is sent, and reset to 0 by handleRetList and by every list
     * error or failure callback. While it is non-zero, refresh and loadMore send no further list
     * request, and handleRetList reads it to choose between replacing and appending.
     */
    private int loadingType = 0; // 0 空闲  1 刷新  2 加载更多
    /**
     * Becomes true when a returned page has fewer than 10 items, which stops onFooter from asking
     * for more.
     */
    private boolean isEnd = false;
    /**
     * Set by the list error and failure callbacks and cleared by handleRetList, so the footer can
     * show an error style in place of loading again.
     */
    private boolean isNetError = false;
    /**
     * Rows handed to the fragment: moment maps, plus ad maps that insertADVs places on the first
     * page.
     */
    private ArrayList dataList = new ArrayList();
    /**
     * Last page loaded successfully. It starts at 0, so the first loadMore asks for page 1.
     * handleRetList advances it, never the request methods.
     */
    private int page = 0;

    /**
     * The model is given this presenter so it can call the Success, Error and Failure methods
     * below.
     */
    public MomentListPresenter(MomentListFragment momentListFragment) {
        fragment = momentListFragment;
        model = new MomentListModel(this);
    }

    // 完成初始化后执行
    public void completeCreate(){
        // An empty typeTag marks the list that shows notices at the top, so notices are requested
        // and the refresh spinner gets a larger offset (start 120, end 240 instead of 0 and 120).
        // The ad list cached in UserInfo is applied at once, before any network result arrives.
        if(fragment.typeTag.length() == 0){ // 资讯列表
            model.doGetNoticeList();
            fragment.swipeRefreshLayout.setProgressViewOffset(true, 4 * 30, 8 * 30);
        }else{
            fragment.swipeRefreshLayout.setProgressViewOffset(true, 0, 4 * 30);
        }
        setupAdvList(UserInfo.getAdvList());
    }

    //  广告信息列表
    private void setupAdvList(ArrayList arr1){
        // Does nothing at all outside Chinese locales, so advList stays as it was and the top
        // banner is not reloaded.
        if(!CommonUtils.isChinese()){ return; }
        ArrayList arr2 = arr1;
        advList = arr1;
        Map map0 = null;
        // If several entries have position "1", the last one wins, because later matches overwrite
        // map0.
        for(Object obj : arr2){
            Map map1 = (Map)obj;
            String intStr = ObjectUtil.getIntString(map1, "position");
            if(intStr.equals("1")){
                map0 = map1;
            }
        }
        String url = "";
        String localPath = "";
        // With no position-1 entry, the top banner is reloaded with both url and localPath left at
        // their empty initial values.
        if(map0 != null){
            ArrayList arr4 = ObjectUtil.getArrayList(map0, "attachments_info");
            // Expects attachments_info to hold at least one element; the first attachment's
            // storage_filename becomes the banner image.
            Map map2 = (Map)arr4.get(0);
            localPath = ObjectUtil.getString(map2,"storage_filename");
            url = ObjectUtil.getString(map0, "outer_url");
        }

        fragment.reloadTopMaskViewAD(url, localPath);
    }

    /**
     * Builds the comment box on first use and reuses it afterwards. On submit the box is
     * dismissed. A text-only comment goes straight to addComment with an empty picture id. With a
     * picture, loading is shown, the file is compressed and uploaded, and uploadImageSuccess calls
     * addComment with the id the server returns.
     */
    private InputView getInputView(){
        if(inputView == null){
            inputView = new InputView(fragment.getContext());
            inputView.allowInsertPic();
            inputView.setListener(new InputView.InputBarSubmitListener() {
                @Override
                public void onSubmit(InputView inputView1, String inputText, LocalMedia pic1) {
                    getInputView().dismiss();
                    if(pic1 == null){
                        addComment("");
                    } else{
                        fragment.showLoading();
                        compressAndUploadComment(pic1.getRealPath());
                    }
                }
            });
        }
        return inputView;
    }

    private void compressAndUploadComment(final String path){
        // AsyncTask.SERIAL_EXECUTOR runs tasks one at a time on a background thread. Compression
        // stays off the UI thread, and uploads submitted in quick succession run in order.
        Executor exe = AsyncTask.SERIAL_EXECUTOR;
        exe.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CompressImageEngine compressImageEngine = new CompressImageEngine(fragment.getContext(), path);
                    // The stream goes into the shared field so that closeImg can close it once the
                    // upload succeeds.
                    tmpImgStream = compressImageEngine.compress2OutStream();//压缩完成返回文件的流对象
                    // 上传文件流到服务端
                    model.doUploadImage(MyMask.getMaskId(), tmpImgStream);
                } catch (IOException e) {
                    // The IOException arrives on the background thread, so the message is posted
                    // to the UI thread.
                    fragment.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fragment.showMessage("Compress Pic Error");
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends commentId "0" when the comment is on the moment itself. When the helper's
     * tmpCommentInfo is set, its id is sent instead, making the new comment a reply to that
     * comment. Text comes from the comment box and picId from uploadImageSuccess, or is empty when
     * there is no picture.
     */
    private void addComment(String picId){
        String commentId = "0";
        if(operationItemViewHelper.tmpCommentInfo != null){
            commentId = ObjectUtil.getString(operationItemViewHelper.tmpCommentInfo, "id");
        }
        String articleId = ObjectUtil.getString(operationItemViewHelper.getItemInfo(), "id");
        model.doAddComment(MyMask.getMaskId(),articleId, commentId, inputView.getInputText(), picId);
    }

    /**
     * Returns false and opens MaskAddActivity when MyMask holds no info. Callers skip their action
     * in that case.
     */
    public boolean checkMaskStatus(){
        if(MyMask.getInfo().size() == 0){
            Context ctx = fragment.getContext();
            Intent intent = new Intent(ctx, MaskAddActivity.class);
            fragment.startActivity(intent);
            return false;
        }
        return true;
    }

    public void refresh() {
        // The ad list is requested on every refresh, even when a list request is already pending.
        model.doGetAdvList(MyMask.getMaskId());  // 广告信息
        // If a list request is already pending, the refresh sends none and that pending request's
        // result is used.
        if(loadingType == 0){
            loadingType = 1;
            // The "following" tag uses its own endpoint. Every other tag passes typeTag and the
            // parent fragment's area type.
            if(fragment.typeTag.equals("following")){
                model.doGetFollowingMomentList(MyMask.getMaskId(), "1");
            }else{
                model.doGetMomentList(MyMask.getMaskId(), "1", fragment.typeTag, fragment.parentFragment.getAreaType());
            }
        }
        if(fragment.typeTag.length() == 0){
            model.doGetNoticeList();
        }
    }

    /**
     * Asks for page + 1 without changing page, so a failed request asks for the same page again
     * next time. For example, with page 2 it sends "3", and only handleRetList moves page to 3.
     */
    public void loadMore() {
        if(loadingType == 0){
            loadingType = 2;
            // page 在请求成功后才递增
            int nextPage = page + 1;
            if(fragment.typeTag.equals("following")){
                model.doGetFollowingMomentList(MyMask.getMaskId(), ""+nextPage);
            }else{
                model.doGetMomentList(MyMask.getMaskId(), ""+nextPage, fragment.typeTag, fragment.parentFragment.getAreaType());
            }
        }
    }

    /**
     * Picks the footer style from three facts: whether dataList is empty, isNetError and isEnd.
     * Empty with error gives 5, empty at the end gives 4, non-empty with error gives 3, and
     * non-empty at the end gives 1. Otherwise it shows 2 and calls loadMore, which sends nothing
     * while a request is already pending.
     */
    public void onFooter(){
        if(dataList.size() == 0){
            if(isNetError){
                // 无数据  网络有错误
                fragment.setFooterStyle(5);
            }else{
                if(isEnd){
                    // 无数据  没有更多
                    fragment.setFooterStyle(4);
                }else{
                    // 无数据  准备加载数据
                    fragment.setFooterStyle(2);
                    loadMore();
                }
            }
        }else{
            if(isNetError){
                // 网络错误
                fragment.setFooterStyle(3);
            }else{
                if(isEnd){
                    // 加载完成
                    fragment.setFooterStyle(1);
                }else{
                    // 准备加载中...
                    fragment.setFooterStyle(2);
                    loadMore();
                }
            }
        }
    }


    /**
     * The item most recently acted on. Menus, dialogs and server callbacks read it when they run,
     * so they act on the latest tapped item.
     */
    private MomentItemV2Tool.MomentItemV2Helper operationItemViewHelper;
    /**
     * Kept apart from operationItemViewHelper so a like result toggles the item that was liked,
     * even if another item was tapped meanwhile.
     */
    private MomentItemV2Tool.MomentItemV2Helper likeItemViewHelper;

    private MomentItemV2Tool.MomentItemViewListener itemViewEventListener;
    /**
     * One listener, created on first call and shared by all item views. Most handlers store the
     * tapped helper and then dispatch. Follow, reward, like and all comment actions first pass
     * checkMaskStatus, and if it fails the helper is not even stored.
     */
    public MomentItemV2Tool.MomentItemViewListener getItemViewEventListener() {
        if(itemViewEventListener == null){
            itemViewEventListener = new MomentItemV2Tool.MomentItemViewListener() {
                @Override
                public void onClickItemView(MomentItemV2Tool.MomentItemV2Helper momentItemV2Helper) {
                    operationItemViewHelper = momentItemV2Helper;
                    fragment.toDetailView(momentItemV2Helper.getItemInfo(),false);
                }

                @Override
                public void onClickItemView_Subject(MomentItemV2Tool.MomentItemV2Helper momentItemV2Helper, String subject) {
                    // Topic taps only open search and leave operationItemViewHelper unchanged.
                    fragment.toSearchActivity(subject);
                }

                @Override
                public void onClickItemView_More(MomentItemV2Tool.MomentItemV2Helper momentItemV2Helper) {
                    operationItemViewHelper = momentItemV2Helper;
                    showMomentMenus();
                }

                @Override
                public void onClickItemView_MaskInfo(MomentItemV2Tool.MomentItemV2Helper momentItemV2Helper, Map maskInfo) {
                    operationItemViewHelper = momentItemV2Helper;
                    Map goalMaskInfo  = maskInfo;
                    // The mask passed by the item view takes precedence; without one, the moment's
                    // post_mask is shown.
                    if(goalMaskInfo == null){
                        goalMaskInfo = ObjectUtil.getMap(momentItemV2Helper.getItemInfo(), "post_mask");
                    }
                    fragment.toPersonDetailView(goalMaskInfo);
                }

                @Override
                public void onClickItemView_Follow(MomentItemV2Tool.MomentItemV2Helper momentItemV2Helper) {
                    if(checkMaskStatus()){
                        operationItemViewHelper = momentItemV2Helper;
                        followMomentMask();
                    }
                }

                @Override
                public void onClickItemView_ImageView(MomentItemV2Tool.MomentItemV2Helper momentItemV2Helper, View view, int index) {
                    operationItemViewHelper = momentItemV2Helper;
                    ArrayList tmpAttachments = ObjectUtil.getArrayList(momentItemV2Helper.getItemInfo(), "attachments_info");
                    // For a video, the second attachment's storage_filename is played, so a video
                    // moment needs at least two attachments. Otherwise every attachment's filename
                    // goes into the photo pager, which opens at the tapped index with the tapped
                    // view.
                    if(ObjectUtil.getBoolean(momentItemV2Helper.getItemInfo(), "is_video")){
                        Map tmpImgInfo = (Map) tmpAttachments.get(1);
                        fragment.toPlayAvActivity(ObjectUtil.getString(tmpImgInfo,"storage_filename"));
                    } else{
                        ArrayList picArr = new ArrayList();
                        for(Object obj : tmpAttachments){
                            Map info = (Map)obj;
                            String fileName = ObjectUtil.getString(info, "storage_filename");
                            picArr.add(fileName);
                        }
                        fragment.toPhotoPagerActivity(picArr,index, view);
                    }
                }

                @Override
                public void onClickItemView_Adv(MomentItemV2Tool.MomentItemV2Helper momentItemV2Helper) {
                    operationItemViewHelper = momentItemV2Helper;
                    toAdvDetail();
                }

                @Override
                public void onClickItemView_Reward(MomentItemV2Tool.MomentItemV2Helper momentItemV2Helper) {
                    if(checkMaskStatus()){
                        operationItemViewHelper = momentItemV2Helper;
                        showReward();
                    }
                }

                @Override
                public void onClickItemView_Like(MomentItemV2Tool.MomentItemV2Helper momentItemV2Helper) {
                    if(checkMaskStatus()){
                        operationItemViewHelper = momentItemV2Helper;
                        likeItemViewHelper = momentItemV2Helper;
                        // Sends "2" when is_up equals 1 and "1" otherwise. likeMomentItemSuccess
                        // then flips the view with changeLike.
                        int isUp = ObjectUtil.getInt(momentItemV2Helper.getItemInfo(), "is_up");
                        model.doLikeMomentItem(
                                MyMask.getMaskId(),
                                ObjectUtil.getString(momentItemV2Helper.getItemInfo(),"id"),
                                (isUp == 1) ? "2" : "1");
                    }
                }

                @Override
                public void onClickItemView_Comment(MomentItemV2Tool.MomentItemV2Helper momentItemV2Helper) {
                    if(checkMaskStatus()){
                        operationItemViewHelper = momentItemV2Helper;
                        // The comment and comment-item handlers do the same thing. showInputView
                        // and addComment tell a reply from a direct comment by whether the
                        // helper's tmpCommentInfo is set, not by which handler fired.
                        showInputView();
                    }
                }

                @Override
                public void onClickItemView_CommentItem(MomentItemV2Tool.MomentItemV2Helper momentItemV2Helper) {
                    if(checkMaskStatus()){
                        operationItemViewHelper = momentItemV2Helper;
                        showInputView();
                    }
                }

                @Override
                public void onClickItemView_CommentItemMore(MomentItemV2Tool.MomentItemV2Helper momentItemV2Helper) {
                    if(checkMaskStatus()){
                        operationItemViewHelper = momentItemV2Helper;
                        showCommentMenus();
                    }
                }

                @Override
                public void onClickItemView_CommentItemPic(MomentItemV2Tool.MomentItemV2Helper momentItemV2Helper) {
                    if(checkMaskStatus()){
                        operationItemViewHelper = momentItemV2Helper;
                        showCommentPic();
                    }
                }
            };
        }
        return itemViewEventListener;
    }

    private void toAdvDetail(){
        String outerUrl = ObjectUtil.getString(operationItemViewHelper.getItemInfo(),"outer_url");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        if(!outerUrl.contains("https://") && !outerUrl.contains("http://")){
            outerUrl = "https://" + outerUrl;
        }
        Uri content_url = Uri.parse(outerUrl);
        intent.setData(content_url);
        fragment.startActivity(intent);
    }

    /**
     * A moment already rewarded only shows the earlier amount. With fewer than 1 available point a
     * message is shown. Otherwise the menu lists each fixed amount not above the available points;
     * for example, 7 available points gives 1, 2 and 5.
     */
    private void showReward(){
        int isRewardNum = ObjectUtil.getInt(operationItemViewHelper.getItemInfo(), "is_reward_num");
        if(isRewardNum != 0){
            // 已经打赏
            fragment.showMessage(fragment.getString(R.string.Rewarded) + isRewardNum + fragment.getString(R.string.Points));
            return;
        }
        int availableIntegral = ObjectUtil.getInt(MyMask.getInfo(), "available_integral");
        if(availableIntegral < 1){
            // 没有积分可用
            fragment.showMessage(fragment.getString(R.string.NoPointsToReward));
            return;
        }else{
            ArrayList arr1 = new ArrayList();
            Map map1 = new HashMap();
            // Each entry carries a visible "key" label and a "value" amount. The compile listener
            // sends the value, and rewardMomentSuccess reads it again.
            map1.put("key", "1 " + fragment.getString(R.string.Points));
            map1.put("value", "1");
            arr1.add(map1);
            if(availableIntegral >= 2){
                Map map2 = new HashMap();
                map2.put("key", "2 " + fragment.getString(R.string.Points));
                map2.put("value", "2");
                arr1.add(map2);
            }
            if(availableIntegral >= 5){
                Map map2 = new HashMap();
                map2.put("key", "5 " + fragment.getString(R.string.Points));
                map2.put("value", "5");
                arr1.add(map2);
            }
            if(availableIntegral >= 10){
                Map map2 = new HashMap();
                map2.put("key", "10 " + fragment.getString(R.string.Points));
                map2.put("value", "10");
                arr1.add(map2);
            }
            if(availableIntegral >= 20){
                Map map2 = new HashMap();
                map2.put("key", "20 " + fragment.getString(R.string.Points));
                map2.put("value", "20");
                arr1.add(map2);
            }
            if(availableIntegral >= 50){
                Map map2 = new HashMap();
                map2.put("key", "50 " + fragment.getString(R.string.Points));
                map2.put("value", "50");
                arr1.add(map2);
            }
            if(availableIntegral >= 100){
                Map map2 = new HashMap();
                map2.put("key", "100 " + fragment.getString(R.string.Points));
                map2.put("value", "100");
                arr1.add(map2);
            }
            if(availableIntegral >= 150){
                Map map2 = new HashMap();
                map2.put("key", "150 " + fragment.getString(R.string.Points));
                map2.put("value", "150");
                arr1.add(map2);
            }
            if(availableIntegral >= 200){
                Map map2 = new HashMap();
                map2.put("key", "200 " + fragment.getString(R.string.Points));
                map2.put("value", "200");
                arr1.add(map2);
            }
            // Stored in a field because rewardMomentSuccess reads selectedObj from it to learn the
            // amount given.
            rewardMenuView = new PopupMenuView(fragment.getContext());
            rewardMenuView.setMenuList(arr1,"key");
            rewardMenuView.setCompileListener(new Runnable() {
                @Override
                public void run() {
                    String score =ObjectUtil.getString((Map)rewardMenuView.selectedObj, "value");
                    String rewardedMomentId = ObjectUtil.getString(operationItemViewHelper.getItemInfo(), "id");
                    model.doRewardMoment(MyMask.getMaskId(), rewardedMomentId, score);
                }
            });
            // The plain title set by setMenuTitle is replaced on the next lines by HTML that adds
            // the available points in small text.
            String tip = fragment.getString(R.string.Reward) + "<small>("+fragment.getString(R.string.AvailablePoints)+availableIntegral+")</small>";
            rewardMenuView.setMenuTitle(fragment.getString(R.string.Reward));
            rewardMenuView.tvMenuTitle.setText(Html.fromHtml(tip));
            rewardMenuView.showOnScreenCenter(fragment.getActivity());
        }
    }

    /**
     * The moment id is read from operationItemViewHelper when Delete is pressed, not when the
     * dialog opens.
     */
    private void showDeleteMomentTip(){
        new AlertDialog.Builder(fragment.getContext())
                .setMessage(R.string.DeleteMomentTip)
                .setNegativeButton(R.string.Cancel, null)
                .setPositiveButton(R.string.Delete, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String goalMomentId = ObjectUtil.getString(operationItemViewHelper.getItemInfo(),"id");
                        model.doDeleteMoment(MyMask.getMaskId(), goalMomentId);
                    }
                }).show();
    }

    // 关注令牌
    private void followMomentMask(){
        // Always sends "1". followMaskSuccess lets the helper's changeFollowMask result decide
        // which message to show.
        fragment.showLoading();
        Map maskInfo = ObjectUtil.getMap(operationItemViewHelper.getItemInfo(), "post_mask");
        String goalMaskId = ObjectUtil.getString(maskInfo, "mask_id");
        model.doFollowMask(MyMask.getMaskId(), goalMaskId, "1");
    }

    /**
     * Copy and Translate are always listed. Delete appears when the current mask posted the moment
     * or MyMask.getSellerTag() is 990; Report appears otherwise.
     */
    private void showMomentMenus(){
        ArrayList datas = new ArrayList();
        String tip1 = fragment.getResources().getString(R.string.Copy);
        Map item1 = new HashMap();
        item1.put("key", tip1);
        datas.add(item1);

        String tip5 = fragment.getString(R.string.Translate);
        Map item5 = new HashMap();
        item5.put("key", tip5);
        datas.add(item5);

        Map momentPostMask = ObjectUtil.getMap(operationItemViewHelper.getItemInfo(), "post_mask");
        String postMaskId = ObjectUtil.getString(momentPostMask, "mask_id");
        if(MyMask.getMaskId().equals(postMaskId) || MyMask.getSellerTag() == 990){
            Map item2 = new HashMap();
            item2.put("key", fragment.getString(R.string.Delete));
            datas.add(item2);
        } else{  // 举报
            Map item3 = new HashMap();
            item3.put("key", fragment.getString(R.string.Report));
            datas.add(item3);
        }
        PopupMenuView menuView = new PopupMenuView(fragment.getContext());
        menuView.setMenuList(datas,"key");
        menuView.setCompileListener(new Runnable() {
            @Override
            public void run() {
                // Entries carry only a "key", so the choice is found by comparing the label with
                // the same string resources used to build the menu.
                String title = ObjectUtil.getString((Map)menuView.selectedObj, "key");

                String articleContent = ObjectUtil.getString(operationItemViewHelper.getItemInfo(), "article_content");

                if(title.equals(fragment.getResources().getString(R.string.Copy))){
                    ClipboardManager cmb = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", articleContent);
                    cmb.setPrimaryClip(mClipData);
                }else if(title.equals(fragment.getString(R.string.Translate))){
                    fragment.toTranslaterView(articleContent);
                }else if(title.equals(fragment.getString(R.string.Delete))){
                    showDeleteMomentTip();
                }else if(title.equals(fragment.getString(R.string.Report))){
                    // The report screen gets the poster's post_mask map together with the moment
                    // id.
                    Map momentInfo = ObjectUtil.getMap(operationItemViewHelper.getItemInfo(), "post_mask");
                    String momentId = ObjectUtil.getString(operationItemViewHelper.getItemInfo(), "id");
                    fragment.toReportView(momentInfo, momentId);
                }
            }
        });
        // The menu drops down from the helper's tvSub view.
        menuView.showAsDropDown(operationItemViewHelper.tvSub);
    }

    private void showInputView(){
        // The box is reset on every opening, so earlier text or a picture is cleared first.
        getInputView().reset();
        // With a target comment, the title and hint read "<Reply> name :", using reply_info's
        // mask_name. Otherwise they show the AddMomentComment text.
        if(operationItemViewHelper.tmpCommentInfo != null){
            Map replyToInfo = ObjectUtil.getMap(operationItemViewHelper.tmpCommentInfo, "reply_info");
            String name = ObjectUtil.getString(replyToInfo, "mask_name");
            String commentTip = fragment.getString(R.string.Reply) + " "+name+" :";
            inputView.setInputViewTitle(commentTip);
            inputView.setInputViewHint(commentTip);
        } else{
            getInputView().setInputViewTitle(fragment.getResources().getString(R.string.AddMomentComment));
            getInputView().setInputViewHint(fragment.getResources().getString(R.string.AddMomentComment));
        }
        getInputView().show();
    }

    /**
     * Does nothing without a target comment. All of the comment's attachment filenames open in the
     * pager at index 0, with no shared view.
     */
    private void showCommentPic(){
        if(operationItemViewHelper.tmpCommentInfo == null){ return; }
        ArrayList tmpAttachments = ObjectUtil.getArrayList(operationItemViewHelper.tmpCommentInfo, "attachments_info");
        ArrayList picArr = new ArrayList();
        for(Object obj : tmpAttachments){
            Map info = (Map)obj;
            String fileName = ObjectUtil.getString(info, "storage_filename");
            picArr.add(fileName);
        }
        fragment.toPhotoPagerActivity(picArr,0, null);
    }

    private void showCommentMenus(){
        // Needs both the comment data and its text view, which serves as the menu's anchor.
        if(operationItemViewHelper.tmpCommentInfo == null || operationItemViewHelper.tmpCommentTextView == null){ return; }
        // 可删除：回复指向者本人、话题发布者、990 账号
        String replyToMaskIdStr = ""; // 回复内容指向的MaskId
        Map replyToInfo = ObjectUtil.getMap(operationItemViewHelper.tmpCommentInfo, "reply_info");
        replyToMaskIdStr = ObjectUtil.getString(replyToInfo, "mask_id");

        int isAllowDelete = 0; // 是否允许删除
        // Delete is allowed when the current mask is the reply_info mask, when it posted the
        // moment, or when MyMask.getSellerTag() is 990.
        if(MyMask.getMaskId().equals(replyToMaskIdStr)){
            isAllowDelete = 1;
        }else{
            // 这个地方要特殊处理，取话题的post_mask
            Map topicMask = ObjectUtil.getMap(operationItemViewHelper.getItemInfo(),"post_mask");
            String topicMaskIdStr = ObjectUtil.getString(topicMask , "mask_id");
            if(topicMaskIdStr.equals(MyMask.getMaskId())){
                isAllowDelete = 1;
            }else if(MyMask.getSellerTag() == 990){
                isAllowDelete = 1;
            }
        }

        // Entries carry "value" codes, so the choice below is matched by code and not by
        // translated labels.
        ArrayList tmpArr = new ArrayList();
        Map item1 = new HashMap();
        item1.put("key", fragment.getString(R.string.Copy));
        item1.put("value", "copy");
        tmpArr.add(item1);
        Map item2 = new HashMap();
        item2.put("key", fragment.getString(R.string.Translate));
        item2.put("value", "translate");
        tmpArr.add(item2);
        Map item3 = new HashMap();
        item3.put("key", fragment.getString(R.string.Delete));
        item3.put("value", "delete");
        if(isAllowDelete != 0){
            tmpArr.add(item3);
        }

        PopupMenuView menuView = new PopupMenuView(fragment.getContext());
        menuView.setMenuList(tmpArr,"key");
        menuView.setCompileListener(new Runnable() {
            @Override
            public void run() {
                String str = ObjectUtil.getString((Map)menuView.selectedObj, "value");
                if(str.equals("copy")){
                    copyComment();
                }else if(str.equals("translate")){
                    translateComment();
                }else if(str.equals("delete")){
                    deleteComment();
                }
            }
        });
        menuView.showAsDropDown(operationItemViewHelper.tmpCommentTextView);
    }
    private void copyComment(){
        if(operationItemViewHelper.tmpCommentInfo != null){
            String tmpContent = ObjectUtil.getString(operationItemViewHelper.tmpCommentInfo, "article_content");
            ClipboardManager cmb = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", tmpContent);
            cmb.setPrimaryClip(mClipData);
        }
    }

    private void translateComment(){
        if(operationItemViewHelper.tmpCommentInfo != null){
            String tmpContent = ObjectUtil.getString(operationItemViewHelper.tmpCommentInfo, "article_content");
            fragment.toTranslaterView(tmpContent);
        }
    }

    /**
     * Sends the moment id as dropThemeMomentId only when the current mask posted the moment or the
     * seller tag is 990. Otherwise an empty string is sent with the comment id.
     */
    private void deleteComment(){
        if(operationItemViewHelper.tmpCommentInfo == null){ return; }
        fragment.showLoading();
        Map topicMask = ObjectUtil.getMap(operationItemViewHelper.getItemInfo(),"post_mask");
        String topicMaskIdStr = ObjectUtil.getString(topicMask , "mask_id");
        String dropThemeMomentId = "";
        if(topicMaskIdStr.equals(MyMask.getMaskId()) || MyMask.getSellerTag() == 990){
            dropThemeMomentId = ObjectUtil.getString(operationItemViewHelper.getItemInfo(), "id");
        }
        model.doDeleteComment(MyMask.getMaskId(), dropThemeMomentId, ObjectUtil.getString(operationItemViewHelper.tmpCommentInfo, "id"));
    }

    /**
     * Removes the first element that equals the helper's moment map, then hands the whole list to
     * the fragment again.
     */
    private void removeOperationItem(){
        dataList.remove(operationItemViewHelper.getItemInfo());
        fragment.reloadRecyclerView(dataList);
    }

    /**
     * Acts only when the event's moment id matches the last moment acted on here; other ids are
     * ignored.
     */
    public void handleModifyMoment(String modifyType, Object obj0){
        if(operationItemViewHelper == null) return;
        // 1 判断是不是自己
        Map goalMomentInfo = (Map)obj0;
        String goalMomentId = ObjectUtil.getString(goalMomentInfo,"id");
        String mainLastItemId = ObjectUtil.getString(operationItemViewHelper.getItemInfo(), "id");
        if(!goalMomentId.equals(mainLastItemId)) return;
        if(modifyType.equals("DeleteMoment")){
            removeOperationItem();
        }else if(modifyType.equals("UpdateMoment")){
            // The updated map takes the old map's place at the same index. The helper's view is
            // rebound even when the old map is not found in dataList.
            int indexOfMomentInDataList = dataList.indexOf(operationItemViewHelper.getItemInfo());
            if(indexOfMomentInDataList >= 0){
                dataList.remove(indexOfMomentInDataList);
                dataList.add(indexOfMomentInDataList, goalMomentInfo);
            }
            operationItemViewHelper.setupValue(goalMomentInfo);
        }
    }

    /**
     * Runs on the UI thread. For example, a page of 7 items sets isEnd, so onFooter shows an end
     * style and asks for no more. A refresh clears the rows and sets page to 1; a load-more adds 1
     * to page.
     */
    private void handleRetList(ArrayList arr1){
        isNetError = false;
        isEnd = arr1.size() < 10;
        if(loadingType == 1){ //刷新
            dataList.clear();
            page = 1;
        }else { //上啦加载
            page += 1;
        }
        for(Object obj1 : arr1){
            // Entries that are not maps are skipped. Each moment map gets its subjectList computed
            // once here for the item view.
            if(obj1 instanceof Map){
                Map tmpMap = (Map)obj1;
                ArrayList subjectList = MomentItemV2Tool.MomentItemV2Helper.subjectListForMomentInfo(tmpMap);
                tmpMap.put("subjectList", subjectList);
                dataList.add(tmpMap);
            }
        }
        //广告插入
        if(fragment.typeTag.length() == 0 && CommonUtils.isChinese() && page == 1){
            insertADVs();
        }
        // Reset only after dataList is rebuilt, so the next refresh or load-more can send a
        // request.
        loadingType = 0;
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.reloadRecyclerView(dataList);

    }
    /**
     * Positions "2", "3" and "4" become indices 2, 6 and 10, showing as the 3rd, 7th and 11th
     * rows. Any other position gives -1 and is skipped.
     */
    private void insertADVs(){
        if(advList == null || advList.size() == 0){ return;}
        ArrayList arr2 = advList;
        for(Object obj : arr2){
            Map map1 = (Map)obj;
            int tmpIndex =  0;
            String intStr = ObjectUtil.getIntString(map1, "position");
            if(intStr.equals("2")){
                tmpIndex = 3;
            } else if(intStr.equals("3")){
                tmpIndex = 7;
            } else if(intStr.equals("4")){
                tmpIndex = 11;
            }
            tmpIndex -= 1;
            // An index up to dataList.size() is allowed, so an ad can be appended at the end. With
            // 5 moments, position 2 goes in at index 2 and the list grows to 6; position 3 at
            // index 6 is appended; position 4 at index 10 is skipped. Earlier inserts shift later
            // ones, so the order of advList matters.
            if(tmpIndex > 0 && tmpIndex <= dataList.size()){
                // Ad maps are tagged with the current mask id, like moments, before insertion.
                map1.put("myMaskId", "" + MyMask.getMaskId());
                dataList.add(tmpIndex, map1);
            }
        }
    }

    private void closeImg(){
        // Closes the compressed stream and sets the field to null; a close exception is ignored.
        if(tmpImgStream != null){
            // 压缩关闭
            try {
                tmpImgStream.close();
                tmpImgStream = null;
            }catch (Exception e){
            }
        }
    }

    /**
     * The top notices are rebuilt from the response's "list" on the UI thread.
     */
    public void getNoticeListSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ArrayList retList = ObjectUtil.getArrayList(model.getNoticeList_data(), "list");
                fragment.reloadTopMaskNotices(retList);
            }
      });
    }

    /**
     * Notice errors and failures leave the current top notices unchanged.
     */
    public void getNoticeListError() {    }

    public void getNoticeListFailure() {    }

    // 话题列表
    public void getMomentListSuccess() {
        // Every moment is tagged with the current mask id before the UI-thread step.
        ArrayList retList = ObjectUtil.getArrayList(model.getMomentList_data(), "list");
        for(Object obj : retList){
            Map map = (Map)obj;
            map.put("myMaskId", "" + MyMask.getMaskId());
        }
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleRetList(retList);


                // 通知更新话题角标
                Map userMoments = new HashMap();
                userMoments.put("newAdd_service", ObjectUtil.getString(model.getMomentList_data(), "newAdd_service"));
                userMoments.put("newAdd_factory", ObjectUtil.getString(model.getMomentList_data(), "newAdd_factory"));
                EventBus.getDefault().post(new MessageEvent("UpdateMomentsBadge","", userMoments));
            }
        });
    }

    /**
     * An error shows the server's message and a failure shows the generic network text. In both,
     * isNetError and loadingType change before posting, so onFooter shows an error style and a
     * later refresh can send again.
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


    // 关注列表
    public void getFollowingMomentListSuccess() {
        // Same tagging and merge as the moment list, without the badge event.
        ArrayList retList = ObjectUtil.getArrayList(model.getFollowingMomentList_data(), "list");
        for(Object obj : retList){
            Map map = (Map)obj;
            map.put("myMaskId", "" + MyMask.getMaskId());
        }
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleRetList(retList);
            }
        });
    }

    public void getFollowingMomentListError() {
        isNetError = true;
        loadingType = 0;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(model.getFollowingMomentList_msg());
            }
        });
    }

    public void getFollowingMomentListFailure() {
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

    public void likeMomentItemSuccess() {
        // Copied into a final local before posting, so the Runnable toggles the helper held when
        // the result arrived.
        final MomentItemV2Tool.MomentItemV2Helper likeHelper = likeItemViewHelper;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                likeHelper.changeLike();
            }
        });
    }

    public void likeMomentItemError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(model.likeMomentItem_msg());
            }
        });
    }

    public void likeMomentItemFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void addCommentSuccess() {
        // The new comment's info is read before posting. The Runnable inserts it into
        // operationItemViewHelper as it stands when the Runnable runs.
        Map info = ObjectUtil.getMap(model.addComment_data(), "info");
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.hideLoading();
                operationItemViewHelper.insertComment(info);
            }
        });
    }

    public void addCommentError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(model.addComment_msg());
            }
        });
    }

    public void addCommentFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void deleteCommentSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.hideLoading();
                // Removes the comment held in the helper's tmpCommentInfo from that helper's view.
                operationItemViewHelper.deleteComment(operationItemViewHelper.tmpCommentInfo);
            }
        });
    }

    public void deleteCommentError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(model.deleteComment_msg());
            }
        });
    }

    public void deleteCommentFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getString(R.string.NetworkError));
            }
        });
    }

    public void deleteMomentSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removes the moment from dataList and reloads the list on the UI thread.
                removeOperationItem();
            }
        });
    }

    public void deleteMomentError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(model.deleteMoment_msg());
            }
        });
    }

    public void deleteMomentFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void rewardMomentSuccess() {
        //  更新用户可用积分
        MyMask.requestMaskInfo(null);
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getString(R.string.RewardSucceeded));
                // The amount comes from the reward menu's current selection and is added to the
                // helper's view with plusMyReward.
                int rewardScore = ObjectUtil.getInt((Map)rewardMenuView.selectedObj, "value");
                operationItemViewHelper.plusMyReward(rewardScore);
            }
        });
    }

    public void rewardMomentError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(model.rewardMoment_msg());
            }
        });
    }

    public void rewardMomentFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void followMaskSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The helper's changeFollowMask result decides the message: true gives
                // FollowSuccess and false gives CanceledFollowing.
                boolean isOk = operationItemViewHelper.changeFollowMask();
                if(isOk){
                    fragment.showMessage(fragment.getString(R.string.FollowSuccess));
                } else{
                    fragment.showMessage(fragment.getString(R.string.CanceledFollowing));
                }
            }
        });
    }

    public void followMaskError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(model.followMask_msg());
            }
        });
    }

    public void followMaskFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void getAdvListSuccess() {
        // Caches the list in UserInfo for completeCreate to use next time, then applies it. The
        // new advList affects rows only when a later first page passes through insertADVs.
        ArrayList retArr = ObjectUtil.getArrayList(model.getAdvList_data(), "list");
        UserInfo.setAdvList(retArr);
        setupAdvList(retArr);
    }

    public void getAdvListError() {
        // Ad errors and failures are only logged; the cached ads stay in use.
        Log.e(TAG, "getAdvListError" + model.getAdvList_msg());
    }

    public void getAdvListFailure() {
        Log.e(TAG, "getAdvListFailure");
    }

    public void uploadImageSuccess() {
        // The stream is closed before the comment is sent with the uploaded picture's id.
        closeImg();
        String imgId = ObjectUtil.getString(model.uploadImage_data(), "id");
        addComment(imgId);
    }

    public void uploadImageError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(model.uploadImage_msg());
            }
        });
    }

    public void uploadImageFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
