/*
 * Process-wide, in-memory holder reached through the one instance that getInstance returns. It
 * holds a free key-value map and two lists, and each setter replaces its list with a new one.
 * Nothing is saved to disk, and no method is synchronized.
 */
package com.taldelix.aseller.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TempInfo {
    private static final TempInfo singleton = new TempInfo();
    /**
     * Raw map, so values of any type can be stored under a string key, and a null value is
     * allowed.
     */
    private Map map = new HashMap<>();
    private List<Object> alertTypes = new ArrayList<>();
    private List<String> topStoreIdList = new ArrayList<>();

    private TempInfo() {

    }

    public static TempInfo getInstance() {
        return singleton;
    }

    public void setItem(String key, Object value) {
        map.put(key, value);
    }

    /**
     * Returns null both for a missing key and for a key whose stored value is null.
     */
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

    /**
     * notification alert event types (key, event_type, event_type_cn)
     */
    public List<Object> getAlertTypes() {
        // Returns the live list, so a change the caller makes to it is seen by every other user.
        return alertTypes;
    }

    public void setAlertTypes(List alertTypes) {
        // Copies the argument, so later changes to the caller's list do not reach this one, and
        // null becomes an empty list.
        this.alertTypes = alertTypes != null ? new ArrayList<Object>(alertTypes) : new ArrayList<>();
    }

    /**
     * ids of the stores pinned to the top of the store list
     */
    public List<String> getTopStoreIdList() {
        return topStoreIdList;
    }

    public void setTopStoreIdList(List topStoreIdList) {
        List<String> list = new ArrayList<>();
        if (topStoreIdList != null) {
            for (Object id : topStoreIdList) {
                // Each element is turned into a String by ObjectUtil.getString, so ids that arrive
                // as numbers are stored as text.
                list.add(ObjectUtil.getString(id));
            }
        }
        this.topStoreIdList = list;
    }

}
