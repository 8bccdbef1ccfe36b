/*
 * Reaches the translator from a Moments post's long-press menu, then checks the source, target and
 * text sent with the translate action and the result shown. Each result starts with the target
 * code in brackets, which the polls use to tell that a new answer arrived. The tests run on a
 * 411×891 dp screen.
 */
package com.taldelix.aseller.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;
import com.taldelix.aseller.moment.MomentListFragment;
import com.taldelix.aseller.moment.MomentsFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w411dp-h891dp")
public class TranslatorTest extends AppTestBase {

    /** Signs in, opens the Moments tab and picks Translate in the menu of the first post. */
    private TranslaterActivity openTranslator() {
        NavigationActivity navigation = signIn();
        navigation.vgMoment.performClick();
        idle();
        MomentsFragment moments = (MomentsFragment) navigation.getSupportFragmentManager().findFragmentByTag("tagMomentsFragment");
        // The first list fragment and its view exist only once the Moments tab has built them, so
        // both are checked before the feed is read.
        waitFor("feed", () -> moments.listFragment1 != null && moments.listFragment1.getView() != null
                && texts(moments.listFragment1.getView()).contains("New mugs just landed"));
        RecyclerView recycler = moments.listFragment1.getView().findViewById(R.id.recycler_view);
        View post = null;
        // The first child holding a like button is taken as the post; if none has one, post stays
        // null and the long click throws.
        for (int i = 0; i < recycler.getChildCount() && post == null; i++) {
            post = recycler.getChildAt(i).findViewById(R.id.vg_like) != null ? recycler.getChildAt(i) : null;
        }
        post.findViewById(R.id.tv_content).performLongClick();
        idle();
        clickText(latestPopup(), navigation.getString(R.string.Translate));
        TranslaterActivity translater = follow(navigation, TranslaterActivity.class);
        // Opening the translator sends the post's text at once, with English as the first target.
        waitFor("first translation", () -> translater.tvResult.getText().toString().startsWith("[en] New mugs"));
        return translater;
    }

    private static View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void textTranslatedIntoTheChosenLanguages() {
        TranslaterActivity translater = openTranslator();

        translater.tvTo.performClick();
        idle();
        String offered = texts(latestPopup());
        for (int name : new int[]{R.string.Chinese, R.string.English, R.string.Japanese, R.string.Italian,
                R.string.German, R.string.Spanish}) {
            assertTrue(offered, offered.contains(translater.getString(name)));
        }
        clickText(latestPopup(), translater.getString(R.string.German));
        assertEquals(translater.getString(R.string.German), translater.tvTo.getText().toString());
        waitFor("German", () -> translater.tvResult.getText().toString().startsWith("[de] New mugs"));
        assertEquals("de", server.lastRequest("translate").get("to"));
        // The source stays auto until a source language is picked.
        assertEquals("auto", server.lastRequest("translate").get("from"));

        translater.etOriginal.setText("Hallo Welt");
        translater.tvFrom.performClick();
        idle();
        assertTrue(texts(latestPopup()).contains(translater.getString(R.string.Auto)));
        clickText(latestPopup(), translater.getString(R.string.Spanish));
        // Picking Spanish as the source sends spa, which this poll waits on, and translates the
        // edited text again with de still as the target.
        waitFor("Spanish source", () -> "spa".equals(server.lastRequest("translate").get("from")));
        assertEquals("Hallo Welt", server.lastRequest("translate").get("q"));
        waitFor("result", () -> translater.tvResult.getText().toString().equals("[de] Hallo Welt"));
    }

    @Test
    public void emptyTextShowsTheTranslationServiceError() {
        TranslaterActivity translater = openTranslator();
        translater.etOriginal.setText("");
        translater.findViewById(R.id.rtv_translate).performClick();
        // With empty text the screen shows the error code from the translation answer as a tip,
        // and the earlier result stays in place.
        waitFor("tip", () -> tip(translater).equals("Translate error: 54000"));
        assertTrue(translater.tvResult.getText().toString().startsWith("[en] New mugs"));
    }
}
