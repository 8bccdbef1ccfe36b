// Stand-in for Stripe's CardParams (com.stripe:payments-core): the complete card that CardInputWidget hands on.
package com.stripe.android.model;

public class CardParams {
    private final String number;

    public CardParams(String number) {
        this.number = number;
    }

    public String getLast4() {
        return number.substring(number.length() - 4);
    }
}
