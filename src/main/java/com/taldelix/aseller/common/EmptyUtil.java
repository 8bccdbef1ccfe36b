/*
 * Decides whether a value counts as empty by checking its runtime type in turn; a value of any
 * other type is never empty.
 */
package com.taldelix.aseller.common;

import android.widget.TextView;

import java.util.Collection;
import java.util.Map;

/**
 * Empty checks for strings, views' text (TextView/EditText), collections and maps.
 */
public class EmptyUtil {

    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        // A TextView, EditText included, is judged by its text, so a field holding only spaces
        // counts as empty.
        if (obj instanceof TextView) {
            return isEmpty(((TextView) obj).getText());
        }
        if (obj instanceof CharSequence) {
            // trim drops every leading and trailing character at or below a space, so "  " and
            // "\n" are empty.
            return obj.toString().trim().length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }
        // Only object arrays are checked; a primitive array such as int[] falls through to false.
        if (obj instanceof Object[]) {
            return ((Object[]) obj).length == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
