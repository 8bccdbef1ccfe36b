/*
 * Converts loosely typed values, usually parsed by Gson, into strings, numbers, booleans, maps and
 * lists. The overloads that take a key go through getValue, which yields null for anything that is
 * not a Map, then reuse the single-value readers. Numbers pass through getDouble, with getLong
 * adding an exact path for integer types and digit strings. The formatting helpers build on these
 * readers.
 */
package com.taldelix.aseller.common;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Null-safe readers for the maps and lists parsed from the server's JSON (Gson gives numbers as Double).
 * They never throw: a missing or unreadable value gives "", 0, false or a new empty HashMap/ArrayList.
 */
public class ObjectUtil {

    private static Object getValue(Object map, String key) {
        if (map instanceof Map) {
            try {
                return ((Map) map).get(key);
            } catch (Exception ignore) {
                return null;
            }
        }
        return null;
    }

    //region String
    public static String getString(Object obj) {
        if (obj == null) {
            return "";
        }
        try {
            if (obj instanceof String) {
                return (String) obj;
            }
            // Gson gives every JSON number as Double, so whole numbers need this branch to lose
            // their ".0".
            if (obj instanceof Double || obj instanceof Float) {
                double value = ((Number) obj).doubleValue();
                // NaN and infinities print as Java writes them: "NaN", "Infinity", "-Infinity".
                if (Double.isNaN(value) || Double.isInfinite(value)) {
                    return obj.toString();
                }
                // Whole values under 1e15 in magnitude print as integers, so 12.0 gives "12" and
                // -3.0 gives "-3". Larger ones go to BigDecimal, where 1e20 gives
                // "100000000000000000000".
                if (value == Math.rint(value) && Math.abs(value) < 1e15) {
                    return String.valueOf((long) value);
                }
                // A Float goes through its own toString, so 0.1f prints "0.1" and not
                // 0.10000000149011612. BigDecimal.valueOf uses the shortest decimal form, so 2.50
                // gives "2.5".
                BigDecimal decimal = obj instanceof Float ? new BigDecimal(obj.toString()) : BigDecimal.valueOf(value);
                return decimal.stripTrailingZeros().toPlainString();
            }
            if (obj instanceof BigDecimal) {
                return ((BigDecimal) obj).toPlainString();
            }
            if (obj instanceof Map || obj instanceof Collection || obj instanceof Object[]) {
                // Containers are written as JSON text.
                return new Gson().toJson(obj);
            }
            return obj.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getString(Object map, String key) {
        return getString(getValue(map, key));
    }

    /**
     * value of key, or of fallbackKey when key has no value
     */
    public static String getString(Object map, String key, String fallbackKey) {
        // The fallback is used both when key is missing and when its value is an empty string.
        String value = getString(map, key);
        if (value.length() == 0) {
            value = getString(map, fallbackKey);
        }
        return value;
    }
    //endregion

    //region Numbers
    public static double getDouble(Object obj) {
        if (obj == null) {
            return 0;
        }
        try {
            if (obj instanceof Number) {
                return ((Number) obj).doubleValue();
            }
            if (obj instanceof Boolean) {
                return ((Boolean) obj) ? 1 : 0;
            }
            if (obj instanceof CharSequence) {
                String str = obj.toString().trim();
                if (str.length() == 0) {
                    return 0;
                }
                try {
                    return Double.parseDouble(str);
                } catch (NumberFormatException e) {
                    // Retries without commas, so "1,234.5" reads as 1234.5; if that also fails,
                    // the outer catch gives 0.
                    return Double.parseDouble(str.replace(",", ""));
                }
            }
        } catch (Exception ignore) {
        }
        return 0;
    }

    public static double getDouble(Object map, String key) {
        return getDouble(getValue(map, key));
    }

    public static float getFloat(Object obj) {
        return (float) getDouble(obj);
    }

    public static float getFloat(Object map, String key) {
        return getFloat(getValue(map, key));
    }

    public static long getLong(Object obj) {
        // Integer types and digit strings are read exactly, keeping values a double would round.
        // "12" gives 12, while "12.7" fails parseLong and goes through getDouble.
        if (obj instanceof Long || obj instanceof Integer || obj instanceof Short || obj instanceof Byte) {
            return ((Number) obj).longValue();
        }
        if (obj instanceof CharSequence) {
            try {
                return Long.parseLong(obj.toString().trim());
            } catch (NumberFormatException ignore) {
            }
        }
        // The cast truncates toward zero: 12.7 gives 12, -2.9 gives -2 and NaN gives 0. Values
        // beyond the long range clamp to its limits.
        return (long) getDouble(obj);
    }

    public static long getLong(Object map, String key) {
        return getLong(getValue(map, key));
    }

    public static int getInt(Object obj) {
        // The int cast keeps the low 32 bits, so a long outside the int range wraps around.
        return (int) getLong(obj);
    }

    public static int getInt(Object map, String key) {
        return getInt(getValue(map, key));
    }

    public static boolean getBoolean(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        if (obj instanceof CharSequence) {
            String str = obj.toString().trim();
            // "true" matches in any case. Other text goes to getDouble, so "1" is true, while
            // "false" and "yes" read as 0 and are false.
            if (str.equalsIgnoreCase("true")) {
                return true;
            }
        }
        // Any non-zero number is true, 0.5 included.
        return getDouble(obj) != 0;
    }

    public static boolean getBoolean(Object map, String key) {
        return getBoolean(getValue(map, key));
    }
    //endregion

    //region Formatted numbers
    public static String getIntString(Object obj) {
        // The value is truncated to a whole number, so 3.9 gives "3".
        return String.valueOf(getLong(obj));
    }

    public static String getIntString(Object map, String key) {
        return getIntString(getValue(map, key));
    }

    /**
     * count with a k/m suffix from a thousand on: 950 -> "950", 1234 -> "1.2k", 12000 -> "12k"
     */
    public static String getKIntString(Object map, String key) {
        // The value is divided by 1000 or 1000000 and cut to one decimal toward zero. 1999 gives
        // "1.9k", -1234 gives "-1.2k", 12000 gives 12.0 and then "12k", and 2500000 gives "2.5m".
        long value = getLong(getValue(map, key));
        long abs = Math.abs(value);
        if (abs < 1000) {
            return String.valueOf(value);
        }
        String unit = "k";
        long base = 1000;
        if (abs >= 1000000) {
            unit = "m";
            base = 1000000;
        }
        BigDecimal decimal = BigDecimal.valueOf(value).divide(BigDecimal.valueOf(base), 1, RoundingMode.DOWN);
        return decimal.stripTrailingZeros().toPlainString() + unit;
    }

    /**
     * number with two decimals: 12 -> "12.00"
     */
    public static String getFloatString(Object obj) {
        if (obj instanceof CharSequence) {
            try {
                // This only checks that the text is a number. Commas are ignored here, and
                // getDouble strips them the same way, so "1,234.5" gives "1234.50".
                Double.parseDouble(obj.toString().trim().replace(",", ""));
            } catch (NumberFormatException e) {
                return obj.toString(); // text that is not a number (a formatted time) is shown as it is
            }
        }
        try {
            // BigDecimal.valueOf starts from the shortest decimal form, so 2.675 rounds HALF_UP to
            // "2.68" rather than following the binary value below 2.675.
            return BigDecimal.valueOf(getDouble(obj)).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0.00";
        }
    }

    public static String getFloatString(Object map, String key) {
        return getFloatString(getValue(map, key));
    }

    /**
     * number with two decimals and the currency symbol: "$12.00", "-$3.50"
     */
    public static String getFloatString(Object map, String key, String currency) {
        return insertCurrency(getFloatString(map, key), currency);
    }

    /**
     * puts the currency symbol before the number, after its minus sign
     */
    public static String insertCurrency(String value, String currency) {
        if (value == null) {
            value = "";
        }
        // A null currency leaves just the number, and a null value gives only the currency symbol.
        if (currency == null) {
            currency = "";
        }
        if (value.startsWith("-")) {
            return "-" + currency + value.substring(1);
        }
        return currency + value;
    }
    //endregion

    //region Map & List
    public static Map getMap(Object obj) {
        if (obj instanceof Map) {
            return (Map) obj;
        }
        // A new map is made on each call and is not attached to the source, so entries put into it
        // are not kept there.
        return new HashMap();
    }

    public static Map getMap(Object map, String key) {
        return getMap(getValue(map, key));
    }

    /**
     * map of key, or of fallbackKey when key has no map
     */
    public static Map getMap(Object map, String key, String fallbackKey) {
        Object value = getValue(map, key);
        if (!(value instanceof Map)) {
            // The fallback is used whenever key's value is not a Map, even when key is present
            // with another type.
            value = getValue(map, fallbackKey);
        }
        return getMap(value);
    }

    public static ArrayList getArrayList(Object obj) {
        if (obj instanceof ArrayList) {
            // The same ArrayList instance is returned, so changes to it alter the source; other
            // collections and arrays are copied.
            return (ArrayList) obj;
        }
        if (obj instanceof Collection) {
            return new ArrayList((Collection) obj);
        }
        if (obj instanceof Object[]) {
            return new ArrayList(Arrays.asList((Object[]) obj));
        }
        return new ArrayList();
    }

    public static ArrayList getArrayList(Object map, String key) {
        return getArrayList(getValue(map, key));
    }

    /**
     * joins the value of key of every map in the list: ([{id:1},{id:2}], "id", ",") -> "1,2"
     */
    public static String joinValues(List list, String key, String separator) {
        StringBuilder sb = new StringBuilder();
        // A null list gives "".
        if (list == null) {
            return "";
        }
        if (separator == null) {
            separator = "";
        }
        boolean first = true;
        for (Object obj : list) {
            // Non-map elements are written as they are, so ([1.0, "a"], "id", ",") gives "1,a". A
            // map without the key adds an empty item, as in "1,,2".
            String value = obj instanceof Map ? getString(obj, key) : getString(obj);
            if (!first) {
                sb.append(separator);
            }
            sb.append(value);
            first = false;
        }
        return sb.toString();
    }
    //endregion
}
