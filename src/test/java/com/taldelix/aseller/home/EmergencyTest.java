/*
 * Opens the first store, goes to its emergency screen and closes a listing. The screen checks the
 * SKU and then the password, showing a tip and sending nothing while either one is empty. Only
 * after both are given does product/oper go out with the store's id, the SKU and the password.
 */
package com.taldelix.aseller.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.taldelix.aseller.R;

import org.junit.Test;
import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

public class EmergencyTest extends HomeTabTestBase {

    @Test
    public void closesAListingWithSkuAndPassword() {
        StoreDetailActivity detail = openStore();
        detail.findViewById(R.id.tv_emergency).performClick();
        EmergencyActivity emergency = follow(detail, EmergencyActivity.class);
        assertEquals("Northwind Home US", emergency.tvSubTitle.getText().toString());

        // the SKU and the password are checked before anything is sent
        emergency.rtvNext.performClick();
        // With no SKU, tapping next shows the SKU prompt and opens no dialog.
        assertEquals(emergency.getString(R.string.PleaseEnterSku), tip(emergency));
        emergency.etSku.setText("NW-MUG-350");
        emergency.rtvNext.performClick();
        idle();
        AlertDialog agree = (AlertDialog) ShadowDialog.getLatestDialog();
        // Agreeing with the password field still empty gives the password prompt, and the
        // assertion on product/oper shows that nothing was sent.
        agree.findViewById(R.id.rtv_agree_delete).performClick();
        assertEquals(emergency.getString(R.string.PleaseEnterPwd), tip(emergency));
        assertNull(sent("product/oper"));

        emergency.rtvNext.performClick();
        idle();
        agree = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) agree.findViewById(R.id.et_pwd)).setText("secret");
        agree.findViewById(R.id.rtv_agree_delete).performClick();
        waitFor("answer", () -> tip(emergency).equals("The listing NW-MUG-350 has been closed"));
        assertEquals("201", sent("product/oper").get("sellerId"));
        assertEquals("NW-MUG-350", sent("product/oper").get("sku"));
        assertEquals("secret", sent("product/oper").get("pass"));
    }
}
