/*
 * Builds an edit panel for one advertising row that is held as a string-keyed map. The constructor
 * inflates the layout, fills nine metric key/value pairs, picks a title and an editable amount,
 * and moves focus to the amount field. The row kind comes from the first non-empty id in the order
 * target_id, keyword_id, ad_group_id; when all are empty, the row edits a campaign daily budget.
 * hadModified and makeSure repeat that same order to find which map key the edited text belongs
 * to. makeSure writes the text back into the map the caller passed in, so the caller sees the
 * change through its own reference.
 */
package com.taldelix.aseller.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;

import java.util.Map;

public class CampaignItemModifier {
    private View rootView;
    /**
     * Held by reference, not copied, so both makeSure overloads change the caller's map in place.
     */
    private Map<String, Object> itemInfo;
    /**
     * Last value given to setSuggested. Zero means there is no suggestion, and onClick copies this
     * value into the amount field.
     */
    private float suggested;

    private TextView tvTitle;
    private TextView tvBidKey;
    private EditText etBid;
    private RoundTextView rtvSuggested;

    private TextView tvKey1;
    private TextView tvKey2;
    private TextView tvKey3;
    private TextView tvKey4;
    private TextView tvKey5;
    private TextView tvKey6;
    private TextView tvKey7;
    private TextView tvKey8;
    private TextView tvKey9;
    private TextView tvValue1;
    private TextView tvValue2;
    private TextView tvValue3;
    private TextView tvValue4;
    private TextView tvValue5;
    private TextView tvValue6;
    private TextView tvValue7;
    private TextView tvValue8;
    private TextView tvValue9;

