/*
 * Converts Chinese text to toneless lowercase pinyin with pinyin4j, leaving every other character
 * in place, and can also reduce a string to the first letter of each character's pinyin. Each
 * converter builds or receives a HanyuPinyinOutputFormat, walks the input one char at a time and
 * concatenates the results. Only the first reading of a character with several readings is used.
 * getHanyuFormat returns the same settings that the one-argument converters build inline, so its
 * result can be passed to the two-argument overload. No state is shared between calls.
 */
package com.ralrizo.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    /**
     * 从一串字符串(包括汉字 英文 数字 符号) 提取拼音(其余字符不动)
     *
     * @param src
     * @return
     */
    public static String getPingYin(String src) {
        // Lowercase, no tone marks, and ü written as v, so for example 绿 becomes lv.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        char[] chars = null;
        // Leading and trailing whitespace is dropped before conversion, and a null src throws
        // NullPointerException here.
        chars = src.trim().toCharArray();
        String[] pinyins = new String[chars.length];
        String pinyin = "";
        int length = chars.length;
        try {
            for (int i = 0; i < length; i++) {
                // Only chars from U+4E00 to U+9FA5 are looked up, so for "中a1" the loop yields
                // zhong, then a and 1 unchanged, giving zhonga1.
                if (java.lang.Character.toString(chars[i]).matches("[\\u4E00-\\u9FA5]+")) {
                    pinyins = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
                    // pinyins[0] keeps the first reading only, so a character with several
                    // readings always gets the same spelling whatever its context.
                    pinyin += pinyins[0];
                } else {
                    pinyin += java.lang.Character.toString(chars[i]);
                }
            }
            return pinyin;
        } catch (BadHanyuPinyinOutputFormatCombination e1) {
            e1.printStackTrace();
        }
        // This is reached only when the format combination is rejected; the partial result is
        // discarded and an empty string is returned instead.
        return "";
    }

    public static HanyuPinyinOutputFormat getHanyuFormat() {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        return format;
    }

    /**
     * 从一串字符串(包括汉字 英文 数字 符号) 提取拼音(其余字符不动)
     *
     * @param src
     * @return
     */
    public static String getPingYin(String src, HanyuPinyinOutputFormat format) {

        char[] chars = null;
        // This uses the same algorithm as the one-argument overload, but the caller's format
        // decides the case, tone and ü spelling of each syllable.
        chars = src.trim().toCharArray();
        String[] pinyins = new String[chars.length];
        String pinyin = "";
        int length = chars.length;
        try {
            for (int i = 0; i < length; i++) {
                if (java.lang.Character.toString(chars[i]).matches("[\\u4E00-\\u9FA5]+")) {
                    pinyins = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
                    pinyin += pinyins[0];
                } else {
                    pinyin += java.lang.Character.toString(chars[i]);
                }
            }
            return pinyin;
        } catch (BadHanyuPinyinOutputFormatCombination e1) {
            e1.printStackTrace();
        }
        return "";
    }

    /**
     * 提取单个字符的拼音(非汉字原样返回)
     *
     * @param c
     * @return
     */
    public static String getPingYin(char c) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        String[] pinyins = new String[1];
        String pinyin = "";
        try {
            // A non-Hanzi char comes back as a one-character string, and a Hanzi comes back as its
            // first reading.
            if (java.lang.Character.toString(c).matches("[\\u4E00-\\u9FA5]+")) {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                pinyin = pinyins[0];
            } else {
                pinyin = java.lang.Character.toString(c);
            }
            return pinyin;
        } catch (BadHanyuPinyinOutputFormatCombination e1) {
            e1.printStackTrace();
        }
        return "";
    }

    public static String getFirstSpell(String chinese) {
        StringBuffer pybf = new StringBuffer();
        char[] arr = chinese.toCharArray();
        // Only case and tone are set, because just the first letter of each reading is kept.
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (char curchar : arr) {
            // Any char above 128 is looked up, and a null result, as for non-Chinese symbols, adds
            // nothing; chars up to 128 are copied as they are.
            if (curchar > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, defaultFormat);
                    if (temp != null) {
                        pybf.append(temp[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pybf.append(curchar);
            }
        }
        // Non-word characters are stripped at the end, so "中国 abc!" first builds "zg abc!" and
        // then returns zgabc.
        return pybf.toString().replaceAll("\\W", "").trim();
    }

}
