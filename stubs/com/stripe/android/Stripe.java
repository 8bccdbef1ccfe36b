// Stand-in for Stripe's API client (com.stripe:payments-core). Card payments are not rebuilt: Stripe's servers
// cannot be had, so a card is never turned into a token by itself and createCardToken answers an error. Only a
// test's own call to giveTokenForTests makes it answer with that token.
package com.stripe.android;

import android.content.Context;

import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;

public class Stripe {
    private static String testTokenId;

    public Stripe(Context context, String publishableKey) {
    }

    /** For tests only: the token id that createCardToken answers from now on (null: none, the default). */
    public static void giveTokenForTests(String tokenId) {
        testTokenId = tokenId;
    }

    public void createCardToken(CardParams cardParams, ApiResultCallback<Token> callback) {
        if (testTokenId == null) {
            callback.onError(new Exception("Card payments are not available in this build"));
        } else {
            callback.onSuccess(new Token(testTokenId));
        }
    }
}
