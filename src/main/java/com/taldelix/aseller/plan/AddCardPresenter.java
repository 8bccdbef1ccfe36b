/*
 * Turns card details typed into AddCardActivity into a Stripe card token and returns it to the
 * calling screen. clickNext reads the card input, shows a loading state and asks Stripe
 * asynchronously. The callbacks switch to the UI thread before touching the activity.
 */
package com.taldelix.aseller.plan;

import android.content.Intent;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;
import com.taldelix.aseller.R;

public class AddCardPresenter {
    private AddCardActivity activity;

    public AddCardPresenter(AddCardActivity activity) {
        this.activity = activity;
    }

    public void completeCreated() {
    }

    // 用卡片信息向 Stripe 申请 token, 成功时以 1 返回 tokenId 和 last4
    public void clickNext() {
        CardParams cardParams = activity.txtCardInput.getCardParams();
        // No card params means the input is not usable, so the user is told and no request is
        // sent.
        if (cardParams == null) {
            activity.showMessage(activity.getString(R.string.PleaseEnterCard));
            return;
        }
        activity.showLoading();
        // The publishable key comes from a string resource.
        new Stripe(activity, activity.getString(R.string.stripe_publishable_key)).createCardToken(cardParams,
                new ApiResultCallback<Token>() {
                    @Override
                    public void onSuccess(Token token) {
                        activity.runOnUiThread(() -> {
                            Intent data = new Intent();
                            data.putExtra("tokenId", token.getId());
                            data.putExtra("last4", cardParams.getLast4());
                            // The caller gets result code 1 and reads the extras "tokenId" and
                            // "last4".
                            activity.setResult(1, data);
                            activity.finish();
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure the activity stays open and shows the exception's message.
                        activity.runOnUiThread(() -> activity.showMessage(e.getMessage()));
                    }
                });
    }
}
