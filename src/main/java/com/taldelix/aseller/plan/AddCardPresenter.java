package com.taldelix.aseller.plan;

public class AddCardPresenter {
    private AddCardActivity activity;

    public AddCardPresenter(AddCardActivity activity) {
        this.activity = activity;
    }

    public void completeCreated() {
    }
}