    public CampaignItemModifier(Context ctx, Map<String, Object> itemInfo)
    {
        this.itemInfo = itemInfo;

        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Inflated with no parent, so the caller decides where the panel goes, for example in a
        // dialog, through getModifyView.
        rootView = inflater.inflate(R.layout.campain_modify_view, null);

        tvTitle = rootView.findViewById(R.id.tv_campaign_title);
        tvBidKey = rootView.findViewById(R.id.tv_bid_key);
        etBid = rootView.findViewById(R.id.et_bid);
        rtvSuggested = rootView.findViewById(R.id.rtv_suggested);

        tvKey1 = rootView.findViewById(R.id.tv_key1);
        tvKey2 = rootView.findViewById(R.id.tv_key2);
        tvKey3 = rootView.findViewById(R.id.tv_key3);
        tvKey4 = rootView.findViewById(R.id.tv_key4);
        tvKey5 = rootView.findViewById(R.id.tv_key5);
        tvKey6 = rootView.findViewById(R.id.tv_key6);
        tvKey7 = rootView.findViewById(R.id.tv_key7);
        tvKey8 = rootView.findViewById(R.id.tv_key8);
        tvKey9 = rootView.findViewById(R.id.tv_key9);
        tvValue1 = rootView.findViewById(R.id.tv_value1);
        tvValue2 = rootView.findViewById(R.id.tv_value2);
        tvValue3 = rootView.findViewById(R.id.tv_value3);
        tvValue4 = rootView.findViewById(R.id.tv_value4);
        tvValue5 = rootView.findViewById(R.id.tv_value5);
        tvValue6 = rootView.findViewById(R.id.tv_value6);
        tvValue7 = rootView.findViewById(R.id.tv_value7);
        tvValue8 = rootView.findViewById(R.id.tv_value8);
        tvValue9 = rootView.findViewById(R.id.tv_value9);

        // The handler checks view identity, so it only reacts to the suggestion chip.
        rtvSuggested.setOnClickListener(this::onClick);

        // The metrics do not depend on the row kind, so they are filled before the title and
        // amount branch below.
        setupDetailInfo();

        // The currency code is shown in brackets after the amount label, for example Bid(code), in
        // every branch.
        String currency = ObjectUtil.getString(itemInfo, "code");

        String itemTargetId = ObjectUtil.getString(itemInfo, "target_id");
        // A non-empty target_id wins over keyword_id and ad_group_id, even if those are also set.
        if(itemTargetId.length() != 0) {
            String resolvedExpressionType = ObjectUtil.getString(itemInfo, "resolvedExpressionType");
            String resolvedExpressionValue = ObjectUtil.getString(itemInfo, "resolvedExpressionValue");
            String resolvedExpressionType2 = ObjectUtil.getString(itemInfo, "resolvedExpressionType_2");
            String resolvedExpressionValue2 = ObjectUtil.getString(itemInfo, "resolvedExpressionValue_2");

            String title = "--";
            // With type "category" and value "123" the title is "category: 123". A second
            // non-empty type is appended after a comma and a line break. When the first type is
            // empty, the title stays "--".
            if (resolvedExpressionType.length() != 0) {
                title = resolvedExpressionType + ": " + resolvedExpressionValue;
                if(resolvedExpressionType2.length() != 0)
                    title += ",\n" + resolvedExpressionType2 + ": " + resolvedExpressionValue2;
            }

            tvTitle.setText(title);
            String strBid = rootView.getResources().getString(R.string.Bid);
            tvBidKey.setText(strBid + "(" + currency + ")");
            etBid.setText(ObjectUtil.getString(itemInfo, "bid"));
        }
        else {
            String itemKeywordId = ObjectUtil.getString(itemInfo, "keyword_id");
            if (itemKeywordId.length() != 0) {
                tvTitle.setText(ObjectUtil.getString(itemInfo, "keyword_text"));
                String strBid = rootView.getResources().getString(R.string.Bid);
                tvBidKey.setText(strBid + "(" + currency + ")");
                etBid.setText(ObjectUtil.getString(itemInfo, "bid"));
            }
            else {
                String itemGroupId = ObjectUtil.getString(itemInfo, "ad_group_id");
                if (itemGroupId.length() != 0) {
                    tvTitle.setText(ObjectUtil.getString(itemInfo, "name"));
                    String strBid = rootView.getResources().getString(R.string.Bid);
                    tvBidKey.setText(strBid + "(" + currency + ")");
                    // An ad group edits its default_bid rather than bid, which is the key makeSure
                    // writes back for this branch.
                    etBid.setText(ObjectUtil.getString(itemInfo, "default_bid"));
                }
                else {
                    tvTitle.setText(ObjectUtil.getString(itemInfo, "name"));
                    // When no id is set, the row is treated as a campaign: the label reads Budget
                    // instead of Bid, and the field edits daily_budget.
                    String strBid = rootView.getResources().getString(R.string.Budget);
                    tvBidKey.setText(strBid + "(" + currency + ")");
                    etBid.setText(ObjectUtil.getString(itemInfo, "daily_budget"));
                }
            }
        }
        etBid.requestFocus();
    }

    public void setupDetailInfo()
    {
        // The code goes before money values (spend, sales, CPC) only. Counts are shown bare, and
        // ACoS and CTR get a trailing percent sign instead.
        String code = ObjectUtil.getString(itemInfo, "code");

        tvKey1.setText("ACoS");
        tvValue1.setText(ObjectUtil.getFloatString(itemInfo, "acos") + "%");
        tvKey2.setText(R.string.AdvSpend);
        tvValue2.setText(code + ObjectUtil.getFloatString(itemInfo, "cost"));
        tvKey3.setText(R.string.Impressions);
        tvValue3.setText(ObjectUtil.getIntString(itemInfo, "impressions"));
        tvKey4.setText(R.string.AdvSales);
        tvValue4.setText(code + ObjectUtil.getFloatString(itemInfo, "attributedSales1d"));
        tvKey5.setText(R.string.AdvOrders);
        tvValue5.setText(ObjectUtil.getIntString(itemInfo, "attributedUnitsOrdered1d"));
        tvKey6.setText(R.string.Click);
        tvValue6.setText(ObjectUtil.getIntString(itemInfo, "clicks"));
        tvKey7.setText("CPC");
        tvValue7.setText(code + ObjectUtil.getFloatString(itemInfo, "CPC"));
        tvKey8.setText("CTR");
        tvValue8.setText(ObjectUtil.getFloatString(itemInfo, "CTR") + "%");
        tvKey9.setText("ROAS");
        tvValue9.setText(ObjectUtil.getFloatString(itemInfo, "ROAS"));
    }

