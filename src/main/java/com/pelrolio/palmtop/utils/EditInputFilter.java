/*
 * Keeps an amount field to digits with at most one decimal point. filter returns null to accept
 * the insertion and an empty string to reject it, judging it against the text already in dest.
 */
package com.pelrolio.palmtop.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditInputFilter implements InputFilter {
	Pattern p = Pattern.compile("[0-9]*");
	/**
	 * 最大输入值
	 */
	public static final int MAX_VALUE = 10000;
	/** 小数点后的位数 */
	public static final int PONTINT_LENGTH = 2;
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		// 删除等特殊字符，直接返回
		String oldtext = dest.toString();
		System.out.println(oldtext);
		if ("".equals(source.toString())) {
			return null;
		}

		Matcher m = p.matcher(source);
		if(oldtext.contains(".")){
			if(!m.matches()){
				return "";
			}
		}else{
			if(!m.matches()){
				if(!source.toString().matches("[0-9]*\\.[0-9]*")){
					return "";
				}
			}
		}
		
		// 已经输入小数点的情况下，限制小数位数
		if (oldtext.contains(".")) {
			int index = oldtext.indexOf(".");
			// Example: dest "12.34" with the cursor at the end gives dend 5 minus dot index 2,
			// which is 3 and above 2, so the empty range 5..5 is returned and the digit is
			// dropped.
			int len = dend - index;
			if (len > PONTINT_LENGTH) {
				return dest.subSequence(dstart, dend);
			}
		}		
		return null;
	}
	
	 

}
