/*
 * Builds and fills RecyclerView rows for a list of posts, each row bound from a String-keyed map.
 * getViewHolder inflates the row layout into a MomentItemViewHolder, and setupHolderData passes
 * the row's map to that holder's setupValue. setupValue picks either a text-only layout or a
 * layout with a thumbnail, text and an attachment count, and can also show a styled date. Taps on
 * either layout go to the one listener given to the constructor, along with the map last bound to
 * that holder.
 */
package com.taldelix.aseller.moment;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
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

public class PersonalMomentItemTool implements MyRecyclerViewHolderTool {
    /**
     * Shared by every holder this tool creates; when it is null, taps do nothing.
     */
    private OnClickItemViewListener itemViewListener;

    public PersonalMomentItemTool(OnClickItemViewListener itemViewListener) {
        this.itemViewListener = itemViewListener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_moment_item, parent, false);
        return new MomentItemViewHolder(view);
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> dataMap, int position) {
        ((MomentItemViewHolder) holder).setupValue(dataMap);
    }

    public class MomentItemViewHolder extends RecyclerView.ViewHolder {
        MomentItemViewHolder viewHolder = this;

        private ViewGroup vgContent;
        private TextView tvContent;
        private TextView tvOnlyContent;
        private TextView tvNum;
        private TextView tvDate;
        private ImageView ivMoment;
        /**
         * Set by the latest setupValue call and null before the first bind; this is the map handed
         * to the listener on a tap.
         */
        private Map itemInfo;

        public MomentItemViewHolder(View itemView) {
            super(itemView);

            vgContent = itemView.findViewById(R.id.vg_content);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvOnlyContent = itemView.findViewById(R.id.tv_only_content);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvDate = itemView.findViewById(R.id.tv_date);
            ivMoment = itemView.findViewById(R.id.iv_moment);

            // Only one of these two views is visible at a time, so both send taps to the same
            // handler.
            vgContent.setOnClickListener(this::onClickItemView);
            tvOnlyContent.setOnClickListener(this::onClickItemView);
        }

        public void onClickItemView(View view) {
            if (itemViewListener != null) {
                itemViewListener.onClickItemView(this, itemInfo);
            }
        }

        public Map getItemInfo() {
            return itemInfo;
        }

        public void setupValue(Map<String, Object> itemInfo) {
            this.itemInfo = itemInfo;

            // A non-empty "tagText" only turns the date on, and its own text is never shown; the
            // date itself is taken from "create_time".
            String dateTag = ObjectUtil.getString(itemInfo, "tagText");
            if (dateTag.length() != 0) {
                tvDate.setText(getDateTag(ObjectUtil.getString(itemInfo, "create_time")));
            } else {
                // Cleared here because holders are reused, and a recycled row would otherwise keep
                // the previous item's date.
                tvDate.setText("");
            }

            String textContent = ObjectUtil.getString(itemInfo, "article_content");
            int isImg = ObjectUtil.getInt(itemInfo, "is_img");
            int isVideo = ObjectUtil.getInt(itemInfo, "is_video");

            // The two flags are added together, so any positive flag picks the media layout; for
            // example, is_img 1 and is_video 0 sum to 1.
            if (isImg + isVideo > 0) {
                tvOnlyContent.setVisibility(View.GONE);
                vgContent.setVisibility(View.VISIBLE);

                tvContent.setText(textContent);
                ivMoment.setVisibility(View.VISIBLE);

                ArrayList<Map<String, Object>> attachmentList = ObjectUtil.getArrayList(itemInfo, "attachments_info");
                // Only the first attachment is used for the thumbnail, and map stays null when the
                // list is empty.
                Map<String, Object> map = null;
                if (attachmentList.size() > 0) {
                    map = attachmentList.get(0);
                }
                String storageFilename = ObjectUtil.getString(map, "storage_filename");

                ImageUtil.loadImage(ivMoment, R.mipmap.default_moment, storageFilename);

                // The count appears only for two or more attachments; each "_" in the PostsNum
                // text becomes the count, so 3 attachments turn "_" into "3".
                if (attachmentList.size() > 1) {
                    String str = itemView.getResources().getString(R.string.PostsNum);
                    str = str.replace("_", "" + attachmentList.size());
                    tvNum.setText(str);
                    tvNum.setVisibility(View.VISIBLE);
                } else {
                    tvNum.setVisibility(View.GONE);
                }
            } else {
                vgContent.setVisibility(View.GONE);

                tvOnlyContent.setVisibility(View.VISIBLE);
                tvOnlyContent.setText(textContent);

            }
        }

        /**
         * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone, then formats the date as
         * a two-digit day followed by the short month name. Within the current year the two run
         * together; for other years the month and year go on a second line. Returns null when
         * parsing fails, and setText(null) then shows nothing.
         */
        private SpannableString getDateTag(String dateTime) {

            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = sdf.parse(dateTime);
                if (date != null) {
                    String day;
                    String month;
                    String year;
                    boolean thisYear;
                    sdf.applyPattern("dd");
                    day = sdf.format(date);

                    sdf.applyPattern("MMM");
                    month = sdf.format(date);

                    sdf.applyPattern("yyyy");
                    year = sdf.format(date);

                    // Compares calendar years as "yyyy" strings in the default time zone.
                    thisYear = year.equals(sdf.format(new Date()));

                    String dateString = thisYear ? day + month : day + "\n" + month + " " + year;

                    SpannableString dateSpannableString = new SpannableString(dateString);
                    // The span covers characters 0 to 2, the two digits from "dd", making the day
                    // 2x larger in the current year and 1.5x for other years.
                    dateSpannableString.setSpan(new RelativeSizeSpan(thisYear ? 2.0f : 1.5f), 0, 2, 0);
                    return dateSpannableString;
                }
            } catch (Exception ignored) {
            }
            return null;
        }

        /**
         * Unlike getDateTag, this parses the time as UTC and turns it into relative text through
         * CommonUtils.getSinceTime; on any exception it returns the input string unchanged.
         */
        private String transDate(String dateTime) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = sdf.parse(dateTime);
                return CommonUtils.getSinceTime(date);
            } catch (Exception e) {
                return dateTime;
            }
        }
    }

    public interface OnClickItemViewListener {
        void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo);
    }
}
