// Stand-in for AndroidPicker's WheelPicker module (com.github.gzu-liyujiang.AndroidPicker:WheelPicker),
// which no registry here serves: the data of a LinkagePicker (up to three levels, each level's
// items depending on the items picked in the levels before it).
package com.github.gzuliyujiang.wheelpicker.contract;

import java.util.List;

public interface LinkageProvider {

    boolean firstLevelVisible();

    boolean thirdLevelVisible();

    List<?> provideFirstData();

    List<?> linkageSecondData(int firstIndex);

    List<?> linkageThirdData(int firstIndex, int secondIndex);

    int findFirstIndex(Object firstValue);

    int findSecondIndex(int firstIndex, Object secondValue);

    int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue);

}
