// Stand-in for Stripe's CardInputWidget (com.stripe:payments-core, served but far too heavy: Compose, Kotlin
// coroutines, dagger, 3DS2). Card payments are not rebuilt here: the widget offers the card number, expiry and
// CVC fields and hands them on as CardParams when they are complete; only Stripe's API turns them into a token.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.CardParams;

public class CardInputWidget extends LinearLayout {

    public CardInputWidget(Context context) {
        this(context, null);
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addField("Card number", 19, InputType.TYPE_CLASS_NUMBER, 3);
        addField("MM/YY", 5, InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE, 1);
        addField("CVC", 4, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, 1);
    }

    /** The card entered, or null while a field is incomplete (number of 12 to 19 digits, MM/YY, CVC of 3 or 4). */
    public CardParams getCardParams() {
        String number = ((EditText) getChildAt(0)).getText().toString().replace(" ", "");
        String[] expiry = ((EditText) getChildAt(1)).getText().toString().split("/");
        String cvc = ((EditText) getChildAt(2)).getText().toString();
        if (!number.matches("[0-9]{12,19}") || expiry.length != 2 || !expiry[0].matches("0?[1-9]|1[0-2]")
                || !expiry[1].matches("[0-9]{2}") || !cvc.matches("[0-9]{3,4}")) {
            return null;
        }
        return new CardParams(number);
    }

    private void addField(String hint, int maxLength, int inputType, float weight) {
        EditText field = new EditText(getContext());
        field.setHint(hint);
        field.setSingleLine(true);
        field.setInputType(inputType);
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
    }

}
