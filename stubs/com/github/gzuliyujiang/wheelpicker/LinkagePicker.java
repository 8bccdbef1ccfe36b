// Stand-in for AndroidPicker's LinkagePicker (com.github.gzu-liyujiang.AndroidPicker:WheelPicker), which no
// registry here serves: an AlertDialog with up to three NumberPicker wheels filled from a LinkageProvider
// (turning a wheel refills the wheels after it); OK reports the picked items, which become the next default.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkagePickedListener;

import java.util.Collections;
import java.util.List;

public class LinkagePicker {
    protected final Activity activity;
    protected Object firstValue, secondValue, thirdValue;
    private LinkageProvider provider;
    private OnLinkagePickedListener onLinkagePickedListener;
    private NumberPicker firstWheel, secondWheel, thirdWheel;
    private List<?> firstData, secondData, thirdData;

    public LinkagePicker(Activity activity) {
        this.activity = activity;
    }

    public void setData(LinkageProvider provider) {
        this.provider = provider;
    }

    public void setDefaultValue(Object first, Object second, Object third) {
        this.firstValue = first;
        this.secondValue = second;
        this.thirdValue = third;
    }

    public void setOnLinkagePickedListener(OnLinkagePickedListener listener) {
        this.onLinkagePickedListener = listener;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        firstWheel = addWheel(layout);
        secondWheel = addWheel(layout);
        thirdWheel = addWheel(layout);
        firstWheel.setVisibility(provider.firstLevelVisible() ? View.VISIBLE : View.GONE);
        thirdWheel.setVisibility(provider.thirdLevelVisible() ? View.VISIBLE : View.GONE);
        firstWheel.setOnValueChangedListener((wheel, oldVal, newVal) -> loadSecond(false));
        secondWheel.setOnValueChangedListener((wheel, oldVal, newVal) -> loadThird(false));

        firstData = provider.provideFirstData();
        setWheel(firstWheel, firstData, provider.findFirstIndex(firstValue));
        loadSecond(true);

        new AlertDialog.Builder(activity)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    firstValue = selected(firstData, firstWheel);
                    secondValue = selected(secondData, secondWheel);
                    thirdValue = selected(thirdData, thirdWheel);
                    onOk(firstValue, secondValue, thirdValue);
                })
                .show();
    }

    protected void onOk(Object first, Object second, Object third) {
        if (onLinkagePickedListener != null) {
            onLinkagePickedListener.onLinkagePicked(first, second, third);
        }
    }

    private void loadSecond(boolean useDefault) {
        int firstIndex = firstWheel.getValue();
        secondData = firstData.isEmpty() ? Collections.emptyList() : provider.linkageSecondData(firstIndex);
        setWheel(secondWheel, secondData, useDefault ? provider.findSecondIndex(firstIndex, secondValue) : 0);
        loadThird(useDefault);
    }

    private void loadThird(boolean useDefault) {
        int firstIndex = firstWheel.getValue();
        int secondIndex = secondWheel.getValue();
        thirdData = secondData.isEmpty() || !provider.thirdLevelVisible()
                ? Collections.emptyList() : provider.linkageThirdData(firstIndex, secondIndex);
        setWheel(thirdWheel, thirdData, useDefault ? provider.findThirdIndex(firstIndex, secondIndex, thirdValue) : 0);
    }

    private NumberPicker addWheel(LinearLayout layout) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        layout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static void setWheel(NumberPicker wheel, List<?> data, int index) {
        String[] texts = new String[Math.max(1, data.size())];
        texts[0] = "";
        for (int i = 0; i < data.size(); i++) {
            texts[i] = String.valueOf(data.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(texts.length - 1, index)));
        wheel.setWrapSelectorWheel(false);
    }

    private static Object selected(List<?> data, NumberPicker wheel) {
        return data.isEmpty() ? null : data.get(wheel.getValue());
    }

}
