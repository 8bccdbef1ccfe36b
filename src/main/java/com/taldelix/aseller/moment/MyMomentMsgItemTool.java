/*
 * Binds one row of the moment notification list to a RecyclerView item. getViewHolder inflates the
 * row and creates a holder. setupHolderData hands each item map to that holder's setupValue, which
 * fills in the avatar, nickname, message, referenced post and time. The holder keeps the bound
 * map, so a click can pass it, together with the holder, to the one listener given to the tool's
 * constructor.
 */
package com.taldelix.aseller.moment;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class MyMomentMsgItemTool implements MyRecyclerViewHolderTool {
    /**
     * Shared by every holder this tool creates; when it is null, row clicks do nothing.
     */
    private OnClickItemViewListener itemViewListener;

    public interface OnClickItemViewListener {
        public void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> map);
    }

    public class MyMomentMsgItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNickname;
        private TextView tvMsg;
        private TextView tvOriginal;
        private ImageView ivAvatar;
        private ImageView ivLike;
        private ImageView ivMoment;
        private TextView tvDate;
        /**
         * Replaced on each bind, so a recycled holder reports the item it shows now, not one it
         * showed earlier.
         */
        private Map itemInfo;
        MyMomentMsgItemViewHolder viewHolder = this;

        public MyMomentMsgItemViewHolder(View view) {
            super(view);
            tvNickname = view.findViewById(R.id.tv_nickname);
            tvMsg = view.findViewById(R.id.tv_msg);
            tvOriginal = view.findViewById(R.id.tv_original);
            tvDate = view.findViewById(R.id.tv_when);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            ivLike = view.findViewById(R.id.iv_like);
            ivMoment = view.findViewById(R.id.iv_moment);
            // The click is set on the whole row view, not on its child views.
            view.setOnClickListener(this::onClickItemView);
        }

        public void onClickItemView(View view) {
            if (itemViewListener != null) {
                itemViewListener.onClickItemView(viewHolder, itemInfo);
            }
        }

        public Map getItemInfo() {
            return this.itemInfo;
        }

        public void setupValue(Map<String, Object> _itemInfo) {
            this.itemInfo = _itemInfo;
            Map userMap = ObjectUtil.getMap(this.itemInfo, "mask");
            String gender = ObjectUtil.getIntString(userMap, "gender");
            // Picks the fallback image from gender: "1" gives the male avatar, "2" the female
            // avatar and any other value the default moment image. That resource goes to
            // ImageUtil.loadImage along with the "portrait" value.
            int resId = gender.equals("1") ? R.mipmap.avatar_male :
                    gender.equals("2") ? R.mipmap.avatar_female : R.mipmap.default_moment;
            ImageUtil.loadImage(ivAvatar, resId, ObjectUtil.getString(userMap, "portrait"));
            tvNickname.setText(ObjectUtil.getString(userMap, "mask_name"));
            Map postMap;
            // 消息部分
            Map infoMap = ObjectUtil.getMap(this.itemInfo, "info");
            // The message area has three exclusive states. Each branch sets the visibility of both
            // ivLike and tvMsg because a recycled row keeps whatever the previous bind left. An
            // empty "info" map is shown as deleted content, with a light gray background over the
            // whole text.
            if (infoMap.size() == 0) {
                // Content has been deleted
                ivLike.setVisibility(View.GONE);
                tvMsg.setVisibility(View.VISIBLE);
                String text = tvMsg.getResources().getString(R.string.ContentHasBeenDeleted);
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new BackgroundColorSpan(Color.LTGRAY),0,text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMsg.setText(spannableString);
            } else if (ObjectUtil.getInt(this.itemInfo, "mold") == 1) {
                ivLike.setVisibility(View.VISIBLE);
                tvMsg.setVisibility(View.GONE);
            } else {
                ivLike.setVisibility(View.GONE);
                tvMsg.setVisibility(View.VISIBLE);
                tvMsg.setText(ObjectUtil.getString(infoMap, "article_content"));
            }

            postMap = ObjectUtil.getMap(this.itemInfo, "post");
            // An empty post id marks the referenced post as deleted. The presenter's click
            // listener makes the same check to decide whether a click opens the detail view.
            if (ObjectUtil.getString(postMap, "id").length() == 0) {
                // Content has been deleted
                ivMoment.setVisibility(View.GONE);
                tvOriginal.setVisibility(View.VISIBLE);
                tvOriginal.setText(R.string.ContentHasBeenDeleted);
            } else {
                // Either flag counts as media: is_img 0 plus is_video 1 sums to 1, so the first
                // attachment's storage_filename is loaded into ivMoment in place of the post text.
                if (ObjectUtil.getInt(postMap, "is_img") + ObjectUtil.getInt(postMap, "is_video") > 0) {
                    tvOriginal.setVisibility(View.GONE);
                    ivMoment.setVisibility(View.VISIBLE);
                    ArrayList mediaList =  ObjectUtil.getArrayList(postMap, "attachments_info");
                    Map mediaItem = mediaList.size() > 0 ? (Map) mediaList.get(0) : null;
                    String imageName = ObjectUtil.getString(mediaItem, "storage_filename");
                    ImageUtil.loadImage(ivMoment, R.mipmap.default_moment, imageName);
                } else {
                    tvOriginal.setText(ObjectUtil.getString(postMap, "article_content"));
                    tvOriginal.setVisibility(View.VISIBLE);
                    ivMoment.setVisibility(View.GONE);
                }
            }

            tvDate.setText(transDate(ObjectUtil.getString(this.itemInfo, "create_time")));
        }

        /**
         * Parses create_time as "yyyy-MM-dd HH:mm:ss" in UTC and hands the Date to
         * CommonUtils.getSinceTime. Any exception from parsing or formatting makes the row show
         * the raw string instead.
         */
        private String transDate(String utcStr) {
            try {
                SimpleDateFormat utcFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                utcFmt.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date utcDate = utcFmt.parse(utcStr);
                String strResult = CommonUtils.getSinceTime(utcDate);
                return strResult;
            } catch (Exception e) {
                return utcStr;
            }
        }
    }

    public MyMomentMsgItemTool(OnClickItemViewListener viewListener) {
        this.itemViewListener = viewListener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is still
        // passed so the row XML's layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.moment_msg_item, parent, false);
        MyMomentMsgItemViewHolder holder = new MyMomentMsgItemViewHolder(view);
        return holder;
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder _holder, Map<String, Object> _itemInfo, int _position) {
        // The cast requires that the holder came from this tool's getViewHolder.
        MyMomentMsgItemViewHolder holder = (MyMomentMsgItemViewHolder)_holder;
        holder.setupValue(_itemInfo);
    }
}
