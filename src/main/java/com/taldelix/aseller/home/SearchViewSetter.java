/*
 * Wires a search bar made of a title label, an edit field and a clear control, and reports each
 * submitted query to one registered Runnable. The send action or Enter runs searchAction, which
 * shows the clear control only when text is present, while tapping clear empties the field. Both
 * paths end in submitContent, which stores the text, hides the keyboard and only then runs the
 * callback, so getSearchContent inside the callback returns the value just submitted. Any edit
 * hides the clear control until the next submit, and setupSameValue copies another bar's visible
 * state into this one.
 */
package com.taldelix.aseller.home;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.taldelix.aseller.R;

public class SearchViewSetter {
    private View rootView;
    private TextView tvSearchTitle;
    private EditText etSearch;
    private TextView tvClear;

    private Runnable onSearchRunnable;
    /**
     * Holds the last submitted text, not the live field text; it starts empty so the getter
     * returns "" rather than null before the first submit.
     */
    private String searchContent = "";

    public SearchViewSetter(View rootView) {
        this.rootView = rootView;

        tvSearchTitle = rootView.findViewById(R.id.tv_search_title);
        etSearch = rootView.findViewById(R.id.et_search);
        tvClear = rootView.findViewById(R.id.tv_clear);
        tvClear.setOnClickListener(this::onClick);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.e("v.getText", v.getText().toString());
                // True is returned for both the down and up events of Enter so the field does not
                // also handle the key itself, but the search runs once, on key-up or when the IME
                // action carries no event.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    // IME actions may arrive without a key event
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        searchAction();
                    }
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for every change, including the setText calls in clearAction and
                // setupSameValue, so the clear control stays hidden while the user is typing.
                tvClear.setVisibility(View.GONE);
            }
        });
    }

    private void onClick(View v) {
        if (v == tvClear) {
            clearAction();
        }
    }

    private void clearAction() {
        etSearch.clearFocus();
        // The setText here fires afterTextChanged, which already hides the clear control before
        // the empty query is submitted.
        etSearch.setText("");
        submitContent();
    }

    private void searchAction() {
        etSearch.clearFocus();
        if (etSearch.getText().length() != 0) {
            tvClear.setVisibility(View.VISIBLE);
        } else {
            tvClear.setVisibility(View.GONE);
        }
        submitContent();
    }

    private void submitContent() {
        // Snapshot taken before the callback runs, so the callback reads the submitted text even
        // if the field changes later.
        searchContent = etSearch.getText().toString();
        hideKeyboard();

        if (onSearchRunnable != null) {
            onSearchRunnable.run();
        }
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
    }

    public void setOnSearchRunnable(Runnable onSearchRunnable) {
        this.onSearchRunnable = onSearchRunnable;
    }

    public String getSearchContent() {
        return this.searchContent;
    }

    public void setSearchTitle(String searchTitle) {
        tvSearchTitle.setText(searchTitle);
        // With the title "Orders" the hint becomes the Search string, a space, "Orders", then "
        // ...".
        etSearch.setHint(rootView.getResources().getString(R.string.Search) + " " + searchTitle + " ...");
    }

    public void setupSameValue(SearchViewSetter mainSearchViewSetter) {
        tvSearchTitle.setText(mainSearchViewSetter.tvSearchTitle.getText());
        // Copying the text triggers afterTextChanged and hides the clear control, so the
        // visibility copy on the last line must come after it to take effect.
        etSearch.setText(mainSearchViewSetter.etSearch.getText());
        etSearch.setHint(mainSearchViewSetter.etSearch.getHint());
        tvClear.setVisibility(mainSearchViewSetter.tvClear.getVisibility());
    }
}
