package com.pelrolio.palmtop.utils;

import java.math.BigDecimal;

/**
 * float类型浮点数加减乘除
 *
 *
 */
public class FloatCalculator {

	/**
	 * 提供float类型数的精确加法
	 * @param float1 float类型的被加数
	 * @param float2 float类型的加数
	 * @return float1 float类型加float2的和
	 */
	public static float add(float float1, float float2){
		
		BigDecimal b1=new BigDecimal(float1+"");
		BigDecimal b2=new BigDecimal(float2+"");	
		return b1.add(b2).floatValue();
	}
	
	/**
	 * 提供float类型数精确减法运算
	 * @param float1 被减float类型数
	 * @param float2 减float类型数
	 * @return float1减float2的差，float类型
	 */
	public static float subtract(float float1, float float2){
		
		BigDecimal b1=new BigDecimal(float1+"");
		BigDecimal b2=new BigDecimal(float2+"");
		return b1.subtract(b2).floatValue();
	}
	
	/**
	 * 提供float类型数的精确乘法
	 * @param float1 被乘float类型数
	 * @param float2 乘float类型数
	 * @return float1乘以float2的积,float类型
	 */
	public static float multiply(float float1, float float2){
		
		BigDecimal b1=new BigDecimal(float1+"");
		BigDecimal b2=new BigDecimal(float2+"");
		return b1.multiply(b2).floatValue();
	}
	
	/**
	 * 提供float类型数的相除
	 * @param float1 被除数
	 * @param float2 除数
	 * @return float1除以float2的商，默认保留两位小数，四舍五入
	 */
	public static float divide(float float1, float float2){
		
		return divide(float1, float2, 2, BigDecimal.ROUND_HALF_UP);
	}
	
	/**
	 * 提供float类型数的相除
	 * @param float1 被除数
	 * @param float2 除数
	 * @return float1除以float2的商(四舍五入：BigDecimal.ROUND_HALF_UP,五舍六入：BigDecimal.ROUND_HALF_DOWN)
	 */
	public static float divide(float float1, float float2, int scale, int roundMode){
		
		BigDecimal b1=new BigDecimal(float1+"");
		BigDecimal b2=new BigDecimal(float2+"");
		return b1.divide(b2, scale, roundMode).floatValue();
	}	
}
