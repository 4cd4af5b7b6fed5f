package com.pelrolio.palmtop.utils.pinyin;

import com.pelrolio.palmtop.utils.SystemUtil;

/**
 * Pinyin of a name (lower case, no tones; other characters kept), as used for friend search keys.
 */
public class PinYin {

    public static String getPinYin(String text) {
        return SystemUtil.getPinYin(text);
    }
}
