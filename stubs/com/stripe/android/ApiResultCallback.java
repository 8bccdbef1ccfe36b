// Stand-in for Stripe's ApiResultCallback (com.stripe:payments-core): the answer of an API call.
package com.stripe.android;

public interface ApiResultCallback<ResultType> {
    void onSuccess(ResultType result);

    void onError(Exception e);
}
