package com.pelrolio.palmtop.ui.activity.ownerquery.constant;

/**
 * 描述: 用于各种类型的请求码
 */
public class Constant {
    //城市列表请求码
    public final static int City_RequestId = 1;
    //绑定房产界面，获取小区名称的请求码
    public final static int BindingHouse_Community_RequestId = 2;
    //首页界面，获取小区名称的请求码
    public final static int Homepage_Community_RequestId = 3;
    //我的界面，获取小区名称的请求码
    public final static int Account_Community_RequestId = 4;
    //选择小区页面请求码
    public final static int Select_Community_RequestId = 5;
    //选择下拉小区页面请求码
    public final static int Gulid_Community_RequestId = 6;
}
