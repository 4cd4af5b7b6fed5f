/* Chinese names to lower-case pinyin (pinyin4j) for sorting and search. */
package com.yuntongxun.plugin.common.common.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class PingYinFormat {
    public static String pyFormat(String s) {
        if (s == null) {
            return "";
        }
        HanyuPinyinOutputFormat f = new HanyuPinyinOutputFormat();
        // Lower case without tone marks, so "张三" becomes "zhangsan" and names sort as plain
        // letters.
        f.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        f.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char ch : s.toCharArray()) {
            try {
                String[] py = PinyinHelper.toHanyuPinyinStringArray(ch, f);
                // A character with several readings takes the first. A character pinyin4j does not
                // know, such as a Latin letter, is kept and lower-cased, so "Li明" gives "liming".
                sb.append(py != null && py.length > 0 ? py[0] : String.valueOf(ch).toLowerCase());
            } catch (Exception e) {
                // If formatting fails, the character is kept as it was.
                sb.append(ch);
            }
        }
        return sb.toString();
    }
}
