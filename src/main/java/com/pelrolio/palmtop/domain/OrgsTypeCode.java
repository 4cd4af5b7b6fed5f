/*
 * Holds a string constant for an organisation type code, equal to its name.
 */
package com.pelrolio.palmtop.domain;

/**
 * 功能描述：机构类型代码
 */
public class OrgsTypeCode {

    public static final String PropertyManagementOffice = "PropertyManagementOffice";//物业服务机构
}
