/*
 * Comparator for PublicNumberBean that puts entries whose first pinyin letter is A to Z before all
 * others, and orders the lettered ones by their full pinyin string.
 */
package com.ralrizo.other;

import com.pelrolio.palmtoplib.bean.im_db.PublicNumberBean;

import java.util.Comparator;

/**
 * 功能 ：公众号的排序
 */
public class PinyinComparator implements Comparator<PublicNumberBean> {

    @Override
    public int compare(PublicNumberBean o1, PublicNumberBean o2) {
        return sort(o1,o2);
    }

    private int sort(PublicNumberBean o1, PublicNumberBean o2) {
        // 将比较的字符转换成大写再进行比较
        char a = o1.getFirstpinyin().toUpperCase().charAt(0);
        char b = o2.getFirstpinyin().toUpperCase().charAt(0);

        // 65 and 90 are 'A' and 'Z'. Example: first letters '#' and 'B' give 1, so '#' sorts after
        // 'B'. Two non-letters compare equal, and two letters fall through to a case-sensitive
        // compareTo on getPinyin.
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
