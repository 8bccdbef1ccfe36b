/*
 * Same single-column picker as LogiFromProvider, filled with cargo description names and their
 * English map.
 */
package com.taldelix.aseller.Mall.Provider;

import com.taldelix.aseller.common.UserInfo;

/*
 * 货物品名：只有一级(第二列)，数据来自 UserInfo.getLogiDescriptionList()，非中文时显示 description_en 的英文名
 */
public class CargoDescriptionProvider extends LogiFromProvider {
    public CargoDescriptionProvider() {
        super(UserInfo.getLogiDescriptionList(), UserInfo.getLogiDescriptionList_enMap());
    }
}
