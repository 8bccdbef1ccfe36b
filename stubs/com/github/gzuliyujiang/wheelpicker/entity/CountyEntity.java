// Stand-in for AndroidPicker's AddressPicker module (com.github.gzu-liyujiang.AndroidPicker:AddressPicker),
// which no registry here serves: a county (district).
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity {
    private final String name;

    public CountyEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

}
