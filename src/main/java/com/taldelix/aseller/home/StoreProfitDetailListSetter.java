/*
 * Binds a fixed profit-breakdown layout. The constructor looks up every key and value TextView
 * once. setupData then writes a label with a currency code and an amount into each pair from a
 * summary map. Because it only overwrites text, it can be called again on each refresh. Two
 * tappable groups show or hide their detail sections and swap arrow icons, each driven by its own
 * boolean flag. The layout must contain every id looked up here, because the constructor uses vg11
 * and vg23 straight away.
 */
package com.taldelix.aseller.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Map;

public class StoreProfitDetailListSetter {
    private View rootView;
    /**
     * The numbers in these names follow the breakdown tree that setupData fills. 10 is income, 11
     * is product sales with its parts 111 to 113, and 12 is reimbursement. 20 is expense with 21
     * to 23, and 231 to 233 sit under 23. 30 is advertising with 31 to 33, and 40 is tax.
     */
    private TextView tvKey10, tvKey11, tvKey111, tvKey112, tvKey113;
    private TextView tvKey12, tvKey20, tvKey21, tvKey22, tvKey23;
    private TextView tvKey231, tvKey232, tvKey233, tvKey30, tvKey31;
    private TextView tvKey32, tvKey33, tvKey40;
    private TextView tvValue10, tvValue11, tvValue111, tvValue112, tvValue113;
    private TextView tvValue12, tvValue20, tvValue21, tvValue22, tvValue23;
    private TextView tvValue231, tvValue232, tvValue233, tvValue30, tvValue31;
    private TextView tvValue32, tvValue33, tvValue40;

    /**
     * vg11 and vg23 are the tappable rows; vgDetail1 and vgDetail2 are the sections they show or
     * hide, and ivArrow1 and ivArrow2 show the state.
     */
    private ViewGroup vg11, vg23;       // 按鈕群組
    private ViewGroup vgDetail1, vgDetail2;
    private ImageView ivArrow1, ivArrow2;

    /**
     * These flags start true and are not read from the layout, so the first tap on each group
     * hides its details. The icons and visibility stay in step with the flags only if the layout
     * starts with both detail sections visible.
     */
    private boolean expand1 = true;
    private boolean expand2 = true;

    public StoreProfitDetailListSetter(View rootView){
        this.rootView = rootView;

        tvKey10 = rootView.findViewById(R.id.tv_key10);
        tvKey11 = rootView.findViewById(R.id.tv_key11);
        tvKey111 = rootView.findViewById(R.id.tv_key111);
        tvKey112 = rootView.findViewById(R.id.tv_key112);
        tvKey113 = rootView.findViewById(R.id.tv_key113);
        tvKey12 = rootView.findViewById(R.id.tv_key12);
        tvKey20 = rootView.findViewById(R.id.tv_key20);
        tvKey21 = rootView.findViewById(R.id.tv_key21);
        tvKey22 = rootView.findViewById(R.id.tv_key22);
        tvKey23 = rootView.findViewById(R.id.tv_key23);
        tvKey231 = rootView.findViewById(R.id.tv_key231);
        tvKey232 = rootView.findViewById(R.id.tv_key232);
        tvKey233 = rootView.findViewById(R.id.tv_key233);
        tvKey30 = rootView.findViewById(R.id.tv_key30);
        tvKey31 = rootView.findViewById(R.id.tv_key31);
        tvKey32 = rootView.findViewById(R.id.tv_key32);
        tvKey33 = rootView.findViewById(R.id.tv_key33);
        tvKey40 = rootView.findViewById(R.id.tv_key40);

        tvValue10 = rootView.findViewById(R.id.tv_value10);
        tvValue11 = rootView.findViewById(R.id.tv_value11);
        tvValue111 = rootView.findViewById(R.id.tv_value111);
        tvValue112 = rootView.findViewById(R.id.tv_value112);
        tvValue113 = rootView.findViewById(R.id.tv_value113);
        tvValue12 = rootView.findViewById(R.id.tv_value12);
        tvValue20 = rootView.findViewById(R.id.tv_value20);
        tvValue21 = rootView.findViewById(R.id.tv_value21);
        tvValue22 = rootView.findViewById(R.id.tv_value22);
        tvValue23 = rootView.findViewById(R.id.tv_value23);
        tvValue231 = rootView.findViewById(R.id.tv_value231);
        tvValue232 = rootView.findViewById(R.id.tv_value232);
        tvValue233 = rootView.findViewById(R.id.tv_value233);
        tvValue30 = rootView.findViewById(R.id.tv_value30);
        tvValue31 = rootView.findViewById(R.id.tv_value31);
        tvValue32 = rootView.findViewById(R.id.tv_value32);
        tvValue33 = rootView.findViewById(R.id.tv_value33);
        tvValue40 = rootView.findViewById(R.id.tv_value40);

        vg11 = rootView.findViewById(R.id.vg11);
        vg23 = rootView.findViewById(R.id.vg23);
        vgDetail1 = rootView.findViewById(R.id.vg_detail1);
        vgDetail2 = rootView.findViewById(R.id.vg_detail2);
        ivArrow1 = rootView.findViewById(R.id.iv_arrow1);
        ivArrow2 = rootView.findViewById(R.id.iv_arrow2);

        // Both groups share one handler, which tells them apart by comparing the clicked view with
        // each field.
        vg11.setOnClickListener(this::onItemView);
        vg23.setOnClickListener(this::onItemView);
    }
    private void onItemView(View view){
        if( view == vg11) {
            // Trace: expand1 starts true; the first tap makes it false, so vgDetail1 becomes GONE
            // and arrow_down is shown; a second tap brings back VISIBLE and arrow_up.
            expand1 = !expand1;
            vgDetail1.setVisibility( expand1 ?  View.VISIBLE : View.GONE);
            ivArrow1.setImageResource( expand1 ? R.mipmap.arrow_up : R.mipmap.arrow_down);
        } else if( view == vg23 ) {
            expand2 = !expand2;
            vgDetail2.setVisibility( expand2 ? View.VISIBLE : View.GONE);
            ivArrow2.setImageResource( expand2 ? R.mipmap.arrow_up : R.mipmap.arrow_down);
        }
    }

