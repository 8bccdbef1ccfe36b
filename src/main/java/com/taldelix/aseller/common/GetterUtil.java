/*
 * Supplies phone country calling codes for selection and display. getAreaCodeList builds an
 * ordered list of maps, each holding a localized country name under "text" and its calling code
 * under "code". getAreaFlag turns one of those codes back into a flag emoji for display. The two
 * methods keep separate copies of the code set, so adding a country means editing both.
 */
package com.taldelix.aseller.common;

import android.content.Context;

import com.taldelix.aseller.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GetterUtil {

    /**
     * Builds a new list on each call, so callers can change it without affecting later calls.
     * Entries keep the order in which they are added here. The names come from string resources
     * through the given context, so they follow the current locale. The United States and Canada
     * entries both carry code "1", so a code alone does not pick out a single entry.
     */
    public static ArrayList getAreaCodeList(Context activity) {
        ArrayList list = new ArrayList();

        // Each entry is a raw HashMap with two keys: "text" for the displayed name and "code" for
        // the calling code without a plus sign. For example, China becomes {"text": <localized
        // name>, "code": "86"}.
        Map map = new HashMap();
        map.put("text", activity.getString(R.string.CountryCodeChina));
        map.put("code","86");
        list.add(map);

        Map map1 = new HashMap();
        map1.put("text", activity.getString(R.string.CountryCodeHongKong));
        map1.put("code","852");
        list.add(map1);

        Map map2 = new HashMap();
        map2.put("text", activity.getString(R.string.CountryCodeUnitedStates));
        map2.put("code","1");
        list.add(map2);

        Map map3 = new HashMap();
        map3.put("text", activity.getString(R.string.CountryCodeCanada));
        map3.put("code","1");
        list.add(map3);

        Map map4 = new HashMap();
        map4.put("text", activity.getString(R.string.CountryCodeAustralia));
        map4.put("code","61");
        list.add(map4);

        Map map5 = new HashMap();
        map5.put("text", activity.getString(R.string.CountryCodeJapan));
        map5.put("code","81");
        list.add(map5);

        Map map6 = new HashMap();
        map6.put("text", activity.getString(R.string.CountryCodeIndia));
        map6.put("code","91");
        list.add(map6);

        Map map8 = new HashMap();
        map8.put("text", activity.getString(R.string.CountryCodeUnitedKingdom));
        map8.put("code","44");
        list.add(map8);

        Map map9 = new HashMap();
        map9.put("text", activity.getString(R.string.CountryCodeGermany));
        map9.put("code","49");
        list.add(map9);

        Map map10 = new HashMap();
        map10.put("text", activity.getString(R.string.CountryCodeFrance));
        map10.put("code","33");
        list.add(map10);

        Map map11 = new HashMap();
        map11.put("text", activity.getString(R.string.CountryCodeItaly));
        map11.put("code","39");
        list.add(map11);

        Map map12 = new HashMap();
        map12.put("text", activity.getString(R.string.CountryCodeSpain));
        map12.put("code", "34");
        list.add(map12);

        Map map13 = new HashMap();
        map13.put("text", activity.getString(R.string.CountryCodeNetherlands));
        map13.put("code", "31");
        list.add(map13);

        Map map14 = new HashMap();
        map14.put("text", activity.getString(R.string.CountryCodeFinland));
        map14.put("code","358");
        list.add(map14);

        Map map15 = new HashMap();
        map15.put("text", activity.getString(R.string.CountryCodeNewZealand));
        map15.put("code", "64");
        list.add(map15);

        Map map16 = new HashMap();
        map16.put("text", activity.getString(R.string.CountryCodeBrazil));
        map16.put("code","55");
        list.add(map16);

        Map map17 = new HashMap();
        map17.put("text", activity.getString(R.string.CountryCodeMexico));
        map17.put("code","52");
        list.add(map17);

        Map map18 = new HashMap();
        map18.put("text", activity.getString(R.string.CountryCodePakistan));
        map18.put("code","92");
        list.add(map18);

        Map map19 = new HashMap();
        map19.put("text", activity.getString(R.string.CountryCodeVietnam));
        map19.put("code", "84");
        list.add(map19);

        Map map20 = new HashMap();
        map20.put("text", activity.getString(R.string.CountryCodeMalaysia));
        map20.put("code","60");
        list.add(map20);

        Map map21 = new HashMap();
        map21.put("text", activity.getString(R.string.CountryCodeSingapore));
        map21.put("code","65");
        list.add(map21);

        Map map22 = new HashMap();
        map22.put("text", activity.getString(R.string.CountryCodeMacau));
        map22.put("code", "853");
        list.add(map22);

        Map map23 = new HashMap();
        map23.put("text", activity.getString(R.string.CountryCodeTaiwan));
        map23.put("code","886");
        list.add(map23);

        return list;
    }

    /**
     * Matches by exact string comparison, so "+86" or " 86" fall through to the default branch.
     * countryCode must not be null, since equals is called on it. For "1" the first branch always
     * wins, so a Canada entry shows the same flag as the United States entry.
     */
    public static String getAreaFlag(String countryCode) {
        if(countryCode.equals("86")) {
            return "🇨🇳";//中文（简体)
        }else if(countryCode.equals("852")) {
            return "🇭🇰";//中国香港
        }else if(countryCode.equals("1")) {
            return "🇺🇸";//美国
        }else if(countryCode.equals("61")) {
            return "🇦🇺";//澳大利亚
        }else if(countryCode.equals("81")) {
            return "🇯🇵";//日本语
        }else if(countryCode.equals("91")) {
            return "🇮🇳";//印度
        }else if(countryCode.equals("44")) {
            return "🇬🇧";//英国
        }else if(countryCode.equals("49")) {
            return "🇩🇪";//德国
        }else if(countryCode.equals("39")) {
            return "🇮🇹";//意大利
        }else if(countryCode.equals("34")) {
            return "🇪🇸";//西班牙
        }else if(countryCode.equals("33")) {
            return "🇫🇷";//法国
        }else if(countryCode.equals("31")) {
            return "🇳🇱";//荷兰
        }else if(countryCode.equals("358")) {
            return "🇫🇮";//芬兰
        }else if(countryCode.equals("64")) {
            return "🇳🇿";//新西兰
        }else if(countryCode.equals("55")) {
            return "🇧🇷";//巴西
        }else if(countryCode.equals("52")) {
            return "🇲🇽";//墨西哥
        }else if(countryCode.equals("92")) {
            return "🇵🇰";//巴基斯坦
        }else if(countryCode.equals("84")) {
            return "🇻🇳";//越南
        }else if(countryCode.equals("60")) {
            return "🇲🇾";//马来西亚
        }else if(countryCode.equals("65")) {
            return "🇸🇬";//新加坡
        }else if(countryCode.equals("853")) {
            return "🇲🇴";//中国澳门
        }else if(countryCode.equals("886")) {
            // Code 886 is the one case that returns a text label instead of a flag emoji;
            // CommonUtils.isChinese() picks between the Chinese and English label.
            return CommonUtils.isChinese() ? "(中国台湾)" : "(Taiwan, China)";//中国台湾
        }else {
            // Unknown codes come back unchanged, so "7" displays as the digits "7" rather than as
            // an empty string.
            return countryCode;
        }
    }
}
