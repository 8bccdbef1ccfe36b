/*
 * Two-level picker: countries labelled "name(code)", then the destinations of the chosen country.
 * countryCodeList and firstDataList are built together so the same index gives a country's code
 * and its label. The destination list is rebuilt from UserInfo on each linkageSecondData call, and
 * findSecondIndex calls it again.
 */
package com.taldelix.aseller.Mall.Provider;

import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * 物流目的地：第一列 站点国家 "名称(代码)"，第二列 该国家的目的地(仓库)
 * 数据：UserInfo.getLogiDestinationInfo() 国家代码 -> 目的地列表；UserInfo.getCountryInfoList() 国家代码与中英文名
 */
public class LogiToProvider implements LinkageProvider {
    /**
     * Parallel to firstDataList: index i holds the code whose label is at index i there.
     */
    private List<String> countryCodeList;
    private List<String> firstDataList;

    public LogiToProvider() {
        countryCodeList = new ArrayList<>();
        firstDataList = new ArrayList<>();
        // Country order follows the key iteration order of the map UserInfo returns.
        for (String code : UserInfo.getLogiDestinationInfo().keySet()) {
            countryCodeList.add(code);
            firstDataList.add(getCountryName(code) + "(" + code + ")");
        }
    }

    // 国家代码 -> 当前语言的国家名(找不到时返回代码)
    public static String getCountryName(String code) {
        // Linear scan that stops at the first matching code. If that entry's name for the current
        // language is empty, or no entry matches, the code itself is returned (for example "US").
        for (Object item : UserInfo.getCountryInfoList()) {
            Map countryInfo = ObjectUtil.getMap(item);
            if (ObjectUtil.getString(countryInfo, "code").equals(code)) {
                String name = ObjectUtil.getString(countryInfo, UserInfo.isChinese() ? "cn" : "en");
                return name.length() == 0 ? code : name;
            }
        }
        return code;
    }

    @Override
    public List<String> provideFirstData() {
        return firstDataList;
    }

    @Override
    public List<String> linkageSecondData(int firstIndex) {
        List<String> secondDataList = new ArrayList<>();
        // An index out of range gives an empty destination list, not an exception.
        if (firstIndex < 0 || firstIndex >= countryCodeList.size()) {
            return secondDataList;
        }
        Object destinations = UserInfo.getLogiDestinationInfo().get(countryCodeList.get(firstIndex));
        for (Object item : ObjectUtil.getArrayList(destinations)) {
            secondDataList.add(ObjectUtil.getString(item));
        }
        return secondDataList;
    }

    @Override
    public List<String> linkageThirdData(int firstIndex, int secondIndex) {
        return new ArrayList<>();
    }

    @Override
    public int findFirstIndex(Object firstValue) {
        // Expects the full label, such as "name(code)", not the bare code; no match selects index
        // 0.
        int index = firstDataList.indexOf(ObjectUtil.getString(firstValue));
        return index < 0 ? 0 : index;
    }

    @Override
    public int findSecondIndex(int firstIndex, Object secondValue) {
        // Rebuilds the destination list for that country and searches it; no match selects index
        // 0.
        int index = linkageSecondData(firstIndex).indexOf(ObjectUtil.getString(secondValue));
        return index < 0 ? 0 : index;
    }

    @Override
    public int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue) {
        return 0;
    }

    @Override
    public boolean firstLevelVisible() {
        return true;
    }

    @Override
    public boolean thirdLevelVisible() {
        return false;
    }
}
