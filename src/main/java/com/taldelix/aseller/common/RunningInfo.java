package com.taldelix.aseller.common;

import java.util.HashMap;
import java.util.Map;

public class RunningInfo {
    private static final RunningInfo singleton = new RunningInfo();
    private Map map = new HashMap<>();

    private RunningInfo() {

    }

    public static RunningInfo getInstance() {
        return singleton;
    }

    public void setItem(String key, Object value) {
        map.put(key, value);
    }

    public Object getItem(String key) {
        if (map.containsKey(key)) {
            return map.get(key);
        }
        return null;
    }

    public void deleteItem(String key) {
        if (map.containsKey(key)) {
            map.remove(key);
        }
    }

    public void clear() {
        map.clear();
    }

}
