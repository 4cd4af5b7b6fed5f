/*
 * Comparator for BnOwers, with the same rules as the public-account comparator: A to Z first
 * letters come before all others, and letters are ordered by full pinyin.
 */
package com.ralrizo.other;

import com.ralrizo.bean.BnOwers;

import java.util.Comparator;

public class PinyinComparatorOwners implements Comparator<BnOwers> {

    @Override
    public int compare(BnOwers o1, BnOwers o2) {
        return sort(o1,o2);
    }

    private int sort(BnOwers o1, BnOwers o2) {
        // 将比较的字符转换成大写再进行比较
        char a = o1.getFirstPinyin().toUpperCase().charAt(0);
        char b = o2.getFirstPinyin().toUpperCase().charAt(0);

        // Example: a first letter of '9' against 'C' returns 1, placing the digit entry after the
        // lettered one.
        if(a < 65 || a > 90){
            return (b < 65 || b > 90) ? 0 : 1;
        }else{
            if(b < 65 || b > 90){
                return -1;
            }else {
                // 大写之后需要从小到大进行进行后面字符串的比较
                return o1.getPinyin().compareTo(o2.getPinyin());
            }
        }
    }
}