    public void setSuggested(float value)
    {
        this.suggested = value;

        // An exact float compare: only a value of exactly zero hides the chip. Any other value
        // shows it as the SuggestedBid label followed by the formatted number.
        if(suggested == 0)
            rtvSuggested.setVisibility(View.GONE);
        else {
            rtvSuggested.setVisibility(View.VISIBLE);
            rtvSuggested.setText(rootView.getResources().getString(R.string.SuggestedBid) + ": " + ObjectUtil.getFloatString(suggested));
        }
    }

    private void onClick(View view)
    {
        if(view == rtvSuggested) {
            // Replaces whatever the user typed with the formatted suggestion, which hadModified
            // then compares like any other text.
            etBid.setText(ObjectUtil.getFloatString(suggested));
        }
    }

    public View getModifyView()
    {
        return rootView;
    }

    public String getModifiedBid()
    {
        return etBid.getText().toString();
    }

    public String getCampaignId() {
        return ObjectUtil.getString(itemInfo, "campaign_id");
    }

    public String getGroupId() {
        return ObjectUtil.getString(itemInfo, "ad_group_id");
    }

    public String getKeywordId() {
        return ObjectUtil.getString(itemInfo, "keyword_id");
    }

    public String getTargetId() {
        return ObjectUtil.getString(itemInfo, "target_id");
    }

    public String getItemId() { return ObjectUtil.getString(itemInfo, "id"); }

    /**
     * Reports whether the field text differs from the value stored under the key that matches the
     * row kind.
     */
    public boolean hadModified()
    {
        String targetId = ObjectUtil.getString(itemInfo, "target_id");
        String keywordId = ObjectUtil.getString(itemInfo, "keyword_id");
        String savedBid;
        // Targets and keywords share the bid key, so these two row kinds can go through one branch
        // here.
        if (targetId.length() != 0 || keywordId.length() != 0) {
            savedBid = ObjectUtil.getString(itemInfo, "bid");
        }
        else {
            String groupId = ObjectUtil.getString(itemInfo, "ad_group_id");
            if (groupId.length() != 0) {
                savedBid = ObjectUtil.getString(itemInfo, "default_bid");
            }
            else {
                savedBid = ObjectUtil.getString(itemInfo, "daily_budget");
            }
        }
        // This is a plain string compare, not a numeric one. With "0.5" saved and "0.50" typed, it
        // returns true.
        return !savedBid.equals(etBid.getText().toString());
    }

    public void makeSure(String servingStatus)
    {
        // A null or empty status leaves the stored servingStatus untouched.
        if(servingStatus != null && servingStatus.length() != 0)
            itemInfo.put("servingStatus", servingStatus);
        makeSure();
    }

    /**
     * Stores the raw field text, without parsing or checking it, under the key for the row kind.
     * After this call, hadModified returns false until the text changes again.
     */
    public void makeSure()
    {
        String targetId = ObjectUtil.getString(itemInfo, "target_id");
        String keywordId = ObjectUtil.getString(itemInfo, "keyword_id");
        if (targetId.length() != 0) {
            itemInfo.put("bid", getModifiedBid());
        }
        else if(keywordId.length() != 0) {
            itemInfo.put("bid", getModifiedBid());
        }
        else {
            String groupId = ObjectUtil.getString(itemInfo, "ad_group_id");
            if (groupId.length() != 0) {
                itemInfo.put("default_bid", getModifiedBid());
            }
            else {
                itemInfo.put("daily_budget", getModifiedBid());
            }
        }
    }
}
