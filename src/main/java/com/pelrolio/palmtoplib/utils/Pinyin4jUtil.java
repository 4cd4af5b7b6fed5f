/*
 * Converts Chinese text into lowercase pinyin through pinyin4j, with no tone marks and ü written
 * as v. getPingYin keeps only the first reading of each character. str2Pinyin and str2PinyinFirst
 * instead gather every reading of each character into one row of a jagged array, and Exchange
 * multiplies the rows out into every full spelling. With "headChar", each reading is cut to its
 * first letter before combining. makeStringByStringSet joins such a result set into one
 * comma-separated string.
 */
package com.pelrolio.palmtoplib.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class Pinyin4jUtil {
    /**
     * Compared with equalsIgnoreCase, so "HEADCHAR" also selects initials; any other value, null
     * included, gives full spellings.
     */
    public static final String RET_PINYIN_TYPE_HEADCHAR = "headChar";  // 返回头字母
    public static final String RET_PINYIN_TYPE_FULL = "full";  // 返回字符串全拼

    /**
     * 把集合中的字符串用逗号连接，并转为小写
     *
     * @param strs 传入的字符串集合
     * @return 连接后的小写字符串
     */
    public static String makeStringByStringSet(Set<String> strs) {
        StringBuilder sb = new StringBuilder();
        // The counter spots the last element so no comma follows it; order comes from the set's
        // iterator, so a HashSet gives no fixed order, e.g. {"Zhang","zang"} may become
        // "zang,zhang". An empty set gives "".
        int i = 0;
        for (String str : strs) {
            // 如果是最后一个
            if (i == strs.size() - 1) {
                sb.append(str);
            } else {
                sb.append(str + ",");
            }
            i++;
        }
        return sb.toString().toLowerCase();
    }

    /**
     * 根据中文获取拼音
     *
     * @param inputString 中文字符串
     * @return String
     */
    public static String getPingYin(String inputString) {
        String pinyin = "";
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        char[] input = inputString.trim().toCharArray();
        try {
            for (char curchar : input) {
                // Only the CJK range U+4E00 to U+9FA5 is looked up; Latin letters, digits,
                // punctuation and rarer ideographs are copied unchanged.
                if (Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temps = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
                    // A character with several readings takes the first one listed, so one
                    // spelling results; null means no reading is known and the character itself is
                    // kept.
                    pinyin += temps != null ? temps[0] : Character.toString(curchar);
                } else {
                    pinyin += Character.toString(curchar);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
            // On a bad format combination the partly built result is dropped and "" is returned.
            return "";
        }

        return pinyin;
    }

    /**
     * 功能描述：汉字返回全部拼音组合
     */
    public static Set<String> str2Pinyin(String sourceStr) {
        return str2Pinyin(sourceStr, null);
    }

    /**
     * 传递一个汉字字符窜，返回这个字符窜的所有拼音组合，retPingYinType 为 "headChar" 时只取头字母，否则为全拼
     *
     * @return 所有拼音组合的集合，传入为空时返回 null
     */
    public static Set<String> str2Pinyin(String sourceStr, String retPingYinType) {
        // Blank or null input returns null, not an empty set, so callers must check for null.
        if (null == sourceStr || "".equalsIgnoreCase(sourceStr.trim())) return null;
        char[] srcChars = sourceStr.toCharArray();
        HanyuPinyinOutputFormat hanYuPinOutputFormat = new HanyuPinyinOutputFormat();
        hanYuPinOutputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        hanYuPinOutputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        hanYuPinOutputFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        // 用来保存每个汉字对应的所有拼音
        String[][] temp = new String[sourceStr.length()][];
        for (int j = 0; j < srcChars.length; j++) {
            char srcChar = srcChars[j];
            // 保存每个汉字中分每种拼音向量的集合
            try {
                temp[j] = PinyinHelper.toHanyuPinyinStringArray(srcChars[j], hanYuPinOutputFormat);
                // Characters with no reading become a one-entry row holding themselves, so no row
                // is empty and the product in DoExchange never falls to zero.
                if (temp[j] == null) {
                    temp[j] = new String[]{String.valueOf(srcChars[j])};
                } else {
                    // 如果额外需要把拼音的头字符单独组成字符串
                    if (RET_PINYIN_TYPE_HEADCHAR.equalsIgnoreCase(retPingYinType)) {
                        String[] tPingYin = new String[temp[j].length];
                        for (int i = 0; i < temp[j].length; i++) {
                            char s = temp[j][i].charAt(0);
                            tPingYin[i] = String.valueOf(s);
                        }
                        temp[j] = tPingYin;
                    }
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
        }

        // Example: for "长城", 长 gives {"chang","zhang"} and 城 gives {"cheng"}, so Exchange returns
        // {"changcheng","zhangcheng"}.
        String[] str = Exchange(temp);

        Set<String> result = new HashSet<String>();
        Collections.addAll(result, str);
        return result;
    }

    /**
     * 功能描述：汉字返回排序后的第一个拼音组合
     */
    public static String str2PinyinFirst(String sourceStr, String retPingYinType) {
        if (null == sourceStr || "".equalsIgnoreCase(sourceStr.trim())) return null;
        char[] srcChars = sourceStr.toCharArray();
        HanyuPinyinOutputFormat hanYuPinOutputFormat = new HanyuPinyinOutputFormat();
        hanYuPinOutputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        hanYuPinOutputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        hanYuPinOutputFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        // 用来保存每个汉字对应的所有拼音
        String[][] temp = new String[sourceStr.length()][];
        for (int j = 0; j < srcChars.length; j++) {
            char srcChar = srcChars[j];
            // 保存每个汉字中分每种拼音向量的集合
            try {
                temp[j] = PinyinHelper.toHanyuPinyinStringArray(srcChars[j], hanYuPinOutputFormat);
                if (temp[j] == null) {
                    temp[j] = new String[]{String.valueOf(srcChars[j])};
                } else {
                    // 如果额外需要把拼音的头字符单独组成字符串
                    if (RET_PINYIN_TYPE_HEADCHAR.equalsIgnoreCase(retPingYinType)) {
                        String[] tPingYin = new String[temp[j].length];
                        for (int i = 0; i < temp[j].length; i++) {
                            char s = temp[j][i].charAt(0);
                            tPingYin[i] = String.valueOf(s);
                        }
                        temp[j] = tPingYin;
                    }
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
        }
        String[] str = Exchange(temp);
        List mlist = Arrays.asList(str);
        // Arrays.asList is backed by str, so sorting reorders str itself; natural String order
        // makes the first entry the alphabetically smallest, "changcheng" for "长城".
        Collections.sort(mlist);
        return (String) mlist.get(0);
    }

    /**
     * Exchange方法 描述：递归实现对传入字符数组进行遍历，得到所有的拼音组合。
     *
     * @return 返回类型： String[]
     */
    public static String[] Exchange(String[][] strJaggedArray) {
        // DoExchange folds every row into one, and that single row holds all the combinations.
        String[][] jaggedArray = Pinyin4jUtil.DoExchange(strJaggedArray);
        return jaggedArray[0];
    }

    /**
     * DoExchange方法 描述：调用递归执行组合。 返回类型： String[][]
     */
    private static String[][] DoExchange(String[][] strJaggedArray) {
        int len = strJaggedArray.length;
        // Each step replaces the first two rows with all their concatenations, first row
        // outermost. Example: {{"a","b"},{"c"},{"d","e"}} becomes {{"ac","bc"},{"d","e"}}, then
        // {{"acd","ace","bcd","bce"}}. The final length is the product of the row lengths, so many
        // polyphonic characters make it grow fast.
        if (len >= 2) {
            int len1 = strJaggedArray[0].length;
            int len2 = strJaggedArray[1].length;
            int newlen = len1 * len2;
            String[] temp = new String[newlen];
            int Index = 0;
            for (int i = 0; i < len1; i++) {
                for (int j = 0; j < len2; j++) {
                    temp[Index] = strJaggedArray[0][i] + strJaggedArray[1][j];
                    Index++;
                }
            }
            // Rows 2 onward shift down one slot, and slot 0 takes the combined row, so the array
            // shrinks by one per call.
            String[][] newArray = new String[len - 1][];
            for (int i = 2; i < len; i++) {
                newArray[i - 1] = strJaggedArray[i];
            }
            newArray[0] = temp;

            return DoExchange(newArray);
        } else {
            return strJaggedArray;
        }
    }


}
