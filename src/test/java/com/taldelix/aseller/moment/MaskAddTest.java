/*
 * Walks a signed-in user without an identity from the mall tab through the identity form:
 * empty-field tips first, then an avatar supplied as gallery and crop results, then nickname,
 * phone and code, and an agreement dialog before anything is sent. It checks that the avatar
 * upload carries bytes and that the add request uses the entered values. It then switches the
 * server's answers so the identity exists, confirms the success dialog, and checks the stored mask
 * id and the Moments screen.
 */
package com.taldelix.aseller.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.MyMask;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


import backend.BackendServer;

/** A signed-in user without a community identity creates one from the set-up prompt. */
public class MaskAddTest extends AppTestBase {

    @Test
    public void identityCreatedWithAvatarAndSmsCode() {
        // Chosen before signing in, so the mall tab finds no identity and leads to the set-up
        // form.
        answerFrom("no-identity");
        NavigationActivity navigation = signIn();
        navigation.findViewById(R.id.vg_nav_mall).performClick();
        MaskAddActivity add = follow(navigation, MaskAddActivity.class);

        add.rtvSave.performClick();
        assertEquals(add.getString(R.string.PleaseEnterUsername), tip(add));
        add.rtvSendVerifyCode.performClick();
        assertEquals(add.getString(R.string.PleaseEnterPhoneNumber), tip(add));
        // sent gives null when no request of that action was recorded, so neither click on an
        // empty field reached the server.
        assertNull(sent("bbs/mask/sendsms"));

        // avatar: picked in the gallery, cropped in PhotoViewActivity
        add.ivAvatar.performClick();
        // startActivityIfNeeded (gallery, crop) goes past Robolectric's record of started activities:
        // the gallery's answer is given and PhotoViewActivity launched as the app asks for them
        Uri picture = Uri.parse("android.resource://" + add.getPackageName() + "/" + R.mipmap.default_moment);
        // Request code 11 carries the gallery's pick; a picture among the app's own resources
        // needs no real file.
        shadowOf(add).callOnActivityResult(11, Activity.RESULT_OK, new Intent().setData(picture));
        Intent crop = new Intent(add, PhotoViewActivity.class).putExtra("uriStr", picture.toString());
        PhotoViewActivity photo = launch(PhotoViewActivity.class, crop);
        photo.findViewById(R.id.rtv_ok).performClick();
        // Whatever result PhotoViewActivity set when OK was clicked is handed back under request
        // code 12.
        shadowOf(add).callOnActivityResult(12, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());

        add.etNickname.setText("HarborGoods");
        add.etPhoneNumber.setText("4155550123");
        add.rtvSendVerifyCode.performClick();
        waitForRequest("bbs/mask/sendsms");
        assertEquals("4155550123", sent("bbs/mask/sendsms").get("phone"));
        add.etVerifyCode.setText("2468");
        add.rtvSave.performClick();
        // Save with every field filled first asks for agreement; the add request goes out only
        // after tv_agree is clicked.
        Dialog agree = ShadowDialog.getLatestDialog();
        agree.findViewById(R.id.tv_agree).performClick();

        waitForRequest("bbs/mask/add");
        BackendServer.Recorded upload = server.requests().stream()
                .filter(r -> r.action.equals("upload/index")).findFirst().get();
        // The avatar upload must carry a non-empty file.
        assertTrue(upload.files.values().iterator().next().byteCount > 0);
        assertEquals("HarborGoods", sent("bbs/mask/add").get("mask_name"));
        assertEquals("2468", sent("bbs/mask/add").get("verifyCode"));
        assertEquals("https://example.com/upload/avatar_880.jpg", sent("bbs/mask/add").get("portrait"));

        // the server now holds the identity
        answerFrom("api");
        waitFor("done", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("identity", () -> add.isFinishing());
        assertEquals("5301", MyMask.getMaskId());
        assertNotNull(navigation.getSupportFragmentManager().findFragmentByTag("tagMomentsFragment"));
    }
}
