/*
 * Reads a text asset into a single string, decoding it as UTF-8.
 */
package com.taldelix.aseller.common;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class KitIOUtil {
    /**
     * readLine drops line terminators and lines are joined without a separator, so "a\nb" yields
     * "ab". On any exception the method returns an empty string.
     */
    public static String getStringFromAssets(Context context, String addr) {
        String json = "";
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getAssets().open(addr), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            StringBuilder builder = new StringBuilder();
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                builder.append(line);
            }
            bufReader.close();
            inputReader.close();
            json = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
