/*
 * Wheel-picker LinkageProvider that shows one list of names. The first level holds a single empty
 * entry and is hidden, the second level holds the names, and the third is always empty. The lists
 * are built once in the constructor and the same instances are returned on every call. Subclasses
 * pass other name lists and English maps through the protected constructor.
 */
package com.taldelix.aseller.Mall.Provider;

import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * 物流出发地：只有一级(第二列)，数据来自 UserInfo.getLogiDepartureList()，非中文时显示 departure_en 的英文名
 */
public class LogiFromProvider implements LinkageProvider {
    private List<String> firstDataList;
    private List<String> secondDataList;

    public LogiFromProvider() {
        this(UserInfo.getLogiDepartureList(), UserInfo.getLogiDepartureList_enMap());
    }

    // 一级列表: 中文名列表 + 中文名到英文名的对照表
    protected LogiFromProvider(List nameList, Map enMap) {
        // One empty first-level entry gives the second column a parent at index 0;
        // firstLevelVisible keeps it hidden.
        firstDataList = new ArrayList<>();
        firstDataList.add("");
        secondDataList = new ArrayList<>();
        for (Object item : nameList) {
            String name = ObjectUtil.getString(item);
            // Outside Chinese mode, a name is swapped for its English entry only if the map has a
            // non-empty value; otherwise the Chinese name is shown.
            if (!UserInfo.isChinese()) {
                String nameEn = ObjectUtil.getString(enMap, name);
                if (nameEn.length() != 0) {
                    name = nameEn;
                }
            }
            secondDataList.add(name);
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
        // Matches against the displayed names, so in English mode the English text must be passed.
        // An unknown value selects the first item.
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
