/*
 * Posts from the Moments tab's post view and through the advert screens. One test opens the post
 * view by agreeing to the photo notice, hands a real PNG to the app as the picture selector's
 * result, and checks the upload and post requests, their fields and what the views show
 * afterwards. Other tests cover a refused post, the advert steps with their prices, and prices
 * that fail to load. The picture selector library's click guard is reset before each pick, so a
 * tap in one test is not ignored because of a tap in an earlier test.
 */
package com.taldelix.aseller.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Posting a moment from the Moments tab's post view, and posting an advert. */
@Config(qualifiers = "w411dp-h2000dp")
public class PostMomentTest extends AppTestBase {

    /** Opens the post view from the Moments tab (agreeing to the photo notice); returns it. */
    private View openPostView(NavigationActivity navigation) {
        MomentActionsTest.openMoments(navigation, "New mugs just landed");
        // The post button first shows a notice about photos; its positive button makes the post
        // view appear.
        navigation.findViewById(R.id.iv_post).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        View postView = navigation.findViewById(R.id.post_view);
        assertEquals(View.VISIBLE, postView.getVisibility());
        return postView;
    }

    /** Clicks the "+" picture slot and hands back a picked picture as the gallery would. */
    private static void pickPicture(Activity activity, View plus) throws IOException {
        // A real 64 by 48 image file gives the upload a non-empty file to send.
        File image = File.createTempFile("moment", ".png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", image);
        lastGalleryTapLongAgo();
        // The + slot starts the picture selector; only its launch is checked, and the pick is
        // handed back through the selector's result callback instead of running the selector.
        plus.performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), next.getComponent().getClassName());
        // The media entry points at the temp file both as its path and as its real path.
        LocalMedia media = LocalMedia.generateLocalMedia(image.getPath(), "image/png");
        media.setRealPath(image.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        idle();
    }

    /** The gallery ignores a tap within 600 ms of the last one (kept in a static, across tests whose clocks restart). */
    private static void lastGalleryTapLongAgo() {
        try {
            java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // Ten seconds before the current clock is well outside the 600 ms window, so the next
            // tap counts.
            last.setLong(null, android.os.SystemClock.elapsedRealtime() - 10000);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void postAMomentWithAPicture() throws IOException {
        NavigationActivity navigation = signIn();
        View postView = openPostView(navigation);
        // Clears the feed's requests so the upload and post checks see only this post.
        server.clearRequests();
        postView.findViewById(R.id.rtv_post).performClick();
        idle();
        // Posting with no text and no picture shows a toast and leaves the view open.
        assertEquals(navigation.getString(R.string.CanNotSubmitEmpty), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, postView.getVisibility());

        pickPicture(navigation, postView.findViewById(R.id.iv1));
        // A picked picture fills the first slot and shows the next one, iv2.
        assertEquals(View.VISIBLE, postView.findViewById(R.id.iv2).getVisibility());
        ((TextView) postView.findViewById(R.id.et_content)).setText("Fresh stock #Kitchen#");
        postView.findViewById(R.id.rtv_post).performClick();
        idle();
        // The view hides right after the click, before the test waits for the post request.
        assertEquals(View.GONE, postView.getVisibility());
        waitForRequest("bbs/post/add");
        assertEquals("5301", sent("upload/index").get("maskId"));
        assertTrue(server.requests().stream().anyMatch(r -> r.action.equals("upload/index")
                && r.files.values().stream().anyMatch(f -> f.byteCount > 0)));
        assertEquals("Fresh stock #Kitchen#", sent("bbs/post/add").get("content"));
        // attachments is expected to hold the uploaded file's id, 880, rather than a local path.
        assertEquals("880", sent("bbs/post/add").get("attachments"));
        assertEquals("1", sent("bbs/post/add").get("is_img"));
        // Once the post is done, the post view's text is emptied.
        waitFor("post view cleared", () -> ((TextView) postView.findViewById(R.id.et_content)).getText().length() == 0);
    }

    @Test
    public void refusedPostShowsTheServerMessage() {
        NavigationActivity navigation = signIn();
        View postView = openPostView(navigation);
        MomentsFragment moments = (MomentsFragment) navigation.getSupportFragmentManager().findFragmentByTag("tagMomentsFragment");
        // Switched after the view is open, so only the post request gets the error answer.
        answerFrom("moment-errors");
        ((TextView) postView.findViewById(R.id.et_content)).setText("Prime Day tips");
        postView.findViewById(R.id.rtv_post).performClick();
        waitForRequest("bbs/post/add");
        // The refusal message shows in the Moments fragment's tip line, and the post button is
        // visible again.
        waitFor("tip", () -> ((TextView) moments.getView().findViewById(R.id.tv_base_tip)).getText().toString()
                .equals("Posting is paused for your account"));
        assertEquals(View.VISIBLE, moments.getView().findViewById(R.id.iv_post).getVisibility());
    }

    @Test
    public void postAnAdvertWithPricesShown() throws IOException {
        NavigationActivity navigation = signIn();
        View postView = openPostView(navigation);
        postView.findViewById(R.id.tv_advertise).performClick();
        idle();
        PostAdvActivity adv = follow(navigation, PostAdvActivity.class);

        adv.findViewById(R.id.tv_prices).performClick();
        AdvPricesActivity prices = follow(adv, AdvPricesActivity.class);
        waitForRequest("bbs/post/information");
        // Prices come from the information request, so the test polls until they are shown.
        waitFor("prices", () -> prices.tvPrice1.getText().toString().contains("5天:￥300"));
        assertTrue(prices.tvPrice4.getText().toString().contains("30天:￥300"));

        View next = adv.findViewById(R.id.rtv_post);
        // Next checks the content first and the picture second, each with its own toast.
        next.performClick();
        idle();
        assertEquals(adv.getString(R.string.PleaseEnterAdvContent), ShadowToast.getTextOfLatestToast());
        adv.etContent.setText("Mugs 20% off this week");
        next.performClick();
        idle();
        assertEquals(adv.getString(R.string.PleaseSelectPhoto), ShadowToast.getTextOfLatestToast());

        pickPicture(adv, adv.findViewById(R.id.iv1));
        adv.etAdvLink.setText("shop.example/mugs");
        next.performClick();
        idle();
        // With content, picture and link filled, Next moves to the second step, vg2, where
        // position and duration are picked.
        assertEquals(View.VISIBLE, adv.findViewById(R.id.vg2).getVisibility());
        adv.findViewById(R.id.vg_position3).performClick();
        // vg_position3 and vg_duration2 are sent as position 3 and duration 2.
        adv.findViewById(R.id.vg_duration2).performClick();
        // This Next sends the advert as a post of type 2 and an apply request carrying post id
        // 7501 with the chosen position and duration.
        next.performClick();
        waitForRequest("bbs/post/apply");
        assertEquals("Mugs 20% off this week", sent("bbs/post/add").get("content"));
        assertEquals("880", sent("bbs/post/add").get("attachments"));
        assertEquals("2", sent("bbs/post/add").get("type"));
        assertEquals("shop.example/mugs", sent("bbs/post/add").get("url"));
        assertEquals("7501", sent("bbs/post/apply").get("pid"));
        assertEquals("3", sent("bbs/post/apply").get("position"));
        assertEquals("2", sent("bbs/post/apply").get("duration"));
        // A third step, vg3, appears once the application is done.
        waitFor("done step", () -> adv.findViewById(R.id.vg3).getVisibility() == View.VISIBLE);
    }

    @Test
    public void pricesThatCannotLoadShowTheServerMessage() {
        NavigationActivity navigation = signIn();
        View postView = openPostView(navigation);
        postView.findViewById(R.id.tv_advertise).performClick();
        idle();
        PostAdvActivity adv = follow(navigation, PostAdvActivity.class);
        // Switched after the advert screen opens, so the price request is the one refused.
        answerFrom("moment-errors");
        adv.findViewById(R.id.tv_prices).performClick();
        AdvPricesActivity prices = follow(adv, AdvPricesActivity.class);
        waitFor("tip", () -> tip(prices).equals("Prices are being updated"));
        // No advert post is sent when the prices fail to load.
        assertNull(sent("bbs/post/add"));
    }
}
