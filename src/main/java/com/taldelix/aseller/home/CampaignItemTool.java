/*
 * Supplies the list rows for advertising items to a RecyclerView through the
 * MyRecyclerViewHolderTool hooks. getViewHolder inflates a row, and setupHolderData binds an item
 * map to it through setupValue. Each row shows a title, a state or serving-status label, an amount
 * and an on/off switch. The row kind comes from the first non-empty id among target_id, keyword_id
 * and ad_group_id, otherwise campaign. Taps and user switch toggles go to the
 * OnClickItemViewListener given to the constructor, along with the holder and its bound map. The
 * holder keeps that map, so makeSure can update it and reset can redraw the row from it.
 */
package com.taldelix.aseller.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;

import java.util.Locale;
import java.util.Map;

public class CampaignItemTool implements MyRecyclerViewHolderTool {
    /**
     * Can be null. Every callback path checks it before forwarding.
     */
    private OnClickItemViewListener itemViewListener;

    /**
     * The holder is passed along with each event, so the receiver has the row's reset,
     * getModifiedState and makeSure at hand.
     */
    public interface OnClickItemViewListener
    {
        void onClickItemView(CampaignItemViewHolder viewHolder, Map<String, Object> itemInfo);
        void onClickItemViewTitle(CampaignItemViewHolder viewHolder, Map<String, Object> itemInfo);
        void onClickItemViewValue(CampaignItemViewHolder viewHolder, Map<String, Object> itemInfo);
        /**
         * selected is the new switch position. It is only reported when it differs from the state
         * stored in the map.
         */
        void onChangeItemViewSwitch(CampaignItemViewHolder viewHolder, Map<String, Object> itemInfo, boolean selected);
    }

    public CampaignItemTool(OnClickItemViewListener listener)
    {
        itemViewListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches holder views itself.
        View view = inflater.inflate(R.layout.campaign_item, parent, false);
        return new CampaignItemViewHolder(view);
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder viewHolder, Map<String, Object> itemInfo, int pos) {
        // The cast relies on the holder having been created by getViewHolder.
        CampaignItemViewHolder cpnHolder = (CampaignItemViewHolder)viewHolder;
        cpnHolder.setupValue(itemInfo);
    }

    /**
     * Non-static, so each holder reads the enclosing tool's itemViewListener.
     */
    public class CampaignItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCampaignTitle;
        private TextView tvState;

        private TextView tvBidKey;
        private TextView tvOrders;

        private RoundTextView rtvBid;
        private Switch swh;

        // Suppresses switch callbacks while values are being bound
        private boolean tmpValueSetting = false;

        /**
         * The map from the last setupValue call. It is null until the first bind, and reset and
         * makeSure work on it.
         */
        private Map itemInfo;

        public CampaignItemViewHolder(View view) {
            super(view);

            tvCampaignTitle = view.findViewById(R.id.tv_campaign_title);
            tvState = view.findViewById(R.id.tv_state);

            tvBidKey = view.findViewById(R.id.tv_bid_key);
            tvOrders = view.findViewById(R.id.tv_orders);

            rtvBid = view.findViewById(R.id.rtv_bid);
            swh = view.findViewById(R.id.switch_status);

            // The row root, the title and the amount chip share one handler, which tells them
            // apart by identity.
            view.setOnClickListener(this::onClickItemView);
            tvCampaignTitle.setOnClickListener(this::onClickItemView);
            rtvBid.setOnClickListener(this::onClickItemView);

            swh.setOnCheckedChangeListener(this::onCheckedChanged);
        }

        private void onClickItemView(View view) {
            if(itemViewListener != null) {
                // itemView is the root view that RecyclerView.ViewHolder keeps for this row.
                if(view == itemView) {
                    itemViewListener.onClickItemView(this, itemInfo);
                }
                else if (view == tvCampaignTitle) {
                    itemViewListener.onClickItemViewTitle(this, itemInfo);
                }
                else if(view == rtvBid) {
                    itemViewListener.onClickItemViewValue(this, itemInfo);
                }
            }
        }