    public void setupData(Map summary){
        // The "code" value is added in parentheses to every label, so a label text "Income" with
        // code "USD" shows as "Income(USD)".
        String symbol = ObjectUtil.getString(summary, "code");

        tvKey10.setText( rootView.getResources().getString(R.string.Income)+"("+symbol+")");
        // Each amount is the text that ObjectUtil.getFloatString gives for its key; no other
        // formatting is done here.
        tvValue10.setText( ObjectUtil.getFloatString(summary, "income"));

        tvKey11.setText( rootView.getResources().getString(R.string.ProductSales)+"("+symbol+")");
        tvValue11.setText( ObjectUtil.getFloatString(summary, "income_product_sales"));

        tvKey111.setText( rootView.getResources().getString(R.string.SalesExcludeTax)+"("+symbol+")");
        tvValue111.setText( ObjectUtil.getFloatString(summary, "income_sales_exclude_tax"));

        tvKey112.setText( rootView.getResources().getString(R.string.Tax)+"("+symbol+")");
        tvValue112.setText( ObjectUtil.getFloatString(summary, "income_tax"));

        tvKey113.setText( rootView.getResources().getString(R.string.Shipping)+"("+symbol+")");
        tvValue113.setText( ObjectUtil.getFloatString(summary, "income_shipping"));

        tvKey12.setText( rootView.getResources().getString(R.string.FBAReimbursement)+"("+symbol+")");
        tvValue12.setText( ObjectUtil.getFloatString(summary, "income_reimbursement"));

        tvKey20.setText( rootView.getResources().getString(R.string.Expense)+"("+symbol+")");
        tvValue20.setText( ObjectUtil.getFloatString(summary, "expense"));

        tvKey21.setText( rootView.getResources().getString(R.string.Refund)+"("+symbol+")");
        tvValue21.setText( ObjectUtil.getFloatString(summary, "expense_refund"));

        tvKey22.setText( rootView.getResources().getString(R.string.Promotion)+"("+symbol+")");
        tvValue22.setText( ObjectUtil.getFloatString(summary, "expense_promotion"));

        tvKey23.setText( rootView.getResources().getString(R.string.AmazonExpense)+"("+symbol+")");
        tvValue23.setText( ObjectUtil.getFloatString(summary, "expense_amzon_fees"));

        tvKey231.setText( rootView.getResources().getString(R.string.FBAInventoryAndInboundServiceFee)+"("+symbol+")");
        tvValue231.setText( ObjectUtil.getFloatString(summary, "expense_inventory_and_inbound_service"));

        tvKey232.setText( rootView.getResources().getString(R.string.ServiceFee)+"("+symbol+")");
        tvValue232.setText( ObjectUtil.getFloatString(summary, "expense_service_fee"));

        tvKey233.setText( rootView.getResources().getString(R.string.OtherFees)+"("+symbol+")");
        tvValue233.setText( ObjectUtil.getFloatString(summary, "expense_others"));

        tvKey30.setText( rootView.getResources().getString(R.string.Advertising)+"("+symbol+")");
        // The advertising block reads the "ppc" keys; its three sub-rows are the sp, sd and sb
        // campaign totals.
        tvValue30.setText( ObjectUtil.getFloatString(summary, "ppc"));

        tvKey31.setText( rootView.getResources().getString(R.string.SponsoredProducts)+"("+symbol+")");
        tvValue31.setText( ObjectUtil.getFloatString(summary, "ppc_sp_campaigns"));

        tvKey32.setText( rootView.getResources().getString(R.string.SponsoredDisplay)+"("+symbol+")");
        tvValue32.setText( ObjectUtil.getFloatString(summary, "ppc_sd_campaigns"));

        tvKey33.setText( rootView.getResources().getString(R.string.SponsoredBrand)+"("+symbol+")");
        tvValue33.setText( ObjectUtil.getFloatString(summary, "ppc_sb_campaigns"));

        // Row 40 reuses the Tax label but reads the "tax" key, while row 112 reads "income_tax".
        tvKey40.setText( rootView.getResources().getString(R.string.Tax)+"("+symbol+")");
        tvValue40.setText( ObjectUtil.getFloatString(summary, "tax"));
    }
}
