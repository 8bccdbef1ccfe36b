/*
 * Shows a paged list of liked moments and handles the actions a user can take on each one. The
 * constructor connects a pull-to-refresh layout and a recycler adapter whose footer starts paging,
 * and the model reports results back through the success, error and failure callbacks at the end.
 * loadingType allows only one list request at a time, and handleRetList either replaces or appends
 * items while updating page and isEnd. Every item tap goes through one shared listener, which
 * stores the tapped helper in operationItemViewHelper; later dialogs, menus and model callbacks
 * act on whichever item was stored last. Every callback except uploadImageSuccess posts its view
 * work through runOnUiThread.
 */
package com.taldelix.aseller.moment.PersonPage;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.CompressImage.CompressImageEngine;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.InputView;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMenuView;
import com.taldelix.aseller.moment.MaskAddActivity;
import com.taldelix.aseller.moment.MomentItemV2Tool;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyLikedListPresenter {
    /**
     * Created with a back reference to this presenter, so its requests report back through the
     * callback methods at the bottom.
     */
    private MyLikedListModel model;
    private PersonPageActivity activity;

    /**
     * Created lazily by getInputView and then reused for every comment; addComment reads its text
     * after it has been dismissed.
     */
    private InputView inputView;

    //定义后台请求类型:空闲,刷新,加载更多
    private int loadingType = 0;
    /**
     * Set by handleRetList when a page comes back short; onFooter reads it to stop paging.
     */
    private boolean isEnd = false;
    /**
     * Set by both list error callbacks and cleared only by handleRetList, so once a load fails,
     * paging stays stopped until a request succeeds.
     */
    private boolean isNetError = false;

    /**
     * Holds the unwrapped "post" maps shown by the adapter; the adapter gets this same instance in
     * reloadRecyclerView.
     */
    private ArrayList dataList = new ArrayList();
    /**
     * Number of the last page loaded successfully. It is 1 after a refresh and goes up by one
     * after each successful load more.
     */
    private int page = 0;

    private MyRecyclerViewAdapter recyclerAdapter;
    private RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Compressed image bytes waiting to be uploaded; closeImg releases them once the upload
     * succeeds.
     */
    public ByteArrayOutputStream tmpImgStream;

    /**
     * Finds both views inside self, so self must be a layout that contains swipe_refresh_layout
     * and recyclerView.
     */
    public  MyLikedListPresenter(View self,PersonPageActivity activity) {
        this.activity = activity;
        this.model = new MyLikedListModel(this);

        //init swipeRefreshLayout and related
        swipeRefreshLayout = (SwipeRefreshLayout) self.findViewById(R.id.swipe_refresh_layout);
        // refresh does nothing while a request is running, so the spinner keeps going until that
        // request's callback calls setRefreshing(false).
        swipeRefreshLayout.setOnRefreshListener(this::refresh);

        // Every item is drawn through MomentItemV2Tool with the shared listener, so all item taps
        // arrive in getItemViewEventListener.
        this.recyclerAdapter = new MyRecyclerViewAdapter(new MomentItemV2Tool(this.getItemViewEventListener()));
        // The adapter's footer hook runs onFooter, which picks the footer style and may start
        // loading the next page.
        this.recyclerAdapter.setOnFooterLister(this::onFooter);

        this.recyclerView = self.findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setAdapter(this.recyclerAdapter);

    }

    /**
     * Registers the submit listener only once, when the instance is first built. On submit the bar
     * is dismissed first; a text-only comment is sent right away, while a picture is first
     * compressed and uploaded, and addComment runs once the upload succeeds.
     */
    private InputView getInputView() {
        if(this.inputView==null) {
            this.inputView = new InputView(this.activity);
            this.inputView.allowInsertPic();
            this.inputView.setListener(new InputView.InputBarSubmitListener() {
                @Override
                public void onSubmit(InputView inputView, String inputText, LocalMedia mediaFile) {
                    getInputView().dismiss();
                    if(mediaFile == null) {
                        // Passes an empty picture id for a comment with no image.
                        addComment("");
                    }
                    else {
                        //处理图片
                        activity.showLoading();
                        compressAndUploadComment(mediaFile.getRealPath());
                    }
                }
            });
        }
        return this.inputView;
    }

    /**
     * AsyncTask.SERIAL_EXECUTOR runs queued tasks one at a time off the UI thread, so two picture
     * comments are compressed in turn and never at the same time. If compression throws, the
     * upload is skipped and a message is posted to the UI thread.
     */
    private void compressAndUploadComment(String filePath) {
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CompressImageEngine engine = new CompressImageEngine(activity,filePath);
                    tmpImgStream = engine.compress2OutStream();
                    model.doUploadImage(MyMask.getMaskId(),tmpImgStream);
                } catch (IOException e) {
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

    /**
     * replyId stays "0" unless the operated helper holds tmpCommentInfo, in which case that
     * comment's id is used. The moment id comes from operationItemViewHelper and the text from
     * inputView, so an item must have been tapped and the input view created before this runs.
     */
    private void addComment(String picId) {
        String replyId = "0";
        if(this.operationItemViewHelper.tmpCommentInfo!=null) {
            replyId = ObjectUtil.getString(this.operationItemViewHelper.tmpCommentInfo,"id");
        }
        model.doAddComment(MyMask.getMaskId(), ObjectUtil.getString(this.operationItemViewHelper.getItemInfo(),"id"),
                replyId, this.inputView.getInputText(),picId);
    }

    /**
     * Reward, like and comment all call this gate first. When MyMask has no entries it opens
     * MaskAddActivity and returns false, so the caller stops.
     */
    public boolean checkMaskStatus() {
        Map maskList = MyMask.getInfo();
        if(maskList.size()==0) {
            //没有面具，需要先生成一个面具。
            Intent intent = new Intent(this.activity, MaskAddActivity.class);
            this.activity.startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * Always asks for page "1"; setting loadingType to 1 makes handleRetList clear the old list
     * instead of appending to it.
     */
    public void refresh() {
        if(this.loadingType == 0) {
            this.loadingType = 1;
            this.model.doGetMyLikedList(MyMask.getMaskId(),"1");
        }
    }

    /**
     * Asks for the page after the last one that loaded. For example, with page at 2 it requests
     * "3". Because page only grows on success, a failed load asks for the same page again next
     * time.
     */
    public void loadMore() {
        if(this.loadingType == 0)  {
            this.loadingType = 2;
            model.doGetMyLikedList(MyMask.getMaskId(),""+(this.page+1));
        }
    }

    /**
     * Checks errors before the end flag, and uses different styles for an empty list and a
     * non-empty one. Only when there is no error and no end does it show style 2 and call
     * loadMore. For example, after a network error with 20 items loaded it shows style 3 and sends
     * no request.
     */
    public void onFooter() {
        if (this.dataList.size()==0) {
            if (this.isNetError) {
                recyclerAdapter.getFooterHolder().setStyle(5);
                return;
            }
            if (this.isEnd == true) {
                recyclerAdapter.getFooterHolder().setStyle(4);
                return;
            }
        }
        else {
            if (this.isNetError) {
                recyclerAdapter.getFooterHolder().setStyle(3);
                return;
            }
            if (this.isEnd == true) {
                recyclerAdapter.getFooterHolder().setStyle(1);
                return;
            }

        }
        recyclerAdapter.getFooterHolder().setStyle(2);
        loadMore();
    }

    /**
     * The last item the user acted on. addComment, the reward and delete confirmations, the
     * long-press menu, handleModifyMoment and the comment, delete and reward callbacks all read
     * it.
     */
    private MomentItemV2Tool.MomentItemV2Helper operationItemViewHelper;
    /**
     * Kept apart from operationItemViewHelper so a like response toggles the item that was liked,
     * even if another item is tapped before the response arrives.
     */
    private MomentItemV2Tool.MomentItemV2Helper likeItemViewHelper;
    private MomentItemV2Tool.MomentItemViewListener itemViewEventListener;

    /**
     * Builds the listener only once and returns the same instance afterwards. Most handlers record
     * the tapped helper first. Reward, like and comment check the mask before recording it, so if
     * the gate fails the previous helper is kept.
     */
    public MomentItemV2Tool.MomentItemViewListener getItemViewEventListener() {
        if(this.itemViewEventListener == null) {
            this.itemViewEventListener = new MomentItemV2Tool.MomentItemViewListener() {

                @Override
                public void onClickItemView(MomentItemV2Tool.MomentItemV2Helper helper) {
                    operationItemViewHelper = helper;
                    activity.toDetailView(helper.getItemInfo());
                }

                @Override
                public void onClickItemView_Subject(MomentItemV2Tool.MomentItemV2Helper helper, String subjectName) {
                    activity.toSearchActivity(subjectName);
                }

                @Override
                public void onClickItemView_More(MomentItemV2Tool.MomentItemV2Helper helper) {
                    operationItemViewHelper = helper;
                    longClickContent();
                }

                @Override
                public void onClickItemView_MaskInfo(MomentItemV2Tool.MomentItemV2Helper helper, Map maskInfo) {
                    operationItemViewHelper = helper;
                    if(maskInfo==null) {
                        // Falls back to the moment's own post_mask when the view passes no mask
                        // info.
                        maskInfo = ObjectUtil.getMap(helper.getItemInfo(),"post_mask");
                    }

                    activity.toPersonDetailView(maskInfo);
                }
                @Override
                public void onClickItemView_ImageView(MomentItemV2Tool.MomentItemV2Helper helper, View thumbView, int index) {
                    operationItemViewHelper = helper;
                    // Collects storage_filename from each attachment in order, so index still
                    // points at the tapped thumbnail in the pager.
                    ArrayList attachments = ObjectUtil.getArrayList(helper.getItemInfo(),"attachments_info");
                    ArrayList imagUrlList = new ArrayList();
                    for(Object item:attachments) {
                        imagUrlList.add(ObjectUtil.getString((Map)item,"storage_filename"));
                    }
                    activity.toPhotoPagerActivity(imagUrlList,index,thumbView);
                }

                @Override
                public void onClickItemView_Reward(MomentItemV2Tool.MomentItemV2Helper helper) {
                    if(!checkMaskStatus()) {
                        return;
                    }
                    operationItemViewHelper = helper;

                    showReward();
                }

                @Override
                public void onClickItemView_Like(MomentItemV2Tool.MomentItemV2Helper helper) {
                    if(!checkMaskStatus()) {
                        return;
                    }

                    operationItemViewHelper = helper;
                    likeItemViewHelper = helper;

                    // The value sent depends on the item's current is_up, so one handler covers
                    // both states; the view changes only in likeMomentItemSuccess.
                    model.doLikeMomentItem(MyMask.getMaskId(),ObjectUtil.getString(helper.getItemInfo(),"id"),
                            ObjectUtil.getInt(helper.getItemInfo(),"is_up")==1?"2":"1");
                }

                @Override
                public void onClickItemView_Comment(MomentItemV2Tool.MomentItemV2Helper helper) {
                    if(!checkMaskStatus()) {
                        return;
                    }
                    operationItemViewHelper = helper;
                    ArrayList commentList = ObjectUtil.getArrayList(helper.getItemInfo(),"reply_info");
                    // With no replies yet it opens the comment bar directly; otherwise it shows
                    // the moment's detail view with its replies.
                    if(commentList.size()==0) {
                        showInputView();
                    }
                    else {
                        activity.toDetailView(helper.getItemInfo());
                    }
                }
            };
        }
        return this.itemViewEventListener;
    }

    /**
     * Kept as a field because rewardMomentSuccess reads the chosen amount from its selectedObj
     * after the request returns.
     */
    private PopupMenuView rewardMenuView;
    /**
     * Stops with a message if the item already has a reward count, or if fewer than 1 point is
     * available. Otherwise it offers amounts up to the available balance.
     */
    private void showReward() {
        int rewarded = ObjectUtil.getInt(this.operationItemViewHelper.getItemInfo(),"is_reward_num");
        if(rewarded!=0) {
            this.activity.showMessage(this.activity.getString(R.string.Rewarded)+rewarded+this.activity.getString(R.string.Points));
            return;
        }

        int availableIntegral = ObjectUtil.getInt(MyMask.getInfo(),"available_integral");
        if(availableIntegral<1) {
            this.activity.showMessage(this.activity.getString(R.string.NoPointsToReward));
            return;
        }

        // Each fixed amount is added only when the balance covers it. For example, 12 points gives
        // options 1, 2, 5 and 10, and 250 gives all nine.
        ArrayList pointsList = new ArrayList();
        Map tmpInfo;

        tmpInfo = new HashMap();
        tmpInfo.put("key","1 "+this.activity.getString(R.string.Points));
        tmpInfo.put("value","1");
        pointsList.add(tmpInfo);

        if(availableIntegral>=2) {
            tmpInfo = new HashMap();
            tmpInfo.put("key","2 "+this.activity.getString(R.string.Points));
            tmpInfo.put("value","2");
            pointsList.add(tmpInfo);
        }
        if(availableIntegral>=5) {
            tmpInfo = new HashMap();
            tmpInfo.put("key","5 "+this.activity.getString(R.string.Points));
            tmpInfo.put("value","5");
            pointsList.add(tmpInfo);
        }
        if(availableIntegral>=10) {
            tmpInfo = new HashMap();
            tmpInfo.put("key","10 "+this.activity.getString(R.string.Points));
            tmpInfo.put("value","10");
            pointsList.add(tmpInfo);
        }
        if(availableIntegral>=20) {
            tmpInfo = new HashMap();
            tmpInfo.put("key","20 "+this.activity.getString(R.string.Points));
            tmpInfo.put("value","20");
            pointsList.add(tmpInfo);
        }
        if(availableIntegral>=50) {
            tmpInfo = new HashMap();
            tmpInfo.put("key","50 "+this.activity.getString(R.string.Points));
            tmpInfo.put("value","50");
            pointsList.add(tmpInfo);
        }
        if(availableIntegral>=100) {
            tmpInfo = new HashMap();
            tmpInfo.put("key","100 "+this.activity.getString(R.string.Points));
            tmpInfo.put("value","100");
            pointsList.add(tmpInfo);
        }
        if(availableIntegral>=150) {
            tmpInfo = new HashMap();
            tmpInfo.put("key","150 "+this.activity.getString(R.string.Points));
            tmpInfo.put("value","150");
            pointsList.add(tmpInfo);
        }
        if(availableIntegral>=200) {
            tmpInfo = new HashMap();
            tmpInfo.put("key","200 "+this.activity.getString(R.string.Points));
            tmpInfo.put("value","200");
            pointsList.add(tmpInfo);
        }

        rewardMenuView = new PopupMenuView(this.activity);
        rewardMenuView.setMenuList(pointsList,"key");
        // Reads the amount from the "value" of the chosen entry and the moment id from
        // operationItemViewHelper at the moment of confirmation.
        rewardMenuView.setCompileListener(new Runnable() {
            @Override
            public void run() {
                Map tmpMap = (Map) rewardMenuView.selectedObj;
                String numStr = ObjectUtil.getString(tmpMap,"value");
                String momentId = ObjectUtil.getString(operationItemViewHelper.getItemInfo(),"id");

                model.doRewardMoment(MyMask.getMaskId(),momentId,numStr);
            }
        });

        // The HTML title shows the available balance in small type.
        String menuTitle = this.activity.getString(R.string.Reward)+ "<small>(" +this.activity.getString(R.string.AvailablePoints)+availableIntegral+ ")</small>";
        rewardMenuView.setMenuTitle(this.activity.getString(R.string.Reward));
        // Runs after setMenuTitle, so the parsed HTML replaces the plain title text.
        rewardMenuView.tvMenuTitle.setText(Html.fromHtml(menuTitle));
        rewardMenuView.showOnScreenCenter(this.activity);
    }

    /**
     * The moment id is read when Delete is tapped, not when the dialog opens.
     */
    private void showDeleteMomentTip() {
        new AlertDialog.Builder(this.activity)
                .setMessage(R.string.DeleteMomentTip)
                .setNegativeButton(R.string.Cancel, null)
                .setPositiveButton(R.string.Delete, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String momentId = ObjectUtil.getString(operationItemViewHelper.getItemInfo(),"id");
                        model.doDeleteMoment(MyMask.getMaskId(),momentId);
                    }
                })
                .show();
    }

    /**
     * Always offers Copy and Translate, plus either Delete or Report. Menu keys are localized
     * labels, and the choice is found by comparing the selected label with the same string
     * resources, so these labels must stay distinct.
     */
    private void longClickContent() {
        ArrayList itemNameList = new ArrayList();
        String actionItemName;
        Map tmpMenuInfo;
        actionItemName = this.activity.getString(R.string.Copy);
        tmpMenuInfo = new HashMap();
        tmpMenuInfo.put("key",actionItemName);
        itemNameList.add(tmpMenuInfo);
        actionItemName = this.activity.getString(R.string.Translate);
        tmpMenuInfo = new HashMap();
        tmpMenuInfo.put("key",actionItemName);
        itemNameList.add(tmpMenuInfo);
        // Delete appears when the poster's mask_id equals the current mask id or the seller tag
        // equals 990; every other user gets Report.
        String momentMaskId = ObjectUtil.getString(ObjectUtil.getMap(this.operationItemViewHelper.getItemInfo(),"post_mask"),"mask_id");
        if(MyMask.getMaskId().equals(momentMaskId) || MyMask.getSellerTag()==990) {
            actionItemName = this.activity.getString(R.string.Delete);
            tmpMenuInfo = new HashMap();
            tmpMenuInfo.put("key",actionItemName);
            itemNameList.add(tmpMenuInfo);
        }
        else {
            actionItemName = this.activity.getString(R.string.Report);
            tmpMenuInfo = new HashMap();
            tmpMenuInfo.put("key",actionItemName);
            itemNameList.add(tmpMenuInfo);
        }

        PopupMenuView popupMenuView = new PopupMenuView(this.activity);
        popupMenuView.setMenuList(itemNameList,"key");
        popupMenuView.setCompileListener(new Runnable() {
            @Override
            public void run() {
                Map tmpMap = (Map)popupMenuView.selectedObj;
                String curKey = ObjectUtil.getString(tmpMap,"key");

                String articleContent = ObjectUtil.getString(operationItemViewHelper.getItemInfo(),"article_content");
                if(curKey.equals(activity.getResources().getString(R.string.Copy))) {
                    // Copies article_content as plain text to the system clipboard.
                    ClipboardManager cm = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData data = ClipData.newPlainText("Label",articleContent);
                    cm.setPrimaryClip(data);
                }
                else if(curKey.equals(activity.getString(R.string.Translate))) {
                    activity.toTranslaterView(articleContent);
                }
                else if(curKey.equals(activity.getString(R.string.Delete))) {
                    showDeleteMomentTip();
                }
                else if(curKey.equals(activity.getString(R.string.Report))) {
                    Map mask = ObjectUtil.getMap(operationItemViewHelper.getItemInfo(),"post_mask");
                    String mediaId = ObjectUtil.getString(operationItemViewHelper.getItemInfo(),"id");
                    activity.toReportView(mask,mediaId);
                }
            }
        });
        // The menu drops down from the operated item's tvSub view.
        popupMenuView.showAsDropDown(this.operationItemViewHelper.tvSub);
    }

    private void showInputView() {
        // The same instance serves every comment, so it is reset before the title and hint are set
        // and the bar is shown.
        getInputView().reset();
        getInputView().setInputViewTitle(this.activity.getString(R.string.AddMomentComment));
        getInputView().setInputViewHint(this.activity.getString(R.string.AddMomentComment));
        getInputView().show();
    }

    /**
     * ArrayList.remove(Object) removes the first element equal to the helper's item, then the
     * whole list is redrawn.
     */
    private void removeOperationItem(){
        this.dataList.remove(this.operationItemViewHelper.getItemInfo());
        reloadRecyclerView();
    }

    /**
     * Does nothing unless an item was acted on and the incoming id matches that item's id.
     * DeleteMoment removes the item; UpdateMoment puts the new map at the same index so the order
     * is kept, then refreshes only that helper's view without a full reload.
     */
    public void handleModifyMoment(String type, Object info) {
        if(this.operationItemViewHelper == null) return;
        Map curInfo = (Map) info;
        if(ObjectUtil.getString(curInfo,"id").equals(ObjectUtil.getString(this.operationItemViewHelper.getItemInfo(),"id"))) {

            if(type.equals("DeleteMoment")) {
                removeOperationItem();
            }
            else if(type.equals("UpdateMoment")) {

                int index = this.dataList.indexOf(this.operationItemViewHelper.getItemInfo());
                if(index>=0) {
                    this.dataList.remove(index);
                    this.dataList.add(index,curInfo);
                }
                this.operationItemViewHelper.setupValue(curInfo);
            }
        }
    }

    /**
     * Fewer than 10 rows counts as the last page. For example, 7 rows sets isEnd, and the next
     * onFooter shows the end style without a request. Each row is unwrapped from its "post" key
     * before it is stored.
     */
    private void handleRetList(ArrayList dataList) {

        this.isNetError = false;
        this.isEnd = dataList.size() < 10;

        if(loadingType == 1) {
            this.dataList.clear();
            this.page = 1;
        }
        else {
            this.page++;
        }
        for(Object item:dataList) {
            Map tmpMap = ObjectUtil.getMap((Map)item,"post");
            this.dataList.add(tmpMap);
        }
        // loadingType goes back to idle only after the list is updated, so no new request can
        // start before then.
        this.loadingType = 0;
        this.swipeRefreshLayout.setRefreshing(false);
        reloadRecyclerView();
    }

    /**
     * Hands over the same list instance and redraws everything.
     */
    private void reloadRecyclerView() {
        this.recyclerAdapter.setDataSource(this.dataList);
        this.recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Errors from close are ignored; the field is set to null only when close succeeds.
     */
    private void closeImg(){
        if (tmpImgStream != null) {
            try {
                tmpImgStream.close();
                tmpImgStream = null;
            }catch (Exception e){
            }
        }
    }

    //start callback
    public void getMyLikedListSuccess(){
        // The model's result is read and applied on the UI thread, so the list and the adapter
        // change together.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleRetList(model.getMyLikedList_data());
            }
        });
    }

    public void getMyLikedListError() {
        // Both flags are set on the calling thread before the UI work is posted; onFooter then
        // takes an error branch and does not load more.
        this.isNetError = true;
        this.loadingType = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(model.getMyLikedList_msg());
            }
        });
    }


    public void getMyLikedListFailure() {
        // The same steps as the error callback, but it shows a generic network message instead of
        // the server's.
        this.isNetError = true;
        this.loadingType = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void likeMomentItemSuccess() {
        // Copies the field into a final local before posting, so a later like tap cannot change
        // the target before the Runnable runs.
        final MomentItemV2Tool.MomentItemV2Helper likeHelper = likeItemViewHelper;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Toggles the like state in that one item's view instead of reloading the list.
                likeHelper.changeLike();
            }
        });
    }

    public void likeMomentItemError(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the server's message; the item's like state is left unchanged.
                activity.showMessage(model.likeMomentItem_msg());
            }
        });
    }

    public void likeMomentItemFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the generic network error; the item's like state is left unchanged.
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void addCommentSuccess() {
        // The result is read on the calling thread; only the view work is posted.
        Map tmpRet = model.addComment_data();
        Map info = ObjectUtil.getMap(tmpRet,"info");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the indicator that was shown for a picture comment, then adds the new
                // comment to the operated item's view.
                activity.hideLoading();
                operationItemViewHelper.insertComment(info);
            }
        });
    }

    public void addCommentError(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the server's message for a failed comment.
                activity.showMessage(model.addComment_msg());
            }
        });
    }

    public void addCommentFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the generic network error for a failed comment.
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void deleteCommentSuccess(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public void deleteCommentError(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the server's message for a failed comment delete.
                activity.showMessage(model.deleteComment_msg());
            }
        });
    }

    public void deleteCommentFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the generic network error for a failed comment delete.
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void deleteMomentSuccess(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                // Removes the moment the user chose to delete, the one recorded in
                // operationItemViewHelper.
                removeOperationItem();
            }
        });
    }

    public void deleteMomentError(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the server's message; the item stays in the list.
                activity.showMessage(model.deleteMoment_msg());
            }
        });
    }

    public void deleteMomentFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the generic network error; the item stays in the list.
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void rewardMomentSuccess(){
        // Asks MyMask to request mask info again before the view is updated.
        MyMask.requestMaskInfo(null);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getString(R.string.RewardSucceeded));
                // Reads the amount chosen in the last reward menu. For example, choosing "5
                // Points" adds 5 to the operated item's reward display.
                Map tmpMap = (Map) rewardMenuView.selectedObj;
                int numInt = ObjectUtil.getInt(tmpMap,"value");
                operationItemViewHelper.plusMyReward(numInt);
            }
        });
    }

    public void rewardMomentError(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the server's message for a failed reward.
                activity.showMessage(model.rewardMoment_msg());
            }
        });
    }

    public void rewardMomentFailure(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the generic network error for a failed reward.
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }

    public void uploadImageSuccess(){
        // Releases the compressed bytes, then sends the comment with the uploaded picture's id
        // directly, without posting to the UI thread.
        closeImg();
        String commentPic = ObjectUtil.getString(model.uploadImage_data(),"id");
        addComment(commentPic);
    }

    public void uploadImageError(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the server's message for a failed image upload.
                activity.showMessage(model.uploadImage_msg());
            }
        });
    }

    public void uploadImageFailure(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the generic network error for a failed image upload.
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }
}