        private void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // With state "ENABLED" this is true. If the user flips the switch off, isChecked
            // (false) differs from it and the listener receives false. Setting the switch to the
            // state it already shows reports nothing.
            boolean enabled = ObjectUtil.getString(itemInfo, "state").toLowerCase(Locale.ROOT).equals("enabled");
            if(isChecked != enabled) {
                // This suppresses callbacks caused by setupValue's own setChecked calls while a
                // row is being bound or recycled.
                if(itemViewListener != null && !tmpValueSetting) {
                    itemViewListener.onChangeItemViewSwitch(this, itemInfo, isChecked);
                }
            }
        }

        /**
         * Maps a campaign serving status, given either as an uppercase code or a lowercase word
         * such as "paused", to a string resource. It returns 0 when nothing matches, which
         * setupValue treats as having no translation.
         */
        private int getCampaignStatusText(String servingStatus) {
            if(servingStatus.equals("CAMPAIGN_ARCHIVED") || servingStatus.equals("terminated"))
                return R.string.Ad_Archived;
            if(servingStatus.equals("CAMPAIGN_PAUSED") || servingStatus.equals("ADVERTISER_PAUSED") || servingStatus.equals("paused"))
                return R.string.Ad_Paused;
            if(servingStatus.equals("CAMPAIGN_STATUS_ENABLED") || servingStatus.equals("ADVERTISER_STATUS_ENABLED") || servingStatus.equals("running"))
                return R.string.Ad_Delivering;
            if(servingStatus.equals("ADVERTISER_PAYMENT_FAILED" ) || servingStatus.equals("ADVERTISER_PAYMENT_FAILURE") || servingStatus.equals("billingError"))
                return R.string.Ad_PaymentFailure;
            if(servingStatus.equals("CAMPAIGN_OUT_OF_BUDGET") || servingStatus.equals("outOfBudget"))
                return R.string.Ad_OutOfBudget;
            if(servingStatus.equals("PENDING_START_DATE") || servingStatus.equals("scheduled") || servingStatus.equals("ready"))
                return R.string.Ad_Scheduled;
            if(servingStatus.equals("CAMPAIGN_INCOMPLETE"))
                return R.string.Ad_Incomplete;
            if(servingStatus.equals("ENDED") || servingStatus.equals("ended"))
                return R.string.Ad_Ended;

            if(servingStatus.equals("STATUS_UNAVAILABLE") )
                return R.string.Ad_StatusUnavailable;

            if(servingStatus.equals("ACCOUNT_OUT_OF_BUDGET") )
                return R.string.Ad_AccountOutOfBudget;

            if(servingStatus.equals("asinNotBuyable"))
                return R.string.Ad_AsinNotBuyable;
            if(servingStatus.equals("landingPageNotAvailable"))
                return R.string.Ad_LandingPageNotAvailable;
            if(servingStatus.equals("pendingReview"))
                return R.string.Ad_PendingReview;
            if(servingStatus.equals("rejected"))
                return R.string.Ad_NotApproved;
            return 0;
        }

        /**
         * Ad group table. It also accepts campaign and advertiser codes, so "CAMPAIGN_PAUSED"
         * still maps to Ad_Paused.
         */
        private int getAdGroupsStatusText(String servingStatus) {
            if(servingStatus.equals("AD_GROUP_ARCHIVED") || servingStatus.equals("CAMPAIGN_ARCHIVED"))
                return R.string.Ad_Archived;

            if(servingStatus.equals("AD_GROUP_PAUSED") || servingStatus.equals("ADVERTISER_PAUSED") || servingStatus.equals("CAMPAIGN_PAUSED"))
                return R.string.Ad_Paused;
            if(servingStatus.equals("AD_GROUP_STATUS_ENABLED") || servingStatus.equals("ADVERTISER_STATUS_ENABLED"))
                return R.string.Ad_Delivering;

            if(servingStatus.equals("AD_POLICING_SUSPENDED"))
                return R.string.Ad_AdPolicingSuspended;

            if(servingStatus.equals("AD_GROUP_INCOMPLETE") || servingStatus.equals("CAMPAIGN_INCOMPLETE"))
                return R.string.Ad_Incomplete;

            if(servingStatus.equals("CAMPAIGN_OUT_OF_BUDGET"))
                return R.string.Ad_OutOfBudget;

            if(servingStatus.equals("ACCOUNT_OUT_OF_BUDGET"))
                return R.string.Ad_AccountOutOfBudget;
            if(servingStatus.equals("PENDING_START_DATE"))
                return R.string.Ad_Scheduled;
            if(servingStatus.equals("STATUS_UNAVAILABLE"))
                return R.string.Ad_StatusUnavailable;
            if(servingStatus.equals("ADVERTISER_PAYMENT_FAILURE"))
                return R.string.Ad_PaymentFailure;
            if(servingStatus.equals("ENDED"))
                return R.string.Ad_Ended;
            if(servingStatus.equals("AD_GROUP_LOW_BID"))
                return R.string.Ad_AdGroupLowBid;

            if(servingStatus.equals("ADGROUP_POLICING_PENDING_REVIEW"))
                return R.string.Ad_PendingReview;
            if(servingStatus.equals("ADGROUP_POLICING_CREATIVE_REJECTED"))
                return R.string.Ad_NotApproved;
            return 0;
        }

        /**
         * Keyword table, smaller than the others. "ADVERTISER_PAUSED" is not listed here, so it
         * returns 0 and setupValue shows that raw code.
         */
        private int getKeywordStatusText(String servingStatus) {
            if(servingStatus.equals("TARGETING_CLAUSE_ARCHIVED") || servingStatus.equals("CAMPAIGN_ARCHIVED") || servingStatus.equals("AD_GROUP_ARCHIVED"))
                return R.string.Ad_Archived;
            if(servingStatus.equals("TARGETING_CLAUSE_PAUSED") || servingStatus.equals("AD_GROUP_PAUSED") || servingStatus.equals("CAMPAIGN_PAUSED"))
                return R.string.Ad_Paused;
            if(servingStatus.equals("TARGETING_CLAUSE_STATUS_LIVE"))
                return R.string.Ad_Delivering;
            if(servingStatus.equals("TARGETING_CLAUSE_POLICING_SUSPENDED"))
                return R.string.Ad_AdPolicingSuspended;
            if(servingStatus.equals("CAMPAIGN_OUT_OF_BUDGET"))
                return R.string.Ad_OutOfBudget;
            if(servingStatus.equals("ACCOUNT_OUT_OF_BUDGET"))
                return R.string.Ad_AccountOutOfBudget;
            if(servingStatus.equals("PENDING_START_DATE"))
                return R.string.Ad_Scheduled;
            return 0;
        }

        /**
         * Product target table. It accepts both TARGETING_CLAUSE_* and TARGET_STATUS_* forms of
         * the same status.
         */
        private int getProductTargetingStatusText(String servingStatus) {
            if(servingStatus.equals("TARGETING_CLAUSE_ARCHIVED") || servingStatus.equals("TARGET_STATUS_ARCHIVED") || servingStatus.equals("AD_GROUP_ARCHIVED") || servingStatus.equals("CAMPAIGN_ARCHIVED"))
                return R.string.Ad_Archived;
            if(servingStatus.equals("TARGETING_CLAUSE_PAUSED") || servingStatus.equals("ADVERTISER_PAUSED") || servingStatus.equals("TARGET_STATUS_PAUSED") || servingStatus.equals("CAMPAIGN_PAUSED") || servingStatus.equals("AD_GROUP_PAUSED"))
                return R.string.Ad_Paused;
            if(servingStatus.equals("TARGETING_CLAUSE_STATUS_LIVE") || servingStatus.equals("ADVERTISER_STATUS_ENABLED") || servingStatus.equals("AD_GROUP_STATUS_ENABLED") || servingStatus.equals("TARGET_STATUS_LIVE"))
                return R.string.Ad_Delivering;
            if(servingStatus.equals("TARGETING_CLAUSE_POLICING_SUSPENDED"))
                return R.string.Ad_AdPolicingSuspended;
            if(servingStatus.equals("CAMPAIGN_OUT_OF_BUDGET"))
                return R.string.Ad_OutOfBudget;
            if(servingStatus.equals("ACCOUNT_OUT_OF_BUDGET"))
                return R.string.Ad_AccountOutOfBudget;
            if(servingStatus.equals("PENDING_START_DATE"))
                return R.string.Ad_Scheduled;
            if(servingStatus.equals("STATUS_UNAVAILABLE"))
                return R.string.Ad_StatusUnavailable;
            if(servingStatus.equals("ADVERTISER_PAYMENT_FAILURE"))
                return R.string.Ad_PaymentFailure;
            if(servingStatus.equals("ENDED"))
                return R.string.Ad_Ended;
            if(servingStatus.equals("AD_GROUP_INCOMPLETE"))
                return R.string.Ad_Incomplete;
            if(servingStatus.equals("AD_GROUP_LOW_BID"))
                return R.string.Ad_AdGroupLowBid;
            return 0;
        }

        public void setupValue(Map<String, Object> itemInfo) {
            // Raised before any setChecked call, so onCheckedChanged does not report these
            // programmatic changes to the listener.
            tmpValueSetting = true;
            // Stored before the switch is set, because onCheckedChanged compares against this
            // map's state.
            this.itemInfo = itemInfo;
            // Lowercased, so "ENABLED" and "enabled" match alike. Only enabled turns the switch
            // on.
            String state = ObjectUtil.getString(itemInfo, "state").toLowerCase(Locale.ROOT);
            if(state.equals("enabled")) {
                tvState.setText(R.string.CampaignEnabled);
                swh.setChecked(true);
            }
            else if(state.equals("paused")) {
                tvState.setText(R.string.CampaignPaused);
                swh.setChecked(false);
            }
            else if(state.equals("archived")) {
                tvState.setText(R.string.CampaignArchived);
                swh.setChecked(false);
            }
            else {
                // An unrecognised state is shown as stored, and the switch is set off.
                tvState.setText(ObjectUtil.getString(itemInfo, "state"));
                swh.setChecked(false);
            }

            // The order count is shown for every row kind.
            tvOrders.setText(ObjectUtil.getIntString(itemInfo, "attributedUnitsOrdered1d"));

            String servingStatus = ObjectUtil.getString(itemInfo, "servingStatus");
            // Stays 0 when the matching table has no entry for the status.
            int transServingStatusId = 0;

            String currency = ObjectUtil.getString(itemInfo, "code");

            String itemTargetId = ObjectUtil.getString(itemInfo, "target_id");
            if(itemTargetId.length() != 0) {
                String resolvedExpressionType = ObjectUtil.getString(itemInfo, "resolvedExpressionType");
                String resolvedExpressionValue = ObjectUtil.getString(itemInfo, "resolvedExpressionValue");
                String resolvedExpressionType2 = ObjectUtil.getString(itemInfo, "resolvedExpressionType_2");
                String resolvedExpressionValue2 = ObjectUtil.getString(itemInfo, "resolvedExpressionValue_2");

                String title = "--";
                if (resolvedExpressionType.length() != 0) {
                    title = resolvedExpressionType + ": " + resolvedExpressionValue;
                    if(resolvedExpressionType2.length() != 0)
                        title += ", " + resolvedExpressionType2 + ": " + resolvedExpressionValue2;
                }

                tvCampaignTitle.setText(title);
                String strBid = itemView.getResources().getString(R.string.Bid);
                tvBidKey.setText(strBid + "(" + currency + ")");
                rtvBid.setText(ObjectUtil.getString(itemInfo, "bid"));

                transServingStatusId = getProductTargetingStatusText(servingStatus);
            }
            else {
                String itemKeywordId = ObjectUtil.getString(itemInfo, "keyword_id");
                if (itemKeywordId.length() != 0) {
                    tvCampaignTitle.setText(ObjectUtil.getString(itemInfo, "keyword_text"));
                    String strBid = itemView.getResources().getString(R.string.Bid);
                    tvBidKey.setText(strBid + "(" + currency + ")");
                    rtvBid.setText(ObjectUtil.getString(itemInfo, "bid"));

                    transServingStatusId = getKeywordStatusText(servingStatus);
                }
                else {
                    String itemGroupId = ObjectUtil.getString(itemInfo, "ad_group_id");
                    if (itemGroupId.length() != 0) {
                        tvCampaignTitle.setText(ObjectUtil.getString(itemInfo, "name"));
                        String strBid = itemView.getResources().getString(R.string.Bid);
                        tvBidKey.setText(strBid + "(" + currency + ")");
                        rtvBid.setText(ObjectUtil.getString(itemInfo, "default_bid"));

                        // An ad group row shows default_bid and uses the ad group status table.
                        transServingStatusId = getAdGroupsStatusText(servingStatus);
                    }
                    else {
                        tvCampaignTitle.setText(ObjectUtil.getString(itemInfo, "name"));
                        String strBid = itemView.getResources().getString(R.string.Budget);
                        tvBidKey.setText(strBid + "(" + currency + ")");
                        // With no id set the row is a campaign, which shows daily_budget under the
                        // Budget label.
                        rtvBid.setText(ObjectUtil.getString(itemInfo, "daily_budget"));

                        transServingStatusId = getCampaignStatusText(servingStatus);
                    }
                }
            }

            // The label priority is: translated serving status, then the raw servingStatus if
            // non-empty, else the state text set above. For a campaign with "outOfBudget", the
            // label becomes Ad_OutOfBudget.
            if(transServingStatusId != 0)
                tvState.setText(transServingStatusId);
            else {
                if(servingStatus.length() != 0)
                    tvState.setText(servingStatus);
            }
            // Lowered only after every view is set, so later switch changes by the user are
            // reported again.
            tmpValueSetting = false;
        }

        public void reset()
        {
            // Redraws from the stored map. This puts the switch back to the stored state, for
            // example undoing a user toggle the map does not yet reflect, without firing the
            // listener.
            setupValue(itemInfo);
        }

        public String getModifiedState() {
            // Returns "1" when the switch is on and "2" when it is off.
            return swh.isChecked() ? "1" : "2";
        }

        /**
         * Only non-empty arguments are written, and the views are not redrawn. A later setupValue
         * or reset shows the change, and onCheckedChanged compares against the new state from then
         * on.
         */
        public void makeSure(String servingStatus, String state)
        {
            if(servingStatus != null && servingStatus.length() != 0)
                itemInfo.put("servingStatus", servingStatus);

            if(state != null && state.length() != 0)
                itemInfo.put("state", state);
        }
    }
}
