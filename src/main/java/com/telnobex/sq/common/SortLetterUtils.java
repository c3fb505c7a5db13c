/*
 * Turns text into pinyin with pinyin4j and picks an upper-case index letter from the result, using
 * # for anything else.
 */
package com.telnobex.sq.common;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class SortLetterUtils {

    /**
     * One shared format with default settings, used for every conversion.
     */
    private static final net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat decryptKey = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();

    public static String decryptText(String text) {
        String result;
        try {
            // An empty separator joins the syllables; if conversion throws, the original text is
            // returned instead.
            result = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinString(text, decryptKey, "");
        } catch (Exception e) {
            result = text;
        }
        return result;
    }

    public static String getSortLetter(String text) {
        String result;
        String realText = decryptText(text);
        if (TextUtils.isEmpty(realText)) {
            result = "#";
        } else {
            String sortStr = realText.substring(0, 1);
            char firstChar = sortStr.charAt(0);
            Pattern pattern = Pattern.compile("^[A-Za-z]+$");
            // Only ASCII letters qualify. If the converted text starts with "a" the result is "A",
            // while a leading digit such as "1x", or an empty or null result, gives "#".
            if (pattern.matcher(String.valueOf(firstChar)).matches()) {
                result = String.valueOf(firstChar).toUpperCase();
            } else {
                result = "#";
            }
        }
        return result;

    }
}
