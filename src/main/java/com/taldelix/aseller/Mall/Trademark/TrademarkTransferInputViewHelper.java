/*
 * Shows a price-entry dialog for a trademark transfer and reports the submitted price and the rb2
 * choice to a listener. The layout is inflated once in the constructor, so setPrice works before
 * the dialog is first shown. The AlertDialog itself is built on the first call to show and reused
 * afterwards.
 */
package com.taldelix.aseller.Mall.Trademark;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;

public class TrademarkTransferInputViewHelper {

    private String TAG = "TrademarkTransferInputViewHelper";

    private Context context;
    private View inputView;
    private EditText etPrice;
    private RadioButton rb1,rb2;
    private RoundTextView rtvSubmit;

    private AlertDialog dialog;
    private TrademarkTransferInputViewListener listener;

    public TrademarkTransferInputViewHelper(Context context){
        this.context = context;
        setupViews();
    }

    private void setupViews(){
        this.inputView = LayoutInflater.from(context).inflate(R.layout.transfer_view,null);
        etPrice = inputView.findViewById(R.id.et_price);
        rb1 = inputView.findViewById(R.id.rb1);
        rb2 = inputView.findViewById(R.id.rb2);
        rtvSubmit = inputView.findViewById(R.id.rtv_submit);

        rtvSubmit.setOnClickListener(this::onClickView);
    }

    private void onClickView(View view){
        if(view == rtvSubmit){
            // A price of zero or less, as read by ObjectUtil.getFloat, shows a toast and keeps the
            // dialog open.
            if(ObjectUtil.getFloat(etPrice.getText().toString()) <= 0){
                Toast.makeText(context,"请输入大于0的转让价格",Toast.LENGTH_SHORT).show();
            }else{
                if(listener != null){
                    // Only rb2 is read, and its checked state is passed as isMandatory. Without a
                    // listener the dialog still closes.
                    listener.onTransferSubmit(this, etPrice.getText().toString(), rb2.isChecked());
                }
                dismiss();
            }
        }
    }

    public void setListener(TrademarkTransferInputViewListener listener){
        this.listener = listener;
    }

    public void setPrice(String price){
        etPrice.setText(price);
    }

    /**
     * The first call builds and shows the dialog around the inflated view. Later calls re-show
     * that same dialog, so entered text and choices persist between openings.
     */
    public void show(){
        if(dialog == null){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(inputView);
            dialog = builder.show();

        }else{
            dialog.show();
        }
    }

    /**
     * Precondition: show must have run first, because dialog is only created there.
     */
    public void dismiss(){
        dialog.dismiss();
    }

    public interface TrademarkTransferInputViewListener{
        void onTransferSubmit(TrademarkTransferInputViewHelper helper, String price, boolean isMandatory);
    }

}
