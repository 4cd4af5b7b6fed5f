/*
 * Styles TextView text: paint flags for strike-through or underline, spans that shrink the
 * decimals of a price (and a leading ¥ for coupons), a color span over a character range, and a
 * cut at the fraction of a timestamp string. Each method replaces the view's text or paint flags
 * outright.
 */
package com.pelrolio.palmtoplib.utils;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;

/**
 * desc：TextView文字样式工具类
 */
public class TextViewUtil {
    /**
     * @Title: setMiddleLine
     * @Description: 文字中间划线
     */
    public static void setMiddleLine(TextView textView) {
        textView.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces all paint flags rather than adding one, so setUnderLine after
        // setMiddleLine removes the strike-through and any other flag set earlier; ANTI_ALIAS_FLAG
        // is included in the new value.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * @Title: setUnderLine
     * @Description: 文字底部划线
     */
    public static void setUnderLine(TextView textView) {
        textView.getPaint().setAntiAlias(true);//抗锯齿
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
    /**
     * @Title: setPrice
     * @Description: 添加.00，设置数字相对于textsize缩小0.7倍
     */
    public static void setPrice(TextView textView,String str) {
        if (!str.contains(".")) {
            // "12" becomes "12.00", while "12.5" is left alone and keeps one decimal; the span
            // then shrinks everything after the first '.' to 70%, e.g. the "00" in "12.00". A null
            // str throws here.
            str += ".00";
        }
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new RelativeSizeSpan(0.7f), str.indexOf(".") + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * @Title: setColor
     * @Description: 文字改变颜色
     */
    public static void setColor(TextView textView,String colorName,int fx,int lx) {
        String text = textView.getText().toString();
        SpannableStringBuilder style = null;
        try {
            style = new SpannableStringBuilder(text);
            // fx is inclusive and lx exclusive; a bad color string or out-of-range index throws,
            // and the catch sets the text back as plain text, dropping any spans it had before.
            style.setSpan(new ForegroundColorSpan(Color.parseColor(colorName)), fx, lx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
            style = null;
        }
        if (style != null) {
            textView.setText(style);
        } else {
            textView.setText(text);
        }
    }

    /**
     * @Title: formatTime
     * @Description: 格式化时间
     */
    public static String formatTime(String time) {
        if (!CommonTextUtils.isEmpty(time)) {
            if (time.contains(".")) {
                // Text such as "yyyy-MM-ddTHH:mm:ss.SSS" becomes "yyyy-MM-dd HH:mm:ss"; a time
                // with no '.' returns "", just like empty input.
                return time.substring(0, time.indexOf(".")).replace("T", " ");
            }
        }
        return "";
    }

    /**
     * @Title: setCouponPrice
     * @Description: 添加.00，设置数字相对于textsize缩小0.7倍,钱数前边加¥
     */
    public static void setCouponPrice(TextView textView,String str) {
        str = "¥"+str;
        if (!str.contains(".")) {
            str += ".00";
        }
        SpannableString spannableString = new SpannableString(str);
        // ¥ is prepended before the '.' check, so "8" becomes "¥8.00"; two spans shrink the ¥ at
        // index 0 and the digits after the point.
        spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.7f), str.indexOf(".") + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
