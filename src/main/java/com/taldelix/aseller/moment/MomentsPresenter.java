/*
 * Connects MomentsFragment to MomentsModel: on creation it restores the saved area filter and
 * starts the category fetch, then copies the returned lists into UserInfo. It keeps the current
 * area code, shows or hides the fragment's area label, and opens the area popup; a choice is
 * persisted and increments the fragment's refreshFlag so the visible list reloads. It also gates
 * posting on whether mask info exists.
 */
package com.taldelix.aseller.moment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupSingleSelectorView;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.Map;

public class MomentsPresenter {
    private String TAG = "MomentsPresenter";

    private MomentsFragment fragment;
    private MomentsModel model;

    /**
     * Area code; "1" and "2" have their own labels, any other value is treated as all areas.
     */
    public String areaType;

    public MomentsPresenter(MomentsFragment fragment) {
        this.fragment = fragment;

        model = new MomentsModel(this);
    }

    // 모멘트 리스트 프래그먼트 생성 완료 후 호출
    public void completeCreate() {
        setAreaType(UserInfo.getMomentArea());
        model.doGetCategories();
    }

    /**
     * Stores the code first, then updates the label; codes other than "1" or "2" hide it.
     */
    private void setAreaType(String areaType) {
        this.areaType = areaType;
        if (areaType.equals("1")) {
            fragment.tvArea.setText(R.string.AreaChina);
            fragment.tvArea.setVisibility(View.VISIBLE);
        } else if (areaType.equals("2")) {
            fragment.tvArea.setText(R.string.AreaROW);
            fragment.tvArea.setVisibility(View.VISIBLE);
        } else {
            fragment.tvArea.setVisibility(View.GONE);
        }
    }

    public void switchArea() {
        fragment.hideKeyboard();

        // Index follows the item order built below: 0 all, 1 China, 2 rest of world.
        int selectedIndex = 0;
        if (areaType.equals("1")) {
            selectedIndex = 1;
        } else if (areaType.equals("2")) {
            selectedIndex = 2;
        }

        ArrayList<Object> items = new ArrayList<>();
        items.add(fragment.getString(R.string.AreaAll));
        items.add(fragment.getString(R.string.AreaChina));
        items.add(fragment.getString(R.string.AreaROW));
        PopupSingleSelectorView popupSingleSelectorView = PopupSingleSelectorView.newInstance(fragment.getContext(), fragment.getString(R.string.Area), items, "", selectedIndex);
        popupSingleSelectorView.setSubmitListener(this::OnSubmitArea);            // 버튼을 눌렀을때 동작하게 될 listener 설정
        popupSingleSelectorView.showAsDropDown(fragment.vgMenu, 0, 0);      // 특정 View 아래에 띄우기
    }

    /**
     * The chosen item is matched against the same localized strings used to build the list, so any
     * unmatched text falls back to "0". The flag is incremented before the refresh call so the
     * visible page sees itself as stale.
     */
    public boolean OnSubmitArea(@NonNull Object item) {
        String area = (String)item;
        if (area.equals(fragment.getString(R.string.AreaChina))) {
            setAreaType("1");
        } else if (area.equals(fragment.getString(R.string.AreaROW))) {
            setAreaType("2");
        } else {
            setAreaType("0");
        }
        fragment.refreshFlag ++;
        fragment.refreshCurrentIfNeed();
        UserInfo.setMomentArea(areaType);
        return true;
    }

    // Mask 정보가 있는지 체크(있으면 true 리턴)
    public boolean checkMaskStatus() {
        Map<String, Object> maskInfo = MyMask.getInfo();
        // No mask info opens MaskAddActivity and returns false, so the caller does not start a
        // post.
        if (maskInfo.size() == 0) {
            Intent intent = new Intent(fragment.getContext(), MaskAddActivity.class); // Add Mask
            fragment.startActivity(intent);
            return false;
        }
        return true;
    }

    public void getCategoriesSuccess() {
        // Each list is read from the same data map by its own key, and the whole map is also saved
        // as the parameter info.
        UserInfo.setCategories(ObjectUtil.getArrayList(model.getCategories_data(), "info"));
        UserInfo.setServiceCategories(ObjectUtil.getArrayList(model.getCategories_data(), "sevice_provider"));
        UserInfo.setMaskTags(ObjectUtil.getArrayList(model.getCategories_data(), "mask_tag"));
        UserInfo.setParamInfo(model.getCategories_data());
    }

    public void getCategoriesError() {
        // The message is shown through runOnUiThread, so this may be called from the network
        // callback's thread.
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(model.getCategories_msg());
            }
        });
    }

    public void getCategoriesFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
