/*
 * Builds and runs a buyer-details form for a trademark purchase, shown in an AlertDialog, with a
 * personal mode and a company mode. The constructor inflates the layout, wires the click handlers
 * and refills the fields from the map kept by UserInfo, and every dismissal writes the fields back
 * there. Image taps and a pay tap that passes validation are handed to a
 * TrademarkBuyInputViewListener. The listener receives this helper and can call the setMedia
 * methods to attach picked photos. Each photo slot counts as filled by either a newly picked
 * LocalMedia or an earlier upload record restored from the saved input.
 */
package com.taldelix.aseller.Mall;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.UserInfo;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;
import java.util.Map;

public class TrademarkBuyInputViewHelper {
    private String TAG = TrademarkBuyInputViewHelper.class.getSimpleName();
    /**
     * Read by submitPay to decide which fields are required. Only the two type tabs in onClick set
     * it.
     */
    public int buyType = 1; // 1个人，2公司
    private Context context;
    private AlertDialog dialog;
    /**
     * Upload records restored from the saved input. submitPay accepts a non-empty map in place of
     * a picked image, and the matching setMedia call clears it.
     */
    public Map uploadedLicense;
    public Map uploadedId1;
    public Map uploadedId2;
    /**
     * Set by the setMedia methods after the listener's picker returns. These stay null until then.
     */
    public LocalMedia mediaLicense;       // 营业执照的图片
    public LocalMedia mediaId1;           // 身份证的图片
    public LocalMedia mediaId2;           // 身份证的图片

    /**
     * Inflated once and reused as the dialog content every time the dialog is shown.
     */
    private View inputView;
    private TextView tvType1;
    private TextView tvType2;

    private ViewGroup vgName;
    public ViewGroup vgCompanyCn;
    public ViewGroup vgCompanyEn;
    private ViewGroup vgIdNum;
    public ViewGroup vgCompanyIdNum;
    private ViewGroup vgId1;
    private ViewGroup vgId2;
    public ViewGroup vgLicense;

    public EditText etName;
    public EditText etCompanyCn;
    public EditText etCompanyEn;
    public EditText etPhone;
    public EditText etEmail;
    public EditText etAddressCn;
    public EditText etAddressEn;
    public EditText etIdNum;
    public EditText etCompanyIdNum;
    private ImageView ivId1;
    private ImageView ivId2;
    private ImageView ivLicense;
    private TextView tvPrice;
    private RoundTextView rtvPay;

    /**
     * Optional. While it is null, image taps do nothing and a valid pay tap only closes the
     * dialog.
     */
    private TrademarkBuyInputViewListener listener;
    public TrademarkBuyInputViewHelper(Context context) {
        this.context = context;

        // bindViews must run first, because fillInputTexts writes into the views that it looks up.
        bindViews();
        fillInputTexts();
    }

