/*
 * Restricts an EditText to an unsigned decimal number: inserted text must be digits, a dot may
 * only come in while the field has none, and input is blocked once the cursor end sits more than
 * two places after the existing dot.
 */
package com.pelrolio.palmtoplib.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
   楼栋的自定义输入输入框，输入是输入一个字符的个数过滤，还有小数点位数的过滤，两位小数
 */
public class EditInputFilter implements InputFilter {
    //小数位数的定义
    public static final int PONTINT_LENGTH = 2;
    /**
     * 最大值  1万
     */
    public static final int MAX_VALUE = 10000;
    /**
     * 正则表达式
     */
    Pattern p = Pattern.compile("[0-9]*");


    public EditInputFilter() {
    }

    /**
     * Returning null keeps the proposed source text, while returning an empty string drops it.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {

        // 原始字符串
        String sourceText = source.toString();
        // 目标字符串
        String destText = dest.toString();
        System.out.println(destText);
        //原始字符串为空时不处理
        if ("".equals(source.toString())) {
            // Deletions arrive as an empty source, so they always pass through.
            return null;
        }

        Matcher m = p.matcher(source);
        // 已有小数点时只能输入数字，否则可输入数字或小数点
        if (destText.contains(".")) {
            if (!m.matches()) {
                return "";
            }
        } else {
            // While the field has no dot yet, a single dot or a pasted value such as 12.5 is also
            // accepted.
            if (!m.matches() && !sourceText.matches("[0-9]*\\.[0-9]*")) {
                return "";
            }
        }

        // Example: dest "3.14" with the cursor at the end gives dend 4 and dot index 1; 4 - 1 = 3
        // > 2, so the input is replaced by dest's own text in that range, which is empty for a
        // plain insertion, and nothing is added.
        if (destText.contains(".") && dend - destText.indexOf(".") > 2) { // 如果小数位数超过2，不允许输入
            return dest.subSequence(dstart, dend);
        }

        return null;
    }

}
