/*
 * Robolectric tests that the floating button on the navigation screen opens AI keywords, which
 * sends an auth request with the session token and shows the server's refusal as a tip.
 */
package com.taldelix.aseller.Ai;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.DraggableView;
import com.taldelix.aseller.NavigationActivity;

import org.junit.Test;

public class AiKeywordTest extends AppTestBase {

    private AiKeywordActivity openFromFloatingButton(NavigationActivity navigation) {
        ViewGroup content = navigation.findViewById(android.R.id.content);
        View button = null;
        // The last DraggableView child is the one kept; if there is none, performClick throws a
        // NullPointerException and the test fails.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof DraggableView) {
                button = content.getChildAt(i);
            }
        }
        button.performClick();
        return follow(navigation, AiKeywordActivity.class);
    }

    @Test
    public void floatingButtonOpensAiKeywordsAndAuthorises() {
        openFromFloatingButton(signIn());
        waitForRequest("gpt/index/auth");
        assertEquals("sample-token-5f2c9a7e41", sent("gpt/index/auth").get("token"));
    }

    @Test
    public void refusedAuthorisationShowsTheServerMessage() {
        NavigationActivity navigation = signIn();
        // The error answers are chosen after sign-in, so sign-in succeeds and only the auth
        // request is refused.
        answerFrom("ai-error");
        AiKeywordActivity ai = openFromFloatingButton(navigation);
        waitFor("tip", () -> tip(ai).equals("AI keywords need an active plan"));
    }
}