    private void bindViews() {
        // Inflated without a parent; the dialog becomes its parent when show sets it as the
        // content view.
        inputView = LayoutInflater.from(context).inflate(R.layout.trademark_buy_view, null);
        tvType1 = inputView.findViewById(R.id.tv_type1);
        tvType2 = inputView.findViewById(R.id.tv_type2);
        vgName = inputView.findViewById(R.id.vg_name);
        vgCompanyCn = inputView.findViewById(R.id.vg_company_cn);
        vgCompanyEn = inputView.findViewById(R.id.vg_company_en);
        vgIdNum = inputView.findViewById(R.id.vg_id_num);
        vgCompanyIdNum = inputView.findViewById(R.id.vg_company_id_num);
        vgId1 = inputView.findViewById(R.id.vg_id_1);
        vgId2 = inputView.findViewById(R.id.vg_id_2);
        vgLicense = inputView.findViewById(R.id.vg_license);
        etName = inputView.findViewById(R.id.et_name);
        etCompanyCn = inputView.findViewById(R.id.et_company_cn);
        etCompanyEn = inputView.findViewById(R.id.et_company_en);
        etPhone = inputView.findViewById(R.id.et_phone);
        etEmail = inputView.findViewById(R.id.et_email);
        etAddressCn = inputView.findViewById(R.id.et_address_cn);
        etAddressEn = inputView.findViewById(R.id.et_address_en);
        etIdNum = inputView.findViewById(R.id.et_id_num);
        etCompanyIdNum = inputView.findViewById(R.id.et_company_id_num);
        ivId1 = inputView.findViewById(R.id.iv_id_1);
        ivId2 = inputView.findViewById(R.id.iv_id_2);
        ivLicense = inputView.findViewById(R.id.iv_license);
        tvPrice = inputView.findViewById(R.id.tv_price);
        rtvPay = inputView.findViewById(R.id.rtv_pay);

        tvType1.setOnClickListener(v -> {onClick(v);});
        tvType2.setOnClickListener(v -> {onClick(v);});
        ivId1.setOnClickListener(v -> {
            onClickImage(v);
        });
        ivId2.setOnClickListener(v -> {
            onClickImage(v);
        });
        ivLicense.setOnClickListener(v -> {
            onClickImage(v);
        });
        rtvPay.setOnClickListener(v -> {onClick(v);});
        // Starts in personal mode: the first tab is highlighted and the company groups are hidden,
        // matching the initial buyType of 1.
        onClick(tvType1);
    }
    private void fillInputTexts() {
        // The keys match those written by saveInputTexts, so the text carries over from one dialog
        // session to the next.
        Map textMap = UserInfo.getBuyInputInfo();
        etName.setText(ObjectUtil.getString(textMap,"etName"));
        etCompanyCn.setText(ObjectUtil.getString(textMap,"etCompanyCn"));
        etCompanyEn.setText(ObjectUtil.getString(textMap,"etCompanyEn"));
        etPhone.setText(ObjectUtil.getString(textMap,"etPhone"));
        etEmail.setText(ObjectUtil.getString(textMap,"etEmail"));
        etAddressCn.setText(ObjectUtil.getString(textMap,"etAddressCn"));
        etAddressEn.setText(ObjectUtil.getString(textMap,"etAddressEn"));
        etIdNum.setText(ObjectUtil.getString(textMap,"etIdNum"));
        etCompanyIdNum.setText(ObjectUtil.getString(textMap,"etCompanyIdNum"));


        uploadedLicense = ObjectUtil.getMap(textMap,"uploadedLicense");
        String url = ObjectUtil.getString(uploadedLicense,"file_url");
        // Only a non-empty file_url replaces the placeholder image. The length call depends on
        // getString returning a non-null string.
        if (url.length() != 0) {
            ImageUtil.loadImage(ivLicense, R.mipmap.add_large, url);
        }
        uploadedId1 = ObjectUtil.getMap(textMap,"uploadedId1");
        url = ObjectUtil.getString(uploadedId1,"file_url");
        if (url.length() != 0) {
            ImageUtil.loadImage(ivId1, R.mipmap.add_large, url);
        }
        uploadedId2 = ObjectUtil.getMap(textMap,"uploadedId2");
        url = ObjectUtil.getString(uploadedId2,"file_url");
        if (url.length() != 0) {
            ImageUtil.loadImage(ivId2, R.mipmap.add_large, url);
        }
    }
    /**
     * Stores all nine texts and the three upload maps whatever the mode, so switching modes loses
     * nothing. Picked LocalMedia objects are not stored, and an upload map cleared by setMedia is
     * stored empty.
     */
    public void saveInputTexts() {
        Map textMap = new HashMap();
        textMap.put("etName", etName.getText().toString());
        textMap.put("etCompanyCn", etCompanyCn.getText().toString());
        textMap.put("etCompanyEn", etCompanyEn.getText().toString());
        textMap.put("etPhone", etPhone.getText().toString());
        textMap.put("etEmail", etEmail.getText().toString());
        textMap.put("etAddressCn", etAddressCn.getText().toString());
        textMap.put("etAddressEn", etAddressEn.getText().toString());
        textMap.put("etIdNum", etIdNum.getText().toString());
        textMap.put("etCompanyIdNum", etCompanyIdNum.getText().toString());
        textMap.put("uploadedLicense", uploadedLicense);
        textMap.put("uploadedId1", uploadedId1);
        textMap.put("uploadedId2", uploadedId2);
        UserInfo.setBuyInputInfo(textMap);
    }
    /**
     * Both type tabs and the pay button share this handler, and each is matched by identity
     * against the bound views.
     */
    private void onClick(View view) {
        if (view == tvType1) {
            buyType = 1;
            setPersonInfoVisible(true);
            setCompanyInfoVisible(false);
        }
        else if (view == tvType2) {
            buyType = 2;
            setPersonInfoVisible(false);
            setCompanyInfoVisible(true);
        }
        else if (view == rtvPay) {
            submitPay();
        }
    }
    /**
     * Passes this helper so the listener can hand the chosen image back through the matching
     * setMedia method.
     */
    private void onClickImage(View view) {
        if(listener != null) {
            if(view == ivId1) listener.onClickID1ImageSelector(this);
            else if(view == ivId2) listener.onClickID2ImageSelector(this);
            else if(view == ivLicense) listener.onClickLicenseImageSelector(this);
        }
    }
    private void setPersonInfoVisible(boolean isVisible) {
        // The selected tab gets text size 17 on white and the other tab 14 on gray90. Pairing a
        // true call with a false call for the other mode leaves exactly one tab highlighted.
        tvType1.setTextSize(isVisible ? 17 : 14);
        tvType1.setBackgroundColor(isVisible ? Color.WHITE : context.getResources().getColor(R.color.gray90,null));
        int visible = isVisible ? View.VISIBLE : View.GONE;
        vgName.setVisibility(visible);
        vgIdNum.setVisibility(visible);
        vgId1.setVisibility(visible);
        vgId2.setVisibility(visible);
    }
    private void setCompanyInfoVisible(boolean isVisible) {
        tvType2.setTextSize(isVisible ? 17 : 14);
        tvType2.setBackgroundColor(isVisible ? Color.WHITE : context.getResources().getColor(R.color.gray90,null));
        int visible = isVisible ? View.VISIBLE : View.GONE;
        vgCompanyCn.setVisibility(visible);
        vgCompanyEn.setVisibility(visible);
        vgCompanyIdNum.setVisibility(visible);
        vgLicense.setVisibility(visible);
    }
    /**
     * The checks run in a fixed order and stop at the first failure, showing a toast made of the
     * prompt string plus that field's hint. For example, in company mode with an empty Chinese
     * company name, the toast shows that field's hint and the phone is never checked. The buyType
     * guards skip the fields of the hidden mode.
     */
    private void submitPay() {
        if(buyType == 1 && EmptyUtil.isEmpty(etName)) {
            Toast.makeText(context, context.getString(R.string.PleaseEnter) + etName.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        if(buyType == 2 && EmptyUtil.isEmpty(etCompanyCn)) {
            Toast.makeText(context, context.getString(R.string.PleaseEnter) + etCompanyCn.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        if(buyType == 2 && EmptyUtil.isEmpty(etCompanyEn)) {
            Toast.makeText(context, context.getString(R.string.PleaseEnter) + etCompanyEn.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }

        if(EmptyUtil.isEmpty(etPhone)) {
            Toast.makeText(context, context.getString(R.string.PleaseEnter) + etPhone.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        if(EmptyUtil.isEmpty(etEmail)) {
            Toast.makeText(context, context.getString(R.string.PleaseEnter) + etEmail.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        if(EmptyUtil.isEmpty(etAddressCn)) {
            Toast.makeText(context, context.getString(R.string.PleaseEnter) + etAddressCn.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        if(EmptyUtil.isEmpty(etAddressEn)) {
            Toast.makeText(context, context.getString(R.string.PleaseEnter) + etAddressEn.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }

        if(buyType == 1 && EmptyUtil.isEmpty(etIdNum)) {
            Toast.makeText(context, context.getString(R.string.PleaseEnter) + etIdNum.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        if(buyType == 2 && EmptyUtil.isEmpty(etCompanyIdNum)) {
            Toast.makeText(context, context.getString(R.string.PleaseEnter) + etCompanyIdNum.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        // A photo counts as given if a new image was picked or the earlier upload map is
        // non-empty. This check needs the upload map to be non-null.
        if(buyType == 1 && mediaId1 == null && uploadedId1.size() == 0) {
            Toast.makeText(context, context.getString(R.string.PleaseSelect) + "身份证正面照片", Toast.LENGTH_SHORT).show();
            return;
        }
        if(buyType == 1 && mediaId2 == null && uploadedId2.size() == 0) {
            Toast.makeText(context, context.getString(R.string.PleaseSelect) + "身份证反面照片", Toast.LENGTH_SHORT).show();
            return;
        }
        if(buyType == 2 && mediaLicense == null && uploadedLicense.size() == 0) {
            Toast.makeText(context, context.getString(R.string.PleaseSelect) + "营业执照照片", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog closes before the listener is told, and closing it also fires the
        // save-on-dismiss listener set up in show.
        dismiss();

        if(listener != null) {
            listener.onSubmitPay(this);
        }
    }

    /**
     * Shows the local file at once. Clearing the old upload record makes the new pick the only
     * source, so the old URL is not restored next time.
     */
    public void setMediaLicense(LocalMedia mediaLicense) {
        this.mediaLicense = mediaLicense;
        ivLicense.setImageURI(Uri.parse(mediaLicense.getRealPath()));
        uploadedLicense.clear();
    }
    public void setMediaId1(LocalMedia mediaId1) {
        this.mediaId1 = mediaId1;
        ivId1.setImageURI(Uri.parse(mediaId1.getRealPath()));
        uploadedId1.clear();
    }
    public void setMediaId2(LocalMedia mediaId2) {
        this.mediaId2 = mediaId2;
        ivId2.setImageURI(Uri.parse(mediaId2.getRealPath()));
        uploadedId2.clear();
    }
    public void setPriceText(String text) {
        tvPrice.setText(text);
    }
    public void setListener(TrademarkBuyInputViewListener listener) {
        this.listener = listener;
    }

    /**
     * The first call builds the dialog with builder.show(), which creates and displays it, and
     * then attaches the save-on-dismiss listener. Later calls show the same dialog again, so
     * inputView never gets a second parent.
     */
    public void show() {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(inputView);
            dialog = builder.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    saveInputTexts();
                }
            });
        }
        else {
            dialog.show();
        }
    }
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Every callback receives the helper, so the host can read its public fields and call setMedia
     * or setPriceText on it.
     */
    public interface TrademarkBuyInputViewListener
    {
        void onSubmitPay(TrademarkBuyInputViewHelper inputViewHelper);
        void onClickID1ImageSelector(TrademarkBuyInputViewHelper inputViewHelper);
        void onClickID2ImageSelector(TrademarkBuyInputViewHelper inputViewHelper);
        void onClickLicenseImageSelector(TrademarkBuyInputViewHelper inputViewHelper);
    }
}
