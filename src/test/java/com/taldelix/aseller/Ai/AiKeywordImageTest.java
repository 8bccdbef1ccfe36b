/*
 * Robolectric tests of AI keyword generation from a product photo. Each test signs in, opens the
 * screen from the floating button and waits for the auth request. It then taps the photo card and,
 * instead of running the selector activity, hands a real PNG to the selector's result callback.
 * The tests check the keywords shown, the language sent as country, the uploaded file, the refresh
 * request and the server's refusal tip.
 */
package com.taldelix.aseller.Ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.DraggableView;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * The tall screen lets the keyword list lay out enough rows for texts(list) to find every expected
 * keyword.
 */
@Config(qualifiers = "w411dp-h2000dp")
public class AiKeywordImageTest extends AppTestBase {

    private AiKeywordActivity openAiKeywords() {
        NavigationActivity navigation = signIn();
        ViewGroup content = navigation.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            // Every DraggableView child of the content root is tapped; the floating button is one
            // of these.
            if (content.getChildAt(i) instanceof DraggableView) {
                content.getChildAt(i).performClick();
            }
        }
        AiKeywordActivity ai = follow(navigation, AiKeywordActivity.class);
        waitForRequest("gpt/index/auth");
        return ai;
    }

    /** Picks a product image from the gallery: the selector opens and hands back the picked file as it would. */
    private void pickImage(AiKeywordActivity ai) throws Exception {
        // PictureSelector ignores a tap within 600 ms of the last one by SystemClock; Robolectric's clock starts near 0
        java.lang.reflect.Field lastClick = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // With lastClickTime at -600, a tap at a clock of 0 is 600 ms after it, so the photo tap
        // is not discarded.
        lastClick.setLong(null, -600);
        File image = File.createTempFile("product", ".png");
        // A real 64x48 PNG is written, so the upload has actual bytes to send.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", image);
        ai.findViewById(R.id.cv_photo).performClick();
        idle();
        // The selector activity is only checked for being started; it never runs.
        Intent next = shadowOf(ai).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), next.getComponent().getClassName());
        LocalMedia media = LocalMedia.generateLocalMedia(image.getPath(), "image/png");
        media.setRealPath(image.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picked file goes straight to the result listener that the screen registered in the
        // selector config, as the selector would do once a pick is made.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
    }

    @Test
    public void pickedImageUploadedInTheChosenLanguageAndKeywordsShown() throws Exception {
        AiKeywordActivity ai = openAiKeywords();
        // English(com) is the default language before any choice.
        assertEquals(ai.getString(R.string.GenerateLanguage) + " - English(com)", ai.rtvLanguage.getText().toString());
        ai.rtvLanguage.performClick();
        idle();
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "German(de)");
        assertEquals(ai.getString(R.string.GenerateLanguage) + " - German(de)", ai.rtvLanguage.getText().toString());

        pickImage(ai);
        View list = ai.findViewById(R.id.recycler_view);
        waitFor("keywords", () -> texts(list).contains("stoneware mug"));
        assertTrue(texts(list).contains("gift set"));
        assertEquals("de", sent("gpt/index/img").get("country"));
        // The upload must be a non-empty file ending in .jpg, even though a .png was picked.
        assertTrue(server.requests().stream().anyMatch(r -> r.action.equals("gpt/index/img")
                && r.files.values().stream().anyMatch(f -> f.byteCount > 0 && f.fileName.endsWith(".jpg"))));

        // Retry sends img-refresh with the file_url returned by the first upload and the same
        // country, "de".
        list.findViewById(R.id.tv_retry).performClick();
        waitFor("refreshed", () -> texts(list).contains("ceramic mug set"));
        assertEquals("https://img.example.com/gpt/mug.jpg", sent("gpt/index/img-refresh").get("file_url"));
        assertEquals("de", sent("gpt/index/img-refresh").get("country"));
        assertTrue(texts(list).contains("tea cup"));
    }

    @Test
    public void refusedUploadShowsTheServerMessage() throws Exception {
        AiKeywordActivity ai = openAiKeywords();
        // The error answers are chosen only after auth succeeded, so only the upload is refused.
        answerFrom("ai-mail-errors");
        pickImage(ai);
        waitFor("tip", () -> tip(ai).equals("Image could not be read"));
    }
}
