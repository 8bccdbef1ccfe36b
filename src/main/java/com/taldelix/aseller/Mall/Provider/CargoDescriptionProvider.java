package com.taldelix.aseller.Mall.Provider;

import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;

import java.util.ArrayList;
import java.util.List;

/*
 * 货物品名：只有一级(第二列)，数据来自 UserInfo.getLogiDescriptionList()，非中文时显示 description_en 的英文名
 */
public class CargoDescriptionProvider implements LinkageProvider {
    private List<String> firstDataList;
    private List<String> secondDataList;

    public CargoDescriptionProvider() {
        firstDataList = new ArrayList<>();
        firstDataList.add("");
        secondDataList = new ArrayList<>();
        for (Object item : UserInfo.getLogiDescriptionList()) {
            String description = ObjectUtil.getString(item);
            if (!UserInfo.isChinese()) {
                String descriptionEn = ObjectUtil.getString(UserInfo.getLogiDescriptionList_enMap(), description);
                if (descriptionEn.length() != 0) {
                    description = descriptionEn;
                }
            }
            secondDataList.add(description);
        }
    }

    @Override
    public List<String> provideFirstData() {
        return firstDataList;
    }

    @Override
    public List<String> linkageSecondData(int firstIndex) {
        return secondDataList;
    }

    @Override
    public List<String> linkageThirdData(int firstIndex, int secondIndex) {
        return new ArrayList<>();
    }

    @Override
    public int findFirstIndex(Object firstValue) {
        return 0;
    }

    @Override
    public int findSecondIndex(int firstIndex, Object secondValue) {
        int index = secondDataList.indexOf(ObjectUtil.getString(secondValue));
        return index < 0 ? 0 : index;
    }

    @Override
    public int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue) {
        return 0;
    }

    @Override
    public boolean firstLevelVisible() {
        return false;
    }

    @Override
    public boolean thirdLevelVisible() {
        return false;
    }
}
