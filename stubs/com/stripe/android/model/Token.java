// Stand-in for Stripe's Token (com.stripe:payments-core): the id that stands for a card at the server.
package com.stripe.android.model;

public class Token {
    private final String id;

    public Token(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
